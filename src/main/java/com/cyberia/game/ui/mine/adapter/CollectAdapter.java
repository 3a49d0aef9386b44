package com.cyberia.game.ui.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.mine.holder.MineCollectHolder;

import java.util.List;

/**
 * Rows of the collected games. The list is the host's own list (kept by reference): the host
 * changes it and calls notifyDataSetChanged. Each row is a MineCollectHolder.
 */
public class CollectAdapter extends BaseAdapter {
    private Activity activity;
    private List<GameInfo.GameListBean> modelList;

    public CollectAdapter(Activity activity, List<GameInfo.GameListBean> modelList) {
        this.activity = activity;
        this.modelList = modelList;
    }

    @Override
    public int getCount() {
        return modelList == null ? 0 : modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MineCollectHolder holder;
        if (convertView == null) {
            holder = new MineCollectHolder();
        } else {
            holder = (MineCollectHolder) convertView.getTag();
        }
        holder.setData(modelList.get(position), activity);
        return holder.convertView;
    }
}
