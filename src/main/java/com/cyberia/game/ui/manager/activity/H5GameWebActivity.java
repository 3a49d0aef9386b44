/*
 * Hosts an H5 game in a portrait WebView and links the page to native app features. initView first
 * sets up the WebView, then asks the server for the game's link, appends the member's name, device
 * ID and token as query parameters, and loads it with custom headers. shouldOverrideUrlLoading
 * sends payment schemes to Alipay or WeChat and custom box9917 links to native screens through
 * startToGameBoxPages and startIntent. The JsToJava bridge is registered as "maiyou". Its payment,
 * URL-opening and logout calls run only while pageOnGameHost says the current page is on the
 * game's own host. Alipay payments run on a worker thread, and the result reaches the UI thread
 * through handler.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class H5GameWebActivity extends Activity {
    private static final String TAG = "PayWebActivity";
    /**
     * Message code that payTask sets on its result message so handler can tell that message apart
     * from others.
     */
    private static final int RQF_PAY = 1000;
    WebView wv;
    /**
     * Makes the loading dialog appear only on the first page start; onPageStarted sets it to false
     * after showing the dialog.
     */
    boolean isFirst = true;
    private Context mContext;
    /**
     * Holds the full launch URL with its query parameters. Only _onNext appends to it, and
     * handleAliPayUrl reloads it when Alipay does not take over a URL.
     */
    StringBuffer urlBuffer = new StringBuffer();
    /**
     * Host of the game link, set in _onNext before the first load. isGameHost compares other URLs
     * against it. While it is still null, isGameHost returns false for every URL.
     */
    private String gameHost;
    /**
     * Written in onPageStarted on the UI thread and read by JsToJava methods, which the WebView
     * calls on its own bridge thread, so it is volatile to make the latest value visible there.
     */
    private volatile boolean pageOnGameHost;
    private RxManager mRxManager = new RxManager();
    /**
     * Reports the result of a share started by JsToJava.invite as a short toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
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
    private BasePopupView show;

    /**
     * Starts this screen with the fallback game URL and the game ID as extras. initView reads both
     * extras back.
     */
    public static void startAction(Context mContext, String url, String gameId, int screenOrientation) {
        android.content.Intent intent = new android.content.Intent(mContext, H5GameWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("screenOrientation", screenOrientation);
        intent.putExtra("gameId", gameId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pay_web);
        initView();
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
        //这里是处理横竖屏切换的监听
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为横屏

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换为竖屏
        }
    }

    /**
     * mContext and the WebView must be ready before the request goes out, because _onNext uses
     * both.
     */
    public void initView() {
        mContext = this;
        initWebView();
        Map<String, String> map = new HashMap<>();
        map.put("gameid", getIntent().getStringExtra("gameId"));
        // Asks the server for the game's version data by game ID. A null response or null data
        // shows a toast and closes the screen.
        mRxManager.addSubscription(Api.getDefault().getGameDownloadUrl(map), new RxSubscriber<BaseResponse<GameVersionBean>>(x.app(), false) {
            @Override
            protected void _onNext(BaseResponse<GameVersionBean> response) {
                if (response == null || response.data == null) {
                    showShortToast(getString(R.string.yyyxljcc));
                    finish();
                    return;
                }
                String url;
                // If ApkUtils.isAboveV2 accepts the reported SDK version, the server's H5 link is
                // used. Otherwise the URL passed to startAction is used. An empty result closes
                // the screen.
                if (ApkUtils.isAboveV2(response.data.getNew_sdk_version())) {
                    url = response.data.getH5_link();
                } else {
                    url = getIntent().getStringExtra("url");
                }
                if (StringUtil.isEmpty(url)) {
                    showShortToast(getString(R.string.yyyxljcc));
                    finish();
                    return;
                }
                MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
                // Records the host before loading, so onPageStarted and isGameHost can tell game
                // pages from outside pages.
                gameHost = Uri.parse(url).getHost();
                urlBuffer.append(url);
                // Picks the right separator so the added parameters form a valid query. A link
                // ending in "?a=1" gets "&username=…", while a link with no query gets
                // "?username=…".
                if (url.contains("?")) {
                    urlBuffer.append("&");
                } else {
                    urlBuffer.append("?");
                }
                urlBuffer.append("username=" + memberInfo.getMember_name());
                urlBuffer.append("&brand=" + Utils.getBrand());
                urlBuffer.append("&screen=1");
                urlBuffer.append("&osInfo=" + DataUtil.getAndroidId(x.app()));
                urlBuffer.append("&token=" + DataUtil.getToken(x.app()));
                Log.e("webview url", url);
                // The first load carries both the query parameters and the headers from getHeader.
                wv.loadUrl(urlBuffer.toString(), getHeader());
            }

            @Override
            protected void _onError(String message) {
                Log.e(TAG, "_onNext: " + message);
            }
        });

    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        wv = findViewById(R.id.webview);
        // Sets up one-column layout, fit-to-screen viewport, no cache, JavaScript, DOM storage and
        // geolocation. The page needs JavaScript and DOM storage for the bridge and the game.
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setUseWideViewPort(true);//调整到适合webview大小
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        wv.getSettings().setLoadWithOverviewMode(true);//缩放到屏幕的大小
        wv.getSettings().setDefaultFontSize(15);
        wv.getSettings().setJavaScriptEnabled(true);

        wv.getSettings().setLoadsImagesAutomatically(true);
        //设置是否可用本地缓存
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setGeolocationEnabled(true);
        String ua = wv.getSettings().getUserAgentString();
        // Adds a fixed marker to the user agent so the page can detect that it runs inside the
        // app.
        wv.getSettings().setUserAgentString(ua + " MaiyouGameBox1.0");
        // Exposes JsToJava to page scripts as window.maiyou.
        wv.addJavascriptInterface(new JsToJava(), "maiyou");
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlConection) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + urlConection);
                if (urlConection.contains("alipay.com") || urlConection.contains("alipays://") || urlConection.contains("alipayqr://")) {
                    if (DeviceUtil.checkAliPayInstalled(mContext)) {
                        startPayActivity(urlConection);
                    } else {
                        showShortToast(getString(R.string.yyqxazali));
                    }
                    return true;
                } else if (urlConection.startsWith("weixin://wap/pay?")) {
                    if (DeviceUtil.isWeixinAvilible(mContext)) {
                        startPayActivity(urlConection);
                    } else {
                        showShortToast(getString(R.string.yyqxazwx));
                        return true;
                    }
                } else if (urlConection.contains("weixin")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlConection)));
                } else if (urlConection.equals("box9917://voucher")) {
                    BringStockCenterActivity.startAction(H5GameWebActivity.this);
                } else if (urlConection.startsWith("box9917://monthCard")) {
                    startToGameBoxPages(urlConection, 1);
                } else if (urlConection.startsWith("box9917://trade/submit")) {
                    startToGameBoxPages(urlConection, 2);
                } else if (urlConection.startsWith("box9917://recovery")) {
                    startToGameBoxPages(urlConection, 3);
                } else if (urlConection.startsWith("box9917://trade/detail")) {
                    startToGameBoxPages(urlConection, 4);
                } else if (urlConection.startsWith("box9917://superMember")) {
                    startToGameBoxPages(urlConection, 5);
                } else if (urlConection.startsWith("box9917://rebate")) {
                    startToGameBoxPages(urlConection, 6);
                } else if (urlConection.startsWith("box9917:///login")) {
                    startToGameBoxPages(urlConection, 7);
                } else if (urlConection.startsWith("box9917://trade")) {
                    IntentUtils.startAty(H5GameWebActivity.this, HomeTradeNewActivity.class, "is_have_back", true);
                }else if (urlConection.startsWith("alipay://")) {
                    if (DeviceUtil.checkAliPayInstalled(mContext)) {
                        payTask(urlConection);
                    } else {
                        showShortToast(getString(R.string.yyqxazali));
                    }
                    return true;
                } else {
                    // Only URLs on the game host get the headers from getHeader, including the
                    // token. Other URLs load with none.
                    if (isGameHost(urlConection)) {
                        view.loadUrl(urlConection, getHeader());
                    } else {
                        view.loadUrl(urlConection);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Updates the host gate at every navigation start, so bridge calls made from an
                // outside page are refused.
                pageOnGameHost = isGameHost(url);
                if (isFirst) {
                    LoadingDialog.showDialogForLoading(H5GameWebActivity.this, getString(R.string.yyzzjzz), false);
                    isFirst = false;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                try {
                    // Runs after every page finish. The try block keeps an exception from the
                    // dialog from escaping the WebView callback.
                    LoadingDialog.cancelDialogForLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Compares hosts without regard to case. A URL with no host, such as "about:blank", gives
     * false.
     */
    private boolean isGameHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(gameHost);
    }

    /**
     * Built fresh on each call, so the current token and stored device ID are read at load time.
     * Values come from DeviceUtil, DataUtil and PreferUtils; "device-type" is always "2".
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
        header.put("Referer", "http://www.gamebox.example");
        header.put("device-id", PreferUtils.getString("aoYouDeviceId", ""));
        return header;
    }

    private void handleAliPayUrl(String urlConection) {
        PayTask task = new PayTask(this);
        // Alipay's interceptor decides whether the URL is a payment it can handle. Its callback
        // may run off the UI thread, so the toast is posted with runOnUiThread. Success needs both
        // a return URL and result code "9000".
        boolean isIntercepted = task.payInterceptorWithUrl(urlConection, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                final String url = result.getReturnUrl();
                final String resultStatus = result.getResultCode();
                // resultCode 为“9000”代表支付成功
                H5GameWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(url)) {
                            if ("9000".equals(resultStatus)) {
                                showShortToast(getString(R.string.yyzfcg));
                            } else {
                                showShortToast(getString(R.string.yyzfsb));
                            }
                        } else {
                            showShortToast(getString(R.string.yyzfsb));
                        }
                    }
                });
            }
        });
        // If Alipay does not take the URL, the game page is reloaded from urlBuffer with headers.
        if (!isIntercepted) {
            wv.loadUrl(urlBuffer.toString(), getHeader());
        }
    }

    /**
     * Parses the URL as an intent URI, limits it to browsable targets and clears any named
     * component, so the system chooses the handling app. Parse or launch errors are caught and
     * only printed.
     */
    private void startPayActivity(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PayTask.pay blocks until the payment ends, so it runs on a new thread. The result is handed
     * to handler, which runs on the main thread where this Activity was built.
     */
    private void payTask(String orderInfo) {
        final String payInfo = orderInfo;
        // 必须异步调用
        Thread payThread = new Thread(new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(H5GameWebActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, false);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        });
        payThread.start();
    }

    /**
     * 支付宝支付完成后的回调，解析 resultStatus，9000 为支付成功，并通知页面支付结果
     */
    private Handler handler = new Handler() {
        // Expects a string of ';'-separated parts, with the status in braces in the first part and
        // the result in braces in the second. For "resultStatus={9000};memo={};result={x}", the
        // text between the first '{' and last '}' of part one is "9000", which parses to 9000 and
        // counts as success.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    String resultInfo = (String) msg.obj;
                    if (resultInfo != null) {
                        String[] res = resultInfo.split(";");

                        String resultStatus = res[0].substring(res[0].indexOf("{") + 1, res[0].lastIndexOf("}"));
                        String result = res[1].substring(res[1].indexOf("{") + 1, res[1].lastIndexOf("}"));
                        if (Integer.parseInt(resultStatus) == 9000) {
                            showShortToast(getString(R.string.yyzfcg));
                            // Reports the outcome back to the page through
                            // window.MAIYOU_PAY.getResult: 1 on success, 0 otherwise. A null
                            // result only shows a toast, and the page is not told.
                            wv.loadUrl("javascript:window.MAIYOU_PAY.getResult(1)", getHeader());
                        } else {
                            showShortToast(getString(R.string.yyzfsb));
                            wv.loadUrl("javascript:window.MAIYOU_PAY.getResult(0)", getHeader());
                        }
                    } else {
                        showShortToast(getString(R.string.yywfpb));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Methods page scripts call as window.maiyou.*. Of these, only openUrl, alipayapp and logout
     * check pageOnGameHost first; the rest run for any page.
     */
    public class JsToJava {
        @JavascriptInterface
        public void openUrl(String url) {
            if (!pageOnGameHost) return;
            IntentUtils.openUri(H5GameWebActivity.this, url);
        }

        @JavascriptInterface
        public void showToast(String message) {
            H5GameWebActivity.this.showShortToast(message);
        }

        @JavascriptInterface
        public void tongji(String name) {
            UiUtils.onGameCoupon(name);
        }

        @JavascriptInterface
        public void alipayapp(String orderInfo) {
            if (!pageOnGameHost) return;
            if (DeviceUtil.checkAliPayInstalled(mContext)) {
                payTask(orderInfo);
            } else {
                showShortToast(getString(R.string.yyqxazali));
            }
        }

        @JavascriptInterface
        public void ocpcPassBack(String name) {
            UiUtils.onBaiduGameAddiction(name);
        }

        @JavascriptInterface
        public void payresult(String result) {
        }

        @JavascriptInterface
        public void invite(final String url, final String title, final String content, final String imgurl) {
            // JS 回调不在主线程，分享面板需在主线程打开
            H5GameWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UMImage thumb = new UMImage(H5GameWebActivity.this, url);
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setThumb(thumb);  //缩略图
                    web.setDescription(content);//描述
                    new ShareAction(H5GameWebActivity.this).withText(title)
                            .withMedia(thumb)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .open();
                }
            });
        }

        @JavascriptInterface
        public void logout() {
            if (!pageOnGameHost) return;
            logoutUser();
        }

        @JavascriptInterface
        public void closeView() {
            H5GameWebActivity.this.finish();
        }
    }


    /**
     * Clears the stored member data, closes this screen and opens the login dialog. It is reached
     * only through the gated bridge call.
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
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions held by mRxManager, including the download-URL request, before
        // the WebView is torn down.
        mRxManager.clear();
        if (wv != null) {
            wv.stopLoading();
            // Stops loading, then loads a blank page and destroys the WebView. Setting the field
            // to null makes later null checks on wv fail safely.
            wv.loadUrl("about:blank");
            wv.destroy();
            wv = null;
        }
        finish();
    }

    private void showShortToast(String msg) {
        ToastUitl.showShort(msg);
    }


    public void startToGameBoxPages(String urlConection, int type) {
        Uri uri = Uri.parse(urlConection);
        String id = uri.getQueryParameter("id");
        startIntent(type, id);
    }

    /**
     * @param type 1-购买月卡，2-交易，3-回收，4-交易详情，5-超级会员，6-返利，7-登录
     */
    public void startIntent(int type, String id) {
        // Only type 4 uses id. Unknown types do nothing.
        switch (type) {
            case 1:
                // Opens the month-card page, built as the pay_server base string plus
                // "home/MonthCard".
                AdWebViewActivity.startAction(mContext, mContext.getString(R.string.pay_server) + "home/MonthCard");
                break;
            case 7:
                // Finishes after starting login, so this game screen is not left under the login
                // dialog.
                startActivity(new Intent(H5GameWebActivity.this, LoginDialogActivity.class));
                finish();
                break;
            case 2:
                // Trade submission needs a bound mobile number. Without one, the user is sent to
                // BindPhoneActivity.
                if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    ToastUitl.showShort(getString(R.string.yyqxbdcnfb));
                    startActivity(new Intent(H5GameWebActivity.this, BindPhoneActivity.class));
                } else {
                    startActivity(new Intent(H5GameWebActivity.this, TradeSubmitActivity.class));
                }
                break;
            case 3:
                // Recycling needs a bound mobile number first, then both an identity card number
                // and a real name. Each missing item sends the user to the screen that collects
                // it.
                if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                    ToastUitl.showShort(getString(R.string.gyqrshssj));
                    startActivity(new Intent(H5GameWebActivity.this, BindPhoneActivity.class));
                } else {
                    if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card()) || StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
                        ToastUitl.showShort(getString(R.string.gyqrshs));
                        startActivity(new Intent(H5GameWebActivity.this, IdentityCardActivity.class));
                    } else {
                        startActivity(new Intent(H5GameWebActivity.this, TrumpetRecyclingActivity.class));
                    }
                }
                break;
            case 4:
                if (id == null) {
                    ToastUitl.showShort("id不能为空");
                } else {
                    TradeDetailActivity.startAction(mContext, id, "");
                }
                break;
            case 5:
                // Logs a "ClickJoinMembership" analytics event with the age, sex, level and
                // username from Constants, then opens PayWebActivity with mode 7.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("age1", String.valueOf(Constants.age));
                hashMap.put("sex", Constants.sex);
                hashMap.put("level", Constants.level);
                hashMap.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "ClickJoinMembership", hashMap);
                PayWebActivity.startAction(mContext, 7);
                break;
            case 6:
                startActivity(new Intent(H5GameWebActivity.this, FlsqAlreadyActivity.class));
                break;
            default:
                break;
        }
    }
}
