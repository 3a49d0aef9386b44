/*
 * Shows a title and an HTML body, taken from the launching Intent's "title" and "content" extras,
 * inside a locked-down WebView. initView wires the back button, finds the WebView and hands off to
 * configWebView. configWebView applies the settings, checks both extras, sets the title and loads
 * the content once enhanceHtml has wrapped it in a full page with fixed styles. The lifecycle
 * overrides pause, resume and tear down that same webView field. Back presses walk the WebView's
 * history before leaving the page.
 */
package com.cyberia.game.ui.main.activity;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.util.ToastUtil;

public class QuestionDetailsActivity extends BaseActivity {

    private WebView webView;
    private String questionId;

    @Override
    public void initView() {
        // 1. 顶部返回按钮初始化
        TextView backImg = findViewById(R.id.back_img);
        if (backImg != null) {
            backImg.setOnClickListener(v -> finish());
        }

        // 2. WebView初始化，未找到则提示并关闭页面
        webView = findViewById(R.id.webView);
        // finish() alone does not end this method, so the return is what keeps configWebView from
        // being called after the page is already closing.
        if (webView == null) {
            // WebView未找到，记录错误并提示，避免后续空指针
            android.util.Log.e("QuestionDetails", "致命错误：WebView未在布局中找到");
            Toast.makeText(this, "界面初始化失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 3. 配置WebView并加载内容
        configWebView();
    }

    /**
     * Must run after webView has been assigned. If either extra is missing, it exits through
     * showError before the title view is touched, so a page with only one of the two is not shown.
     */
    private void configWebView() {
        // 再次校验WebView
        if (webView == null) return;

        // 配置WebSettings
        android.webkit.WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            // 禁用JS
            webSettings.setJavaScriptEnabled(false);

            // 缩放与排版控制
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            // With the wide viewport and overview mode off, the page is laid out at the WebView's
            // own width, which matches the width=device-width meta tag that enhanceHtml injects.
            webSettings.setUseWideViewPort(false);
            webSettings.setLoadWithOverviewMode(false);
            webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            // 缓存、混合内容与图片加载
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setBlockNetworkImage(false);

            // 禁用文件与内容访问
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // 屏蔽长按与多指触摸
        webView.setOnLongClickListener(v -> true);
        // Returning true consumes the event, so any gesture with two or more pointers, such as a
        // pinch, never reaches the WebView. Single-finger scrolls and taps return false and pass
        // through normally.
        webView.setOnTouchListener((v, event) -> event.getPointerCount() > 1);

        // 移除系统注入的JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Each call removes the named JavaScript interface from this WebView. This is done
        // together with disabling JavaScript above.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // 在当前WebView内处理页面跳转
        webView.setWebViewClient(new android.webkit.WebViewClient());

        // 标题或内容缺失时提示错误并退出
        if (getIntent().getStringExtra("title") == null ||
                getIntent().getStringExtra("content") == null) {
            showError();
            return;
        }

        // 设置标题，缺省为“详情”
        TextView titleView = findViewById(R.id.title);
        titleView.setText(getIntent().getStringExtra("title") != null ?
                getIntent().getStringExtra("title") : "详情");
        Log.e(TAG, "configWebView: "+getIntent().getStringExtra("content"));
        // 获取内容并包裹为完整HTML
        String rawContent = getIntent().getStringExtra("content") != null ?
                getIntent().getStringExtra("content") : "";
        // Example: content "<p>Hi</p>" becomes a complete document whose body holds that
        // paragraph, preceded by four spaces of indentation.
        String contentHtml = enhanceHtml(rawContent);

        // 加载内容到WebView
        if (webView != null) {
            // 设置背景为白色
            webView.setBackgroundColor(android.graphics.Color.WHITE);
            // 以HTML数据方式加载，不设置base url
            webView.loadDataWithBaseURL(null, contentHtml, "text/html; charset=UTF-8", "UTF-8", null);
        }
    }

    /**
     * 将HTML片段包裹为完整页面：
     * - 补全DOCTYPE/html/head/body结构
     * - 注入viewport和排版样式
     */
    private String enhanceHtml(String originalHtml) {
        // The fragment is inserted as-is between the body tags, so its own tags render as HTML and
        // any inline styles it carries apply on top of these rules. An empty fragment gives an
        // empty page with the styles applied.
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n" +
                "    <style>\n" +
                "        body { margin: 16px; padding: 0; font-family: -apple-system, BlinkMacSystemFont, 'Helvetica Neue', Helvetica, 'Microsoft YaHei', sans-serif; font-size: 16px; line-height: 1.6; color: #333; background-color: #FFFFFF; }\n" +
                "        img { max-width: 100% !important; height: auto !important; display: block; margin: 12px auto; border-radius: 4px; }\n" +
                "        p { margin: 12px 0; text-align: justify; }\n" +
                "        h1, h2, h3 { color: #FF5722; margin: 16px 0 8px 0; }\n" +
                "        strong, b { font-weight: 600; }\n" +
                "        table { width: 100%; border-collapse: collapse; }\n" +
                "        /* 禁止网页内的缩放 */\n" +
                "        html, body { touch-action: manipulation; }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    " + originalHtml + "\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * 提示获取数据失败并关闭页面
     */
    private void showError() {
        // Reached only when an extra is missing. The toast is queued first, then finish() closes
        // the page.
        ToastUtil.showToast("获取数据失败，请退出后重试");
        finish();
    }

    // 生命周期：暂停WebView
    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused after the activity itself. pauseTimers acts on every WebView in
        // the process, not just this one, so onResume has to call resumeTimers to undo it.
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers(); // 暂停定时器
        }
    }

    // 生命周期：恢复WebView
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // This mirrors onPause in reverse order: the timers resume first, then this view.
            webView.resumeTimers(); // 恢复定时器
            webView.onResume();
        }
    }

    // 生命周期：销毁时释放WebView
    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy. The field is nulled so the null checks in the
        // other overrides skip a destroyed view.
        if (webView != null) {
            webView.stopLoading(); // 停止加载
            webView.clearHistory(); // 清除历史记录
            webView.clearCache(true); // 清空缓存（含磁盘缓存）
            webView.removeAllViews(); // 移除所有子View
            webView.destroy(); // 销毁WebView
            webView = null; // 释放引用
        }
        super.onDestroy();
    }

    // 网页可后退时先后退，否则退出页面
    @Override
    public void onBackPressed() {
        // Each press steps back one page in the WebView's history until none is left; only then
        // does the normal back handling close the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_details;
    }
}
