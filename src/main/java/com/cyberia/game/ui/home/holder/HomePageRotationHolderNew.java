/*
 * Page holder for the home banner carousel from the bannerview library. On each bind it finds the
 * image view and loads the banner's image URL into it with a placeholder resource. The loader gets
 * the application context rather than an activity.
 */
package com.cyberia.game.ui.home.holder;

import android.view.View;
import android.widget.ImageView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.ui.home.bean.HomeBannerBean;
import com.zhpan.bannerview.BaseViewHolder;

public class HomePageRotationHolderNew extends BaseViewHolder<HomeBannerBean> {


    public HomePageRotationHolderNew(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(HomeBannerBean data, int position, int pageSize) {
        ImageView img = findView(R.id.iv_game_img);
        ImageLoaderUtils.displayCor(GameApplication.getAppContext(), img, data.getImg(),R.mipmap.zhan_banner);
    }


}
