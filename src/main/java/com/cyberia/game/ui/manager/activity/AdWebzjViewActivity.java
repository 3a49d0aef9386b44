/*
 * Shows a web page in a WebView and lets that page call into the app. The page comes from the
 * intent's url extra; the type extra decides whether username, token and channel are appended to
 * it. initView finds the WebView, configures it through initWebView, then loads the page with the
 * headers from getHeader. Page JavaScript reaches the app through JsToJava, registered as
 * "maiyou". Navigation goes to external payment apps, reloads with headers on the starting host,
 * or loads plainly elsewhere. Alipay orders run on a worker thread, and handler reports the result
 * back on the main thread.
 */
package com.cyberia.game.ui.manager.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class AdWebzjViewActivity extends BaseActivity {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_tetle1)
    TextView tv_tetle1;
    WebView webView;
    /**
     * Starting URL from the intent. shouldOverrideUrlLoading compares every later navigation
     * against this value, not against the page currently shown.
     */
    String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_zjwebview;
    }

    public static void startAction(Context mContext, String url) {
        Intent intent = new Intent(mContext, AdWebzjViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    /**
     * The type extra is matched against fixed strings in initView; an unmatched or absent type
     * takes the default branch.
     */
    public static void startAction(Context mContext, String url, String type) {
        Intent intent = new Intent(mContext, AdWebzjViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        // The WebView must be found and configured before any loadUrl call, so the clients,
        // settings and "maiyou" bridge are in place for the first page.
        webView = findViewById(R.id.webview);
        initWebView();
        progressBar.setMax(100);
        Log.e("onItemClick", "mDatas.get(positi===" + getIntent().getStringExtra("type"));
        if ("nulls".equals(url)) {
            webView.loadUrl(url + "&username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" +
                    DataUtil.getToken(this) + "&channel=" + DeviceUtil.getChannel(GameApplication.getAppContext()), getHeader());
        } else if ("小号赎回".equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(url + "&username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" +
                    DataUtil.getToken(this) + "&channel=" + DeviceUtil.getChannel(GameApplication.getAppContext()), getHeader());
        } else if ("隐私政策".equals(getIntent().getStringExtra("type"))) {
            // The 隐私政策 type loads the URL unchanged; only the headers carry device and token data.
            webView.loadUrl(url, getHeader());
        } else if ("省钱月卡".equals(getIntent().getStringExtra("type"))) {
            // Only the 省钱月卡 type sets the title bar, using the type text itself, with a back
            // action that closes the screen.
            showTitle(getIntent().getStringExtra("type"), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    finish();
                }
            });
            webView.loadUrl(url + "?username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" +
                    DataUtil.getToken(this) + "&channel=" + DeviceUtil.getChannel(GameApplication.getAppContext()), getHeader());
        } else {
            webView.loadUrl(url + "?username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" +
                    DataUtil.getToken(this) + "&channel=" + DeviceUtil.getChannel(GameApplication.getAppContext()), getHeader());
        }

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }

    /**
     * The user agent string set here is the same one that JsToJava.getUserAgent returns to the
     * page. Caching is off, so every load goes to the network.
     */
    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        //设置UA
        webSettings.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        //是否允许缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置网页可以运行JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //webview 添加上
        webView.addJavascriptInterface(new JsToJava(), "maiyou");
        //设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // The bar is hidden from 80 percent on rather than at 100. For example, 50
                    // shows the bar at 50, while 85 hides it.
                    if (newProgress >= 80) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title replaces the header text each time a title arrives.
                if (null != tv_tetle1) tv_tetle1.setText(title);
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                Log.e("webview url", s);
                if (s.contains("alipay.com") || s.contains("alipays://") || s.contains("alipayqr://")) {
                    startPayActivity(s);
                } else {
                    if (s.startsWith("weixin://wap/pay?")) {
                        boolean isInstall = DeviceUtil.isWeixinAvilible(mContext);
                        if (isInstall) {
                            startPayActivity(s);
                        } else {
                            // The toast is shown after finish, so it appears over whatever screen
                            // is revealed.
                            finish();
                            showShortToast(getString(R.string.yyqxazwx));
                            return true;
                        }
                    } else if (Utils.isSameHost(url, s)) {
                        view.addJavascriptInterface(new JsToJava(), "maiyou");
                        view.loadUrl(s, getHeader());
                    } else {
                        view.removeJavascriptInterface("maiyou");
                        view.loadUrl(s);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

    }

    /**
     * A new map is built on each call, so the token and device values are read at load time. A
     * user who logs in later gets the fresh token on the next same-host load.
     */
    private Map<String, String> getHeader() {
        Map<String, String> myHead = new HashMap<>();
        myHead.put("content-type", "text/html");
        myHead.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        // 设置Http请求头参数
        myHead.put("device-type", "2");
        myHead.put("packagename", GameApplication.getAppContext().getPackageName());
        myHead.put("device-version", DeviceUtil.getPhoneModel());
        myHead.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        myHead.put("app-version", DeviceUtil.getVersion(mContext));
        myHead.put("token", DataUtil.getToken(mContext));
        // 设备ID
        myHead.put("device-id", PreferUtils.getString("aoYouDeviceId", ""));
        myHead.put("Referer", "http://www.gamesite.example");
        return myHead;
    }

    /**
     * The link is parsed as an intent URI, restricted to browsable targets, and its component is
     * cleared, so the system resolves the target from the URI and not from a named component. The
     * screen closes only after a successful launch. If parsing or launching throws, the stack
     * trace is printed and the page stays open.
     */
    private void startPayActivity(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class JsToJava {

        @JavascriptInterface
        public String getUserAgent() {
            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        @JavascriptInterface
        public void alert(String message) {
            ToastUitl.showShort(message);
        }

        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void game(final String gameId) {
            GameDetailActivityNew.startAction(mContext, gameId, "");
        }

        @JavascriptInterface
        public void tongji(String name) {
            UiUtils.onGameCoupon(name);
        }

        @JavascriptInterface
        public void news(final String newID) {
            NewsDetailActivity.startAction(mContext, newID, getString(R.string.yyxwxq), "", false, false);
        }

        @JavascriptInterface
        public void showToast(String result) {
            ToastUitl.showShort(result);
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            IntentUtils.openUri(AdWebzjViewActivity.this, url);
        }

        /**
         * "rechargePtb" and "rechargeVip" open PayWebActivity with mode 1 or 4 when logged in, and
         * the login dialog otherwise. Any other name is loaded as a class name and started. For a
         * member with a mobile number, the BindPhoneActivity name is started directly and the
         * method returns. An unknown class name only prints the exception, and nothing opens.
         */
        @JavascriptInterface
        public void skipAPPView(String name) {
            try {
                if ("rechargePtb".equals(name)) {
                    if (DataUtil.isLogin(mContext)) {
                        PayWebActivity.startAction(mContext, 1);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                } else if ("rechargeVip".equals(name)) {
                    if (DataUtil.isLogin(mContext)) {
                        PayWebActivity.startAction(mContext, 4);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                } else {
                    if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                        if (name.equals("com.cyberia.game.ui.manager.activity.BindPhoneActivity")) {
                            startActivity(new Intent(mContext, BindPhoneActivity.class));
                            return;
                        }
                    }
                    Class<?> cls = Class.forName(name);
                    Intent intent = new Intent(mContext, cls);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * The order string goes to payTask only when Alipay is installed; otherwise only a toast
         * is shown.
         */
        @JavascriptInterface
        public void alipayapp(String orderstring) {
            if (DeviceUtil.checkAliPayInstalled(mContext))
                payTask(orderstring);
            else
                showShortToast(getString(R.string.yyqxazali));
        }

        /**
         * Dispatches on appType, and for "ui" also on exts. The "ui" cases close this screen
         * first, then either open a screen or post an integer on EventBus for another subscriber
         * to act on. Values with no case do nothing. Because this is a String switch, a null
         * appType, or a null exts under "ui", throws NullPointerException.
         */
        @JavascriptInterface
        public void skipNativeView(String appType, String exts) {
            switch (appType) {
                case "share":
                    WebViewActivity.startAction(mContext, WebViewActivity.TYPE_INVITE);
                    break;
                case "avatar":
                    AccountSafeActivity.startAction(mContext);
                    break;
                case "rechargePtb":
                    if (DataUtil.isLogin(mContext)) {
                        PayWebActivity.startAction(mContext, 1);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                    break;
                case "rechargeTransfer":
                    WebViewActivity.startAction(mContext, WebViewActivity.TYPE_TRANSFER);
                    break;
                case "rechargeVip":
                    if (DataUtil.isLogin(mContext)) {
                        PayWebActivity.startAction(mContext, 4);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                    break;
                case "ui":
                    switch (exts) {
                        case "game":
                            finish();
                            GameCenterActivity.startAction(mContext, false);
                            break;
                        case "trade":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "h5":
                            finish();
                            EventBus.getDefault().post(7);
                            break;
                        case "discount":
                            finish();
                            EventBus.getDefault().post(6);
                            break;
                        case "openService":
                            finish();
                            HomeKFActivity.startAction(AdWebzjViewActivity.this);
                            break;
                        case "ranking":
                            finish();
                            HomeRankActivity.startAction(mContext, true, 0);
                            break;
                        case "new":
                            finish();
                            HomeRankActivity.startAction(mContext, false, 0);
                            break;
                    }
                    break;
                case "qq":
                    startActivity(QQActivity.class);
                    break;
                case "game":
                    GameDetailActivityNew.startAction(mContext, exts, "");
                    break;
                case "menuCenter":
                    finish();
                    EventBus.getDefault().post(4);
                    break;
            }
        }

        /**
         * Returns the MD5 of random, then today's date in TimeUtil.dateFormatYMD3, then a fixed
         * suffix. The type argument is ignored, so the same random gives the same token throughout
         * one day.
         */
        @JavascriptInterface
        public String getClientToken(String random, String type) {
            return Md5Security.getMD5(
                    random
                            + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis())
                            + "API_SALT_PLACEHOLDER");
        }
    }

    /**
     * Created with no looper argument during field initialisation, so it is bound to the main
     * thread. That lets handleMessage touch views and finish the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    String result = (String) msg.obj;
                    if (null != result) {
                        // The result is read as ";"-separated fields with values in braces. For
                        // example, "resultStatus={9000};memo={ok};..." gives v[0]
                        // "resultStatus={9000}", and the text between its braces is "9000".
                        String[] v = result.split(";");
                        String resultStatus = v[0].substring(v[0].indexOf("{") + 1, v[0].lastIndexOf("}"));
                        String memo = v[1].substring(v[1].indexOf("{") + 1, v[1].lastIndexOf("}"));
                        // Status 9000 is counted as success; any other number shows the failure
                        // toast. Both outcomes, and a null result, close the screen.
                        if (Integer.parseInt(resultStatus) == 9000) {
                            showShortToast(getString(R.string.yyzfcg));
                            finish();
                        } else {
                            showShortToast(getString(R.string.yyzfsb));
                            finish();
                        }
                    } else {
                        showShortToast(getString(R.string.yywfpb));
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Message code that links payTask's worker thread to the handler case above.
     */
    private static final int RQF_PAY = 1000;

    /**
     * PayTask.pay blocks until the payment flow ends, so it runs on a new thread. The false
     * argument turns off the SDK's loading indicator. The result string travels back to the main
     * thread through handler.
     */
    private void payTask(final String orderInfo) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AdWebzjViewActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, false);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });

        // 必须异步调用
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieManager is process-wide, so this clears the cookies of every WebView in the app,
        // not only this one.
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// Removes all cookies.
        CookieSyncManager.getInstance().sync(); // forces sync manager to sync now
        // The clients are detached and JavaScript is turned off before destroy, so no callback
        // reaches the closing activity during teardown.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.destroy();
    }
}
