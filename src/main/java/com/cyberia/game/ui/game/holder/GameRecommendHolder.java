/*
 * Shows a grid of games recommended for the current game and reloads it on demand. refreshView
 * wires the refresh button and calls whatlike. whatlike asks DataRequestUtil for games matching
 * the current game id and, in the callback, puts a new GridWhatLikeAdapter on the grid. Tapping
 * tv_huanyihuan sends the same request again.
 */
package com.cyberia.game.ui.game.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.bean.WhatLikeBean;
import com.cyberia.game.interfaces.WhatLikeBack;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.adapter.GridWhatLikeAdapter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.xutils.x;

public class GameRecommendHolder extends BaseHolder<GameDetailInfo> implements View.OnClickListener {

    private View tvHuanyihuan;
    private RecyclerView gridview;

    @Override
    public View initView() {
        View holderView = View.inflate(x.app(), R.layout.holder_game_detail_recomment, null);
        tvHuanyihuan = holderView.findViewById(R.id.tv_huanyihuan);
        gridview = holderView.findViewById(R.id.gridview);

        return holderView;
    }

    @Override
    public void refreshView() {

        tvHuanyihuan.setOnClickListener(this::onClick);
        whatlike();

    }


    /**
     * Each response builds a fresh adapter rather than updating the old one, so the grid always
     * shows just the latest list returned.
     */
    private void whatlike() {

        DataRequestUtil.getInstance(mActivity).GameLike(mData.getGame_info().getGame_id(), new WhatLikeBack() {
            @Override
            public void getCallBack(WhatLikeBean whatLikeBean) {
                GridWhatLikeAdapter gridAdapter = new GridWhatLikeAdapter(mActivity, whatLikeBean.getList());
                gridview.setAdapter(gridAdapter);

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_huanyihuan:
                whatlike();
                break;
        }
    }
}
