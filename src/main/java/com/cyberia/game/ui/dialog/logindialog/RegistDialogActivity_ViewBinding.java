/*
 * Binds the registration screen's twelve views onto RegistDialogActivity's fields and sends clicks
 * on six of them to its onViewClicked method. The constructor does every lookup and listener
 * setup. unbind clears the activity's fields and removes those listeners, and may run only once.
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

public class RegistDialogActivity_ViewBinding implements Unbinder {
  private RegistDialogActivity target;

  /**
   * Clickable views are kept here only so that unbind can detach their listeners.
   */
  private View registerBtnView;

  private View backImgView;

  private View tvYhxyView;

  private View tvYszcView;

  private View rlSeeList1View;

  private View rlSeeList2View;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public RegistDialogActivity_ViewBinding(RegistDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the source view, or bound to a widget of another type, makes a lookup
   * throw here, so changes to the registration layout must keep every id below.
   */
  public RegistDialogActivity_ViewBinding(final RegistDialogActivity target, View source) {
    this.target = target;

    View view;
    target.loginUserEdit = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'loginUserEdit'", EditText.class);
    target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'loginPwdEdit'", EditText.class);
    target.loginEnsurePwdEdit = Utils.findRequiredViewAsType(source, R.id.login_ensure_pwd_edit, "field 'loginEnsurePwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    registerBtnView = view;
    // Every listener forwards to the same onViewClicked, which switches on the clicked view's id.
    // The debouncing base class drops repeat clicks that arrive before the previous one has run.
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
    // tvSee1 and tvSee2 get no listeners; only the rows around them take clicks, and the activity
    // flips their selected state.
    target.tvSee1 = Utils.findRequiredViewAsType(source, R.id.tv_see1, "field 'tvSee1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_see_list1, "field 'rlSeeList1' and method 'onViewClicked'");
    target.rlSeeList1 = Utils.castView(view, R.id.rl_see_list1, "field 'rlSeeList1'", LinearLayout.class);
    rlSeeList1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSee2 = Utils.findRequiredViewAsType(source, R.id.tv_see2, "field 'tvSee2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_see_list2, "field 'rlSeeList2' and method 'onViewClicked'");
    target.rlSeeList2 = Utils.castView(view, R.id.rl_see_list2, "field 'rlSeeList2'", LinearLayout.class);
    rlSeeList2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegistDialogActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginUserEdit = null;
    target.loginPwdEdit = null;
    target.loginEnsurePwdEdit = null;
    target.registerBtn = null;
    target.back_img = null;
    target.tv_yhxy = null;
    target.tv_yszc = null;
    target.tvSee1 = null;
    target.rlSeeList1 = null;
    target.tvSee2 = null;
    target.rlSeeList2 = null;
    target.checkbox = null;

    // Detaching the listeners keeps the views from holding the activity through the anonymous
    // listeners after unbinding.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    tvYszcView.setOnClickListener(null);
    tvYszcView = null;
    rlSeeList1View.setOnClickListener(null);
    rlSeeList1View = null;
    rlSeeList2View.setOnClickListener(null);
    rlSeeList2View = null;
  }
}
