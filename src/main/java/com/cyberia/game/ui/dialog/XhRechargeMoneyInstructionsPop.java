/*
 * Centered popup that shows recharge instructions from its layout, and both the close icon and the
 * tv_1 view dismiss it.
 */
package com.cyberia.game.ui.dialog;

import android.content.Context;

import com.cyberia.game.R;
import com.lxj.xpopup.core.CenterPopupView;

public class XhRechargeMoneyInstructionsPop extends CenterPopupView {
 
	public XhRechargeMoneyInstructionsPop(Context context) {
		super(context);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		findViewById(R.id.close).setOnClickListener(view-> {
			smartDismiss();
		});
		findViewById(R.id.tv_1).setOnClickListener(view-> {
			smartDismiss();
		});
	}

	@Override
	protected int getImplLayoutId() {
		return  R.layout.layout_xh_recharge_money_instructions;
	}
}
