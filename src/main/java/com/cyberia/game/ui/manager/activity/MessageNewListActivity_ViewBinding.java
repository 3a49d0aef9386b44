/*
 * Binds the message activity's views: the constructor looks up each id under the source view and
 * assigns it to the activity's package-visible fields, and unbind clears them all again. The
 * findRequired calls throw when an id is missing or has the wrong type, so a layout change fails
 * at bind time rather than later.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MessageNewListActivity_ViewBinding implements Unbinder {
  private MessageNewListActivity target;

  /**
   * With no source given, lookups start from the window's decor view, which covers the whole
   * activity layout.
   */
  public MessageNewListActivity_ViewBinding(MessageNewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageNewListActivity_ViewBinding(MessageNewListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'messageListView'", RecyclerView.class);
    target.vPlatform = Utils.findRequiredView(source, R.id.v_msg_platform, "field 'vPlatform'");
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_msg_platform, "field 'tvPlatform'", TextView.class);
    target.ifvPlatform = Utils.findRequiredViewAsType(source, R.id.ifv_msg_platform, "field 'ifvPlatform'", ImageFilterView.class);
    target.vSystem = Utils.findRequiredView(source, R.id.v_msg_system, "field 'vSystem'");
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_msg_system, "field 'tvSystem'", TextView.class);
    target.ifvSystem = Utils.findRequiredViewAsType(source, R.id.ifv_msg_system, "field 'ifvSystem'", ImageFilterView.class);
  }

  @Override
  public void unbind() {
    MessageNewListActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.refreshLayout = null;
    target.loading = null;
    target.messageListView = null;
    target.vPlatform = null;
    target.tvPlatform = null;
    target.ifvPlatform = null;
    target.vSystem = null;
    target.tvSystem = null;
    target.ifvSystem = null;
  }
}
