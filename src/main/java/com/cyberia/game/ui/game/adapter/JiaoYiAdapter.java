/*
 * Shows TradeInfo.AccountListBean entries in a RecyclerView, one JIaoYiItemHolder per row inflated
 * from item_trade. Binding hands the entry and the activity to the holder's setData, then calls
 * refreshView, so the holder draws from the data it was just given. The list is kept as passed,
 * and its size sets the row count.
 */
package com.cyberia.game.ui.game.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.game.holder.JIaoYiItemHolder;

import java.util.List;

public class JiaoYiAdapter extends RecyclerView.Adapter<ReyBaseHolder> {
    List<TradeInfo.AccountListBean> list;
    Activity activity;

    public JiaoYiAdapter(List<TradeInfo.AccountListBean> listMap, Activity activity) {
        this.list = listMap;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public ReyBaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new JIaoYiItemHolder(View.inflate(activity, R.layout.item_trade, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ReyBaseHolder reyBaseHolder, int position) {
        reyBaseHolder.setData(list.get(position), activity);
        reyBaseHolder.refreshView();
    }
}
