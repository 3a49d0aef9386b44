/*
 * Connects ExchangeGiftIntegralPopup's annotated fields and click handler to the views under a
 * given root. The constructor looks up each required view by id, failing with an exception that
 * names the field or method if a view is missing or has the wrong type. It routes clicks on both
 * rows to the popup's onClick. unbind reverses all of this and may run only once.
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

public class ExchangeGiftIntegralPopup_ViewBinding implements Unbinder {
  private ExchangeGiftIntegralPopup target;

  private View relTitleView;
  private View relNextView;

  @UiThread
  public ExchangeGiftIntegralPopup_ViewBinding(ExchangeGiftIntegralPopup target) {
    // Uses the popup itself as the view root; ButterKnife.bind in the popup's onCreate supplies
    // its content view as the root instead.
    this(target, target);
  }

  @UiThread
  public ExchangeGiftIntegralPopup_ViewBinding(final ExchangeGiftIntegralPopup target,
      View source) {
    this.target = target;

    target.text_game_title = Utils.findRequiredViewAsType(source, R.id.text_game_title, "field 'text_game_title'", TextView.class);
    target.text_plat = Utils.findRequiredViewAsType(source, R.id.text_plat, "field 'text_plat'", TextView.class);
    target.text_kucun = Utils.findRequiredViewAsType(source, R.id.text_kucun, "field 'text_kucun'", TextView.class);
    target.image_box = Utils.findRequiredViewAsType(source, R.id.image_box, "field 'image_box'", AppCompatImageView.class);
    target.text_des = Utils.findRequiredViewAsType(source, R.id.text_des, "field 'text_des'", TextView.class);
    target.text_duihuan = Utils.findRequiredViewAsType(source, R.id.text_duihuan, "field 'text_duihuan'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    View view;
    // Both clickable rows are kept in fields so that unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.rel_title, "method 'onClick'");
    relTitleView = view;
    // The debouncing listener ignores a click that arrives before the previous one's posted
    // re-enable has run, so a rapid double tap calls onClick only once.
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
    ExchangeGiftIntegralPopup target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_game_title = null;
    target.text_plat = null;
    target.text_kucun = null;
    target.image_box = null;
    target.text_des = null;
    target.text_duihuan = null;
    target.tv_next = null;

    // Listeners are removed so the views stop referencing the popup after unbind.
    relTitleView.setOnClickListener(null);
    relTitleView = null;
    relNextView.setOnClickListener(null);
    relNextView = null;
  }
}
