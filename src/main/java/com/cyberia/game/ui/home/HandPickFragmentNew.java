/*
 * Builds and drives the home hand-pick screen. initView registers with EventBus, sets up the
 * rotating banner and the top channel row, then goes through initDataBeforeLazyLoad to ask the
 * presenter for the popup limit, the home list, search keywords and channel rules, and to fetch
 * notices. Presenter callbacks fill the banner, the capsule area, the game list, the ad strip, the
 * rotating search hints and the channel row, and they keep the last ad, the entrance list and the
 * keywords in fields for later clicks. Clicks on banners, capsules, the ad, entrance icons,
 * channel items and the sign image each switch on a type or code string to pick an activity, and
 * most send the user to the login dialog first when a check flag asks for login. initView must run
 * after the views are bound, because onResume, which it calls indirectly, reads scrollView,
 * searchIcon and signImage.
 */
package com.cyberia.game.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.transformer.ScaleInTransformer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.common.base.BaseVideoFragment;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ChannelRuleDto;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.bean.NewBieWelfareEvent;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.RefreshHomeNewBieWelfareEvent;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.NoticeCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.home.adapter.FirstRemAdapter;
import com.cyberia.game.ui.home.adapter.GameEntranceAdapter;
import com.cyberia.game.ui.home.adapter.HomeRotationAdapterNew;
import com.cyberia.game.ui.home.bean.HomeAdBean;
import com.cyberia.game.ui.home.bean.HomeBannerBean;
import com.cyberia.game.ui.home.bean.HomeCapsuleBean;
import com.cyberia.game.ui.home.bean.HomeEntranceBean;
import com.cyberia.game.ui.home.bean.HomeListBeanNew;
import com.cyberia.game.ui.home.bean.HomeListTypeBean;
import com.cyberia.game.ui.home.holder.HomePageRotationHolderNew;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.HomeTradeNewActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.activity.MyGamesActivity;
import com.cyberia.game.ui.main.activity.NewGameStartActivity1;
import com.cyberia.game.ui.main.activity.VoucherActivity;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.main.adapter.HandPickTopChannleRuleAdapter;
import com.cyberia.game.ui.main.contract.HandPickContract;
import com.cyberia.game.ui.main.presenter.HandPickPresenter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BringStockCenterActivity;
import com.cyberia.game.ui.manager.activity.GiftCenterActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.AppUtils;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DateTimeUtils;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.ParamUtils;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.SessionUtils;
import com.cyberia.game.widget.AutoHintLayoutByTextView;
import com.cyberia.game.xutils.AnimUtils;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Plays four roles at once: the BGABanner adapter that loads capsule images, the presenter's view
 * callbacks, an OkDownload all-tasks-ended listener, and the click handler for the entrance
 * adapter (onClickInfo).
 */
public class HandPickFragmentNew extends BaseVideoFragment<HandPickPresenter>
        implements BGABanner.Adapter<ImageView, String>, HandPickContract.View, XExecutor.OnAllTaskEndListener, GameEntranceAdapter.StartFavClick {

    /**
     * Static, so one list is shared by every instance of the fragment and outlives any single
     * instance.
     */
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList = new ArrayList<>();

    /**
     * Receives a fresh FirstRemAdapter on every home-list load in ShowView, and also hosts the
     * delayed post that opens the newbie dialog.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;

    /**
     * Shown in place of the capsule banner when the home list has exactly one capsule.
     */
    @BindView(R.id.iv_bga_one)
    ImageFilterView iv_bga_one;
    /**
     * Shown when there are two or more capsules; this fragment is its adapter, through
     * fillBannerItem.
     */
    @BindView(R.id.banner_main_zbtj)
    BGABanner banner_main_zbtj;

    /**
     * Wraps the whole capsule area and is hidden when the home list has no capsules.
     */
    @BindView(R.id.rl_zbtj)
    RelativeLayout rl_zbtj;

    /**
     * Ad strip whose visibility ShowView sets on each load; the close button hides it and turns
     * off the session ad tag so that later loads keep it hidden.
     */
    @BindView(R.id.adv_layout)
    RelativeLayout adv_layout;

    @BindView(R.id.adv_image)
    ImageView adv_image;

    @BindView(R.id.adv_close)
    ImageView adv_close;

    /**
     * Pull-to-refresh container, configured in ToRefresh.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private boolean type = true;

    /**
     * Cast from the host activity in initView, so hosting this fragment in any other activity type
     * throws ClassCastException there; used to move the title bar and to pass top tags.
     */
    HomeActivityNew mainActivity;

    /**
     * Bound to the main looper so the background Timer thread in startTimer can hand hint updates
     * to the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Looked up by id in initView rather than bound, and set up completely in setHomeViewPager
     * before any data arrives.
     */
    BannerViewPager<HomeBannerBean, HomePageRotationHolderNew> rotation_home;

    /**
     * Obtained in initViewPage; onDestroy removes this fragment's listener from its executor
     * again.
     */
    private OkDownload okDownload;


    boolean isFinishNewtask;

    @BindView(R.id.rl_quanbu)
    RelativeLayout rl_quanbu;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ifv_search)
    LinearLayout ifv_search;

    /**
     * Belongs to the host activity's layout, not the fragment's, and is shown or hidden according
     * to how far the page is scrolled.
     */
    private ImageView searchIcon;
    /**
     * Floating activity icon; onResume, Refresh and the refresh event show it with a shake
     * animation when an activity thumbnail exists, and clear it otherwise.
     */
    @BindView(R.id.sign_image)
    ImageView signImage;
    /**
     * Hidden by onResume when the stored abilityNavigation value is 2.
     */
    @BindView(R.id.hIndicator_layout)
    RelativeLayout hIndicator_layout;
    @BindView(R.id.handpick_recy_top)
    RecyclerView handpick_recy_top;


    /**
     * Created in initView only when handpick_recy_top is bound; makeTopChaneRuleNeedShow writes
     * into it.
     */
    private HandPickTopChannleRuleAdapter handPickTopChannleRuleAdapter;

    /**
     * One-time setup. The order matters: the views and fields read by onResume must be ready
     * before initDataBeforeLazyLoad runs.
     */
    @Override
    public void initView() {
        // Unregistering before registering keeps a repeated initView from leaving this fragment
        // registered twice.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);

        // Assigned before any scrolling can happen, because the title-bar scroll listener in
        // initViewPage calls into it.
        mainActivity = (HomeActivityNew) getActivity();
        rotation_home = getView().findViewById(R.id.rotation_home);
        // Must be set before initDataBeforeLazyLoad, because that method calls onResume, which
        // reads searchIcon's visibility.
        searchIcon = getActivity().findViewById(R.id.ifv_search_img);
        setHomeViewPager();

        initDataBeforeLazyLoad();

        DataRequestUtil.getInstance(mContext).getActivity();

        //使用ScrollView自带的setOnScrollChangeListener(new View.OnScrollChangeListener()需要sdk版本大于23
        if (scrollView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A View keeps only one scroll-change listener. initViewPage, reached earlier through
            // initDataBeforeLazyLoad, sets the NestedScrollView's own listener, which this call keeps.
            scrollView.setOnScrollChangeListener(
                    new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // Shows the icon while scrolling down once the offset passes the
                            // search bar's height, and hides it while scrolling up at or above
                            // that height. With a 120 px bar, going from 100 to 130 shows it and
                            // going from 130 to 110 hides it.
                            if (scrollY > oldScrollY && scrollY > ifv_search.getMeasuredHeight() && searchIcon.getVisibility() == View.GONE) {
                                searchIcon.setVisibility(View.VISIBLE);
                            } else if (scrollY < oldScrollY && searchIcon.getVisibility() == View.VISIBLE && scrollY <= ifv_search.getMeasuredHeight()) {
                                searchIcon.setVisibility(View.GONE);
                            }
                        }
                    });
        }
        // Both bottom views follow the same MainActivity.isCardViewShow() flag; the fields are
        // declared below but bound before initView runs.
        if (bottomView != null) {
            bottomView.setVisibility(MainActivity.isCardViewShow() ? View.VISIBLE : View.GONE);
        }
        if (linear_bottom != null){
            if (MainActivity.isCardViewShow()){
                linear_bottom.setVisibility(View.VISIBLE);
            }else{
                linear_bottom.setVisibility(View.GONE);
            }
        }
        if (handpick_recy_top != null) {
            handPickTopChannleRuleAdapter = new HandPickTopChannleRuleAdapter();
            handpick_recy_top.setAdapter(handPickTopChannleRuleAdapter);
            handPickTopChannleRuleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    // The codes come from makeTopChaneRuleNeedShow, and every code it can produce
                    // has a case here. Web-page codes open without a login check, while the
                    // personal entries (games, gifts, coupons) pass an isFastClick gate and show
                    // the login dialog to logged-out users.
                    String code = handPickTopChannleRuleAdapter.getItem(position).getCode();
                    switch(code) {
                        case "tab_my_game":
                            if (DeviceUtil.isFastClick()) {
                                if (DataUtil.isLogin(mContext)) {
                                    MyGamesActivity.startAction(mContext);
                                } else {
                                    startActivity(new Intent(mContext, LoginDialogActivity.class));
                                }
                            }
                            break;
                        case "daily_lottery":
                            AdWebViewActivity.startAction(getActivity(), H5UrlConstants.GROWTH_DRAWR, "每日抽奖");
                            break;
                        case "saving_card":
                            AdWebViewActivity.startAction(getActivity(), H5UrlConstants.SHENG_QIAN_KA, "省钱月卡");
                            break;
                        case "tab_vip":
                            AdWebViewActivity.startAction(getActivity(), H5UrlConstants.SUPER_MEMBER, "超级会员");
                            break;
                        case "sign":
                            AdWebViewActivity.startAction(getActivity(), H5UrlConstants.SIGN_IN, "签到");
                            break;
                        case "trial_task":
                            AdWebViewActivity.startAction(getActivity(), H5UrlConstants.PLAY_WIN, "有奖试玩");
                            break;
                        case "tab_my_gift":
                            if (DeviceUtil.isFastClick()) {
                                if (DataUtil.isLogin(mContext)) {
                                    startActivity(MyGiftActivity.class);
                                } else {
                                    startActivity(LoginDialogActivity.class);
                                }
                            }
                            break;
                        case "tab_my_coupon":
                            if (DeviceUtil.isFastClick()) {
                                if (DataUtil.isLogin(mContext)) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("age1", String.valueOf(Constants.age));
                                    map.put("sex", Constants.sex);
                                    map.put("level", Constants.level);
                                    map.put("username", Constants.username);

                                    VoucherActivity.startAction(mContext);
                                } else {
                                    startActivity(new Intent(mContext, LoginDialogActivity.class));
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    @BindView(R.id.linear_bottom)
    View linear_bottom;

    @BindView(R.id.bottom_view)
    View bottomView;

    /**
     * Calls onResume directly, so the search icon, the sign image and the channel-rule request are
     * handled at once, and the call counts toward nums like a real resume. It then fires the
     * presenter requests, whose results come back through the success callbacks below.
     */
    private void initDataBeforeLazyLoad() {
        onResume();

        // Its result is stored by getBoxPopupLimitSuccess as the daily limit for the activity
        // popup.
        mPresenter.getBoxPopupLimit();
        mPresenter.getHomeGameListNew();

        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(getActivity(), "HomeViewAppear", map);

        // Only sets up the pull-to-refresh listener; it does not load anything itself.
        ToRefresh();
        // Answered by getRecommendGameListSuccess, which replaces the hint set just below and
        // starts the hint rotation.
        mPresenter.getRecommendGameList();

        // This default hint stays only until the recommended keywords arrive.
        if (!TextUtils.isEmpty(DataUtil.getApp_home_search_default_title(mContext))) {
            hintLayout.setHint(DataUtil.getApp_home_search_default_title(mContext), false);
        } else {
            hintLayout.setHint("请输入关键词搜索", false);
        }

        initViewPage();
    }

    /**
     * Brings the search icon into line with the current scroll position, because the scroll
     * listener only reacts to changes. The early returns in the sign-image part also skip the nums
     * count and the channel-rule request at the end.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (scrollView.getScrollY() > ifv_search.getMeasuredHeight()) {
            if (searchIcon.getVisibility() == View.GONE) {
                searchIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (searchIcon.getVisibility() == View.VISIBLE) {
                searchIcon.setVisibility(View.GONE);
            }
        }
        // A stored abilityNavigation value of 2 hides the indicator here and the sign image
        // further down.
        if (SPUtils.getSharedIntData(getActivity(), "abilityNavigation") == 2) {
            hIndicator_layout.setVisibility(View.GONE);
        }


        if (!StringUtil.isEmpty(DataUtil.getActivity2Thumb(getActivity()))) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (signImage == null) {
                return;
            }

            ImageLoaderUtils.displayCorners(mContext, signImage, DataUtil.getActivity2Thumb(getActivity()), 0);
            // The shake starts 300 ms after the image load is requested, and the runnable checks
            // again whether signImage is still present.
            signImage.postDelayed(() -> {
                if (signImage != null) {
                    signImage.startAnimation(AnimUtils.shakeAnimation(2));
                }
            }, 300);
            signImage.setVisibility(View.VISIBLE);
        } else {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (signImage == null) {
                return;
            }
            signImage.clearAnimation();
            signImage.setVisibility(View.GONE);
            // Setting a transparent color resource clears the previous thumbnail, so no stale
            // image reappears when the view is shown again.
            signImage.setImageResource(R.color.transparent);
        }
        if (SPUtils.getSharedIntData(getActivity(), "abilityNavigation") == 2) {
            signImage.setVisibility(View.GONE);
        }
        // nums is checked before it is incremented, so the isNeedShow flag is only looked at from
        // the third call onward: the calls see 0, 1, then 2. The flag is reset after Refresh so
        // that a single request leads to a single reload.
        if (nums > 1) {
            if (SPUtils.getSharedBooleanData(getActivity(), "isNeedShow", false)) {
                Refresh();
                SPUtils.setSharedBooleanData(getActivity(), "isNeedShow", false);
            }

        }
        nums++;
        // The reply goes to getChannelRuleSuccess, which rebuilds the top channel row, so the row
        // is refreshed on every resume that gets this far.
        mPresenter.getChannelRule();
    }

    @Override
    public void onPause() {
        // Stops any shake animation started by onResume or Refresh while the fragment is not
        // visible.
        super.onPause();
        if (signImage != null) {
            signImage.clearAnimation();
        }
    }


    /**
     * Left empty; loading starts from initView through initDataBeforeLazyLoad.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recommend_new;
    }


    /**
     * ShowView calls it after each home-list load, so every reload brings the page back to the
     * top.
     */
    public void Istop() {
        scrollView.fullScroll(NestedScrollView.FOCUS_UP);
    }

    /**
     * Used by pull-to-refresh and by onResume when the isNeedShow flag is set. It asks for the
     * home list again and requests activity data directly, with an empty JSON body; the
     * subscription is added to the presenter's RxManage.
     */
    public void Refresh() {
        //刷新
        mPresenter.getHomeGameListNew();

        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mPresenter.mRxManage.addSubscription(Api.getDefault().getActivity(body), new RxSubscriber<BaseResponse<WyActivityInfo>>(mContext,
                false) {
            @Override
            protected void _onNext(BaseResponse<WyActivityInfo> WyActivityInfoBaseResponse) {

                // Stores the response before the checks below call DataUtil.getActivity2Thumb and
                // look at the sign-image state.
                SPUtils.setSharedObjectData(mContext, "sp_key_is_get_activity2", WyActivityInfoBaseResponse.data);
                //显示右侧活动图标

                if (!StringUtil.isEmpty(DataUtil.getActivity2Thumb(getActivity()))) {
                    ImageLoaderUtils.displayCorners(mContext, signImage, DataUtil.getActivity2Thumb(getActivity()), 0);
                    signImage.postDelayed(() -> {

                        Activity activity = getActivity();
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        if (signImage == null) {
                            return;
                        }

                        if (signImage != null) {
                            signImage.startAnimation(AnimUtils.shakeAnimation(2));
                        }

                    }, 300);
                    signImage.setVisibility(View.VISIBLE);
                } else {
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    if (signImage == null) {
                        return;
                    }

                    signImage.clearAnimation();
                    signImage.setImageResource(R.color.transparent);
                    signImage.setVisibility(View.GONE);
                }
                if (SPUtils.getSharedIntData(getActivity(), "abilityNavigation") == 2) {
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    if (signImage == null) {
                        return;
                    }
                    signImage.setVisibility(View.GONE);
                }
            }

            @Override
            protected void _onError(String message) {
                Log.e(TAG, "_onError: " + message);
                signImage.setVisibility(View.GONE);
                signImage.setImageResource(R.color.transparent);
                Log.e(TAG, "_onError2: " + message);
            }
        });


    }

    private void showShouChongView() {
        isFinishNewtask = false;
    }

    /**
     * Set to true on the first show and not reset anywhere in this class, so the newbie dialog
     * appears at most once per fragment instance.
     */
    private boolean isShowNewBieDialog = false;

    /**
     * EventBus delivers methods named onEventMainThread on the main thread. The dialog is opened
     * 2000 ms after the event through the list's postDelayed.
     */
    public void onEventMainThread(NewBieWelfareEvent event) {
        recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNewbieWelfareDialog();
            }
        }, 2000);
    }

    /**
     * Updates the sign image the same way onResume does, then may show the activity-two popup,
     * which is limited per activity and per day. Any of the early returns also skips the popup
     * part.
     */
    public void onEventMainThread(RefreshHomeNewBieWelfareEvent event) {
        if (!StringUtil.isEmpty(DataUtil.getActivity2Thumb(getActivity()))) {
            if (signImage != null) {
                ImageLoaderUtils.displayCorners(mContext, signImage, DataUtil.getActivity2Thumb(getActivity()), 0);
                signImage.postDelayed(() -> {
                    if (signImage != null) {
                        signImage.startAnimation(AnimUtils.shakeAnimation(2));
                    }
                }, 300);
                signImage.setVisibility(View.VISIBLE);

            }

        } else {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (signImage == null) {
                return;
            }
            signImage.clearAnimation();
            signImage.setVisibility(View.GONE);
            signImage.setImageResource(R.color.transparent);

        }
        if (SPUtils.getSharedIntData(getActivity(), "abilityNavigation") == 2) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (signImage == null) {
                return;
            }
            signImage.setVisibility(View.GONE);
        }
        if (DataUtil.isActivity(mContext)) {
            if (!StringUtil.isEmpty(DataUtil.getActivity2Img(mContext))) {
                // 当天已弹出时按次数上限控制，否则记录日期并重新计数
                String lastTime = PreferUtils.getString("last_show_pop_time_" + DataUtil.getActivityData2(mContext).getId(), "");
                String currentTime = DateTimeUtils.getCurrentPageDate();

                if (currentTime.equals(lastTime)) {
                    String num = PreferUtils.getString(DataUtil.getActivityData2(mContext).getId(), "0");
                    // Example with the default limit "3": the first event of a day stores the
                    // date, shows the popup and sets the count to 1; the next two events that day
                    // see 1 and 2, which are below 3, and show it again; a fourth sees 3 and shows
                    // nothing. parseInt throws if a stored value is not numeric.
                    String limit = PreferUtils.getString("popup_limit", "3");
                    if (Integer.parseInt(limit) > Integer.parseInt(num)) {
                        DialogUtil.showWuYiActivityView2(mContext, new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                openActivityTwo(DataUtil.getActivityData2(getContext()));
                            }
                        });
                        PreferUtils.put(DataUtil.getActivityData2(mContext).getId(), "" + (Integer.parseInt(num) + 1));
                    }

                } else {
                    PreferUtils.put("last_show_pop_time_" + DataUtil.getActivityData2(mContext).getId(), DateTimeUtils.getCurrentPageDate());
                    //显示活动2
                    DialogUtil.showWuYiActivityView2(mContext, new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            openActivityTwo(DataUtil.getActivityData2(getContext()));
                        }
                    });
                    PreferUtils.put(DataUtil.getActivityData2(mContext).getId(), "1");
                }
            }
        }

    }

    /**
     * 显示新人福利弹框
     */
    private void showNewbieWelfareDialog() {
        // Checked and set before the dialog opens, so repeated events queued within the 2000 ms
        // delay open only one dialog.
        if (isShowNewBieDialog) {
            return;
        }

        isShowNewBieDialog = true;
        DialogUtil.showWuYiActivityView(mContext, new CommonCallBack() {
            @Override
            public void getCallBack() {
                Log.e("lazy", "show activityDialog");
                openActivityTwo(DataUtil.getActivityData2(mContext));
            }
        });
    }

    /**
     * A rejection notice with content wins: the presenter decides through
     * tradeRejectPopupCheckSuccess. Otherwise the general notice dialog opens only when
     * DataUtil.getIsActivity is false and the notice has content.
     */
    private void initViewPage() {
        //获取公告

        DataRequestUtil.getInstance(mContext).getNoticInfo(new NoticeCallBack() {
            @Override
            public void getCallBack(NoticeInfo info) {
                if (info.getReject().getContent() != null) {
                    mPresenter.tradeRejectPopupCheck(info);
                } else {
                    if (!DataUtil.getIsActivity(getActivity())) {
                        if (info.getNotice().getContent() != null) {
                            DialogUtil.showNoticeView(mContext, info.getNotice());
                        }
                    }
                }
            }
        });

        // Registers this fragment for the all-tasks-ended callback, which is empty here, and
        // pauses every OkDownload task whenever this page is set up.
        okDownload = OkDownload.getInstance();
        okDownload.addOnAllTaskEndListener(this);
        okDownload.pauseAll();

        /**
         * 监听下滑位置调整顶部标题栏位置
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//使用ScrollView自带的setOnScrollChangeListener(new View.OnScrollChangeListener()需要sdk版本大于23
            // This is the NestedScrollView's own listener, so the View listener that initView
            // sets later on the same view does not replace it.
            scrollView.setOnScrollChangeListener(
                    new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // Moves the title bar in four bands of scroll offset in dp. Up to 75
                            // it follows the scroll (offset -scrollY, mode 0). Between 75 and 170
                            // it stays at -75. Between 170 and 245 it slides back, so at 200 the
                            // offset is -(245-200) = -45. At 245 or more it is set to 0 only on
                            // the scroll that crosses 245, not on every scroll beyond it.
                            if (scrollY <= DisplayUtil.dip2px(75)) {
                                mainActivity.setTitleBarPosition(-scrollY, 0);
                            } else if (DisplayUtil.dip2px(75) < scrollY && scrollY < DisplayUtil.dip2px(170)) {
                                mainActivity.setTitleBarPosition(-DisplayUtil.dip2px(75), 1);
                            } else if (DisplayUtil.dip2px(170) <= scrollY && scrollY < DisplayUtil.dip2px(245)) {
                                mainActivity.setTitleBarPosition(-(DisplayUtil.dip2px(245) - scrollY), 1);
                            } else if (scrollY >= DisplayUtil.dip2px(245) && oldScrollY < DisplayUtil.dip2px(245)) {
                                mainActivity.setTitleBarPosition(0, 1);
                            }
                        }
                    }
            );
        }
    }

    /**
     * BGABanner calls this for each capsule image URL passed to setData in ShowView, and
     * banner_photo is used as the placeholder.
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }

    /**
     * Drives the rotating search hints; it is replaced in startTimer and cancelled in stopTimer
     * and onDestroy.
     */
    private Timer timer;


    /**
     * Not changed anywhere in this class, so curIndex * 5 + postion in onClickInfo equals postion.
     */
    private int curIndex = 0;


    /**
     * The ad from the latest home-list load, read when adv_image is clicked.
     */
    HomeAdBean ad;

    /**
     * Counts onResume calls, including the direct call from initDataBeforeLazyLoad, and gates the
     * isNeedShow reload.
     */
    int nums = 0;

    /**
     * Fills everything below the banner from one home-list response: the filtered game list, the
     * capsule area chosen by capsule count, and the ad strip. Click listeners capture
     * homeListBean, so they act on the data of the load that created them.
     */
    private void ShowView(HomeListBeanNew homeListBean, boolean type) {
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(getActivity(), "ShowHomeFeaturedBanner", map);


        recyclerview.setAdapter(new FirstRemAdapter(getList(homeListBean.getList()), getActivity(), homeListBean.getItemize()));
        rl_zbtj.setVisibility(View.VISIBLE);
        // Any exception here, such as a null capsule list, is caught by getHomeGameListNewSuccess,
        // and the remaining steps of this method are skipped.
        if (homeListBean.getCapsule().size() == 1) {
            iv_bga_one.setVisibility(View.VISIBLE);
            banner_main_zbtj.setVisibility(View.GONE);
            LogUtils.loge("新用户 UM getImg:00   " + homeListBean.getCapsule().get(0).getImg());
            ImageLoaderUtils.displayCorners(mContext, iv_bga_one, homeListBean.getCapsule().get(0).getImg(), R.color.white);
            iv_bga_one.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String param = homeListBean.getCapsule().get(0).getParam();

                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    map.put("type", homeListBean.getCapsule().get(0).getType());
                    map.put("id", param);
                    MobclickAgent.onEventObject(getActivity(), "ClickHomePageActivityBanners", map);

                    String type = homeListBean.getCapsule().get(0).getType();
                    // The label joins the type and the param without a separator: type "special"
                    // and param "12" give "activity.special12".
                    DataRequestUtil.getInstance(mContext).statisticsAdv("activity." + type + param);
                    capsuleJump(homeListBean.getCapsule().get(0));
                }
            });
        } else if (homeListBean.getCapsule().size() > 1) {
            iv_bga_one.setVisibility(View.GONE);
            banner_main_zbtj.setVisibility(View.VISIBLE);
            // The URLs are added in capsule order, so the position the banner delegate receives
            // indexes getCapsule() directly.
            List list = new ArrayList();
            for (int i = 0; i < homeListBean.getCapsule().size(); i++) {
                list.add(homeListBean.getCapsule().get(i).getImg());
            }
            banner_main_zbtj.setAdapter(this);
            banner_main_zbtj.setData(list, null);
            banner_main_zbtj.setPageTransformer(new ScaleInTransformer());
            banner_main_zbtj.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                    //球状图跳转
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    map.put("type", homeListBean.getCapsule().get(position).getType());
                    map.put("id", homeListBean.getCapsule().get(position).getParam());
                    MobclickAgent.onEventObject(getActivity(), "ClickHomePageActivitys", map);

                    String type = homeListBean.getCapsule().get(position).getType();
                    DataRequestUtil.getInstance(mContext).statisticsAdv("activity." + type + homeListBean.getCapsule().get(position).getParam());
                    capsuleJump(homeListBean.getCapsule().get(position));
                }
            });
        } else {
            // With no capsules the whole rl_zbtj block is hidden until a later load has
            // capsules.
            rl_zbtj.setVisibility(View.GONE);
        }
        // The ad shows only when it has an image URL, the session ad tag is still on (the close
        // button turns it off) and abilityNavigation is not 2.
        if (homeListBean.getAd() != null
                && !TextUtils.isEmpty(homeListBean.getAd().getImg_url()) && SessionUtils.getAdvTag()) {
            if (SPUtils.getSharedIntData(getActivity(), "abilityNavigation") != 2) {
                adv_layout.setVisibility(View.VISIBLE);
                ImageLoaderUtils.display(getActivity(), adv_image, homeListBean.getAd().getImg_url(), R.color.white);
            } else {
                adv_layout.setVisibility(View.GONE);
            }
        } else {
            adv_layout.setVisibility(View.GONE);
        }
        // Posts the integer 16 when the stored "sp_xingqu_xuanze" flag is false; the flag defaults
        // to true.
        if (!SPUtils.getSharedBooleanData(mContext, "sp_xingqu_xuanze", true)) {
            EventBus.getDefault().post(16);
        }
        Istop();

    }

    /**
     * An if_check of "1" requires login for special, outer_contact, outer_h5 and game_newinfo, and
     * shows the login dialog instead when logged out. outer_web and news_info open without a
     * check, and unknown types do nothing. A null type throws in the switch.
     */
    private void capsuleJump(final HomeCapsuleBean homeCapsuleBean) {
        switch (homeCapsuleBean.getType()) {
            case "special":
                if ("1".equals(homeCapsuleBean.getIf_check())) {
                    if (DataUtil.isLogin(mContext)) {
                        IntentUtils.startAty(getActivity(), SpecailListsActivity.class, "activeId", homeCapsuleBean.getParam());
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                } else {
                    IntentUtils.startAty(getActivity(), SpecailListsActivity.class, "activeId", homeCapsuleBean.getParam());
                }
                break;
            case "outer_contact":
                if ("1".equals(homeCapsuleBean.getIf_check())) {
                    if (DataUtil.isLogin(mContext)) {
                        IntentUtils.openUri(getActivity(), homeCapsuleBean.getParam());
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                } else {
                    IntentUtils.openUri(getActivity(), homeCapsuleBean.getParam());
                }
                break;
            case "outer_h5":
                if ("1".equals(homeCapsuleBean.getIf_check())) {
                    if (DataUtil.isLogin(mContext)) {
                        AdWebViewActivity.startAction(mContext, homeCapsuleBean.getParam());
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                } else {
                    AdWebViewActivity.startAction(mContext, homeCapsuleBean.getParam());
                }
                break;
            case "outer_web":
                IntentUtils.openUri(getActivity(), homeCapsuleBean.getParam());
                break;
            case "game_newinfo":
                if ("1".equals(homeCapsuleBean.getIf_check())) {
                    if (DataUtil.isLogin(mContext)) {
                        GameDetailActivityNew.startAction(mContext, homeCapsuleBean.getParam(), homeCapsuleBean.getTitle());
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                } else {
                    GameDetailActivityNew.startAction(mContext, homeCapsuleBean.getParam(), homeCapsuleBean.getTitle());

                }
                break;
            case "news_info":
                NewsDetailActivity.startAction(mContext, homeCapsuleBean.getParam() + "", "", "", false, false);
                break;
        }
    }

    /**
     * Keeps the entries in their original order but drops every type "2" entry and every type "1"
     * entry whose details are empty and whose ob_type is "3". Example: [1/empty/3, 2, 1/filled/3,
     * 4] keeps the last two.
     */
    public List<HomeListTypeBean> getList(List<HomeListTypeBean> listTypeBeanList) {
        List<HomeListTypeBean> homeListTypeBeans = new ArrayList<>();
        for (int i = 0; i < listTypeBeanList.size(); i++) {
            if (listTypeBeanList.get(i).getType().equals("1") && listTypeBeanList.get(i).getDetails().isEmpty() && listTypeBeanList.get(i).getOb_type().equals("3")) {
            } else {
                if (listTypeBeanList.get(i).getType().equals("2")) {
                } else {
                    homeListTypeBeans.add(listTypeBeanList.get(i));
                }
            }
        }
        return homeListTypeBeans;
    }


    /**
     * Every setter runs before create(), which must come last so the banner is built with these
     * settings. Pages advance every 6000 ms with a 700 ms scroll, and the lifecycle registry ties
     * auto-play to the fragment's lifecycle.
     */
    private void setHomeViewPager() {

        rotation_home.setAutoPlay(true);
        rotation_home.setRoundCorner(DisplayUtil.dip2px(8));
        rotation_home.setScrollDuration(700);
        rotation_home.setIndicatorStyle(4);
        rotation_home.setIndicatorSlideMode(3);
        rotation_home.setLifecycleRegistry(getLifecycle());
        rotation_home.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        rotation_home.setInterval(6000);
        rotation_home.setIndicatorGravity(0);
        rotation_home.setIndicatorMargin(0, 0, 15, AppUtils.dp2px(getActivity(), 15));
        rotation_home.setIndicatorSliderRadius(getResources().getDimensionPixelSize(R.dimen.dp_3));
        rotation_home.setIndicatorSliderColor(AppUtils.getColor(getActivity(), R.color.color_d8d8d8), AppUtils.getColor(getActivity(), R.color.color_1));// 设置指示器的颜色
        rotation_home.setAdapter(new HomeRotationAdapterNew());
        rotation_home.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                //轮播图跳转
                List<HomeBannerBean> banners = rotation_home.getData();
                // Reads the banner's current data, so clicks match the latest refreshData call. A
                // login-gated banner returns before the statistics call, so only clicks that go
                // through are counted.
                if (banners.get(position).getIf_check().equals("1")) {
                    if (!DataUtil.isLogin(getActivity())) {
                        IntentUtils.startAty(getActivity(), LoginDialogActivity.class);
                        return;
                    }
                }

                // The label has the same format as the capsule one, with a "banner." prefix, for
                // example "banner.outer_h51" for type "outer_h5" and param "1".
                DataRequestUtil.getInstance(mContext).statisticsAdv("banner." + banners.get(position).getType() + banners.get(position).getParam());
                // outer_contact and outer_h5 need a non-empty param; outer_h5 passes the banner
                // text as the page title; game_newinfo logs analytics and opens details only when
                // a game id exists; special opens without checking its param.
                if (banners.get(position).getType().equals("outer_contact")) {
                    if (!TextUtils.isEmpty(banners.get(position).getParam())) {
                        IntentUtils.openUri(getActivity(), banners.get(position).getParam());
                    }
                } else if (banners.get(position).getType().equals("outer_h5")) {
                    if (!TextUtils.isEmpty(banners.get(position).getParam())) {
                        List<ParamUtils.NameValue> param = ParamUtils.build()
                                .put("url", banners.get(position).getParam())
                                .put("title", banners.get(position).getText())
                                .create();
                        IntentUtils.startAty(mContext, AdWebViewActivity.class, param);
                    }
                } else if ("game_newinfo".equals(banners.get(position).getType())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    map.put("game_species_type1", String.valueOf(banners.get(position).getDetails().getVersion()));
                    map.put("game_classify_names", banners.get(position).getDetails().getBenefits());
                    map.put("gameName", banners.get(position).getDetails().getGame_name());
                    MobclickAgent.onEventObject(getActivity(), "ClickHomeFeaturedBanner", map);
                    //进入游戏详情
                    if (!TextUtils.isEmpty(banners.get(position).getDetails().getGame_id())) {
                        GameDetailActivityNew.startAction(getActivity(), banners.get(position).getDetails().getGame_id(), banners.get(position).getDetails().getGame_name());
                    }
                } else if ("special".equals(banners.get(position).getType())) {
                    //进入活动
                    IntentUtils.startAty(getActivity(), SpecailListsActivity.class, "activeId", banners.get(position).getParam());
                }


            }
        });

        rotation_home.create();
    }

    public void getHomeGameListSuccess(HomeListBean homeListBean) {

    }


    /**
     * A failure leaves the current content and loading state as they are.
     */
    @Override
    public void getHomeGameListNewFail() {
    }

    @Override
    public void onAllTaskEnd() {

    }

    /**
     * Also used as the log tag by Refresh and getChannelRuleSuccess.
     */
    private static final String TAG = "getHomeGameListNewSu";


    /**
     * Stores the ad and the entrance list for later clicks, then fills the banner, the rest of the
     * page and the host's top tags in that order. The try/catch prints any exception and skips the
     * steps after the one that failed.
     */
    @Override
    public void getHomeGameListNewSuccess(HomeListBeanNew listBean) {
        try {
            ad = listBean.getAd();
            Log.d(TAG, "getHomeGameListNewSuccess() called with: str = [" + listBean + "]");
            loadingLayout.showContent();
            mDatas = listBean.getEntrance();
            // A null or empty banner list hides the banner instead of leaving old pages visible.
            if (listBean.getBanner() != null && listBean.getBanner().size() > 0) {
                rotation_home.setVisibility(View.VISIBLE);
                rotation_home.refreshData(listBean.getBanner());
            } else {
                rotation_home.setVisibility(View.GONE);
            }

            //顶部显示
            ShowView(listBean, false);

            if (mainActivity != null) {
                mainActivity.refreshTopOptionData(listBean.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set from the stored default title, then from the first recommended keyword, then rotated by
     * the timer.
     */
    @BindView(R.id.hint_layout)
    AutoHintLayoutByTextView hintLayout;
    int min;

    /**
     * The ad close button hides the strip and switches the session ad tag off, so later loads skip
     * the ad. For the sign image, an empty or "2" verify-login value means no login is needed;
     * with an activity image a dialog shows first and its callback opens the activity, otherwise
     * it opens directly.
     */
    @OnClick({R.id.adv_image, R.id.adv_close, R.id.sign_image, R.id.ifv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adv_image:
                advJump(ad);
                break;
            case R.id.adv_close:
                adv_layout.setVisibility(View.GONE);
                SessionUtils.putAdvTag(false);
                break;
            case R.id.ifv_search:
                NewSearchGameActivity.startAction(mContext, 1, "首页");
                break;
            case R.id.sign_image:
                if (StringUtil.isEmpty(DataUtil.getActivity2VerifyLogin(getActivity())) || "2".equals(DataUtil.getActivity2VerifyLogin(getActivity()))) {
                    if (!StringUtil.isEmpty(DataUtil.getActivity2Img(getActivity()))) {
                        DialogUtil.showWuYiActivityView2(mContext, new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                openActivityTwo(DataUtil.getActivityData2(getActivity()));
                            }
                        });

                    } else {
                        openActivityTwo(DataUtil.getActivityData2(getActivity()));
                    }

                } else {
                    //判断登录
                    if (DataUtil.isLogin(mContext)) {
                        if (!StringUtil.isEmpty(DataUtil.getActivity2Img(getActivity()))) {
                            DialogUtil.showWuYiActivityView2(mContext, new CommonCallBack() {
                                @Override
                                public void getCallBack() {
                                    openActivityTwo(DataUtil.getActivityData2(getActivity()));
                                }
                            });

                        } else {
                            openActivityTwo(DataUtil.getActivityData2(getActivity()));
                        }
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * 打开活动2
     *
     * @param activityData2
     */
    private void openActivityTwo(WyActivityInfo activityData2) {
        // Does nothing for null data or when verify_login or jump_type is empty. It proceeds when
        // verify_login is "2" or the user is logged in; jump type "1" opens game details with
        // jump_value given as both id and name, and any other jump type does nothing beyond the
        // analytics event.
        if (activityData2 != null) {

            //判断是否需要登录
            if (TextUtils.isEmpty(activityData2.getVerify_login()) || TextUtils.isEmpty(activityData2.getJump_type())) {
                return;
            }

            if ("2".equals(activityData2.getVerify_login()) || DataUtil.isLogin(mContext)) {
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                MobclickAgent.onEventObject(mContext, "ClickPop-upAds", map);
                //外链还是游戏
                if ("1".equals(activityData2.getJump_type())) {
                    GameDetailActivityNew.startAction(getActivity(), activityData2.getJump_value(), activityData2.getJump_value(), "", "11");
                } else if ("2".equals(activityData2.getJump_type())) {
                    AdWebViewActivity.startAction(mContext, "null" + "s2");
                }
            } else {//需要登录&未登录
                startActivity(new Intent(mContext, LoginDialogActivity.class));
            }
        }
    }

    /**
     * 打开活动一
     *
     * @param activityData
     */
    private void openActivityOne(WyActivityInfo activityData) {
        // Unlike openActivityTwo, login is required for every jump and no empty-field checks are
        // made; jump type "1" passes jump_value under the "gameId" key.
        if (DataUtil.isLogin(mContext)) {//已登录

            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(mContext, "ClickPop-downAds", map);
            //外链还是游戏
            if ("1".equals(activityData.getJump_type())) {
                IntentUtils.startAty(getActivity(), GameDetailActivityNew.class, "gameId", activityData.getJump_value());
            } else if ("2".equals(activityData.getJump_type())) {
                AdWebViewActivity.startAction(mContext, "null" + "s2");
            }
        } else {//未登录
            startActivity(new Intent(mContext, LoginDialogActivity.class));
        }
    }

    /**
     * A null ad, when no load has happened yet or the response had none, does nothing. Otherwise
     * it dispatches exactly like capsuleJump: the same types, the same if_check login gate and the
     * same targets.
     */
    private void advJump(HomeAdBean homeAdBean) {
        if (homeAdBean == null) {
            return;
        }
        switch (homeAdBean.getType()) {
            case "special":
                if ("1".equals(homeAdBean.getIf_check())) {
                    if (DataUtil.isLogin(mContext)) {
                        IntentUtils.startAty(getActivity(), SpecailListsActivity.class, "activeId", homeAdBean.getParam());
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                } else {
                    IntentUtils.startAty(getActivity(), SpecailListsActivity.class, "activeId", homeAdBean.getParam());
                }
                break;
            case "outer_contact":
                if ("1".equals(homeAdBean.getIf_check())) {
                    if (DataUtil.isLogin(mContext)) {
                        IntentUtils.openUri(getActivity(), homeAdBean.getParam());
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                } else {
                    IntentUtils.openUri(getActivity(), homeAdBean.getParam());
                }
                break;
            case "outer_h5":
                if ("1".equals(homeAdBean.getIf_check())) {
                    if (DataUtil.isLogin(mContext)) {
                        AdWebViewActivity.startAction(mContext, homeAdBean.getParam());
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                } else {
                    AdWebViewActivity.startAction(mContext, homeAdBean.getParam());
                }
                break;
            case "outer_web":
                IntentUtils.openUri(getActivity(), homeAdBean.getParam());
                break;
            case "game_newinfo":
                if ("1".equals(homeAdBean.getIf_check())) {
                    if (DataUtil.isLogin(mContext)) {
                        GameDetailActivityNew.startAction(mContext, homeAdBean.getParam(), homeAdBean.getTitle());
                    } else {
                        startActivity(LoginDialogActivity.class);
                    }
                } else {
                    GameDetailActivityNew.startAction(mContext, homeAdBean.getParam(), homeAdBean.getTitle());

                }
                break;
            case "news_info":
                NewsDetailActivity.startAction(mContext, homeAdBean.getParam() + "", "", "", false, false);
                break;
        }
    }

    /**
     * Index of the next keyword the timer shows. It starts at 1 because
     * getRecommendGameListSuccess already shows keyword 0.
     */
    private int position = 1;

    /**
     * Load-more is switched off. finishRefresh is called straight after Refresh starts its
     * requests, so the spinner closes without waiting for the responses.
     */
    public void ToRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Refresh();
                refreshlayout.finishRefresh();
            }
        });
    }

    /**
     * Cancels the hint timer so its task stops posting to the handler, and removes this listener
     * from the OkDownload executor it was added to in initViewPage.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (okDownload != null) {
            okDownload.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
        }
    }

    /**
     * Entrance list from the latest home-list load, indexed by position in onClickInfo.
     */
    private List<HomeEntranceBean> mDatas;


    /**
     * Shared with the timer runnable, which reads it on the main thread through the handler.
     */
    private List<String> keyWord = new ArrayList<>();

    @Override
    public void getRecommendGameListSuccess(SearchGameInfo info) {
        // The list is cleared before refilling, so keywords from an earlier response do not pile
        // up.
        keyWord.clear();
        keyWord.addAll(info.getSearch_keyword());
        if (keyWord.size() > 0) {
            hintLayout.setHint(keyWord.get(0), false);
        } else {
            hintLayout.setHint("请输入关键字搜索", false);
        }
        startTimer();
    }

    /**
     * Does nothing when there are no keywords. Otherwise it replaces any running timer and, from
     * 3000 ms on and every 3000 ms after, shows the next keyword. With [A, B, C], A shows at once,
     * then B at 3 s, C at 6 s, A at 9 s.
     */
    private void startTimer() {
        if (keyWord == null || keyWord.isEmpty()) {
            return;
        }
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the view update is posted to the
                // main-looper handler.
                handler.post(() -> {
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    if (hintLayout != null) {
                        String hint;
                        if (keyWord.size() == 1) {
                            hint = keyWord.get(0);
                        } else {
                            hint = keyWord.get(position);
                        }
                        hintLayout.setHint(hint, true);
                    }
                    // The modulo wraps the index; with a single keyword, index 0 is used and
                    // position becomes (1 + 1) % 1 = 0.
                    position = (position + 1) % keyWord.size();
                });
            }
        }, 3000, 3000);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is set to null and startTimer
     * creates a new one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Records a "nav." statistics label, then dispatches on the entrance type. giftCenter and
     * outer_contact are compared after trimming, and unknown types do nothing. The h5 branch takes
     * its url and name from mDatas at the clicked position instead of from info.
     */
    @Override
    public void onClickInfo(HomeEntranceBean info, int postion) {

        DataRequestUtil.getInstance(mContext).statisticsAdv("nav." + info.getType() + info.getParam());

        Log.e("onItemClick", "mDatas.get(position).type===" + mDatas.get(curIndex * 5 + postion).type);
        if (info.getType().equals("newGame")) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(getActivity(), "ClickIcon_NewGameFirstRelease", map);
            startActivity(NewGameStartActivity1.class);

        } else if (info.type.equals("couponCore")) {

            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(getActivity(), "ClickIcon_CouponCenter", map);
            BringStockCenterActivity.startAction(getActivity());
        } else if (info.type.equals("special")) {
            // An is_verification_login value of "1" requires login before the special list opens;
            // any other value opens it directly.
            if ("1".equals(info.getIs_verification_login())) {
                if (DataUtil.isLogin(getActivity())) {
                    IntentUtils.startAty(getActivity(), SpecailListsActivity.class, "activeId", info.getParam());
                } else {
                    startActivity(new Intent(mContext, LoginDialogActivity.class));
                }
            } else {
                IntentUtils.startAty(getActivity(), SpecailListsActivity.class, "activeId", info.getParam());
            }
        } else if (info.type.equals("integral")) {
            //积分商城
            if (DataUtil.isLogin(mContext)) {
                startActivity(PointsMallActivity.class);
            } else {
                startActivity(new Intent(mContext, LoginDialogActivity.class));
            }
        } else if (info.type.equals("accountTransaction")) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(getActivity(), "ClickIcon_AccountTransaction", map);
            startActivity(HomeTradeNewActivity.class);
        } else if (info.type.equals("todayKaifu")) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(getActivity(), "ClickIcon_OpenServiceToday", map);
            HomeKFActivity.startAction(getActivity());
        } else if (info.type.equals("h5")) {
            if (DataUtil.isLogin(mContext)) {
                AdWebViewActivity.startAction(mContext, mDatas.get(postion).getParam(), mDatas.get(postion).getName());
            } else {
                startActivity(new Intent(mContext, LoginDialogActivity.class));
            }
        }
        else if (info.type.trim().equals("giftCenter")) {
            if (DataUtil.isLogin(mContext)) {
                startActivity(GiftCenterActivity.class);
            } else {
                startActivity(new Intent(mContext, LoginDialogActivity.class));
            }
        }else if (info.type.trim().equals("outer_contact")) {
            IntentUtils.openUri(getActivity(), info.getParam());
        }
    }


    /**
     * Stored as a string under "popup_limit"; the refresh-event handler reads it, with "3" as the
     * default.
     */
    @Override
    public void getBoxPopupLimitSuccess(String limit) {
        PreferUtils.put("popup_limit", limit);
    }

    /**
     * The rejection notice dialog opens only when the presenter reports that it should.
     */
    @Override
    public void tradeRejectPopupCheckSuccess(boolean shouldPop, NoticeInfo noticeInfo) {
        if (shouldPop) {
            DialogUtil.showNoticeViews(mContext, noticeInfo.getReject());
        }
    }

    /**
     * Rebuilt from the start on each makeTopChaneRuleNeedShow call.
     */
    private List<ChannelRuleDto> mList = new ArrayList();

    /**
     * Up to four optional entries, each enabled by a stored boolean, come first, then four fixed
     * entries, and the list is cut to its first four. With daily_lottery and sign on, the row is
     * daily_lottery, sign, tab_vip, tab_my_game; with no optional entries on, it is the four fixed
     * entries.
     */
    private void makeTopChaneRuleNeedShow() {
        mList.clear();

        if (PreferUtils.getBoolean("daily_lottery", false)) {
            mList.add(new ChannelRuleDto("daily_lottery", "每日抽奖", R.mipmap.tab_choujiang, "赢取超值奖品", ""));
        }
        if (PreferUtils.getBoolean("saving_card", false)) {
            mList.add(new ChannelRuleDto("saving_card", "省钱卡", R.mipmap.tab_sqk, "福利币每天领", ""));
        }

        if (PreferUtils.getBoolean("trial_task", false)) {
            mList.add(new ChannelRuleDto("trial_task", "有奖试玩", R.mipmap.tab_shiwan, "边玩边赚", ""));
        }
        if (PreferUtils.getBoolean("sign", false)) {
            mList.add(new ChannelRuleDto("sign", "签到", R.mipmap.tab_sign_in, "福利币每天领", ""));
        }

        mList.add(new ChannelRuleDto("tab_vip", "超级会员", R.mipmap.tab_vip, "专享特权", ""));

        mList.add(new ChannelRuleDto("tab_my_game", "我的游戏", R.mipmap.tab_my_game, "畅玩特权", ""));

        mList.add(new ChannelRuleDto("tab_my_gift", "我的礼包", R.mipmap.tab_my_gift, "礼包放送", ""));

        mList.add(new ChannelRuleDto("tab_my_coupon", "我的代金券", R.mipmap.tab_my_coupon, "优惠领取", ""));

        //超过四个只显示4个数据
        if (mList.size() > 4) {
            // Copied into a new ArrayList so that mList is not a view of the longer list.
            mList = new ArrayList<>(mList.subList(0, 4));
        }
        handPickTopChannleRuleAdapter.setList(mList);
    }

    /**
     * The row is built from the stored flags, not from data, which is only logged.
     */
    @Override
    public void getChannelRuleSuccess(List<ChannelRuleDto> data) {
        Log.e(TAG, "getChannelRuleSuccess: "+data );
        makeTopChaneRuleNeedShow();
    }
}
