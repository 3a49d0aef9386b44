/*
 * XPopup center popup that shows a title and content text given to the constructor. The strings
 * are kept in fields because the TextViews exist only after onCreate inflates the layout; both the
 * close view and tv_1 dismiss the popup.
 */
package com.cyberia.game.ui.game.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyberia.game.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterHasConfirmBtnPop extends CenterPopupView {
    private String title_des;
    private String content_des;
    private TextView title;
    private TextView content;

    public CenterHasConfirmBtnPop(@NonNull Context context, String title, String content) {
        super(context);
        this.title_des = title;
        this.content_des = content;
    }

    @Override
    protected int getImplLayoutId() {
        // Inflates this shared layout, which must contain title, content, close and tv_1 ids.
        return R.layout.layout_xh_recharge_money_instructions;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        title.setText(title_des);
        content.setText(content_des);
        // Close and tv_1 do the same thing: smartDismiss.
        findViewById(R.id.close).setOnClickListener(v -> smartDismiss());


        findViewById(R.id.tv_1).setOnClickListener(v -> smartDismiss());


    }
}
