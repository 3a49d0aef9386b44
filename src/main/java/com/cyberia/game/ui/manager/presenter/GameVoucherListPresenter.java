package com.cyberia.game.ui.manager.presenter;

import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.contract.GameVoucherListContract;

/**
 * Turns the vouchers already inside a GameDetailInfo into a view callback, with no request.
 */
public class GameVoucherListPresenter extends GameVoucherListContract.VoucherPresenter {
    @Override
    public void checkData(GameDetailInfo bean) {
        // A null bean, a null list and an empty list all take the fail path.
        if (bean != null && bean.getVoucherslist() != null && !bean.getVoucherslist().isEmpty()) {
            mView.handlerVoucherListSuccess(bean.getVoucherslist());
        }else {
           mView.handlerVoucherListFail();
        }
    }
}
