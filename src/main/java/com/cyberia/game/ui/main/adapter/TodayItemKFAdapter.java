/*
 * Backs a grid of open-server entries held in modelList. addData appends, addAllData replaces, and
 * removeItem and clearData shrink the list; each change calls notifyDataSetChanged so the grid
 * redraws. getView reuses a cell's Holder through the view tag. It fills the game name, the server
 * name and a rounded-corner icon from the entry at that position.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the servers opening in one time slot of the open-server list: game icon, game name and
 * server name per cell. Cell clicks are handled by the grid's item listener in the host adapter.
 */
public class TodayItemKFAdapter extends BaseAdapter {

    private List<KFInfo.KaifuListBean> modelList = new ArrayList<>();

    public TodayItemKFAdapter(Activity context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * No null check here: a null list throws NullPointerException from addAll, unlike addAllData.
     */
    public void addData(List<KFInfo.KaifuListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces the cells with the given slot list (null leaves the grid empty).
     */
    public void addAllData(List<KFInfo.KaifuListBean> monomerModels) {
        // Empties modelList first, so rows from an earlier slot never mix with the new ones.
        clearData();
        if (monomerModels != null) {
            modelList.addAll(monomerModels);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws the cells from the current list.
     */
    public void updateData() {
        // Use after beans already in modelList were changed in place, since their fields are read
        // again only when cells rebind.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when a row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Cells are inflated without a parent. Later calls reuse them through the Holder tag.
            convertView = layoutInflater.inflate(R.layout.item_today_kf_game, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        KFInfo.KaifuListBean itemModel = modelList.get(position);
        holder.game_name.setText(itemModel.getGame_name_main());
        holder.kf_name.setText(itemModel.getKaifu_name());
        // A missing game_image becomes an empty URL instead of a null dereference. The game_icon
        // placeholder is passed alongside to the loader.
        String thumb = itemModel.getGame_image() == null ? "" : itemModel.getGame_image().getThumb();
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, thumb, R.mipmap.game_icon);
        return convertView;
    }

    class Holder {
        private ImageView game_icon;
        private TextView game_name;
        private TextView kf_name;

        void initView(View view) {
            game_icon = view.findViewById(R.id.game_icon);
            game_name = view.findViewById(R.id.game_name);
            kf_name = view.findViewById(R.id.kf_name);
        }
    }
}
