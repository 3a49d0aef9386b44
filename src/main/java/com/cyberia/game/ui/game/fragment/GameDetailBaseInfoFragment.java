/*
 * Builds a game's detail page by stacking holder views into one vertical layout in a fixed order:
 * slide images, base info, optional welfare, rebate, introduction, VIP and vendor sections, then
 * recommendations and feedback. setViewData clears and rebuilds everything on each call, so it
 * needs findWidgets to have bound baseInfoLayout first. Each optional section is added only when
 * the matching field of the game info has content.
 */
package com.cyberia.game.ui.game.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseFragment;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.holder.ChangShangHolder;
import com.cyberia.game.ui.game.holder.FanliHolder;
import com.cyberia.game.ui.game.holder.FeedbackHolder;
import com.cyberia.game.ui.game.holder.GameBaseHolder;
import com.cyberia.game.ui.game.holder.GameIntroduceHolder;
import com.cyberia.game.ui.game.holder.GameRecommendHolder;
import com.cyberia.game.ui.game.holder.SlideImageHolder;
import com.cyberia.game.ui.game.holder.UplineWelfareHolder;
import com.cyberia.game.ui.game.holder.VipHolder;

import java.util.List;

public class GameDetailBaseInfoFragment extends BaseFragment {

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

    public void setViewData(GameDetailInfo gameDetailInfo){
        this.gameDetailInfo = gameDetailInfo;
        // Clearing first means repeated calls replace the sections instead of adding duplicates.
        baseInfoLayout.removeAllViews();

        SlideImageHolder slideImageHolder = new SlideImageHolder();
        slideImageHolder.setData(gameDetailInfo, getActivity());
        slideImageHolder.refreshView();
        baseInfoLayout.addView(slideImageHolder.convertView);

        GameBaseHolder gameBaseHolder = new GameBaseHolder();
        gameBaseHolder.setData(gameDetailInfo, getActivity());
        gameBaseHolder.refreshView();
        baseInfoLayout.addView(gameBaseHolder.convertView);

        //上线福利
        if (!TextUtils.isEmpty(gameDetailInfo.getGame_info().getGame_feature_list().get(0).getContent())){
            UplineWelfareHolder uplineWelfareHolder = new UplineWelfareHolder();
            uplineWelfareHolder.setData(gameDetailInfo.getGame_info(), getActivity());
            baseInfoLayout.addView(uplineWelfareHolder.convertView);
            // The height adjustment is deferred 30 ms through a Handler on the calling thread's
            // looper, so it runs after the view has been added rather than during this call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    uplineWelfareHolder.setNormalLayoutHeight();
                }
            }, 30);
        }

        //返利说明
        if (!TextUtils.isEmpty(gameDetailInfo.getGame_info().getGame_feature_list().get(1).getContent())){
            FanliHolder fanliHolder = new FanliHolder();
            fanliHolder.setData(gameDetailInfo, getActivity());
            baseInfoLayout.addView(fanliHolder.convertView);
        }

        //游戏介绍
        if (!TextUtils.isEmpty(gameDetailInfo.getGame_info().getGame_introduce())){
            GameIntroduceHolder gameIntroduceHolder = new GameIntroduceHolder();
            gameIntroduceHolder.setData(gameDetailInfo, getActivity());
            baseInfoLayout.addView(gameIntroduceHolder.convertView);

        }

        //VIP特权
        List<GameDetailInfo.GameInfoBean.GameFeatureListBean> game_feature_list = gameDetailInfo.getGame_info().getGame_feature_list();
        // Entry 2 is optional here. The VIP section needs at least three entries and text
        // containing both a table opening and closing tag at an index above 0. Example: text that
        // begins with the table tag gives indexOf 0 and is skipped, while text with a heading
        // before the table passes.
        if (game_feature_list.size() >= 3 && !TextUtils.isEmpty(game_feature_list.get(2).getContent())&&
                game_feature_list.get(2).getContent().indexOf("<table>")>0&&
                game_feature_list.get(2).getContent().indexOf("</table>")>0) {//VIP特权
            VipHolder vipHolder = new VipHolder();
            vipHolder.setData(gameDetailInfo, getActivity());
            baseInfoLayout.addView(vipHolder.convertView);
        }

        //厂商信息
        if(gameDetailInfo.getGame_info().getGame_control_info() != null) {
            ChangShangHolder changShangHolder = new ChangShangHolder();
            changShangHolder.setData(gameDetailInfo.getGame_info(), getActivity());
            baseInfoLayout.addView(changShangHolder.convertView);
        }


        // Recommendation and feedback sections are always appended last, whatever the optional
        // sections above produced.
        GameRecommendHolder gameRecommendHolder = new GameRecommendHolder();
        gameRecommendHolder.setData(gameDetailInfo, getActivity());
        gameRecommendHolder.refreshView();
        baseInfoLayout.addView(gameRecommendHolder.convertView);

        FeedbackHolder feedbackHolder = new FeedbackHolder();
        feedbackHolder.setData(gameDetailInfo, getActivity());
        baseInfoLayout.addView(feedbackHolder.convertView);

    }

}
