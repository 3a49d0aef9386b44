/*
 * Binds ADVActivity's three ad views by ID into its fields and clears them on unbind. The
 * one-argument constructor looks them up under the window's decor view, and findRequiredViewAsType
 * fails if a view is missing or of another type. unbind nulls the fields and throws
 * IllegalStateException when called a second time.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class ADVActivity_ViewBinding implements Unbinder {
  private ADVActivity target;

  public ADVActivity_ViewBinding(ADVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ADVActivity_ViewBinding(ADVActivity target, View source) {
    this.target = target;

    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.adv_image = Utils.findRequiredViewAsType(source, R.id.adv_image, "field 'adv_image'", ImageView.class);
    target.advert_time = Utils.findRequiredViewAsType(source, R.id.advert_time, "field 'advert_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ADVActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advLayout = null;
    target.adv_image = null;
    target.advert_time = null;
  }
}
