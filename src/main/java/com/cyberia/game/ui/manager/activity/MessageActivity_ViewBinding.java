/*
 * Binds MessageActivity's fullListView to the view with id refreshListView under a given root, and
 * clears it again on unbind.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Without a root view, the search covers the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.fullListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'fullListView'", FullListView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullListView = null;
  }
}
