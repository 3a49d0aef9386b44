/*
 * Wires FlsqSuccessActivity's text and button fields to views found by id under a root view and
 * routes both buttons' clicks to onViewClicked. On unbind it nulls the fields and removes those
 * listeners.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class FlsqSuccessActivity_ViewBinding implements Unbinder {
    private FlsqSuccessActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still reach the buttons after clearing
     * target's references.
     */
    private View btFhsyView;
    private View lookBtnView;

    public FlsqSuccessActivity_ViewBinding(FlsqSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FlsqSuccessActivity_ViewBinding(final FlsqSuccessActivity target, View source) {
        this.target = target;

        target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
        target.applyAccount = Utils.findRequiredViewAsType(source, R.id.apply_account, "field 'applyAccount'", TextView.class);
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
        // Fetched as a plain View first because it serves both as the btFhsy field and as a click
        // target; castView then checks that it is a Button.
        View fhsyButtonView = Utils.findRequiredView(source, R.id.bt_fhsy, "field 'btFhsy' and method 'onViewClicked'");
        target.btFhsy = Utils.castView(fhsyButtonView, R.id.bt_fhsy, "field 'btFhsy'", Button.class);
        btFhsyView = fhsyButtonView;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so one tap cannot run onViewClicked twice.
        fhsyButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View lookButtonView = Utils.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'onViewClicked'");
        target.lookBtn = Utils.castView(lookButtonView, R.id.look_btn, "field 'lookBtn'", Button.class);
        lookBtnView = lookButtonView;
        lookButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FlsqSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameName = null;
        target.applyAccount = null;
        target.moneyText = null;
        target.btFhsy = null;
        target.lookBtn = null;

        // Removing the listeners drops their hold on the activity, which the anonymous classes
        // capture through the final target parameter.
        btFhsyView.setOnClickListener(null);
        btFhsyView = null;
        lookBtnView.setOnClickListener(null);
        lookBtnView = null;
    }
}
