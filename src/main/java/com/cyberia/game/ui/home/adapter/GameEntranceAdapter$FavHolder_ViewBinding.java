/*
 * Binds the three view fields of GameEntranceAdapter.FavHolder from an item view and clears them
 * on unbind. FavHolder's constructor creates it through ButterKnife.bind. Each lookup requires the
 * id to exist with the expected view type.
 */
package com.cyberia.game.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public final class GameEntranceAdapter$FavHolder_ViewBinding implements Unbinder {
  private GameEntranceAdapter.FavHolder target;

  public GameEntranceAdapter$FavHolder_ViewBinding(GameEntranceAdapter.FavHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception thrown when R.id.textView is missing or
    // has another type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tv'", TextView.class);
    target.xinyou = Utils.findRequiredViewAsType(source, R.id.xinyou, "field 'xinyou'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameEntranceAdapter.FavHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.xinyou = null;
    target.iv = null;
  }
}
