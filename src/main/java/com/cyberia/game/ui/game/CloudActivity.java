/*
 * Hosts a web page in a WebView and bridges it to native features. initView builds a query string
 * from an encrypted channel value, the brand, the username and the token, turns it into the page
 * URL through H5UrlConstants, configures the WebView and loads the page. Page script calls into
 * JsToJava under the name maiyou to show toasts, open native screens, close the activity or start
 * payments. A payment either runs PayTask on a worker thread, whose result comes back through
 * handler, or opens an external app through an intent. homeUrl, set in initView, decides which
 * pages keep the bridge.
 */
package com.cyberia.game.ui.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.ui.main.activity.ServiceActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.util.AESCipherExample;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.Utils;
import com.cyberia.game.xutils.x;

public class CloudActivity extends BasefActivity {
    private WebView webView;
    private String homeUrl;
    private static final String TAG = "CloudActivity";
    private static final int RQF_PAY = 1000;

    /**
     * Created along with the activity on its thread, so results posted from the payment worker
     * thread are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY: {
                    String resultInfo = (String) msg.obj;
                    if (resultInfo != null) {
                        // 支付宝返回结果形如 key={value};key={value}，取出前两段花括号中的值
                        String[] res = resultInfo.split(";");
                        int state = Integer.parseInt(res[0].substring(res[0].indexOf("{") + 1, res[0].lastIndexOf("}")));
                        String result = res[1].substring(res[1].indexOf("{") + 1, res[1].lastIndexOf("}"));
                    }
                }
                break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.ac_cloud_game;
    }

    @Override
    public void initView() {
        // Set first so the caller receives 888 when the activity ends through back or the system
        // back key; closeView replaces it with 2000.
        setResult(888);
        Intent intent = getIntent();
        String btype = intent.getStringExtra("url");
        String token = "";
        try {
            // The agent value joins the channel and a stored preference with ~ and is encrypted to
            // hex. Any failure while building the string, including in encryption, is rethrown as
            // a RuntimeException out of initView.
            token = String.format("agent=%s&brand=%s&username=%s&token=%s&device=20",
                    AESCipherExample.encryptToHex(DeviceUtil.getChannel(x.app()) + "~" + PreferUtils.getString("baidu_bd_vid", ""), "YOUR_AES_KEY_16B"),
                    Utils.getBrand(), DataUtil.getUsername2(this), DataUtil.getToken(this));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        String url = H5UrlConstants.getUrl(btype, token);
        Log.d(TAG, "initView() called");
        webView = findViewById(R.id.game_web);
        // Kept so shouldOverrideUrlLoading can compare each navigation's host with the starting
        // page.
        homeUrl = url;
        initWebView();
        webView.loadUrl(url);
    }

    private void initWebView() {
        WebSettings ws = webView.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        ws.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        ws.setDefaultFontSize(15);
        ws.setJavaScriptEnabled(true); // 支持js
        ws.setLoadsImagesAutomatically(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes JsToJava to page script as the global maiyou; the navigation handler below adds
        // or removes the same name for each page.
        webView.addJavascriptInterface(new JsToJava(), "maiyou");


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webview, String title) {
                super.onReceivedTitle(webview, title);
            }
        });
        //支持连接中的链接跳转，开启同一个窗口,不开同开浏览器；JS接口只留给本站页面
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlConection) {
                if (Utils.isSameHost(homeUrl, urlConection)) {
                    view.addJavascriptInterface(new JsToJava(), "maiyou");
                } else {
                    view.removeJavascriptInterface("maiyou");
                }
                view.loadUrl(urlConection);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class JsToJava {

        @JavascriptInterface
        public String getUserAgent() {
            return "Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel();
        }

        @JavascriptInterface
        public void alert(String content) {
            ToastUitl.showShort(content);
        }

        @JavascriptInterface
        public void closeView() {
            // Unlike back, this reports 2000 instead of the 888 set in initView.
            setResult(2000);
            finish();
        }

        @JavascriptInterface
        public void jumpService() {
            Log.d(TAG, "jumpSevice() called");
            startActivity(new Intent(CloudActivity.this, ServiceActivity.class));
        }

        /**
         * 关闭
         */
        @JavascriptInterface
        public void back() {
            finish();
        }

        /**
         * 跳到游戏详情
         */
        @JavascriptInterface
        public void game(final String id) {
            GameDetailActivityNew.startAction(mContext, id, "");
        }

        /**
         * 跳到各个支付平台的app
         */
        @JavascriptInterface
        public void sdkPay(String url1) {
            Log.d(TAG, "sdkPay() called with: url1 = [" + url1 + "]");
            try {
                if (url1.contains("sdk://alipay/?parms")) {
                    //头部包含"sdk://alipay/?parms=",尾部是经过url编码的支付宝支付参数
                    aliPay(url1);

                } else if (url1.contains("alipay.com") || url1.contains("alipays://") || url1.contains("alipayqr://")) {
                    //其它app跳转支付宝都是直接跳转支付宝app
                    startPayActivity(url1);

                } else if (url1.startsWith("sdk://wxpay/?parms")) {
                    //头部包含"sdk://wxpay/?parms=",尾部是经过url编码的微信支付参数
                    Uri uri = Uri.parse(url1);
                    String scheme = uri.getScheme();
                    String parms = uri.getQueryParameter("parms");
                    String info = "weixin://wap/pay?" + parms;

                    startPayActivity(info);

                } else if (url1.startsWith("weixin://") || url1.startsWith("sdk://wxpay/")) {
                    startPayActivity(url1);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*
         * 游戏防沉迷通道
         */
        @JavascriptInterface
        public void ocpcPassBack(String name) {
            UiUtils.onBaiduGameAddiction(name);
        }

        @JavascriptInterface
        public void news(final String id) {
            NewsDetailActivity.startAction(mContext, id, getString(R.string.yyxwxq), "", false, false);
        }

        @JavascriptInterface
        public void tongji(String name) {
        }

    }

    /**
     * 支付宝支付业务
     */
    private void aliPay(String url) {
        // The order string is the decoded parms query value of the sdk URL.
        final String payInfo = Uri.parse(url).getQueryParameter("parms"); // 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(CloudActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, false);

                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // The pay call runs on this new thread instead of the UI thread. Its result reaches the UI
        // thread only through handler, as an RQF_PAY message.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 通过intent启动第三方app，微信、qq、支付宝都适用
     */
    private void startPayActivity(String url) {
        try {
            // URI_INTENT_SCHEME accepts both intent: URIs and plain scheme URLs. The component is
            // then cleared so the system resolves the target from the URI, and NEW_TASK starts it
            // in its own task.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // Parse errors and the case where no app can handle the URI both end here, with a
            // short failure toast.
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
