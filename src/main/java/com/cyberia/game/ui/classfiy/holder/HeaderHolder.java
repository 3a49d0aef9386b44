/*
 * Hosts the auto-playing game banner at the top of the classify list. initView finds the
 * BannerViewPager and configures it, and refreshView hands it the current list of GameInfoBean
 * pages. Tapping a page opens that game's details, and each selected page sends an Umeng analytics
 * event. The setup casts mActivity to ClassifyActivity for its lifecycle, so the holder needs that
 * activity.
 */
package com.cyberia.game.ui.classfiy.holder;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.classfiy.ClassifyActivity;
import com.cyberia.game.ui.classfiy.adapter.ClassifyGameBannerAdapter;
import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderHolder extends ReyBaseHolder<List<GameInfoBean>> {
    private BannerViewPager<GameInfoBean, ClassifyBannerViewHolder> banner_view;

    public HeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        // Replaces the banner pages with the current mData list.
        banner_view.refreshData(mData);
    }

    @Override
    public void initView() {

        banner_view = convertView.findViewById(R.id.banner_view);
        setupViewPager();
    }

    private void setupViewPager() {
        // Pages advance every 6000 ms with a 700 ms scroll. The indicator gap and slider widths
        // come from the dp_3 and dp_12 dimensions and use two indicator colors. create() is called
        // last, so the banner is built with every setting above it, including the adapter and both
        // listeners.
        banner_view.setAutoPlay(true).setRoundCorner(0).setScrollDuration(700).
                setIndicatorStyle(4).
                setLifecycleRegistry(((ClassifyActivity)mActivity).getLifecycle()).
                setIndicatorSliderGap(mActivity.getResources().getDimensionPixelOffset(R.dimen.dp_3)).
                setIndicatorSliderWidth(mActivity.getResources().getDimensionPixelOffset(R.dimen.dp_3),
                        mActivity.getResources().getDimensionPixelOffset(R.dimen.dp_12)).
                setIndicatorSliderColor(Color.parseColor("#DBDFE2"), Color.parseColor("#F34902")).
                setOrientation(ViewPager2.ORIENTATION_HORIZONTAL).
                setInterval(6000).
                setAdapter(new ClassifyGameBannerAdapter()).setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                Map<String, String> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("gameName", banner_view.getData().get(position).getGame_name());
                // The tapped page's game comes from banner_view.getData() at the clicked position,
                // and its id and name open GameDetailActivityNew.
                GameDetailActivityNew.startAction(mActivity, banner_view.getData().get(position).getGame_id(), banner_view.getData().get(position).getGame_name());
            }
        }).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Every selected page, including pages reached by auto-play, logs
                // ShowFeaturedBannerOfGameHall with the user fields from Constants and that page's
                // game name.
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("gameName", banner_view.getData().get(position).getGame_name());
                MobclickAgent.onEventObject(mActivity, "ShowFeaturedBannerOfGameHall", map);
            }
        }).create();
    }
}
