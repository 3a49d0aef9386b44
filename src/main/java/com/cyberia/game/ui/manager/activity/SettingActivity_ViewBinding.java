/*
 * Connects SettingActivity to its inflated views: each id is looked up in the source view and cast
 * into the matching field. Every clickable view gets a DebouncingOnClickListener that forwards the
 * clicked view to target.onViewClicked, and the view is kept in its own field. unbind clears the
 * target's view fields and removes those listeners, and it may run only once.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private SettingActivity target;

  /**
   * Views whose listeners are set here, kept so unbind can detach those listeners.
   */
  private View clearCacheParentView;
  private View llFeedbackView;
  private View updateAppParentView;
  private View loginOutBtnView;
  private View switchParentView;
  private View llMianzeView;
  private View llZzxxView;
  private View canshuCopyView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.cacheText = Utils.findRequiredViewAsType(source, R.id.cache_text, "field 'cacheText'", TextView.class);
    View view;
    // findRequiredView fails when the id is absent, naming this description in the error, so the
    // layout must contain each required id.
    view = Utils.findRequiredView(source, R.id.clear_cache_parent, "field 'clearCacheParent' and method 'onViewClicked'");
    target.clearCacheParent = Utils.castView(view, R.id.clear_cache_parent, "field 'clearCacheParent'", LinearLayout.class);
    clearCacheParentView = view;
    // Every click listener sends the clicked view to the same onViewClicked, which tells the
    // actions apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback' and method 'onViewClicked'");
    target.ll_feedback = Utils.castView(view, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionNameText = Utils.findRequiredViewAsType(source, R.id.version_name_text, "field 'versionNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_app_parent, "field 'updateAppParent' and method 'onViewClicked'");
    target.updateAppParent = Utils.castView(view, R.id.update_app_parent, "field 'updateAppParent'", LinearLayout.class);
    updateAppParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onViewClicked'");
    target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", TextView.class);
    loginOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newVersionIcon = Utils.findRequiredViewAsType(source, R.id.new_version_icon, "field 'newVersionIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.switch_parent, "field 'switchParent' and method 'onViewClicked'");
    target.switchParent = Utils.castView(view, R.id.switch_parent, "field 'switchParent'", LinearLayout.class);
    switchParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mianze, "field 'll_mianze' and method 'onViewClicked'");
    target.ll_mianze = Utils.castView(view, R.id.ll_mianze, "field 'll_mianze'", LinearLayout.class);
    llMianzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchOpenIcon = Utils.findRequiredViewAsType(source, R.id.switch_open_icon, "field 'switchOpenIcon'", ImageView.class);
    target.switchCloseIcon = Utils.findRequiredViewAsType(source, R.id.switch_close_icon, "field 'switchCloseIcon'", ImageView.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    // ll_zzxx and canshu_copy have no field on the activity; only their click listeners are bound
    // and later removed.
    view = Utils.findRequiredView(source, R.id.ll_zzxx, "method 'onViewClicked'");
    llZzxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.canshu_copy, "method 'onViewClicked'");
    canshuCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so the views are no longer held through its fields.
    target.cacheText = null;
    target.clearCacheParent = null;
    target.ll_feedback = null;
    target.versionNameText = null;
    target.updateAppParent = null;
    target.loginOutBtn = null;
    target.newVersionIcon = null;
    target.switchParent = null;
    target.ll_mianze = null;
    target.switchOpenIcon = null;
    target.switchCloseIcon = null;
    target.flBottom = null;

    // Each listener is removed before its saved view is dropped, so the views stop calling back
    // into the activity.
    clearCacheParentView.setOnClickListener(null);
    clearCacheParentView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    updateAppParentView.setOnClickListener(null);
    updateAppParentView = null;
    loginOutBtnView.setOnClickListener(null);
    loginOutBtnView = null;
    switchParentView.setOnClickListener(null);
    switchParentView = null;
    llMianzeView.setOnClickListener(null);
    llMianzeView = null;
    llZzxxView.setOnClickListener(null);
    llZzxxView = null;
    canshuCopyView.setOnClickListener(null);
    canshuCopyView = null;
  }
}
