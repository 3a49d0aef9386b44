/*
 * Fills GameVoucherListActivity's three @BindView fields by id from the given root view and nulls
 * them again in unbind.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

import ezy.ui.layout.LoadingLayout;

public class GameVoucherListActivity_ViewBinding implements Unbinder {
  private GameVoucherListActivity target;

  public GameVoucherListActivity_ViewBinding(GameVoucherListActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GameVoucherListActivity_ViewBinding(GameVoucherListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_voucher_list, "field 'loading'", LoadingLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_voucher_list, "field 'mRv'", RecyclerView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img_voucher_list, "field 'back_img'", TextView.class);
  }

  @Override
  public void unbind() {
    GameVoucherListActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.mRv = null;
    target.back_img = null;
  }
}
