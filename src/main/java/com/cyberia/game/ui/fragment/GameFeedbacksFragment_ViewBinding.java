/*
 * Binds a GameFeedbacksFragment to its layout with ButterKnife. The constructor looks up each view
 * under the source view, stores it in the target's fields, and sends clicks on photo_add_icon and
 * bt_tijiao to the target's onViewClicked. The two clicked views are kept here so that unbind,
 * which may run only once, can detach their listeners.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class GameFeedbacksFragment_ViewBinding implements Unbinder {
  private GameFeedbacksFragment target;

  private View view7f080563;

  private View view7f0800ec;

  /**
   * Each required lookup throws if the id is absent or the view has the wrong type, so a layout
   * mismatch fails here instead of leaving a null field.
   */
  public GameFeedbacksFragment_ViewBinding(final GameFeedbacksFragment target, View source) {
    this.target = target;

    View view;
    target.ed_rr = Utils.findRequiredViewAsType(source, R.id.ed_rr, "field 'ed_rr'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_qq = Utils.findRequiredViewAsType(source, R.id.ed_qq, "field 'ed_qq'", EditText.class);
    target.tv_phone_type = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'tv_phone_type'", EditText.class);
    target.tv_game = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tv_game'", EditText.class);
    view = Utils.findRequiredView(source, R.id.photo_add_icon, "field 'photoAddIcon' and method 'onViewClicked'");
    target.photoAddIcon = Utils.castView(view, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
    view7f080563 = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
    // Only the click listener is wired for this view, and no target field receives it.
    view = Utils.findRequiredView(source, R.id.bt_tijiao, "method 'onViewClicked'");
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameFeedbacksFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_rr = null;
    target.ed_phone = null;
    target.ed_qq = null;
    target.tv_phone_type = null;
    target.tv_game = null;
    target.photoAddIcon = null;
    target.noScrollgridview = null;

    // Clearing the listeners drops the anonymous listeners' references to the target.
    view7f080563.setOnClickListener(null);
    view7f080563 = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
  }
}
