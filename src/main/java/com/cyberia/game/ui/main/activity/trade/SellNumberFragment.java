/*
 * Hosts two pages, OfficialRecyclingFragment and FreeTradeFragment, in a ViewPager2 whose tab
 * titles come from the adapter and whose tabs are styled as content-width chips. A parent calls
 * onPageVisible, which marks this fragment visible and at once forwards onPageVisible to the
 * current inner page. From then on, page selections forward it too, but only while the fragment is
 * resumed and still marked. onPause clears the mark, and a later resume does not restore it.
 * onViewCreated wires things in a fixed order: views, adapter, tabs, initial style, then the page
 * callback.
 */
package com.cyberia.game.ui.main.activity.trade;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.PageVisibleCallback;
import com.cyberia.game.ui.game.adapter.ViewPagerAdapter;
import com.cyberia.game.util.ScreenUtils;

public class SellNumberFragment extends Fragment implements PageVisibleCallback {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ViewPagerAdapter adapter;

    // 当前分页是否已激活
    private boolean isOuterVisible = false;

    public SellNumberFragment() {
        super(R.layout.fragment_sell_number);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);        // 初始化 UI
        // The adapter must be in place before setupTabLayout, because TabLayoutMediator.attach
        // needs it and the tab titles are read from it.
        setupViewPager();      // 初始化 ViewPager2
        setupTabLayout();      // 初始化 Tab
        initFirstTabStyle();         //默认样式
        // Registered last, after the adapter and tabs exist, since its handler reads the adapter.
        registerInnerPageCallback();   // 监听内层页面切换
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewpager);
    }

    /**
     * 初始化 ViewPager2
     */
    private void setupViewPager() {
        adapter = new ViewPagerAdapter(this);

        adapter.addFragment(new OfficialRecyclingFragment(), "官方回收");
        adapter.addFragment(new FreeTradeFragment(), "自由交易");

        viewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps the other page within offscreen range of either one.
        viewPager.setOffscreenPageLimit(1);
    }
    private void initFirstTabStyle() {
        tabLayout.post(() -> {
            // Deferred until setup has finished. With no tabs it does nothing; otherwise every tab
            // is styled by whether its index matches getSelectedTabPosition, because the listener
            // only reacts to later changes.
            if(tabLayout.getTabAt(0) != null){
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if(tab!=null){
                        updateTabTextSize(tab, i == tabLayout.getSelectedTabPosition());
                    }
                }
            }
        });
    }
    /**
     * Tab 初始化
     */
    private void setupTabLayout() {
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(adapter.getTitle(position))
        ).attach();
        //隐藏 长按提示
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab!=null){
                hideToolTipText(tab);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextSize(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextSize(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 监听 ViewPager2 的页面切换
     */
    private void registerInnerPageCallback() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Page changes are ignored until the parent has called onPageVisible, and again
                // after onPause, until the next onPageVisible.
                if (!isOuterVisible || !isResumed()) return;

                Fragment current = adapter.getFragment(position);
                if (current instanceof PageVisibleCallback) {
                    ((PageVisibleCallback) current).onPageVisible();
                }
            }
        });
    }
    private void hideToolTipText(TabLayout.Tab tab) {
        if (tab == null || tab.view == null) return;

        tab.view.setLongClickable(false); // 基本屏蔽长按

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 及以上官方屏蔽方式
            tab.view.setTooltipText("");
        } else {
            // 老版本兼容方案：直接消费长按事件
            tab.view.setOnLongClickListener(v -> true);
        }
    }
    @Override
    public void onPageVisible() {
        isOuterVisible = true;
        // Needs viewPager and adapter, so this is valid only after onViewCreated. Unlike
        // onPageSelected it skips the isResumed check, so the current inner page is notified even
        // while this fragment is paused.
        Fragment current = getCurrentInnerFragment();
        if (current instanceof PageVisibleCallback
                && current.isAdded()) {
            ((PageVisibleCallback) current).onPageVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resuming alone does not set this back. Only the parent's next onPageVisible does.
        isOuterVisible = false;

    }

    /**
     * 通知当前选中的内层 Fragment 分页可见
     */
    private void notifyCurrentInnerVisible() {
        if (!isResumed()) return;

        Fragment current = getCurrentInnerFragment();
        Log.e("tag","notifyCurrentInnerVisible: "+(current instanceof PageVisibleCallback && current.isAdded()));
        if (current instanceof PageVisibleCallback
                && current.isAdded()) {
            ((PageVisibleCallback) current).onPageVisible();
        }
    }

    /**
     * 获取当前 ViewPager2 选中的 Fragment
     */
    private Fragment getCurrentInnerFragment() {
        // There are no null guards here, unlike the matching helper in RecordFragment, so callers
        // must run after setupViewPager.
        int position = viewPager.getCurrentItem();
        return adapter.getFragment(position);
    }
    private void updateTabTextSize(TabLayout.Tab tab, boolean isSelected) {
        // The custom view is built once with text, size, single-line mode and 12/3 padding. Later
        // calls only change colour, background and sizing, so a changed tab title would not reach
        // an existing view.
        TextView tabView = (TextView) tab.getCustomView();
        if (tabView == null) {
            tabView = new TextView(getContext());
            tabView.setText(tab.getText());
            tabView.setTextSize(12);
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine();
            tabView.setPadding(
                    ScreenUtils.dpToPxInt(getContext(), 12),   // left
                    ScreenUtils.dpToPxInt(getContext(), 3),    // top
                    ScreenUtils.dpToPxInt(getContext(), 12),   // right
                    ScreenUtils.dpToPxInt(getContext(), 3)     // bottom
            );
            tab.setCustomView(tabView);
        }
        // 设置选中和未选中状态的文字颜色
        tabView.setTextColor(ContextCompat.getColor(getContext(), isSelected ? R.color.white : R.color.color_66));
        // 设置选中和未选中状态的背景
        tabView.setBackgroundResource(isSelected ? R.drawable.back_222222_115dp : R.drawable.back_e7e7e7_115dp);

        // Tab 宽度随内容自适应
        View tabViewParent = tab.view;
        // Clearing the minimum width and padding and asking for WRAP_CONTENT lets the tab view's
        // size follow its chip instead of the TabLayout defaults.
        tabViewParent.setMinimumWidth(0);
        tabViewParent.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = tabViewParent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tabViewParent.setLayoutParams(layoutParams);
        // 设置 Tab 之间的间距
        setTabMargin(tab, 0, 16);
    }
    // 设置每个 Tab 之间的左右间距
    private void setTabMargin(TabLayout.Tab tab, int marginLeft, int marginRight) {
        View tabView = tab.view;  // 获取 Tab 的视图
        ViewGroup.LayoutParams params = tabView.getLayoutParams();

        // Values go through ScreenUtils.dpToPxInt. For example, (0, 16) gives no left margin and a
        // right margin derived from 16. Params without margin support are left untouched.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.leftMargin = ScreenUtils.dpToPxInt(getContext(), marginLeft); // 设置左间距
            marginParams.rightMargin = ScreenUtils.dpToPxInt(getContext(), marginRight); // 设置右间距
            tabView.setLayoutParams(marginParams);  // 更新布局参数
        }
    }
}
