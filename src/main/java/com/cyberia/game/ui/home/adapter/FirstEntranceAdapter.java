/*
 * Feeds a list of home entrance entries to a RecyclerView. Each row uses an EntranceHolder
 * inflated from first_rem_entrance_item_holder. Binding passes the entry and the activity to the
 * holder, then asks it to redraw.
 */
package com.cyberia.game.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.home.bean.HomeEntranceBean;
import com.cyberia.game.ui.home.holder.EntranceHolder;

import java.util.List;

public class FirstEntranceAdapter extends RecyclerView.Adapter<ReyBaseHolder> {

    private Activity activity;

    public FirstEntranceAdapter(List<HomeEntranceBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    private List<HomeEntranceBean> list;


    @Override
    public ReyBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params from XML are not applied
        // against the RecyclerView.
        return new EntranceHolder(View.inflate(activity, R.layout.first_rem_entrance_item_holder, null));
    }

    @Override
    public void onBindViewHolder(ReyBaseHolder holder, int position) {
        // setData must come before refreshView, because the holder draws from the data it was just
        // given.
        holder.setData(list.get(position), activity);
        holder.refreshView();
    }

    @Override
    public int getItemCount() {
        // The list is not copied, so later changes by the caller show up after the next notify
        // call.
        return list.size();
    }
}
