/*
 * Binds ForgetPwdDialogActivity's view fields to views found under a root view and sends clicks on
 * four of them to onViewClicked. Each clickable view is kept in its own field so that unbind can
 * remove its listener later. unbind nulls the activity's fields and this object's references, and
 * it may be called only once.
 */
package com.cyberia.game.ui.dialog.logindialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class ForgetPwdDialogActivity_ViewBinding implements Unbinder {
  private ForgetPwdDialogActivity target;

  private View sendCodeTextView;

  private View registerBtnView;

  private View rlSeeListView;

  private View finishView;

  public ForgetPwdDialogActivity_ViewBinding(ForgetPwdDialogActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the activity's full
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdDialogActivity_ViewBinding(final ForgetPwdDialogActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type. The quoted
    // field description appears only in that error message.
    target.loginUserEdit = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'loginUserEdit'", EditText.class);
    target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'loginPwdEdit'", EditText.class);
    target.loginCodeEdit = Utils.findRequiredViewAsType(source, R.id.login_code_edit, "field 'loginCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_text, "field 'sendCodeText' and method 'onViewClicked'");
    target.sendCodeText = Utils.castView(view, R.id.send_code_text, "field 'sendCodeText'", TextView.class);
    sendCodeTextView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap reaches onViewClicked once.
    // The same pattern repeats for the other three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_see_list, "field 'rl_see_list' and method 'onViewClicked'");
    target.rl_see_list = Utils.castView(view, R.id.rl_see_list, "field 'rl_see_list'", LinearLayout.class);
    rlSeeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_see gets no listener of its own; taps in the rl_see_list row toggle it through
    // onViewClicked.
    target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'mFinish' and method 'onViewClicked'");
    target.mFinish = Utils.castView(view, R.id.finish, "field 'mFinish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdDialogActivity target = this.target;
    // target doubles as the bound flag: it is cleared before the rest, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginUserEdit = null;
    target.loginPwdEdit = null;
    target.loginCodeEdit = null;
    target.sendCodeText = null;
    target.registerBtn = null;
    target.rl_see_list = null;
    target.tv_see = null;
    target.mFinish = null;

    // Removing each listener drops the listener's reference to the activity, so the views no
    // longer keep it alive.
    sendCodeTextView.setOnClickListener(null);
    sendCodeTextView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    rlSeeListView.setOnClickListener(null);
    rlSeeListView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
