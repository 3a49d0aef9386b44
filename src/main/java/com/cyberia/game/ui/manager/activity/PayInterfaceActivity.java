/*
 * Shows a pay channel's cashier page in a WebView and decides where each link the page opens
 * should go. initView reads the intent extras, builds the title and configures the WebView and its
 * clients, and only then loads payUrl, so the first navigation already passes through the routing
 * below. The return page closes the screen, wallet-scheme links are handed to installed apps
 * through parsed intents, and all other links load in the WebView. The back key walks the page
 * history before leaving the screen.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.util.DeviceUtil;

/**
 * The web cashier of a pay channel (SFT, DG): loads the extra "payUrl"; "payType" 1 is Alipay, 2
 * WeChat, "orderAmount" the amount shown in the title. Wallet links go to the wallet apps; when the
 * page comes back to "showUrl" (the merchant's return page) the payment has ended there and the
 * screen closes. Whether anything was paid is the server's to tell.
 */
public class PayInterfaceActivity extends BaseActivity {

    private WebView wv;
    private ProgressBar progressBar;

    /**
     * Prefix of the merchant return page; when null or empty, the close-on-return check in
     * shouldOverrideUrlLoading is skipped.
     */
    private String showUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_web;
    }

    @Override
    public void initView() {
        wv = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        Intent intent = getIntent();
        // A missing extra defaults to 1, so any value other than 2 gets the yyalipay title string.
        int payType = intent.getIntExtra("payType", 1);
        showUrl = intent.getStringExtra("showUrl");
        String orderAmount = intent.getStringExtra("orderAmount");
        // Example: payType 2 and orderAmount "30" give the yywxpay text followed by " 30元"; an
        // empty or missing amount adds nothing.
        showTitle(getString(payType == 2 ? R.string.yywxpay : R.string.yyalipay)
                + (TextUtils.isEmpty(orderAmount) ? "" : " " + orderAmount + "元"));
        progressBar.setMax(100);

        WebSettings settings = wv.getSettings();
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides once progress reaches 80 and shows again below that, for example
                // when a new navigation restarts from 0.
                progressBar.setVisibility(newProgress >= 80 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is checked first and uses startsWith, so a return address followed by a
                // query string still closes the screen.
                if (!TextUtils.isEmpty(showUrl) && url.startsWith(showUrl)) {
                    finish();
                    return true;
                }
                // Returning true stops the WebView from loading a scheme it cannot open; the link
                // goes to the wallet app instead.
                if (url.startsWith("alipays://") || url.startsWith("alipayqr://")) {
                    startPayActivity(url);
                    return true;
                }
                if (url.startsWith("weixin://")) {
                    // Without the app installed, only a toast is shown; the link is still
                    // consumed.
                    if (DeviceUtil.isWeixinAvilible(mContext)) {
                        startPayActivity(url);
                    } else {
                        showShortToast(getString(R.string.yyqxazwx));
                    }
                    return true;
                }
                // false lets the WebView load ordinary web links itself.
                return false;
            }
        });
        wv.loadUrl(intent.getStringExtra("payUrl"));
    }

    private void startPayActivity(String url) {
        try {
            // URI_INTENT_SCHEME also accepts intent: links; with the component cleared and the
            // BROWSABLE category added, the system resolves the target the way a browser link is
            // resolved.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(getString(R.string.yywndkzfyy));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While history exists the key goes back a page; otherwise the default handling leaves the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
