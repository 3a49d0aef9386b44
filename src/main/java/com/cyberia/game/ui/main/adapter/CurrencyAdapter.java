/*
 * Lists recharge orders, one row per ChargeInfo.OrderListBean. Each row shows the game name, the
 * paid amount followed by a unit string, a fixed status text and the formatted recharge time. Only
 * the first row shows the title header. Orders are appended through addData or replaced through
 * addAllData, which empties the list through clearData first.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ChargeInfo;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAdapter extends BaseAdapter {

    /**
     * Orders in display order; the position passed to getView indexes this list.
     */
    private List<ChargeInfo.OrderListBean> modelList = new ArrayList<>();

    public CurrencyAdapter(Activity context) {
        super(context);
    }

    /**
     * Removes the row from the base class and then from this list. The header moves to whichever
     * row becomes position 0 after the redraw.
     */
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

    public void addData(List<ChargeInfo.OrderListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces all orders; clearData runs first, so the old rows are dropped before the new ones
     * are added.
     */
    public void addAllData(List<ChargeInfo.OrderListBean> monomerModels) {
        this.clearData();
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

    /**
     * The id is just the position, so it is not stable for an order across removals.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Only a fresh view is inflated. A recycled view reuses its tagged holder, so the header
        // visibility and every text are reset below.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_charge, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final ChargeInfo.OrderListBean itemModel = modelList.get(i);

        // The header belongs to position 0 alone. The else branch is needed because a recycled
        // view that was once row 0 would otherwise keep showing it.
        if (i == 0) {
            holder.title_parent.setVisibility(View.VISIBLE);
        } else {
            holder.title_parent.setVisibility(View.GONE);
        }

        // Every row shows the same status string, whatever the order's own data.
        holder.charge_status.setText(mContext.getString(R.string.yyczhd));
        holder.charge_way.setText(itemModel.getGame_name());
        // The amount is concatenated as it is, for example 30 followed by the R.string.yyyuan
        // text.
        holder.charge_money.setText(itemModel.getPay_amount() + mContext.getString(R.string.yyyuan));

        try {
            // Recharge time is in seconds and scaled to milliseconds, e.g. "60" becomes 60000.
            // Long.decode also reads "0x" as hex and a leading 0 as octal. Any parse or format
            // failure is caught and clears the time text.
            String time = TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getRecharge_time()) * 1000);
            holder.charge_time.setText(time);
        } catch (Exception e) {
            holder.charge_time.setText("");

        }

        return view;
    }

    /**
     * Caches the row's child views, so findViewById runs once per inflated view.
     */
    class Holder {

        private TextView charge_time;
        private TextView charge_money;
        private TextView charge_way;
        private TextView charge_status;
        private LinearLayout title_parent;

        void initView(View view) {
            charge_time = view.findViewById(R.id.charge_time);
            charge_money = view.findViewById(R.id.charge_money);
            charge_way = view.findViewById(R.id.charge_way);
            charge_status = view.findViewById(R.id.charge_status);
            title_parent = view.findViewById(R.id.title_parent);
        }

    }

}
