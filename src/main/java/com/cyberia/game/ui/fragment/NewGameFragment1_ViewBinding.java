/*
 * Looks up the two tab TextViews by id in the given view and stores them in the fragment's fields.
 * unbind clears those fields and drops the target, so a second call throws IllegalStateException.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class NewGameFragment1_ViewBinding implements Unbinder {
  private NewGameFragment1 target;

  @UiThread
  public NewGameFragment1_ViewBinding(NewGameFragment1 target, View source) {
    this.target = target;

    target.vStarter = Utils.findRequiredViewAsType(source, R.id.vStarter, "field 'vStarter'", TextView.class);
    target.vReserve = Utils.findRequiredViewAsType(source, R.id.vReserve, "field 'vReserve'", TextView.class);
  }

  @Override
  public void unbind() {
    NewGameFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind sees null and fails.
    this.target = null;

    target.vStarter = null;
    target.vReserve = null;
  }
}
