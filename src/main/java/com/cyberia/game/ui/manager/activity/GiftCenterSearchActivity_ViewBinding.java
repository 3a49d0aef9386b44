/*
 * Connects GiftCenterSearchActivity's bound fields and its click method to views found under a
 * root view, and releases them on unbind. The constructor looks up six fields: the loading,
 * refresh and list views plus the search box, history panel and chip layout. It also wires three
 * clickable views to onViewClicked. unbind nulls every field and listener and can run once per
 * binding.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.XCFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class GiftCenterSearchActivity_ViewBinding implements Unbinder {
  private GiftCenterSearchActivity target;

  /**
   * Holds the back view so unbind can remove its listener; the next two fields hold the search
   * button and the clear-history view for the same reason.
   */
  private View view7f080391;

  private View view7f0808ac;

  private View view7f0807ec;

  public GiftCenterSearchActivity_ViewBinding(GiftCenterSearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be in place.
    this(target, target.getWindow().getDecorView());
  }

  public GiftCenterSearchActivity_ViewBinding(final GiftCenterSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required. If the id is absent or has another type, the lookup fails with an
    // error that names the quoted field.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_gift_center, "field 'loadingLayout'", LoadingLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_gift_center, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_gift_center, "field 'rv'", RecyclerView.class);
    // The search box, history panel and chip layout are bound here, before any of the search
    // screen's history or keyword code reads them.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.clSearchHistory = Utils.findRequiredViewAsType(source, R.id.cl_search_history, "field 'clSearchHistory'", ConstraintLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", XCFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080391 = view;
    // The debouncing listener drops repeat taps that arrive before the next main-thread frame, so
    // one tap triggers one search or one history clear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0808ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClicked'");
    view7f0807ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftCenterSearchActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.srl = null;
    target.rv = null;
    target.etSearch = null;
    target.clSearchHistory = null;
    target.flowLayout = null;

    // Detaching the listeners drops their references to the activity, so the views no longer reach
    // it.
    view7f080391.setOnClickListener(null);
    view7f080391 = null;
    view7f0808ac.setOnClickListener(null);
    view7f0808ac = null;
    view7f0807ec.setOnClickListener(null);
    view7f0807ec = null;
  }
}
