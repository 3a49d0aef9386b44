/*
 * Shows game screenshots through a BaseQuickAdapter, loading each screenshot's source with Glide
 * into the single image of an item_channel row.
 */
package com.cyberia.game.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeDetailInfo;

import java.util.List;

public class GridViewAdapter extends BaseQuickAdapter<TradeDetailInfo.GameScreenshotsBean, GridViewAdapter.ViewHolder> {


    public GridViewAdapter(List<TradeDetailInfo.GameScreenshotsBean> list) {
        super(R.layout.item_channel, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TradeDetailInfo.GameScreenshotsBean channelInfoBean) {
        // Glide is tied to the adapter's context and loads into the holder's image, replacing
        // whatever a reused row showed before.
        Glide.with(getContext())
                .load(channelInfoBean.getSource())
                .into(viewHolder.ivChannel);

    }

    public class ViewHolder extends BaseViewHolder {
        private final ImageView ivChannel;

        public ViewHolder(View itemView) {
            super(itemView);
            ivChannel = itemView.findViewById(R.id.iv_channel);
        }
    }
}
