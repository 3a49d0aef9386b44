/*
 * Fills one banner page from a BannerListBean: it loads the image, picks the name, joins classify
 * and Android size into one line, hides the tag row and shows the description only when there is
 * one. Views are looked up on every bind, so the holder keeps no state between pages.
 */
package com.cyberia.game.ui.main.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.GameInfo;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * One page of the game hall's featured banner: the banner image with the game's name, its
 * "classify • size" line and its introduction.
 */
public class NewTypeViewHolder extends BaseViewHolder<GameInfo.BannerListBean> {

    public NewTypeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(GameInfo.BannerListBean data, int position, int pageSize) {
        ImageView imgFace = findView(R.id.iv_game_img);
        TextView mTvName = findView(R.id.tv_game_name);
        TextView tvGameInfo = findView(R.id.tv_game_js);
        TextView tvGameDesc = findView(R.id.tv_game_nr);
        LinearLayout welfareParent = findView(R.id.welfare_parent);

        ImageLoaderUtils.displayCor(GameApplication.getAppContext(), imgFace, data.getImage(), R.mipmap.zhan_banner);
        // The main name is used when it is set; otherwise the plain game name is shown.
        mTvName.setText(StringUtil.isEmpty(data.getGame_name_main()) ? data.getGame_name() : data.getGame_name_main());
        StringBuilder sb = new StringBuilder();
        if (!StringUtil.isEmpty(data.getGame_classify_type())) {
            sb.append(data.getGame_classify_type());
        }
        // The bullet is added only when both parts are present. Classify "RPG" with size "300M"
        // gives "RPG•300M", size alone gives "300M", and neither gives an empty line.
        if (data.getGama_size() != null && !StringUtil.isEmpty(data.getGama_size().getAndroid_size())) {
            if (sb.length() > 0) {
                sb.append("•");
            }
            sb.append(data.getGama_size().getAndroid_size());
        }
        tvGameInfo.setText(sb.toString());
        // The tag row is not used on this banner; the description line takes its place.
        welfareParent.setVisibility(View.GONE);
        if (StringUtil.isEmpty(data.getGame_desc())) {
            tvGameDesc.setVisibility(View.GONE);
        } else {
            tvGameDesc.setVisibility(View.VISIBLE);
            // Plus signs in the description are shown as spaces.
            tvGameDesc.setText(data.getGame_desc().replace("+", " "));
        }
    }
}
