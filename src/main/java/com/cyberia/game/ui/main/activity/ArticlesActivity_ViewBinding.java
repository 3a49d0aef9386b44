/*
 * Binds ArticlesActivity's six fields to views by id and routes clicks on game_type_text,
 * game_rank_text and back_img to onViewClicked through debouncing listeners. unbind nulls the
 * fields, detaches the three listeners and throws if called a second time.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class ArticlesActivity_ViewBinding implements Unbinder {
  private ArticlesActivity target;

  /**
   * These three fields hold game_type_text, game_rank_text and back_img, in that order, kept only
   * so unbind can remove their listeners.
   */
  private View view7f0802a7;
  private View view7f080295;
  private View view7f0800b6;

  public ArticlesActivity_ViewBinding(ArticlesActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public ArticlesActivity_ViewBinding(final ArticlesActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id.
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
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    // The underline views are bound as plain View, so no cast is needed.
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
  }

  @Override
  public void unbind() {
    ArticlesActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeText = null;
    target.gameRankText = null;
    target.back_img = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;

    // Detaching the listeners drops the views' references to the activity.
    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
    view7f080295.setOnClickListener(null);
    view7f080295 = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
  }
}
