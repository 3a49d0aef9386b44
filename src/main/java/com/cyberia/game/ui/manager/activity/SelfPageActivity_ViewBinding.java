/*
 * Binds SelfPageActivity's annotated view fields by resource id and wires the clickable views to
 * its onViewClicked. Each required lookup fails with an exception that names the field if the id
 * is missing or the view has the wrong type. The seven clickable views are kept in fields of their
 * own so that unbind can later detach their listeners. unbind clears every bound field and
 * listener, and a second call throws.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.widget.CircleImageView;

public class SelfPageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private SelfPageActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View rechargeParentClick;
  private View rlHuidaClick;
  private View rlMytiwenClick;
  private View consumeParentClick;
  private View backImgClick;
  private View editImgClick;
  private View avatarImageClick;

  public SelfPageActivity_ViewBinding(SelfPageActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelfPageActivity_ViewBinding(final SelfPageActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in a single step; a missing view or one of the wrong type
    // throws, quoting the field named here.
    target.rechargeText = Utils.findRequiredViewAsType(source, R.id.recharge_text, "field 'rechargeText'", TextView.class);
    target.tv_mytiwen = Utils.findRequiredViewAsType(source, R.id.tv_mytiwen, "field 'tv_mytiwen'", TextView.class);
    target.tv_huida = Utils.findRequiredViewAsType(source, R.id.tv_huida, "field 'tv_huida'", TextView.class);
    target.actRecommendView = Utils.findRequiredViewAsType(source, R.id.act_recommend_view, "field 'actRecommendView'", ImageFilterView.class);
    target.v_huida = Utils.findRequiredViewAsType(source, R.id.v_huida, "field 'v_huida'", ImageFilterView.class);
    target.v_tiwen = Utils.findRequiredViewAsType(source, R.id.v_tiwen, "field 'v_tiwen'", ImageFilterView.class);
    // For clickable views the view is found first, so that one reference serves the field, the
    // kept Click reference and the listener.
    view = Utils.findRequiredView(source, R.id.recharge_parent, "field 'rechargeParent' and method 'onViewClicked'");
    target.rechargeParent = Utils.castView(view, R.id.recharge_parent, "field 'rechargeParent'", RelativeLayout.class);
    rechargeParentClick = view;
    // The debouncing listener drops clicks that follow in quick succession, so a double tap does
    // not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huida, "field 'rl_huida' and method 'onViewClicked'");
    target.rl_huida = Utils.castView(view, R.id.rl_huida, "field 'rl_huida'", RelativeLayout.class);
    rlHuidaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mytiwen, "field 'rl_mytiwen' and method 'onViewClicked'");
    target.rl_mytiwen = Utils.castView(view, R.id.rl_mytiwen, "field 'rl_mytiwen'", RelativeLayout.class);
    rlMytiwenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consumeText = Utils.findRequiredViewAsType(source, R.id.consume_text, "field 'consumeText'", TextView.class);
    target.actSignView = Utils.findRequiredViewAsType(source, R.id.act_sign_view, "field 'actSignView'", ImageFilterView.class);
    view = Utils.findRequiredView(source, R.id.consume_parent, "field 'consumeParent' and method 'onViewClicked'");
    target.consumeParent = Utils.castView(view, R.id.consume_parent, "field 'consumeParent'", RelativeLayout.class);
    consumeParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TitleTextView.class);
    view = Utils.findRequiredView(source, R.id.edit_img, "field 'editImg' and method 'onViewClicked'");
    target.editImg = Utils.castView(view, R.id.edit_img, "field 'editImg'", ImageView.class);
    editImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleViewParent = Utils.findRequiredViewAsType(source, R.id.title_view_parent, "field 'titleViewParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.avatar_image, "field 'avatarImage' and method 'onViewClicked'");
    target.avatarImage = Utils.castView(view, R.id.avatar_image, "field 'avatarImage'", CircleImageView.class);
    avatarImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.commentRewardNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentRewardNum'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
    target.hgIcon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hgIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelfPageActivity target = this.target;
    // Guards against unbinding twice; the target is cleared before its fields, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.rechargeText = null;
    target.tv_mytiwen = null;
    target.tv_huida = null;
    target.actRecommendView = null;
    target.v_huida = null;
    target.v_tiwen = null;
    target.rechargeParent = null;
    target.rl_huida = null;
    target.rl_mytiwen = null;
    target.consumeText = null;
    target.actSignView = null;
    target.consumeParent = null;
    target.viewPage = null;
    target.backImg = null;
    target.titleText = null;
    target.editImg = null;
    target.titleViewParent = null;
    target.avatarImage = null;
    target.nickName = null;
    target.commentRewardNum = null;
    target.likeNum = null;
    target.vipIcon = null;
    target.hgIcon = null;

    // Listeners are removed from the kept views so they no longer call into the activity.
    rechargeParentClick.setOnClickListener(null);
    rechargeParentClick = null;
    rlHuidaClick.setOnClickListener(null);
    rlHuidaClick = null;
    rlMytiwenClick.setOnClickListener(null);
    rlMytiwenClick = null;
    consumeParentClick.setOnClickListener(null);
    consumeParentClick = null;
    backImgClick.setOnClickListener(null);
    backImgClick = null;
    editImgClick.setOnClickListener(null);
    editImgClick = null;
    avatarImageClick.setOnClickListener(null);
    avatarImageClick = null;
  }
}
