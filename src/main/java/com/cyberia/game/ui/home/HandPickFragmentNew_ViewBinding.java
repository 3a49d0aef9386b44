/*
 * Connects the hand-pick fragment's fields to views in an inflated layout, and later undoes that.
 * The constructor looks up each view by resource id under the given root, casts it to the field's
 * type and assigns it on the target. Four of those views also get a debounced click listener that
 * passes the tapped view to target.onViewClicked, which has to tell them apart by id. unbind must
 * run once after the constructor: it clears every field it set, detaches those four listeners and
 * drops its own reference to the target.
 */
package com.cyberia.game.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyberia.game.R;
import com.cyberia.game.widget.AutoHintLayoutByTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class HandPickFragmentNew_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind detects that it is
     * being called a second time.
     */
    private HandPickFragmentNew target;
    /**
     * These four fields keep the views that received click listeners, so unbind can remove the
     * listeners without looking the views up again.
     */
    private View view7f0806c0;
    private View view7f08007e;
    private View view7f08007d;
    private View view7f080343;

    public HandPickFragmentNew_ViewBinding(final HandPickFragmentNew target, View source) {
        this.target = target;
        // Each required lookup throws an IllegalStateException naming the quoted field if the id
        // is absent under source, so a layout that drops a view fails here instead of leaving a
        // null field.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.banner_main_zbtj = Utils.findRequiredViewAsType(source, R.id.banner_main_zbtj, "field 'banner_main_zbtj'", BGABanner.class);
        target.iv_bga_one = Utils.findRequiredViewAsType(source, R.id.iv_bga_one, "field 'iv_bga_one'", ImageFilterView.class);
        target.rl_zbtj = Utils.findRequiredViewAsType(source, R.id.rl_zbtj, "field 'rl_zbtj'", RelativeLayout.class);
        // The view is found untyped and cast separately because the same instance is stored in
        // signImage and also kept in view7f0806c0 for later listener removal.
        View view = Utils.findRequiredView(source, R.id.sign_image, "field 'signImage' and method 'onViewClicked'");
        target.signImage = Utils.castView(view, R.id.sign_image, "field 'signImage'", ImageView.class);
        this.view7f0806c0 = view;
        // The debouncing listener ignores a click that arrives before its re-enable post has run
        // on the main thread, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_quanbu = Utils.findRequiredViewAsType(source, R.id.rl_quanbu, "field 'rl_quanbu'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.adv_layout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'adv_layout'", RelativeLayout.class);
        target.hIndicator_layout = Utils.findRequiredViewAsType(source, R.id.hIndicator_layout, "field 'hIndicator_layout'", RelativeLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.adv_image, "field 'adv_image' and method 'onViewClicked'");
        target.adv_image = Utils.castView(view2, R.id.adv_image, "field 'adv_image'", ImageView.class);
        this.view7f08007e = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.adv_close, "field 'adv_close' and method 'onViewClicked'");
        target.adv_close = Utils.castView(view3, R.id.adv_close, "field 'adv_close'", ImageView.class);
        this.view7f08007d = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ifv_search, "field 'ifv_search' and method 'onViewClicked'");
        target.ifv_search = Utils.castView(view4, R.id.ifv_search, "field 'ifv_search'", LinearLayout.class);
        this.view7f080343 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // bottomView and linear_bottom are assigned as plain View with no cast, so any view type
        // at those ids is accepted.
        target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.linear_bottom = Utils.findRequiredView(source, R.id.linear_bottom, "field 'linear_bottom'");
        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", AutoHintLayoutByTextView.class);
        target.handpick_recy_top = Utils.findRequiredViewAsType(source, R.id.handpick_recy_top, "field 'handpick_recy_top'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HandPickFragmentNew target = this.target;
        // A second call to unbind throws here instead of touching fields that were already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Fields are nulled so the fragment no longer holds views from a layout that is being torn
        // down.
        this.target = null;
        target.loadingLayout = null;
        target.banner_main_zbtj = null;
        target.iv_bga_one = null;
        target.rl_zbtj = null;
        target.signImage = null;
        target.rl_quanbu = null;
        target.recyclerview = null;
        target.refreshLayout = null;
        target.adv_layout = null;
        target.hIndicator_layout = null;
        target.adv_image = null;
        target.adv_close = null;
        target.ifv_search = null;
        target.scrollView = null;
        target.bottomView = null;
        target.linear_bottom = null;
        target.hintLayout = null;
        target.handpick_recy_top = null;
        // Listeners are removed before the references are dropped; each anonymous listener
        // captures target, so a listener left attached would keep the fragment reachable from the
        // view.
        this.view7f0806c0.setOnClickListener(null);
        this.view7f0806c0 = null;
        this.view7f08007e.setOnClickListener(null);
        this.view7f08007e = null;
        this.view7f08007d.setOnClickListener(null);
        this.view7f08007d = null;
        this.view7f080343.setOnClickListener(null);
        this.view7f080343 = null;
    }
}
