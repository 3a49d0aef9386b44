/*
 * Row holder that binds nothing: both lifecycle methods are empty, so the inflated layout shows
 * unchanged.
 */
package com.cyberia.game.ui.home.holder;

import android.view.View;

import com.cyberia.game.ui.base.ReyBaseHolder;

public class DefalutHolder extends ReyBaseHolder {
  public DefalutHolder(View itemView) {
    super(itemView);
  }

  @Override public void initView() {

  }

  @Override public void refreshView() {

  }
}
