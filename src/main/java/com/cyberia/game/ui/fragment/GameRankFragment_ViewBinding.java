/*
 * Binds the views of GameRankFragment's layout into its fields and sends clicks on four tab views
 * to the fragment's one onViewClicked handler. The constructor looks up each tab by id, casts it
 * to TextView, stores it on the fragment and keeps the raw View in a private field so unbind can
 * detach its listener later. A view pager, two LinearLayouts and a HorizontalView are bound
 * without listeners. unbind nulls every fragment field, removes the four click listeners and then
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.widget.HorizontalView;

public class GameRankFragment_ViewBinding implements Unbinder {
  private GameRankFragment target;

  /**
   * Raw tab views are kept here only so unbind can remove their click listeners after the fragment
   * fields are nulled.
   */
  private View btTabView;

  private View disTabView;

  private View h5TabView;

  private View gmTabView;

  public GameRankFragment_ViewBinding(final GameRankFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout; the description string
    // is used only in that error message.
    view = Utils.findRequiredView(source, R.id.bt_tab, "field 'btTab' and method 'onViewClicked'");
    target.btTab = Utils.castView(view, R.id.bt_tab, "field 'btTab'", TextView.class);
    btTabView = view;
    // ButterKnife's debouncing listener ignores a repeat tap until the main thread re-enables
    // clicks, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs call the same handler, so the fragment must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dis_tab, "field 'disTab' and method 'onViewClicked'");
    target.disTab = Utils.castView(view, R.id.dis_tab, "field 'disTab'", TextView.class);
    disTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h5_tab, "field 'h5Tab' and method 'onViewClicked'");
    target.h5Tab = Utils.castView(view, R.id.h5_tab, "field 'h5Tab'", TextView.class);
    h5TabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gm_tab, "field 'gm_tab' and method 'onViewClicked'");
    target.gm_tab = Utils.castView(view, R.id.gm_tab, "field 'gm_tab'", TextView.class);
    gmTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no listener, so no raw view is kept for them and unbind only nulls the
    // fragment fields.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.typeSelectParent = Utils.findRequiredViewAsType(source, R.id.type_select_parent, "field 'typeSelectParent'", LinearLayout.class);
    target.classifyListView = Utils.findRequiredViewAsType(source, R.id.classifyListView, "field 'classifyListView'", HorizontalView.class);
    target.classifyParent = Utils.findRequiredViewAsType(source, R.id.classify_parent, "field 'classifyParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameRankFragment target = this.target;
    // target is the single marker of a live binding; once cleared, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding never holds the fragment again, even though the
    // listeners below are still attached.
    this.target = null;

    target.btTab = null;
    target.disTab = null;
    target.h5Tab = null;
    target.gm_tab = null;
    target.viewPage = null;
    target.typeSelectParent = null;
    target.classifyListView = null;
    target.classifyParent = null;

    // Each listener captures the fragment, so clearing it stops the views from keeping the
    // fragment reachable.
    btTabView.setOnClickListener(null);
    btTabView = null;
    disTabView.setOnClickListener(null);
    disTabView = null;
    h5TabView.setOnClickListener(null);
    h5TabView = null;
    gmTabView.setOnClickListener(null);
    gmTabView = null;
  }
}
