/*
 * Defines the MVP contract for a menu screen. The presenter loads banner data and channel rules;
 * banner results reach the view with a failure callback, while the channel rule success callback
 * carries no data.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.MineBannerBean;

public interface MenuFourContract {
    interface View extends BaseView {
        void getBannerListDataSuccess(MineBannerBean mineBannerBean);

        void getBannerListDataFail();

        void getChannelRuleSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getBannerListData();

        public abstract void getChannelRule();
    }
}
