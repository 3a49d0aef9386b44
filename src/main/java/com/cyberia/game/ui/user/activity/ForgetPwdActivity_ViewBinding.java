/*
 * Connects ForgetPwdActivity's fields to the views in its layout and routes clicks to it. The
 * constructor looks up each view by id under a root view, casts it and stores it in the activity.
 * The three clickable views get a DebouncingOnClickListener that forwards to onViewClicked, and
 * they are also kept here. unbind clears the activity's fields and detaches those listeners, and
 * it can run only once per binding.
 */
package com.cyberia.game.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View sendCodeTextView;

  private View registerBtnView;

  private View seeListView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Without an explicit root, the window's decor view is searched, so ids anywhere in the
    // activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given type;
    // the quoted text names the field in that error.
    target.loginUserEdit = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'loginUserEdit'", EditText.class);
    target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'loginPwdEdit'", EditText.class);
    target.loginCodeEdit = Utils.findRequiredViewAsType(source, R.id.login_code_edit, "field 'loginCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_text, "field 'sendCodeText' and method 'onViewClicked'");
    target.sendCodeText = Utils.castView(view, R.id.send_code_text, "field 'sendCodeText'", TextView.class);
    // Kept so unbind can still detach the listener after the activity's field has been cleared.
    sendCodeTextView = view;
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
    seeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginUserEdit = null;
    target.loginPwdEdit = null;
    target.loginCodeEdit = null;
    target.sendCodeText = null;
    target.registerBtn = null;
    target.rl_see_list = null;
    target.tv_see = null;

    // Detaching the listeners stops the views from holding references back to the activity through
    // the forwarding click handlers.
    sendCodeTextView.setOnClickListener(null);
    sendCodeTextView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    seeListView.setOnClickListener(null);
    seeListView = null;
  }
}
