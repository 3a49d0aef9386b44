/*
 * Supplies pages for a banner view: each page is an item_homepage_rotation layout wrapped in a
 * HomePageRotationHolder, and binding is handed to that holder along with the page's position and
 * the total page count.
 */
package com.cyberia.game.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.ui.main.popup.HomePageRotationHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

public class HomeRotationAdapter extends BaseBannerAdapter<HomeListBean.BannerBean.BannerListBean, HomePageRotationHolder> {

    @Override
    protected void onBind(HomePageRotationHolder holder, HomeListBean.BannerBean.BannerListBean data, int position, int pageSize) {
        // Passes pageSize on so the holder can place this page within the whole set.
        holder.bindData(data, position, pageSize);
    }

    @Override
    public HomePageRotationHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new HomePageRotationHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same layout, so all pages share one look.
        return R.layout.item_homepage_rotation;
    }

}
