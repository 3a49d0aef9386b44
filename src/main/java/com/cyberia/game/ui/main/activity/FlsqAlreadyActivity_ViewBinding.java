/*
 * Binds FlsqAlreadyActivity's view fields to views found under a source view and sends clicks on
 * the back, game-type and game-rank views to target.onViewClicked. Each of these three clickable
 * views is also kept in a field of its own, so unbind can detach its listener after the activity's
 * fields are nulled. unbind can run only once; a second call throws.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class FlsqAlreadyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FlsqAlreadyActivity target;

  /**
   * Same view as target.backImg, kept here so unbind can clear its click listener after the
   * activity field is nulled.
   */
  private View view7f0800b6;

  private View view7f0802a7;

  private View view7f080295;

  public FlsqAlreadyActivity_ViewBinding(FlsqAlreadyActivity target) {
    // The window's decor view is the root, so ids are searched across the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public FlsqAlreadyActivity_ViewBinding(final FlsqAlreadyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that Utils reports when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f0800b6 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then forwards the view to the activity's shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_flsqjl = Utils.findRequiredViewAsType(source, R.id.tv_flsqjl, "field 'tv_flsqjl'", TextView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    // These two views are kept as plain View with no type cast, so any view class under these ids
    // is accepted.
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view7f0802a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    view7f080295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlsqAlreadyActivity target = this.target;
    // Clearing twice is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title_text = null;
    target.tv_flsqjl = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameTypeText = null;
    target.gameRankText = null;

    // The stored view references are used here because the activity's fields were already nulled
    // above.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
    view7f080295.setOnClickListener(null);
    view7f080295 = null;
  }
}
