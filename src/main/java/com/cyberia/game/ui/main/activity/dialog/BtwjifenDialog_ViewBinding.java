/*
 * Wires the dialog's close image to its onClick method through a debouncing listener, and detaches
 * that listener in unbind. No view is stored on the dialog itself. The only constructor takes an
 * explicit root view, and unbind throws if it is called twice.
 */
package com.cyberia.game.ui.main.activity.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class BtwjifenDialog_ViewBinding implements Unbinder {
  private BtwjifenDialog target;

  private View viewImageClose;

  public BtwjifenDialog_ViewBinding(final BtwjifenDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    viewImageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
  }
}
