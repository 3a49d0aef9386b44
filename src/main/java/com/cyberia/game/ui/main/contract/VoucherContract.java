package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.VouchersInfo;

public interface VoucherContract {
    interface View extends BaseView {
        //我的代金券
        void getvouchersSuccess(VouchersInfo vouchersInfo);

        void getreceivedVouchersFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * is_expired and is_used are "0"/"1" flags; type is the tab (1 可用, 2 已使用, 3 已过期).
         */
        public abstract void getvouchers(String is_expired, String is_used, int type, Pagination pagination);
    }
}
