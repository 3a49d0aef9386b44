/*
 * Gates app start on privacy consent. onCreate reads the stored flag "sp_yinsi_tanchuang", which
 * is true when never set. While the flag is true it shows a consent popup; otherwise it goes
 * straight to SplashActivity and finishes. The popup cannot be closed by back or by an outside
 * touch. Agreeing requires the in-popup checkbox to be selected first and then stores false, so
 * later launches skip the popup; refusing stores true and ends the process.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class MainActivity2 extends AppCompatActivity {
    /**
     * Set from show()'s return value, and read inside the popup callbacks to reach its views and
     * to dismiss it.
     */
    ConfirmPopupView weixinpopup;//隐私政策弹窗
    /**
     * Checkbox-like view whose selected state is the consent that the confirm button requires.
     */
    TextView tv_selector;
    /**
     * Tap target that toggles tv_selector; it is wired up in onCreated.
     */
    LinearLayout ll_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // The default of true means a fresh install, or cleared app data, shows the popup.
        if (SPUtils.getSharedBooleanData(this, "sp_yinsi_tanchuang", true)) {
            NewfuliPops();//隐私政策弹窗
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    /**
     * @Description: 隐私政策弹窗
     */
    private void NewfuliPops() {
        try {
            Log.e("baidu_action", "NewfuliPops: 弹出隐私政策协议");
            // The builder returns a BasePopupView; the cast is needed to reach the confirm popup's
            // title, content and button views.
            weixinpopup = (ConfirmPopupView) new XPopup.Builder(this)
                    .isDestroyOnDismiss(true) //是否销毁
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new SimpleCallback() {//回调
                        // Consumes back presses while the popup is up; together with
                        // dismissOnBackPressed(false), this keeps back from skipping consent.
                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            // 拦截返回按钮
                            return true;
                        }

                        @Override
                        public void onCreated(BasePopupView pv) {
                            // Views from the custom pop_yinsi layout are found here, once the
                            // popup's views exist. The checkbox starts unselected each time the
                            // popup is created.
                            tv_selector = weixinpopup.findViewById(R.id.tv_selector);
                            ll_select = weixinpopup.findViewById(R.id.ll_select);
                            tv_selector.setSelected(false);
                            weixinpopup.getConfirmTextView().setTextColor(getResources().getColor(R.color.white));
                            weixinpopup.getCancelTextView().setTextColor(getResources().getColor(R.color.color_99));
                            weixinpopup.getTitleTextView().setTextColor(getResources().getColor(R.color.orange));
                            weixinpopup.getContentTextView().setTextColor(getResources().getColor(R.color.orange));
                            // Tapping the title opens the user agreement page and tapping the
                            // content opens the privacy policy page. Each opens in
                            // AdWebViewActivity with the app type appended as a query value.
                            weixinpopup.getTitleTextView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AdWebViewActivity.startAction(MainActivity2.this, "https://app-api.portal.example/v3/userAgreement?type=" + GameApplication.getAppContext().getString(R.string.app_type), "用户协议");
                                }
                            });
                            weixinpopup.getContentTextView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AdWebViewActivity.startAction(MainActivity2.this, "https://app-api.portal.example/v3/privacyPolicy?type=" + GameApplication.getAppContext().getString(R.string.app_type), "隐私政策");
                                }
                            });

                            ll_select.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tv_selector.setSelected(!tv_selector.isSelected());
                                }
                            });

                        }

                        @Override
                        public void onShow(BasePopupView popupView) {

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {

                        }
                    })
                    .autoDismiss(false)
                    .asConfirm(getString(R.string.gyyhxy), getString(R.string.gyyszc),
                            "不同意并退出", "同意", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Log.e("baidu_action", "NewfuliPops: 同意隐私政策协议");
                                    // autoDismiss(false) keeps the popup open here, so only a
                                    // selected checkbox lets the user through; otherwise a toast
                                    // asks them to read and agree first.
                                    if (tv_selector.isSelected()) {
                                        weixinpopup.dismiss();
                                        startActivity(new Intent(MainActivity2.this, SplashActivity.class));
                                        // Storing false makes onCreate skip the popup on the next
                                        // launch.
                                        SPUtils.setSharedBooleanData(MainActivity2.this, "sp_yinsi_tanchuang", false);
                                        finish();
                                    } else {
                                        ToastUtil.showToast("请先阅读并同意《用户协议》和《隐私政策》");
                                    }
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    Log.e("baidu_action", "NewfuliPops: 拒绝隐私政策协议");
                                    // Stores true so the popup shows again on the next launch,
                                    // then System.exit(0) ends the whole process rather than just
                                    // this activity.
                                    SPUtils.setSharedBooleanData(MainActivity2.this, "sp_yinsi_tanchuang", true);
                                    weixinpopup.dismiss();
                                    System.exit(0);
                                }
                            }, false, R.layout.pop_yinsi) //最后一个参数绑定已有布局
                    .show();
        } catch (Exception e) {
            // getStackTrace only returns the trace array, so an exception while building the popup
            // leaves nothing shown and nothing logged.
            e.getStackTrace();
        }
    }
}
