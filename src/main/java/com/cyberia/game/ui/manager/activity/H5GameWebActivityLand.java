/*
 * Hosts an H5 game in a landscape WebView. initView asks the server for the game's link and picks
 * either the H5 link or the intent's url based on the SDK version. It then appends user, device
 * and token query parameters and loads the result with custom request headers. The WebViewClient
 * routes each navigation: payment urls go to the Alipay or WeChat apps, box9917 scheme links open
 * in-app pages through startToGameBoxPages and startIntent, and links on the game's host reload
 * with headers. Page script calls back through the JsToJava bridge, and several bridge methods act
 * only while pageOnGameHost, set in onPageStarted, is true. Alipay order strings are paid on a
 * worker thread, and handler reports the result to the page via JavaScript.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.LoadingDialog;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.GameVersionBean;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.ui.main.activity.HomeTradeNewActivity;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.main.activity.TradeSubmitActivity;
import com.cyberia.game.ui.main.activity.TrumpetRecyclingActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.Utils;
import com.cyberia.game.xutils.x;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class H5GameWebActivityLand extends Activity {
    private static final String TAG = "PayWebActivity";
    /**
     * Message code that payTask's worker thread puts in msg.what and that handler matches to pick
     * out Alipay results.
     */
    private static final int RQF_PAY = 1000;
    private Context mContext;
    /**
     * Cleared on the first onPageStarted, so the loading dialog is shown once, for the first page
     * only; later navigations never show it.
     */
    boolean isFirst = true;
    WebView wv;
    /**
     * Full game url plus appended query parameters, built once in initView and reloaded by
     * handleAliPayUrl when the SDK does not intercept.
     */
    StringBuffer urlBuffer = new StringBuffer();
    /**
     * Host of the chosen game link, set in initView before the first load; until then isGameHost
     * returns false for every url, because equalsIgnoreCase(null) is false.
     */
    private String gameHost;
    /**
     * Written on the UI thread in onPageStarted and read by JsToJava methods, which WebView calls
     * on its own background thread; volatile makes the latest value visible there.
     */
    private volatile boolean pageOnGameHost;
    /**
     * Holds the game-link request subscription; onDestroy clears it.
     */
    private RxManager mRxManager = new RxManager();

    /**
     * Callbacks for the share panel opened by the invite bridge method; each outcome only shows a
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUitl.showShort("成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUitl.showShort("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUitl.showShort("取消");
        }
    };
    /**
     * Created on the main thread, so payTask's worker-thread messages are handled there. The
     * result is reported to the page by running getResult(1) on success or getResult(0) on
     * failure; a null result only toasts and tells the page nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RQF_PAY) {
                String msgResult = (String) msg.obj;
                if (msgResult != null) {
                    String[] templeStr = msgResult.split(";");
                    // The result is read as semicolon-separated key={value} fields, status first
                    // and info second. For example, "resultStatus={9000};memo={};result={x}"
                    // yields "9000" from between the first { and last } of field 0.
                    String resultStatus = templeStr[0].substring(templeStr[0].indexOf("{") + 1, templeStr[0].lastIndexOf("}"));
                    String resultInfo = templeStr[1].substring(templeStr[1].indexOf("{") + 1, templeStr[1].lastIndexOf("}"));
                    int p_reuslt = Integer.parseInt(resultStatus);
                    // Only status 9000 counts as success; any other parsed code takes the failure
                    // branch.
                    if (p_reuslt == 9000) {
                        //显示支付成功，回调这个方法
                        showShortToast(getString(R.string.yyzfcg));
                        //调用web的js
                        wv.loadUrl("javascript:window.MAIYOU_PAY.getResult(1)", getHeader());
                    } else {
                        //支付失败
                        showShortToast(getString(R.string.yyzfsb));
                        wv.loadUrl("javascript:window.MAIYOU_PAY.getResult(0)", getHeader());
                    }
                } else {
                    //支付失败
                    showShortToast(getString(R.string.yywfpb));
                }
            }
        }
    };

    /**
     * The url extra is the fallback game link, and gameId keys the server lookup in initView.
     */
    public static void startAction(Context mContext, String url, String gameId, int screenOrientation) {
        Intent intent = new Intent(mContext, H5GameWebActivityLand.class);
        intent.putExtra("url", url);
        intent.putExtra("screenOrientation", screenOrientation);
        intent.putExtra("gameId", gameId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);
        this.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void initView() {
        mContext = this;
        initWebView();
        // 获取游戏url
        Map<String, String> map = new HashMap<>();
        // gameId comes from startAction; the server answer decides which link is loaded.
        map.put("gameid", getIntent().getStringExtra("gameId"));
        // The response arrives in _onNext; _onError only logs, so nothing is loaded and the
        // activity stays open.
        mRxManager.addSubscription(Api.getDefault().getGameDownloadUrl(map), new RxSubscriber<BaseResponse<GameVersionBean>>(x.app(), false) {
            @Override
            protected void _onNext(BaseResponse<GameVersionBean> response) {
                if (response != null && response.data != null) {
                    String url;
                    //判断包体是否支持h5游戏
                    if (ApkUtils.isAboveV2(response.data.getNew_sdk_version())) {
                        url = response.data.getH5_link();
                    } else {
                        url = getIntent().getStringExtra("url");
                    }
                    // An empty link from either source shows a toast and closes the activity
                    // before gameHost or urlBuffer are touched.
                    if (StringUtil.isEmpty(url)) {
                        showShortToast(getString(R.string.yyyxljcc));
                        finish();
                        return;
                    }

                    MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);

                    // gameHost is recorded before loading, so that the first onPageStarted and
                    // shouldOverrideUrlLoading can recognise game pages.
                    gameHost = Uri.parse(url).getHost();
                    urlBuffer.append(url);
                    // Picks the joining character: a url already holding '?', such as play?id=3,
                    // continues with '&username=...', while one without starts the query with
                    // '?username=...'.
                    if (url.contains("?")) {
                        urlBuffer.append("&");
                    } else {
                        urlBuffer.append("?");
                    }
                    // Appends username, brand, the screen code, Android ID and token in that
                    // order, with values inserted as they are.
                    urlBuffer.append("username=" + memberInfo.getMember_name());
                    urlBuffer.append("&brand=" + Utils.getBrand());
                    //屏幕：2横屏
                    urlBuffer.append("&screen=" + 2);
                    urlBuffer.append("&osInfo=" + DataUtil.getAndroidId(x.app()));
                    urlBuffer.append("&token=" + DataUtil.getToken(x.app()));

                    // The first load uses getHeader, so it carries the same headers as the later
                    // same-host navigations.
                    wv.loadUrl(urlBuffer.toString(), getHeader());
                } else {
                    showShortToast(getString(R.string.yyyxljcc));
                    finish();
                }
            }

            @Override
            protected void _onError(String message) {
                Log.e(TAG, "_onNext: " + message);
            }
        });

    }

    /**
     * Runs from initView before any load, so the settings, bridge and clients are in place for the
     * first page.
     */
    private void initWebView() {
        wv = findViewById(R.id.webview);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setUseWideViewPort(true);
        // No cache mode: every load goes to the network.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setDefaultFontSize(15);
        wv.getSettings().setJavaScriptEnabled(true); //启用JS功能
        wv.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        wv.getSettings().setDomStorageEnabled(true);//启用DOM
        wv.getSettings().setGeolocationEnabled(true);

        String userAgent = wv.getSettings().getUserAgentString();
        // Keeps the default user agent and appends a fixed app marker after a space, so pages see
        // both.
        wv.getSettings().setUserAgentString(userAgent + " MaiyouGameBox1.0");

        // Exposes JsToJava to page script as the global object maiyou, for example
        // maiyou.showToast(text).
        wv.addJavascriptInterface(new JsToJava(), "maiyou");
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                // Any url mentioning alipay.com or the alipays and alipayqr schemes is passed to
                // the Alipay app as an intent, or a toast asks the user to install it. In both
                // cases the WebView does not load it.
                if (url.contains("alipay.com") || url.contains("alipays://") || url.contains("alipayqr://")) {
                    if (DeviceUtil.checkAliPayInstalled(mContext)) {
                        startPayActivity(url);
                    } else {
                        showShortToast(getString(R.string.yyqxazali));
                    }
                    return true;
                }
                // WeChat pay urls go to the app only when it is installed; other urls containing
                // weixin are opened with a plain ACTION_VIEW intent and no install check.
                if (url.startsWith("weixin://wap/pay?")) {
                    if (!DeviceUtil.isWeixinAvilible(mContext)) {
                        showShortToast(getString(R.string.yyqxazwx));
                        return true;
                    }
                    startPayActivity(url);
                } else if (url.contains("weixin")) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                } else if (url.equals("box9917://voucher")) {
                    BringStockCenterActivity.startAction(H5GameWebActivityLand.this);
                } else if (url.startsWith("box9917://monthCard")) {
                    // Page codes 1 to 7 are interpreted by startIntent, which receives the url's
                    // id parameter.
                    startToGameBoxPages(url, 1);
                } else if (url.startsWith("box9917://trade/submit")) {
                    //在这里去跳转到交易页面
                    startToGameBoxPages(url, 2);
                } else if (url.startsWith("box9917://recovery")) {
                    startToGameBoxPages(url, 3);
                } else if (url.startsWith("box9917://trade/detail")) {
                    startToGameBoxPages(url, 4);
                } else if (url.startsWith("box9917://superMember")) {
                    startToGameBoxPages(url, 5);
                } else if (url.startsWith("box9917://rebate")) {
                    startToGameBoxPages(url, 6);
                } else if (url.startsWith("box9917:///login")) {
                    startToGameBoxPages(url, 7);
                } else if (url.startsWith("box9917://trade")) {
                    //在这里去跳转到交易页面
                    IntentUtils.startAty(H5GameWebActivityLand.this, HomeTradeNewActivity.class, "is_have_back", true);
                } else if (url.startsWith("alipay://")) {
                    if (DeviceUtil.checkAliPayInstalled(mContext)) {
                        payTask(url);
                    } else {
                        showShortToast(getString(R.string.yyqxazali));
                    }
                    return true;
                } else if (isGameHost(url)) {
                    v.loadUrl(url, getHeader());
                } else {
                    // Any other url is loaded by the WebView without the custom headers.
                    return false;
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recomputed on every page start, so bridge checks follow the current page; after
                // navigating from the game host to another site it becomes false.
                pageOnGameHost = isGameHost(url);
                if (isFirst) {
                    LoadingDialog.showDialogForLoading((Activity) H5GameWebActivityLand.this, getString(R.string.yyzzjzz), false);
                    isFirst = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Exceptions while dismissing are only printed, so a failed cancel does not abort
                // the page callback.
                try {
                    LoadingDialog.cancelDialogForLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares hosts case-insensitively. A url without a host, such as about:blank, gives false.
     */
    private boolean isGameHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(gameHost);
    }

    /**
     * Builds a new map on every call, so token and device values are read at the moment of each
     * load; device-id falls back to "" when no preference is stored.
     */
    private Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("content-type", "text/html");
        header.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        header.put("device-type", "2");
        header.put("packagename", GameApplication.getAppContext().getPackageName());
        header.put("device-version", DeviceUtil.getPhoneModel());
        header.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        header.put("app-version", DeviceUtil.getVersion(mContext));
        header.put("token", DataUtil.getToken(mContext));
        header.put("imei", DeviceUtil.getDeviceId(GameApplication.getAppContext()));
        header.put("Referer", "http://www.sample-box.example");
        header.put("device-id", PreferUtils.getString("aoYouDeviceId", ""));
        return header;
    }

    /**
     * Lets the Alipay SDK intercept a web pay url. The result callback switches to the UI thread
     * before toasting, and success needs both a non-empty return url and code "9000".
     */
    private void handleAliPayUrl(String url) {
        final PayTask task = new PayTask(this);
        final String ex = url;
        boolean isIntercepted = task.payInterceptorWithUrl(ex, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                // 支付结果返回
                final String url = result.getReturnUrl();
                final String resultStatus = result.getResultCode();
                H5GameWebActivityLand.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(url)) {
                            if ("9000".equals(resultStatus)) {
                                //支付成功
                                showShortToast(getString(R.string.yyzfcg));
                            } else {
                                //支付失败
                                showShortToast(getString(R.string.yyzfsb));
                            }
                        } else {
                            //支付失败
                            showShortToast(getString(R.string.yyzfsb));
                        }
                    }
                });
            }
        });
        // 没有拦截时当成普通网页处理
        if (!isIntercepted) {
            // When the SDK does not intercept, the full game url with its query parameters is
            // loaded again.
            wv.loadUrl(urlBuffer.toString(), getHeader());
        }
    }

    /**
     * Parses an intent-scheme url into an Intent, adds BROWSABLE and clears any component named in
     * the url, so the system resolves the target itself. Parse errors, or no app to handle it, are
     * only printed.
     */
    private void startPayActivity(String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call starts a new thread; the result string returns to handler as an RQF_PAY message
     * and is processed on the main thread.
     */
    private void payTask(final String orderInfo) {
        // 必须异步调用
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(H5GameWebActivityLand.this);
                String result = alipay.pay(orderInfo, false);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
        payThread.start();
    }

    /**
     * Called from the logout bridge method: clears stored user data, closes this screen and opens
     * the login dialog.
     */
    public void logoutUser() {
        showShortToast(getString(R.string.yyloginfail));
        DataUtil.clearData(mContext);
        finish();
        startActivity(new Intent(mContext, LoginDialogActivity.class));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv.canGoBack()) {
                wv.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Closes the activity outright, skipping WebView history.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is cleared first, so a late game-link response cannot reach wv after it
        // is destroyed and set to null below.
        mRxManager.clear();
        if (wv != null) {
            wv.stopLoading();
            wv.loadUrl("about:blank");
            wv.destroy();
            wv = null;
        }
        finish();
    }

    //------------------------------H5调用Android暴露方法----------------------------------------------
    public class JsToJava {
        @JavascriptInterface
        public void showToast(String text) {
            showShortToast(text);
        }

        @JavascriptInterface
        public void logout() {
            // Ignored unless the current page started on the game host.
            if (!pageOnGameHost) return;
            logoutUser();
        }

        @JavascriptInterface
        public void closeView() {
            // Has no host check: any loaded page can close the activity.
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Only game-host pages may open a url in an external app via ACTION_VIEW; a url no app
            // can handle makes startActivity throw.
            if (!pageOnGameHost) return;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void tongji(String tag) {
            // Passes the tag to UiUtils.onGameCoupon with no host check.
            UiUtils.onGameCoupon(tag);
        }

        @JavascriptInterface
        public void ocpcPassBack(String tag) {
            //百度ocpc数据传递
            UiUtils.onBaiduGameAddiction(tag);
        }

        @JavascriptInterface
        public void alipayapp(final String orderstring) {
            if (!pageOnGameHost) return;
            if (DeviceUtil.checkAliPayInstalled(mContext)) {
                payTask(orderstring);
            } else {
                showShortToast(getString(R.string.yyqxazali));
            }

        }

        @JavascriptInterface
        public void invite(final String url, final String title, final String content, final String image) {
            // The share panel is built inside runOnUiThread. The image string becomes the
            // thumbnail source, the page url is shared with title and content, and results go to
            // shareListener.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UMImage thumb = new UMImage(H5GameWebActivityLand.this, image);
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setThumb(thumb);
                    web.setDescription(content);
                    new ShareAction(H5GameWebActivityLand.this).withText(title).withMedia(thumb).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .open();
                }
            });

        }

        @JavascriptInterface
        public void payresult(String result) {
        }
    }

    private void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    /**
     * 跳转具体页面
     */
    public void startToGameBoxPages(String url, int whichPage) {
        // Only the id query parameter is read; it is null when absent, and only case 4 checks for
        // that.
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("id");
        startIntent(whichPage, id);
    }

    /**
     * 页面跳转
     *
     * @param id 链接中的 id 参数
     */
    public void startIntent(int whichPage, String id) {
        // Codes come from shouldOverrideUrlLoading: 1 month card, 2 trade submit, 3 account
        // recycling, 4 trade detail, 5 super member, 6 rebate, 7 login. Any other value does
        // nothing.
        switch (whichPage) {

            case 1:
                /* 月卡页面 */
                AdWebViewActivity.startAction(mContext, mContext.getString(R.string.pay_server) + "home/MonthCard");
                break;
            case 2:
                //寄售交易
                if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    ToastUitl.showShort(getString(R.string.yyqxbdcnfb));
                    startActivity(new Intent(this, BindPhoneActivity.class));
                } else {
                    startActivity(new Intent(H5GameWebActivityLand.this, TradeSubmitActivity.class));
                }
                break;
            case 3:
                // Checked in order: a bound mobile number first, then both ID card and real name.
                // The first missing item decides which setup page opens.
                if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    ToastUitl.showShort(getString(R.string.gyqrshssj));
                    startActivity(new Intent(this, BindPhoneActivity.class));
                } else if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card()) || StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
                    ToastUitl.showShort(getString(R.string.gyqrshs));
                    startActivity(new Intent(this, IdentityCardActivity.class));
                } else {
                    //销号回收
                    startActivity(new Intent(H5GameWebActivityLand.this, TrumpetRecyclingActivity.class));
                }
                break;
            case 4:
                //交易详情页
                if (id == null) {
                    ToastUitl.showShort("id不能为空");
                    return;
                }
                TradeDetailActivity.startAction(mContext, id, "");
                break;
            case 5:
                /* 超级会员-会员特权 */
                Map<String, Object> map = new HashMap<>();
                // Sends an analytics event built from the Constants profile values, then opens
                // PayWebActivity with page code 7.
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                MobclickAgent.onEventObject(H5GameWebActivityLand.this, "ClickJoinMembership", map);//统计用户点击事件
                PayWebActivity.startAction(H5GameWebActivityLand.this, 7);
                break;
            case 6:
                startActivity(new Intent(H5GameWebActivityLand.this, FlsqAlreadyActivity.class));
                break;
            case 7:
                // Opens login and closes this activity, unlike the other cases, which leave it
                // open underneath.
                startActivity(new Intent(H5GameWebActivityLand.this, LoginDialogActivity.class));
                finish();
                break;
        }
    }
}
