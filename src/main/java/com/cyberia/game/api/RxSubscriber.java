/*
 * Base RxJava 1 subscriber for requests whose item is a BaseResponse. It shows a loading dialog
 * when the stream starts and cancels it on the first item, on completion or on error. It then
 * turns each outcome into a call to the subclass's _onNext or _onError. onNext checks the
 * response: a code of 204 clears stored data and opens the login screen, and a succeed flag of 0
 * sends the server's description to _onError. onError sorts thrown errors by network state and
 * exception type. The showDialog flag is set by the constructors or by showDialog()/hideDialog()
 * and gates both the dialog and the error toasts.
 */
package com.cyberia.game.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.common.basebean.BaseResponse;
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

/**
 * 分装的网络请求
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    /**
     * Must be an Activity for the loading dialog to show. It is also the context used to clear
     * stored data and to start the login screen.
     */
    private Context mContext;
    /**
     * Text for the loading dialog. It stays null when the (Context, boolean, boolean) constructor
     * is used.
     */
    private String msg;
    /**
     * Read anew in every callback, so set it before subscribing if the dialog that onStart shows
     * should be cancelled later.
     */
    private boolean showDialog = true;
    /**
     * Gates only the toast for the offline message. Toasts for server and request errors follow
     * showDialog instead.
     */
    private boolean netWorkErrorToast = true;

    /**
     * @param showDialog       显示加载提示
     */
    public RxSubscriber(Context context, String msg, boolean showDialog) {
        mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    public RxSubscriber(Context context, boolean showDialog, boolean netWorkErrorToast) {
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


    public RxSubscriber(Context context) {
        this(context, "", true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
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
            // If the context is not an Activity, the cast throws, and the catch lets the request
            // go on without a dialog.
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
        // T must be a BaseResponse, or this cast throws inside onNext.
        BaseResponse response = (BaseResponse) t;
        int isOk = response.getStatus().getSucceed();
        // A 204 only clears data and opens login. Neither _onNext nor _onError runs, so the
        // subclass gets no callback for this response.
        if(response.getCode() == 204){//登录过期（token失效 而其他错误不走如下方法）
            DataUtil.clearData(mContext);
            mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
        }else{
            // A succeed value of 0 means failure. Any other value, for example 1, hands the whole
            // response to _onNext.
            if (isOk == 0) {
                String error_desc = response.getStatus().getError_desc();

                Log.e("error      error", "onNext: "+error_desc );

                onError(error_desc);
            } else {
                _onNext(t);
            }
        }
    }


    @Override
    public void onError(Throwable e) {

        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        e.printStackTrace();

        // Offline, the real cause is dropped and _onError gets the app's no-network string
        // instead. For example, an IOException from a failed connection arrives as that string.
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            try {
                // An OnErrorFailedException is only logged, so _onError is not called for it.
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
     * Shared end for server and request failures. It toasts only when showDialog is on and
     * StringUtil.isEmpty rejects the text, but it always passes the message on to _onError.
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
     * Used only for the offline case.
     */
    private void onNetError(String error) {
        if (netWorkErrorToast) {
            ToastUitl.showShort(error);
        }
        _onError(error);
    }
}
