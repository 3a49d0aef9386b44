/*
 * Hosts one WebView for promotional and account pages, picking the page and whether to send
 * identity headers from the "url", "type" and "title" extras set by the startAction overloads.
 * initView configures the WebView through initWebView and then loads the page. The WebViewClient
 * intercepts link navigations: payment schemes go to external apps or the Alipay SDK, box9917
 * routes open native screens, and web links are reloaded into the WebView. The JsToJava bridge,
 * registered as "maiyou", is added or removed on each intercepted navigation and each back step
 * according to isTrustedHost. Screens launched with request code 550 report to onActivityResult,
 * which either reloads the page or relaunches the activity with fresh username and token query
 * values.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.RefreshHomeNewBieWelfareEvent;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.Utils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//广告页
public class AdWebViewActivity extends BaseActivity {

    /**
     * Looked up by id in initView rather than bound like progressBar, so it stays null until
     * initView runs; every lifecycle callback here expects it to be set.
     */
    WebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Starting page URL. initView may replace it with a built URL for the "nulls" and "nulls2"
     * values, and isTrustedHost compares hosts against it, so its host decides which later pages
     * get the bridge and headers.
     */
    String url = "";
    /**
     * Title given to showTitle in initView; it stays empty unless the type or title extra sets it,
     * and onReceivedTitle later replaces the shown title with the page's own.
     */
    String tetle = "";
    /**
     * Message what code for the Handler message that carries an Alipay result string back from a
     * background pay thread.
     */
    private static final int RQF_PAY = 1000;

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    boolean isBack = false;

    /**
     * The three overloads differ only in which extras they set; initView and onActivityResult read
     * "url", "type" and "title" back from the launching intent, and a missing extra reads as null.
     */
    public static void startAction(Context mContext, String url) {
        Intent intent = new Intent(mContext, AdWebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }


    public static void startAction(Context mContext, String url, String type) {
        Intent intent = new Intent(mContext, AdWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    public static void startAction(Context mContext, String url, String type, String title) {
        Intent intent = new Intent(mContext, AdWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the page's window.onenter() each time the activity resumes, for every type except
        // "小号赎回".
        if (!"小号赎回".equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl("javascript:window.onenter()", getHeader());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + requestCode + "     " + resultCode);
        // 550 is the request code for the login, welfare, phone-binding, account-safety and
        // real-name screens started from shouldOverrideUrlLoading; any result other than 1003 just
        // reloads the current page.
        if (requestCode == 550) {
            // For the "nulls" entry the activity closes when DataUtil.getActivity2Thumb is empty;
            // the same check repeats for request 1002 and in onEventMainThread.
            if ("nulls".equals(getIntent().getStringExtra("url"))) {
                if (StringUtil.isEmpty(DataUtil.getActivity2Thumb(this)))
                    finish();
            }
            // 1003 relaunches the activity so that a new instance builds its URL with current
            // credentials; each branch starts the replacement before finishing this one.
            if (resultCode == 1003) {
                // When back=1 was requested and the new-user flag is 0, the activity closes
                // instead of relaunching.
                if (isBack && SPUtils.getSharedIntData(mContext, "sp_key_user_info_is_new_user") == 0) {
                    finish();
                } else {
                    // The sentinel values are passed on unchanged because the new instance's
                    // initView builds the real URL and credentials itself.
                    if ("nulls".equals(getIntent().getStringExtra("url"))) {
                        startAction(mContext, "nulls");
                        finish();
                    } else if ("nulls2".equals(getIntent().getStringExtra("url"))) {
                        startAction(mContext, "nulls2");
                        finish();
                    } else {
                        // A URL without a query is relaunched as is, since every type branch in
                        // initView then runs it through getUrl, which appends the fresh username
                        // and token.
                        if (getIntent().getStringExtra("url").indexOf("?") < 0) {
                            startAction(mContext, getIntent().getStringExtra("url"), getIntent().getStringExtra("type"), getIntent().getStringExtra("title"));
                            finish();
                        } else {
                            Uri uri = Uri.parse(getIntent().getStringExtra("url"));
                            Uri.Builder builder = uri.buildUpon();
                            builder.clearQuery();

                            for (String key : uri.getQueryParameterNames()) {
                                if (!key.equals("username") && !key.equals("token")) {
                                    builder.appendQueryParameter(key, uri.getQueryParameter(key));
                                }
                            }
                            builder.appendQueryParameter("username", DataUtil.getUsername2(this));
                            builder.appendQueryParameter("token", DataUtil.getToken(this));
                            String url = builder.build().toString();
                            Log.e(TAG, "onActivityResult: " + requestCode + "     " + resultCode + "    " + url);
                            startAction(mContext, url, getIntent().getStringExtra("type"), getIntent().getStringExtra("title"));
                            finish();
                        }
                    }
                }
            } else {
                webView.reload();
            }
        } else if (requestCode == 1002) {
            // 1002 is the login started from the credit route and the bridge; unlike 550 it never
            // reloads or relaunches.
            if ("nulls".equals(getIntent().getStringExtra("url"))) {
                if (StringUtil.isEmpty(DataUtil.getActivity2Thumb(this)))
                    finish();
            }
        }
    }

    @Override
    public void initView() {
        // Registered first so RefreshHomeNewBieWelfareEvent can reach onEventMainThread; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
        // initWebView has to run before any loadUrl below so the clients, settings and bridge
        // apply to the first page.
        webView = findViewById(R.id.webview);
        initWebView();

        // Matches the 0 to 100 range that WebChromeClient reports.
        progressBar.setMax(100);
        // The "nulls2" and "nulls" url values are checked before the type extra. Both replace url
        // with DataUtil.getActivity2Url; "nulls" also adds username and token itself, so getUrl
        // then continues the query with "&".
        if ("nulls2".equals(url)) {
            url = DataUtil.getActivity2Url(this);
            webView.loadUrl(getUrl(url), getHeader());
        } else if ("nulls".equals(url)) {
            url = DataUtil.getActivity2Url(this) + "?username=" + DataUtil.getMemberInfo(this).getMember_name() + "&token=" + DataUtil.getToken(this);
            webView.loadUrl(getUrl(url), getHeader());
        } else if ("小号赎回".equals(getIntent().getStringExtra("type"))) {
            Log.e(TAG, "小号赎回: " + getUrl(url));
            webView.loadUrl(getUrl(url));
        } else if ("隐私政策".equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(getUrl(url), getHeader());
        } else if ("免责声明".equals(getIntent().getStringExtra("type"))) {
            tetle = "免责声明";
            webView.loadUrl(getUrl(url), getHeader());
        } else if ("证照信息".equals(getIntent().getStringExtra("type"))) {
            tetle = "证照信息";
            webView.loadUrl(getUrl(url), getHeader());
        } else if ("outer_web".equals(getIntent().getStringExtra("type"))) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                tetle = getIntent().getStringExtra("title");
            }
            webView.loadUrl(getUrl(url), getHeader());
        } else if ("新人".equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(getUrl(url));
        } else if ("每日签到".equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(getUrl(url));
        } else {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                tetle = getIntent().getStringExtra("title");
            }
            if (url.indexOf("?") > 0) {
                webView.loadUrl(url);
            } else
                webView.loadUrl(getUrl(url));
        }
        // Title-bar back steps through WebView history with goBackWithBridge and closes the
        // activity once no history is left; onReceivedTitle installs the same listener again.
        showTitle(tetle, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (webView.canGoBack()) {
                    goBackWithBridge();
                } else {
                    finish();
                }
            }
        });
    }


    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Replaces the whole user agent string rather than extending it; JsToJava.getUserAgent
        // returns the same value to pages.
        settings.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        // Every load skips the HTTP cache and fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Downloads leave the WebView entirely and are handed to MyDownLoadListener.
        webView.setDownloadListener(new MyDownLoadListener(this));

        // The bridge is attached for the first page without a host check; later navigations and
        // back steps add or remove it through isTrustedHost.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // The bar hides at 80 rather than 100, so the end of a load shows no bar;
                    // below 80 it shows the value, e.g. 45 fills 45 of the 100 set in initView.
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
                // The page's document title replaces the initial one except for the "免责声明" and
                // "有奖试玩" types, which keep fixed titles.
                String showTitle = "免责声明".equals(getIntent().getStringExtra("type")) ? "免责声明" : title;
                showTitle = "有奖试玩".equals(getIntent().getStringExtra("type")) ? "有奖试玩" : showTitle;
                showTitle(showTitle, new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (webView.canGoBack()) {
                            goBackWithBridge();
                        } else {
                            finish();
                        }
                    }
                });
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlConection) {
                Log.e("lazy", urlConection);
                // Alipay web and app-scheme links go to startPayActivity, which finishes this
                // activity once an app accepts the intent.
                if (urlConection.contains("alipay.com") || urlConection.contains("alipays://") || urlConection.contains("alipayqr://")) {
                    startPayActivity(urlConection);
                    return true;
                } else if (urlConection.contains("alipay://alipayclient/")) {
                    // This scheme carries its order as JSON in the query and is paid in-process
                    // through the Alipay SDK instead of an external intent.
                    startAlipaySDK(urlConection);
                } else if (urlConection.startsWith("weixin://wap/pay?")) {
                    // Without WeChat installed the activity closes and a toast is shown; with it
                    // the link goes to an external app like the Alipay links.
                    if (!DeviceUtil.isWeixinAvilible(mContext)) {
                        finish();
                        showShortToast(getString(R.string.yyqxazwx));
                        return true;
                    } else {
                        startPayActivity(urlConection);
                    }
                } else if (urlConection.startsWith("weixin://")) {
                    if (!DeviceUtil.isWeixinAvilible(mContext)) {
                        finish();
                        showShortToast(getString(R.string.yyqxazwx));
                        return true;
                    } else {
                        startPayActivity(urlConection);
                    }
                } else if (urlConection.equals("box9917://login")) {
                    // The three login forms differ only in slash count and the back flag; each
                    // opens LoginDialogActivity with request 550 so onActivityResult can relaunch
                    // or reload.
                    IntentUtils.startAtyForResult(AdWebViewActivity.this, LoginDialogActivity.class, "isShowBindPhone", "0", 550);
                } else if (urlConection.equals("box9917:///login")) {
                    IntentUtils.startAtyForResult(AdWebViewActivity.this, LoginDialogActivity.class, "isShowBindPhone", "0", 550);
                } else if (urlConection.equals("box9917:///login?back=1")) {
                    isBack = true;
                    IntentUtils.startAtyForResult(AdWebViewActivity.this, LoginDialogActivity.class, "isShowBindPhone", "0", 550);
                } else if (urlConection.equals("box9917://screen-welfare")) {
                    IntentUtils.startAtyForResult(AdWebViewActivity.this, WelfareActivity.class, 550);
                } else if (urlConection.contains("user/phone")) {
                    if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                        IntentUtils.startAtyForResult(AdWebViewActivity.this, BindPhoneActivity.class, 550);
                    } else {
                        IntentUtils.startAtyForResult(AdWebViewActivity.this, AccountSafeActivity.class, 550);
                    }
                } else if (urlConection.contains("user/realname")) {
                    IntentUtils.startAtyForResult(AdWebViewActivity.this, IdentityCardActivity.class, 550);
                } else if (urlConection.contains("box9917://home/monthCard/buy")) {
                    // Opens a new instance of this activity on pay_server's month-card page and
                    // closes the current one.
                    startAction(mContext, getResources().getString(R.string.pay_server) + "home/monthCard/");
                    finish();
                } else if (urlConection.contains("credit")) {
                    // Logged-in users go to the points mall with request 1001, which
                    // onActivityResult has no branch for; others log in with 1002.
                    if (DataUtil.isLogin(mContext)) {
                        Intent intent = new Intent(mContext, PointsMallActivity.class);
                        startActivityForResult(intent, 1001);
                    } else {
                        startActivityForResult(new Intent(mContext, LoginDialogActivity.class), 1002);
                    }
                } else if (urlConection.contains("box9917:///game?")) {
                    // Drops the first 20 characters and splits the rest on "&": the first piece is
                    // passed as the game id, and any further piece sets isDownload to true.
                    String[] strings = urlConection.substring(20).split("&");
                    Intent intents = new Intent(mContext, GameDetailActivityNew.class);
                    intents.putExtra("maiyou_gameid", strings[0]);//跳转游戏详情
                    intents.putExtra("type", "11");//跳转游戏详情
                    intents.putExtra("isDownload", strings.length > 1);//自动下载
                    mContext.startActivity(intents);
                } else if (isTrustedHost(urlConection)) {
                    view.addJavascriptInterface(new JsToJava(), "maiyou");
                    view.loadUrl(urlConection, getHeader());
                } else {
                    view.removeJavascriptInterface("maiyou");
                    view.loadUrl(urlConection);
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
     * greenrobot EventBus picks this method by name and calls it on the main thread; it applies
     * the same close rule as onActivityResult for the "nulls" entry.
     */
    public void onEventMainThread(RefreshHomeNewBieWelfareEvent event) {
        if ("nulls".equals(getIntent().getStringExtra("url"))) {
            if (StringUtil.isEmpty(DataUtil.getActivity2Thumb(this)))
                finish();
        }
    }

    /**
     * Compares hosts case-insensitively and ignores scheme and port, so http and https pages on
     * the same host both match. Targets with no host, such as about:blank or javascript: URLs,
     * return false.
     */
    private boolean isTrustedHost(String target) {
        String host = Uri.parse(target).getHost();
        if (host == null) return false;
        return host.equalsIgnoreCase(Uri.parse(url).getHost())
                || host.equalsIgnoreCase(Uri.parse(getResources().getString(R.string.pay_server)).getHost());
    }

    private void goBackWithBridge() {
        // Looks at the entry just before the current one; getItemAtIndex returns null for an
        // out-of-range index, which removes the bridge. Callers check canGoBack first.
        WebBackForwardList list = webView.copyBackForwardList();
        WebHistoryItem item = list.getItemAtIndex(list.getCurrentIndex() - 1);
        if (item != null && isTrustedHost(item.getUrl())) {
            webView.addJavascriptInterface(new JsToJava(), "maiyou");
        } else {
            webView.removeJavascriptInterface("maiyou");
        }
        // The bridge is set before goBack so the restored page loads with the matching interface.
        webView.goBack();
    }

    /**
     * Built fresh on each call so token and device values match the moment of the load; it goes
     * with some initView loads, onResume's script call and trusted-host navigations.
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
        map.put("device-id", PreferUtils.getString("aoYouDeviceId", ""));
        map.put("Referer", "http://www.gamebox.example");
        return map;
    }

    private void startPayActivity(String url) {
        try {
            // URI_INTENT_SCHEME also parses intent: URLs; adding CATEGORY_BROWSABLE and clearing
            // component and selector limit the target to activities that accept browsable links
            // for that data.
            Intent intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
            // Finishing happens only after startActivity succeeds; if parsing or starting throws,
            // the trace is printed and the page stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAlipaySDK(String url) {
        // The query is the text after the first "?" up to any second one; split drops trailing
        // empty strings, so a URL ending in "?" has length 1 and shows the failure toast. The
        // query is URL-decoded and parsed as JSON whose dataString field holds the order; a
        // malformed query lands in the catch and only prints.
        String[] split = url.split("\\?");
        if (split.length > 1) {
            try {
                String query = split[1];
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.showToast("调用失败");
                } else {
                    String decode = URLDecoder.decode(query, "UTF-8");
                    JSONObject object = new JSONObject(decode);
                    String dataString = object.getString("dataString");
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread
                    // and its result is posted to handler.
                    Runnable payRunnable = () -> {
                        // 构造支付订单参数信息
                        PayTask alipay = new PayTask(AdWebViewActivity.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(dataString, true);

                        Message msg = new Message();
                        msg.what = RQF_PAY;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast("调用失败");
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main looper and handleMessage can show toasts and finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RQF_PAY) {
                String result = (String) msg.obj;
                if (result != null) {
                    // The result is split on ";" and the status is the text between the first "{"
                    // and last "}" of the first part: for resultStatus={9000};memo={};result={...}
                    // it parses to 9000, the one value treated as success. Any other status shows
                    // the failure toast, a null result shows a third toast, and every path
                    // finishes the activity.
                    String[] resultInfo = result.split(";");
                    String resultStatusStr = resultInfo[0];
                    String resultStatusTmp = resultStatusStr.substring(resultStatusStr.indexOf("{") + 1, resultStatusStr.lastIndexOf("}"));
                    int resultStatus = Integer.parseInt(resultStatusTmp);
                    String successMessage = resultInfo[1].substring(resultInfo[1].indexOf("{") + 1, resultInfo[1].lastIndexOf("}"));
                    if (resultStatus == 9000) {
                        // 支付成功处理
                        showShortToast(getString(R.string.yyzfcg));
                        finish();
                    } else {
                        // 支付失败提示
                        showShortToast(getString(R.string.yyzfsb));
                        finish();
                    }
                } else {
                    showShortToast(getString(R.string.yywfpb));
                    finish();
                }
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    private void payTask(final String orderInfo) {
        // Same flow as startAlipaySDK, used for orders from the page's alipayapp call, but passes
        // false so the SDK shows no loading indicator.
        new Thread(new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AdWebViewActivity.this);
                String result = alipay.pay(orderInfo, false);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }

        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. Cookies are cleared through the process-wide
        // CookieManager, so every WebView in the app loses them; CookieSyncManager.createInstance
        // must precede getInstance.
        EventBus.getDefault().unregister(this);
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaching the clients and disabling JavaScript stop page callbacks and bridge calls into
        // the finishing activity.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on key-up steps through history when possible and consumes the event; otherwise the
        // activity finishes and the event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                goBackWithBridge();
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

    /**
     * 下载监听
     */
    public class MyDownLoadListener implements DownloadListener {

        /**
         * Context used to start the viewer; initWebView passes this activity.
         */
        private Context mContext;

        public MyDownLoadListener(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Each download URL is handed to whatever app handles ACTION_VIEW for it; user agent,
            // disposition, MIME type and length are not used.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }

    public class JsToJava {

        @JavascriptInterface
        public String getUserAgent() {
            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        @JavascriptInterface
        public void tongji(final String name) {
            // Passes the page's string straight to a UiUtils helper; ocpcPassBack does the same
            // with another helper.
            UiUtils.onGameCoupon(name);
        }

        @JavascriptInterface
        public void ocpcPassBack(final String name) {
            UiUtils.onBaiduGameAddiction(name);
        }

        @JavascriptInterface
        public void alert(final String test) {
            ToastUitl.showShort(test);
        }

        @JavascriptInterface
        public void back() {
            // back and closeView both just finish the activity.
            finish();
        }

        @JavascriptInterface
        public void game(final String gameId) {
            // Same extras as the "game" case of skipNativeView: an empty name and type "0".
            Intent intent = new Intent(mContext, GameDetailActivityNew.class);
            intent.putExtra("gameId", gameId);
            intent.putExtra("gameName", "");//初始化游戏名称，防止空
            intent.putExtra("type", "0");//获取游戏详情
            mContext.startActivity(intent);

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
            IntentUtils.openUri(AdWebViewActivity.this, url);
        }

        /**
         * Named targets come first: rechargePtb and rechargeVip open PayWebActivity with codes 1
         * and 4 after login, and credit opens the points mall. Any other string is loaded with
         * Class.forName and started as an activity, and an unknown name just prints
         * ClassNotFoundException. The phone-binding class name takes the explicit branch only when
         * a mobile number is stored; otherwise it goes through reflection too.
         */
        @JavascriptInterface
        public void skipAPPView(final String viewClassName) {
            try {
                if ("rechargePtb".equals(viewClassName)) {
                    if (DataUtil.isLogin(mContext))
                        PayWebActivity.startAction(mContext, 1);
                    else
                        startActivityForResult(LoginDialogActivity.class, 1002);
                } else if ("rechargeVip".equals(viewClassName)) {
                    if (DataUtil.isLogin(mContext))
                        PayWebActivity.startAction(mContext, 4);
                    else
                        startActivityForResult(LoginDialogActivity.class, 1002);
                } else if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile()) && viewClassName.equals("com.cyberia.game.ui.manager.activity.BindPhoneActivity")) {
                    startActivity(new Intent(mContext, BindPhoneActivity.class));
                } else if (viewClassName.equals("credit")) {
                    if (DataUtil.isLogin(mContext))
                        startActivity(new Intent(mContext, PointsMallActivity.class));
                    else
                        startActivityForResult(LoginDialogActivity.class, 1002);
                } else {
                    Class<?> clazz = Class.forName(viewClassName);
                    Intent intent = new Intent(mContext, clazz);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void skipNativeView(final String nativeCode, final String nameExt) {
            // Codes and "ui" names that match no case are ignored.
            switch (nativeCode) {
                case "game"://跳转游戏详情
                    Intent intent = new Intent(mContext, GameDetailActivityNew.class);
                    intent.putExtra("gameId", nameExt);
                    intent.putExtra("gameName", "");//初始化游戏名称，防止空
                    intent.putExtra("type", "0");//获取游戏详情
                    mContext.startActivity(intent);
                    break;
                case "share":
                    WebViewActivity.startAction(mContext, WebViewActivity.TYPE_INVITE);
                    break;
                case "qq":
                    startActivity(QQActivity.class);
                    break;
                case "rechargePtb"://充值钱包
                    if (DataUtil.isLogin(mContext))
                        PayWebActivity.startAction(mContext, 1);
                    else
                        startActivityForResult(LoginDialogActivity.class, 1002);
                    break;
                case "monthly_card"://月卡购买
                    // Logs a ClickMonthlycard analytics event with the Constants profile values,
                    // then opens the month-card page in a new instance without closing this one.
                    Map<String, Object> mapMonthlyCard = new HashMap<>();
                    mapMonthlyCard.put("age1", String.valueOf(Constants.age));
                    mapMonthlyCard.put("sex", Constants.sex);
                    mapMonthlyCard.put("level", Constants.level);
                    mapMonthlyCard.put("username", Constants.username);
                    MobclickAgent.onEventObject(mContext, "ClickMonthlycard", mapMonthlyCard);
                    startAction(mContext, getResources().getString(R.string.pay_server) + "home/monthCard/");
                    break;
                case "rechargeVip":
                    if (DataUtil.isLogin(mContext))
                        PayWebActivity.startAction(mContext, 4);
                    else
                        startActivityForResult(LoginDialogActivity.class, 1002);
                    break;
                case "rechargeTransfer":
                    WebViewActivity.startAction(mContext, WebViewActivity.TYPE_TRANSFER);
                    break;
                case "menuCenter"://游戏大厅
                    // menuCenter and the trade, discount and h5 ui targets finish this page and
                    // post a bare Integer on EventBus: 4 here, then 5, 6 and 7.
                    finish();
                    EventBus.getDefault().post(4);
                    break;
                case "avatar":
                    AccountSafeActivity.startAction(mContext);
                    break;
                case "ui"://页面
                    // Every ui target finishes this page first; the ones that do not post an
                    // Integer start their screens directly.
                    switch (nameExt) {
                        case "trade"://页面
                            finish();
                            EventBus.getDefault().post(5);
                            break;
                        case "game"://页面
                            finish();
                            GameCenterActivity.startAction(mContext, false);
                            break;
                        case "ranking"://页面
                            finish();
                            HomeRankActivity.startAction(mContext, true, 0);
                            break;
                        case "new"://页面
                            finish();
                            HomeRankActivity.startAction(mContext, false, 0);
                            break;
                        case "discount"://页面
                            finish();
                            EventBus.getDefault().post(6);
                            break;
                        case "h5"://页面
                            finish();
                            EventBus.getDefault().post(7);
                            break;
                        case "openService"://开服
                            finish();
                            HomeKFActivity.startAction(AdWebViewActivity.this);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void alipayapp(String appInfo) {
            // The result of payTask comes back through handler, which finishes the activity;
            // without Alipay installed only a toast is shown.
            boolean installed = DeviceUtil.checkAliPayInstalled(mContext);
            if (installed)
                payTask(appInfo);
            else {
                showShortToast(getString(R.string.yyqxazali));
            }
        }

        @JavascriptInterface
        public String getClientToken(String gameId, String version) {
            String key = "CLIENT_TOKEN_SALT";
            // Returns the MD5 of gameId, the current time formatted with TimeUtil.dateFormatYMD3
            // and the fixed key, joined in that order, so the value changes whenever the formatted
            // time does.
            return Md5Security.getMD5(gameId
                    + TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis())
                    + key);
        }

        /**
         * 在标题栏右侧显示按钮
         *
         * @param flag 按钮代号  myReceived:我的领取
         *             superMemberRule:规则
         */
        @JavascriptInterface
        public void operatingButton(String flag) {
            // Both buttons are built on the UI thread; a tap loads a pay_server page through
            // getUrl and hides the button. When signed out, myReceived opens login with 1002
            // instead and keeps the button.
            switch (flag) {
                case "myReceived":
                    Log.e(TAG, "operatingButton: myReceived");
                    runOnUiThread(() -> {
                        showRightTitleView(true, "我的领取", Color.parseColor("#f04a60"), v -> {
                            //我的领取
                            if (DataUtil.isLogin(mContext)) {
                                webView.loadUrl(getUrl(getResources().getString(R.string.pay_server) + "home/welfare648/received"));
                                showRightTitleView(false);
                            } else {
                                startActivityForResult(LoginDialogActivity.class, 1002);
                            }
                        });
                    });
                    break;
                case "superMemberRule":
                    Log.e(TAG, "operatingButton: superMemberRule");
                    runOnUiThread(() -> {
                        showRightTitleView(true, "规则", v -> {
                            webView.loadUrl(getUrl(getResources().getString(R.string.pay_server) + "home/SuperMember/rules"));
                            showRightTitleView(false);
                        });
                    });
                    break;
                default:
                    break;
            }
        }
    }

    private String getUrl(String url) {
        StringBuilder stringBuilder = new StringBuilder(url);
        if (url.contains("?")) {
            stringBuilder.append("&");
        } else {
            stringBuilder.append("?");
        }
        stringBuilder
                .append("username=").append(DataUtil.getMemberInfo(this).getMember_name())
                .append("&token=").append(DataUtil.getToken(this))
                .append("&channel=").append(DeviceUtil.getChannel(GameApplication.getAppContext()))
                .append("&agent=").append(DeviceUtil.getChannel(GameApplication.getAppContext()))
                .append("&uuid=").append(PreferUtils.getString("baidu_bd_vid", ""))
                .append("&bd_vid=").append(PreferUtils.getString("baidu_bd_vid", ""))
                .append("&brand=").append(Utils.getBrand())
                .append("&kid=").append(DataUtil.getAndroidId(this));
        return stringBuilder.toString();
    }
}
