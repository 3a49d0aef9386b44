/*
 * Links the points-mall voucher and coin page to its presenter. The presenter loads voucher and
 * coin lists and performs exchanges, and each success comes back through its own view callback.
 */
package com.cyberia.game.ui.fragment.jifen.daijin;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.fragment.jifen.gifts.SendsGiftsInfo;

public interface DaijinMeContract {
    /**
     * Every request of this contract fails through getListFail.
     */
    interface View extends BaseView {
        //代金券列表
        void getTypeListSuccess(VoucherList voucherList);

        //平台币列表
        void getListSuccess(PlatListBean platListBean);

        //兑换代金券
        void getSendSuccess(SendsDaijinInfo sendsDaijinInfo, int position);

        //兑换平台币
        void getPingtaiSuccess(SendsGiftsInfo sendsGiftsInfo);

        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getList(int isShowLoad, Pagination pagination);

        /**
         * The row position passed here returns with getSendSuccess, so the exchanged voucher's row
         * can be updated.
         */
        public abstract void getDuihuan(int isShowLoad, String ponitsID, int position);

        public abstract void getPingtaiDuihuan(int isShowLoad, String ponitsID);

        /**
         * Takes the offer id as text, like the other exchange calls.
         */
        public abstract void getFuliBihuan(int isShowLoad, String ponitsID);

        public abstract void getplatform(int isShowLoad, Pagination pagination);
    }
}
