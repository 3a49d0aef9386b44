/*
 * Fills GameDetailActivityNew's view fields from ids in its layout and clears them again through
 * ButterKnife's Unbinder contract. The one-argument constructor passes the activity's window decor
 * view as the search root to the two-argument constructor. That constructor resolves each id and
 * casts the view to the field's declared type, so the layout must provide every id below with a
 * matching view class. unbind drops the activity and then nulls the same fields in the same order,
 * and may only run once.
 */
package com.cyberia.game.ui.game;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class GameDetailActivityNew_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  private GameDetailActivityNew target;

  public GameDetailActivityNew_ViewBinding(GameDetailActivityNew target) {
    // The whole window hierarchy is searched, so every id below must already be present in the
    // activity's content when the binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public GameDetailActivityNew_ViewBinding(GameDetailActivityNew target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view is not of the requested class; binding stops at the first failure.
    target.vp_fragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vp_fragment'", ViewPager2.class);
    target.game_detail_back = Utils.findRequiredViewAsType(source, R.id.game_detail_back, "field 'game_detail_back'", ImageView.class);
    target.rb_detail_layout = Utils.findRequiredViewAsType(source, R.id.rb_detail_layout, "field 'rb_detail_layout'", LinearLayout.class);
    target.rb_comment_layout = Utils.findRequiredViewAsType(source, R.id.rb_comment_layout, "field 'rb_comment_layout'", LinearLayout.class);
    target.rb_gj_layout = Utils.findRequiredViewAsType(source, R.id.rb_gj_layout, "field 'rb_gj_layout'", LinearLayout.class);
    target.rb_detail_txt = Utils.findRequiredViewAsType(source, R.id.rb_detail_txt, "field 'rb_detail_txt'", TextView.class);
    target.rb_gj_num = Utils.findRequiredViewAsType(source, R.id.rb_gj_num, "field 'rb_gj_num'", TextView.class);
    target.rb_comment_txt = Utils.findRequiredViewAsType(source, R.id.rb_comment_txt, "field 'rb_comment_txt'", TextView.class);
    target.rb_gj_txt = Utils.findRequiredViewAsType(source, R.id.rb_gj_txt, "field 'rb_gj_txt'", TextView.class);
    target.download_fl = Utils.findRequiredViewAsType(source, R.id.download_fl, "field 'download_fl'", FrameLayout.class);
    target.rb_detail_img = Utils.findRequiredViewAsType(source, R.id.rb_detail_img, "field 'rb_detail_img'", ImageView.class);
    target.rb_comment_img = Utils.findRequiredViewAsType(source, R.id.rb_comment_img, "field 'rb_comment_img'", ImageView.class);
    target.rb_gj_img = Utils.findRequiredViewAsType(source, R.id.rb_gj_img, "field 'rb_gj_img'", ImageView.class);
    target.ll_gm = Utils.findRequiredViewAsType(source, R.id.ll_gm, "field 'll_gm'", LinearLayout.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.ll_xiazai = Utils.findRequiredViewAsType(source, R.id.ll_xiazai, "field 'll_xiazai'", LinearLayout.class);
    // Both cloud_game and clDownload must be androidx ConstraintLayout instances in the layout,
    // not plain framework layouts.
    target.cloud_game = Utils.findRequiredViewAsType(source, R.id.cloud_game, "field 'cloud_game'", ConstraintLayout.class);
    // The field clDownload is bound to the resource id cl_donwload, spelled as it stands in the
    // resources, so renaming either side breaks this lookup.
    target.clDownload = Utils.findRequiredViewAsType(source, R.id.cl_donwload, "field 'clDownload'", ConstraintLayout.class);
    target.downText1 = Utils.findRequiredViewAsType(source, R.id.down_text1, "field 'downText1'", TextView.class);
    target.downBtn = Utils.findRequiredViewAsType(source, R.id.down_btn, "field 'downBtn'", RelativeLayout.class);
    target.downProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'downProgress'", ProgressBar.class);
    target.ll_xz = Utils.findRequiredViewAsType(source, R.id.ll_xz, "field 'll_xz'", LinearLayout.class);
    target.downText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'downText'", TextView.class);
    target.get_fu_li = Utils.findRequiredViewAsType(source, R.id.get_fu_li, "field 'get_fu_li'", RelativeLayout.class);
    target.fuli_btn = Utils.findRequiredViewAsType(source, R.id.fuli_btn, "field 'fuli_btn'", TextView.class);
    // The comment count field takes its view from rb_comment_num, so the field name and the id
    // differ.
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.rb_comment_num, "field 'mTvCommentCount'", TextView.class);
    // addCommentImage is typed as a LinearLayout, and the layout must declare add_comment_img as a
    // LinearLayout or this cast check fails.
    target.addCommentImage = Utils.findRequiredViewAsType(source, R.id.add_comment_img, "field 'addCommentImage'", LinearLayout.class);
    target.gameServiceBtn = Utils.findRequiredViewAsType(source, R.id.game_service_btn, "field 'gameServiceBtn'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    // Unlike the other ids, rotatingImage uses the same camelCase name in the resource and the
    // field.
    target.rotatingImage = Utils.findRequiredViewAsType(source, R.id.rotatingImage, "field 'rotatingImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameDetailActivityNew target = this.target;
    // A repeated unbind throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Nulling every bound field stops the activity object from keeping references to its views
    // after unbind.
    target.vp_fragment = null;
    target.game_detail_back = null;
    target.rb_detail_layout = null;
    target.rb_comment_layout = null;
    target.rb_gj_layout = null;
    target.rb_detail_txt = null;
    target.rb_gj_num = null;
    target.rb_comment_txt = null;
    target.rb_gj_txt = null;
    target.download_fl = null;
    target.rb_detail_img = null;
    target.rb_comment_img = null;
    target.rb_gj_img = null;
    target.ll_gm = null;
    target.ll_download = null;
    target.ll_xiazai = null;
    target.cloud_game = null;
    target.clDownload = null;
    target.downText1 = null;
    target.downBtn = null;
    target.downProgress = null;
    target.ll_xz = null;
    target.downText = null;
    target.get_fu_li = null;
    target.fuli_btn = null;
    target.mTvCommentCount = null;
    target.addCommentImage = null;
    target.gameServiceBtn = null;
    target.loadingLayout = null;
    target.rotatingImage = null;
  }
}
