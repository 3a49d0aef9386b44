/*
 * Shows a splash image for two seconds, then sets up the app and opens either the ad page or the
 * main screen. initView asks DataRequestUtil for open-page ad data, and its callback stores that
 * data in SessionUtils as JSON. initView also schedules startMain on mHandler. startMain sets up
 * crash reporting, attribution and analytics, then reads the stored JSON back to choose
 * ADVActivity or MainActivity before it finishes the splash. The activity is also the deep-link
 * listener: onResume passes the launch intent's data to MobclickLink, and onInstall saves the
 * returned "kv" value and forwards any install link to the same handler.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.appwalle.ChannelReader;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.google.gson.Gson;
import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.BdVidJsonBean;
import com.cyberia.game.bean.OpenPageAdvInfo;
import com.cyberia.game.interfaces.OpenPageAdv;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.SessionUtils;
import com.cyberia.game.util.UlinkUtils;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.util.HashMap;

public class SplashActivity extends BasefActivity implements UMLinkListener {
    LinearLayout ll_select;
    TextView tv_selector;
    ConfirmPopupView weixinpopup;
    @BindView(R.id.im_zhan)
    ImageView im_zhan;
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity.
     * onDestroy clears it, so the delayed start cannot run after the splash is gone.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    public void initView() {
        //获取开屏广告数据
        DataRequestUtil.getInstance(SplashActivity.this).getOpenPageAdvInfo(new OpenPageAdv() {
            @Override
            public void getCallBack(OpenPageAdvInfo openPageAdvInfo) {
                Log.d(TAG, "onSuccess() called with: var1 = [" + openPageAdvInfo + "]");
                try {
                    if (openPageAdvInfo != null) {
                        SessionUtils.putAdvString(new Gson().toJson(openPageAdvInfo));
                    } else {
                        SessionUtils.putAdvString("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SessionUtils.putAdvString("");
                }
            }
        });


        SessionUtils.putAdvTag(true);
        SessionUtils.putPackageTagString("9917");
        im_zhan.setImageResource(R.mipmap.shanpin_9917);
        // startMain uses whatever ad string the session holds when this 2000 ms delay fires.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Each listed navigation and first-visit key is written as 1 here, just before
                // startMain reads abilityNavigation to decide on the ad screen.
                SPUtils.setSharedIntData(SplashActivity.this, "abilityNavigation", 1);
                SPUtils.setSharedIntData(SplashActivity.this, "footNavigation", 1);
                SPUtils.setSharedIntData(SplashActivity.this, "topNavigation", 1);
                SPUtils.setSharedIntData(SplashActivity.this, "firstSearch", 1);
                SPUtils.setSharedIntData(SplashActivity.this, "firstMine", 1);
                SPUtils.setSharedIntData(SplashActivity.this, "firstWelfare", 1);
                SPUtils.setSharedIntData(SplashActivity.this, "firstClassify", 1);
                SPUtils.setSharedIntData(SplashActivity.this, "firstTrade", 1);
                startMain();
            }
        }, 2000);
    }



    /**
     * Sets up the conversion SDK with logging on. When its lifecycle callback reports that init
     * succeeded, it runs the same NoticeDepart-then-getVid chain as stratBaiduNew, and both error
     * callbacks are left empty.
     */
    private void startDouyin() {
        BDConvertConfig config = new BDConvertConfig();
        config.setEnableLog(true);
        BDConvert.INSTANCE.init(getApplication(), config);
        config.setLifecycleCallback(new BDConvertLifecycleCallback() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "onInitSuccess");
                UlinkUtils.NoticeDepart(SplashActivity.this, new UlinkUtils.CallBackInterface() {
                    @Override
                    public void onSuccess() {
                        UlinkUtils.getVid(SplashActivity.this, new UlinkUtils.CallBackInterface() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    }

                    @Override
                    public void onError() {
                    }
                });
            }

            @Override
            public void onInitFailure(int code, Throwable throwable) {
                //初始化过程中发生错误
                Log.e(TAG, "onInitFailure: " + code, throwable);
            }

            @Override
            public void onEventSendSuccess(String event, String requestId) {
                //event事件发送成功
                Log.d(TAG, "onEventSendSuccess: " + event + "-" + requestId);
            }

            @Override
            public void onEventSendFailure(String event, int code, String requestId, Throwable throwable) {
                //event事件发送失败
                Log.e(TAG, "onEventSendFailure: " + event + "-" + code + " " + requestId, throwable);
            }

            @Override
            public void onOtherError(int code, Throwable throwable) {
                //其它错误
                Log.e(TAG, "onOtherError: " + code, throwable);
            }
        });
    }


    private void stratBaiduNew() {
        // The channel string read from the package is parsed as JSON. When it is non-empty, its
        // bd_vid field is saved under "baidu_bd_vid"; when it is empty, nothing is stored.
        if (!TextUtils.isEmpty(ChannelReader.get(getApplicationContext()))) {
            BdVidJsonBean bdVidJsonBean = new Gson().fromJson(ChannelReader.get(getApplicationContext()), BdVidJsonBean.class);
            String vid = bdVidJsonBean.getBd_vid();
            PreferUtils.put("baidu_bd_vid", vid);
        }

        // getVid is requested only after NoticeDepart succeeds, and a failure in either step is
        // ignored here.
        UlinkUtils.NoticeDepart(this, new UlinkUtils.CallBackInterface() {
            @Override
            public void onSuccess() {
                UlinkUtils.getVid(SplashActivity.this, new UlinkUtils.CallBackInterface() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }
                });

            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and passes the launching intent's URI data, so the link SDK can
        // call back onInstall or onLink on this activity.
        MobclickLink.handleUMLinkURI(this, getIntent().getData(), this);
    }


    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable, including the delayed startMain, so it
        // cannot start activities after the splash is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startMain() {

        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);

        stratBaiduNew();
        SPUtils.setSharedBooleanData(SplashActivity.this, "sp_yinsi_tanchuang", false);
        String channel = DeviceUtil.getUMChannel(this);
        String appkey = DeviceUtil.getUMCKey(this);
        LogUtils.loge(" UM channel: " + channel + " appKey: " + appkey);
        UMConfigure.submitPolicyGrantResult(this, true);
        UMConfigure.init(getApplicationContext(), appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        // An empty ad string, stored after a null or failed ad response, sends the user straight
        // to MainActivity.
        if (TextUtils.isEmpty(SessionUtils.getAdvString())) {

            startActivity(new Intent(SplashActivity.this, MainActivity.class));

        } else {
            try {
                Gson gson = new Gson();
                OpenPageAdvInfo openPageAdvInfo = gson.fromJson(SessionUtils.getAdvString(), OpenPageAdvInfo.class);
                // An ad screen is considered only when the image has a source or a thumb. For
                // example, source "" and thumb "" leads to MainActivity, and a missing image
                // object throws, which the catch below also turns into MainActivity.
                if (TextUtils.isEmpty(openPageAdvInfo.getImage().getSource()) && TextUtils.isEmpty(openPageAdvInfo.getImage().getThumb())) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    if (SPUtils.getSharedIntData(this, "abilityNavigation") == 2) {

                    } else {
                        startActivity(new Intent(this, ADVActivity.class));
                    }

                }
            } catch (Exception e) {
                // Any parse failure, including malformed JSON, falls back to the main screen, so a
                // bad ad record still leads somewhere.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }

        }
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onInstall(HashMap<String, String> param, Uri uri) {
        // The "kv" entry from the install parameters is saved to the session. A non-empty install
        // URI is handed back to handleUMLinkURI with this activity as the listener, so its link
        // data arrives through these same callbacks.
        if (!param.isEmpty() || !uri.toString().isEmpty()) {
            if (!param.isEmpty()) {
                SessionUtils.putKv(param.get("kv"));
            }
            if (!uri.toString().isEmpty()) {
                MobclickLink.handleUMLinkURI(mContext, uri, this);
            }
        }
    }

    @Override
    public void onLink(String path, HashMap<String, String> query) {

    }

    @OnClick({})
    public void onViewClicked(View view) {

    }

}
