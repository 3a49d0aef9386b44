/*
 * Connects FlsqResultActivity's five view fields to the views with matching ids under a root view,
 * and clears them again on unbind.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class FlsqResultActivity_ViewBinding implements Unbinder {
    private FlsqResultActivity target;

    public FlsqResultActivity_ViewBinding(FlsqResultActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the layout
        // must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public FlsqResultActivity_ViewBinding(FlsqResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given type, with the
        // quoted field name in the message.
        target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
        target.applyStatus = Utils.findRequiredViewAsType(source, R.id.apply_status, "field 'applyStatus'", TextView.class);
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
        target.timeContent = Utils.findRequiredViewAsType(source, R.id.time_content, "field 'timeContent'", TextView.class);
        target.ll_tiaochuan = Utils.findRequiredViewAsType(source, R.id.ll_tiaochuan, "field 'll_tiaochuan'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlsqResultActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameName = null;
        target.applyStatus = null;
        target.moneyText = null;
        target.timeContent = null;
        target.ll_tiaochuan = null;
    }
}
