/*
 * Shows PointsGameListBean.PointGameInfo items in a RecyclerView, each in a PointGameHolder. The
 * caller's list is kept by reference, and getItemCount reads its current size. Each bind sets the
 * item and activity on the holder first, then refreshes it.
 */
package com.cyberia.game.ui.user.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.user.bean.PointsGameListBean;
import com.cyberia.game.ui.user.holder.PointGameHolder;

import java.util.List;

public class PointGameAdapter extends RecyclerView.Adapter<ReyBaseHolder<PointsGameListBean.PointGameInfo>> {

    private List<PointsGameListBean.PointGameInfo> data;
    private Activity activity;

    public PointGameAdapter(List<PointsGameListBean.PointGameInfo> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }


    @Override
    public ReyBaseHolder<PointsGameListBean.PointGameInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates point_game_items with no parent, so its root layout params come from
        // the layout manager, not the XML.
        return new PointGameHolder(View.inflate(activity, R.layout.point_game_items,null));
    }

    @Override
    public void onBindViewHolder(ReyBaseHolder<PointsGameListBean.PointGameInfo> holder, int position) {
        holder.setData(data.get(position),activity);
        holder.refreshView();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
