/*
 * Loads a paged GoldsInfo list. getList takes a showLoad flag and a Pagination and answers through
 * getListSuccess or getListFail on View.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.Pagination;

public interface GoldsContract {
    abstract class Presenter extends BasePresenter<View> {
        //金币明细
        public abstract void getList(boolean showLoad, Pagination pagination);
    }

    interface View extends BaseView {
        void getListSuccess(GoldsInfo goldsInfo);

        void getListFail();
    }
}
