/*
 * Binds seven views of SelectGameActivity's layout into its fields and clears them again on
 * unbind. A binding is created with the activity and an optional root view. Unbind may run only
 * once, and afterwards all seven of those view fields are null.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.ClearableEditText;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SelectGameActivity_ViewBinding implements Unbinder {
  private SelectGameActivity target;

  public SelectGameActivity_ViewBinding(SelectGameActivity target) {
    // Without an explicit root, each lookup searches the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectGameActivity_ViewBinding(SelectGameActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent under the root or the view is not of
    // the given class. The quoted text names the field in that error.
    target.tradeListView = Utils.findRequiredViewAsType(source, R.id.tradeListView, "field 'tradeListView'", ExpandListView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.contentParent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParent'", RelativeLayout.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.search_parent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'search_parent'", TextView.class);
    target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", ClearableEditText.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectGameActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradeListView = null;
    target.noDataView = null;
    target.contentParent = null;
    target.pullToRefreshScrollView = null;
    target.search_parent = null;
    target.search_edit = null;
    target.back_img = null;
  }
}
