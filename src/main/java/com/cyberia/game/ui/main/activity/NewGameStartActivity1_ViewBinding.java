/*
 * Looks up the frame and the back text by id, checks their types and assigns them to
 * NewGameStartActivity1's fields; unbind nulls both. No click listeners are attached here, because
 * initView sets the back action itself.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class NewGameStartActivity1_ViewBinding implements Unbinder {
  private NewGameStartActivity1 target;

  public NewGameStartActivity1_ViewBinding(NewGameStartActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewGameStartActivity1_ViewBinding(NewGameStartActivity1 target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rl_new_game_start_1, "field 'frameLayout'", FrameLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.back_img_new_game, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    NewGameStartActivity1 target = this.target;
    // The first unbind clears target, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tvBack = null;
  }
}
