/*
 * Connects an AccountSafeActivitys screen to its layout. The constructor looks up each required
 * view by resource id and stores it in the activity's fields. Clicks on eleven of those views go
 * to the activity's single onViewClicked(View) handler, which must tell them apart by id. The
 * click-bound views are also kept in this object's own fields so unbind() can detach their
 * listeners later. Every id must already exist under the root view when the constructor runs.
 * unbind() may be called only once; it clears the activity's view fields and then the listeners.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class AccountSafeActivitys_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private AccountSafeActivitys target;

  /**
   * Views that received a click listener. They are held apart from the activity's fields so
   * unbind() can still remove each listener after those fields are cleared.
   */
  private View bindPhoneParentClickView;
  private View realNameParentClickView;
  private View identityCardParentClickView;
  private View modifyPwdParentClickView;
  private View nickNameParentClickView;
  private View logoParentClickView;
  private View qqParentClickView;
  private View tvMessageaClickView;
  private View tvMessagebClickView;
  private View accountParentClickView;
  private View loginOutBtnClickView;

  /**
   * Searches the window's decor view, so every id below must be found in the activity's current
   * window content. If no content is set yet, the first required lookup throws.
   */
  public AccountSafeActivitys_ViewBinding(AccountSafeActivitys target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. All lookups here run in this order, and the first
   * missing or mistyped view stops construction with an IllegalStateException.
   */
  public AccountSafeActivitys_ViewBinding(final AccountSafeActivitys target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw lookup result, which is both cast into the
    // activity field and given the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not a TextView.
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_parent, "field 'bindPhoneParent' and method 'onViewClicked'");
    target.bindPhoneParent = Utils.castView(view, R.id.bind_phone_parent, "field 'bindPhoneParent'", LinearLayout.class);
    bindPhoneParentClickView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onViewClicked once. p0 is the clicked view, and the
    // handler branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views such as this one get no listener. Only the eight *_parent rows, tvMessagea,
    // tvMessageb and the logout button are clickable.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_name_parent, "field 'realNameParent' and method 'onViewClicked'");
    target.realNameParent = Utils.castView(view, R.id.real_name_parent, "field 'realNameParent'", LinearLayout.class);
    realNameParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.identityCardText = Utils.findRequiredViewAsType(source, R.id.identity_card_text, "field 'identityCardText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.identity_card_parent, "field 'identityCardParent' and method 'onViewClicked'");
    target.identityCardParent = Utils.castView(view, R.id.identity_card_parent, "field 'identityCardParent'", LinearLayout.class);
    identityCardParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pwd_parent, "field 'modifyPwdParent' and method 'onViewClicked'");
    target.modifyPwdParent = Utils.castView(view, R.id.modify_pwd_parent, "field 'modifyPwdParent'", LinearLayout.class);
    modifyPwdParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNameText'", TextView.class);
    target.qq_text = Utils.findRequiredViewAsType(source, R.id.qq_text, "field 'qq_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nick_name_parent, "field 'nickNameParent' and method 'onViewClicked'");
    target.nickNameParent = Utils.castView(view, R.id.nick_name_parent, "field 'nickNameParent'", LinearLayout.class);
    nickNameParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo_parent, "field 'logoParent' and method 'onViewClicked'");
    target.logoParent = Utils.castView(view, R.id.logo_parent, "field 'logoParent'", LinearLayout.class);
    logoParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_parent, "field 'qq_parent' and method 'onViewClicked'");
    target.qq_parent = Utils.castView(view, R.id.qq_parent, "field 'qq_parent'", LinearLayout.class);
    qqParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two LinearLayouts and the four views after them are bound for display only, with no
    // click listener.
    target.ll_tv_phone = Utils.findRequiredViewAsType(source, R.id.ll_tv_phone, "field 'll_tv_phone'", LinearLayout.class);
    target.ll_user_name = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'll_user_name'", LinearLayout.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
    target.avatarStatus = Utils.findRequiredViewAsType(source, R.id.avatar_status, "field 'avatarStatus'", TextView.class);
    target.tv_phone_text = Utils.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'tv_phone_text'", TextView.class);
    target.user_name_text = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'user_name_text'", TextView.class);
    // The quoted description names both the field and onViewClicked, so a missing view's exception
    // points at every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.tvMessagea, "field 'tvMessagea' and method 'onViewClicked'");
    target.tvMessagea = Utils.castView(view, R.id.tvMessagea, "field 'tvMessagea'", TextView.class);
    tvMessageaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMessageb, "field 'tvMessageb' and method 'onViewClicked'");
    target.tvMessageb = Utils.castView(view, R.id.tvMessageb, "field 'tvMessageb'", TextView.class);
    tvMessagebClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hgIcon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.account_parent, "field 'account_parent' and method 'onViewClicked'");
    target.account_parent = Utils.castView(view, R.id.account_parent, "field 'account_parent'", LinearLayout.class);
    accountParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button is cast to TextView and shares the same handler as the rows, so
    // onViewClicked must handle login_out_btn as well.
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onViewClicked'");
    target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", TextView.class);
    loginOutBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it drops the activity reference, nulls each bound field, then
   * detaches the eleven listeners.
   */
  @Override
  public void unbind() {
    AccountSafeActivitys target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the activity from holding the old view tree. Code that reads
    // these fields after unbind() will see null.
    target.phoneText = null;
    target.bindPhoneParent = null;
    target.nameText = null;
    target.realNameParent = null;
    target.identityCardText = null;
    target.identityCardParent = null;
    target.modifyPwdParent = null;
    target.nickNameText = null;
    target.qq_text = null;
    target.nickNameParent = null;
    target.logoParent = null;
    target.qq_parent = null;
    target.ll_tv_phone = null;
    target.ll_user_name = null;
    target.avatarImage = null;
    target.avatarStatus = null;
    target.tv_phone_text = null;
    target.user_name_text = null;
    target.tvMessagea = null;
    target.tvMessageb = null;
    target.hgIcon = null;
    target.account_parent = null;
    target.loginOutBtn = null;

    // Listeners are removed because each one captures target. Without this, a view that outlives
    // the activity would still call onViewClicked on it.
    bindPhoneParentClickView.setOnClickListener(null);
    bindPhoneParentClickView = null;
    realNameParentClickView.setOnClickListener(null);
    realNameParentClickView = null;
    identityCardParentClickView.setOnClickListener(null);
    identityCardParentClickView = null;
    modifyPwdParentClickView.setOnClickListener(null);
    modifyPwdParentClickView = null;
    nickNameParentClickView.setOnClickListener(null);
    nickNameParentClickView = null;
    logoParentClickView.setOnClickListener(null);
    logoParentClickView = null;
    qqParentClickView.setOnClickListener(null);
    qqParentClickView = null;
    tvMessageaClickView.setOnClickListener(null);
    tvMessageaClickView = null;
    tvMessagebClickView.setOnClickListener(null);
    tvMessagebClickView = null;
    accountParentClickView.setOnClickListener(null);
    accountParentClickView = null;
    loginOutBtnClickView.setOnClickListener(null);
    loginOutBtnClickView = null;
  }
}
