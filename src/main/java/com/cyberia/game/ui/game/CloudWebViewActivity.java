/*
 * Shows an H5 page inside a WebView, built from the "url" extra plus a query of channel, brand,
 * username, token and a fixed device value. Each navigation the page makes goes through
 * shouldOverrideUrlLoading, which sends it to a payment app, to a native screen or back into the
 * WebView. JsToJava is exposed to page scripts under the name "maiyou" and offers a second set of
 * routes called by name from JavaScript. Alipay SDK payments run on a worker thread and hand their
 * result string to handler on the main thread under RQF_PAY. onDestroy clears the WebView cookie
 * store and tears down the WebView.
 */
package com.cyberia.game.ui.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.activity.HomeTradeNewActivity;
import com.cyberia.game.ui.main.activity.NewGameStartActivity;
import com.cyberia.game.ui.main.activity.ServiceActivity;
import com.cyberia.game.ui.main.activity.Task1Activity;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.AdWebzjViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.BringStockCenterActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.QQActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.manager.activity.WelfareActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.Utils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks itself for the header views set up in initView: back, feed_back and explain.
 */
public class CloudWebViewActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "GameWebViewActivity";

    /**
     * Created in initView and used until onDestroy destroys it, so nothing may touch it after
     * onDestroy.
     */
    WebView webView;
    /**
     * Keeps the raw "url" extra without the login query; shouldOverrideUrlLoading compares later
     * links against its host to decide whether the bridge stays attached.
     */
    String url;

    @Override
    public int getLayoutId() {
        // The layout must provide the ids feed_back, explain, title, back and webview, because
        // initView looks each one up and uses it without a null check.
        return R.layout.act_cloud_webview;
    }

    @Override
    public void initView() {
        TextView feedBackView = findViewById(R.id.feed_back);
        ImageView explainView = findViewById(R.id.explain);
        String title = getIntent().getStringExtra("title");
        // The caller must always supply the "title" extra, because equals is called on it
        // directly. Only two exact title strings show the explain icon, and a third shows the
        // feedback view. Any other title leaves both views in their hidden state from the layout.
        if(title.equals("购买云挂机")||title.equals("续费云挂机")){
            explainView.setVisibility(View.VISIBLE);
        }
        if (title.equals("云挂机FAQ")) {
            feedBackView.setVisibility(View.VISIBLE);
        }
        explainView.setOnClickListener(this);
        feedBackView.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.back).setOnClickListener(this);


        String query;
        try {
            // With channel "c1", brand "b", user "u" and token "t", this gives
            // "agent=c1&brand=b&username=u&token=t&device=20". Any exception from these lookups is
            // rethrown unchecked, so the activity fails to start rather than loading the page
            // without login data.
            query = String.format("agent=%s&brand=%s&username=%s&token=%s"+ // 登录信息
                    "&device=20"
                    ,DeviceUtil.getChannel(this),Utils.getBrand()
                    ,DataUtil.getUsername2(this)
                    ,DataUtil.getToken(this)
            );
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        webView = findViewById(R.id.webview);
        // Must run before loadUrl, so the user agent, the JavaScript bridge and both clients are
        // already in place for the very first page load.
        initWebView();

        url = getIntent().getStringExtra("url");
        Log.d(TAG, "initView() called  "+url);

        // The base page and the login query are combined by H5UrlConstants.getUrl. Only this
        // combined string is loaded, while the url field keeps the base alone.
        String url_new = H5UrlConstants.getUrl(url, query);
        // 完整地址带有token，不写入日志
        Log.d(TAG, "initView() called" + url);
        webView.loadUrl(url_new);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void aliPay(String url) {
        Uri uri = Uri.parse(url);
        String parms = uri.getQueryParameter("parms");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CloudWebViewActivity.this);
                String parmsResult = alipay.pay(parms, false);
                // The result string travels in obj, so the main-thread handler can parse it
                // without sharing any field with the worker thread.
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = parmsResult;
                handler.sendMessage(msg);
            }
        };

// 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Webview
     */
    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {
        // webview Settings
        WebSettings settings = webView.getSettings();

        //Android--HUAWEI--HUAWEI P30 Pro
        String userAgentString = "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        // initWebView replaces the whole user agent rather than appending to the default one.
        // getUserAgent in JsToJava builds the same string, so the page sees one value from both
        // sources. The settings that follow enable JavaScript, DOM storage and script-opened
        // windows, and turn off the cache.
        settings.setUserAgentString(userAgentString);
        // settings 的设计


        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultFontSize(15); // 默认字体
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network and never reuse cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true); // 允许js执行
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许js自动打开窗口
        // The bridge is registered before the first load so the initial page can call it.
        // shouldOverrideUrlLoading adds or removes it again on later navigations.
        webView.addJavascriptInterface(new JsToJava(),"maiyou");
        //WebView加载web资源
        //加载H5网页
        //覆盖scheme：自定义网络请求拦截
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never follows a link on its own. Every link this
            // method does not hand to another screen is loaded explicitly with view.loadUrl at the
            // end.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("lazy", url);
                // Login gate: while logged out, any navigation opens the login dialog with request
                // code 550 and the link is dropped. This also applies to payment links.
                if (!DataUtil.isLogin(mContext)) {
                    startActivityForResult(new Intent(CloudWebViewActivity.this, LoginDialogActivity.class).putExtra("flag","newUser"), 550);
                    return true;
                }


                if (url.contains("sdk://alipay/?parms")) {
                    aliPay(url);
                }else{

                    // These are substring checks, so any link with "alipay.com" anywhere in it,
                    // including its query, is handed to startPayActivity instead of being loaded.
                    if (url.contains("alipay.com")||url.contains("alipays://")||url.contains("alipayqr://")) {
                        startPayActivity(url);
                        return true;
                    }

                    if (url.startsWith("weixin://wap/pay?")) {
                        if (!DeviceUtil.isWeixinAvilible(mContext)) {
                            // Without WeChat installed, the activity closes and a toast is shown.
                            // The link is not opened.
                            finish();
                            showShortToast(getString(R.string.yyqxazwx));
                            return true;
                        }
                        startPayActivity(url);
                    } else if (url.startsWith("weixin://")) {
                        if (!DeviceUtil.isWeixinAvilible(mContext)) {
                            finish();
                            showShortToast(getString(R.string.yyqxazwx));
                            return true;
                        }
                        startPayActivity(url);
                    } else if (url.equals("box9917://login")) {  // 显示未登录
                        IntentUtils.startAtyForResult(CloudWebViewActivity.this, LoginDialogActivity.class, 550);
                    } else if (url.equals("box9917://screen-welfare")) {
                        IntentUtils.startAtyForResult(CloudWebViewActivity.this, WelfareActivity.class, 550);
                    } else if (url.contains("user/phone")) {
                        if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                            IntentUtils.startAtyForResult(CloudWebViewActivity.this, BindPhoneActivity.class, 550);
                        } else {
                            IntentUtils.startAtyForResult(CloudWebViewActivity.this, AccountSafeActivity.class, 550);
                        }
                    } else if (url.contains("user/realname")) {
                        IntentUtils.startAtyForResult(CloudWebViewActivity.this, IdentityCardActivity.class, 550);
                    } else if (url.contains("credit")) {//积分
                        // To reach this line, isLogin had to be true at the top of this method.
                        // The login branch with request code 1002 applies only if the login state
                        // changes in between.
                        if (DataUtil.isLogin(mContext)) {
                            startActivityForResult(new Intent(mContext, PointsMallActivity.class), 1001);
                        } else {
                            startActivityForResult(new Intent(mContext, LoginDialogActivity.class), 1002);
                        }
                    } else {
                        // The bridge stays attached only while the link shares a host with the
                        // page this activity was opened with. A link on any other host is loaded
                        // with "maiyou" removed.
                        if (Utils.isSameHost(CloudWebViewActivity.this.url, url)) {
                            view.addJavascriptInterface(new JsToJava(), "maiyou");
                        } else {
                            view.removeJavascriptInterface("maiyou");
                        }
                        view.loadUrl(url);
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


    private void startPayActivity(String url) {
        try {
            Intent intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e1) {
            e1.printStackTrace();
            // Reached when the link fails to parse or no app can take the intent. The toast names
            // WeChat for weixin links and uses the Alipay message for everything else.
            showShortToast(getString(url.startsWith("weixin://") ? R.string.yyqxazwx : R.string.yyqxazali));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.feed_back:
                IntentUtils.startAty(this,CloudFeedBackActivity.class);
                break;
            case R.id.explain:
                // Opens a new instance of this activity on the fixed purchase-notice page. Its
                // title matches none of the checks in initView, so that instance shows neither the
                // explain icon nor the feedback view.
                IntentUtils.startAty(this,CloudWebViewActivity.class,
                        "url", H5UrlConstants.cloud_pay_need_know,"title","购买须知");
                break;
        }
    }

    /**
     * CookieManager is shared by every WebView in the process, so removing all cookies here also
     * clears cookies for the app's other web screens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieSyncManager.getInstance throws IllegalStateException unless createInstance has run
        // first, so this call must stay before the sync.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // Removing both clients and turning JavaScript off means any late navigation or script
        // callback no longer reaches this activity's code.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);

        webView.clearCache(true);
        // The WebView is removed from its parent before destroy, which the WebView contract
        // expects.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();

    }

    /**
     * Message code shared by aliPay and payTask. handleMessage acts only on this value.
     */
    private static final int RQF_PAY = 1000;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage runs there.
     */
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    String parmsResult = (String) msg.obj;
                    if (parmsResult != null) {
                        // Expects parts separated by ";" and takes the text between the first "{"
                        // and the last "}" of the first two parts. For "code={42};memo={done}"
                        // this gives "42", parsed to 42, and "done". Fewer than two parts throw
                        // ArrayIndexOutOfBoundsException, and a non-numeric first value throws
                        // NumberFormatException.
                        String[] parms = parmsResult.split(";");
                        String resultCodeString = parms[0].substring(parms[0].indexOf("{") + 1, parms[0].lastIndexOf("}"));
                        String resultMessage = parms[1].substring(parms[1].indexOf("{") + 1, parms[1].lastIndexOf("}"));
                        int resultCode = Integer.parseInt(resultCodeString);
                    }
            }
        }
    };

    private void payTask(final String parms) {
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CloudWebViewActivity.this);
                String parmsResult = alipay.pay(parms, false);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = parmsResult;
                handler.sendMessage(msg);
            }
        });
        // 必须异步调用
        payThread.start();
    }


    public class JsToJava {

        @JavascriptInterface
        public String getUserAgent() {
            return   "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        @JavascriptInterface
        public void alert(String msg) {
            ToastUitl.showShort(msg);
        }

        @JavascriptInterface
        public void back() {
            // Lets the page close this screen, just as the header back button does.
            finish();
        }

        @JavascriptInterface
        public void tongji(String code) {
            // Forwards the page's code to UiUtils.onGameCoupon unchanged.
            UiUtils.onGameCoupon(code);
        }

        /**
         * h5应用跳转原生页面
         * @param appType
         */
        @JavascriptInterface
        public void skipNativeView(String appType,String exts) {
            // appType picks the destination. exts is read only by "game", which passes it as the
            // game id, and by "ui", which selects a tab. An unknown appType falls through the
            // switch and does nothing.
            LogUtils.loge("getIsActivity appType  "+appType+"  exts "+exts);
            LogUtils.loge("getIsActivity appType === "+appType);
            switch (appType){
                case "qq":
                    startActivity(QQActivity.class);
                    break;
                case "menuCenter": //会员中心
                    // finish only schedules closing, so the EventBus post still runs. The Integer
                    // posted is read by subscribers elsewhere, and the "ui" cases use other values
                    // in the same way.
                    finish();
                    EventBus.getDefault().post(4);
                    break;
                case "share":
                    WebViewActivity.startAction(CloudWebViewActivity.this, 2);
                    break;
                case "rechargePtb":
                    // Logged-out users get the login dialog instead of the recharge page.
                    // rechargeVip follows the same pattern with a different mode value.
                    if(DataUtil.isLogin(CloudWebViewActivity.this)) {
                        PayWebActivity.startAction(CloudWebViewActivity.this, 1);
                    }else {
                        startActivity(LoginDialogActivity.class);
                    }
                    break;
                case "rechargeVip":
                    if(DataUtil.isLogin(CloudWebViewActivity.this)) {
                        PayWebActivity.startAction(CloudWebViewActivity.this, 4);
                    }else {
                        startActivity(LoginDialogActivity.class);
                    }
                    break;
                case "rechargeTransfer":
                    WebViewActivity.startAction(CloudWebViewActivity.this, 1);
                    break;
                case "monthly_card": //月卡
                    // Analytics payload sent with the ClickMonthlycard event. Constants.age is
                    // converted to a String, while the other fields are put as they are.
                    Map<String, Object> map3 = new HashMap<>();
                    map3.put("age1", String.valueOf(Constants.age));
                    map3.put("sex", Constants.sex);
                    map3.put("level", Constants.level);
                    map3.put("username", Constants.username);
                    MobclickAgent.onEventObject(CloudWebViewActivity.this, "ClickMonthlycard", map3);
                    WelfareActivity.startAction(CloudWebViewActivity.this, getResources().getString(R.string.pay_server) + "home/monthCard/");
                    break;
                case "avatar": //头像点击跳转
                    AccountSafeActivity.startAction(CloudWebViewActivity.this);
                    break;
                case "game": //游戏详情
                    GameDetailActivityNew.startAction(CloudWebViewActivity.this, exts);
                    break;
                case "ui":
                    // Each "ui" target closes this screen first and then opens the tab or screen.
                    // An unknown exts value does nothing and leaves this screen open.
                    switch (exts) {
                        case "h5": //任务
                            finish();
                            EventBus.getDefault().post(7);
                            break;
                        case "game":  //游戏
                            finish();
                            GameCenterActivity.startAction(CloudWebViewActivity.this,false);
                            break;
                        case "ranking": //排行
                            finish();
                            HomeRankActivity.startAction(CloudWebViewActivity.this,true, 0);
                            break;
                        case "new": //新游
                            finish();
                            HomeRankActivity.startAction(CloudWebViewActivity.this,false, 0);
                            break;
                        case "trade": //交易
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "discount":  //折扣
                            finish();
                            EventBus.getDefault().post(6);
                            break;
                        case "openService": //开服
                            finish();
                            HomeKFActivity.startAction(CloudWebViewActivity.this);
                            break;
                        default:
                            break;
                    }
                    break;
            }        }

        @JavascriptInterface
        public void operatingButton(String code) {
            // Each code, "feedback" included, currently leads to no action.
            switch (code) {
                case "feedback":
                    break;

            }
        }

        /**
         * Routes payment links from script in the same order as shouldOverrideUrlLoading, but it
         * does not check the login state or whether WeChat is installed. Any exception is printed
         * and swallowed, so the page gets no error back.
         */
        @JavascriptInterface
        public void sdkPay(String url) {
            try {
                if (url.contains("sdk://alipay/?parms")) {
                    aliPay(url);
                }else{
                    if (url.contains("alipay.com")||url.contains("alipays://")||url.contains("alipayqr://")) {
                        startPayActivity(url);
                        return;
                    }

                    if (url.startsWith("weixin://")) {
                        startPayActivity(url);
                        return;
                    }


                    if (url.startsWith("sdk://wxpay/?parms")) {
                        Uri uri = Uri.parse(url);
                        String scheme = uri.getScheme();
                        String parms = uri.getQueryParameter("parms");
                        startPayActivity("weixin://wap/pay?"  + parms);
                        return;
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Checks that Alipay is installed before starting the SDK payment through payTask.
         * Otherwise it only shows a toast.
         */
        @JavascriptInterface
        public void alipayapp(String parms) {
            if (DeviceUtil.checkAliPayInstalled(mContext)) {
                payTask(parms);
            } else {
                showShortToast(getString(R.string.yyqxazali));
            }
        }

        @JavascriptInterface
        public void ocpcPassBack(String code) {
            // Passes the page's code to UiUtils.onBaiduGameAddiction unchanged.
            UiUtils.onBaiduGameAddiction(code);
        }

        @JavascriptInterface
        public void jumpService() {
            Log.d(TAG, "jumpSevice() called");
            startActivity(new Intent(CloudWebViewActivity.this, ServiceActivity.class));
        }

        /**
         * 打开资讯详情
         *
         * @param newID 资讯 id
         */
        @JavascriptInterface
        public void news(String newID) {
            // Opens the news detail for the given id under a fixed title string. The empty string
            // and the two false flags are passed to NewsDetailActivity as they are.
            NewsDetailActivity.startAction(CloudWebViewActivity.this, newID, getString(R.string.yyxwxq), "", false, false);
        }

        /**
         * The named routes are checked in order. Each route that needs login sends logged-out
         * users to the login dialog. Any name matching none of them is treated as a fully
         * qualified activity class name and started by reflection. An unknown class name is caught
         * and printed.
         */
        @JavascriptInterface
        public void skipAPPView(final String name) {
            LogUtils.loge("getIsActivity name  "+name);
            try {
                if ("rechargePtb".equals(name)) {
                    if (!DataUtil.isLogin(CloudWebViewActivity.this)) {
                        startActivity(LoginDialogActivity.class);
                    } else {
                        PayWebActivity.startAction(CloudWebViewActivity.this, 1);
                    }
                } else if ("service".equals(name)) {
                    // 不做处理
                } else if ("task/novice".equals(name)) {
                    if (DataUtil.isLogin(CloudWebViewActivity.this)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(CloudWebViewActivity.this, "ClickNewTask", map);
                        Task1Activity.startAc(CloudWebViewActivity.this, "novice");
                    } else {
                        startActivity(new Intent(CloudWebViewActivity.this, LoginDialogActivity.class));
                    }
                } else if ("task/day".equals(name)) {
                    if (DataUtil.isLogin(CloudWebViewActivity.this)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(CloudWebViewActivity.this, "ClickDailyTask", map);
                        Task1Activity.startAc(CloudWebViewActivity.this, "day");
                    } else {
                        startActivity(new Intent(CloudWebViewActivity.this, LoginDialogActivity.class));
                    }
                } else if ("voucher".equals(name)) { //点击代金券
                    if (DataUtil.isLogin(CloudWebViewActivity.this)) {
                        AdWebzjViewActivity.startAction(CloudWebViewActivity.this, getResources().getString(R.string.pay_server) + "home/MonthCard/");
                    } else {
                        startActivity(new Intent(CloudWebViewActivity.this, LoginDialogActivity.class));
                    }
                } else if (name.equals("newGame")) { //新游首发
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(CloudWebViewActivity.this, "ClickIcon_NewGameFirstRelease", map);
                    startActivity(new Intent(CloudWebViewActivity.this, NewGameStartActivity.class));
                } else if (name.equals("couponCore")) { //优惠券
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(CloudWebViewActivity.this, "ClickIcon_CouponCenter", map);
                    BringStockCenterActivity.startAction(CloudWebViewActivity.this);
                } else if (name.equals("credit")) {//积分
                    if (DataUtil.isLogin(CloudWebViewActivity.this)) {
                        startActivity(new Intent(CloudWebViewActivity.this, PointsMallActivity.class));
                    } else {
                        startActivity(new Intent(CloudWebViewActivity.this, LoginDialogActivity.class));
                    }
                } else if (name.equals("trade")) {//交易
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("age1", String.valueOf(Constants.age));
                    map1.put("sex", Constants.sex);
                    map1.put("level", Constants.level);
                    map1.put("username", Constants.username);
                    MobclickAgent.onEventObject(CloudWebViewActivity.this, "ClickIcon_AccountTransaction", map1);
                    startActivity(new Intent(CloudWebViewActivity.this, HomeTradeNewActivity.class));
                } else if (name.equals("todayKaifu")){//开服
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("age1", String.valueOf(Constants.age));
                    map1.put("sex", Constants.sex);
                    map1.put("level", Constants.level);
                    map1.put("username", Constants.username);
                    MobclickAgent.onEventObject(CloudWebViewActivity.this, "ClickIcon_OpenServiceToday", map1);
                    HomeKFActivity.startAction(CloudWebViewActivity.this);
                }else if ("rechargeVip".equals(name)) {
                    if (!DataUtil.isLogin(CloudWebViewActivity.this)) {
                        startActivity(LoginDialogActivity.class);
                    } else {
                        PayWebActivity.startAction(CloudWebViewActivity.this, 4);
                    }
                } else if (name.contains("game?")) {
                    // Takes the text after the first "=": "game?id=123" yields "123", and
                    // "game?a=1=2" yields "1". A name without "=" leaves app_name empty, and the
                    // detail screen is opened with "".
                    String app_name = "";
                    String[] split = name.split("=");
                    if (split.length > 1) {
                        if (split[1] != null) {
                            app_name = split[1];
                        }
                    }
                    if (DataUtil.isLogin(CloudWebViewActivity.this)) {
                        GameDetailActivityNew.startAction(CloudWebViewActivity.this, app_name);
                    } else {
                        startActivity(new Intent(CloudWebViewActivity.this, LoginDialogActivity.class));
                    }
                } else {
                    // When the user has a mobile number and the name is BindPhoneActivity, the
                    // else branch starts BindPhoneActivity directly. Every other name, including
                    // BindPhoneActivity for a user with no number, goes through Class.forName.
                    // Both paths open the same screen for that name.
                    if (!(!StringUtil.isEmpty(DataUtil.getMemberInfo(CloudWebViewActivity.this).getMobile()) && name.equals(
                            "com.cyberia.game.ui.manager.activity.BindPhoneActivity"))) {
                        Class<?> c = Class.forName(name);// 定义Class类的对象c
                        Intent it = new Intent(CloudWebViewActivity.this, c);
                        startActivity(it);// 开始跳转
                    } else {
                        startActivity(new Intent(CloudWebViewActivity.this, BindPhoneActivity.class));
                    }
                }

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
