/*
 * Links the points gift-pack page to its presenter. The presenter loads a page of packs and
 * exchanges one pack for points.
 */
package com.cyberia.game.ui.fragment.jifen.gifts;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;

public interface GiftsMeContract {
    interface View extends BaseView {
        //积分礼包列表
        void getListSuccess(PointsGiftsInfo pointsGiftsInfo);

        //兑换礼包
        void getSendsSuccess(SendsGiftsInfo sendsGiftsInfo, int position);

        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getList(boolean isShowLoad, Pagination pagination);

        /**
         * The position comes back with getSendsSuccess to identify the exchanged row.
         */
        public abstract void getDuihuan(int isShowLoad, String ponitsID, int position);
    }
}
