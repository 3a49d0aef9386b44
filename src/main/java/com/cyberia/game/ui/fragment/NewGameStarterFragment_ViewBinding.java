/*
 * Assigns NewGameStarterFragment's three bound views from the source layout by id, and clears them
 * in unbind. A missing id or wrong view type makes the constructor throw.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

import ezy.ui.layout.LoadingLayout;

public class NewGameStarterFragment_ViewBinding implements Unbinder {
  private NewGameStarterFragment target;

  public NewGameStarterFragment_ViewBinding(NewGameStarterFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_starter, "field 'loadingLayout'", LoadingLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_new_game_starter, "field 'mRv'", RecyclerView.class);
    target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
  }

  @Override
  public void unbind() {
    NewGameStarterFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.mRv = null;
    target.bottom_layout = null;
  }
}
