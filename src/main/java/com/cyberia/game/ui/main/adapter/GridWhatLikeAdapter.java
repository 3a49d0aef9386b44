/*
 * Shows recommended games in a RecyclerView, each with an icon, a main name and a version line,
 * and opens the game detail screen on tap. It keeps the list it was given rather than a copy, so
 * changes the caller makes to that list show up once the caller notifies the adapter.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.WhatLikeBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;

import java.util.List;

public class GridWhatLikeAdapter extends RecyclerView.Adapter<GridWhatLikeAdapter.ViewHolder> {
    private Activity context;
    private List<WhatLikeBean.ListBean> channel_info;

    public GridWhatLikeAdapter(Activity context, List<WhatLikeBean.ListBean> channel_info) {
        this.context = context;
        this.channel_info = channel_info;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here and the layout parameters
        // of the XML root are not applied; RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_whatlike, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final WhatLikeBean.ListBean channelInfoBean = channel_info.get(position);
        viewHolder.tv_gamename.setText(channelInfoBean.getGame_name_main());
        // A null or empty version hides the line with INVISIBLE, which keeps its height in the
        // row.
        if(TextUtils.isEmpty(channelInfoBean.getVersion())){
            viewHolder.tv_gamename_fu.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.tv_gamename_fu.setVisibility(View.VISIBLE);
            // The trimmed version is split on single spaces and its first two parts are joined by
            // a middle dot: "1.2 Beta" shows "1.2·Beta", "1.2 Beta CN" also shows "1.2·Beta", and
            // "1.2" shows as it is.
            String[] get = channelInfoBean.getVersion().trim().split(" ");
            if(get.length>0&&get.length>=2){
                viewHolder.tv_gamename_fu.setText(get[0] + "·" + get[1]);
            }else{
                viewHolder.tv_gamename_fu.setText(channelInfoBean.getVersion().trim());
            }
        }

        ImageLoaderUtils.displayCorners(context, viewHolder.game_icon, channelInfoBean.getGame_image().getThumb(),R.drawable.game_icon);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailActivityNew.startAction(context,channelInfoBean.getGame_id(),channelInfoBean.getGame_name());
            }
        });
    }

    @Override
    public int getItemCount() {
        return channel_info.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageView game_icon;
        protected TextView tv_gamename;
        protected TextView tv_gamename_fu;

        public ViewHolder(View convertView) {
            super(convertView);
            game_icon = convertView.findViewById(R.id.game_icon);
            tv_gamename = convertView.findViewById(R.id.tv_gamename);
            tv_gamename_fu = convertView.findViewById(R.id.tv_game_name_fu);
        }
    }
}
