/*
 * Wires ComplaintFeedbackActivity's annotated fields and header clicks. The constructor finds each
 * view by id in source, which is the window's decor view when only the activity is given, and
 * casts it to the field's type. back_img, game_type_text and game_rank_text each get a debounced
 * listener that calls the activity's onViewClicked with the tapped view. Those three views are
 * also stored here, so unbind can null the activity's fields and then detach their listeners.
 * unbind works once and throws IllegalStateException on a second call.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class ComplaintFeedbackActivity_ViewBinding implements Unbinder {
  private ComplaintFeedbackActivity target;

  /**
   * This field and the two below hold the clickable views, so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View view7f0800b6;

  private View view7f0802a7;

  private View view7f080295;

  public ComplaintFeedbackActivity_ViewBinding(ComplaintFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintFeedbackActivity_ViewBinding(final ComplaintFeedbackActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found first and cast separately, so the same reference can fill the field and be
    // stored for unbinding.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view7f0800b6 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the id is missing from source or the view has a different type.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.gameTypeView = Utils.findRequiredViewAsType(source, R.id.game_type_view, "field 'gameTypeView'", ImageFilterView.class);
    target.gameRankView = Utils.findRequiredViewAsType(source, R.id.game_rank_view, "field 'gameRankView'", ImageFilterView.class);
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
    target.title_right_history = Utils.findRequiredViewAsType(source, R.id.title_right_history, "field 'title_right_history'", RelativeLayout.class);
    target.tip_new_reply = Utils.findRequiredViewAsType(source, R.id.tip_new_reply, "field 'tip_new_reply'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.backImg = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameTypeText = null;
    target.gameRankText = null;
    target.title_right_history = null;
    target.tip_new_reply = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from holding
    // a reference to it.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
    view7f080295.setOnClickListener(null);
    view7f080295 = null;
  }
}
