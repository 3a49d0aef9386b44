/*
 * Looks up three views under a given source view and stores them in a VerticalVideoFragment's
 * fields. There is no decor-view constructor, so the caller must pass the fragment's inflated
 * view. unbind nulls those fields and the held target, and a second unbind throws
 * IllegalStateException.
 */
package com.cyberia.game.ui.main.videogame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class VerticalVideoFragment_ViewBinding implements Unbinder {
  private VerticalVideoFragment target;

  /**
   * Each lookup throws if the id is absent under source or the view is not of the requested class.
   */
  public VerticalVideoFragment_ViewBinding(VerticalVideoFragment target, View source) {
    this.target = target;

    target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'mVerticalViewpager'", VerticalViewPager.class);
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.dv, "field 'mDanmakuView'", DanmakuView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
  }

  @Override
  public void unbind() {
    VerticalVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewpager = null;
    target.mDanmakuView = null;
    target.btn = null;
  }
}
