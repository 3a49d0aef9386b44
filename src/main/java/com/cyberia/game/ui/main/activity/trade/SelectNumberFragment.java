/*
 * Shows four TradeListFragment pages in a ViewPager2 linked to a TabLayout, whose tabs become
 * content-width chips with spacing on their right. Swiping starts disabled. After each page
 * selection it is allowed only while the first page is shown. Selecting a page also calls
 * onPageVisible on that page directly, with no check of this fragment's own visibility or
 * lifecycle. The tab listener restyles tabs as the selection changes, while a posted pass styles
 * the initial selection. This fragment's own onPageVisible does nothing.
 */
package com.cyberia.game.ui.main.activity.trade;

import android.os.Build;
import android.os.Bundle;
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

public class SelectNumberFragment  extends Fragment implements PageVisibleCallback {
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private ViewPagerAdapter adapter;

    public SelectNumberFragment() {
        super(R.layout.fragment_select_number);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI(view);
        setupViewPager();
        setupTabLayout();
        //默认样式
        initFirstTabStyle();
    }

    private void setupUI(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);

        viewPager = view.findViewById(R.id.viewpager);
        // Tabs still switch pages while swiping is off, because tab clicks go through the mediator
        // rather than through user drag input.
        viewPager.setUserInputEnabled(false); // 禁止滑动切换
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // 根据位置控制 ViewPager2 的滑动
                viewPager.setUserInputEnabled(position == 0);
                // 处理当前显示的 Fragment
                Fragment current = adapter.getFragment(position);
                // There is no visibility or resumed check here, so the selected page is notified
                // on every selection, whatever state this fragment is in.
                if (current instanceof PageVisibleCallback) {
                    ((PageVisibleCallback) current).onPageVisible();
                }
            }
        });
    }

    private void initFirstTabStyle() {
        tabLayout.post(() -> {
           // With no tabs the pass does nothing. Otherwise each non-null tab is styled by whether
           // its index matches getSelectedTabPosition. This is needed because the listener below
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
    private void setupViewPager() {
        adapter = new ViewPagerAdapter(this);
        adapter.addFragment(new TradeListFragment("官方严选"), "官方严选");
        adapter.addFragment(new TradeListFragment("超级捡漏"), "超级捡漏");
        adapter.addFragment(new TradeListFragment("自由交易"), "自由交易");
        adapter.addFragment(new TradeListFragment("开局号"), "开局号");
        viewPager.setAdapter(adapter);
        // Four pages with a limit of 4 keep every page within offscreen range of the selected one.
        viewPager.setOffscreenPageLimit(4);
    }

    private void setupTabLayout() {
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // Titles are indexed by position and must follow the addFragment order. Position 4 or
            // above would overflow this four-entry array.
            String[] tabTitles = {"官方严选","超级捡漏","自由交易","开局号"};
            tab.setText(tabTitles[position]);
        }).attach();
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

    private void updateTabTextSize(TabLayout.Tab tab, boolean isSelected) {
        // Text, size, single-line mode and the 12/3 padding are applied only when the custom view
        // is first created. Later calls change just the colour, background and tab sizing, so a
        // changed tab title would not reach an existing view.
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
        // Clearing the tab view's minimum width and padding, and asking for WRAP_CONTENT width,
        // lets the tab's size follow its chip rather than the TabLayout defaults.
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

        // Both values go through ScreenUtils.dpToPxInt. For example, (0, 16) gives no left margin
        // and a right margin derived from 16. When the tab view's params do not support margins,
        // nothing changes.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.leftMargin = ScreenUtils.dpToPxInt(getContext(), marginLeft); // 设置左间距
            marginParams.rightMargin = ScreenUtils.dpToPxInt(getContext(), marginRight); // 设置右间距
            tabView.setLayoutParams(marginParams);  // 更新布局参数
        }
    }
    private void hideToolTipText(TabLayout.Tab tab) {
        // Called only for tabs taken from the TabLayout, and it still returns quietly if either
        // the tab or its view is missing.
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

    /**
     * Intentionally empty. Inner pages learn they are visible only through onPageSelected, never
     * from this fragment's parent.
     */
    @Override
    public void onPageVisible() {

    }
}
