/*
 * Binds "coming soon" game cards in a BaseQuickAdapter, one game list entry per row. The convert
 * method first resets the fixed texts, colours and tag views on the recycled holder. It then picks
 * the first tag from the free-version flag or the discount, and builds the second tag from the
 * first two words of the classify string. Tapping the card opens the game detail screen.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommingSoonGameListBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.MathUtils;

import java.util.List;

public class CommingSoonGameAdapter extends BaseQuickAdapter<CommingSoonGameListBean.GameListDTO, CommingSoonGameAdapter.ViewHolder> {
    public CommingSoonGameAdapter(int layoutResId, List<CommingSoonGameListBean.GameListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, CommingSoonGameListBean.GameListDTO data) {

        // Loads the thumbnail into the icon view, with R.mipmap.game_icon as the fallback image.
        ImageLoaderUtils.displayCor(getContext(),
                (ImageView) holder.getView(R.id.ifv_icon), data.getGame_image().getThumb(), R.mipmap.game_icon);

        // Every bind resets both tags, makes tv_tag_1 visible again and sets the fixed publish and
        // reserve labels, so a reused holder keeps nothing from its last game. The sub-name tag
        // shows only when game_tags exists and its special-server flag is the string "2".
        holder.setText(R.id.tv_name, data.getGame_name_main())
                .setText(R.id.tv_tag_1, "")
                .setVisible(R.id.tv_tag_1, true)
                .setText(R.id.tv_tag_2, "")
                .setText(R.id.tv_publish_time, "即将上线")
                .setText(R.id.tv_option_reserve, "预约待定")
                .setTextColor(R.id.tv_option_reserve, Color.parseColor("#FFFFFF"))
                .setBackgroundResource(R.id.tv_option_reserve, R.drawable.new_game_started_time_bg_2)
                .setVisible(R.id.tv_name_fu, data.getGame_tags() != null && "2".equals(data.getGame_tags().getIs_special_server_game()));

        // The free-version flag takes priority over any discount. A discount below 1 is scaled to
        // tenths: 0.8 becomes the string "8.0", which is formatted by MathUtils.getDouble1 and
        // then suffixed. A discount of 1 or more hides tv_tag_1.
        if (data.getGame_tags() != null && "2".equals(data.getGame_tags().getIs_free_version())) {
            holder.setText(R.id.tv_tag_1, "免费版");
        } else {
            if (data.getDiscount() < 1) {
                String val = MathUtils.getDouble1("" + data.getDiscount() * 10);
                ((TextView) holder.getView(R.id.tv_tag_1)).setText(val + "折");
            } else {
                ((TextView) holder.getView(R.id.tv_tag_1)).setVisibility(View.GONE);
            }
        }

        if (data.getGame_classify_type() == null || data.getGame_classify_type().isEmpty()) {
            holder.setText(R.id.tv_tag_2, "");
        } else {
            try {
                // Keeps at most the first two words, so "RPG Card Strategy" shows "RPG Card". The
                // string is split on single spaces, so doubled spaces give empty words. Any
                // exception is logged and leaves the "" set earlier.
                String[] arrays = data.getGame_classify_type().trim().split(" ");
                if (arrays.length >= 2){
                    holder.setText(R.id.tv_tag_2, arrays[0] + " " + arrays[1]);
                }else if (arrays.length == 1){
                    holder.setText(R.id.tv_tag_2, arrays[0]);
                }else {
                    holder.setText(R.id.tv_tag_2, "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.getView(R.id.cl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the game id, the name and the extra argument "1" to the detail screen.
                GameDetailActivityNew.startAction(CommingSoonGameAdapter.this.getContext(), data.getGame_id(), data.getGame_name(), "1");
            }
        });

        holder.getView(R.id.tv_option_reserve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }

    /**
     * Gives the adapter a holder type, using only what BaseViewHolder supplies.
     */
    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
