/*
 * Hosts the pay server's web pages in a WebView and links them to native code. initView picks a
 * page by the viewType extra, builds its URL with the member name and token, and loads it with the
 * headers from getHeader. The same URL is reloaded when an EventBus Integer 1000 arrives. Pages
 * call back through the JsToJava object registered as maiyou, and onPageStarted keeps
 * payServerPage current, so that openUrl and skipAPPView only act for pages on the pay server
 * host. Payment links go to outside apps, and app payments run through the Alipay PayTask on a
 * worker thread whose result reaches the main thread through handler.
 */
package com.cyberia.game.ui.main.activity.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.GoldCoinsListActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值中心
 */
public class PayWebActivity01 extends BaseActivity {
    private static final String TAG = "PayWebActivity01";
    @BindView(R.id.webview)
    WebView wv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Base of every page URL and the reference host for isPayServerUrl. It stays empty until
     * initView reads the pay_server resource, and while it is empty isPayServerUrl returns false
     * for any URL.
     */
    private String PAY_CENTER_URL = "";

    boolean isFirst = true;

    /**
     * Written on the UI thread by onPageStarted and read by bridge methods, which WebView runs on
     * its own background thread; volatile lets that thread see the latest value.
     */
    private volatile boolean payServerPage = false;

    /**
     * Holds the start URL, built once in initView and reused by onEventMainThread for reloads. A
     * second initView call would append a second URL to it.
     */
    StringBuffer urlBuffer = new StringBuffer();
    private int viewType = 1;//1充值 2任务中心3交易 4会员中心
    /**
     * What payTask stamps on its result message and handler checks before reading the result.
     */
    private static final int RQF_PAY = 1000;

    /**
     * Starts the page for viewType without a trade id; only viewType 3 reads that extra.
     */
    public static void startAction(Context mContext, int viewType) {
        Intent intent = new Intent(mContext, PayWebActivity01.class);
        intent.putExtra("viewType", viewType);
        mContext.startActivity(intent);
    }

    /**
     * Used for viewType 3, whose URL carries tradeId as its id query parameter.
     */
    public static void startAction(Context mContext, int viewType, String tradeId) {
        Intent intent = new Intent(mContext, PayWebActivity01.class);
        intent.putExtra("viewType", viewType);
        intent.putExtra("tradeId", tradeId);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {

        progressBar.setMax(100);
        // Registered before the first load so a reload event can reach onEventMainThread;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Read before initWebView and the URL building, because isPayServerUrl and every page path
        // depend on it.
        PAY_CENTER_URL = getResources().getString(R.string.pay_server);
        initWebView();
        String title = "";
        // A missing extra falls back to 1. A value outside 1 to 4 leaves the title empty and adds
        // no path, so the URL then starts directly with username=.
        viewType = getIntent().getIntExtra("viewType", 1);
        switch (viewType) {
            case 1:
                title = getString(R.string.yychzx);
                Map<String, Object> map = new HashMap<>();
                map.put("PlatformCoinViewAppear", "PlatformCoinViewAppear");
                // 充值界面出现
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                // Reports the page view to the analytics SDK with the profile values held in
                // Constants; case 4 sends the same fields under another event name.
                MobclickAgent.onEventObject(this, "PlatformCoinViewAppear", map);
                break;
            case 2:
                title = getString(R.string.yyrwzx);
                break;
            case 3:
                title = getString(R.string.yygmsp);
                break;
            case 4:
                title = getString(R.string.yyhyzx);
                Map<String, Object> map2 = new HashMap<>();
                map2.put("age1", String.valueOf(Constants.age));
                map2.put("sex", Constants.sex);
                map2.put("level", Constants.level);
                map2.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "MemberCenterViewAppear", map2);
                break;
        }

        // The title-bar back button walks WebView history first and only closes the activity when
        // no history is left, the same as onKeyUp.
        showTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }

            }
        });
        // Only the task page gets a right-hand button, which opens the coin list.
        if (viewType == 2) {
            showRightBtn(getString(R.string.yyls), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    startActivity(GoldCoinsListActivity.class);
                }
            });
        }

        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        if (viewType == 1) {
            // Each path ends in ? or & so username can follow directly. For viewType 3 with trade
            // id 42, the URL becomes the base plus home/trade?id=42&username=<name>&token=<token>.
            urlBuffer.append(PAY_CENTER_URL + "home/recharge?");
        } else if (viewType == 2) {
            urlBuffer.append(PAY_CENTER_URL + "home/task?");
        } else if (viewType == 3) {
            urlBuffer.append(PAY_CENTER_URL + "home/trade?");
            String id = getIntent().getStringExtra("tradeId");
            urlBuffer.append("id=" + id + "&");
        } else if (viewType == 4) {
            urlBuffer.append(PAY_CENTER_URL + "home/vip?version=2.5&");
        }
        urlBuffer.append("username=" + memberInfo.getMember_name());
        urlBuffer.append("&token=" + DataUtil.getToken(mContext));

        LogUtils.loge(urlBuffer.toString());
        // The token travels twice, in the query string and in the token header from getHeader.
        wv.loadUrl(urlBuffer.toString(), getHeader());
    }

    /**
     * EventBus delivers posted Integer events here on the main thread. Only 1000 reloads the start
     * URL with fresh headers; other values, such as the 4 and 5 this class posts, do nothing here.
     */
    public void onEventMainThread(Integer position) {
        if (position == 1000) {
            wv.loadUrl(urlBuffer.toString(), getHeader());
        }
    }

    /**
     * Methods exposed to page script under the name maiyou. WebView calls them off the UI thread,
     * so they only read volatile state or call into UI helpers.
     */
    public class JsToJava {
        @JavascriptInterface
        public void payresult(String jsondata) {

        }

        @JavascriptInterface
        public void showToast(String jsondata) {
            // The page's text is shown as is, without parsing.
            showLongToast(jsondata);
        }

        @JavascriptInterface
        public void tongji(String name) {
            UiUtils.onGameCoupon(name);
        }

        @JavascriptInterface
        public void ocpcPassBack(String name) {
            UiUtils.onBaiduGameAddiction(name);

        }

        /**
         * 注销登录
         */
        @JavascriptInterface
        public void logout() {
            // Clears stored login data and sends the user to the login screen; see logoutUser.
            logoutUser();

        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Ignored unless the current page started on the pay server host, so pages reached by
            // navigation to other hosts have no effect here.
            if (!payServerPage) {
                return;
            }
            IntentUtils.openUri(PayWebActivity01.this, url);
        }

        @JavascriptInterface
        public void alipayapp(String orderstring) {
            // Without the Alipay app installed, only a toast is shown and no order string is sent.
            if (DeviceUtil.checkAliPayInstalled(mContext)) {
                payTask(orderstring);
            } else {
                showShortToast(getString(R.string.yyqxazali));
            }
        }

        /**
         * 按类名跳转Android原生页面。
         *
         * @param appType 页面的完整类名
         */
        @JavascriptInterface
        public void skipAPPView(final String appType) {
            // The same host gate as openUrl applies before any activity is started by name.
            if (!payServerPage) {
                return;
            }
            try {
                // When the user already has a mobile number and asks for the bind-phone page, it
                // opens by class literal. Every other name is resolved by reflection.
                if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile()) && appType.equals("com.cyberia.game.ui.manager.activity.BindPhoneActivity")) {
                    //当已经绑定手机时打开绑定手机页面，打开修改手机
                    startActivity(BindPhoneActivity.class);
                } else {
                    // appType must be a fully qualified class name. A ClassNotFoundException is
                    // caught and only logged, and the current page stays open.
                    Class cls = Class.forName(appType);
                    Intent intent = new Intent(mContext, cls);
                    startActivity(intent);
                }

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void skipNativeView(String appType, String exts) {
            // Routes by appType, and unknown values do nothing. exts is only read for game, where
            // it goes to GameDetailActivityNew, and for designationUI, where it picks the target
            // section.
            switch (appType) {
                case "game":
                    GameDetailActivityNew.startAction(mContext, (String) exts, "");
                    break;
                case "menuCenter":
                    // Closes this page first, then posts 4 on EventBus for whichever subscriber
                    // handles it.
                    finish();
                    EventBus.getDefault().post(4);
                    break;
                case "avatar":
                    AccountSafeActivity.startAction(mContext);
                    break;
                case "share":
                    WebViewActivity.startAction(mContext, 2);
                    break;
                case "monthly_card":

                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(PayWebActivity01.this, "ClickMonthlycard", map);
                    AdWebViewActivity.startAction(mContext, getResources().getString(R.string.pay_server) + "home/monthCard/");
                    break;
                case "designationUI":

                    // trade, discount and h5 all close and post 5. The other sections close and
                    // open their own activity, and unknown sections do nothing.
                    switch ((String) exts) {
                        case "game":
                            // 游戏大厅
                            finish();
                            GameCenterActivity.startAction(mContext, false);
                            break;
                        case "trade":
                            // 交易专区
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "discount":
                            // 折扣专区
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "ranking":
                            // 游戏排行
                            finish();
                            HomeRankActivity.startAction(mContext, true, 0);
                            break;
                        case "new":
                            // 新游首发
                            finish();
                            HomeRankActivity.startAction(mContext, false, 0);
                            break;
                        case "h5":
                            // 游戏分类
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "openService":
                            // 开服表
                            finish();
                            HomeKFActivity.startAction(PayWebActivity01.this);
                            break;
                    }
                    break;
                case "rechargeTransfer":
                    WebViewActivity.startAction(mContext, 1);
                    break;
            }
        }

        @JavascriptInterface
        public String getClientToken(String appKey, String expire) {
            // Returns the MD5 of appKey, the current time formatted with TimeUtil.dateFormatYMD3,
            // and a fixed salt, so the value changes only when that formatted text changes.
            String expiretime = TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis());
            String md5 = Md5Security.getMD5(appKey + expiretime + "YOUR_CLIENT_TOKEN_SALT");
            return md5;
        }
    }

    private void initWebView() {

        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        wv.getSettings().setUseWideViewPort(true);
        // 建议缓存策略为，判断是否有网络，有的话，使用LOAD_DEFAULT，无网络时，使用LOAD_CACHE_ELSE_NETWORK
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setDefaultFontSize(15);
        // JavaScript must be on for pages to call the maiyou bridge methods.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setGeolocationEnabled(true);

        // Registered under maiyou; onDestroy removes it under the same name before destroying the
        // view.
        wv.addJavascriptInterface(new JsToJava(), "maiyou");
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // The bar hides at 80 percent rather than 100. Progress 50 shows the bar at
                    // 50, and progress 85 hides it.
                    if (newProgress >= 80) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);//设置进度值
                    }

                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each page's title replaces the title set in initView.
                showTitle(title);

                super.onReceivedTitle(view, title);

            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String urlConection) {
                if (urlConection.contains("alipay.com") ||
                        urlConection.contains("alipays://") ||
                        urlConection.contains("alipayqr://")) {
                    startPayActivity(urlConection);
                    return true;
                }
                if (urlConection.startsWith("weixin://wap/pay?")) {
                    // Without the app installed, the activity closes and only a toast is shown.
                    if (!DeviceUtil.isWeixinAvilible(mContext)) {
                        finish();
                        showShortToast(getString(R.string.yyqxazwx));
                        return true;
                    } else {
                        startPayActivity(urlConection);
                        return true;
                    }

                }

                // Every other link is loaded by hand so the custom headers go with it. The token
                // header is dropped unless the target host equals the pay server host.
                Map<String, String> headers = getHeader();
                if (!isPayServerUrl(urlConection)) {
                    headers.remove("token");
                }
                view.loadUrl(urlConection, headers);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recomputed at each page start, so the bridge gate follows the page now loading
                // and not the one that made the call.
                payServerPage = isPayServerUrl(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // When this exact member description URL finishes loading, a view of it is
                // reported to analytics.
                if (url.equals("http://sys.shop.example/home/vip/summary.html")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(PayWebActivity01.this, "ClickMemberDescription", map);
                }
            }
        });
    }

    /**
     * Compares hosts only, ignoring case, scheme, port and path. A subdomain of the pay host does
     * not match, and a null URL, a URL without a host, or an empty PAY_CENTER_URL gives false.
     */
    private boolean isPayServerUrl(String url) {
        if (url == null || TextUtils.isEmpty(PAY_CENTER_URL)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String payHost = Uri.parse(PAY_CENTER_URL).getHost();
        return host != null && payHost != null && host.equalsIgnoreCase(payHost);
    }

    private Map<String, String> getHeader() {

        // A new map is built on each call, so shouldOverrideUrlLoading can remove token without
        // affecting later loads.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("content-type", "text/html");
        extraHeaders.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        extraHeaders.put("device-type", "2");
        extraHeaders.put("packagename", GameApplication.getAppContext().getPackageName());
        extraHeaders.put("device-version", DeviceUtil.getPhoneModel());

        extraHeaders.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());

        extraHeaders.put("app-version", DeviceUtil.getVersion(mContext));

        extraHeaders.put("token", DataUtil.getToken(mContext));
        // Falls back to an empty string when no aoYouDeviceId preference has been stored.
        extraHeaders.put("device-id", PreferUtils.getString("aoYouDeviceId", ""));

        extraHeaders.put("Referer", "http://www.shop.example");
        return extraHeaders;

    }

    private void handleAliPayUrl(String urlConection) {
        PayTask alipay = new PayTask(this);
        //要访问的支付宝域名中的url
        boolean isIntercepted= alipay.payInterceptorWithUrl(urlConection, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                // 支付结果返回
                final String url = result.getReturnUrl();
                final String resultStatus = result.getResultCode();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(url)) {
                            if ("9000".equals(resultStatus)) {
                                showShortToast( getString(R.string.yyzfcg));
                                finish();
                            } else {
                                finish();
                            }
                        }else{
                            showShortToast( getString(R.string.yyzfsb) );
                            finish();
                        }
                    }
                });
            }

        });

        //未拦截时重新加载页面
        if(isIntercepted==false){
            wv.loadUrl(urlBuffer.toString(),getHeader());
        }
    }

    private void startPayActivity(String uri) {
        Intent intent;
        try {
            // intent: URIs become their described intent, and other schemes become a VIEW intent
            // on that data. BROWSABLE plus a null component limits the target to apps that accept
            // browser links, whatever component the URI names.
            intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            startActivity(intent);
            // Closes this page once another app has been started. Any failure, such as no app for
            // the link, shows the failure toast and keeps the page.
            finish();
        } catch (Exception e) {
            // 处理异常
            e.printStackTrace();
            showShortToast(getString(R.string.yyzfsb));
        }
    }

    /**
     * PayTask.pay blocks, so it runs on a new thread and hands its raw result string to handler
     * for the UI work.
     */
    private void payTask(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayWebActivity01.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, false);
                Message message = new Message();
                message.what = RQF_PAY;
                message.obj = result;
                handler.sendMessage(message);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //处理支付结果
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The result is ';'-separated key={value} parts, and the number inside the first
            // part's braces decides the outcome: resultStatus={9000};... gives 9000 and the
            // success toast. Both success and failure close the activity, and a null result shows
            // another toast first.
            if (msg.what == RQF_PAY) {
                String resultStatus = (String) msg.obj;
                // 结果码为9000代表支付成功
                if (resultStatus != null) {
                    String[] strings = resultStatus.split(";");
                    int memo = Integer.parseInt(strings[0].substring(strings[0].indexOf("{") + 1, strings[0].lastIndexOf("}")));
                    strings[1].substring(strings[1].indexOf("{") + 1, strings[1].lastIndexOf("}"));
                    //支付成功
                    if (memo == 9000) {
                        showShortToast(getString(R.string.yyzfcg));
                        finish();
                    } else {
                        //支付失败
                        finish();
                    }
                } else {
                    //支付失败
                    showShortToast( getString(R.string.yywfpb) );
                    finish();
                }
            }
        }
    };

    /**
     * Public so the bridge's logout can call it. It clears stored data before finishing and
     * opening the login dialog activity.
     */
    public void logoutUser() {
        showShortToast(getString(R.string.yyloginfail));
        DataUtil.clearData(mContext);
        finish();
        startActivity(LoginDialogActivity.class);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key goes back in web history and consumes the event. With no history left, it
        // finishes and still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv.canGoBack()) {
                wv.goBack();

                return true;
            } else {
                finish();
            }
        }

        return super.onKeyUp(keyCode, event);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown order: stop loading, blank the page, drop the bridge, then destroy. Nulling wv
        // afterwards stops later callers from reaching the destroyed view, as they check for null
        // first.
        EventBus.getDefault().unregister(this);
        if (wv != null) {
            wv.stopLoading();
            wv.loadUrl("about:blank");
            wv.removeJavascriptInterface("maiyou");
            wv.destroy();
            wv = null;
        }

        finish();
    }
}
