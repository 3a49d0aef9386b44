package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyberia.common.base.BaseCActivity;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StatusBarUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.app.DeviceHelper;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.MineBannerBean;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.MessageNumCallBack;
import com.cyberia.game.interfaces.ServiceCallBack;
import com.cyberia.game.ui.TestActivity;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.CloudDeviceActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.main.contract.MenuFourContract;
import com.cyberia.game.ui.main.presenter.MenuFourPresenter;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.BringStockCenterActivity;
import com.cyberia.game.ui.manager.activity.CurrencyDetailActivity;
import com.cyberia.game.ui.manager.activity.IdentityCardActivity;
import com.cyberia.game.ui.manager.activity.MessageNewListActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity;
import com.cyberia.game.ui.manager.activity.adapter.PayWebActivity02;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.xutils.x;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "my" page. It shows the logged-in member's profile, balances and level, the banner and cloud
 * entry, and routes the menu entries. Most entries require login and open the login dialog
 * otherwise.
 */
public class MenuFourActivity extends BaseCActivity<MenuFourPresenter> implements BGABanner.Adapter<ImageView, String>, MenuFourContract.View {
    private static final String TAG = "MenuFourActivity";
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.nick_name_text)
    TextView nickNameText;
    @BindView(R.id.user_name_text)
    TextView userNameText;
    @BindView(R.id.cl_not_login_status)
    ConstraintLayout clNotLogin;
    @BindView(R.id.message_unread_text)
    TextView messageUnreadText;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;
    @BindView(R.id.image_name_text)
    ImageView image_name_text;
    @BindView(R.id.receive_tag)
    TextView ivReceiveTag;
    @BindView(R.id.tv_voucher_amount)
    TextView tvVoucherAmount;
    @BindView(R.id.tv_platform_currency)
    TextView tvPlatformCurrencyAmount;
    @BindView(R.id.tv_common_functions)
    TextView tvCommonFuctions;
    @BindView(R.id.ll_tip_voucher)
    LinearLayout llTipVoucher;
    @BindView(R.id.cl_super_vip)
    ConstraintLayout clSuperVip;
    @BindView(R.id.setting_parent)
    ImageView settingParent;
    @BindView(R.id.account_parent)
    LinearLayout accountParent;
    @BindView(R.id.my_msg_parent)
    ImageView myMsgParent;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.my_game_parent)
    LinearLayout myGameParent;
    @BindView(R.id.my_gift_parent)
    LinearLayout myGiftParent;
    @BindView(R.id.hdmx_parent)
    LinearLayout hdmxParent;
    @BindView(R.id.my_flsq_parent)
    LinearLayout myFlsqParent;
    @BindView(R.id.iv_1)
    LinearLayout ivVip;
    @BindView(R.id.ll_user_name)
    LinearLayout ll_user_name;
    @BindView(R.id.ll_xhhs)
    LinearLayout ll_xhhs;
    @BindView(R.id.ll_zhaunyi)
    LinearLayout ll_zhaunyi;
    @BindView(R.id.v_platform_currency)
    View vPlatformCurrency;
    @BindView(R.id.v_voucher)
    View vVoucher;
    @BindView(R.id.test_h5_text)
    TextView testH5text;
    @BindView(R.id.test_gm_text)
    TextView test_gm_text;
    @BindView(R.id.isMy_box)
    CheckBox isMyBox;
    private List<MineBannerBean> mMinBannerList = new ArrayList<>();
    @BindView(R.id.tv_yueka)
    TextView tv_yueka;
    ServiceInfo serviceInfo;

    @BindView(R.id.ll_invite_friend)
    LinearLayout ll_invite_friend;
    @BindView(R.id.ll_invite_friend_2)
    LinearLayout ll_invite_friend_2;
    @BindView(R.id.get_super_vip)
    TextView get_super_vip;
    @BindView(R.id.shengqianka)
    LinearLayout shengqianka;
    @BindView(R.id.cloud_bg)
    LinearLayout cloud_bg;
    @BindView(R.id.ll_activity)
    LinearLayout ll_activity;
    @BindView(R.id.ll_Reply_tv)
    TextView ll_Reply_tv;
    @BindView(R.id.play)
    TextView play;
    @BindView(R.id.flb_num)
    TextView flb_num; //flb
    private final RxManager replyManager = new RxManager();

    @Override
    protected void onDestroy() {
        replyManager.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_menu_four;
    }

    /**
     * Sets up the visibility switches, the test tools shown only in merge builds, the contact info
     * request, a page-view event and the banner request.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The saving_card preference decides which of the two entries is shown; exactly one is
        // visible.
        if (PreferUtils.getBoolean("saving_card", false)) {
            shengqianka.setVisibility(View.VISIBLE);
            get_super_vip.setVisibility(View.GONE);
        } else {
            shengqianka.setVisibility(View.GONE);
            get_super_vip.setVisibility(View.VISIBLE);
        }
        // When getJiaoYiState is false, ll_xhhs and the first invite entry are hidden and the
        // second invite entry is shown in its place.
        if (!UiUtils.getJiaoYiState()) {
            ll_xhhs.setVisibility(View.GONE);
            ll_invite_friend.setVisibility(View.GONE);
            ll_invite_friend_2.setVisibility(View.VISIBLE);
        }
        // The test entries and the channel checkbox exist only when the is_merge_app resource is
        // true. Otherwise all three are hidden.
        if (getResources().getBoolean(R.bool.is_merge_app)) {
            testH5text.setVisibility(View.VISIBLE);
            test_gm_text.setVisibility(View.VISIBLE);
            isMyBox.setVisibility(View.VISIBLE);
            //获取渠道开关是否被选中
            if (SPUtils.getSharedBooleanData(mContext, "sp_key_channel", false)) {
                // The saved state is restored before the listener is attached, so restoring it
                // neither writes the preference nor shows the toast.
                isMyBox.setChecked(true);
            } else {
                isMyBox.setChecked(false);
            }
            isMyBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    //只要渠道开关被点击，就记录选中状态
                    SPUtils.setSharedBooleanData(mContext, "sp_key_channel", isChecked);
                    // The toast is shown on every change, in either direction.
                    showShortToast(getString(R.string.yyqtcyycxjr));
                }
            });
            testH5text.setOnClickListener(new OnNoDoubleClickListener() {

                @Override
                public void onNoDoubleClick(View view) {

                    if (DataUtil.isLogin(mContext)) {
                        TestActivity.startAction(mContext, true);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
            });
            test_gm_text.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (DataUtil.isLogin(mContext)) {
                        TestActivity.startAction(mContext, false);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
            });
        } else {
            isMyBox.setVisibility(View.GONE);
            testH5text.setVisibility(View.GONE);
            test_gm_text.setVisibility(View.GONE);
        }
        // serviceInfo stays null until this callback runs.
        DataRequestUtil.getInstance(mContext)
                .getContactInformation(new ServiceCallBack() {
                    @Override
                    public void getCallBack(ServiceInfo info) {
                        serviceInfo = info;
                    }
                });
        // Every analytics event in this class sends these four fields, with age converted to a
        // string.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "BrowseMyPage", map);

        loadBannerData();
        // cloud_bg is hidden here after the banner request has started. getBannerListDataSuccess
        // sets its visibility again from is_show_cloud, which can make it visible later.
        if (!UiUtils.getJiaoYiState()) {
            cloud_bg.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus calls this on the main thread for String events posted to this registered activity.
     * "我的刷新" reloads member info and the banner data, "我的置顶" scrolls to the top, and any other
     * string is ignored.
     */
    public void onEventMainThread(String event) {
        switch (event) {
            case "我的刷新":
                DataRequestUtil.getInstance(mContext)
                        .getMemberInfos(new MemberInfoCallBack() {
                            @Override
                            public void getCallBack(MemberInfo memberInfo) {
                                showData();
                            }
                        });
                loadBannerData();
                break;
            case "我的置顶":
                scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                break;
        }
    }


    /**
     * Redraws the header, balances and level from the stored member info. Logged out, every field
     * is reset to its default and the balances to "0".
     */
    private void showData() {
        if (DataUtil.isLogin(mContext)) {
            clNotLogin.setVisibility(View.GONE);
            MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
            ll_user_name.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            if (memberInfo.getIs_super_member() == 1) {
                clSuperVip.setVisibility(View.VISIBLE);
            } else {
                clSuperVip.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isEmpty(memberInfo.getIcon_link())) {
                ImageLoaderUtils.displayRound(mContext,
                        avatarImage,
                        memberInfo.getIcon_link(),
                        R.mipmap.avatar_default);
            } else {
                avatarImage.setImageResource(R.mipmap.avatar_default);
            }
            if (!StringUtil.isEmpty(memberInfo.getNick_name())) {
                nickNameText.setText(DataUtil.getMemberInfo(mContext).getNick_name());
            } else {
                nickNameText.setText(getString(R.string.yyzwnc));
            }
            // An empty or null value shows "0".
            if (!TextUtils.isEmpty(memberInfo.getFlb())) {
                flb_num.setText(memberInfo.getFlb());
            } else {
                flb_num.setText("0");
            }
            // When the voucher value is null the label keeps whatever text it had before. A
            // positive count is shown as given, and zero or a negative count shows "0".
            if (memberInfo.getAvailable_voucher() != null) {
                int voucher;
                try {
                    voucher = Integer.parseInt(memberInfo.getAvailable_voucher());
                } catch (NumberFormatException e) {
                    voucher = 0;
                }
                if (voucher > 0) {
                    tvVoucherAmount.setText(DataUtil.getMemberInfo(mContext).getAvailable_voucher());
                } else {
                    tvVoucherAmount.setText("0");
                }
            }

            if (memberInfo.getIs_super_member() == 1) {
                image_name_text.setImageResource(R.mipmap.game_vip);
            } else {
                image_name_text.setImageResource(R.mipmap.game_fei_vip);
            }
            image_name_text.setVisibility(View.VISIBLE);
            ivReceiveTag.setVisibility(View.VISIBLE);
            //等级：
            switch (memberInfo.getGrowth_grade()) {
                case 1:
                    image_name_text.setImageResource(R.mipmap.lv_1);
                    break;
                case 2:
                    image_name_text.setImageResource(R.mipmap.lv_2);
                    break;
                case 3:
                    image_name_text.setImageResource(R.mipmap.lv_3);
                    break;
                case 4:
                    image_name_text.setImageResource(R.mipmap.lv_4);
                    break;
                case 5:
                    image_name_text.setImageResource(R.mipmap.lv_5);
                    break;
                case 6:
                    image_name_text.setImageResource(R.mipmap.lv_6);
                    break;
                case 7:
                    image_name_text.setImageResource(R.mipmap.lv_7);
                    break;
                case 8:
                    image_name_text.setImageResource(R.mipmap.lv_8);
                    break;
                case 9:
                    image_name_text.setImageResource(R.mipmap.lv_9);
                    break;
                case 10:
                    image_name_text.setImageResource(R.mipmap.lv_10);
                    break;
                default:
                    image_name_text.setImageResource(R.mipmap.lv_1);
                    break;
            }

            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText("账号：" + DataUtil.getMemberInfo(
                    mContext).getMember_name());
            // The raw coin string is stored before it is formatted. Empty or "0" stores and shows
            // "0". An integer string is shown through parseInt, so "007" shows "7". Any other
            // string goes through parseDouble, so "12.50" shows "12.5". Text that cannot be parsed
            // shows "0" but stays stored as it arrived.
            if (StringUtil.isEmpty(memberInfo.getPlatform_coins()) ||
                    memberInfo.getPlatform_coins().equals("0")) {
                BTwPreferenceManager.getInstance(MenuFourActivity.this).setPtb("0");
                tvPlatformCurrencyAmount.setText("0");
            } else {
                BTwPreferenceManager.getInstance(MenuFourActivity.this)
                        .setPtb(memberInfo.getPlatform_coins());
                // 检查字符串是否是整数
                if (StringUtil.isInteger(memberInfo.getPlatform_coins())) {
                    tvPlatformCurrencyAmount.setText("" +
                            Integer.parseInt(memberInfo.getPlatform_coins()));
                } else {
                    try {
                        // 尝试将字符串解析为浮点数
                        double doubleValue = Double.parseDouble(memberInfo.getPlatform_coins());
                        tvPlatformCurrencyAmount.setText(String.valueOf(doubleValue));
                    } catch (NumberFormatException nfe) {
                        // 处理解析失败的情况
                        tvPlatformCurrencyAmount.setText("0");
                    }
                }

            }

            // The points value is only stored, not displayed here. Empty or "0" stores "0".
            if (StringUtil.isEmpty(memberInfo.getIntegral()) ||
                    memberInfo.getIntegral().equals("0")) {
                BTwPreferenceManager.getInstance(MenuFourActivity.this).setBtwJifen("0");
            } else {
                String amount = memberInfo.getIntegral();
                BTwPreferenceManager.getInstance(MenuFourActivity.this).setBtwJifen(amount);
            }
            // INVISIBLE keeps the tip's space whether or not unread packs exist.
            if (memberInfo.getUnread_packs() > 0) {
                llTipVoucher.setVisibility(View.VISIBLE);
            } else {
                llTipVoucher.setVisibility(View.INVISIBLE);
            }
        } else {
            // The logged-out defaults. hgIcon is hidden only in this branch.
            clSuperVip.setVisibility(View.INVISIBLE);
            clNotLogin.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.GONE);
            nickNameText.setText(getString(R.string.yynologin));
            ll_user_name.setVisibility(View.GONE);
            hgIcon.setVisibility(View.GONE);
            avatarImage.setImageResource(R.mipmap.avatar_default);
            tvPlatformCurrencyAmount.setText(String.valueOf("0"));
            image_name_text.setVisibility(View.GONE);
            ivReceiveTag.setVisibility(View.GONE);
            tvVoucherAmount.setText("0");
            llTipVoucher.setVisibility(View.INVISIBLE);
            flb_num.setText("0");
        }

        //已登录但还没有设备ID时，获取设备ID
        if (TextUtils.isEmpty(PreferUtils.getString("aoYouDeviceId", "")) && DataUtil.isLogin(this)) {
            DeviceHelper.startView(x.app());
        }
    }


    /**
     * Runs on every return to the page. It restyles the status bar, refreshes config, member info,
     * unread messages and reply state, then asks for the channel rule.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called");
        //沉浸式状态栏
        StatusBarUtil.setTranslucentStatus(this);
        // A light status bar color, paired with setCommonUI(true) below.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F6F7F9"));
        StatusBarUtil.setCommonUI(this, true);

        DataRequestUtil.getInstance(mContext).getConfigData();

        // Draws the cached member info first so the page is filled at once. The callback below
        // draws it again once the refreshed info arrives.
        showData();
        DataRequestUtil.getInstance(mContext)
                .getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        showData();
                    }
                });

        //获取是否有未读消息
        if (DataUtil.isLogin(mContext)) {
            DataRequestUtil.getInstance(mContext)
                    .getMsgUnReadNew(new MessageNumCallBack() {
                        @Override
                        public void getCallBack(boolean hasMessage) {
                            if (hasMessage) {
                                messageUnreadText.setVisibility(View.VISIBLE);
                            } else {
                                messageUnreadText.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            messageUnreadText.setVisibility(View.GONE);
        }

        // Needs login because it reads the member id from the stored member info.
        if (DataUtil.isLogin(this)) {
            checkNewReply();
        }

        // 获取渠道规则
        mPresenter.getChannelRule();
    }

    private void loadBannerData() {
        mPresenter.getBannerListData();
    }

    /**
     * Login is checked before anything else, so nothing is recorded for logged-out users. The stat
     * key joins type and value with no separator: type "game_info" and value "12" give
     * "user.banner.game_info12". An unknown type, or a navigation value not listed, records the
     * stat and opens nothing.
     */
    private void handlerBanner(MineBannerBean bannerBean) {
        if (!DataUtil.isLogin(mContext)) {
            startActivity(LoginDialogActivity.class);
            return;
        }
        DataRequestUtil.getInstance(mContext)
                .statisticsAdv("user.banner." + bannerBean.getType() + bannerBean.getValue());
        switch (bannerBean.getType()) {
            // The inner login check repeats the one at the top of the method, so the else branch
            // is not reached.
            case "inner_web":
                if (DataUtil.isLogin(mContext)) {
                    AdWebViewActivity.startAction(mContext, bannerBean.getValue());
                } else {
                    startActivity(LoginDialogActivity.class);
                }
                break;
            case "news_info":
                NewsDetailActivity.startAction(mContext, bannerBean.getValue(), "", "", true, false);
                break;
            case "game_info":
                GameDetailActivityNew.startAction(mContext, bannerBean.getValue(), "");
                break;
            // The banner value is handed to the system as a URI to open outside the app.
            case "outer_web":
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(bannerBean.getValue()));
                startActivity(intent);
                break;
            // Four navigation values open pages, and all but "integral" also log an analytics
            // event.
            case "navigation":
                if (bannerBean.getValue().equals("newGame")) {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("age1", String.valueOf(Constants.age));
                    eventMap.put("sex", Constants.sex);
                    eventMap.put("level", Constants.level);
                    eventMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(this, "ClickIcon_NewGameFirstRelease", eventMap);
                    startActivity(NewGameStartActivity1.class);
                } else if (bannerBean.getValue().equals("couponCore")) {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("age1", String.valueOf(Constants.age));
                    eventMap.put("sex", Constants.sex);
                    eventMap.put("level", Constants.level);
                    eventMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(this, "ClickIcon_CouponCenter", eventMap);
                    BringStockCenterActivity.startAction(this);
                } else if (bannerBean.getValue().equals("integral")) {
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(PointsMallActivity.class);
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                } else if (bannerBean.getValue().equals("accountTransaction")) {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("age1", String.valueOf(Constants.age));
                    eventMap.put("sex", Constants.sex);
                    eventMap.put("level", Constants.level);
                    eventMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(this, "ClickIcon_AccountTransaction", eventMap);
                    startActivity(HomeTradeNewActivity.class);
                } else if (bannerBean.getValue().equals("todayKaifu")) {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("age1", String.valueOf(Constants.age));
                    eventMap.put("sex", Constants.sex);
                    eventMap.put("level", Constants.level);
                    eventMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(this, "ClickIcon_OpenServiceToday", eventMap);
                    HomeKFActivity.startAction(this);
                }
                break;
        }
    }


    @OnClick({R.id.account_parent, R.id.iv_1, R.id.ll_activity, R.id.ll_bind_we_chat, R.id.ll_customer,
            R.id.my_msg_parent, R.id.setting_parent, R.id.my_game_parent,
            R.id.my_gift_parent, R.id.hdmx_parent, R.id.my_flsq_parent,
            R.id.v_fulibi, R.id.v_platform_currency, R.id.v_voucher, R.id.ll_zhaunyi,
            R.id.ll_xhhs, R.id.lin_vip, R.id.ll_invite_friend_2, R.id.ll_invite_friend, R.id.tv_yueka,
            R.id.v_grade, R.id.image_name_text, R.id.cloud_bg, R.id.shengqianka})
    public void onViewClicked(View view) {
        // Most entries act only when DeviceUtil.isFastClick() returns true. iv_1, ll_customer,
        // v_fulibi, cloud_bg and shengqianka skip that check.
        switch (view.getId()) {
            // One tap logs both the monthly card page view and the banner click before opening the
            // monthly card page under pay_server.
            case R.id.tv_yueka:
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> eventMap = new HashMap<>();
                        eventMap.put("age1", String.valueOf(Constants.age));
                        eventMap.put("sex", Constants.sex);
                        eventMap.put("level", Constants.level);
                        eventMap.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "BrowseMonthlyCardPage", eventMap);

                        Map<String, Object> eventMap1 = new HashMap<>();
                        eventMap1.put("age1", String.valueOf(Constants.age));
                        eventMap1.put("sex", Constants.sex);
                        eventMap1.put("level", Constants.level);
                        eventMap1.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickMyPageActivityBanner", eventMap1);//我的页面点击yueka
                        AdWebViewActivity.startAction(mContext, getResources().getString(R.string.pay_server) + "home/monthCard/");
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
                break;
            // Opens the membership page with no login check and no click check.
            case R.id.iv_1:
                //会员
                {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("age1", String.valueOf(Constants.age));
                    eventMap.put("sex", Constants.sex);
                    eventMap.put("level", Constants.level);
                    eventMap.put("username", Constants.username);
                    MobclickAgent.onEventObject(this, "ClickJoinMembership", eventMap);
                    PayWebActivity.startAction(mContext, 7);
                }
                break;
            case R.id.ll_activity:
                //反馈
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        ComplaintFeedbackActivity.startAction(mContext);
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
                break;
            case R.id.ll_bind_we_chat:
                //我的游戏
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        MyGamesActivity.startAction(mContext);
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
                break;
            case R.id.ll_customer:
                //客服中心
                startActivity(new Intent(mContext, ServiceActivity.class));
                break;
            case R.id.my_msg_parent:
                //消息
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(MessageNewListActivity.class);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
                break;
            case R.id.setting_parent:
                //设置
                if (DeviceUtil.isFastClick()) {
                    startActivity(SettingActivity.class);
                }
                break;
            case R.id.my_game_parent:
                //游戏收藏
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        DealCollectActivity.startAction(mContext);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
                break;
            case R.id.my_gift_parent:
                //我的礼包
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(MyGiftActivity.class);//礼包
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
                break;
            case R.id.hdmx_parent:
                //交易明细
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(CurrencyDetailActivity.class);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
                break;
            case R.id.my_flsq_parent:
                //返利申请
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> eventMap = new HashMap<>();
                        eventMap.put("age1", String.valueOf(Constants.age));
                        eventMap.put("sex", Constants.sex);
                        eventMap.put("level", Constants.level);
                        eventMap.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickToApplyForRebate", eventMap);//返利申请
                        startActivity(new Intent(mContext, FlsqAlreadyActivity.class));
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
                break;
            case R.id.v_fulibi:
                //福利币中心
                if (DataUtil.isLogin(mContext)) {
                    IntentUtils.startAty(this, ActivityFuliBi.class);
                } else {
                    startActivity(LoginDialogActivity.class);
                }
                break;
            // Three views share the growth value page.
            case R.id.image_name_text:
            case R.id.v_grade:
            case R.id.lin_vip:
                //成长值
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        WebViewActivity.startAction(mContext, 8);
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
                break;
            case R.id.ll_zhaunyi:
                //赚币
                if (DeviceUtil.isFastClick()) {
                    WebViewActivity.startAction(mContext, 1);
                }
                break;
            // Checked in this order: a missing mobile number goes to phone binding first. Both
            // identity card and real name must be present to open recycling, otherwise the user
            // goes to identity verification.
            case R.id.ll_xhhs:
                //小号回收：需先绑定手机并实名认证
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                            showShortToast(getString(R.string.gyqrshssj));
                            startActivity(BindPhoneActivity.class);
                        } else if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card())
                                && !StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
                            startActivity(TrumpetRecyclingActivity.class);
                        } else {
                            showShortToast(getString(R.string.gyqrshs));
                            startActivity(IdentityCardActivity.class);
                        }
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
                break;
            case R.id.ll_invite_friend:
            case R.id.ll_invite_friend_2:
                //邀请好友
                if (DeviceUtil.isFastClick()) {
                    WebViewActivity.startAction(mContext, 2);
                }
                break;
            // Opens the cloud device list, login required, with no click check.
            case R.id.cloud_bg:
                if (DataUtil.isLogin(mContext)) {
                    IntentUtils.startAty(mContext, CloudDeviceActivity.class);
                } else {
                    startActivity(new Intent(mContext, LoginDialogActivity.class));
                }
                break;
            // Opens the pay_server page with no login or click check.
            case R.id.shengqianka:
                AdWebViewActivity.startAction(mContext, mContext.getString(R.string.pay_server) + "home/MonthCard");
                break;
            case R.id.account_parent:
                //账号与安全
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        AccountSafeActivity.startAction(mContext);
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                }
                break;
            case R.id.v_platform_currency:
                //平台币
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> eventMap = new HashMap<>();
                        eventMap.put("age1", String.valueOf(Constants.age));
                        eventMap.put("sex", Constants.sex);
                        eventMap.put("level", Constants.level);
                        eventMap.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickToRechargePlatformCoins", eventMap);
                        PayWebActivity02.startAction(mContext, 1);
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
                break;
            case R.id.v_voucher:
                //代金券
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> eventMap = new HashMap<>();
                        eventMap.put("age1", String.valueOf(Constants.age));
                        eventMap.put("sex", Constants.sex);
                        eventMap.put("level", Constants.level);
                        eventMap.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickMyVoucher", eventMap);
                        VoucherActivity.startAction(mContext);
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }

                break;
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // banner_photo is the placeholder shown while the image loads.
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }


    @Override
    public void getBannerListDataSuccess(MineBannerBean bannerBean) {
        // Only the exact string "1" shows the cloud entry; any other value hides it.
        if (bannerBean.getIs_show_cloud().equals("1")) {
            cloud_bg.setVisibility(View.VISIBLE);
        } else {
            cloud_bg.setVisibility(View.GONE);
        }
    }

    /**
     * A failure leaves cloud_bg as it was.
     */
    @Override
    public void getBannerListDataFail() {
    }

    @Override
    public void getChannelRuleSuccess() {
        // Applies the same saving_card toggle as initView once the channel rule request made in
        // onResume succeeds. Both copies must keep the same two branches.
        if (PreferUtils.getBoolean("saving_card", false)) {
            shengqianka.setVisibility(View.VISIBLE);
            get_super_vip.setVisibility(View.GONE);
        } else {
            shengqianka.setVisibility(View.GONE);
            get_super_vip.setVisibility(View.VISIBLE);
        }

    }

    //回复提醒
    private void checkNewReply() {
        // Each call drops the previous request, and the request runs without a progress dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", DataUtil
                .getMemberInfo(this).getMember_id());
        replyManager.clear();
        replyManager.addSubscription(Api.getDefault().hasNewReply(map),
                new RxSubscriber<BaseResponse<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<Object> result) {
                        JSONObject jsonObject = null;
                        boolean hasNewReply;
                        try {
                            // result.data is turned into text and parsed as a JSON object. A
                            // missing "has_new_reply" key or text that is not an object raises
                            // JSONException, which is rethrown unchecked.
                            jsonObject = new JSONObject(result.data.toString());
                            hasNewReply = jsonObject.getBoolean("has_new_reply");

                            ll_Reply_tv.setVisibility(hasNewReply ? View.VISIBLE : View.GONE);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // Any request error hides the reply tag.
                        ll_Reply_tv.setVisibility(View.GONE);
                    }
                });
    }
}
