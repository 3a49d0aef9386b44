/*
 * Supplies the banner view with its pages of GameInfo banner entries. Each page inflates
 * item_homepage_rotation and wraps it in a NewTypeViewHolder. On bind, the adapter passes the
 * entry, its position and the page count to that holder, which fills the page.
 */
package com.cyberia.game.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.main.popup.NewTypeViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

/**
 * Featured banner of the game hall; binding is left to NewTypeViewHolder.
 */
public class ImageAdapter extends BaseBannerAdapter<GameInfo.BannerListBean, NewTypeViewHolder> {

    @Override
    protected void onBind(NewTypeViewHolder holder, GameInfo.BannerListBean data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public NewTypeViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new NewTypeViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every page uses this one layout, whatever viewType is passed.
        return R.layout.item_homepage_rotation;
    }
}
