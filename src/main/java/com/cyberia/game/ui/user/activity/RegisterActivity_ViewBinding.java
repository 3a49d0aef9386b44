/*
 * Binds a RegisterActivity's views and click handling to a layout, and releases them again. The
 * constructor looks up each view by id under a root view and stores it in a field of the activity.
 * For seven views it also keeps its own reference and attaches a listener that forwards clicks to
 * the activity's onViewClicked. unbind may run once after construction; it nulls the activity's
 * fields, detaches those listeners and drops the held references.
 */
package com.cyberia.game.ui.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RegisterActivity target;

  /**
   * Each view that gets a click listener is held here so unbind can detach it; views without
   * listeners are reached only through the activity's fields.
   */
  private View registerBtnView;
  private View backImgView;
  private View sendCodeTextView;
  private View tvYhxyView;
  private View tvYszcView;
  private View rlSeeList1View;
  private View rlSeeList2View;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the given description in its message, when the id is missing under
    // source or the view is not of the stated class, so binding stops at the first bad view.
    target.loginUserEdit = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'loginUserEdit'", EditText.class);
    target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'loginPwdEdit'", EditText.class);
    target.loginEnsurePwdEdit = Utils.findRequiredViewAsType(source, R.id.login_ensure_pwd_edit, "field 'loginEnsurePwdEdit'", EditText.class);
    target.agreeImage = Utils.findRequiredViewAsType(source, R.id.agree_image, "field 'agreeImage'", ImageView.class);
    target.userProtocolText = Utils.findRequiredViewAsType(source, R.id.user_protocol_text, "field 'userProtocolText'", TextView.class);
    // Lookup and cast are split here so the untyped view can be kept for unbind and given a
    // listener.
    View view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    registerBtnView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled;
    // all seven listeners call the same onViewClicked, which must tell the views apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginHeadIcon = Utils.findRequiredViewAsType(source, R.id.login_head_icon, "field 'loginHeadIcon'", ImageFilterView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    // back_img is bound as a TextView, so the layout entry for R.id.back_img must be a TextView or
    // a subclass.
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCodeEdit = Utils.findRequiredViewAsType(source, R.id.login_code_edit, "field 'loginCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_text, "field 'sendCodeText' and method 'onViewClicked'");
    target.sendCodeText = Utils.castView(view, R.id.send_code_text, "field 'sendCodeText'", TextView.class);
    sendCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeLinear = Utils.findRequiredViewAsType(source, R.id.code_linear, "field 'codeLinear'", LinearLayout.class);
    // The field name headLinear differs from its id, header_parent; the description string names
    // the field.
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.header_parent, "field 'headLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tv_yhxy' and method 'onViewClicked'");
    target.tv_yhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tv_yhxy'", TextView.class);
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lon_btn = Utils.findRequiredViewAsType(source, R.id.lon_btn, "field 'lon_btn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yszc, "field 'tv_yszc' and method 'onViewClicked'");
    target.tv_yszc = Utils.castView(view, R.id.tv_yszc, "field 'tv_yszc'", TextView.class);
    tvYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the rest of the work leaves the binding marked as cleared even if
    // a later step fails.
    this.target = null;

    // Clearing the activity's fields lets the views be released along with the layout even if the
    // activity outlives them.
    target.loginUserEdit = null;
    target.loginPwdEdit = null;
    target.loginEnsurePwdEdit = null;
    target.agreeImage = null;
    target.userProtocolText = null;
    target.registerBtn = null;
    target.loginHeadIcon = null;
    target.back_img = null;
    target.loginCodeEdit = null;
    target.sendCodeText = null;
    target.codeLinear = null;
    target.headLinear = null;
    target.tv_yhxy = null;
    target.lon_btn = null;
    target.tv_yszc = null;
    target.tvSee1 = null;
    target.rlSeeList1 = null;
    target.tvSee2 = null;
    target.rlSeeList2 = null;
    target.checkbox = null;

    // Each anonymous listener captures target, so a view that stays alive would otherwise keep the
    // activity reachable and could call onViewClicked after unbinding.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    sendCodeTextView.setOnClickListener(null);
    sendCodeTextView = null;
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
