/*
 * Binds MenuThreeActivity's single fullListView field to the R.id.fullListView view and clears it
 * again in unbind(), which throws if called a second time.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class MenuThreeActivity_ViewBinding implements Unbinder {
  private MenuThreeActivity target;

  public MenuThreeActivity_ViewBinding(MenuThreeActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MenuThreeActivity_ViewBinding(MenuThreeActivity target, View source) {
    this.target = target;

    target.fullListView = Utils.findRequiredViewAsType(source, R.id.fullListView, "field 'fullListView'", FullListView.class);
  }

  @Override
  public void unbind() {
    MenuThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullListView = null;
  }
}
