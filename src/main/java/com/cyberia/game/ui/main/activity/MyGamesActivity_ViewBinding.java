/*
 * Connects MyGamesActivity's annotated fields and its click handler to the views in its layout.
 * The constructor finds each id under a root view, casts the view to the field's type and assigns
 * it. For each of the three clickable ids it also keeps the view and attaches a listener that
 * forwards to onViewClicked. unbind reverses all of this and can succeed only once.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class MyGamesActivity_ViewBinding implements Unbinder {
  private MyGamesActivity target;

  /**
   * Holds the view this listener was set on, so unbind can detach it even after the activity's
   * fields are nulled.
   */
  private View view7f0800b6;

  private View view7f0802a7;

  private View view7f080295;

  public MyGamesActivity_ViewBinding(MyGamesActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MyGamesActivity_ViewBinding(final MyGamesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method so that the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f0800b6 = view;
    // Forwards the clicked view, so the switch in onViewClicked can choose its branch by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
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
    MyGamesActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title_text = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameTypeText = null;
    target.gameRankText = null;

    // Removing the listeners drops the anonymous classes' references to the activity from views
    // that may outlive it.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
    view7f080295.setOnClickListener(null);
    view7f080295 = null;
  }
}
