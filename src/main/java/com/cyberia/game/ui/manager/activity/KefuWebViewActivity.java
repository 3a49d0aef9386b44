/*
 * Shows a customer-service web page from the configured server inside a WebView and lets that page
 * call into the app through a JavaScript bridge named maiyou. Every load of a server page, the
 * first one and later same-origin navigations alike, carries the device and session headers built
 * by getHeader, while any other link is handed to IntentUtils to open outside. While the WebView
 * has history, the back key is passed to the page's own singleBack script. On destroy, cookies and
 * cache are cleared and the WebView is torn down.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.cyberia.common.base.BasezActivity;
import com.cyberia.common.baseapp.AppManager;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.UiUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class KefuWebViewActivity extends BasezActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Starts this activity with an int extra named type; kefu() below calls it with 3.
     */
    public static void startAction(Context mContext, int type) {
        Intent intent = new Intent(mContext, KefuWebViewActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }


    @Override
    public void initView() {
        progressBar.setMax(100);
        webView = findViewById(R.id.webview);
        // initWebView must run before loadUrl so the bridge and the link handling are in place for
        // the first page.
        initWebView();

        // The page sits under the same server string that isServerUrl compares against, so links
        // within it count as server links.
        String kefuUrl = getResources().getString(R.string.invate_server) + "pages/cs&faq/?center";
        webView.loadUrl(kefuUrl, getHeader());

        // Reports a BrowseCustomerCenterPage event to Umeng analytics with age, sex, level and
        // username taken from Constants.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(KefuWebViewActivity.this, "BrowseCustomerCenterPage", map);

    }




    /**
     * Builds a new map on each call, so a token or device id changed since the last load is picked
     * up. The device id is read from preferences under aoYouDeviceId and falls back to an empty
     * string.
     */
    private Map<String, String> getHeader() {
        Map<String, String> map = new HashMap<>();
        map.put("content-type", "text/html");
        map.put("agent", DeviceUtil.getChannel(this));
        map.put("device-type", "2");
        map.put("packagename", GameApplication.getAppContext().getPackageName());
        map.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        map.put("device-version", DeviceUtil.getVersion(this));
        map.put("token", DataUtil.getToken(this));
        map.put("device-id", PreferUtils.getString("aoYouDeviceId", ""));
        return map;

    }

    /**
     * A URL counts as the server's only when host and scheme match ignoring case and the ports are
     * equal. Uri.getPort returns -1 when no port is written, so a URL with an explicit port and
     * one without differ even when that port is the scheme's default. A null URL, or a server
     * string with no host or scheme, gives false.
     */
    private boolean isServerUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(getResources().getString(R.string.invate_server));
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    private void initWebView() {

        WebSettings webSettings = webView.getSettings();

        /**
         * 设置User-Agent标记
         */

        webSettings.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存，只从网络获取数据.

        //支持js
        webSettings.setJavaScriptEnabled(true);
        //允许WebView使用JavaScript打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置JS与Android交互的权限
        webView.addJavascriptInterface(new JsToJava(), "maiyou");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlConection) {
                // Same-origin links are reloaded here with the headers, because a plain navigation
                // would not send them. Returning true for every URL keeps the WebView from loading
                // any link on its own.
                if (isServerUrl(urlConection)) {
                    view.loadUrl(urlConection, getHeader());
                } else {
                    IntentUtils.openUri(KefuWebViewActivity.this, urlConection);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (progressBar != null) {
                    // The bar hides once progress reaches 80 rather than 100, and it shows again
                    // with the current value whenever a load reports less than that.
                    if (newProgress >= 80) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }
        });

    }





    @Override
    protected void onDestroy() {
        // CookieManager is shared by every WebView in the process, so this removes cookies for all
        // of them, not only for this page.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        AppManager.getAppManager().finishActivity(this);
        if (webView != null) {
            webView.stopLoading();
            // Loading about:blank before destroy halts the current page so its scripts stop
            // running.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

    }


    /**
     * Shows a short toast for the result, error or cancellation of a share started by invite; the
     * start event is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUitl.showShort("成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUitl.showShort("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUitl.showShort("取消");
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Let the page handle back navigation while it has history
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                // Calls the page's singleBack function rather than goBack, so the page decides how
                // to step back. With no history, the key falls through to the superclass.
                webView.loadUrl("javascript:maiyou.singleBack()", getHeader());
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_kefu_webview;
    }


    /**
     * Methods that page scripts call through the maiyou bridge. WebView runs them on a background
     * thread, which is why invite posts its work to the UI thread.
     */
    public class JsToJava {
        /**
         * 供js 调取源生代码
         */


        @JavascriptInterface
        public String getUserAgent(){
            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }




        // 游戏券点击事件
        @JavascriptInterface
        public void tongji(String name) {
            UiUtils.onGameCoupon(name);
        }

        // baidu渠道
        @JavascriptInterface
        public void ocpcPassBack(String name) {
            UiUtils.onBaiduGameAddiction(name);
        }


        /**
         * 测试js能点阿里安卓能否
         *
         * @param message
         */
        @JavascriptInterface
        public void alert(String message) {
            ToastUitl.showShort(message);
        }


        /**
         * 关闭
         */
        @JavascriptInterface
        public void back() {
            finish();
        }


        @JavascriptInterface
        public void kefu() {
            // Opens a new instance of this activity on top, with type 3.
            startAction(KefuWebViewActivity.this, 3);
        }


        /**
         * d打开qq联系某个号
         *
         * @param qq
         */
        @JavascriptInterface
        public void skipQQ(String qq) {
            // Opens the QQ contact only when the QQ package is installed; otherwise a toast tells
            // the user.
            if (DeviceUtil.checkApkExist(mContext, "com.tencent.mobileqq")) {
                DeviceUtil.skipQQ(mContext, qq);
            } else {
                showShortToast(getString(R.string.yybjwazqq));
            }

        }

        @JavascriptInterface
        public void openUrl(String Url) {
            IntentUtils.openUri(KefuWebViewActivity.this, Url);
        }

        //邀请好友
        @JavascriptInterface
        public void invite(final String url, final String title, final String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The same url serves as both the thumbnail image and the shared link. The
                    // share panel offers WeChat Moments, WeChat, QQ and QZone, and the outcome
                    // goes to shareListener.
                    UMImage thumb = new UMImage(KefuWebViewActivity.this, url);
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);
                    web.setThumb(thumb);
                    web.setDescription(content);
                    new ShareAction(KefuWebViewActivity.this)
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
