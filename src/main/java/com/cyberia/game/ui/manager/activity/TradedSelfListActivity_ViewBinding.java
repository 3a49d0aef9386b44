/*
 * Binds TradedSelfListActivity's views by id into its package-visible fields and routes clicks on
 * the four tab containers to its onViewClicked method. Each lookup goes through ButterKnife's
 * Utils, whose required-view helpers throw when a view is absent or has the wrong type. The
 * description strings passed in name the field and method for that error message. The tab
 * containers are also held in this binder's own fields so that unbind can detach their listeners
 * after the activity's fields are nulled. unbind may run once; a second call throws.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class TradedSelfListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private TradedSelfListActivity target;

  /**
   * These references let unbind remove click listeners even after the matching activity fields
   * have been set to null.
   */
  private View tradeAllParentView;
  private View tradeBuyedParentView;
  private View tradeSellingParentView;
  private View tradeSelledParentView;

  public TradedSelfListActivity_ViewBinding(TradedSelfListActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public TradedSelfListActivity_ViewBinding(final TradedSelfListActivity target, View source) {
    this.target = target;

    target.tradeAllText = Utils.findRequiredViewAsType(source, R.id.trade_all_text, "field 'tradeAllText'", TextView.class);
    target.tradeAllView = Utils.findRequiredViewAsType(source, R.id.trade_all_view, "field 'tradeAllView'", ImageFilterView.class);
    View view;
    // The container is found as a plain View first so the same reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.trade_all_parent, "field 'tradeAllParent' and method 'onViewClicked'");
    target.tradeAllParent = Utils.castView(view, R.id.trade_all_parent, "field 'tradeAllParent'", RelativeLayout.class);
    tradeAllParentView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four containers call the same onViewClicked, which tells the tabs apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tradeBuyedText = Utils.findRequiredViewAsType(source, R.id.trade_buyed_text, "field 'tradeBuyedText'", TextView.class);
    target.tradeBuyedView = Utils.findRequiredViewAsType(source, R.id.trade_buyed_view, "field 'tradeBuyedView'", ImageFilterView.class);
    view = Utils.findRequiredView(source, R.id.trade_buyed_parent, "field 'tradeBuyedParent' and method 'onViewClicked'");
    target.tradeBuyedParent = Utils.castView(view, R.id.trade_buyed_parent, "field 'tradeBuyedParent'", RelativeLayout.class);
    tradeBuyedParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeSellingText = Utils.findRequiredViewAsType(source, R.id.trade_selling_text, "field 'tradeSellingText'", TextView.class);
    target.tradeSellingView = Utils.findRequiredViewAsType(source, R.id.trade_selling_view, "field 'tradeSellingView'", ImageFilterView.class);
    view = Utils.findRequiredView(source, R.id.trade_selling_parent, "field 'tradeSellingParent' and method 'onViewClicked'");
    target.tradeSellingParent = Utils.castView(view, R.id.trade_selling_parent, "field 'tradeSellingParent'", RelativeLayout.class);
    tradeSellingParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeSelledText = Utils.findRequiredViewAsType(source, R.id.trade_selled_text, "field 'tradeSelledText'", TextView.class);
    target.tradeSelledView = Utils.findRequiredViewAsType(source, R.id.trade_selled_view, "field 'tradeSelledView'", ImageFilterView.class);
    view = Utils.findRequiredView(source, R.id.trade_selled_parent, "field 'tradeSelledParent' and method 'onViewClicked'");
    target.tradeSelledParent = Utils.castView(view, R.id.trade_selled_parent, "field 'tradeSelledParent'", RelativeLayout.class);
    tradeSelledParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewPage is bound last, and it has no click listener.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    TradedSelfListActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so the guard above trips on any later call.
    this.target = null;

    target.tradeAllText = null;
    target.tradeAllView = null;
    target.tradeAllParent = null;
    target.tradeBuyedText = null;
    target.tradeBuyedView = null;
    target.tradeBuyedParent = null;
    target.tradeSellingText = null;
    target.tradeSellingView = null;
    target.tradeSellingParent = null;
    target.tradeSelledText = null;
    target.tradeSelledView = null;
    target.tradeSelledParent = null;
    target.viewPage = null;

    // Listeners are removed through the stored references, because the activity fields holding
    // these views were already cleared above.
    tradeAllParentView.setOnClickListener(null);
    tradeAllParentView = null;
    tradeBuyedParentView.setOnClickListener(null);
    tradeBuyedParentView = null;
    tradeSellingParentView.setOnClickListener(null);
    tradeSellingParentView = null;
    tradeSelledParentView.setOnClickListener(null);
    tradeSelledParentView = null;
  }
}
