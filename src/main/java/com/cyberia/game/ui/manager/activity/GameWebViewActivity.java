/*
 * Shows a web page from the "url" extra in a WebView with JavaScript enabled and a JsToJava object
 * exposed to page scripts under the name "maiyou". Through it, pages can show a toast, close the
 * screen, open a game or news page, or read the device user-agent string. On each navigation the
 * bridge is kept only when the new address shares its host with the starting url. onDestroy clears
 * cookies and cache and then destroys the WebView.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.Utils;

public class GameWebViewActivity extends BaseActivity {

    String url;
    WebView webView;

    public static void startAction(Context mContext,String url) {
        Intent intent = new Intent(mContext, GameWebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    public class JsToJava {

        @JavascriptInterface
        public void tongji(String name) {
        }

        @JavascriptInterface
        public String getUserAgent(){
            // This is the same string initWebView sets as the user agent, for example
            // "Android--Brand--Model", so the two should change together.
            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        @JavascriptInterface
        public void alert(String title) {
            ToastUitl.showShort(title);
        }

        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void game(final String id) {
            GameDetailActivityNew.startAction(mContext,id,"");
        }

        @JavascriptInterface
        public void ocpcPassBack(String id){
            UiUtils.onBaiduGameAddiction(id);
        }


        @JavascriptInterface
        public void news(final String newID) {

            NewsDetailActivity.startAction(mContext,newID,getString(R.string.yyxwxq),"",false,false);
        }

    }

    @Override
    public void initView() {

        webView=findViewById(R.id.webview);
        initWebView();
        // url is kept in a field because shouldOverrideUrlLoading compares every later address
        // against it. initWebView runs before the load so the settings and the bridge apply to the
        // first page.
        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initWebView() {


        WebSettings setting = webView.getSettings();

        setting.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());

        setting.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        setting.setJavaScriptEnabled(true);  //支持js
        setting.setJavaScriptCanOpenWindowsAutomatically(true);  //允许js打开窗口

        webView.addJavascriptInterface(new JsToJava(), "maiyou");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

        });


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlConection) {
                // Utils.isSameHost decides whether the next page keeps the bridge. An interface
                // added or removed here takes effect for the page that loads next, not the current
                // one.
                if (Utils.isSameHost(url, urlConection)) {
                    view.addJavascriptInterface(new JsToJava(), "maiyou");
                } else {
                    view.removeJavascriptInterface("maiyou");
                }
                view.loadUrl(urlConection);
                return super.shouldOverrideUrlLoading(view, urlConection);
            }

        });
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieManager is shared by every WebView in the app, so this clears cookies for all of
        // them, not just this page.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The clients are detached and JavaScript is switched off before destroy, which has to be
        // the last call made on the WebView.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }


}
