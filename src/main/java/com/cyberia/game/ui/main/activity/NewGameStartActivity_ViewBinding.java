/*
 * Connects NewGameStartActivity's fields and click handler to its layout views. The constructor
 * finds eleven views by id and casts each one to its field's type. It keeps the back text and the
 * three tab parent layouts, and gives each a listener that forwards to onViewClicked. unbind nulls
 * every field, detaches those four listeners and can succeed only once.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class NewGameStartActivity_ViewBinding implements Unbinder {
  private NewGameStartActivity target;

  /**
   * Each of these four fields holds one clicked view, so unbind can remove the listener from that
   * exact view.
   */
  private View view7f0800b6;

  private View view7f0802a5;

  private View view7f080294;

  private View view7f080285;

  public NewGameStartActivity_ViewBinding(NewGameStartActivity target) {
    // The decor view serves as the root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public NewGameStartActivity_ViewBinding(final NewGameStartActivity target, View source) {
    this.target = target;

    View view;
    // The three tab text views are bound only as fields, with no listener, because their parent
    // layouts receive the clicks.
    target.gameTypeText = Utils.findRequiredViewAsType(source, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    target.gameRankText = Utils.findRequiredViewAsType(source, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    target.gameNewText = Utils.findRequiredViewAsType(source, R.id.game_new_text, "field 'gameNewText'", TextView.class);
    // findRequiredView throws if back_img is missing. The cast then checks that it is a TextView
    // before assigning it.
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
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    // Binds the parent layout as a LinearLayout and forwards its clicks with the view itself, so
    // onViewClicked can match on game_type_parent's id.
    view = Utils.findRequiredView(source, R.id.game_type_parent, "field 'game_type_parent' and method 'onViewClicked'");
    target.game_type_parent = Utils.castView(view, R.id.game_type_parent, "field 'game_type_parent'", LinearLayout.class);
    view7f0802a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_parent, "field 'game_rank_parent' and method 'onViewClicked'");
    target.game_rank_parent = Utils.castView(view, R.id.game_rank_parent, "field 'game_rank_parent'", LinearLayout.class);
    view7f080294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_new_parent, "field 'game_new_parent' and method 'onViewClicked'");
    target.game_new_parent = Utils.castView(view, R.id.game_new_parent, "field 'game_new_parent'", LinearLayout.class);
    view7f080285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewGameStartActivity target = this.target;
    // target is cleared here, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeText = null;
    target.gameRankText = null;
    target.gameNewText = null;
    target.back_img = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameNewView = null;
    target.game_type_parent = null;
    target.game_rank_parent = null;
    target.game_new_parent = null;

    // Detaching the listeners stops these views from keeping the activity reachable after the
    // fields are cleared.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0802a5.setOnClickListener(null);
    view7f0802a5 = null;
    view7f080294.setOnClickListener(null);
    view7f080294 = null;
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
  }
}
