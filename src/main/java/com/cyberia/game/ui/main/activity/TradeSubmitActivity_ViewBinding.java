/*
 * Binds the trade submission form by finding its text, input, grid, progress-circle and selector
 * views under a root view and storing them on the activity. It also wires five clickable views to
 * a single click handler. The constructor and unbind work as a pair: the five listener views are
 * kept here so that unbind can detach them, and unbind clears the activity's fields. unbind may be
 * called only once.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.util.CirclePercentView;

public class TradeSubmitActivity_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null; a null value marks the binding as cleared and makes any repeated
     * unbind throw.
     */
    private TradeSubmitActivity target;

    /**
     * Listener views kept for unbind, in order: the select_game_parent row, the select_xh_parent
     * row, the photo add icon, the submit button and the account type selector.
     */
    private View view7f0806a3;
    private View view7f0806a7;
    private View view7f080563;
    private View view7f0806f8;
    private View view7f0806a6;

    public TradeSubmitActivity_ViewBinding(TradeSubmitActivity target) {
        // Searches from the window's decor view, so the content view must already be set, or every
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public TradeSubmitActivity_ViewBinding(final TradeSubmitActivity target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong class, makes these lookups throw
        // IllegalStateException quoting the field, so the layout must keep every id used in this
        // constructor.
        target.gameText = Utils.findRequiredViewAsType(source, R.id.game_text, "field 'gameText'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.select_game_parent, "field 'selectGameParent' and method 'onViewClicked'");
        target.selectGameParent = Utils.castView(view, R.id.select_game_parent, "field 'selectGameParent'", RelativeLayout.class);
        view7f0806a3 = view;
        // All five listeners pass the clicked view to onViewClicked(View), so the activity tells
        // the selectors, the photo icon and the submit button apart by the view it receives;
        // debouncing ignores repeat clicks that arrive before the first click's re-enable message
        // has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.xhUsernameText = Utils.findRequiredViewAsType(source, R.id.xh_username_text, "field 'xhUsernameText'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.select_xh_parent, "field 'selectXhParent' and method 'onViewClicked'");
        target.selectXhParent = Utils.castView(view1, R.id.select_xh_parent, "field 'selectXhParent'", RelativeLayout.class);
        view7f0806a7 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The five edit fields are bound as EditText, so those layout elements must be editable
        // text views or subclasses of them.
        target.gameQfEdit = Utils.findRequiredViewAsType(source, R.id.game_qf_edit, "field 'gameQfEdit'", EditText.class);
        target.priceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'priceEdit'", EditText.class);
        target.poundageText = Utils.findRequiredViewAsType(source, R.id.poundage_text, "field 'poundageText'", TextView.class);
        target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
        target.secondPwdEdit = Utils.findRequiredViewAsType(source, R.id.second_pwd_edit, "field 'secondPwdEdit'", EditText.class);
        target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
        View view2 = Utils.findRequiredView(source, R.id.photo_add_icon, "field 'photoAddIcon' and method 'onViewClicked'");
        target.photoAddIcon = Utils.castView(view2, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
        view7f080563 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_zi = Utils.findRequiredViewAsType(source, R.id.ll_zi, "field 'll_zi'", LinearLayout.class);
        // The layout element must be a CirclePercentView or a subclass of it; otherwise the typed
        // lookup fails at bind time.
        target.cpv = Utils.findRequiredViewAsType(source, R.id.cpv, "field 'cpv'", CirclePercentView.class);
        View view3 = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view3, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        view7f0806f8 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
        target.tv_tishis = Utils.findRequiredViewAsType(source, R.id.tv_tishis, "field 'tv_tishis'", TextView.class);
        target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
        target.lin_trade_account_type = Utils.findRequiredViewAsType(source, R.id.lin_trade_account_type, "field 'lin_trade_account_type'", LinearLayout.class);
        target.lin_trade_type = Utils.findRequiredViewAsType(source, R.id.lin_trade_type, "field 'lin_trade_type'", LinearLayout.class);
        // Reusing view3 here is harmless because the submit button was already saved in
        // view7f0806f8; the account type selector is saved separately just below.
        view3 = Utils.findRequiredView(source, R.id.select_trade_account_type, "field 'select_trade_account_type' and method 'onViewClicked'");
        target.select_trade_account_type = Utils.castView(view3, R.id.select_trade_account_type, "field 'select_trade_account_type'", RelativeLayout.class);
        view7f0806a6 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.trade_type = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'trade_type'", TextView.class);
        target.trade_account_type = Utils.findRequiredViewAsType(source, R.id.trade_account_type, "field 'trade_account_type'", TextView.class);
    }

    /**
     * Reverses the constructor; after this call the activity's bound fields are null and must not
     * be used.
     */
    @Override
    public void unbind() {
        TradeSubmitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameText = null;
        target.selectGameParent = null;
        target.xhUsernameText = null;
        target.selectXhParent = null;
        target.gameQfEdit = null;
        target.priceEdit = null;
        target.poundageText = null;
        target.titleEdit = null;
        target.contentEdit = null;
        target.secondPwdEdit = null;
        target.noScrollgridview = null;
        target.photoAddIcon = null;
        target.ll_zi = null;
        target.cpv = null;
        target.submitBtn = null;
        target.tv_tishi = null;
        target.tv_tishis = null;
        target.tv_beizhu = null;
        target.lin_trade_account_type = null;
        target.lin_trade_type = null;
        target.select_trade_account_type = null;
        target.trade_type = null;
        target.trade_account_type = null;

        // Detaching the listeners removes the views' references to the activity; each field is
        // used without a null check, relying on the constructor having set all five.
        view7f0806a3.setOnClickListener(null);
        view7f0806a3 = null;
        view7f0806a7.setOnClickListener(null);
        view7f0806a7 = null;
        view7f080563.setOnClickListener(null);
        view7f080563 = null;
        view7f0806f8.setOnClickListener(null);
        view7f0806f8 = null;
        view7f0806a6.setOnClickListener(null);
        view7f0806a6 = null;
    }
}
