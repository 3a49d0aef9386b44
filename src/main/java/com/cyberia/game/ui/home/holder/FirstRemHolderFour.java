/*
 * Binds a featured banner card: a background image, an optional colour theme, and details of the
 * first game in the bound list, with up to three benefit tags and a discount badge. When the list
 * is empty the card is collapsed instead. Because holders are reused, the non-empty path restores
 * everything the empty path changed. A tap checks login when required, then opens a game detail
 * screen, a web page or an external link based on the jump type.
 */
package com.cyberia.game.ui.home.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.home.bean.HomeListItemBean;
import com.cyberia.game.ui.home.bean.HomeListTypeBean;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.MathUtils;
import com.cyberia.game.util.ScreenUtils;

import java.util.List;

public class FirstRemHolderFour extends ReyBaseHolder<HomeListTypeBean> implements View.OnClickListener {

  private ImageView holderFourBgImage;
  private TextView holderFourTitle;
  private ImageView gameIconFour;
  private TextView holderFourGameName;
  private TextView holderFourFuName;
  private TextView holderFourGameInfo;
  private TextView holderFourTagOne;
  private TextView holder_four_tag_two;
  private TextView holderFourTagThree;
  private TextView discount;
  /**
   * 游戏信息
   */
  private LinearLayout game_info_layout;
  /**
   * Height of the background image from the layout, used to undo the 330dp height the empty case
   * sets.
   */
  private final int bgImageDefaultHeight;

  public FirstRemHolderFour(View inflate) {
    super(inflate);
    // initView runs on every bind, so the XML height is read here, before any bind changes it.
    bgImageDefaultHeight = inflate.findViewById(R.id.holder_four_bg_image).getLayoutParams().height;
  }

  @Override
  public void refreshView() {
    // The listener is reattached on every bind and reads mData at tap time.
    convertView.setOnClickListener(this::onClick);
    // 判断颜色
    if (!TextUtils.isEmpty(mData.getColor())) {
      // Color.parseColor throws IllegalArgumentException for a bad string; catching it leaves the
      // previous background. An empty colour also leaves whatever an earlier bind applied.
      try {
        String color = mData.getColor();
        game_info_layout.setBackgroundColor(Color.parseColor(color));
        holderFourTitle.setBackgroundColor(Color.parseColor(color));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // 背景图片
    ImageLoaderUtils.display(mActivity, holderFourBgImage, mData.getUrl_img(), R.mipmap.banner_photo);

    List<HomeListItemBean> details = mData.getDetails();
    // details must be non-null here; an empty list takes the collapsed branch below.
    if (details.size() > 0) {
      convertView.setVisibility(View.VISIBLE);
      game_info_layout.setVisibility(View.VISIBLE);
      RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) holderFourBgImage.getLayoutParams();
      // Restores the layout height in case this reused holder last showed an empty list.
      bgParams.height = bgImageDefaultHeight;
      holderFourBgImage.setLayoutParams(bgParams);
      // Only the first game is shown, however many details there are.
      HomeListItemBean item = details.get(0);
      // 游戏小图标
      ImageLoaderUtils.displayCorners(mActivity, gameIconFour, item.getIcon(), R.mipmap.game_icon);
      // 标题
      holderFourTitle.setText(mData.getIntroduction());
      // 游戏名称
      holderFourGameName.setText(item.getGame_name_main());
      // 游戏副标题
      if (TextUtils.isEmpty(item.getGame_name_branch())) {
        holderFourFuName.setVisibility(View.GONE);
      } else {
        holderFourFuName.setVisibility(View.VISIBLE);
      }
      // Set even when hidden, so the view never keeps an earlier game's subtitle.
      holderFourFuName.setText(item.getGame_name_branch());
      // 版本 玩过人数
      holderFourGameInfo.setText(item.getVersion() + " · " + item.getPlayed_count() + "w人在玩");
      String benefits = item.getBenefits();
      // Splits on a literal plus sign with trailing empty pieces dropped: "首充+礼包" gives 2 tags, ""
      // gives one empty tag, and "+" gives 0, which reaches the last branch.
      String[] split = benefits.split("\\+");
      if (split.length >= 3) {
        holderFourTagOne.setText(split[0]);
        holder_four_tag_two.setText(split[1]);
        holderFourTagThree.setText(split[2]);
        holderFourTagOne.setVisibility(View.VISIBLE);
        holder_four_tag_two.setVisibility(View.VISIBLE);
        holderFourTagThree.setVisibility(View.VISIBLE);
      } else if (split.length == 2) {
        holderFourTagOne.setText(split[0]);
        holder_four_tag_two.setText(split[1]);
        holderFourTagOne.setVisibility(View.VISIBLE);
        holder_four_tag_two.setVisibility(View.VISIBLE);
        holderFourTagThree.setVisibility(View.GONE);
      } else if (split.length == 1) {
        holderFourTagOne.setText(split[0]);
        holderFourTagOne.setVisibility(View.VISIBLE);
        holder_four_tag_two.setVisibility(View.GONE);
        holderFourTagThree.setVisibility(View.GONE);
      } else {
        // INVISIBLE rather than GONE keeps the tags' space in the row.
        holderFourTagOne.setVisibility(View.INVISIBLE);
        holder_four_tag_two.setVisibility(View.INVISIBLE);
        holderFourTagThree.setVisibility(View.INVISIBLE);
      }
      // Only game_type "2" can show a badge, e.g. discount 0.5 becomes 5.0 before
      // MathUtils.getDouble1 formats it and "折" is appended.
      if ("2".equals(item.getGame_type())) {
        // 有折扣
        if (item.getDiscount() < 1) {
          discount.setVisibility(View.VISIBLE);
          discount.setText(MathUtils.getDouble1("" + item.getDiscount() * 10) + "折");
        } else {
          discount.setVisibility(View.GONE);
        }
      } else {
        discount.setVisibility(View.GONE);
      }
    } else {
      // 没有游戏，将游戏信息隐藏，并且将图片设置的高一些
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holderFourBgImage.getLayoutParams();
      // Taller fixed height for the empty case; the constructor's saved height undoes it.
      params.height = (int) ScreenUtils.dpToPx(mActivity, 330);
      holderFourBgImage.setLayoutParams(params);
      game_info_layout.setVisibility(View.GONE);
      // Also hides the whole card, which the non-empty path makes visible again.
      convertView.setVisibility(View.GONE);
    }
  }

  @Override
  public void initView() {
    holderFourBgImage = convertView.findViewById(R.id.holder_four_bg_image);
    gameIconFour = convertView.findViewById(R.id.game_icon_four);
    holderFourTitle = convertView.findViewById(R.id.holder_four_title);
    holderFourGameName = convertView.findViewById(R.id.holder_four_game_name);
    holderFourFuName = convertView.findViewById(R.id.holder_four_fu_name);
    holderFourGameInfo = convertView.findViewById(R.id.holder_four_game_info);
    holderFourTagOne = convertView.findViewById(R.id.holder_four_tag_one);
    holder_four_tag_two = convertView.findViewById(R.id.holder_four_tag_two);
    holderFourTagThree = convertView.findViewById(R.id.holder_four_tag_three);
    game_info_layout = convertView.findViewById(R.id.game_info_layout);
    discount = convertView.findViewById(R.id.discount);
  }


    @Override
    public void onClick(View view) {
        // Only "1" requires login; the tap then stops at the login dialog.
        if("1".equals(mData.getIf_check()) && !DataUtil.isLogin(mActivity)){
            IntentUtils.startAty(mActivity, LoginDialogActivity.class);
            return;
        }

        // Uses the first game's id; the card is only visible when details has at least one entry.
        if ("game_newinfo".equals(mData.getJump_type())) {
            // 跳转详情
            IntentUtils.startAty(mActivity, GameDetailActivityNew.class, "gameId", mData
                    .getDetails().get(0).getGame_id());
        } else if ("outer_h5".equals(mData.getJump_type())) {
            //跳转
            AdWebViewActivity.startAction(mActivity, mData.getParam());
        }
        else if ("outer_contact".equals(mData.getJump_type()))
      {
        // outer_contact and outer_web both pass param to IntentUtils.openUri; other jump types do
        // nothing.
        IntentUtils.openUri(mActivity, mData.getParam());
      }
      else if ("outer_web".equals(mData.getJump_type()))//跳转外部游览器
      {
        IntentUtils.openUri(mActivity, mData.getParam());
      }
  }
}
