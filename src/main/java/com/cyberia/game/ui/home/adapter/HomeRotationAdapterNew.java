/*
 * Connects home banner data to the zhpan banner view. Every page uses item_homepage_rotation_new
 * and a HomePageRotationHolderNew, which draws the bean itself.
 */
package com.cyberia.game.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cyberia.game.R;
import com.cyberia.game.ui.home.bean.HomeBannerBean;
import com.cyberia.game.ui.home.holder.HomePageRotationHolderNew;
import com.zhpan.bannerview.BaseBannerAdapter;

public class HomeRotationAdapterNew extends BaseBannerAdapter<HomeBannerBean, HomePageRotationHolderNew> {

    @Override
    protected void onBind(HomePageRotationHolderNew holder, HomeBannerBean data, int position, int pageSize) {
        // Passes pageSize along with position so the holder can relate this page to the total
        // count.
        holder.bindData(data, position, pageSize);
    }

    @Override
    public HomePageRotationHolderNew createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new HomePageRotationHolderNew(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored; every banner page uses the same layout.
        return R.layout.item_homepage_rotation_new;
    }


}
