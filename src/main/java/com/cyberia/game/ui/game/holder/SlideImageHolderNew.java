/*
 * Builds a banner of up to three pages in a ViewPager2, with a row of text tabs: a promo video, a
 * gameplay trailer and a screenshot gallery. refreshView fills the parallel pages and indicators
 * lists once. It then wires tab taps to page changes and page changes back to tab selection. Each
 * fragment is told when it becomes visible or hidden and is asked for its height for the
 * AutoHeightViewPager2. lastPosition links one page-change event to the next.
 */
package com.cyberia.game.ui.game.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.adapter.BannerPager2Adapter;
import com.cyberia.game.ui.game.adapter.IndicatorAdapter;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.fragment.GameDetailsBannerOfImageFragment;
import com.cyberia.game.ui.game.fragment.GameDetailsBannerOfVideoFragment;
import com.cyberia.game.widget.AutoHeightViewPager2;
import com.cyberia.game.xutils.x;

import java.util.ArrayList;
import java.util.List;

public class SlideImageHolderNew extends BaseHolder<GameDetailInfo> {

    /**
     * pages and indicators are parallel lists: the tab at index i labels pages.get(i), so every
     * insert must use the same index in both.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> indicators = new ArrayList<>();
    private ViewPager2 viewPager2;
    private RecyclerView rvIndicator;
    private IndicatorAdapter indicatorAdapter;
    private AutoHeightViewPager2 autoPager;

    /**
     * -1 means no page has been marked visible yet, so the first selection has nothing to hide.
     */
    private int lastPosition = -1;

    @Override
    public View initView() {

        View view = View.inflate(x.app(), R.layout.holder_game_detail_slideimg_new, null);
        autoPager = view.findViewById(R.id.viewpager);
        viewPager2 = autoPager.getViewPager();
        // Three offscreen pages on each side covers every page, since at most three are built
        // here.
        viewPager2.setOffscreenPageLimit(3);
        rvIndicator = view.findViewById(R.id.rv_indicator);

        return view;
    }

    @Override
    public void refreshView() {

        // Pages are built only once per holder; later refreshes with new data leave the banner
        // unchanged.
        if (!pages.isEmpty()) {
            return;
        }

        // The promo video goes first when the game info has a non-empty video URL.
        if(mData.getGame_info()!=null&&!TextUtils.isEmpty(mData.getGame_info().getVideo_url())) {
            GameDetailsBannerOfVideoFragment fragment = GameDetailsBannerOfVideoFragment
                    .newInstance(mData.getGame_info().getVideo_url(), mData.getGame_info().getVideo_img_url());
            fragment.attachSizeListener(autoPager);
            pages.add(fragment);
            indicators.add("宣传片");
        }

        if (mData.getGame_info() != null && mData.getGame_info().getGameplay_trailer_show() == 1 && !TextUtils.isEmpty(mData.getGame_info().getGameplay_trailer_url())) {
            GameDetailsBannerOfVideoFragment fragment = GameDetailsBannerOfVideoFragment.newInstance(mData.getGame_info().getGameplay_trailer_url(),mData.getGame_info().getGameplay_trailer_url());
            fragment.attachSizeListener(autoPager);
            // Order "1" puts the trailer at index 1, after the promo video; anything else puts it
            // first. Without a promo page it goes first either way. Both lists use the same
            // index so labels stay aligned.
            int trailerIndex = "1".equals(mData.getGame_info().getVideo_display_order()) ? Math.min(1, pages.size()) : 0;
            pages.add(trailerIndex,fragment);
            indicators.add(trailerIndex,"实机演示");
        }

        // The gallery page is always appended last, so the list is never empty and its tab is
        // always the final one.
        GameDetailsBannerOfImageFragment fragment = GameDetailsBannerOfImageFragment.newInstance(mData.getGame_info());
        fragment.attachSizeListener(autoPager);
        pages.add(fragment);
        indicators.add("宣传图");

        // A tab tap jumps to its page without animation; the tab is selected both here and in
        // onPageSelected.
        indicatorAdapter = new IndicatorAdapter(indicators, position -> {
            viewPager2.setCurrentItem(position, false);
            indicatorAdapter.setSelected(position);
        });
        rvIndicator.setAdapter(indicatorAdapter);
        rvIndicator.setNestedScrollingEnabled(false);
        rvIndicator.setOnTouchListener((view, event) -> {
            // 请求父 View 不要处理滑动事件
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // 其他事件让 RecyclerView 自己消费
            return false;
        });

        // The cast requires mActivity to be a FragmentActivity, since the adapter hosts the page
        // fragments.
        BannerPager2Adapter pagerAdapter = new BannerPager2Adapter(
                (FragmentActivity) mActivity, pages);
        viewPager2.setAdapter(pagerAdapter);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicatorAdapter.setSelected(position);

                // ✅ 上一个页面不可见
                if (lastPosition >= 0 && lastPosition < pages.size()) {
                    // Reached only when lastPosition is a valid index, so the first selection
                    // hides nothing.
                    Fragment lastPage = pages.get(lastPosition);
                    if (lastPage instanceof GameDetailsBannerOfVideoFragment) {
                        ((GameDetailsBannerOfVideoFragment) lastPage).onPageInvisible();
                    } else if (lastPage instanceof GameDetailsBannerOfImageFragment) {
                        ((GameDetailsBannerOfImageFragment) lastPage).onPageInvisible();
                    }
                }

                // ✅ 当前页面可见
                Fragment currentPage = pages.get(position);
                // Visible pages are asked for their current height so the auto-height pager can
                // fit the page just shown.
                if (currentPage instanceof GameDetailsBannerOfVideoFragment) {
                    GameDetailsBannerOfVideoFragment videoFragment =
                            (GameDetailsBannerOfVideoFragment) currentPage;
                    videoFragment.onPageVisible();
                    videoFragment.requestCurrentHeight();
                } else if (currentPage instanceof GameDetailsBannerOfImageFragment) {
                    GameDetailsBannerOfImageFragment imageFragment = (GameDetailsBannerOfImageFragment) currentPage;
                    imageFragment.onPageVisible();
                    imageFragment.requestCurrentHeight();
                }

                lastPosition = position;
            }
        });

        // Posted so it runs after the adapter is set and the current message finishes; it marks
        // page 0 visible and sets lastPosition so the next page change hides it.
        viewPager2.post(() -> {
            if (!pages.isEmpty()) {
                // 默认让第一页可见
                Fragment first = pages.get(0);
                if (first instanceof GameDetailsBannerOfVideoFragment) {
                    GameDetailsBannerOfVideoFragment f = (GameDetailsBannerOfVideoFragment) first;
                    f.onPageVisible();
                    f.requestCurrentHeight();
                } else if (first instanceof GameDetailsBannerOfImageFragment) {
                    GameDetailsBannerOfImageFragment f = (GameDetailsBannerOfImageFragment) first;
                    f.onPageVisible();
                    f.requestCurrentHeight();
                }
                lastPosition = 0;
            }
        });

    }
}
