/*
 * Attaches the three views of a Game9917Adapter.FavHolder from its item layout when constructed,
 * and clears them again in unbind. The constructor fails at once through
 * Utils.findRequiredViewAsType if an id is missing or has the wrong view type.
 */
package com.cyberia.game.ui.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public final class Game9917Adapter$FavHolder_ViewBinding implements Unbinder {
  private Game9917Adapter.FavHolder target;

  public Game9917Adapter$FavHolder_ViewBinding(Game9917Adapter.FavHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tv'", TextView.class);
    target.xinyou = Utils.findRequiredViewAsType(source, R.id.xinyou, "field 'xinyou'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    Game9917Adapter.FavHolder target = this.target;
    // The target is nulled before the fields, so unbind works only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.xinyou = null;
    target.iv = null;
  }
}
