/*
 * Hosts a web page of welfare features in a WebView and turns the page's link clicks and
 * JavaScript calls into native screens. initView builds the page address from the member name,
 * token, brand and channel and loads it with the headers from getHeader. onResume rebuilds and
 * reloads that address when the login state has changed since the last check. Link clicks pass
 * through shouldOverrideUrlLoading, which matches substrings in a fixed order, while page script
 * calls the JsToJava object registered as "maiyou". Screens started with REQUEST_CODE come back
 * through onActivityResult, which calls the page's window.onback(); Alipay results return from a
 * worker thread through handler.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.cyberia.common.base.BasexActivity;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.EarnGoldBean;
import com.cyberia.game.bean.QianDaoBean;
import com.cyberia.game.interfaces.SignCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.AchievementTaskActivity;
import com.cyberia.game.ui.main.activity.EarnGoldActivity;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.activity.HomeTradeNewActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.NewGameStartActivity;
import com.cyberia.game.ui.main.activity.SignInActivity;
import com.cyberia.game.ui.main.activity.Task1Activity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.manager.activity.adapter.EarnGoldWebContract;
import com.cyberia.game.ui.manager.activity.adapter.EarnWebPresenter;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.ui.user.event.UpdateEvent;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.Utils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the presenter's view contract; the only callback with an effect keeps the latest
 * EarnGoldBean for the sign-link branch.
 */
public class WelfareActivity extends BasexActivity implements EarnGoldWebContract.View {

    /**
     * Shown only while page load progress is below 80; see onProgressChanged.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Looked up with findViewById in initView, which must happen before initWebView configures it.
     */
    WebView webView;
    /**
     * Full page address including its query string; rebuilt on login change and reused by
     * onEventMainThread.
     */
    private String welfareUrl = "";
    /**
     * Address of the page this screen loaded; shouldOverrideUrlLoading compares links against its
     * part before '?' to tell same-page links from others.
     */
    String url = "";
    String tetle = "";
    private EarnWebPresenter mPresenter;
    /**
     * One request code shared by every screen opened from a link, so onActivityResult treats all
     * their returns the same way.
     */
    private int REQUEST_CODE = 1001;
    /**
     * Message code that payTask uses to hand the Alipay result string to handler.
     */
    private static final int RQF_PAY = 1000;
    /**
     * Login state at the last check; initView sets it and every onResume refreshes it, and a
     * difference between the two triggers a reload.
     */
    private boolean loginStatus = false;
    /**
     * Set only by getEarnGoldSuccess and null until then; while null, the sign branch skips the
     * already-signed check.
     */
    private EarnGoldBean earnGoldBeans;

    /**
     * Constructed with the activity on the main thread, so it runs there; payTask posts its result
     * from a worker thread, and the toasts and finish below therefore run on the UI thread.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    String result = (String) msg.obj;

                    if (result != null) {
                        // The result is split on ';', and each piece's value is the text between
                        // its first '{' and its last '}'; e.g. "resultStatus={9000};memo={ok}"
                        // gives status 9000 and info "ok".
                        String[] stringArray = result.split(";");                           //拆分返回结果

                        int resultStatus = Integer.parseInt(stringArray[0].substring(stringArray[0].indexOf("{") + 1, stringArray[0].lastIndexOf("}")));
                        String resultInfo = stringArray[1].substring(stringArray[1].indexOf("{") + 1, stringArray[1].lastIndexOf("}"));
                        // Every branch closes this screen; only the toast differs: status 9000
                        // shows one message and any other status shows another.
                        if (resultStatus == 9000) {
                            showShortToast(getString(R.string.yyzfcg));
                            finish();
                        } else {
                            showShortToast(getString(R.string.yyzfsb));
                            finish();
                        }
                    } else {
                        // A null result from the pay call shows a third message and also closes
                        // the screen.
                        showShortToast(getString(R.string.yywfpb));
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Opens a new instance with the given address in the "url" extra; the monthly_card bridge call
     * uses it.
     */
    public static void startAction(Context mContext, String url) {
        Intent intent = new Intent(mContext, WelfareActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    public static void startAction(Context mContext, String url, String type) {
        Intent intent = new Intent(mContext, WelfareActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_webview1;
    }

    @Override
    public void initView() {

        // Replaced by welfareUrl a few lines below before anything is loaded.
        url = getIntent().getStringExtra("url");

        webView = findViewById(R.id.webview);
        // Needed so onEventMainThread receives UpdateEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Runs before the first loadUrl so the settings, script bridge and link router apply to
        // that first load.
        initWebView();
        progressBar.setMax(100);

        mPresenter = new EarnWebPresenter(this);

        // Snapshot compared against the live login state in onResume.
        loginStatus = DataUtil.isLogin(this);
        // The agent parameter is filled from the channel as well; member name and token are read
        // now, so they reflect whoever is logged in at this moment.
        welfareUrl = getResources().getString(R.string.pay_server) + "home/welfare?username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" + DataUtil.getToken(this) + "&brand=" + Utils.getBrand() + "&channel=" + DeviceUtil.getChannel(this) + "&agent=" + DeviceUtil.getChannel(this);
        url = welfareUrl;
        // The bottomsafe=60 suffix is added only here; the reloads in onResume and
        // onEventMainThread build the address without it.
        if (MainActivity.isCardViewShow()) {
            url = url + "&bottomsafe=60";
        }
        LogUtils.loge("getIsActivity==5555555   " + url);
        // getHeader's map is sent as extra request headers for this load.
        webView.loadUrl(url, getHeader());

        // Dark status-bar text, with view v_top padded as the title bar below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.v_top).init();

    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("lazy", "onResume load");
        if (loginStatus != DataUtil.isLogin(this)) {
            welfareUrl = getResources().getString(R.string.pay_server) + "home/welfare?username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" + DataUtil.getToken(this) + "&brand=" + Utils.getBrand() + "&channel=" + DeviceUtil.getChannel(this) + "&agent=" + DeviceUtil.getChannel(this);
            url = welfareUrl;
            LogUtils.loge("getIsActivity==5555555   " + url);
            webView.loadUrl(url, getHeader());
        }
        // Refreshed on every resume, so each login change triggers exactly one reload.
        loginStatus = DataUtil.isLogin(this);
    }


    /**
     * Configures the WebView, exposes the script bridge, and installs the progress and
     * link-routing clients; call once before loading.
     */
    private void initWebView() {

        WebSettings mSettings = webView.getSettings();
        // Replaces the whole user agent with "Android--brand--model", the same string the bridge's
        // getUserAgent returns.
        mSettings.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setAllowFileAccess(true);                // 允许访问文件
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        mSettings.setSupportZoom(true);                    // 支持缩放
        mSettings.setBuiltInZoomControls(true);            // 启用内置的缩放控件
        mSettings.setUseWideViewPort(true);                // 支持内容重新布局
        mSettings.setSupportMultipleWindows(true);        // 多窗口
        mSettings.setAppCacheEnabled(true);//对H5.0的缓存
        mSettings.setDomStorageEnabled(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setGeolocationEnabled(true);         //告诉JS启用或禁止地理定位。默认值为false
        mSettings.setAppCacheMaxSize(Long.MAX_VALUE);//设置缓存为最大值
        mSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Forces every load to go to the network, even though the app cache is enabled above.
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pins text scaling at 100 so the system font size does not resize the page.
        mSettings.setTextZoom(100);
        // Page script reaches the JsToJava methods as window.maiyou.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // At 80 or more the bar is hidden, so it never shows a full bar; e.g. 45 shows
                    // the bar at 45, and 80 hides it.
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
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlConection) {

                LogUtils.loge("getIsActivity urlConection === " + urlConection);

                // Hands the weixin link to an outside app through startPayActivity if that app is
                // installed; otherwise shows a toast.
                if (urlConection.contains("weixin://biz/ww/kefu/")) {

                    if (DeviceUtil.isWeixinAvilible(mContext)) {
                        startPayActivity(urlConection);
                    } else {
                        showShortToast(getString(R.string.yyqxazwx));

                    }
                    return true;

                } else if (urlConection.contains("task/novice")) {//新手任务
                    // Logged-in users get an analytics event carrying the Constants profile
                    // fields, then the novice task list; others get the login dialog without a
                    // request code, so their return is picked up by onResume's login check.
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareActivity.this, "ClickNewTask", map);

                        Intent intent = new Intent(mContext, Task1Activity.class);//新手任务
                        intent.putExtra("type", "novice");
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }

                    return true;
                } else if (urlConection.contains("task/day")) {//每日任务
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareActivity.this, "ClickDailyTask", map);

                        Intent intent = new Intent(mContext, Task1Activity.class);//每日任务
                        intent.putExtra("type", "day");
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }

                    return true;
                } else if (urlConection.contains("voucher")) {//代金券

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickIcon_CouponCenter", map);

                    Intent intent = new Intent(mContext, BringStockCenterActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                    return true;
                } else if (urlConection.equals("box9917://task")) {///去赚钱界面

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(WelfareActivity.this, "ClickDailyTask", map);


                    Intent intent = new Intent(mContext, EarnGoldActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);

                    return true;
                } else if (urlConection.equals("box9917://login")) {///登录界面
                    // Request code 550 makes onActivityResult reload the page when the dialog
                    // closes; the three-slash form below gets the same handling.
                    IntentUtils.startAtyForResult(WelfareActivity.this, LoginDialogActivity.class, 550);
                    return true;
                } else if (urlConection.equals("box9917:///login")) {///登录界面
                    IntentUtils.startAtyForResult(WelfareActivity.this, LoginDialogActivity.class, 550);
                    return true;
                } else if (urlConection.contains("credit")) {//积分
                    Intent intent = new Intent(mContext, PointsMallActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                    return true;
                } else if (urlConection.contains("task/success")) {//成就任务
                    Intent intent = new Intent(mContext, AchievementTaskActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                    return true;
                } else if (urlConection.contains("//user")) {//个人中心
                    Intent intent = new Intent(mContext, AccountSafeActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                    return true;
                } else if (urlConection.contains("gift") && urlConection.startsWith("box9917:")) {//礼包中心
                    startActivity(GiftCenterActivity.class);
                    return true;
                } else if (urlConection.contains("sign")) {

                    // Three paths: if sign info shows today is already signed, open the sign
                    // screen as type "2"; otherwise fetch sign data first, but only when a mobile
                    // number is bound; otherwise send the user to bind a phone.
                    if (earnGoldBeans != null && earnGoldBeans.getSign_info() != null) {
                        if (earnGoldBeans.getSign_info().getToday_issign() == 1) {

                            Intent intent = new Intent(mContext, SignInActivity.class);
                            intent.putExtra("type", "2");
                            intent.putExtra("earnGoldBeans", earnGoldBeans);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            if (!StringUtil.isEmpty(DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile())) {
                                // The request is asynchronous; the sign screen opens as type "1"
                                // from the callback, with the returned day list attached.
                                DataRequestUtil.getInstance(WelfareActivity.this).getSign(new SignCallBack() {
                                    @Override
                                    public void getCallBack(QianDaoBean qianDaoBean) {

                                        Intent intent = new Intent(mContext, SignInActivity.class);
                                        intent.putExtra("type", "1");
                                        intent.putExtra("earnGoldBeans", earnGoldBeans);
                                        intent.putExtra("signDaylist", qianDaoBean);
                                        startActivityForResult(intent, REQUEST_CODE);
                                    }
                                });

                            } else {
                                // Without a bound mobile number, the phone-binding screen opens
                                // and a toast explains why.
                                BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), 0);
                                Toast.makeText(mContext, getString(R.string.gybdcnlq), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // With no bean or no sign info yet, the already-signed check is skipped
                        // and the not-yet-signed path runs, passing earnGoldBeans even when it is
                        // null.
                        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(GameApplication.getAppContext()).getMobile())) {
                            DataRequestUtil.getInstance(WelfareActivity.this).getSign(new SignCallBack() {
                                @Override
                                public void getCallBack(QianDaoBean qianDaoBean) {

                                    Intent intent = new Intent(mContext, SignInActivity.class);
                                    intent.putExtra("type", "1");
                                    intent.putExtra("earnGoldBeans", earnGoldBeans);
                                    intent.putExtra("signDaylist", qianDaoBean);
                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                            });

                        } else {
                            BindPhoneActivity.startAction(mContext, false, DataUtil.getMemberInfo(mContext).getMobile(), 0);
                            Toast.makeText(mContext, getString(R.string.gybdcnlq), Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                } else if (urlConection.contains("trade/detail")) {///交易详情

                    Uri uri = Uri.parse(urlConection);
                    String scheme = uri.getScheme();
                    String tradeID = uri.getQueryParameter("id");
                    String tradeName = uri.getQueryParameter("name");

                    LogUtils.loge("getIsActivity=0000=tradeID  " + tradeID);

                    TradeDetailActivity.startAction(mContext, tradeID, tradeName);
                    return true;
                } else if (urlConection.contains("trade")) {//交易

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickIcon_AccountTransaction", map);


                    Intent intent = new Intent(mContext, HomeTradeNewActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                    return true;
                } else if (urlConection.contains("game?")) {///游戏

                    String id;
                    String gameId;//拆包游戏Id
                    Uri uri = Uri.parse(urlConection);
                    String scheme = uri.getScheme();
                    // 获取参数  id
                    id = uri.getQueryParameter("id");
                    // 获取参数  mid
                    gameId = uri.getQueryParameter("mid");
                    LogUtils.loge("getIsActivity==gameId  ");
                    LogUtils.loge("getIsActivity==id  " + id);
                    LogUtils.loge("getIsActivity==mid  " + gameId);

                    // The id parameter wins; e.g. "game?mid=77" has no id, so "77" is sent both as
                    // gameId and as maiyou_gameid.
                    if (!TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(mContext, GameDetailActivityNew.class);
                        intent.putExtra("gameId", id);
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        Intent intent = new Intent(mContext, GameDetailActivityNew.class);
                        intent.putExtra("gameId", gameId);
                        intent.putExtra("maiyou_gameid", gameId);
                        startActivityForResult(intent, REQUEST_CODE);
                    }

                    return true;
                } else if (urlConection.contains("invite=")) {//邀请好友

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickToInviteFriends", map);

                    // Opens the invite page by type; the clicked address itself is not passed on.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("type", WebViewActivity.TYPE_INVITE);
                    startActivityForResult(intent, REQUEST_CODE);
                    return true;
                }


                /**判断跳转的 URL 是否是该页面的URL，由于含有域名和token值，比较仅域名部分*/
                LogUtils.loge("getIsActivity==urlConection  " + urlConection);

                String url1 = urlConection;
                String url2 = WelfareActivity.this.url;
                if (urlConection.contains("?")) {
                    url1 = urlConection.substring(0, urlConection.indexOf("?"));
                }
                if (WelfareActivity.this.url.contains("?")) {
                    url2 = WelfareActivity.this.url.substring(0, WelfareActivity.this.url.indexOf("?"));
                }
                // Any other page opens in AdWebViewActivity with the full link, query included.
                if (!url1.equalsIgnoreCase(url2)) {                            //判断链接是否本页面
                    Intent intent = new Intent(mContext, AdWebViewActivity.class);
                    intent.putExtra("url", urlConection);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                // Also returned for same-page links, so those links are swallowed and not loaded.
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
     * Built fresh on every load, so the token and channel headers match the current login;
     * device-id is read from preferences and is empty when that key has never been stored.
     */
    private Map<String, String> getHeader() {
        Map<String, String> map = new HashMap<>();
        map.put("content-type", "text/html");
        map.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        map.put("device-type", "2");
        map.put("packagename", GameApplication.getAppContext().getPackageName());
        map.put("device-version", DeviceUtil.getPhoneModel());
        map.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        map.put("app-version", DeviceUtil.getVersion(mContext));
        map.put("token", DataUtil.getToken(mContext));
        map.put("Referer", "http://www.portal-site.example");
        map.put("device-id", PreferUtils.getString("aoYouDeviceId", ""));
        return map;
    }


    public class JsToJava {

        @JavascriptInterface
        public String getUserAgent() {
            // Same text as the user agent set in initWebView.
            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        /**
         * jsToJava   自定义弹窗
         *
         * @param message 提示内容
         */
        @JavascriptInterface
        public void alert(String message) {
            ToastUitl.showShort(message);
        }

        /**
         * jsToJava  返回
         */
        @JavascriptInterface
        public void back() {
            // Same effect as closeView below: the screen closes.
            finish();
        }

        /**
         * jsToJava  游戏详情
         */
        @JavascriptInterface
        public void game(final String gameId) {
            GameDetailActivityNew.startAction(mContext, gameId, "");
        }

        /**
         * jsToJava  新闻详情
         */
        @JavascriptInterface
        public void news(final String newID) {
            NewsDetailActivity.startAction(mContext, newID, getString(R.string.yyxwxq), "", false, false);
        }

        /**
         * jsToJava   自定义吐司
         *
         * @param result 提示内容
         */
        @JavascriptInterface
        public void showToast(String result) {
            ToastUitl.showShort(result);
        }

        /**
         * jsToJava  关闭
         */
        @JavascriptInterface
        public void closeView() {
            finish();
        }

        /**
         * jsToJava  跳转到系统或者三方应用
         *
         * @param url 跳转到系统链接
         */
        @JavascriptInterface
        public void openUrl(String url) {
            IntentUtils.openUri(WelfareActivity.this, url);
        }


        /**
         * 跳转客户端应用
         *
         * @param name 页面标识
         */
        @JavascriptInterface
        public void skipAPPView(String name) {
            // Matches name against fixed page keys, some of them login-gated. Any name that
            // matches none of them is treated as a fully qualified class name and started through
            // reflection. An unknown class raises ClassNotFoundException, which is printed, and
            // nothing opens; only that exception is caught.
            LogUtils.loge("getIsActivity name  " + name);
            try {
                if ("rechargePtb".equals(name)) {
                    //跳转H5兑换界面

                    if (DataUtil.isLogin(mContext)) {
                        PayWebActivity.startAction(mContext, 1);
                    } else {
                        startActivity(LoginDialogActivity.class);
                        // Ends early after the login dialog opens; the next step is the payment
                        // page, which needs a login.
                        return;
                    }
                } else if (name != null && name.equals("service")) {
                    // service 不做处理
                } else if (name != null && name.equals("task/novice")) {
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareActivity.this, "ClickNewTask", map);

                        Task1Activity.startAc(mContext, "novice");
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                } else if (name != null && name.equals("task/day")) {
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareActivity.this, "ClickDailyTask", map);
                        Task1Activity.startAc(mContext, "day");
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                } else if (name != null && name.equals("voucher")) {
                    if (DataUtil.isLogin(mContext)) {
                        // Opens AdWebzjViewActivity on the pay server's home/MonthCard/ page, only
                        // for logged-in users.
                        AdWebzjViewActivity.startAction(mContext, getResources().getString(R.string.pay_server) + "home/MonthCard/");
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }


                } else if (name.equals("newGame")) {//新游首发
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickIcon_NewGameFirstRelease", map);

                    startActivity(new Intent(mContext, NewGameStartActivity.class));
                } else if (name.equals("couponCore")) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickIcon_CouponCenter", map);

                    BringStockCenterActivity.startAction(mContext);
                } else if (name.equals("credit")) {
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(new Intent(mContext, PointsMallActivity.class));
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }

                } else if (name.equals("trade")) {

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickIcon_AccountTransaction", map);

                    startActivity(new Intent(mContext, HomeTradeNewActivity.class));
                } else if (name.equals("todayKaifu")) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickIcon_OpenServiceToday", map);

                    HomeKFActivity.startAction(mContext);
                } else if ("rechargeVip".equals(name)) {
                    //跳转H5兑换界面
                    if (DataUtil.isLogin(mContext)) {
                        PayWebActivity.startAction(mContext, 4);
                    } else {
                        startActivity(LoginDialogActivity.class);
                        return;
                    }
                } else if (name.contains("game?")) {
                    // Takes the text after the first '='; e.g. "game?id=55" gives "55",
                    // "game?id=55&x=1" gives "55&x", and "game?" with no '=' gives an empty id.
                    String[] split = name.split("=");
                    String id = "";
                    if (split.length > 1 && split[1] != null) {
                        id = split[1];
                    }
                    if (DataUtil.isLogin(mContext)) { //判断是否登录
                        GameDetailActivityNew.startAction(mContext, id, "");
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }

                } else if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())
                        && name.equals("com.cyberia.game.ui.manager.activity.BindPhoneActivity")) {
                    startActivity(new Intent(mContext, BindPhoneActivity.class));

                } else {
                    Class c = Class.forName(name);
                    Intent intent = new Intent(mContext, c);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * 跳转客户端应用
         *
         * @param appType 页面标识
         * @param exts    值
         */
        @JavascriptInterface
        public void skipNativeView(String appType, String exts) {

            LogUtils.loge("getIsActivity appType  " + appType + "  exts " + exts);

            LogUtils.loge("getIsActivity appType === " + appType);

            // Any appType without a case does nothing.
            switch (appType) {
                case "menuCenter":
                    // Closes this screen first, then posts the integer 4 for EventBus subscribers
                    // outside this class; "trade", "discount" and "h5" below post 5, 6 and 7 the
                    // same way.
                    finish();
                    EventBus.getDefault().post(4);

                    break;
                case "share":
                    WebViewActivity.startAction(mContext, WebViewActivity.TYPE_INVITE);
                    break;
                case "qq":
                    startActivity(QQActivity.class);
                    break;
                case "rechargeTransfer":
                    WebViewActivity.startAction(mContext, WebViewActivity.TYPE_TRANSFER);
                    break;
                case "rechargePtb":
                    //跳转H5兑换界面
                    if (DataUtil.isLogin(mContext)) {
                        PayWebActivity.startAction(mContext, 1);
                    } else {
                        startActivity(LoginDialogActivity.class);
                        return;
                    }
                    break;
                case "rechargeVip":
                    //跳转H5兑换界面
                    if (DataUtil.isLogin(mContext)) {
                        PayWebActivity.startAction(mContext, 4);
                    } else {
                        startActivity(LoginDialogActivity.class);
                        return;
                    }
                    break;
                case "game":
                    GameDetailActivityNew.startAction(mContext, exts, "");
                    break;
                case "avatar":
                    AccountSafeActivity.startAction(mContext);
                    break;
                case "ui":
                    // Every listed exts value closes this screen before the next step; an unlisted
                    // value does nothing and the screen stays.
                    switch (exts) {
                        case "trade":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "discount":
                            finish();
                            EventBus.getDefault().post(6);
                            break;
                        case "ranking":
                            finish();
                            HomeRankActivity.startAction(mContext, true, 0);
                            break;
                        case "h5":
                            finish();
                            EventBus.getDefault().post(7);
                            break;
                        case "new":
                            finish();
                            HomeRankActivity.startAction(mContext, false, 0);
                            break;
                        case "openService":
                            finish();
                            HomeKFActivity.startAction(WelfareActivity.this);
                            break;
                        case "game":
                            finish();
                            GameCenterActivity.startAction(mContext, false);
                            break;
                    }
                    break;
                case "monthly_card":
                    // Logs the monthly-card event, then starts a new WelfareActivity with the pay
                    // server's home/monthCard/ address as its url extra.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickMonthlycard", map);

                    startAction(mContext, getResources().getString(R.string.pay_server) + "home/monthCard/");
                    break;
            }
        }

        @JavascriptInterface
        public void alipayapp(String orderstring) {
            // Pays only when the Alipay app is installed; otherwise shows a toast and starts no
            // payment.
            if (DeviceUtil.checkAliPayInstalled(mContext)) {
                payTask(orderstring);
            } else {
                showShortToast(getString(R.string.yyqxazali));
            }
        }

        @JavascriptInterface
        public void tongji(String name) {
            UiUtils.onGameCoupon(name);
        }

        @JavascriptInterface
        public void ocpcPassBack(String name) {
            //百度回传
            UiUtils.onBaiduGameAddiction(name);
        }

        @JavascriptInterface
        public String getClientToken(String random, String type) {
            // Returns the MD5 of random, followed by the current time formatted with
            // dateFormatYMD3, followed by a fixed suffix; type is not used. The same random gives
            // the same token until the formatted date changes.
            return Md5Security.getMD5(random + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + "YOUR_CLIENT_TOKEN_SALT");

        }

    }


    /**
     * Turns an intent-scheme URI into an Intent, marks it browsable and clears any component so
     * the system picks the target by scheme. Any failure, whether a parse error or no app to
     * handle it, is printed and ignored.
     */
    private void startPayActivity(String url) {
        Intent intent = null;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PayTask.pay blocks until the payment ends, so it runs on a new thread, and its result string
     * goes back to handler as RQF_PAY.
     */
    private void payTask(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WelfareActivity.this);
                String result = alipay.pay(orderInfo, false);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        //退出WebActivity 时要执行清除 Cookie 操作
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();


        // The clients are detached and script is switched off before destroy, so no callback
        // reaches this finished activity during teardown.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true); // 清理WebView的缓存
        webView.destroy();
    }

    @Override
    public void getEarnGoldSuccess(EarnGoldBean earnGoldBean) {
        // Kept for the sign-link branch; a failed fetch leaves the previous value in place.
        earnGoldBeans = earnGoldBean;

    }

    @Override
    public void getEarnGoldFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.loge("requestCode  " + requestCode + " resultCode  " + resultCode);
        if (REQUEST_CODE == requestCode) {
            Log.e("lazy", "onActivityResult load");
            webView.loadUrl("javascript:window.onback()", getHeader());
        } else if (requestCode == 550) {
            webView.reload();
        }
    }

    /**
     * EventBus delivers UpdateEvent here on the main thread. Username, token and channel are
     * appended after welfareUrl's own copies, so the query holds each twice: the earlier values
     * come from the last rebuild, the later ones are current. url stays the bare welfareUrl, which
     * keeps the same-page comparison working because it only looks before '?'.
     */
    public void onEventMainThread(UpdateEvent position) {
        LogUtils.loge("getIsActivity  onResume  ");
        url = welfareUrl;
        Log.e("lazy", "onEventMainThread load");
        webView.loadUrl(url + "&username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" + DataUtil.getToken(this) + "&channel=" + DeviceUtil.getChannel(GameApplication.getAppContext()), getHeader());

    }


}
