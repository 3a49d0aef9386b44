/*
 * ButterKnife view binding for NewsDetailGameActivity. The constructor looks up each @BindView id
 * in the given view tree and assigns the view to the matching field, and unbind sets those fields
 * back to null. Binding must run after the activity's layout is in place. A missing id, or a view
 * of another type, makes findRequiredViewAsType throw, and the message names the field.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class NewsDetailGameActivity_ViewBinding implements Unbinder {
    private NewsDetailGameActivity target;

    public NewsDetailGameActivity_ViewBinding(NewsDetailGameActivity target) {
        // The one-argument form searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NewsDetailGameActivity_ViewBinding(NewsDetailGameActivity target, View source) {
        this.target = target;

        target.newsContent = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'newsContent'", WebView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
        target.game_name = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'game_name'", TextView.class);
        target.game_fu = Utils.findRequiredViewAsType(source, R.id.game_fu, "field 'game_fu'", TextView.class);
        target.act_name = Utils.findRequiredViewAsType(source, R.id.act_name, "field 'act_name'", TextView.class);
        target.get_method = Utils.findRequiredViewAsType(source, R.id.get_method, "field 'get_method'", TextView.class);
        target.act_time = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'act_time'", TextView.class);
        target.connect_service = Utils.findRequiredViewAsType(source, R.id.connect_service, "field 'connect_service'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsDetailGameActivity target = this.target;
        // target is cleared first, so a second unbind call fails with IllegalStateException
        // instead of running the work again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsContent = null;
        target.contentText = null;
        target.game_name = null;
        target.game_fu = null;
        target.act_name = null;
        target.get_method = null;
        target.act_time = null;
        target.connect_service = null;
    }
}
