/*
 * Lists games as picture rows: each row shows the game's name, classify type and first screenshot,
 * and tapping the row opens the game detail screen. The constructor's list is kept itself, so
 * removeItem, clearData, addData and addAllData all change the caller's list, each followed by
 * notifyDataSetChanged.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;

import java.util.List;

public class PicAdapters extends BaseAdapter {
    private List<GameInfo.GameListBean> modelList;

    public PicAdapters(Activity context, List<GameInfo.GameListBean> models) {
        super(context);
        modelList = models;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int location) {
        super.removeItem(location);
        modelList.remove(location);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo.GameListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<GameInfo.GameListBean> monomerModels) {
        // Clears first, so the rows end up holding only monomerModels.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        View rowView;
        // Inflates a new row on every call and ignores convertView, so no state carries over
        // between items.
        holder = new Holder();
        rowView = layoutInflater.inflate(R.layout.item_pic, null);
        holder.initView(rowView);
        // itemModel is effectively final, which lets the anonymous listener below capture it.
        GameInfo.GameListBean itemModel = modelList.get(i);
        holder.tv_game_name.setText(itemModel.getGame_name());
        holder.tv_game_typ.setText(itemModel.getGame_classify_type());

        // Takes the first entry of getGame_ur_list(), so an item with an empty list throws
        // IndexOutOfBoundsException here, and a null list throws NullPointerException.
        ImageLoaderUtils.displayCornera(mContext, holder.imageView,itemModel.getGame_ur_list().get(0), R.mipmap.game_photo);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener captures the item bound here; both the game id and the name come from it.
        holder.rl_itemgame.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GameDetailActivityNew.startAction(mContext,itemModel.getGame_id(),itemModel.getGame_name());
            }
        });
        return rowView;
    }

    /**
     * 将所有的findViewById放在ViewHolder中
     */
    class Holder {
        private ImageView imageView;
        private TextView tv_game_name, tv_game_typ;
        private RelativeLayout rl_itemgame;

        /**
         * Each of the four views is looked up once per inflated row.
         */
        void initView(View view) {
            imageView = view.findViewById(R.id.image_cover);
            rl_itemgame = view.findViewById(R.id.rl_itemgame);
            tv_game_name = view.findViewById(R.id.tv_game_name);
            tv_game_typ = view.findViewById(R.id.tv_game_typ);
        }
    }
}
