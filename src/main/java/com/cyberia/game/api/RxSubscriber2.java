/*
 * Base RxJava 1 subscriber for requests that answer with a BaseResponse2, where a code of 0 means
 * success. It shows a loading dialog at start and cancels it on the first item, on completion or
 * on error. It routes each outcome to the subclass's _onNext or _onError. Any other code sends the
 * server's msg to _onError, and a code of 204 first clears stored data and opens the login screen.
 * onError sorts thrown errors by network state and type, and showDialog gates the dialog and the
 * error toasts alike.
 */
package com.cyberia.game.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.common.basebean.BaseResponse2;
import com.cyberia.common.baserx.ServerException;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.LoadingDialog;
import com.cyberia.game.R;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.util.DataUtil;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.exceptions.OnErrorFailedException;

public abstract class RxSubscriber2<T> extends Subscriber<T> {
    /**
     * Cast to Activity for the loading dialog. Also used to clear data and start the login screen
     * on a 204.
     */
    private Context mContext;
    /**
     * Loading text. It stays null with the (Context, boolean, boolean) constructor.
     */
    private String msg;
    /**
     * Checked anew in each callback, so a change after onStart decides whether later callbacks
     * cancel the dialog.
     */
    private boolean showDialog = true;
    /**
     * Only affects the no-network toast.
     */
    private boolean netWorkErrorToast = true;

    public RxSubscriber2(Context context, String msg, boolean showDialog) {
        mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    public RxSubscriber2(Context context, boolean showDialog, boolean netWorkErrorToast) {
        mContext = context;
        this.showDialog = showDialog;
        this.netWorkErrorToast = netWorkErrorToast;
    }

    /**
     * 显示加载提示
     */
    public void showDialog() {
        showDialog = true;
    }

    /**
     * 隐藏加载提示
     */
    public void hideDialog() {
        showDialog = false;
    }

    /**
     * Receives the whole response, and only when its code is 0.
     */
    protected abstract void _onNext(T t);

    /**
     * Receives the server msg, a thrown error's message or the no-network string.
     */
    protected abstract void _onError(String error);

    /**
     * @param context
     * @see #RxSubscriber2(Context, String, boolean)
     */
    public RxSubscriber2(Context context) {
        this(context, "", true);
    }

    /**
     * @param context
     * @param showDialog
     * @see #RxSubscriber2(Context, String, boolean)
     */
    public RxSubscriber2(Context context, boolean showDialog) {
        this(context, "", showDialog);
    }

    @Override
    public void onCompleted() {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (showDialog) {
            // A non-Activity context makes the cast fail. The failure is printed and the request
            // continues without a dialog.
            try {
                LoadingDialog.showDialogForLoading((Activity) mContext, msg, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onNext(T t) {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }

        // T must be a BaseResponse2, or this cast throws.
        BaseResponse2 response = (BaseResponse2) t;

        // Code 0 goes to _onNext. Code 204 clears data, opens login and then still reaches
        // _onError with msg. Any other code, say 500, goes only to _onError.
        if(response.getCode() == 0){
            _onNext(t);
        }else {
            String msg = response.getMsg();

            if(response.getCode() == 204){//登录过期（token失效 而其他错误不走如下方法）
                DataUtil.clearData(mContext);
                mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
            }
            onError(msg);
        }




    }

    @Override
    public void onError(Throwable e) {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        e.printStackTrace();

        // Offline, the real cause is replaced by the no-network string, and nothing below runs.
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            try {
                // This exception is logged only, so _onError is skipped for it.
                if (e instanceof OnErrorFailedException) {
                    Log.d("rxsubscriber", "onError: 111111");
                }else {
                    onNetError(BaseApplication.getAppContext().getString(R.string.no_net));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return;
        }

        // When online, a ServerException and a failed request (no answer, an HTTP error or a body
        // that can't be read) reach _onError. Anything else, such as an exception thrown by
        // _onNext, is only logged.
        if (e instanceof ServerException) {
            onError(e.getMessage());
        } else {
            if (e instanceof IOException || e instanceof HttpException || e instanceof JsonParseException) {
                onError(e.getMessage());
            }
            LogUtils.loge("图库的问题定位分析  " + e.getMessage());
        }

    }

    /**
     * Toasts the message when showDialog is on and StringUtil.isEmpty rejects it, then always
     * forwards it to _onError.
     */
    private void onError(String error) {
        if (showDialog) {
            if (!StringUtil.isEmpty(error)) {
                ToastUitl.showShort(error);
            }
        }
        _onError(error);
    }

    /**
     * Toast follows netWorkErrorToast, not showDialog, and _onError runs either way.
     */
    private void onNetError(String error) {
        if (netWorkErrorToast) {
            ToastUitl.showShort(error);
        }
        _onError(error);
    }
}
