package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.ui.game.bean.GameDetailInfo;

import java.util.List;

public interface GameVoucherListContract {
    interface VoucherView extends BaseView {
        void handlerVoucherListSuccess(List<GameDetailInfo.VoucherslistBean> resultList);

        void handlerVoucherListFail();
    }

    abstract class VoucherPresenter extends BasePresenter<VoucherView> {
        /**
         * Reads the vouchers already carried by the game detail; no request is made.
         */
        public abstract void checkData(GameDetailInfo bean);
    }
}
