/*
 * Hosts four TradeRecordListFragment pages in a ViewPager2 tied to a TabLayout, whose tabs are
 * restyled as selected or unselected chips. Visibility flows down the tree. A parent calls
 * onPageVisible, which sets both flags and asks dispatchInnerVisibleIfReady to forward
 * onPageVisible to the current inner page, once the view exists and this fragment is resumed.
 * After that, page selections forward it directly while isOuterVisible holds. onPause clears that
 * flag, and a String "选中已购买" posted on EventBus jumps to the second page.
 */
package com.cyberia.game.ui.main.activity.trade;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

import de.greenrobot.event.EventBus;

public class RecordFragment extends Fragment implements PageVisibleCallback {
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ViewPagerAdapter adapter;

    // 当前分页是否已激活
    private boolean isOuterVisible = false;
    /**
     * Set by onPageVisible and never cleared here. Once the outer page has been shown, every
     * onResume re-forwards visibility to the current inner page.
     */
    private boolean pendingOuterVisible = false;

    public RecordFragment() {
        super(R.layout.fragment_record);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again for the same instance when its view is recreated, while
        // unregistering happens only in onDestroy. The check keeps EventBus from getting a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupUI(view);
        // setupViewPager must come before setupTabLayout, because TabLayoutMediator.attach needs
        // the pager to already have its adapter.
        setupViewPager();
        setupTabLayout();
        //默认样式
        initFirstTabStyle();
        // During onViewCreated the fragment is not yet resumed, so this returns early. The
        // onResume call repeats the attempt with pendingOuterVisible still set.
        dispatchInnerVisibleIfReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    private void setupUI(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Until the parent has called onPageVisible, or while paused, page changes notify
                // nobody. The current page is notified later through dispatchInnerVisibleIfReady.
                if (!isOuterVisible || !isResumed() || adapter == null) return;

                Fragment fragment = adapter.getFragment(position);
                if (fragment instanceof PageVisibleCallback && fragment.isAdded()) {
                    ((PageVisibleCallback) fragment).onPageVisible();
                }
            }
        });
    }


    private void setupViewPager() {
        adapter = new ViewPagerAdapter(this);
        adapter.addFragment(new TradeRecordListFragment("出售中"), "出售中");
        adapter.addFragment(new TradeRecordListFragment("已购买"), "已购买");
        adapter.addFragment(new TradeRecordListFragment("已提交"), "已提交");
        adapter.addFragment(new TradeRecordListFragment("已出售"), "已出售");
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page within offscreen range of whichever page
        // is selected.
        viewPager.setOffscreenPageLimit(4);
    }

    private void setupTabLayout() {
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // Titles are indexed by position and must follow the order of the addFragment calls. A
            // fifth page would index past this four-entry array.
            String[] tabTitles = {"出售中", "已购买", "已提交", "已出售"};
            tab.setText(tabTitles[position]);
        }).attach();
        //隐藏 长按提示
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            hideToolTipText(tab);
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
     * The selection listener reacts only to changes, so the tab selected at start would keep its
     * default look. This pass styles every tab by comparing its index with getSelectedTabPosition.
     * It is posted so it runs after the current setup has finished.
     */
    private void initFirstTabStyle() {
        tabLayout.post(() -> {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                updateTabTextSize(tab, i == tabLayout.getSelectedTabPosition());
            }
        });
    }

    private void updateTabTextSize(TabLayout.Tab tab, boolean isSelected) {
        if (tab == null) return;

        // Only this method sets custom views on these tabs, so the cast holds. The view is created
        // on the first call and reused after that, with text, size and padding reapplied each
        // time.
        TextView tabView = (TextView) tab.getCustomView();
        if (tabView == null) {
            tabView = new TextView(getContext());
            tab.setCustomView(tabView);
        }

        tabView.setText(tab.getText());
        tabView.setTextSize(12);
        tabView.setGravity(Gravity.CENTER);
        tabView.setPadding(0, ScreenUtils.dpToPxInt(getContext(), 3), 0, ScreenUtils.dpToPxInt(getContext(), 3));
        // 设置选中和未选中状态的文字颜色
        tabView.setTextColor(ContextCompat.getColor(getContext(), isSelected ? R.color.white : R.color.color_66));
        // 设置选中和未选中状态的背景
        tabView.setBackgroundResource(isSelected ? R.drawable.back_222222_115dp : R.drawable.back_e7e7e7_115dp);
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
    public void onResume() {
        super.onResume();
        // Retries the pending dispatch now that isResumed is true, for example when onPageVisible
        // arrived before the view existed.
        dispatchInnerVisibleIfReady();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops page selections from notifying inner pages. pendingOuterVisible stays set, so the
        // next onResume still dispatches.
        isOuterVisible = false;
    }
    //外层
    @Override
    public void onPageVisible() {
        isOuterVisible = true;
        pendingOuterVisible = true;
        dispatchInnerVisibleIfReady();
    }
    /**
     * 只派发信号，不保证 Fragment 已 View 创建
     */
    private void dispatchInnerVisibleIfReady() {
        // Returns quietly before onViewCreated or while not resumed. The pending flag lets
        // onViewCreated and onResume retry.
        if (!pendingOuterVisible || !isResumed() || viewPager == null || adapter == null) {
            return;
        }

        // Only fragments that implement PageVisibleCallback and are added get the signal; any
        // other page is skipped without notice.
        Fragment inner = getCurrentInnerFragment();
        if (inner instanceof PageVisibleCallback && inner.isAdded()) {
            ((PageVisibleCallback) inner).onPageVisible();
        }
    }

    private Fragment getCurrentInnerFragment() {
        // Returns null before onViewCreated has set the fields, and the caller's instanceof check
        // rejects that null.
        if (viewPager == null || adapter == null) return null;
        int position = viewPager.getCurrentItem();
        return adapter.getFragment(position);
    }

    public void onEventMainThread(String msg) {
        // Any String posted on EventBus arrives here on the main thread. Only this exact text
        // acts, moving the pager to index 1, the second page added above.
        if ("选中已购买".equals(msg)) {
            // 选中已购买
            viewPager.setCurrentItem(1);
        }
    }
}
