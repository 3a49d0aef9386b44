/*
 * Connects ClipImageActivity's clipImageLayout field to the view with that id, searching the
 * window's decor view when only the activity is given. unbind nulls the field and works once,
 * throwing IllegalStateException if called again.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ClipImageLayout;
import com.cyberia.game.R;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClipImageActivity_ViewBinding(ClipImageActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view isn't a ClipImageLayout.
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
  }

  @Override
  public void unbind() {
    ClipImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageLayout = null;
  }
}
