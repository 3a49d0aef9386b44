/*
 * Center popup that confirms a zero-price trade purchase: cancel only closes it, while confirm
 * runs the OnConfirmListener given to the constructor and then closes it.
 */
package com.cyberia.game.ui.main.popup;

import android.content.Context;

import com.cyberia.game.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 零元交易购买确认提示
 */

public class ButZeroPriceTrade extends CenterPopupView {
    OnConfirmListener listener;
    public ButZeroPriceTrade(Context context,OnConfirmListener listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_cancel).setOnClickListener(v->{
            smartDismiss();
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v->{
            // The listener runs before smartDismiss, so the caller acts while the popup is still
            // shown, and the listener must be non-null by the time confirm is tapped.
            listener.onConfirm();
            smartDismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_buy_zero_price_trade;
    }


}
