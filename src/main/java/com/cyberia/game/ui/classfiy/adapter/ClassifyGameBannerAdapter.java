/*
 * Feeds the banner: every page, whatever its view type, inflates the same recommend-banner layout
 * and is wrapped in a ClassifyBannerViewHolder. On bind, each page passes its GameInfoBean, its
 * position and the page count on to that holder's bindData.
 */
package com.cyberia.game.ui.classfiy.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cyberia.game.R;
import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.ui.classfiy.holder.ClassifyBannerViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

public class ClassifyGameBannerAdapter extends BaseBannerAdapter<GameInfoBean, ClassifyBannerViewHolder> {

    @Override protected void onBind(ClassifyBannerViewHolder holder, GameInfoBean data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.classify_game_page_recommend_banner;
    }

    @Override
    public ClassifyBannerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ClassifyBannerViewHolder(itemView);
    }
}
