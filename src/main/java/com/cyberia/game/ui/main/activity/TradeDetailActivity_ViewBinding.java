/*
 * Connects the trade detail screen's view fields to the views in its layout and routes five
 * clickable views to the screen's click handlers. The two-argument constructor finds every view
 * under the given root, stores each one on the activity and attaches debouncing click listeners.
 * The views that get listeners are also kept in this object's own fields. unbind reverses all of
 * this by clearing the activity's fields and detaching those listeners, and it may run only once
 * per instance.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class TradeDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled in; unbind sets this to null, which is how a second
     * unbind call is detected.
     */
    private TradeDetailActivity target;

    /**
     * Views that received a click listener, held so unbind can detach each one: the ensure button,
     * back view, share image, down-image row and custom image, in that order.
     */
    private View view7f080205;
    private View view7f0800b6;
    private View view7f0806b5;
    private View view7f0801e1;
    private View view7f080374;

    /**
     * Searches from the window's decor view, so it must run after the activity has set its content
     * view; otherwise every required lookup fails and throws.
     */
    public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
        this.target = target;

        // A required lookup throws IllegalStateException naming the quoted field when the id is
        // missing under source, and the typed variant also fails when the view is of another
        // class, so a layout mismatch shows up here at bind time rather than as a later null.
        target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
        target.second_title = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'second_title'", TextView.class);
        target.gameIntro = Utils.findRequiredViewAsType(source, R.id.game_intro, "field 'gameIntro'", TextView.class);
        target.downText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'downText'", TextView.class);
        target.tradeTimeText = Utils.findRequiredViewAsType(source, R.id.trade_time_text, "field 'tradeTimeText'", TextView.class);
        target.tradeXhText = Utils.findRequiredViewAsType(source, R.id.trade_xh_text, "field 'tradeXhText'", TextView.class);
        target.tradePriceText = Utils.findRequiredViewAsType(source, R.id.trade_price_text, "field 'tradePriceText'", TextView.class);
        target.tradeQfText = Utils.findRequiredViewAsType(source, R.id.trade_qf_text, "field 'tradeQfText'", TextView.class);
        target.tradeDeviceTypeText = Utils.findRequiredViewAsType(source, R.id.trade_device_type_text, "field 'tradeDeviceTypeText'", TextView.class);
        target.tradeChargeText = Utils.findRequiredViewAsType(source, R.id.trade_charge_text, "field 'tradeChargeText'", TextView.class);
        target.tradeCheckedIcon = Utils.findRequiredViewAsType(source, R.id.trade_checked_icon, "field 'tradeCheckedIcon'", ImageView.class);
        target.tradeTitleText = Utils.findRequiredViewAsType(source, R.id.trade_title_text, "field 'tradeTitleText'", TextView.class);
        target.tradeContentText = Utils.findRequiredViewAsType(source, R.id.trade_content_text, "field 'tradeContentText'", TextView.class);
        target.picParent = Utils.findRequiredViewAsType(source, R.id.pic_parent, "field 'picParent'", RecyclerView.class);
        target.tradeViewParent = Utils.findRequiredViewAsType(source, R.id.trade_view_parent, "field 'tradeViewParent'", LinearLayout.class);
        // The ensure button is both a field and a click target, so it is fetched untyped, cast for
        // the field, and the untyped reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.ensure_btn, "field 'ensureBtn' and method 'onViewClicked'");
        target.ensureBtn = Utils.castView(view, R.id.ensure_btn, "field 'ensureBtn'", TextView.class);
        view7f080205 = view;
        // The debouncing listener drops further clicks, on any view using this kind of listener,
        // until a re-enable message posted with the first click has run on the main thread, so a
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this listener calls the no-argument onViewClicked; the back, share,
                // down-image row and custom image views all go to the overload that receives the
                // clicked view.
                target.onViewClicked();
            }
        });
        target.tradeFailText = Utils.findRequiredViewAsType(source, R.id.trade_fail_text, "field 'tradeFailText'", TextView.class);
        target.tradeFailParent = Utils.findRequiredViewAsType(source, R.id.trade_fail_parent, "field 'tradeFailParent'", LinearLayout.class);
        target.gameInfoParent = Utils.findRequiredViewAsType(source, R.id.game_info_parent, "field 'gameInfoParent'", LinearLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        // The back view is bound as a TextView, so the layout's back_img element must be a
        // TextView or a subclass of it.
        target.backImg = Utils.castView(view1, R.id.back_img, "field 'backImg'", TextView.class);
        view7f0800b6 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.downImg = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'downImg'", ImageView.class);
        target.down_desc = Utils.findRequiredViewAsType(source, R.id.down_desc, "field 'down_desc'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
        target.shareImg = Utils.castView(view2, R.id.share_img, "field 'shareImg'", ImageView.class);
        view7f0806b5 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleViewParent = Utils.findRequiredViewAsType(source, R.id.title_view_parent, "field 'titleViewParent'", LinearLayout.class);
        target.bangzhu = Utils.findRequiredViewAsType(source, R.id.bangzhu, "field 'bangzhu'", ImageView.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        // The down-image row and the custom image have no field on the activity; the local
        // variable is reused, and only the listener field keeps the reference that unbind needs.
        view = Utils.findRequiredView(source, R.id.down_img_lin, "method 'onViewClicked'");
        view7f0801e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgz_custom, "method 'onViewClicked'");
        view7f080374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TradeDetailActivity target = this.target;
        // Clearing target before any other work means a second call always throws, even if the
        // first call failed partway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameIcon = null;
        target.gameName = null;
        target.second_title = null;
        target.gameIntro = null;
        target.downText = null;
        target.tradeTimeText = null;
        target.tradeXhText = null;
        target.tradePriceText = null;
        target.tradeQfText = null;
        target.tradeDeviceTypeText = null;
        target.tradeChargeText = null;
        target.tradeCheckedIcon = null;
        target.tradeTitleText = null;
        target.tradeContentText = null;
        target.picParent = null;
        target.tradeViewParent = null;
        target.ensureBtn = null;
        target.tradeFailText = null;
        target.tradeFailParent = null;
        target.gameInfoParent = null;
        target.backImg = null;
        target.titleText = null;
        target.downImg = null;
        target.down_desc = null;
        target.shareImg = null;
        target.titleViewParent = null;
        target.bangzhu = null;
        target.layout_bottom = null;

        // Removing each listener drops the view's reference to the activity held by the anonymous
        // listener; every stored view is dereferenced without a check, so this relies on the
        // constructor having set all five.
        view7f080205.setOnClickListener(null);
        view7f080205 = null;
        view7f0800b6.setOnClickListener(null);
        view7f0800b6 = null;
        view7f0806b5.setOnClickListener(null);
        view7f0806b5 = null;
        view7f0801e1.setOnClickListener(null);
        view7f0801e1 = null;
        view7f080374.setOnClickListener(null);
        view7f080374 = null;
    }
}
