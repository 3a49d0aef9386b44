/*
 * Wires the six views that DealCollectActivity needs by looking each one up by id under a root
 * view and storing it in the activity's fields. Clicks on three text views (back, game type, game
 * rank) go to the activity's single onViewClicked, which must tell them apart by view id. Those
 * three views are also kept here so that unbind can remove their listeners. unbind clears every
 * activity field and listener, and it can run only once per binding.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already cleared.
 */
public class DealCollectActivity_ViewBinding implements Unbinder {
  private DealCollectActivity target;

  private View backImgView;

  private View gameTypeTextView;

  private View gameRankTextView;

  /**
   * Binds against the window's decor view, so the lookup covers the whole activity layout; the
   * content view must already be set, or the required lookups fail.
   */
  public DealCollectActivity_ViewBinding(DealCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealCollectActivity_ViewBinding(final DealCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is what names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    // Kept only so unbind can detach the click listener from this exact view.
    backImgView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap cannot
    // open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are typed lookups with no click handling, so only the activity field
    // references them.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.gameTypeView = Utils.findRequiredViewAsType(source, R.id.game_type_view, "field 'gameTypeView'", ImageFilterView.class);
    target.gameRankView = Utils.findRequiredViewAsType(source, R.id.game_rank_view, "field 'gameRankView'", ImageFilterView.class);
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    gameTypeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    gameRankTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealCollectActivity target = this.target;
    // The target is nulled just below, so a second unbind call lands here and throws instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameTypeText = null;
    target.gameRankText = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    backImgView.setOnClickListener(null);
    backImgView = null;
    gameTypeTextView.setOnClickListener(null);
    gameTypeTextView = null;
    gameRankTextView.setOnClickListener(null);
    gameRankTextView = null;
  }
}
