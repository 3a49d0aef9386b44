/*
 * Wires LoginActivity's layout views into its fields and routes clicks on eight of them to the
 * activity's single onViewClicked handler, in the form ButterKnife generates. The two-argument
 * constructor does every lookup against a root view. The one-argument form uses the activity
 * window's decor view, so the content view must already be set. Each clickable view is also kept
 * in a private field so that unbind can detach its listener later. unbind clears the activity's
 * fields and those listeners, and it throws if it is called a second time.
 */
package com.cyberia.game.ui.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * These views hold the click listeners. They are kept only so unbind can remove those listeners;
   * the activity's own fields are cleared separately.
   */
  private View forgetPwdClickView;
  private View yhxyClickView;
  private View yszcClickView;
  private View backImgClickView;
  private View registerClickView;
  private View yijianClickView;
  private View passListClickView;
  private View seeListClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding against the decor view lets the lookups cover the whole window. Called before
    // setContentView, each required lookup would fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is missing from source, and the quoted description
    // names the field in the message. findRequiredViewAsType also checks the view's type.
    target.loginUserEdit = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'loginUserEdit'", EditText.class);
    target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'loginPwdEdit'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
    target.loginBtnBack = Utils.findRequiredViewAsType(source, R.id.login_btn_back, "field 'loginBtnBack'", CardView.class);
    View view;
    // Clickable views are first found untyped so that one instance can be cast into the field,
    // remembered for unbind and given a listener. The description names both the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "field 'forgetPwdBtn' and method 'onViewClicked'");
    target.forgetPwdBtn = Utils.castView(view, R.id.forget_pwd_btn, "field 'forgetPwdBtn'", TextView.class);
    forgetPwdClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. Every listener
    // here forwards to the same onViewClicked, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tv_yhxy' and method 'onViewClicked'");
    target.tv_yhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tv_yhxy'", TextView.class);
    yhxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "field 'tv_yszc' and method 'onViewClicked'");
    target.tv_yszc = Utils.castView(view, R.id.tv_yszc, "field 'tv_yszc'", TextView.class);
    yszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    // back_img is cast to TextView, so the layout element with this id must be a TextView, or
    // castView throws.
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_zhan is bound without a click listener, unlike the views on either side of it.
    target.tv_zhan = Utils.findRequiredViewAsType(source, R.id.tv_zhan, "field 'tv_zhan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yijian, "field 'tv_yijian' and method 'onViewClicked'");
    target.tv_yijian = Utils.castView(view, R.id.tv_yijian, "field 'tv_yijian'", TextView.class);
    yijianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_xhlist stays a plain View because no type is requested for it.
    target.v_xhlist = Utils.findRequiredView(source, R.id.v_xhlist, "field 'v_xhlist'");
    view = Utils.findRequiredView(source, R.id.rl_pass_list, "field 'rl_pass_list' and method 'onViewClicked'");
    target.rl_pass_list = Utils.castView(view, R.id.rl_pass_list, "field 'rl_pass_list'", LinearLayout.class);
    passListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_see_list, "field 'rl_see_list' and method 'onViewClicked'");
    target.rl_see_list = Utils.castView(view, R.id.rl_see_list, "field 'rl_see_list'", LinearLayout.class);
    seeListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_see = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tv_see'", TextView.class);
    target.loginHeadIcon = Utils.findRequiredViewAsType(source, R.id.login_head_icon, "field 'loginHeadIcon'", ImageFilterView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // phone_layout is bound as a WebView, so the layout element with this id has to be one.
    target.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", WebView.class);
    target.account_layout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'account_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local before nulling it lets the rest of the method keep working on
    // the activity, while any later unbind sees null and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.loginUserEdit = null;
    target.loginPwdEdit = null;
    target.loginBtn = null;
    target.loginBtnBack = null;
    target.forgetPwdBtn = null;
    target.tv_yhxy = null;
    target.tv_yszc = null;
    target.back_img = null;
    target.registerBtn = null;
    target.tv_zhan = null;
    target.tv_yijian = null;
    target.v_xhlist = null;
    target.rl_pass_list = null;
    target.rl_see_list = null;
    target.tv_see = null;
    target.loginHeadIcon = null;
    target.checkbox = null;
    target.phone_layout = null;
    target.account_layout = null;

    // The anonymous listeners capture target. Removing them keeps the view tree from holding the
    // activity after unbind.
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;
    yhxyClickView.setOnClickListener(null);
    yhxyClickView = null;
    yszcClickView.setOnClickListener(null);
    yszcClickView = null;
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    yijianClickView.setOnClickListener(null);
    yijianClickView = null;
    passListClickView.setOnClickListener(null);
    passListClickView = null;
    seeListClickView.setOnClickListener(null);
    seeListClickView = null;
  }
}
