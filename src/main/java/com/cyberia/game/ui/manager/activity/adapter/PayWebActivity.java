/*
 * Shows a pay-center web page in a WebView and links it to native screens and payment apps. The
 * "viewType" extra picks the page and title, and the member name, token and brand are added to the
 * query. Every managed load sends the getHeader map. The WebViewClient hands payment-scheme links
 * to outside apps, turns two custom-scheme links into login or EventBus actions, and keeps
 * pay-center and trade-host links in the view with headers. Page scripts call JsToJava as "maiyou"
 * to show toasts, open native screens, run an Alipay PayTask on a worker thread (answered through
 * the Handler) or log out. The EventBus registration in initView and the WebView are both released
 * in onDestroy.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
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
import com.cyberia.game.util.Utils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付中心
 * <ul>
 * <li>可用于微信支付与支付宝支付</li>
 * </ul>
 */
public class PayWebActivity extends BaseActivity {

    /**
     * Tag used by the Log.e calls in the URL override, the bridge and the Alipay hand-off.
     */
    private static final String TAG = "PayWebActivity";

    @BindView(R.id.webview)
    WebView wv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Base pay-center address read from R.string.pay_server in createWebViewLoad. Until then it is
     * empty, so isPayCenterUrl would get a null pay host and match only trade-host URLs.
     */
    private String PAY_CENTER_URL = "";

    /**
     * Message "what" that payTask sets on the Alipay result and the handler switches on.
     */
    private static final int RQF_PAY = 1000;

    boolean isFirst = true;
    /**
     * 页面传入的类型
     */
    private int viewType = 1;

    /**
     * Holds the full start URL, token included, built once in createWebViewLoad so
     * onEventMainThread can reload the same address later.
     */
    StringBuffer urlBuffer;

    /**
     * 跳转webview页面
     */
    public static void startAction(Context mContext, int viewType) {
        // Only the overload below supplies the tradeId that types 3 and 5 concatenate into their
        // URLs.
        Intent intent = new Intent(mContext, PayWebActivity.class);
        intent.putExtra("viewType", viewType);
        mContext.startActivity(intent);
    }

    /**
     * 跳转webview页面
     */
    public static void startAction(Context mContext, int viewType, String tradeId) {
        // Used for the trade pages (types 3 and 5), whose URLs embed tradeId as given.
        Intent intent = new Intent(mContext, PayWebActivity.class);
        intent.putExtra("viewType", viewType);
        intent.putExtra("tradeId", tradeId);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The layout must hold the webview and progress_bar ids that the @BindView fields read.
        return R.layout.activity_pay_web;
    }

    @Override
    public void initView() {
        // Matches the 0–100 range that WebChromeClient.onProgressChanged reports.
        progressBar.setMax(100);
        // Registered before the first load so a posted Integer 1000 can trigger a reload. Paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        createWebViewLoad();
    }

    /**
     * 创建一个webview 在创建连接
     */
    private void createWebViewLoad() {
        // Must be read before initWebView installs the client, because isPayCenterUrl compares
        // hosts against this value.
        PAY_CENTER_URL = getResources().getString(R.string.pay_server);

        initWebView();

        urlBuffer = new StringBuffer();
        // A missing extra falls back to 1, the recharge page.
        viewType = getIntent().getIntExtra("viewType", 1);
        // Types 5, 6 and unknown values keep an empty title until onReceivedTitle replaces it with
        // the page's own title.
        String title ="";
        switch (viewType) {
            case 1:
                title = getString(R.string.yychzx);
                // Analytics event carrying the profile fields held in Constants, sent only when
                // the recharge page opens.
                Map<String,Object> map = new HashMap();
                map.put("PlatformCoinViewAppear", "PlatformCoinViewAppear");
                map.put("age1",String.valueOf(Constants.age));
                map.put("sex",Constants.sex);
                map.put("level",Constants.level);
                map.put("username",Constants.username);
                MobclickAgent.onEventObject(PayWebActivity.this,"PlatformCoinViewAppear", map);
                break;
            case 2:
                title = getString(R.string.yyrwzx);
                break;
            case 3:
                title = getString(R.string.yygmsp);
                break;
            case 4:
                title = getString(R.string.yyhyzx);
                Map<String,Object> map4=new HashMap();
                map4.put("age1",String.valueOf(Constants.age));
                map4.put("sex",Constants.sex);
                map4.put("level",Constants.level);
                map4.put("username",Constants.username);
                MobclickAgent.onEventObject(PayWebActivity.this,"MemberCenterViewAppear", map4);
                break;
            case 6:
                break;
            case 7:
                title = "超级会员";
                break;

            default:
                break;
        }
        // The back arrow steps through WebView history first and closes the activity only when
        // there is none.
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
        if (viewType == 2) {
            // Only the task page gets the right-hand button, which opens the coin record list.
            showRightBtn(getString(R.string.yyls), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    startActivity(GoldCoinsListActivity.class);
                }
            });
        }

        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        // Each base ends in '?' or '&' so that "username=" appended below joins cleanly. For
        // example, type 5 with tradeId "42" gives PAY_CENTER_URL +
        // "home/trade?type=2&id=42&username=…". Types outside 1–7 add no base at all.
        if (viewType == 1) {//充值
            urlBuffer.append(PAY_CENTER_URL + "home/recharge?");
        } else if (viewType == 2) {//任务
            urlBuffer.append(PAY_CENTER_URL + "home/task?");
        } else if (viewType == 3) {//交易主号
            String tradeId = getIntent().getStringExtra("tradeId");
            // The tradeId is placed directly after H5UrlConstants.TRADE_BUY, so that constant has
            // to end where the id belongs.
            urlBuffer.append(H5UrlConstants.TRADE_BUY + tradeId + "&bottomsafe=20&");
        } else if (viewType == 4) {//vip
            urlBuffer.append(PAY_CENTER_URL + "home/vip?version=2.5&");
        } else if (viewType == 5) {//交易小号
            urlBuffer.append(PAY_CENTER_URL + "home/trade?type=2&");
            String tradeId = getIntent().getStringExtra("tradeId");
            urlBuffer.append("id=" + tradeId + "&");
        } else if (viewType == 6) {//新会员
            urlBuffer.append(PAY_CENTER_URL + "home/NewVip?");
        } else if (viewType == 7) {//超级会员
            urlBuffer.append(PAY_CENTER_URL + "home/SuperMember?");
        }
        // Username, token and brand are added in this order, so "&token=" always exists for the
        // log cut that follows.
        urlBuffer.append("username=" + memberInfo.getMember_name());
        urlBuffer.append("&token=" + DataUtil.getToken(mContext));
        urlBuffer.append("&brand=" + Utils.getBrand());
        // token 不写入日志
        LogUtils.loge(urlBuffer.substring(0, urlBuffer.indexOf("&token=")));
        // The headers also carry the token; getHeader builds a fresh map for each load.
        wv.loadUrl(urlBuffer.toString(), getHeader());
    }

    /**
     * EventBus delivers any posted Integer here on the main thread. Only 1000 reloads the start
     * URL with fresh headers, so the 4 and 5 posted elsewhere in this class are ignored.
     */
    public void onEventMainThread(Integer position) {
        if (position == 1000) {
            wv.loadUrl(urlBuffer.toString(), getHeader());
        }
    }

    /**
     * 初始化 webview
     */
    private void initWebView() {
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setDefaultFontSize(15);
        // JavaScript is required for the page scripts and for calls into the JsToJava bridge.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setGeolocationEnabled(true);
        // Exposes the @JavascriptInterface methods of JsToJava to page scripts under the name
        // "maiyou". Among them, only skipAPPView checks the current page's host before acting.
        // Removed again in onDestroy.
        wv.addJavascriptInterface(new JsToJava(), "maiyou");


        wv.setWebChromeClient(new WebChromeClient() {

            // The bar hides at 80 rather than 100. Progress 45 shows the bar at 45, while 80 hides
            // it even though the page is still loading.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //如果进度条存在
                if (null != progressBar) {
                    //进度大于80
                    if (newProgress >= 80) {
                        //进度条加载进度完成时，隐藏进度条
                        progressBar.setVisibility(View.GONE);
                    } else {
                        //进度未到80%时，显示进度条
                        progressBar.setVisibility(View.VISIBLE);
                        //跟新进度
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each page title reported by the WebView overwrites the type-based title set in
                // createWebViewLoad.
                showTitle(title);
                super.onReceivedTitle(view, title);
            }
        });


        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlConection) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + urlConection);
                //支付宝链接交给外部应用处理
                if (urlConection.contains("alipay.com") || urlConection.contains("alipays://") || urlConection.contains("alipayqr://")) {
                    // The trade purchase page (type 3) stays open after handing off to the payment
                    // app. Every other type closes through startPayActivity.
                    if (viewType == 3) {
                        startPayActivity2(urlConection);
                    } else {
                        startPayActivity(urlConection);
                    }
                    // Returning true stops the WebView from trying to load the payment scheme
                    // itself.
                    return true;
                }
                // 判断微信是否安装
                if (urlConection.startsWith("weixin://wap/pay?")) {
                    // If WeChat is not installed, the page closes and shows a toast instead of
                    // attempting the hand-off.
                    if (!DeviceUtil.isWeixinAvilible(mContext)) {
                        finish();
                        showShortToast(getString(R.string.yyqxazwx));
                    } else {
                        if (viewType == 3) {
                            startPayActivity2(urlConection);
                        } else {
                            startPayActivity(urlConection);
                        }
                    }
                    return true;
                } else if (urlConection.equals("box9917:///login")) {//跳转登录
                    // Opens login with request code 550. onActivityResult reopens this screen as
                    // type 7 when the result is 1003.
                    IntentUtils.startAtyForResult(PayWebActivity.this, LoginDialogActivity.class, "isShowBindPhone", "0", 550);
                } else if (urlConection.startsWith("box9917:///screen-trade")) {//筛选
                    // Posts an empty ScreenTradeEvent for any subscriber; the WebView itself does
                    // not navigate.
                    EventBus.getDefault().post(new ScreenTradeEvent());
                } else if (isPayCenterUrl(urlConection)) {
                    // Reloading by hand attaches getHeader's headers, which a normal in-view
                    // navigation would not send.
                    view.loadUrl(urlConection, getHeader());
                    return true;
                } else {
                    // Any other host loads inside the WebView with no custom headers.
                    return false;
                }

                // Reached only from the login and screen-trade branches, which consume the link
                // without loading it.
                return true;
            }

            /**
             * 开始加载网页调用
             *
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Exact string match, so the same page with a query or fragment sends no analytics
                // event.
                if (url.equals("http://sys.paycenter.example/home/vip/summary.html")) {
                    Map<String,Object> map2=new HashMap<>();
                    map2.put("age1",String.valueOf(Constants.age));
                    map2.put("sex",Constants.sex);
                    map2.put("level",Constants.level);
                    map2.put("username",Constants.username);
                    MobclickAgent.onEventObject(PayWebActivity.this,"ClickMemberDescription", map2);
                }

            }
        });
    }

    private boolean isPayCenterUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String payHost = Uri.parse(PAY_CENTER_URL).getHost();
        String tradeHost = Uri.parse(H5UrlConstants.TRADE_BUY).getHost();
        return host.equalsIgnoreCase(payHost) || host.equalsIgnoreCase(tradeHost);
    }

    /**
     * Rebuilt on every call so the token and device values reflect the current stored state.
     */
    private Map<String, String> getHeader() {
        Map map = new HashMap<>();
        map.put("content-type", "text/html");    //content-type
        map.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));      //渠道号
        map.put("device-type", "2");          //设备类型    1ios 2android
        map.put("packagename", GameApplication.getAppContext().getPackageName());   //包名
        map.put("device-version", DeviceUtil.getPhoneModel());  //设备型号
        map.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel()); //设备名称
        map.put("app-version", DeviceUtil.getVersion(mContext));     //应用内部版本号
        map.put("token", DataUtil.getToken(mContext));           //token
        // Falls back to an empty string when no device id has been stored under that key.
        map.put("device-id", PreferUtils.getString("aoYouDeviceId", ""));    //设备号
        map.put("Referer", "http://www.paycenter.example");
        return map;
    }

    /**
     * 暴露给js的调用类
     */
    public class JsToJava {
        /**
         * Bridge methods run on a WebView background thread, not the UI thread, which is why some
         * of them post their work with runOnUiThread.
         */
        @JavascriptInterface
        public void showToast(String result) {
            showLongToast(result);
        }

        @JavascriptInterface
        public void tongji(String name) {
            // Forwards the name the page supplies to the UiUtils statistics hook without checking
            // it.
            UiUtils.onGameCoupon(name);
        }

        @JavascriptInterface
        public void ocpcPassBack(String name) {
            UiUtils.onBaiduGameAddiction(name);
        }

        @JavascriptInterface
        public void operatingButton(String name) {
            // Only "superMemberRule" is handled; every other name is ignored.
            switch (name) {
                case "superMemberRule":
                    Log.e(TAG, "operatingButton: superMemberRule");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRightTitleView(true, "规则", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Loads the rules page without getHeader's headers, then hides
                                    // the button so it appears again only when the page asks for
                                    // it.
                                    wv.loadUrl(getResources().getString(R.string.pay_server) + "home/SuperMember/rules");
                                    showRightTitleView(false);
                                }
                            });
                        }
                    });
                    break;
            }
        }

        /**
         * js 调用客户端退出账号，并且返回到登录界面
         */
        @JavascriptInterface
        public void logout() {
            // Runs the same cleanup as a failed login: toast, clear stored data, close, open
            // login.
            logoutUser();
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            IntentUtils.openUri(PayWebActivity.this, url);
        }

        @JavascriptInterface
        public void alipayapp(String orderstring) {
            Log.e(TAG, "shouldOverrideUrlLoading: " + orderstring);
            // Hands the order string to payTask, which runs the Alipay call off this thread.
            payTask(orderstring);
        }

        @JavascriptInterface
        public void skipAPPView(final String name) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // wv is null after onDestroy. Checking the current page's host means only
                    // pay-center or trade pages can start native activities this way.
                    String currentUrl = wv == null ? null : wv.getUrl();
                    if (currentUrl == null || !isPayCenterUrl(currentUrl)) {
                        return;
                    }
                    try {
                        // With a mobile number already on file and BindPhoneActivity as the
                        // target, the screen starts through the BaseActivity class helper. Any
                        // other name is resolved by reflection, and a name that matches no class
                        // is only printed.
                        if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile()) && name.equals("com.cyberia.game.ui.manager.activity.BindPhoneActivity")) {
                            startActivity(BindPhoneActivity.class);
                        } else {
                            Class clazz = Class.forName(name);
                            Intent intent = new Intent(mContext, clazz);
                            PayWebActivity.this.startActivity(intent);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void skipNativeView(String appType, String obj) {
            // The page chooses a native target by appType; values not listed do nothing.
            switch (appType) {
                case "avatar"://编辑资料
                    AccountSafeActivity.startAction(mContext);
                    break;
                case "monthly_card"://月卡
                    Map<String,Object> map=new HashMap<>();
                    map.put("age1",String.valueOf(Constants.age));
                    map.put("sex",Constants.sex);
                    map.put("level",Constants.level);
                    map.put("username",Constants.username);
                    MobclickAgent.onEventObject(PayWebActivity.this,"ClickMonthlycard", map);
                    // The month-card URL is built from the same pay_server resource as
                    // PAY_CENTER_URL.
                    AdWebViewActivity.startAction(mContext, getResources().getString(R.string.pay_server) + "home/monthCard/");
                    break;
                case "designationUI"://跳转指定页面
                    // Each target closes this page first. "h5", "discount" and "trade" all post
                    // Integer 5 on EventBus; onEventMainThread here ignores it because only 1000
                    // triggers a reload.
                    switch ((String) obj) {

                        case "new":
                            finish();
                            HomeRankActivity.startAction(mContext, false, 0);
                            break;
                        case "ranking":
                            finish();
                            HomeRankActivity.startAction(mContext, true, 0);
                            break;
                        case "h5":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "discount":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "trade":
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "game"://游戏中心
                            finish();
                            GameCenterActivity.startAction(mContext, false);
                            break;
                        case "openService":
                            finish();
                            HomeKFActivity.startAction(PayWebActivity.this);
                            break;
                    }
                    break;
                case "rechargeTransfer"://充值顶部切换
                    WebViewActivity.startAction(mContext, WebViewActivity.TYPE_TRANSFER);
                    break;
                case "share"://分享
                    WebViewActivity.startAction(mContext, WebViewActivity.TYPE_INVITE);
                    break;
                case "game"://游戏详情
                    // For "game", obj is taken as the game id and passed with an empty second
                    // argument.
                    String gameId = (String) obj;
                    //跳转游戏详情
                    GameDetailActivityNew.startAction(mContext,gameId,"");
                    break;
                case "menuCenter"://菜单中心
                    finish();
                    // Closes the page and posts Integer 4 for other subscribers.
                    EventBus.getDefault().post(4);
                    break;
            }
        }

        @JavascriptInterface
        public void payresult(String result) {
        }


        @JavascriptInterface
        public String getClientToken(String random, String type) {//random是随机字符串

            // The token is the MD5 of random + timestamp (formatted with dateFormatYMD3) + a fixed
            // suffix. The verifier must apply the same format and suffix, and the value changes
            // whenever the formatted time changes.
            String timestamp = TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis());
            return Md5Security.getMD5(random + timestamp + "CLIENT_TOKEN_SALT_PLACEHOLDER");
        }
    }

    /**
     * Marker event with no fields, posted when the page asks for the trade filter.
     */
    public static class ScreenTradeEvent {

    }

    /**
     * 跳转外部支付应用并关闭页面
     */
    private void startPayActivity(String url) {
        try {
            // URI_INTENT_SCHEME parses both "intent:" URLs and plain schemes. Adding BROWSABLE and
            // clearing the component leaves resolution to apps that accept browsable links.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            // Runs only after startActivity succeeds. A parse failure or a missing app is printed
            // and the page stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转外部支付应用
     */
    private void startPayActivity2(String url) {
        try {
            // Same hand-off as startPayActivity, but leaves the page open; used for type 3.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created with the activity, so it handles messages on the main thread and can show toasts for
     * the result sent from payTask's worker thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY: {

                    if (msg.obj != null) {
                        String obj = (String) msg.obj;

                        // The result is split on ';' and the text between the braces of each part
                        // is used. "resultStatus={9000};memo={}" gives 9000 and shows the success
                        // toast; any other code shows nothing.
                        String[] split = obj.split(";");

                        int substring = Integer.parseInt(split[0].substring(split[0].indexOf("{") + 1, split[0].lastIndexOf("}")));
                        String substringmemo = split[1].substring(split[1].indexOf("{") + 1, split[1].lastIndexOf("}"));
                        if (substring == 9000) {
                            showShortToast(getString(R.string.yyzfcg));
                        }

                    } else {
                        // A null result shows a different toast.
                        showShortToast(getString(R.string.yywfpb));
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.pay blocks until the payment flow returns, so it runs on a new thread instead of the
     * bridge or UI thread.
     */
    private void payTask(final String orderInfo) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayWebActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, false);
                // The result string goes back through handler, which processes it on the main
                // thread.
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 退出登录清除登录信息
     */
    public void logoutUser() {
        // Clears stored login data before opening login, so the login screen starts from a
        // logged-out state.
        showShortToast(getString(R.string.yyloginfail));
        DataUtil.clearData(mContext);
        finish();
        startActivity(LoginDialogActivity.class);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back walks WebView history first. With no history it finishes, and the event still
        // reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv.canGoBack()) {
                wv.goBack();
                return true;
            }
            finish();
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
        // Unregistered first so a late 1000 event cannot reload a WebView that is being destroyed.
        EventBus.getDefault().unregister(this);
        if (wv != null) {
            wv.stopLoading();
            // Loading about:blank stops the page's scripts, and removing "maiyou" means nothing
            // can call the bridge during destroy. Nulling wv is what lets skipAPPView detect this
            // state.
            wv.loadUrl("about:blank");
            wv.removeJavascriptInterface("maiyou");
            wv.destroy();
            wv = null;
        }
        super.onDestroy();


        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 550 is the login request from the URL override. Result 1003 logs an analytics event,
        // reopens the screen as type 7 and closes this one.
        if (requestCode == 550) {
            if (resultCode == 1003) {
                Map<String,Object> map3=new HashMap<>();
                map3.put("age1",String.valueOf(Constants.age));
                map3.put("sex",Constants.sex);
                map3.put("level",Constants.level);
                map3.put("username",Constants.username);
                MobclickAgent.onEventObject(PayWebActivity.this,"ClickJoinMembership", map3);
                startAction(mContext, 7);
                finish();
            }
        } else if (requestCode == 1002) {
            // For request 1002, the page closes only when the launching intent's "url" extra is
            // exactly "nulls" and DataUtil holds no activity thumbnail.
            if ("nulls".equals(getIntent().getStringExtra("url"))) {
                if (StringUtil.isEmpty(DataUtil.getActivity2Thumb(this))) {
                    finish();
                }
            }
        }
    }


}
