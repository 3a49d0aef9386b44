/*
 * Connects MenuFourActivity's fields to views in its layout and sends taps on 24 of those views to
 * the activity's single onViewClicked(View) handler. The constructor looks up each view by
 * resource id, casts it to the field's declared type and assigns it. For clickable views it also
 * keeps the view in a private field and installs a debouncing listener. unbind() reverses both
 * steps: it nulls each of the 40 activity fields the constructor set and detaches every stored
 * listener. The binding must be created after the layout exists and unbound only once.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

/**
 * Callers hold it through the Unbinder interface and call unbind() when the activity's views are
 * no longer used.
 */
public class MenuFourActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind() clears it, so null here means the
   * bindings are already gone.
   */
  private MenuFourActivity target;

  /**
   * Each of these 24 View fields holds a clickable view so unbind() can remove its listener. That
   * listener is an anonymous class that captures the activity, so leaving it attached would keep
   * the activity reachable from the view.
   */
  private View accountParentView;

  private View myGameParentView;

  private View myGiftParentView;

  private View myMsgParentView;

  private View myFlsqParentView;

  private View hdmxParentView;

  private View settingParentView;

  private View llZhaunyiView;

  private View llActivityView;

  private View ivVipView;

  private View shengqiankaView;

  private View tvYuekaView;

  private View cloudBgView;

  private View llXhhsView;

  private View llInviteFriendView;

  private View llInviteFriend2View;

  private View imageNameTextView;

  private View vPlatformCurrencyView;

  private View vVoucherView;

  private View llCustomerView;

  private View llBindWeChatView;

  private View vGradeView;

  private View vFulibiView;

  private View linVipView;

  /**
   * Searches the window's decor view, so setContentView must already have run. Otherwise every
   * required lookup fails.
   */
  public MenuFourActivity_ViewBinding(MenuFourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing or a view has the wrong type, ButterKnife throws IllegalStateException
   * with the quoted description. A layout change that drops or retypes one of these views
   * therefore fails here at bind time, not at first use.
   */
  public MenuFourActivity_ViewBinding(final MenuFourActivity target, View source) {
    this.target = target;

    // Reused scratch reference. Each clickable view is first found untyped so the same instance
    // can be cast into the activity field and also saved for unbind().
    View view;
    // findRequiredViewAsType does the lookup and cast in one step for views that need no listener.
    // For example, avatar_image must be an ImageView or binding throws.
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
    target.clNotLogin = Utils.findRequiredViewAsType(source, R.id.cl_not_login_status, "field 'clNotLogin'", ConstraintLayout.class);
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNameText'", TextView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
    // The description names both the field and the handler, so a missing-view error points at both
    // places that depend on this id.
    view = Utils.findRequiredView(source, R.id.account_parent, "field 'accountParent' and method 'onViewClicked'");
    target.accountParent = Utils.castView(view, R.id.account_parent, "field 'accountParent'", LinearLayout.class);
    accountParentView = view;
    // DebouncingOnClickListener turns off all debounced clicks after one fires, until a reset
    // posted to the view runs. A fast double tap, even across two of these views, therefore calls
    // onViewClicked only once. All 24 listeners call the same handler, which must tell the views
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_user_name = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'll_user_name'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_game_parent, "field 'myGameParent' and method 'onViewClicked'");
    target.myGameParent = Utils.castView(view, R.id.my_game_parent, "field 'myGameParent'", LinearLayout.class);
    myGameParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_gift_parent, "field 'myGiftParent' and method 'onViewClicked'");
    target.myGiftParent = Utils.castView(view, R.id.my_gift_parent, "field 'myGiftParent'", LinearLayout.class);
    myGiftParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_msg_parent, "field 'myMsgParent' and method 'onViewClicked'");
    // my_msg_parent is cast to ImageView, unlike its LinearLayout neighbours. If that view's type
    // changes in the layout, the field type here and in the activity must change too.
    target.myMsgParent = Utils.castView(view, R.id.my_msg_parent, "field 'myMsgParent'", ImageView.class);
    myMsgParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_flsq_parent, "field 'myFlsqParent' and method 'onViewClicked'");
    target.myFlsqParent = Utils.castView(view, R.id.my_flsq_parent, "field 'myFlsqParent'", LinearLayout.class);
    myFlsqParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hdmx_parent, "field 'hdmxParent' and method 'onViewClicked'");
    target.hdmxParent = Utils.castView(view, R.id.hdmx_parent, "field 'hdmxParent'", LinearLayout.class);
    hdmxParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_parent, "field 'settingParent' and method 'onViewClicked'");
    // setting_parent is also cast to ImageView, so its layout type and the activity field's type
    // must stay in step.
    target.settingParent = Utils.castView(view, R.id.setting_parent, "field 'settingParent'", ImageView.class);
    settingParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like this one get a field but no listener and no stored reference,
    // because unbind() has nothing to detach from them.
    target.flb_num = Utils.findRequiredViewAsType(source, R.id.flb_num, "field 'flb_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhaunyi, "field 'll_zhaunyi' and method 'onViewClicked'");
    target.ll_zhaunyi = Utils.castView(view, R.id.ll_zhaunyi, "field 'll_zhaunyi'", LinearLayout.class);
    llZhaunyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'll_activity' and method 'onViewClicked'");
    target.ll_activity = Utils.castView(view, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    llActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageUnreadText = Utils.findRequiredViewAsType(source, R.id.message_unread_text, "field 'messageUnreadText'", TextView.class);
    target.testH5text = Utils.findRequiredViewAsType(source, R.id.test_h5_text, "field 'testH5text'", TextView.class);
    target.test_gm_text = Utils.findRequiredViewAsType(source, R.id.test_gm_text, "field 'test_gm_text'", TextView.class);
    target.isMyBox = Utils.findRequiredViewAsType(source, R.id.isMy_box, "field 'isMyBox'", CheckBox.class);
    // The id is iv_1 while the field is ivVip. Renaming either side must keep this pairing, or the
    // lookup fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'ivVip' and method 'onViewClicked'");
    // The cast requires iv_1 to be a LinearLayout in the layout.
    target.ivVip = Utils.castView(view, R.id.iv_1, "field 'ivVip'", LinearLayout.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shengqianka, "field 'shengqianka' and method 'onViewClicked'");
    target.shengqianka = Utils.castView(view, R.id.shengqianka, "field 'shengqianka'", LinearLayout.class);
    shengqiankaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yueka, "field 'tv_yueka' and method 'onViewClicked'");
    // tv_yueka is a clickable TextView. Its click is handled the same way as the layout containers
    // above.
    target.tv_yueka = Utils.castView(view, R.id.tv_yueka, "field 'tv_yueka'", TextView.class);
    tvYuekaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hgIcon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cloud_bg, "field 'cloud_bg' and method 'onViewClicked'");
    target.cloud_bg = Utils.castView(view, R.id.cloud_bg, "field 'cloud_bg'", LinearLayout.class);
    cloudBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xhhs, "field 'll_xhhs' and method 'onViewClicked'");
    target.ll_xhhs = Utils.castView(view, R.id.ll_xhhs, "field 'll_xhhs'", LinearLayout.class);
    llXhhsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friend, "field 'll_invite_friend' and method 'onViewClicked'");
    target.ll_invite_friend = Utils.castView(view, R.id.ll_invite_friend, "field 'll_invite_friend'", LinearLayout.class);
    llInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friend_2, "field 'll_invite_friend_2' and method 'onViewClicked'");
    target.ll_invite_friend_2 = Utils.castView(view, R.id.ll_invite_friend_2, "field 'll_invite_friend_2'", LinearLayout.class);
    llInviteFriend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_name_text, "field 'image_name_text' and method 'onViewClicked'");
    target.image_name_text = Utils.castView(view, R.id.image_name_text, "field 'image_name_text'", ImageView.class);
    imageNameTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivReceiveTag is bound as a TextView despite its prefix. The cast follows the declared field
    // type, not the name.
    target.ivReceiveTag = Utils.findRequiredViewAsType(source, R.id.receive_tag, "field 'ivReceiveTag'", TextView.class);
    target.clSuperVip = Utils.findRequiredViewAsType(source, R.id.cl_super_vip, "field 'clSuperVip'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.v_platform_currency, "field 'vPlatformCurrency' and method 'onViewClicked'");
    // Stored as a plain View, so no cast happens and any view type at v_platform_currency is
    // accepted.
    target.vPlatformCurrency = view;
    vPlatformCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlatformCurrencyAmount = Utils.findRequiredViewAsType(source, R.id.tv_platform_currency, "field 'tvPlatformCurrencyAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_voucher, "field 'vVoucher' and method 'onViewClicked'");
    // Same as above: v_voucher is kept as a plain View with no type check.
    target.vVoucher = view;
    vVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoucherAmount = Utils.findRequiredViewAsType(source, R.id.tv_voucher_amount, "field 'tvVoucherAmount'", TextView.class);
    target.llTipVoucher = Utils.findRequiredViewAsType(source, R.id.ll_tip_voucher, "field 'llTipVoucher'", LinearLayout.class);
    target.tvCommonFuctions = Utils.findRequiredViewAsType(source, R.id.tv_common_functions, "field 'tvCommonFuctions'", TextView.class);
    target.ll_Reply_tv = Utils.findRequiredViewAsType(source, R.id.ll_Reply_tv, "field 'll_Reply_tv'", TextView.class);
    target.get_super_vip = Utils.findRequiredViewAsType(source, R.id.get_super_vip, "field 'get_super_vip'", TextView.class);
    // The last five clickable views have no activity field, and the description mentions only the
    // method. The view is kept only so unbind() can detach it, and onViewClicked sees it only as
    // its click argument.
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onViewClicked'");
    llCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_we_chat, "method 'onViewClicked'");
    llBindWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_grade, "method 'onViewClicked'");
    vGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_fulibi, "method 'onViewClicked'");
    vFulibiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener installed. Each of the 24 listeners set here has a matching
    // setOnClickListener(null) in unbind(), and a new clickable view needs both.
    view = Utils.findRequiredView(source, R.id.lin_vip, "method 'onViewClicked'");
    linVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuFourActivity target = this.target;
    // A second call throws, because the first call nulled target. Each binding can be unbound
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is nulled, so a repeat call trips the guard above even if a later
    // step threw partway.
    this.target = null;

    // Only fields assigned in the constructor are nulled here. The five listener-only views have
    // no activity field to clear.
    target.avatarImage = null;
    target.clNotLogin = null;
    target.nickNameText = null;
    target.userNameText = null;
    target.accountParent = null;
    target.ll_user_name = null;
    target.myGameParent = null;
    target.myGiftParent = null;
    target.myMsgParent = null;
    target.myFlsqParent = null;
    target.hdmxParent = null;
    target.settingParent = null;
    target.flb_num = null;
    target.ll_zhaunyi = null;
    target.ll_activity = null;
    target.messageUnreadText = null;
    target.testH5text = null;
    target.test_gm_text = null;
    target.isMyBox = null;
    target.ivVip = null;
    target.shengqianka = null;
    target.play = null;
    target.tv_yueka = null;
    target.hgIcon = null;
    target.cloud_bg = null;
    target.ll_xhhs = null;
    target.ll_invite_friend = null;
    target.ll_invite_friend_2 = null;
    target.image_name_text = null;
    target.ivReceiveTag = null;
    target.clSuperVip = null;
    target.scrollView = null;
    target.vPlatformCurrency = null;
    target.tvPlatformCurrencyAmount = null;
    target.vVoucher = null;
    target.tvVoucherAmount = null;
    target.llTipVoucher = null;
    target.tvCommonFuctions = null;
    target.ll_Reply_tv = null;
    target.get_super_vip = null;

    // Passing null drops the listener that captured the activity. The view field is then nulled so
    // this binding holds no views either.
    accountParentView.setOnClickListener(null);
    accountParentView = null;
    myGameParentView.setOnClickListener(null);
    myGameParentView = null;
    myGiftParentView.setOnClickListener(null);
    myGiftParentView = null;
    myMsgParentView.setOnClickListener(null);
    myMsgParentView = null;
    myFlsqParentView.setOnClickListener(null);
    myFlsqParentView = null;
    hdmxParentView.setOnClickListener(null);
    hdmxParentView = null;
    settingParentView.setOnClickListener(null);
    settingParentView = null;
    llZhaunyiView.setOnClickListener(null);
    llZhaunyiView = null;
    llActivityView.setOnClickListener(null);
    llActivityView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    shengqiankaView.setOnClickListener(null);
    shengqiankaView = null;
    tvYuekaView.setOnClickListener(null);
    tvYuekaView = null;
    cloudBgView.setOnClickListener(null);
    cloudBgView = null;
    llXhhsView.setOnClickListener(null);
    llXhhsView = null;
    llInviteFriendView.setOnClickListener(null);
    llInviteFriendView = null;
    llInviteFriend2View.setOnClickListener(null);
    llInviteFriend2View = null;
    imageNameTextView.setOnClickListener(null);
    imageNameTextView = null;
    vPlatformCurrencyView.setOnClickListener(null);
    vPlatformCurrencyView = null;
    vVoucherView.setOnClickListener(null);
    vVoucherView = null;
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;
    llBindWeChatView.setOnClickListener(null);
    llBindWeChatView = null;
    vGradeView.setOnClickListener(null);
    vGradeView = null;
    vFulibiView.setOnClickListener(null);
    vFulibiView = null;
    linVipView.setOnClickListener(null);
    linVipView = null;
  }
}
