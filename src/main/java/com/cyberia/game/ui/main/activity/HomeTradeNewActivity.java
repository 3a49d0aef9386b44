/*
 * Runs a four-tab trade hall: a TabLayout linked by TabLayoutMediator to a ViewPager2 whose
 * adapter holds the select, sell, record and collection fragments. Every tab except the first
 * needs a login. This is enforced twice: onTabSelected snaps the tab back, and the pager's
 * onPageSelected returns to the last allowed page and opens LoginDialogActivity. onResume compares
 * the logged-in member id with the last one seen and rebuilds all fragments when it changes. A
 * String EventBus event switches to the record tab and then posts a follow-up event after a delay.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.cyberia.common.base.BasexActivity;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.PageVisibleCallback;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.adapter.ViewPagerAdapter;
import com.cyberia.game.ui.main.activity.trade.CollectionFragment;
import com.cyberia.game.ui.main.activity.trade.RecordFragment;
import com.cyberia.game.ui.main.activity.trade.SelectNumberFragment;
import com.cyberia.game.ui.main.activity.trade.SellNumberFragment;
import com.cyberia.game.ui.manager.activity.TradeRequiredViewActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：交易大厅
 */

public class HomeTradeNewActivity extends BasexActivity {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ViewPagerAdapter adapter;
    private ImageView ivKefu, ivRule;
    /**
     * Delay in milliseconds between switching to the record tab and posting the follow-up event in
     * onEventMainThread.
     */
    private static int timeout = 400;
    /**
     * Shared by every delayed post in onEventMainThread, so clearing it in run() also cancels any
     * other pending posts.
     */
    private Handler handler = new Handler();
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, HomeTradeNewActivity.class);
        // NEW_TASK lets callers start this with a non-activity context, and CLEAR_TOP removes
        // activities above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * Member id seen at the last resume; null stands for logged out and is also its start value.
     */
    private String lastUserId;
    @Override
    protected void onResume() {
        super.onResume();
        // 获取当前用户ID，未登录则用null
        String currentUserId = DataUtil.isLogin(this) ? DataUtil.getMemberInfo(this).getMember_id() : null;
        // On the first resume lastUserId is still null, so a logged-in user triggers a rebuild and
        // a logged-out one does not. Logging in, logging out or switching accounts between resumes
        // also differs and rebuilds.
        if (!TextUtils.equals(lastUserId, currentUserId)) {
            lastUserId = currentUserId;
            // 用户变化，刷新所有Fragment
            forceRefreshCurrentFragment();
            // 如果用户退出登录，切换到"选号"Tab（不触发登录）
            if (!DataUtil.isLogin(this)) {
                // Deferred with post so the page change runs after the rebuild's own queued jump
                // to page 0.
                viewPager.post(() -> viewPager.setCurrentItem(0, false));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_home_trade_new;
    }

    @Override
    public void initView() {
        // Registered first so onEventMainThread can receive events. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Map<String, Object> params = new HashMap<>();
        params.put("age1", String.valueOf(Constants.age));
        params.put("sex", Constants.sex);
        params.put("level", Constants.level);
        params.put("username", Constants.username);

        // Reports a page-view analytics event carrying the user fields held in Constants.
        MobclickAgent.onEventObject(this, "BrowseAccountTransactionPage", params);
        // Sets dark status-bar icons and pads the v_top view below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.v_top).init();
        // The order matters: views must be found before the pager is set up.
        // TabLayoutMediator.attach throws if the pager has no adapter yet, and the first tab's
        // style needs tabs to exist.
        initViews();
        setupViewPager();
        setupTabLayout();
        setupClickEvents();
        // 初始化第一个tab的样式
        initFirstTabStyle();
    }

    private void initFirstTabStyle() {
        // The mediator does not fire onTabSelected for the tab selected at attach time, so tab 0
        // is styled here.
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        if (firstTab != null) {
            updateTabTextSize(firstTab, 20, true);
        }
    }

    private void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        ivKefu = findViewById(R.id.kefu_icon);
        ivRule = findViewById(R.id.trade_order_rule);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Last page the user was allowed to reach; onPageSelected returns to it when a logged-out user
     * lands on a protected page.
     */
    private int lastPosition = 0;
    private void setupViewPager() {
        adapter = new ViewPagerAdapter(this);
        adapter.addFragment(new SelectNumberFragment(), "选号");
        adapter.addFragment(new SellNumberFragment(), "卖号");
        adapter.addFragment(new RecordFragment(), "记录");
        adapter.addFragment(new CollectionFragment(), "收藏");

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Example: logged out on page 0, the user swipes to page 2. lastPosition stays 0,
                // the pager is sent back to 0 after this dispatch, and the login screen opens.
                if (!DataUtil.isLogin(mContext) && needLogin(position)) {
                    // Posted rather than called directly, so the reversal happens after the
                    // current selection has finished dispatching.
                    viewPager.post(() -> viewPager.setCurrentItem(lastPosition, false));
                    startActivity(new Intent(mContext, LoginDialogActivity.class));
                    return;
                }
                lastPosition = position;
                // Only allowed pages reach this point; their fragment is told it became visible if
                // it implements PageVisibleCallback.
                Fragment fragment = adapter.getFragment(position);
                if (fragment instanceof PageVisibleCallback) {
                 ((PageVisibleCallback) fragment).onPageVisible();
                }
             }
        });
    }
    
    // 判断哪些Tab需要登录
    boolean needLogin(int position) {
        // 除了"选号"(position=0)外，其他页面需要登录
        return position != 0;
    }
    private void setupTabLayout() {

        // Titles are indexed by position and must stay in the same order as the fragments added in
        // setupViewPager.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            String[] titles = {"选号", "卖号", "记录", "收藏"};
            tab.setText(titles[position]);
        }).attach();
        // Tabs exist only after attach, so tooltips are suppressed after it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                hideToolTipText(tab);
            }
        }
        // 添加TabLayout.OnTabSelectedListener监听器
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab that needs login while logged out reselects the current tab. The
                // mediator's listener, which runs after this one, still moves the pager, so
                // onPageSelected opens the login screen and bounces back.
                int selectedPosition = tab.getPosition();
                // Read before any change, so it still holds the page that was showing when the tab
                // was tapped.
                int currentItem = viewPager.getCurrentItem();
                // 登录检测
                if (!DataUtil.isLogin(mContext) && needLogin(selectedPosition)) {
                    // 恢复选中当前tab
                    TabLayout.Tab currentTab = tabLayout.getTabAt(currentItem);
                    // Selecting the current tab again sends that tab to onTabReselected, which
                    // does nothing, and makes the tapped tab unselected; onTabUnselected then
                    // shrinks it back.
                    if (currentTab != null) {
                        currentTab.select();
                    }
                    // 登录页面由onPageSelected弹出：此监听器之后运行的Mediator监听器仍会切换页面
                    return;
                }
                // 选中状态放大字体
                updateTabTextSize(tab, 20, true);
                // 切换到对应的Fragment
                if (currentItem != selectedPosition) {
                    // A plain selection reaches here too, so the pager is moved only when it is
                    // not already on that page, without animation.
                    viewPager.setCurrentItem(selectedPosition, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 未选中状态恢复原大小
                updateTabTextSize(tab, 16, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 重选中不处理
            }
        });
    }

    /**
     * Tabs that were never selected or unselected keep the default tab view until one of these
     * calls gives them a custom TextView.
     */
    private void updateTabTextSize(TabLayout.Tab tab, float textSize, boolean isSelected) {
        // Assumes any custom view on the tab is a TextView; only this method sets one.
        TextView view = (TextView) tab.getCustomView();
        if (view == null) {
            // 首次调用时创建自定义视图
            view = new TextView(this);
            // The first call copies the title into a new TextView that replaces the tab's default
            // label.
            view.setText(tab.getText());
            // The float overload takes sp units, so 20 and 16 scale with the user's font setting.
            view.setTextSize(textSize);
            // 设置不同状态的文字颜色
            view.setTextColor(ContextCompat.getColor(this, isSelected ? R.color.black : R.color.color_66));
            // 设置不同状态的字体样式
            Typeface typeface = Typeface.DEFAULT;
            view.setTypeface(isSelected ? Typeface.create(typeface, Typeface.BOLD) : Typeface.create(typeface, Typeface.NORMAL));
            view.setGravity(Gravity.CENTER);
            tab.setCustomView(view);
        } else {
            // 后续调用时更新现有视图字体大小
            view.setTextSize(textSize);
            // 更新文字颜色
            view.setTextColor(ContextCompat.getColor(this, isSelected ? R.color.black : R.color.color_66));
            // 更新字体样式
            Typeface typeface = Typeface.DEFAULT;
            // Later calls change only size, color and weight; the text set on the first call
            // stays.
            view.setTypeface(isSelected ? Typeface.create(typeface, Typeface.BOLD) : Typeface.create(typeface, Typeface.NORMAL));
        }
    }

    private void setupClickEvents() {
        // kefu_icon opens ServiceActivity. rule_icon opens TradeRequiredViewActivity through the
        // base class's class-based startActivity.
        findViewById(R.id.kefu_icon).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ServiceActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.trade_order_rule).setOnClickListener(v -> {
            startActivity(TradeRequiredViewActivity.class);
        });
    }
    private void hideToolTipText(TabLayout.Tab tab) {
        if (tab != null && tab.view != null) {
            // Stops long presses from showing the tab title as a popup.
            tab.view.setLongClickable(false); // 禁止长按事件
            // 针对Android 8.0+禁用默认提示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 on, the tooltip text is replaced directly.
                tab.view.setTooltipText(""); // 设置空提示文本
            } else {
                // 低版本兼容处理
                tab.view.setOnLongClickListener(v -> true); // 拦截长按事件
            }
        }
    }
    /**
     * EventBus delivers each posted String here on the main thread; only the record-selection
     * event is acted on.
     */
    public void onEventMainThread(String event) {
        if ("选中记录".equals(event)) {
            // 检查viewPager初始化，避免空指针
            if (viewPager != null) {
                // Moves to the record tab with the normal animation; this call does not go through
                // the login check in onTabSelected.
                viewPager.setCurrentItem(2);
                // Example: two events 100 ms apart queue two runnables. The first runs at 400 ms,
                // posts once and removes the second, so only one follow-up is sent.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post("选中已购买");
                        HomeTradeNewActivity.this.handler.removeCallbacksAndMessages(null);
                    }
                }, timeout);
            }
        }
    }

    private void forceRefreshCurrentFragment() {
        // Returns until setupViewPager has created the first adapter.
        if (adapter == null) return;
        // 先清空adapter
        viewPager.setAdapter(null);
        // 重新创建所有Fragment
        adapter = new ViewPagerAdapter(this);
        // New instances in the same order and with the same titles as setupViewPager, so tab
        // positions keep matching.
        adapter.addFragment(new SelectNumberFragment(), "选号");
        adapter.addFragment(new SellNumberFragment(), "卖号");
        adapter.addFragment(new RecordFragment(), "记录");
        adapter.addFragment(new CollectionFragment(), "收藏");
        viewPager.setAdapter(adapter);
        // 刷新后切换回"选号"tab（不触发登录）
        viewPager.post(() -> viewPager.setCurrentItem(0, false));
    }
}
