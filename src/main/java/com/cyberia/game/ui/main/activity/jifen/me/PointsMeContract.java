/*
 * Ties the my-gifts screen to its presenter: getList asks for one page of gifts, with or without a
 * loading indicator, and the view gets the MeGiftsInfo or a bare failure.
 */
package com.cyberia.game.ui.main.activity.jifen.me;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;

public interface PointsMeContract {
    interface View extends BaseView {
        //我的礼包
        void getListSuccess(MeGiftsInfo meGiftsInfo);

        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getList(boolean isShowLoad, Pagination pagination);
    }
}
