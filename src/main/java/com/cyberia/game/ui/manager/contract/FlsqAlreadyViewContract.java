/*
 * Loads one paged RebatedInfo list: getFlsqList takes a Pagination, and the view gets
 * getFlsqListSuccess or getFlsqListFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebatedInfo;

public interface FlsqAlreadyViewContract {
    abstract class Presenter extends BasePresenter<View> {
        //已申请的返利列表
        public abstract void getFlsqList(Pagination mPagination);
    }

    interface View extends BaseView {
        void getFlsqListSuccess(RebatedInfo rebatedInfo);

        void getFlsqListFail();
    }
}
