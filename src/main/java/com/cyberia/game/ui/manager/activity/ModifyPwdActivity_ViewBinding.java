/*
 * Binds the password-change screen's views into ModifyPwdActivity fields, wires its click
 * handlers, and undoes both in unbind. The constructor looks up each view by id under a root view
 * and assigns it to the activity. Three toggle rows and the save button all forward clicks to the
 * single onViewClicked(View), which must tell them apart by the view it receives. Clickable views
 * are also kept here so unbind can detach their listeners, and unbind may run only once per
 * binding.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

/**
 * Description：修改密码
 */

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ModifyPwdActivity target;

  /**
   * Kept only so unbind can remove the click listener; the matching activity field is cleared
   * separately.
   */
  private View rlSeeList1View;
  private View rlSeeList2View;
  private View rlSeeList3View;
  private View saveBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    // Throws instead of returning null if the id is absent or the view is not an EditText; the
    // quoted text only names the field in that error message.
    target.loginPhoneEdit = Utils.findRequiredViewAsType(source, R.id.login_phone_edit, "field 'loginPhoneEdit'", EditText.class);
    target.oldPwdEdit = Utils.findRequiredViewAsType(source, R.id.old_pwd_edit, "field 'oldPwdEdit'", EditText.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.new_pwd_edit, "field 'newPwdEdit'", EditText.class);
    target.ensureNewPwdEdit = Utils.findRequiredViewAsType(source, R.id.ensure_new_pwd_edit, "field 'ensureNewPwdEdit'", EditText.class);
    target.tvSee1 = Utils.findRequiredViewAsType(source, R.id.tv_see1, "field 'tvSee1'", TextView.class);
    // One lookup serves both the field and the click listener, so the same view object gets both.
    View view = Utils.findRequiredView(source, R.id.rl_see_list1, "field 'rlSeeList1' and method 'onViewClicked'");
    target.rlSeeList1 = Utils.castView(view, R.id.rl_see_list1, "field 'rlSeeList1'", LinearLayout.class);
    rlSeeList1View = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // reaches onViewClicked once.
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
    target.tvSee3 = Utils.findRequiredViewAsType(source, R.id.tv_see3, "field 'tvSee3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_see_list3, "field 'rlSeeList3' and method 'onViewClicked'");
    target.rlSeeList3 = Utils.castView(view, R.id.rl_see_list3, "field 'rlSeeList3'", LinearLayout.class);
    rlSeeList3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind fails fast here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneEdit = null;
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.ensureNewPwdEdit = null;
    target.tvSee1 = null;
    target.rlSeeList1 = null;
    target.tvSee2 = null;
    target.rlSeeList2 = null;
    target.tvSee3 = null;
    target.rlSeeList3 = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    rlSeeList1View.setOnClickListener(null);
    rlSeeList1View = null;
    rlSeeList2View.setOnClickListener(null);
    rlSeeList2View = null;
    rlSeeList3View.setOnClickListener(null);
    rlSeeList3View = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
