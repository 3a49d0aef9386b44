/*
 * Builds the newer game detail page by stacking holder views into one vertical layout. Slide
 * images, base info, sign-in rewards and unique rewards are always added. Launch welfare follows
 * when feature entry 0 has text, then recommendations and, when vendor control info exists, a
 * vendor section. setViewData rebuilds the whole layout on each call and needs findWidgets to have
 * run first.
 */
package com.cyberia.game.ui.game.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseFragment;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.holder.GameBaseHolderNew;
import com.cyberia.game.ui.game.holder.GameOtherInfoItemHolder;
import com.cyberia.game.ui.game.holder.GameRecommendHolder;
import com.cyberia.game.ui.game.holder.SignInRewardsHolderNew;
import com.cyberia.game.ui.game.holder.SlideImageHolderNew;
import com.cyberia.game.ui.game.holder.UniqueRewardsHolderNew;
import com.cyberia.game.ui.game.holder.UplineWelfareHolderNew;

public class GameDetailBaseInfoFragmentNew extends BaseFragment {

    private GameDetailInfo gameDetailInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.createView(inflater.inflate(R.layout.fragment_game_detail_layout, container, false));
    }

    private LinearLayout baseInfoLayout;

    @Override
    protected void findWidgets() {
        baseInfoLayout = findView(R.id.base_info_layout);
    }

    public void setViewData(GameDetailInfo gameDetailInfo) {
        this.gameDetailInfo = gameDetailInfo;

        // Only the clear is skipped when the layout is unbound. Every addView below still
        // dereferences baseInfoLayout, so this method needs findWidgets to have run.
        if (baseInfoLayout != null) {
            baseInfoLayout.removeAllViews();
        }

        // Holders are created, filled with setData, refreshed and only then added, so each
        // convertView is populated before it joins the layout.
        SlideImageHolderNew slideImageHolder = new SlideImageHolderNew();
        slideImageHolder.setData(gameDetailInfo, getActivity());
        slideImageHolder.refreshView();
        baseInfoLayout.addView(slideImageHolder.convertView);

        GameBaseHolderNew gameBaseHolder = new GameBaseHolderNew();
        gameBaseHolder.setData(gameDetailInfo, getActivity());
        gameBaseHolder.refreshView();
        baseInfoLayout.addView(gameBaseHolder.convertView);

        SignInRewardsHolderNew signInRewardsHolderNew = new SignInRewardsHolderNew();
        signInRewardsHolderNew.setData(gameDetailInfo, getActivity());
        signInRewardsHolderNew.refreshView();
        baseInfoLayout.addView(signInRewardsHolderNew.convertView);

        UniqueRewardsHolderNew uniqueRewardsHolderNew = new UniqueRewardsHolderNew();
        uniqueRewardsHolderNew.setData(gameDetailInfo, getActivity());
        uniqueRewardsHolderNew.refreshView();
        baseInfoLayout.addView(uniqueRewardsHolderNew.convertView);

        //上线福利
        if (!TextUtils.isEmpty(gameDetailInfo.getGame_info().getGame_feature_list().get(0).getContent())) {
            UplineWelfareHolderNew uplineWelfareHolder = new UplineWelfareHolderNew();
            uplineWelfareHolder.setData(gameDetailInfo.getGame_info(), getActivity());
            baseInfoLayout.addView(uplineWelfareHolder.convertView);
            // Posting to convertView's queue runs setNormalLayoutHeight on a later main-thread
            // pass, after the view has been added, instead of after a fixed delay.
            uplineWelfareHolder.convertView.post(() -> uplineWelfareHolder.setNormalLayoutHeight());
        }

        GameRecommendHolder gameRecommendHolder = new GameRecommendHolder();
        gameRecommendHolder.setData(gameDetailInfo, getActivity());
        gameRecommendHolder.refreshView();
        baseInfoLayout.addView(gameRecommendHolder.convertView);

        // Vendor info here comes after recommendations and is skipped entirely when
        // game_control_info is null.
        if (gameDetailInfo.getGame_info().getGame_control_info() != null) {
            GameOtherInfoItemHolder changShangHolder = new GameOtherInfoItemHolder();
            changShangHolder.setData(gameDetailInfo.getGame_info(), getActivity());
            baseInfoLayout.addView(changShangHolder.convertView);
        }

    }

}
