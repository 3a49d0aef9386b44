/*
 * Binds GameInfo search results into a RecyclerView, one CloudSearchGameHolder per row inflated
 * from cloud_search_game_item. Each bind passes the result at that position plus the activity to
 * the holder's setData, then calls refreshView so the holder redraws from that data. The list is
 * kept as passed and its size sets the count, so changes to it show once the caller notifies the
 * adapter.
 */
package com.cyberia.game.ui.game.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.game.bean.GameInfo;
import com.cyberia.game.ui.game.holder.CloudSearchGameHolder;

import java.util.List;

public class GameSearchAdapter extends RecyclerView.Adapter<ReyBaseHolder> {
    private List<GameInfo> list;
    private Activity activity;

    public GameSearchAdapter(List<GameInfo> listMap, Activity activity) {
        this.list = listMap;
        this.activity = activity;
    }


    @Override
    public ReyBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new CloudSearchGameHolder(View.inflate(activity, R.layout.cloud_search_game_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ReyBaseHolder holder, int position) {
        holder.setData(list.get(position), activity);
        holder.refreshView();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
