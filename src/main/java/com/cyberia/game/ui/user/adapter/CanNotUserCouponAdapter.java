/*
 * Shows CantUseCouponBean.ListDTO items in a RecyclerView, each in a CanNotUseCouponHolder. The
 * list is held by reference, so the owner's changes show after notifyDataSetChanged. Each bind
 * passes the holder its item and the activity before asking it to refresh.
 */
package com.cyberia.game.ui.user.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.user.bean.CantUseCouponBean;
import com.cyberia.game.ui.user.holder.CanNotUseCouponHolder;

import java.util.List;

public class CanNotUserCouponAdapter extends RecyclerView.Adapter<ReyBaseHolder<CantUseCouponBean.ListDTO>> {

    private List<CantUseCouponBean.ListDTO> data;
    private Activity activity;

    public CanNotUserCouponAdapter(List<CantUseCouponBean.ListDTO> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public ReyBaseHolder<CantUseCouponBean.ListDTO> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root's XML layout params, so RecyclerView gives the
        // item its layout manager's defaults.
        return new CanNotUseCouponHolder(View.inflate(activity, R.layout.point_game_items, null));
    }

    @Override
    public void onBindViewHolder(ReyBaseHolder<CantUseCouponBean.ListDTO> holder, int position) {
        holder.setData(data.get(position), activity);
        holder.refreshView();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
