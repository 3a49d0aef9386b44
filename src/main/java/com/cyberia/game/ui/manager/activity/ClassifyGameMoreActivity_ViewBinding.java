/*
 * Binds the full_list_view view into the activity's gameFullListView field and clears the field
 * again on unbind. The one-argument constructor looks the view up in the activity window's decor
 * view. Because unbind sets target to null, a second unbind call throws IllegalStateException.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class ClassifyGameMoreActivity_ViewBinding implements Unbinder {
  private ClassifyGameMoreActivity target;

  public ClassifyGameMoreActivity_ViewBinding(ClassifyGameMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyGameMoreActivity_ViewBinding(ClassifyGameMoreActivity target, View source) {
    this.target = target;

    target.gameFullListView = Utils.findRequiredViewAsType(source, R.id.full_list_view, "field 'gameFullListView'", FullListView.class);
  }

  @Override
  public void unbind() {
    ClassifyGameMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameFullListView = null;
  }
}
