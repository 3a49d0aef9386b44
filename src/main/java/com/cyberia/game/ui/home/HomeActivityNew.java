/*
 * Hosts the home screen: a horizontal list of top options above a frame that shows one of three
 * lazily created fragments at a time. initView fills the fixed options from generateDefOptionData,
 * and refreshTopOptionData may later append server-supplied entries. A tap on any option goes
 * through handlerClickOption, which either swaps the fragment in the frame via switchFr or, for
 * appended entries, opens another screen by type in handlerClickTopOption. curFr records which
 * fragment is showing and also picks the label passed to search. initView also registers for
 * EventBus string events, which onDestroy unregisters, and sends one activity report;
 * sortEncodeAndHash is a standalone static signing helper.
 */
package com.cyberia.game.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.basebean.BaseResponse3;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber3;
import com.cyberia.game.bean.HomeTopOptionEntity;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.GameRankingListFragment;
import com.cyberia.game.ui.fragment.NewGameFragment1;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.home.bean.HomeDaoHangBean;
import com.cyberia.game.ui.main.activity.HomeKFActivity;
import com.cyberia.game.ui.main.activity.HomeTradeNewActivity;
import com.cyberia.game.ui.main.activity.NewGameStartActivity;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.main.adapter.HomeTopOptionAdapter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BringStockCenterActivity;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.Base64Utils;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.xutils.common.util.LogUtil;
import com.cyberia.game.xutils.common.util.MD5;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class HomeActivityNew extends BasefActivity implements ViewPager.OnPageChangeListener {
    /**
     * The fragment last committed by switchFr; null until the first switch, and compared by
     * identity against the three cached fragments.
     */
    private Fragment curFr;
    @BindView(R.id.frame_layout_home)
    FrameLayout frame_layout_home;
    private Handler handler;
    @BindView(R.id.ifv_search_img)
    ImageView ifv_search_img;
    private Fragment newGameFr;
    private HomeTopOptionAdapter mOptionAdapter;
    private FragmentManager manager;
    private Fragment rankingListFr;
    private Fragment recommendFr;
    @BindView(R.id.rv_top_option)
    RecyclerView rvTopOption;
    @BindView(R.id.top_parent)
    LinearLayout top_parent;
    /**
     * Incremented on each tap on top_parent and reset to zero by a delayed runnable; timeout is
     * that delay in milliseconds.
     */
    private int clickCount = 0;
    private static int timeout = 400;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; onEventMainThread receives String events posted
        // while the activity is registered.
        EventBus.getDefault().register(this);
        this.mOptionAdapter = new HomeTopOptionAdapter();
        // Defaults are added before the adapter is attached, so the first layout already shows
        // them; refreshTopOptionData appends after these.
        this.mOptionAdapter.addData(generateDefOptionData());
        this.rvTopOption.setAdapter(this.mOptionAdapter);
        this.mOptionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                HomeActivityNew.this.onTopOptionItemClick(baseQuickAdapter, view, position);
            }
        });
        this.handler = new Handler();
        // Counts taps on the top bar; the count is reset after the timeout
        this.top_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivityNew.this.clickCount++;
                // Every tap posts its own reset, but the first reset to run clears all pending
                // callbacks on this handler. The count therefore drops to zero 400 ms after the
                // first tap of a burst: taps at 0, 100 and 300 ms give a count of 3 until 400 ms.
                HomeActivityNew.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeActivityNew.this.handler.removeCallbacksAndMessages(null);
                        HomeActivityNew.this.clickCount = 0;
                    }
                }, HomeActivityNew.timeout);
            }
        });
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        // The recommend fragment is shown first, which matches option type 0 at index 0 of the
        // default list.
        switchFr(getRecommendFr());
        reportRecords();
    }

    private void onTopOptionItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which may include dynamic entries appended
        // after the defaults.
        handlerClickOption(this.mOptionAdapter.getData().get(position));
    }

    public void setTitleBarPosition(int y, int type) {
    }

    public void onEventMainThread(String event) {
        // Acts only when at least three options exist; with the default list, index 2 is the type
        // 2 option, so this shows the ranking fragment. When the stored topNavigation is 2, only
        // one option exists and the event is ignored.
        if (event.equals("跳转排行") && this.mOptionAdapter.getData().size() > 2) {
            handlerClickOption(this.mOptionAdapter.getData().get(2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ifv_search_img})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ifv_search_img) {
            // The label passed to search depends on which cached fragment is current; any other
            // value, including null before the first switch, falls back to the same label as the
            // recommend fragment.
            Fragment fragment = this.curFr;
            if (fragment == this.recommendFr) {
                NewSearchGameActivity.startAction(this.mContext, 1, "首页");
            } else if (fragment == this.newGameFr) {
                NewSearchGameActivity.startAction(this.mContext, 1, "新游");
            } else if (fragment == this.rankingListFr) {
                NewSearchGameActivity.startAction(this.mContext, 1, "排行榜");
            } else {
                NewSearchGameActivity.startAction(this.mContext, 1, "首页");
            }
        }
    }

    private void handlerClickOption(HomeTopOptionEntity model) {
        // Entries appended by refreshTopOptionData carry option type -1 and go to
        // handlerClickTopOption; default types mark the selection in the adapter before switching.
        if (!this.mOptionAdapter.isDefaultOption(model.getOptionType())) {
            handlerClickTopOption(model);
            return;
        }
        this.mOptionAdapter.setType(model.getOptionType());
        this.mOptionAdapter.notifyDataSetChanged();
        // Type 0 shows the recommend fragment, 1 the new-game fragment and 2 the ranking fragment;
        // any other default type only updates the selection.
        int optionType = model.getOptionType();
        if (optionType != 0) {
            if (optionType != 1) {
                if (optionType == 2) {
                    switchFr(getRankingListFr());
                    return;
                }
                return;
            }
            switchFr(getNewGameFr());
            return;
        }
        switchFr(getRecommendFr());
    }

    /**
     * Each getter creates its fragment on first use and returns the same instance afterwards, so
     * switching back reuses that fragment and its state instead of adding a new one.
     */
    private Fragment getRecommendFr() {
        if (this.recommendFr == null) {
            this.recommendFr = new HandPickFragmentNew();
        }
        return this.recommendFr;
    }

    private Fragment getNewGameFr() {
        if (this.newGameFr == null) {
            this.newGameFr = new NewGameFragment1();
        }
        return this.newGameFr;
    }

    private Fragment getRankingListFr() {
        if (this.rankingListFr == null) {
            this.rankingListFr = new GameRankingListFragment();
        }
        return this.rankingListFr;
    }

    private void switchFr(Fragment fragment) {
        if (this.manager == null) {
            this.manager = getSupportFragmentManager();
        }
        // The transaction is begun before the identity check; when the fragment is already
        // current, the transaction is never committed.
        FragmentTransaction mFragmentTransaction = this.manager.beginTransaction();
        if (fragment == this.curFr) {
            return;
        }
        Fragment current = this.curFr;
        // The first switch adds without hiding; a fragment not yet added is added while the
        // current one is hidden; a fragment already added is shown again.
        if (current == null) {
            mFragmentTransaction.add(R.id.frame_layout_home, fragment);
        } else if (!fragment.isAdded()) {
            mFragmentTransaction.hide(this.curFr).add(R.id.frame_layout_home, fragment);
        } else {
            mFragmentTransaction.hide(current).show(fragment);
        }
        try {
            // The target may reach RESUMED, while every other visible added fragment is hidden and
            // capped at STARTED. The loop covers all fragments in the manager, not only curFr, so
            // only one fragment in the frame is resumed at a time.
            mFragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            for (Fragment item : this.manager.getFragments()) {
                if (item != fragment && item.isAdded() && !item.isHidden()) {
                    mFragmentTransaction.hide(item);
                    mFragmentTransaction.setMaxLifecycle(item, Lifecycle.State.STARTED);
                }
            }
            // State loss is allowed so a switch after state saving still commits. curFr changes
            // only after commit returns, so if anything above throws, the exception is printed and
            // curFr keeps its old value.
            mFragmentTransaction.commitAllowingStateLoss();
            this.curFr = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<HomeTopOptionEntity> generateDefOptionData() {
        List<HomeTopOptionEntity> optionData = new ArrayList<>();
        // Option 0 is always present; options 1 and 2 are added only when the stored topNavigation
        // int is not 2, so the list holds either one or three entries.
        optionData.add(new HomeTopOptionEntity(0, "首页", "", "", "", false, "", null));
        if (SPUtils.getSharedIntData(this, "topNavigation") != 2) {
            optionData.add(new HomeTopOptionEntity(1, "新游", "", "", "", false, "", null));
            optionData.add(new HomeTopOptionEntity(2, "排行榜", "", "", "", false, "", null));
        }
        return optionData;
    }

    public void refreshTopOptionData(List<HomeDaoHangBean> dynamicData) {
        Log.e(this.TAG, "refreshTopOptionData: " + SPUtils.getSharedIntData(this, "topNavigation"));
        // Outside mode 2, dynamic entries are appended only while the adapter has at most three
        // items, as it does with just the defaults. After one successful append the count exceeds
        // three, and later calls add nothing.
        if (SPUtils.getSharedIntData(this, "topNavigation") != 2) {
            if (dynamicData != null && !dynamicData.isEmpty() && this.mOptionAdapter.getData().size() <= 3) {
                List<HomeTopOptionEntity> temp = new ArrayList<>();
                for (int i = 0; i < dynamicData.size(); i++) {
                    HomeDaoHangBean item = dynamicData.get(i);
                    // Entries without a name or type are skipped. Kept entries get option type -1,
                    // so handlerClickOption routes them to handlerClickTopOption, and their login
                    // flag is true only for the string 1.
                    if (!TextUtils.isEmpty(item.getName()) && !TextUtils.isEmpty(item.getType())) {
                        temp.add(new HomeTopOptionEntity(-1, item.getName(), item.getId(), item.getType(), item.getIcon(), item.getIs_verification_login().equals("1"), item.getParam(), null));
                    }
                }
                if (!temp.isEmpty()) {
                    this.mOptionAdapter.addData(temp);
                    // After 800 ms, posted on the list view, the option at index 0 (type 0) is
                    // selected again, which switches back to the recommend fragment if another one
                    // is showing.
                    this.rvTopOption.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            HomeActivityNew.this.clickFirstOptionAfterLoad();
                        }
                    }, 800L);
                    return;
                }
                return;
            }
            return;
        }
        // In mode 2 no dynamic entries are added, but the first option is still selected after the
        // same 800 ms delay.
        this.rvTopOption.postDelayed(new Runnable() {
            @Override
            public final void run() {
                HomeActivityNew.this.clickFirstOption();
            }
        }, 800L);
    }

    private void clickFirstOptionAfterLoad() {
        handlerClickOption(this.mOptionAdapter.getData().get(0));
    }

    private void clickFirstOption() {
        handlerClickOption(this.mOptionAdapter.getData().get(0));
    }

    private void handlerClickTopOption(HomeTopOptionEntity info) {
        // Options flagged for login open the login screen when no user is logged in and go no
        // further. Otherwise the type string picks the target, and a type with no branch does
        // nothing. Types are matched case-sensitively up to outer_h5; the last three ignore case.
        if (info.isVerificationLogin() && !DataUtil.isLogin(this.mContext)) {
            startActivity(LoginDialogActivity.class);
        } else if (info.getType().equals("newGame")) {
            // Several branches send an analytics event with the same four profile values, with age
            // converted to a string under the key age1.
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(this, "ClickIcon_NewGameFirstRelease", map);
            startActivity(NewGameStartActivity.class);
        } else if (info.getType().equals("couponCore")) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(this, "ClickIcon_CouponCenter", map);
            BringStockCenterActivity.startAction(this);
        } else if (info.getType().equals("special")) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(this, "ClickTheTopicToSeeMore", map);
            // For special entries, the entry's url value is passed as the activeId extra.
            IntentUtils.startAty(this, SpecailListsActivity.class, "activeId", info.getUrl());
        } else if (info.getType().equals("integral")) {
            // integral checks login itself, so it also requires a login for entries whose login
            // flag is false.
            if (DataUtil.isLogin(this.mContext)) {
                startActivity(PointsMallActivity.class);
            } else {
                startActivity(new Intent(this.mContext, LoginDialogActivity.class));
            }
        } else if (info.getType().equals("accountTransaction")) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(this, "ClickIcon_AccountTransaction", map);
            startActivity(HomeTradeNewActivity.class);
        } else if (info.getType().equals("todayKaifu")) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(this, "ClickIcon_OpenServiceToday", map);
            HomeKFActivity.startAction(this);
        } else if (info.getType().equals("outer_h5")) {
            // These branches pass url and desc from the entry straight to the opened screen or to
            // an external URI handler.
            AdWebViewActivity.startAction(this.mContext, info.getUrl(), info.getDesc());
        } else if (info.getType().equalsIgnoreCase("game_newinfo")) {
            GameDetailActivityNew.startAction(this.mContext, info.getUrl(), info.getDesc());
        } else if (info.getType().equalsIgnoreCase("outer_contact")) {
            IntentUtils.openUri(this, info.getUrl());
        } else if (info.getType().equalsIgnoreCase("outer_web")) {
            IntentUtils.openUri(this, info.getUrl());
        }
    }

    private void reportRecords() {
        Map<String, String> map = new HashMap<>();
        // The device identifier is sent only as its MD5 hash, together with the username, the
        // channel and a fixed event code.
        map.put("kid", MD5.md5(DataUtil.getAndroidId(this)));
        map.put("username", DataUtil.getUsername2(this));
        map.put("agent", DeviceUtil.getChannel(this));
        map.put("code", "index_active");
        map.put("description", "盒子活跃上报");
        // The report runs asynchronously; success and failure are only logged, and nothing on
        // screen depends on the outcome.
        new RxManager().addSubscription(Api.getDefault().ReportRecords(map), new RxSubscriber3<BaseResponse3<Object>>(this.mContext, false) {
            @Override
            protected void _onNext(BaseResponse3<Object> model) {
                LogUtil.e("上报成功：" + model);
            }

            @Override
            protected void _onError(String message) {
                LogUtil.e("上报失败：" + message);
            }
        });
    }

    // Signs the params: key-sorted JSON with the timestamp, wrapped in prefix and secret, Base64 encoded, then MD5 hashed
    public static String sortEncodeAndHash(JSONObject params, String timestamp) {
        try {
            // Copying into a TreeMap orders keys by natural String order, so the JSON and the hash
            // do not depend on JSONObject's key iteration order. timestamp is put after the copy,
            // so it replaces any timestamp key already in params.
            Map<String, Object> treeMap = new TreeMap<>();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                treeMap.put(key, params.get(key));
            }
            treeMap.put("timestamp", timestamp);
            String encodeStr = new GsonBuilder().disableHtmlEscaping().create().toJson(treeMap).replace("&", "\\u0026").replace(">", "\\u003e").replace("<", "\\u003c");
            // The JSON is wrapped between two fixed strings, encoded as UTF-8, then Base64 and
            // finally MD5 hashed, so any change to key order, escaping or the wrapping strings
            // changes the sign.
            String sb = "YOUR_APP_ID" + encodeStr + "YOUR_SIGN_SECRET";
            byte[] bytes = sb.getBytes(StandardCharsets.UTF_8);
            String sign = MD5.md5(Base64Utils.getEncoder().encodeToString(bytes));
            return sign;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
