/*
 * Wires NewTaskActivity's layout to its fields with ButterKnife. The constructor looks up each
 * required view under a root view, stores it in the activity's package-visible fields and attaches
 * click listeners to eight of them; unbind undoes all of that. Every clickable view forwards to
 * the same target.onViewClicked(View), which receives the clicked view as its argument. Binding
 * must happen before unbind, and unbind may run only once.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class NewTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NewTaskActivity target;

  /**
   * Holds the same view as target.rlBack so its listener can still be cleared after unbind nulls
   * that field. The seven fields below do the same for the other clickable rows.
   */
  private View rlBackView;

  private View rlTxdjView;

  private View rlNcdjView;

  private View rlSjdjView;

  private View rlSmdjView;

  private View rlYxdjView;

  private View rlWxdjView;

  private View rlDydjView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The content must already be set on the window, or the required lookups below throw.
   */
  public NewTaskActivity_ViewBinding(NewTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewTaskActivity_ViewBinding(final NewTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if rl_back is
    // absent from the layout. castView on the next line throws if the view is not a
    // RelativeLayout, so a layout edit that breaks either id or type fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's DebouncingOnClickListener drops any click that arrives before its re-enable
    // message has run on the main thread, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fourteen views bound from here through rl_dy get no listener; only their fields on the
    // activity are set.
    target.tvTxLingqu = Utils.findRequiredViewAsType(source, R.id.tv_tx_lingqu, "field 'tvTxLingqu'", TextView.class);
    target.tvNcLingqu = Utils.findRequiredViewAsType(source, R.id.tv_nc_lingqu, "field 'tvNcLingqu'", TextView.class);
    target.tvSjLingqu = Utils.findRequiredViewAsType(source, R.id.tv_sj_lingqu, "field 'tvSjLingqu'", TextView.class);
    target.tvSmLingqu = Utils.findRequiredViewAsType(source, R.id.tv_sm_lingqu, "field 'tvSmLingqu'", TextView.class);
    target.tvYxLingqu = Utils.findRequiredViewAsType(source, R.id.tv_yx_lingqu, "field 'tvYxLingqu'", TextView.class);
    target.tvWxLingqu = Utils.findRequiredViewAsType(source, R.id.tv_wx_lingqu, "field 'tvWxLingqu'", TextView.class);
    target.tvDyLingqu = Utils.findRequiredViewAsType(source, R.id.tv_dy_lingqu, "field 'tvDyLingqu'", TextView.class);
    target.rlTx = Utils.findRequiredViewAsType(source, R.id.rl_tx, "field 'rlTx'", RelativeLayout.class);
    target.rlNc = Utils.findRequiredViewAsType(source, R.id.rl_nc, "field 'rlNc'", RelativeLayout.class);
    target.rlSj = Utils.findRequiredViewAsType(source, R.id.rl_sj, "field 'rlSj'", RelativeLayout.class);
    target.rlSm = Utils.findRequiredViewAsType(source, R.id.rl_sm, "field 'rlSm'", RelativeLayout.class);
    target.rlYx = Utils.findRequiredViewAsType(source, R.id.rl_yx, "field 'rlYx'", RelativeLayout.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.rlDy = Utils.findRequiredViewAsType(source, R.id.rl_dy, "field 'rlDy'", RelativeLayout.class);
    // Each of the seven rows from here on repeats the rl_back pattern: look up, cast, keep a
    // reference for unbind, and route clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.rl_txdj, "field 'rlTxdj' and method 'onViewClicked'");
    target.rlTxdj = Utils.castView(view, R.id.rl_txdj, "field 'rlTxdj'", RelativeLayout.class);
    rlTxdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ncdj, "field 'rlNcdj' and method 'onViewClicked'");
    target.rlNcdj = Utils.castView(view, R.id.rl_ncdj, "field 'rlNcdj'", RelativeLayout.class);
    rlNcdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sjdj, "field 'rlSjdj' and method 'onViewClicked'");
    target.rlSjdj = Utils.castView(view, R.id.rl_sjdj, "field 'rlSjdj'", RelativeLayout.class);
    rlSjdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smdj, "field 'rlSmdj' and method 'onViewClicked'");
    target.rlSmdj = Utils.castView(view, R.id.rl_smdj, "field 'rlSmdj'", RelativeLayout.class);
    rlSmdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yxdj, "field 'rlYxdj' and method 'onViewClicked'");
    target.rlYxdj = Utils.castView(view, R.id.rl_yxdj, "field 'rlYxdj'", RelativeLayout.class);
    rlYxdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wxdj, "field 'rlWxdj' and method 'onViewClicked'");
    target.rlWxdj = Utils.castView(view, R.id.rl_wxdj, "field 'rlWxdj'", RelativeLayout.class);
    rlWxdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dydj, "field 'rlDydj' and method 'onViewClicked'");
    target.rlDydj = Utils.castView(view, R.id.rl_dydj, "field 'rlDydj'", RelativeLayout.class);
    rlDydjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so any later unbind call hits the
    // null check and throws instead of running twice.
    NewTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity gives a NullPointerException.
    target.rlBack = null;
    target.tvTxLingqu = null;
    target.tvNcLingqu = null;
    target.tvSjLingqu = null;
    target.tvSmLingqu = null;
    target.tvYxLingqu = null;
    target.tvWxLingqu = null;
    target.tvDyLingqu = null;
    target.rlTx = null;
    target.rlNc = null;
    target.rlSj = null;
    target.rlSm = null;
    target.rlYx = null;
    target.rlWx = null;
    target.rlDy = null;
    target.rlTxdj = null;
    target.rlNcdj = null;
    target.rlSjdj = null;
    target.rlSmdj = null;
    target.rlYxdj = null;
    target.rlWxdj = null;
    target.rlDydj = null;

    // Listeners are removed through the views this class kept, because the matching target fields
    // were nulled just above. Once removed, a late click no longer calls into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlTxdjView.setOnClickListener(null);
    rlTxdjView = null;
    rlNcdjView.setOnClickListener(null);
    rlNcdjView = null;
    rlSjdjView.setOnClickListener(null);
    rlSjdjView = null;
    rlSmdjView.setOnClickListener(null);
    rlSmdjView = null;
    rlYxdjView.setOnClickListener(null);
    rlYxdjView = null;
    rlWxdjView.setOnClickListener(null);
    rlWxdjView = null;
    rlDydjView.setOnClickListener(null);
    rlDydjView = null;
  }
}
