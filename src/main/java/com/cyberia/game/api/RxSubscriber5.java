/*
 * Base RxJava 1 subscriber for requests that answer with a BaseResponse5, whose status of 200
 * means success. It shows a loading dialog at start and cancels it on the first item, on
 * completion or on error. It hands each outcome to the subclass's _onNext or _onError. Any other
 * status sends the server's message to _onError, and a status of 204 first clears stored data and
 * opens the login screen. Thrown errors are sorted by network state and type.
 */
package com.cyberia.game.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.common.basebean.BaseResponse5;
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

public abstract class RxSubscriber5<T> extends Subscriber<T> {
    /**
     * Must be an Activity for the loading dialog. It is also the context used to clear data and
     * start login.
     */
    private Context mContext;
    /**
     * Dialog text. It stays null with the (Context, boolean, boolean) constructor.
     */
    private String msg;
    /**
     * Read anew in every callback. It gates both the dialog and the error toast.
     */
    private boolean showDialog = true;
    /**
     * Gates only the toast shown when offline.
     */
    private boolean netWorkErrorToast = true;

    /**
     * @param showDialog       显示加载提示
     */
    public RxSubscriber5(Context context, String msg, boolean showDialog) {
        mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    public RxSubscriber5(Context context, boolean showDialog, boolean netWorkErrorToast) {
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
     * 实现自定义的网络成功处理结果
     *
     * @param "t"
     */
    protected abstract void _onNext(T t);

    /**
     * 实现自定义的网络失败时处理的提示
     *
     * @param error
     */
    protected abstract void _onError(String error);


    public RxSubscriber5(Context context) {
        this(context, "", true);
    }

    public RxSubscriber5(Context context, boolean showDialog) {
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
            // If the context is not an Activity, the cast throws, and the catch keeps the request
            // going without a dialog.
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

        // T must be a BaseResponse5, or this cast throws.
        BaseResponse5 response = (BaseResponse5) t;

        // The check uses getStatus(), not a code field. Status 200 goes to _onNext. Status 204
        // clears data, opens login and still reaches _onError. Any other status, say 500, only
        // reaches _onError with the message.
        if(response.getStatus() == 200){
            _onNext(t);
        }else {
            String msg = response.getMessage();

            if(response.getStatus() == 204){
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

        // Offline, _onError gets the no-network string rather than the cause, and the checks below
        // are skipped.
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            try {
                // Only logged, so _onError is not called for this exception.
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
     * Toasts only when showDialog is on and StringUtil.isEmpty rejects the text, then always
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
     * The toast follows netWorkErrorToast, not showDialog, and _onError runs either way.
     */
    private void onNetError(String error) {
        if (netWorkErrorToast) {
            ToastUitl.showShort(error);
        }
        _onError(error);
    }
}
