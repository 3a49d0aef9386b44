/*
 * Shows one item of content chosen by the "connect_type" extra. With "1", "content" is shown as
 * text that copies to the clipboard when tapped. With "2", content is loaded as an image through
 * ImageLoaderUtils and its rl_2 container is made visible. With "3", content is opened as a Uri
 * through ACTION_VIEW while this screen stays underneath. With any other value, the views keep
 * their inflated visibility.
 */
package com.cyberia.game.ui.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.ui.main.presenter.CustomPresenter;
import com.cyberia.game.util.ToastUtil;

public class CustomActivity extends BaseActivity<CustomPresenter> {

    private TextView textView;
    private String connectType;
    private String content;
    private RelativeLayout rl_2;
    private ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom;
    }

    @Override
    public void initView() {
        connectType = getIntent().getStringExtra("connect_type");
        content = getIntent().getStringExtra("content");
        textView = findViewById(R.id.type_1_content);
        rl_2 = findViewById(R.id.rl_2);
        imageView = findViewById(R.id.type_2_content);
        findViewById(R.id.back_img).setOnClickListener(view -> finish());

        // A String switch compares with equals, so only the exact strings "1", "2" and "3" select
        // a case.
        switch (connectType) {
            case "1":
                textView.setVisibility(View.VISIBLE);
                rl_2.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                textView.setText(content);
                break;
            case "2":
                textView.setVisibility(View.GONE);
                rl_2.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayCornersx(GameApplication.getInstance(), imageView, content, R.color.black);
                break;
            case "3":
                // The system picks a handler for the Uri; this activity is not finished and is
                // shown again on return.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content)));
                break;
            default:
                break;
        }

        // Copies whatever text the view currently shows as a plain-text clip labelled "simple
        // text", then shows a toast.
        textView.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("simple text", textView.getText());
            cm.setPrimaryClip(mClipData);
            ToastUtil.showToast("复制成功");
        });
    }
}
