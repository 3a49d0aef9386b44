/*
 * Centered popup that shows install information and runs a confirm callback when its button is
 * pressed, then dismisses itself.
 */
package com.cyberia.game.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class InstallApkInfomationPop extends CenterPopupView {

    private OnConfirmListener onConfirmListener;

    @Override
    protected void onCreate() {
        super.onCreate();
        // The no-double-click listener stops a quick second tap from calling the confirm callback
        // twice.
        findViewById(R.id.confirm_button).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The callback runs before smartDismiss, so its work starts while the popup is
                // still showing. A null listener passed to the constructor would throw here.
                onConfirmListener.onConfirm();
                smartDismiss();
            }
        });
    }

    public InstallApkInfomationPop(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
        Log.d("SubpackageUtil", "onSuccess22() called with: result = [" + "writeApk  show pop" + "  " +
                " pop begin init" + "]");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_xpopup_install_info;
    }
}
