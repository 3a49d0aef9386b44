/*
 * Binds HomeRankActivity's annotated fields and click handler. The constructor looks up each view
 * by id, casts it to the field's type and stores it in the activity. Clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those views are kept in fields of
 * their own, so unbind can detach the listeners after it nulls the activity's view fields.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class HomeRankActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here marks the bindings as already released.
   */
  private HomeRankActivity target;

  /**
   * References to each view that received a listener, kept so unbind can remove the listeners even
   * after the activity's fields are cleared.
   */
  private View backImgClickView;
  private View gameTypeTextClickView;
  private View gameRankTextClickView;
  private View selectImgClickView;
  private View leftParentClickView;
  private View resetTextClickView;
  private View ensureTextClickView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public HomeRankActivity_ViewBinding(HomeRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeRankActivity_ViewBinding(final HomeRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names this field and method when the
    // id is missing from the layout, so a layout change without the matching id fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgClickView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // burst of taps yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    gameTypeTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    gameRankTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is looked up and cast in one step and gets no listener, because it is not in the
    // click list.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.select_img, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = Utils.castView(view, R.id.select_img, "field 'selectImg'", ImageView.class);
    selectImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_parent, "field 'leftParent' and method 'onViewClicked'");
    target.leftParent = Utils.castView(view, R.id.left_parent, "field 'leftParent'", LinearLayout.class);
    leftParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
    target.typeListView = Utils.findRequiredViewAsType(source, R.id.type_list_view, "field 'typeListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.reset_text, "field 'resetText' and method 'onViewClicked'");
    target.resetText = Utils.castView(view, R.id.reset_text, "field 'resetText'", TextView.class);
    resetTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure_text, "field 'ensureText' and method 'onViewClicked'");
    target.ensureText = Utils.castView(view, R.id.ensure_text, "field 'ensureText'", TextView.class);
    ensureTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields are declared as plain View, so no cast is needed.
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    target.slidView = Utils.findRequiredViewAsType(source, R.id.slid_view, "field 'slidView'", RelativeLayout.class);
  }

  /**
   * Clears every reference taken by the constructor, so a finished activity is not held by its
   * views or listeners.
   */
  @Override
  public void unbind() {
    HomeRankActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.gameTypeText = null;
    target.gameRankText = null;
    target.viewPage = null;
    target.selectImg = null;
    target.leftParent = null;
    target.rightLayout = null;
    target.typeListView = null;
    target.resetText = null;
    target.ensureText = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.slidView = null;

    // The stored click views are used here because the activity's own fields were nulled just
    // above.
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    gameTypeTextClickView.setOnClickListener(null);
    gameTypeTextClickView = null;
    gameRankTextClickView.setOnClickListener(null);
    gameRankTextClickView = null;
    selectImgClickView.setOnClickListener(null);
    selectImgClickView = null;
    leftParentClickView.setOnClickListener(null);
    leftParentClickView = null;
    resetTextClickView.setOnClickListener(null);
    resetTextClickView = null;
    ensureTextClickView.setOnClickListener(null);
    ensureTextClickView = null;
  }
}
