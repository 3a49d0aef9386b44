/*
 * Connects GiftCenterActivity's bound fields and its click method to views found under a root
 * view, and undoes that on unbind. The constructor looks up three fields and three clickable
 * views, and routes each click to onViewClicked. unbind clears all of them and can run once per
 * binding.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class GiftCenterActivity_ViewBinding implements Unbinder {
  private GiftCenterActivity target;

  /**
   * Kept so unbind can remove the back view's click listener; the next two fields do the same for
   * the my-gift and search views.
   */
  private View view7f0800b6;

  private View view7f080865;

  private View view7f080343;

  public GiftCenterActivity_ViewBinding(GiftCenterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GiftCenterActivity_ViewBinding(final GiftCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, fails the lookup with an error that names the
    // quoted field.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_gift_center, "field 'loadingLayout'", LoadingLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_gift_center, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_gift_center, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0800b6 = view;
    // The debouncing listener drops repeat taps that arrive before the next main-thread frame, so
    // a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_gift, "method 'onViewClicked'");
    view7f080865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ifv_search, "method 'onViewClicked'");
    view7f080343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftCenterActivity target = this.target;
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.srl = null;
    target.rv = null;

    // Removing the listeners drops their references to the activity.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f080865.setOnClickListener(null);
    view7f080865 = null;
    view7f080343.setOnClickListener(null);
    view7f080343 = null;
  }
}
