/*
 * Butterknife binding for FootprintFragment that assigns its five view fields by id, either from
 * the window's decor view or from a given root view. A lookup throws if the view is missing or has
 * a different type. unbind nulls the same fields and may run only once.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.MynoeGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class FootprintFragment_ViewBinding implements Unbinder {
  private FootprintFragment target;

  public FootprintFragment_ViewBinding(FootprintFragment target) {
    // The one-argument form searches the activity's whole window, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FootprintFragment_ViewBinding(FootprintFragment target, View source) {
    this.target = target;

    target.pic_parent = Utils.findRequiredViewAsType(source, R.id.pic_parent, "field 'pic_parent'", MynoeGridView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", TextView.class);
    target.contentParent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParent'", RelativeLayout.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    FootprintFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic_parent = null;
    target.noDataView = null;
    target.back_img = null;
    target.contentParent = null;
    target.pullToRefreshScrollView = null;
  }
}
