/*
 * Opens one H5 member-centre page in a WebView, chosen by the "type" extra or by a subclass's
 * getPageType. initView sets up the WebView, resolves the address and title through getPageUrl,
 * and loads the address with account query parameters from getUrl and device headers from
 * getHeader. The WebViewClient routes every link: weixin links go to that app, the box9917 login
 * link goes to a login screen whose result reloads the page, http(s) links load in place, and
 * anything else goes to an outside activity. The page calls back through the JsToJava bridge, and
 * onDestroy clears cookies and tears the WebView down.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 page of the member centre chosen by a page type: startAction(context, type).
 * <ul>
 * <li>1 转游中心 (rechargeTransfer, 我的 → 转游)</li>
 * <li>2 邀请好友 (share)</li>
 * <li>6 绑定微信 (task weixinBind)</li>
 * <li>7 添加微信 (task weixinAdd)</li>
 * <li>8 成长值 (H5UrlConstants.GROWTH_DRAWR)</li>
 * <li>9 福利币中心 (ActivityFuliBi)</li>
 * </ul>
 * The page gets the account (username, token) in its query and the device headers, and talks
 * back through the "maiyou" JS bridge.
 */
public class WebViewActivity extends BaseActivity {

    public static final int TYPE_TRANSFER = 1;
    public static final int TYPE_INVITE = 2;
    public static final int TYPE_WEIXIN_BIND = 6;
    public static final int TYPE_WEIXIN_ADD = 7;
    public static final int TYPE_GROWTH = 8;
    public static final int TYPE_FLB = 9;

    /**
     * Request code of the login screen; onActivityResult matches it before reloading.
     */
    private static final int REQUEST_LOGIN = 550;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Written by getPageUrl as a side effect and read by showTitle straight after.
     */
    private String title = "";

    public static void startAction(Context mContext, int type) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    /**
     * The page type; subclasses that stand for one page return it here.
     */
    protected int getPageType() {
        // A missing extra falls back to TYPE_TRANSFER.
        return getIntent().getIntExtra("type", TYPE_TRANSFER);
    }

    @Override
    public void initView() {
        progressBar.setMax(100);
        initWebView();
        // This must run before showTitle, because getPageUrl fills in title; in the other order
        // the bar would show "".
        String url = getPageUrl(getPageType());
        // The title-bar back button behaves like the back key: it walks the history first and
        // finishes only when none is left.
        showTitle(title, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // The headers passed here cover only this first request; later http(s) navigations get
        // them again in shouldOverrideUrlLoading.
        webView.loadUrl(getUrl(url), getHeader());
    }

    /**
     * Page address and title bar text of a page type. Unknown types fall back to the transfer page.
     */
    private String getPageUrl(int type) {
        String payServer = getResources().getString(R.string.pay_server);
        switch (type) {
            case TYPE_INVITE:
                title = "邀请好友";
                // Only the invite page comes from the invate_server string; the others use
                // pay_server or a constant.
                return getResources().getString(R.string.invate_server) + "pages/invite/";
            case TYPE_WEIXIN_BIND:
                title = "绑定微信";
                return payServer + "home/weixin/bind";
            case TYPE_WEIXIN_ADD:
                title = "添加微信";
                return payServer + "home/weixin/add";
            case TYPE_GROWTH:
                title = "成长值";
                return H5UrlConstants.GROWTH_DRAWR;
            case TYPE_FLB:
                title = "福利币中心";
                return payServer + "home/flb";
            case TYPE_TRANSFER:
            // Unknown types, for example 3, 4 or 5, land here and get the transfer page and title.
            default:
                title = "转游中心";
                return payServer + "home/transfer";
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Replaces the whole user agent with "Android--<brand>--<model>", the same text that
        // JsToJava.getUserAgent returns.
        settings.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Page scripts reach JsToJava as window.maiyou; only its @JavascriptInterface methods are
        // visible.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 80 the bar shows and takes the value; at 80 or more it is hidden without
                // the final value being set.
                if (progressBar != null) {
                    if (newProgress >= 80) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never loads a link on its own; http(s)
                // links are loaded by hand so that headers can be attached.
                if (url.startsWith("weixin://")) {
                    // 绑定/添加微信的页面会唤起微信
                    if (DeviceUtil.isWeixinAvilible(mContext)) {
                        startOuterActivity(url);
                    } else {
                        showShortToast(getString(R.string.yyqxazwx));
                    }
                    return true;
                } else if (url.equals("box9917://login") || url.equals("box9917:///login")) {
                    // The login screen gets isShowBindPhone "0" and answers through
                    // onActivityResult with REQUEST_LOGIN.
                    IntentUtils.startAtyForResult(WebViewActivity.this, LoginDialogActivity.class, "isShowBindPhone", "0", REQUEST_LOGIN);
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Headers carrying the token go only to the hosts in isServerUrl; every other
                    // site is loaded without them.
                    if (isServerUrl(url)) {
                        view.loadUrl(url, getHeader());
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
                // Other schemes are handed to the system; a failure is only logged.
                startOuterActivity(url);
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page reloads only when DataUtil.isLogin confirms the login; a cancelled login leaves
        // the page as it was.
        if (requestCode == REQUEST_LOGIN && DataUtil.isLogin(mContext)) {
            // The query carries the account, so a fresh login reloads the page with it.
            webView.loadUrl(getUrl(getPageUrl(getPageType())), getHeader());
        }
    }

    private void startOuterActivity(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            // The selector is cleared as well as the component, so the system resolves the target
            // from action, data and category alone; unlike the pay screen, no toast is shown on
            // failure.
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the host case-insensitively with the hosts of the pay, invite and activity server
     * strings; a link without a host returns false.
     */
    private boolean isServerUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(getResources().getString(R.string.pay_server)).getHost())
                || host.equalsIgnoreCase(Uri.parse(getResources().getString(R.string.invate_server)).getHost())
                || host.equalsIgnoreCase(Uri.parse(getResources().getString(R.string.activity_server)).getHost());
    }

    private String getUrl(String url) {
        StringBuilder stringBuilder = new StringBuilder(url);
        // A "?" starts the query; an address that already contains one gets "&", so its existing
        // parameters are kept.
        stringBuilder.append(url.contains("?") ? "&" : "?");
        stringBuilder
                .append("username=").append(DataUtil.getMemberInfo(this).getMember_name())
                .append("&token=").append(DataUtil.getToken(this))
                .append("&channel=").append(DeviceUtil.getChannel(GameApplication.getAppContext()))
                .append("&agent=").append(DeviceUtil.getChannel(GameApplication.getAppContext()))
                .append("&brand=").append(Utils.getBrand());
        return stringBuilder.toString();
    }

    /**
     * A new map is built on each call, so the token is read at call time; the reload after login
     * therefore sends the new token.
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
        return map;
    }

    /**
     * Receives the outcome of the share panel opened by JsToJava.invite; each outcome except start
     * shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUitl.showShort("分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享取消");
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removes cookies for every site in the app's WebViews. createInstance must come before
        // CookieSyncManager.getInstance, which otherwise throws.
        super.onDestroy();
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The clients are detached first so that no callbacks reach the closing activity; then
        // loading stops, the view is blanked and destroyed, and the field is nulled.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
    }

    /**
     * The WebView calls these methods on a background thread, not the main thread, so invite posts
     * its UI work with runOnUiThread.
     */
    public class JsToJava {

        @JavascriptInterface
        public String getUserAgent() {
            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        @JavascriptInterface
        public void tongji(String name) {
            // Passes the page's event name straight to UiUtils.onGameCoupon.
            UiUtils.onGameCoupon(name);
        }

        @JavascriptInterface
        public void ocpcPassBack(String name) {
            UiUtils.onBaiduGameAddiction(name);
        }

        @JavascriptInterface
        public void alert(String message) {
            ToastUitl.showShort(message);
        }

        @JavascriptInterface
        public void showToast(String message) {
            ToastUitl.showShort(message);
        }

        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Delegates the address to IntentUtils.openUri.
            IntentUtils.openUri(WebViewActivity.this, url);
        }

        @JavascriptInterface
        public void game(String gameId) {
            // Opens the game detail screen for the given id, with "" as the second argument.
            GameDetailActivityNew.startAction(mContext, gameId, "");
        }

        /**
         * 邀请好友: shares the invitation link through the share panel.
         */
        @JavascriptInterface
        public void invite(final String url, final String title, final String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The one url serves both as the thumbnail image source and as the shared
                    // link.
                    UMImage thumb = new UMImage(WebViewActivity.this, url);
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);
                    web.setThumb(thumb);
                    web.setDescription(content);
                    // The panel offers four targets, and its result goes to shareListener.
                    new ShareAction(WebViewActivity.this)
                            .withText(title)
                            .withMedia(thumb)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .open();
                }
            });
        }
    }
}
