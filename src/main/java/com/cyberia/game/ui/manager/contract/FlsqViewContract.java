/*
 * Loads two paged lists for one screen: getFlsqList answers with CanRebateInfo and getFlznList
 * answers with GuideInfo. Each has its own success and failure callbacks on View.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.GuideInfo;
import com.cyberia.game.bean.Pagination;

public interface FlsqViewContract {
    interface View extends BaseView {
        //可申请返利列表
        void getFlsqListSuccess(CanRebateInfo canRebateInfo);

        void getFlsqListFail();

        //返利指南
        void getFlznListSuccess(GuideInfo guideInfo);

        void getFlznListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getFlsqList(Pagination mPagination);

        /**
         * Takes its own Pagination, so the two lists are paged separately.
         */
        public abstract void getFlznList(Pagination mPagination);
    }
}
