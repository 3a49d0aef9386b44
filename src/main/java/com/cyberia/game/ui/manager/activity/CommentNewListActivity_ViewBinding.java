/*
 * Binds detail_page_lv_comment into the comment activity's refreshExpandableListView field and
 * clears it on unbind. The lookup throws if the layout lacks that id or the view has another type.
 * Because unbind nulls target, a second unbind call throws IllegalStateException.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class CommentNewListActivity_ViewBinding implements Unbinder {
  private CommentNewListActivity target;

  public CommentNewListActivity_ViewBinding(CommentNewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentNewListActivity_ViewBinding(CommentNewListActivity target, View source) {
    this.target = target;

    target.refreshExpandableListView = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'refreshExpandableListView'", PullToRefreshExpandableListView.class);
  }

  @Override
  public void unbind() {
    CommentNewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshExpandableListView = null;
  }
}
