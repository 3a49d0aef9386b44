/*
 * Fills the helper fragment's scroll view and game list fields from the root view passed at
 * construction, and fails if either id is missing or holds another view type. The unbind method
 * clears both fields and drops the fragment reference.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class GmHelperFragment_ViewBinding implements Unbinder {
  private GmHelperFragment target;

  public GmHelperFragment_ViewBinding(GmHelperFragment target, View source) {
    this.target = target;

    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.GMgameListView = Utils.findRequiredViewAsType(source, R.id.GMgameListView, "field 'GMgameListView'", ListView.class);
  }

  @Override
  public void unbind() {
    GmHelperFragment target = this.target;
    // Nulling this.target right after the check makes any repeated unbind throw rather than clear
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshScrollView = null;
    target.GMgameListView = null;
  }
}
