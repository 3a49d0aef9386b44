/*
 * Links a feedback-history screen to its presenter; getFeedBackList takes no arguments, and the
 * View declares a success callback but no failure callback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.FeedBackLiseBean;

public interface FeedBackHistoryContract {
    interface  View extends BaseView{
        void getFeedBackListSuccess(FeedBackLiseBean bean);
    }
    abstract  class Presenter extends BasePresenter<View>{
        public abstract void getFeedBackList();

    }
}
