/*
 * Shows a titled web page: the title comes from the launching intent's "title" extra and the page
 * address from its "content" extra. onCreate sets the layout and a white status bar, then initView
 * configures the WebView and starts the load. Tapping the back view finishes the activity.
 */
package com.cyberia.game.ui.game;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyberia.common.commonutils.StatusBarUtil;
import com.cyberia.game.R;
import com.cyberia.game.util.DeviceUtil;

public class YiSiActivity extends Activity implements View.OnClickListener {

    WebView text_view;
    TextView title_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_detail_yinsi);
        StatusBarUtil.setStatusBarColor(YiSiActivity.this, Color.WHITE);
        initView();
    }

    public void initView() {
        text_view = findViewById(R.id.text_view);
        WebSettings webSettings = text_view.getSettings();
        // The user agent becomes "Android--" followed by the brand, "--" and the model, for
        // example Android--Brand--Model, replacing the WebView default.
        webSettings.setUserAgentString("Android--" + DeviceUtil.getPhoneBrand() + "--" + DeviceUtil.getPhoneModel());
        // LOAD_NO_CACHE makes each load fetch from the network rather than from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        findViewById(R.id.back).setOnClickListener(this);
        title_web = findViewById(R.id.title_web);
        title_web.setText(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("content");
        text_view.setBackgroundColor(Color.WHITE);
        // The "content" extra is passed straight to loadUrl and is treated as a URL.
        text_view.loadUrl(content);
    }

    @Override
    public void onClick(View v) {
        // The back view is the only one registered with this listener, so any click here closes
        // the page.
        finish();
    }
}
