/*
 * Binds eleven views of SelectRecycleActivity's layout into its fields and routes clicks on the
 * back and confirm views to onViewClicked. The two clickable views are also kept in this binding
 * so unbind can detach their listeners. Unbind clears every bound field and may run only once.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SelectRecycleActivity_ViewBinding implements Unbinder {
  private SelectRecycleActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View backImgView;

  private View btQuerenView;

  public SelectRecycleActivity_ViewBinding(SelectRecycleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRecycleActivity_ViewBinding(final SelectRecycleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after one
    // is handled, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.game_name = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'game_name'", TextView.class);
    target.game_name_branch = Utils.findRequiredViewAsType(source, R.id.game_name_branch, "field 'game_name_branch'", TextView.class);
    target.game_intro = Utils.findRequiredViewAsType(source, R.id.game_intro, "field 'game_intro'", TextView.class);
    target.game_money = Utils.findRequiredViewAsType(source, R.id.game_money, "field 'game_money'", TextView.class);
    target.game_icon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'game_icon'", ImageView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.tradeListView = Utils.findRequiredViewAsType(source, R.id.tradeListView, "field 'tradeListView'", ExpandListView.class);
    // Like the back view, the confirm view is both assigned to a field and given a listener. The
    // quoted text names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_queren, "field 'bt_queren' and method 'onViewClicked'");
    target.bt_queren = Utils.castView(view, R.id.bt_queren, "field 'bt_queren'", TextView.class);
    btQuerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    SelectRecycleActivity target = this.target;
    // A second unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title_text = null;
    target.game_name = null;
    target.game_name_branch = null;
    target.game_intro = null;
    target.game_money = null;
    target.game_icon = null;
    target.noDataView = null;
    target.tradeListView = null;
    target.bt_queren = null;
    target.pullToRefreshScrollView = null;

    // Listeners are detached so these views stop holding a reference back to the activity through
    // target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    btQuerenView.setOnClickListener(null);
    btQuerenView = null;
  }
}
