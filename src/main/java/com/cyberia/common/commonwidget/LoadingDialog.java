/*
 * Builds a loading dialog in code, a rounded translucent box holding a spinner with a message
 * under it, and keeps it in one static field. Showing always closes the previous dialog first.
 * Cancelling dismisses the dialog and clears the field, so at most one dialog is held at a time.
 */
package com.cyberia.common.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的弹窗: one dialog at a time, with a spinner and a message, shown over the given activity
 * while a request runs.
 */
public class LoadingDialog {
    /**
     * Static so that any caller can close the dialog. It keeps a reference to its activity's
     * dialog until it is cleared.
     */
    private static Dialog mLoadingDialog;

    /**
     * 显示加载对话框; a dialog still showing is closed first.
     *
     * @param msg        the text under the spinner ("加载中..." when empty)
     * @param cancelable whether the back key closes it
     */
    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        // The old dialog is closed even when no new one will be shown.
        cancelDialogForLoading();
        // Returns null when there is no activity or it is finishing, so callers must allow for a
        // null result.
        if (context == null || context.isFinishing()) {
            return null;
        }
        // Sizes are in dp times density; at density 3 this gives 60px padding and a 360px minimum
        // width.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        layout.addView(text, textParams);

        mLoadingDialog = new Dialog(context);
        mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingDialog.setCancelable(cancelable);
        // Touching outside never closes the dialog; only the back key does, and only when
        // cancelable is true.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(layout);
        Window window = mLoadingDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent window and no dimming leave only the rounded box visible, with the
            // screen behind it unchanged.
            window.setDimAmount(0f);
        }
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 关闭加载对话框
     */
    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            try {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
                e.printStackTrace();
            }
            // Cleared even if dismiss threw, so the next call starts from a clean state.
            mLoadingDialog = null;
        }
    }
}
