/*
 * Connects NewGameReserveFragment's view fields to the views in its inflated layout and clears
 * them again. The constructor assigns all six fields from the source view by id. unbind nulls
 * those same fields and drops its reference to the fragment.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class NewGameReserveFragment_ViewBinding implements Unbinder {
  private NewGameReserveFragment target;

  public NewGameReserveFragment_ViewBinding(NewGameReserveFragment target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is absent from the layout or the view is not of
    // the expected type.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_reserve, "field 'loadingLayout'", LoadingLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_new_game_reserve, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_new_game_reserve, "field 'mRv'", RecyclerView.class);
    target.mRv2 = Utils.findRequiredViewAsType(source, R.id.rv_new_game_comming_soon, "field 'mRv2'", RecyclerView.class);
    target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.lin_comming_soon_game = Utils.findRequiredViewAsType(source, R.id.lin_comming_soon_game, "field 'lin_comming_soon_game'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewGameReserveFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.mSrl = null;
    target.mRv = null;
    target.mRv2 = null;
    target.bottom_layout = null;
    target.lin_comming_soon_game = null;
  }
}
