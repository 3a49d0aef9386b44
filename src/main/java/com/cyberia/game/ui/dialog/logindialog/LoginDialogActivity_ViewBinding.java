/*
 * Binds the login dialog's views from a root view onto the activity's fields. Clicks on eleven of
 * those views go to the activity's single onViewClicked handler. The constructor finds each view
 * by resource id, checks its type and stores it in the target. For each clickable view it also
 * keeps the view in a private field and attaches a debouncing listener. unbind reverses this: it
 * clears the target's view fields, detaches every listener it set and drops its own references, so
 * it must run once, after the constructor.
 */
package com.cyberia.game.ui.dialog.logindialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class LoginDialogActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private LoginDialogActivity target;

  /**
   * Each View field below holds a clickable view only so that unbind can remove the listener the
   * constructor attached; views with no click handler are not kept here.
   */
  private View forgetPwdBtnView;

  private View tvYhxyView;

  private View tvYszcView;

  private View backImgView;

  private View registerBtnView;

  private View loginType1View;

  private View loginType2View;

  private View rlPassListView;

  private View rlSeeListView;

  private View getCodeView;

  private View loginBtnPhoneView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content hierarchy.
   */
  public LoginDialogActivity_ViewBinding(LoginDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order and stop at the first failure: a missing id or a widget of the wrong
   * type throws an IllegalStateException naming the field. A layout change that drops or retypes
   * one of these ids therefore breaks the activity as soon as it binds.
   */
  public LoginDialogActivity_ViewBinding(final LoginDialogActivity target, View source) {
    this.target = target;

    View view;
    target.loginUserEdit = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'loginUserEdit'", EditText.class);
    target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'loginPwdEdit'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
    target.loginBtnQuick = Utils.findRequiredViewAsType(source, R.id.login_btn_quick, "field 'loginBtnQuick'", TextView.class);
    // For a clickable view, the raw view is found first, then cast to its declared type, then
    // saved and given a listener. The description string names both the field and the handler, so
    // an error for a missing view points at both.
    view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "field 'forgetPwdBtn' and method 'onViewClicked'");
    target.forgetPwdBtn = Utils.castView(view, R.id.forget_pwd_btn, "field 'forgetPwdBtn'", TextView.class);
    forgetPwdBtnView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, then calls doClick. Every listener in this class forwards to the same
    // onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tv_yhxy' and method 'onViewClicked'");
    target.tv_yhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tv_yhxy'", TextView.class);
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "field 'tv_yszc' and method 'onViewClicked'");
    target.tv_yszc = Utils.castView(view, R.id.tv_yszc, "field 'tv_yszc'", TextView.class);
    tvYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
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
    // Views bound with findRequiredViewAsType alone get no listener and need no separate field
    // here.
    target.tv_zhan = Utils.findRequiredViewAsType(source, R.id.tv_zhan, "field 'tv_zhan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_type_1, "field 'login_type_1' and method 'onViewClicked'");
    target.login_type_1 = Utils.castView(view, R.id.login_type_1, "field 'login_type_1'", TextView.class);
    loginType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_type_2, "field 'login_type_2' and method 'onViewClicked'");
    target.login_type_2 = Utils.castView(view, R.id.login_type_2, "field 'login_type_2'", TextView.class);
    loginType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pass_list, "field 'rl_pass_list' and method 'onViewClicked'");
    target.rl_pass_list = Utils.castView(view, R.id.rl_pass_list, "field 'rl_pass_list'", LinearLayout.class);
    rlPassListView = view;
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
    target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", LinearLayout.class);
    target.account_layout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'account_layout'", LinearLayout.class);
    target.login_phone_edit = Utils.findRequiredViewAsType(source, R.id.login_phone_edit, "field 'login_phone_edit'", TextView.class);
    // The field name and the resource id differ here: the phone_code view is stored in
    // login_code_edit, so renaming either side means changing this line too.
    target.login_code_edit = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'login_code_edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onViewClicked'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_phone, "field 'login_btn_phone' and method 'onViewClicked'");
    target.login_btn_phone = Utils.castView(view, R.id.login_btn_phone, "field 'login_btn_phone'", TextView.class);
    loginBtnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of the method can still reach
    // the activity; a second call finds null and throws instead of clearing twice.
    LoginDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds no references to the view tree, and any later use of
    // these fields sees null.
    target.loginUserEdit = null;
    target.loginPwdEdit = null;
    target.loginBtn = null;
    target.loginBtnQuick = null;
    target.forgetPwdBtn = null;
    target.tv_yhxy = null;
    target.tv_yszc = null;
    target.back_img = null;
    target.registerBtn = null;
    target.tv_zhan = null;
    target.login_type_1 = null;
    target.login_type_2 = null;
    target.rl_pass_list = null;
    target.rl_see_list = null;
    target.tv_see = null;
    target.checkbox = null;
    target.phone_layout = null;
    target.account_layout = null;
    target.login_phone_edit = null;
    target.login_code_edit = null;
    target.get_code = null;
    target.login_btn_phone = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would otherwise keep it reachable from the views.
    forgetPwdBtnView.setOnClickListener(null);
    forgetPwdBtnView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    tvYszcView.setOnClickListener(null);
    tvYszcView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    loginType1View.setOnClickListener(null);
    loginType1View = null;
    loginType2View.setOnClickListener(null);
    loginType2View = null;
    rlPassListView.setOnClickListener(null);
    rlPassListView = null;
    rlSeeListView.setOnClickListener(null);
    rlSeeListView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginBtnPhoneView.setOnClickListener(null);
    loginBtnPhoneView = null;
  }
}
