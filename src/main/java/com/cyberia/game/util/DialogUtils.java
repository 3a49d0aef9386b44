/*
 * Static pass-throughs to LoadingDialog, so pages show and hide the shared loading prompt without
 * calling LoadingDialog directly.
 */
package com.cyberia.game.util;

import androidx.fragment.app.FragmentActivity;

import com.cyberia.common.commonwidget.LoadingDialog;

/**
 * 支付页的加载提示框
 */
public class DialogUtils {

    public static void showDialog(FragmentActivity activity, String msg) {
        LoadingDialog.showDialogForLoading(activity, msg, true);
    }

    public static void dismissDialog() {
        LoadingDialog.cancelDialogForLoading();
    }
}
