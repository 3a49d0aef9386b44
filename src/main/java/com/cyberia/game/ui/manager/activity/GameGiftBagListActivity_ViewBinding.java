/*
 * Looks up, by id, the three views that GameGiftBagListActivity's @BindView fields name and stores
 * them into the activity's package-private fields; unbind clears those fields again.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

import ezy.ui.layout.LoadingLayout;

public class GameGiftBagListActivity_ViewBinding implements Unbinder {
  private GameGiftBagListActivity target;

  public GameGiftBagListActivity_ViewBinding(GameGiftBagListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameGiftBagListActivity_ViewBinding(GameGiftBagListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, and the quoted field name appears in the message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_gift_bag_list, "field 'loading'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gift_bag_list, "field 'recyclerView'", RecyclerView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img_gift_bag_list, "field 'backImg'", TextView.class);
  }

  @Override
  public void unbind() {
    GameGiftBagListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.recyclerView = null;
    target.backImg = null;
  }
}
