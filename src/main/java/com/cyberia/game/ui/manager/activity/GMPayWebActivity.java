/*
 * initView loads the pay-centre "home/gm" page, with the sub-account extras, member name, token
 * and brand in the query and the device headers from getHeader. shouldOverrideUrlLoading splits
 * navigation: wallet links leave for external apps, pay-centre hosts reload in the WebView with
 * the headers, and any other address loads normally. The page calls back through the "maiyou"
 * bridge. alipayapp runs PayTask on a worker thread, and its result reaches the main-thread
 * handler as an RQF_PAY message. onDestroy drops queued messages and tears down the WebView.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * GM 充值: the pay-centre page that recharges one sub-account (小号) of a game through the game's
 * GM channel. Opened with the extras "Xh_username", "cp_game_id", "cp_channel_id" and
 * "maiyou_gameid", which go into the page query with the account. Payment runs as on the other
 * pay pages: Alipay/WeChat links go to the wallet apps, the JS bridge's alipayapp(order) runs the
 * Alipay SDK and the SDK's own result is shown.
 */
public class GMPayWebActivity extends BaseActivity {

    /**
     * The what code of the message from payTask to handler; handler ignores every other code.
     */
    private static final int RQF_PAY = 1000;

    @BindView(R.id.webview)
    WebView wv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Base address from R.string.pay_server. It is also the host that isPayCenterUrl compares
     * against.
     */
    private String payCenterUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_web;
    }

    @Override
    public void initView() {
        progressBar.setMax(100);
        payCenterUrl = getResources().getString(R.string.pay_server);
        initWebView();
        // The title's back arrow walks the page history first and finishes the activity only when
        // none is left. onKeyUp does the same for the back key.
        showTitle("GM充值", new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            }
        });
        // stringExtra turns each missing extra into an empty value, so every parameter is always
        // present in the query.
        Uri.Builder builder = Uri.parse(payCenterUrl + "home/gm").buildUpon()
                .appendQueryParameter("xh_username", stringExtra("Xh_username"))
                .appendQueryParameter("cp_game_id", stringExtra("cp_game_id"))
                .appendQueryParameter("cp_channel_id", stringExtra("cp_channel_id"))
                .appendQueryParameter("maiyou_gameid", stringExtra("maiyou_gameid"))
                .appendQueryParameter("username", DataUtil.getMemberInfo(mContext).getMember_name())
                .appendQueryParameter("token", DataUtil.getToken(mContext))
                .appendQueryParameter("brand", Utils.getBrand());
        wv.loadUrl(builder.build().toString(), getHeader());
    }

    private String stringExtra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    private void initWebView() {
        WebSettings settings = wv.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        // Nothing is served from cache, so every load and reload asks the server and shows the
        // current recharge state.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Exposed to the page's scripts under the name "maiyou". onDestroy removes it before the
        // WebView is destroyed.
        wv.addJavascriptInterface(new JsToJava(), "maiyou");

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (null != progressBar) {
                    // The bar hides from 80 percent on. At 50 it shows half full; at 85 it is gone
                    // while the page finishes.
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
                // Once a page reports its own title, that title replaces "GM充值".
                showTitle(title);
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 支付宝、微信支付链接交给外部应用处理
                if (url.contains("alipay.com") || url.contains("alipays://") || url.contains("alipayqr://")) {
                    // Returning true keeps the WebView from trying to load the wallet link itself.
                    startPayActivity(url);
                    return true;
                }
                if (url.startsWith("weixin://")) {
                    // Without WeChat, the link is dropped with a toast. The method still returns
                    // true, so the WebView does not try to load the weixin scheme.
                    if (!DeviceUtil.isWeixinAvilible(mContext)) {
                        showShortToast(getString(R.string.yyqxazwx));
                    } else {
                        startPayActivity(url);
                    }
                    return true;
                }
                // Pay-centre links are loaded here so they carry the getHeader headers. A load
                // left to the WebView would send none of them.
                if (isPayCenterUrl(url)) {
                    view.loadUrl(url, getHeader());
                    return true;
                }
                // false lets the WebView load any other address itself, without the custom
                // headers.
                return false;
            }
        });
    }

    private boolean isPayCenterUrl(String url) {
        // Hosts are compared ignoring case. A link whose host differs only in capitals matches;
        // another subdomain does not.
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(payCenterUrl).getHost());
    }

    /**
     * Rebuilt on each call, so the token is read fresh for every load. device-id comes from the
     * "aoYouDeviceId" preference and is empty when unset.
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
     * Hands a wallet link to the app that handles it (the page stays open for the result).
     */
    private void startPayActivity(String url) {
        try {
            // URI_INTENT_SCHEME parses intent: links as well as plain scheme links. The BROWSABLE
            // category limits the target to apps that accept browser links. Clearing the component
            // drops any component named in the link, so the system picks the app from the action
            // and data.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so the toasts and the reload run on the UI thread even though the
     * result comes from the worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != RQF_PAY) {
                return;
            }
            // The Alipay SDK result reads "resultStatus={9000};memo={...};result={...}".
            String result = (String) msg.obj;
            if (result == null) {
                showShortToast(getString(R.string.yywfpb));
                return;
            }
            // Only the part before the first ";" is read. For "resultStatus={9000};memo={}" that
            // part is "resultStatus={9000}", and the text between its first "{" and last "}" is
            // 9000, which counts as success. Any other code, or a part without braces, counts as
            // failure.
            String status = result.split(";")[0];
            if (status.contains("{") && status.contains("}")
                    && "9000".equals(status.substring(status.indexOf("{") + 1, status.lastIndexOf("}")))) {
                showShortToast(getString(R.string.yyzfcg));
                // The page shows the recharge record from the server.
                if (wv != null) {
                    wv.reload();
                }
            } else {
                showShortToast(getString(R.string.yyzfsb));
            }
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result string
     * returns through handler.
     */
    private void payTask(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(GMPayWebActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * The WebView calls these methods on its own JavaScript thread, not on the main thread.
     */
    public class JsToJava {
        @JavascriptInterface
        public void showToast(String result) {
            showShortToast(result);
        }

        @JavascriptInterface
        public void closeView() {
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            IntentUtils.openUri(GMPayWebActivity.this, url);
        }

        @JavascriptInterface
        public void alipayapp(String orderInfo) {
            // Without the Alipay app, no pay task starts and a toast is shown instead.
            if (DeviceUtil.checkAliPayInstalled(mContext)) {
                payTask(orderInfo);
            } else {
                showShortToast(getString(R.string.yyqxazali));
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back steps through the page history before it leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Results already queued for handler are dropped.
        handler.removeCallbacksAndMessages(null);
        if (wv != null) {
            wv.stopLoading();
            // The blank page replaces the pay page before the bridge is removed and the WebView
            // destroyed. wv is then set to null, so the handler's reload check skips it.
            wv.loadUrl("about:blank");
            wv.removeJavascriptInterface("maiyou");
            wv.destroy();
            wv = null;
        }
    }
}
