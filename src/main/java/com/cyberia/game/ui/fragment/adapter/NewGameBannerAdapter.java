/*
 * Adapts NewGameBannerInfo.BannerListDTO entries for the zhpan banner view. Every page inflates
 * item_homepage_rotation and gets a NewGameBannerHolder. Binding passes the entry, its position
 * and the page count straight to that holder's bindData.
 */
package com.cyberia.game.ui.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cyberia.game.R;
import com.cyberia.game.bean.NewGameBannerInfo;
import com.zhpan.bannerview.BaseBannerAdapter;

public class NewGameBannerAdapter extends BaseBannerAdapter<NewGameBannerInfo.BannerListDTO, NewGameBannerHolder> {
    @Override
    protected void onBind(NewGameBannerHolder holder, NewGameBannerInfo.BannerListDTO data, int position,int pageSize) {
        holder.bindData(data, position,pageSize);
    }

    @Override
    public NewGameBannerHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new NewGameBannerHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_homepage_rotation;
    }
}
