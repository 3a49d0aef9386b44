/*
 * Binds one home entrance shortcut (icon, name, type) and routes a tap to a screen chosen by the
 * entry's type string. A tap first fires a coupon event for one specific name. It then sends users
 * who are not logged in to the login dialog when the entry requires login, records a navigation
 * statistic, and only then dispatches on type. Several branches also send an analytics event
 * carrying age, sex, level and username from Constants. A type that matches no branch does nothing
 * after the statistic.
 */
package com.cyberia.game.ui.home.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.home.SpecailListsActivity;
import com.cyberia.game.ui.home.bean.HomeEntranceBean;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.HomeTradeNewActivity;
import com.cyberia.game.ui.main.activity.NewGameStartActivity1;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BringStockCenterActivity;
import com.cyberia.game.ui.manager.activity.GiftCenterActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EntranceHolder extends ReyBaseHolder<HomeEntranceBean> implements View.OnClickListener {


  private ImageView imageView;
  private TextView textView;
  private TextView textView2;


  public EntranceHolder(View inflate) {
    super(inflate);
  }

  /**
   * Adds nothing beyond the base class behaviour.
   */
  @Override public void setData(HomeEntranceBean data, Activity mActivity ) {
    super.setData(data, mActivity);
  }

  /**
   * Needs the views found in initView and a bound mData.
   */
  @Override public void refreshView() {
    // 加载小图标图标
    ImageLoaderUtils.display2(mActivity, imageView, mData.getIcon(), R.mipmap.game_icon);
    textView.setText(mData.getName());
    textView2.setText(mData.getType());
  }

  @Override public void initView() {
    imageView = convertView.findViewById(R.id.imageView);
    textView = convertView.findViewById(R.id.textView);
    textView2 = convertView.findViewById(R.id.textView_2);
    // The whole item is the tap target.
    convertView.setOnClickListener(this::onClick);
  }


  @Override public void onClick(View view) {
    // Runs before the login check, so this coupon event fires even when the tap ends at the login
    // dialog.
    if (mData.getName().equals("首页免费648")) {
      UiUtils.onGameCoupon("first648");
    }

    // Only the exact string "1" demands login; returning here skips the statistic and navigation.
    if ("1".equals(mData.getIs_verification_login()) && !DataUtil.isLogin(mActivity)){
      IntentUtils.startAty(mActivity, LoginDialogActivity.class);
      return;
    }
    // The statistic key joins type and param with no separator, e.g. type "special" and param "12"
    // give "nav.special12".
    DataRequestUtil.getInstance(mActivity).statisticsAdv("nav." + mData.getType() + mData.getParam());
    // 跳转：按 type 区分目标页面，param 作为参数
    if (mData.getType().equals("newGame")) {
      // 新游先玩
      Map<String, Object> keyMap1 = new HashMap<>();
      // age is converted to a String, while the other values are put as stored in Constants.
      keyMap1.put("age1", String.valueOf(Constants.age));
      keyMap1.put("sex", Constants.sex);
      keyMap1.put("level",Constants.level);
      keyMap1.put("username",Constants.username);
      // Each analytics branch builds a fresh map with the same four profile keys; only the event
      // name differs.
      MobclickAgent.onEventObject(mActivity, "ClickIcon_NewGameFirstRelease", keyMap1);
      IntentUtils.startAty(mActivity, NewGameStartActivity1.class);
    } else if (mData.type.equals("couponCore")) {
      Map<String, Object> keyMap1 = new HashMap<>();
      keyMap1.put("age1", String.valueOf(Constants.age));
      keyMap1.put("sex", Constants.sex);
      keyMap1.put("level",Constants.level);
      keyMap1.put("username",Constants.username);
      MobclickAgent.onEventObject(mActivity, "ClickIcon_CouponCenter", keyMap1);
      // 优惠券中心
      BringStockCenterActivity.startAction(mActivity);
    } else if (mData.type.equals("special")) {
      // 专题页
      IntentUtils.startAty(mActivity, SpecailListsActivity.class, "activeId", mData.getParam());
    } else if (mData.type.equals("integral")) {
      // 积分商城
      IntentUtils.startAty(mActivity, PointsMallActivity.class);
    } else if (mData.type.equals("accountTransaction")) {
      Map<String, Object> keyMap1 = new HashMap<>();
      keyMap1.put("age1", String.valueOf(Constants.age));
      keyMap1.put("sex", Constants.sex);
      keyMap1.put("level",Constants.level);
      keyMap1.put("username",Constants.username);
      MobclickAgent.onEventObject(mActivity, "ClickIcon_AccountTransaction", keyMap1);
      IntentUtils.startAty(mActivity, HomeTradeNewActivity.class);

      // 账号交易

    } else if (mData.type.equals("todayKaifu")) {
      // 今日开服
      Map<String, Object> keyMap1 = new HashMap<>();
      keyMap1.put("age1", String.valueOf(Constants.age));
      keyMap1.put("sex", Constants.sex);
      keyMap1.put("level",Constants.level);
      keyMap1.put("username",Constants.username);
      MobclickAgent.onEventObject(mActivity, "ClickIcon_OpenServiceToday", keyMap1);
      // Opens the server-opening list through the activity's own start helper instead of
      // IntentUtils.
      HomeKFActivity.startAction(mActivity);
    } else if (mData.type.equals("h5")) {
      // H5游戏
      AdWebViewActivity.startAction(mActivity, mData.getParam(),mData.getName());
    } else if (mData.type.trim().equals("giftCenter")) {
      //弹出礼包中心
      IntentUtils.startAty(mActivity, GiftCenterActivity.class);
    }
    else if (mData.type.trim().equals("outer_contact"))
    {
      // If no installed app opens param, the click does nothing.
      IntentUtils.openUri(mActivity, mData.getParam());
    }
  }


}
