/*
 * Lists recharge orders, one recycled row each, showing the payment type, the amount with a
 * currency suffix and the recharge time. Only the first row shows the title_parent header block.
 * modelList is the single data source: addAllData replaces it and addData extends it, with
 * notifyDataSetChanged after each change.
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
import com.cyberia.game.bean.RechargeInfo;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends BaseAdapter {

    /**
     * getCount, getItem and getView all read from this list.
     */
    private List<RechargeInfo.OrderListBean> modelList = new ArrayList<>();

    public RechargeAdapter(Activity context) {
        super(context);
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

    public void addData(List<RechargeInfo.OrderListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<RechargeInfo.OrderListBean> monomerModels) {
        // Clears before adding, so the list holds only the new orders.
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
        // The position stands in as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        View rowView;
        // A null view means a new layout whose Holder goes into its tag; otherwise the Holder is
        // fetched from the reused view's tag.
        if (view == null) {
            holder = new Holder();
            rowView = layoutInflater.inflate(R.layout.item_recharge, null);
            holder.initView(rowView);
            rowView.setTag(holder); // 2、通过setTag将ViewHolder与itemView绑定
        } else {
            rowView = view;
            holder = (Holder) rowView.getTag(); // 3、通过getTag找到绑定的ViewHolder
        }
        RechargeInfo.OrderListBean bean = modelList.get(i);
        // The header belongs to position 0 only; setting GONE elsewhere is needed because a
        // recycled first row would otherwise carry its header into a later position.
        if (i == 0) {
            holder.title_parent.setVisibility(View.VISIBLE);
        } else {
            holder.title_parent.setVisibility(View.GONE);
        }

        holder.charge_way.setText(bean.getPay_type());
        // E.g. an amount of "30" shows as "30" followed by the R.string.yyyuan text.
        holder.charge_money.setText(bean.getRecharge_amount() + mContext.getString(R.string.yyyuan));
        // recharge_time is in seconds, and multiplying by 1000 gives milliseconds. A null or
        // unparseable value is caught and the time text is cleared, so a reused row does not keep
        // the time of its previous order.
        try {
            holder.charge_time.setText(TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(bean.getRecharge_time()) * 1000));
        } catch (Exception e) {
            holder.charge_time.setText("");
        }
        return rowView;
    }

    /**
     * 将所有的findViewById放在ViewHolder中
     */
    class Holder {
        private TextView charge_way, charge_time, charge_money;
        private LinearLayout title_parent;

        void initView(View view) {
            charge_time = view.findViewById(R.id.charge_time);
            charge_money = view.findViewById(R.id.charge_money);
            charge_way = view.findViewById(R.id.charge_way);
            title_parent = view.findViewById(R.id.title_parent);
        }
    }
}
