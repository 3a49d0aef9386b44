/*
 * Supplies pages for a banner view. Each page inflates binder_game_page_recommend_banner and wraps
 * it in GamePageRecommendBannerViewHolder, and onBind passes the banner item, its position and the
 * page count to that holder's bindData.
 */
package com.cyberia.game.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.zhpan.bannerview.BaseBannerAdapter;

public class GamePageRecommendBannerAdapter extends BaseBannerAdapter<GameInfo.BannerListBean, GamePageRecommendBannerViewHolder> {

    @Override
    protected void onBind(GamePageRecommendBannerViewHolder holder, GameInfo.BannerListBean data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public GamePageRecommendBannerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new GamePageRecommendBannerViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every page uses this one layout.
        return R.layout.binder_game_page_recommend_banner;
    }

}
