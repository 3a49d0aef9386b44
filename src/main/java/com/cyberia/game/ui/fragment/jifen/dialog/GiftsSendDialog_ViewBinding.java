/*
 * Connects GiftsSendDialog's annotated fields and click handler to views inside the fragment's
 * inflated layout. The constructor looks up each required view by id, failing with an exception
 * that names the field or method if a view is missing or has the wrong type. It sends clicks on
 * both rows to the dialog's onClick through debouncing listeners. unbind clears the fields and
 * listeners and may run only once.
 */
package com.cyberia.game.ui.fragment.jifen.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class GiftsSendDialog_ViewBinding implements Unbinder {
  private GiftsSendDialog target;

  private View relTitleView;
  private View relNextView;

  /**
   * Only the two-argument form exists here; ButterKnife.bind in onCreateView passes the inflated
   * layout as the source.
   */
  @UiThread
  public GiftsSendDialog_ViewBinding(final GiftsSendDialog target, View source) {
    this.target = target;

    target.text_game_title = Utils.findRequiredViewAsType(source, R.id.text_game_title, "field 'text_game_title'", TextView.class);
    target.text_plat = Utils.findRequiredViewAsType(source, R.id.text_plat, "field 'text_plat'", TextView.class);
    target.text_kucun = Utils.findRequiredViewAsType(source, R.id.text_kucun, "field 'text_kucun'", TextView.class);
    target.image_box = Utils.findRequiredViewAsType(source, R.id.image_box, "field 'image_box'", AppCompatImageView.class);
    target.text_des = Utils.findRequiredViewAsType(source, R.id.text_des, "field 'text_des'", TextView.class);
    target.text_duihuan = Utils.findRequiredViewAsType(source, R.id.text_duihuan, "field 'text_duihuan'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    View view;
    // The rows are kept so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.rel_title, "method 'onClick'");
    relTitleView = view;
    // A repeat click that arrives before the posted re-enable has run is dropped, so the callback
    // cannot fire twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_next, "method 'onClick'");
    relNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftsSendDialog target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_game_title = null;
    target.text_plat = null;
    target.text_kucun = null;
    target.image_box = null;
    target.text_des = null;
    target.text_duihuan = null;
    target.tv_next = null;

    // Removing the listeners stops the views from holding on to the fragment after unbind.
    relTitleView.setOnClickListener(null);
    relTitleView = null;
    relNextView.setOnClickListener(null);
    relNextView = null;
  }
}
