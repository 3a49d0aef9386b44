/*
 * Base RxJava 1 subscriber for requests that answer with a BaseResponse4, where a code of 0 means
 * success. It shows a loading dialog at start and cancels it on the first item, on completion or
 * on error. It routes results to the subclass's _onNext and failures to _onError. A nonzero code
 * sends the server's msg to _onError, and 204 first clears stored data and opens login. Thrown
 * errors are sorted by network state and type.
 */
package com.cyberia.game.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.common.basebean.BaseResponse4;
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
 * 封装网络请求
 */
public abstract class RxSubscriber4<T> extends Subscriber<T> {
    /**
     * Cast to Activity for the loading dialog. Also used to clear data and open login on a 204.
     */
    private Context mContext;
    /**
     * Dialog text. It stays null with the (Context, boolean, boolean) constructor.
     */
    private String msg;
    /**
     * Read in every callback, not just once, so changing it mid-request changes whether the dialog
     * is cancelled.
     */
    private boolean showDialog = true;
    /**
     * Gates only the no-network toast.
     */
    private boolean netWorkErrorToast = true;

    public RxSubscriber4(Context context, String msg, boolean showDialog) {
        mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    public RxSubscriber4(Context context, boolean showDialog, boolean netWorkErrorToast) {
        mContext = context;
        this.showDialog = showDialog;
        this.netWorkErrorToast = netWorkErrorToast;
    }

    /**
     * Turns on both the dialog and the error toasts for later callbacks.
     */
    public void showDialog() {
        showDialog = true;
    }

    /**
     * Turns off both the dialog and the error toasts for later callbacks.
     */
    public void hideDialog() {
        showDialog = false;
    }

    /**
     * @param t
     */
    protected abstract void _onNext(T t);

    /**
     * @param error
     */
    protected abstract void _onError(String error);


    public RxSubscriber4(Context context) {
        this(context, "", true);
    }

    public RxSubscriber4(Context context, boolean showDialog) {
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
            try {
                // A non-Activity context makes the cast throw. The catch leaves the request
                // running without a dialog.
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

        // T must be a BaseResponse4, or this cast throws.
        BaseResponse4 response = (BaseResponse4) t;

        // Code 0 goes to _onNext. Code 204 clears data, opens login and then still calls _onError
        // with msg. Any other code, for example 1, calls only _onError.
        if(response.getCode() == 0){
            _onNext(t);
        }else {
            String msg = response.getMsg();

            if(response.getCode() == 204){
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

        // Offline, the cause is replaced by the no-network string and the type checks below never
        // run.
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            try {
                // Only logged, so _onError is skipped for this exception.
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
     * The toast needs showDialog on and text that StringUtil.isEmpty rejects. _onError always
     * runs.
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
     * The toast follows netWorkErrorToast, and _onError is called regardless.
     */
    private void onNetError(String error) {
        if (netWorkErrorToast) {
            ToastUitl.showShort(error);
        }
        _onError(error);
    }

}
