/*
 * Connects Task1Activity's five annotated view fields to views found under a root view, and sends
 * clicks on the task_name view to onViewClicked. unbind clears the fields and the listener and
 * must be called only once.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class Task1Activity_ViewBinding implements Unbinder {
  private Task1Activity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f080727;

  public Task1Activity_ViewBinding(Task1Activity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Task1Activity_ViewBinding(final Task1Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the string names the
    // field in that error.
    target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.task_name, "field 'task_name' and method 'onViewClicked'");
    target.task_name = Utils.castView(view, R.id.task_name, "field 'task_name'", TextView.class);
    view7f080727 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Task1Activity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top_bg = null;
    target.loadingLayout = null;
    target.srl = null;
    target.rv = null;
    target.task_name = null;

    view7f080727.setOnClickListener(null);
    view7f080727 = null;
  }
}
