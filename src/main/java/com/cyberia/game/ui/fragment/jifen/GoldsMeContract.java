package com.cyberia.game.ui.fragment.jifen;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.PointsInfo;

public interface GoldsMeContract {
    /**
     * Type 1 of the points detail answers through getListSuccess, any other type through
     * getListTypeSuccess.
     */
    interface View extends BaseView {
        void getListSuccess(PointsInfo pointsInfo);

        void getListTypeSuccess(PointsInfo pointsInfo);

        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        //积分明细
        public abstract void getList(boolean isShowLoad, int type, Pagination pagination);
    }
}
