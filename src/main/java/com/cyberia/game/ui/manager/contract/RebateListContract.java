/*
 * getActivitiesGroups(game_id) answers through getRebateListDataSuccess or getRebateListDataFail.
 * The view type here is named RebateView, and Presenter is typed on it.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.RebateListBean;

public interface RebateListContract {
    interface RebateView extends BaseView {
        void getRebateListDataSuccess(RebateListBean info);

        void getRebateListDataFail();
    }

    abstract class Presenter extends BasePresenter<RebateView> {
        //游戏的活动分组
        public abstract void getActivitiesGroups(String game_id);
    }
}
