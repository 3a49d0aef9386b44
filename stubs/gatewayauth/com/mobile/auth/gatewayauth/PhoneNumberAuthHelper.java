/*
 * Stand-in for the Aliyun one-click login SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper),
 * which no registry serves. There is no carrier gateway behind it: the environment check, the
 * number prefetch and the token request all answer "not available" through the failure
 * callbacks (on the main thread), and no login page is ever shown, so the app's own SMS and
 * password login stays in charge.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AuthRegisterViewConfig> mRegisterViewConfigs = new LinkedHashMap<>();
    private TokenResultListener mTokenResultListener;
    private AuthUIControlClickListener mUIClickListener;
    private AuthUIConfig mAuthUIConfig;
    private String mAuthSDKInfo;
    private boolean mUseDayLight;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mTokenResultListener = listener;
        return sInstance;
    }

    public void setAuthSDKInfo(String info) {
        mAuthSDKInfo = info;
    }

    public void checkEnvAvailable(int type) {
        reportTokenFailed();
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final String ret = notAvailableJson();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", ret);
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        reportTokenFailed();
    }

    public void hideLoginLoading() {
        // no login page, so no loading indicator is shown
    }

    public void quitLoginPage() {
        // no login page is ever opened by this stand-in
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        mUIClickListener = listener;
    }

    public void removeAuthRegisterXmlConfig() {
        // the stand-in keeps no XML configs
    }

    public void removeAuthRegisterViewConfig() {
        mRegisterViewConfigs.clear();
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        mRegisterViewConfigs.put(viewId, config);
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
        mUseDayLight = useDayLight;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mAuthUIConfig = config;
    }

    private void reportTokenFailed() {
        final TokenResultListener listener = mTokenResultListener;
        if (listener == null) {
            return;
        }
        final String ret = notAvailableJson();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }

    private static String notAvailableJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("code", ResultCode.CODE_ERROR_FUNCTION_DEMOTE);
            json.put("msg", ResultCode.MSG_ERROR_FUNCTION_DEMOTE);
            return json.toString();
        } catch (JSONException e) {
            return "{\"code\":\"" + ResultCode.CODE_ERROR_FUNCTION_DEMOTE + "\"}";
        }
    }
}
