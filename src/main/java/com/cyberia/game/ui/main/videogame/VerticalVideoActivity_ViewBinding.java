/*
 * Binds four views of a VerticalVideoActivity's layout into its fields and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one looks each
 * id up under the given source view and fails if a view is missing or has the wrong type. unbind
 * can run only once, because it nulls the stored target and throws on a second call.
 */
package com.cyberia.game.ui.main.videogame;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class VerticalVideoActivity_ViewBinding implements Unbinder {
  private VerticalVideoActivity target;

  public VerticalVideoActivity_ViewBinding(VerticalVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerticalVideoActivity_ViewBinding(VerticalVideoActivity target, View source) {
    this.target = target;

    target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'mVerticalViewpager'", VerticalViewPager.class);
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.dv, "field 'mDanmakuView'", DanmakuView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VerticalVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so any later unbind hits the null
    // check above.
    this.target = null;

    target.mVerticalViewpager = null;
    target.mDanmakuView = null;
    target.btn = null;
    target.back_img = null;
  }
}
