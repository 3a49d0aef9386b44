/*
 * Shows a player's recharge orders in a ListView-style list, keeping its own list of orders next
 * to the base adapter's data. The removeItem and clearData methods run the base class version
 * first and then change the local list, so both stay in step. The addData method appends a page of
 * orders, and addAllData replaces all of them. The getView method reuses each row's Holder through
 * the view tag and fills it with the pay type, the whole-number amount and the formatted time.
 */
package com.cyberia.game.ui.manager.activity.adapter;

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

public class ChongzhiAdapter extends BaseAdapter {

    /**
     * Backs getCount, getItem and getView, so a position is valid only while it is below
     * modelList.size().
     */
    private List<RechargeInfo.OrderListBean> modelList = new ArrayList<>();

    public ChongzhiAdapter(Activity context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        // The base class removal runs first and then the same position is removed here. An
        // out-of-range position makes List.remove throw IndexOutOfBoundsException.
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

    public void addData(List<RechargeInfo.OrderListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<RechargeInfo.OrderListBean> monomerModels) {
        // Goes through clearData, so the base data is emptied too, and the list is notified twice:
        // once empty and once refilled.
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
        // The row position is used as the id, so ids are not stable once items are removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        // Inflates a row only when there is no recycled view. Otherwise it reuses the Holder
        // stored in the view's tag.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_game_chongzhi, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final RechargeInfo.OrderListBean chongzhiModel = modelList.get(i);
        // The title row is hidden on every bind, so a recycled row cannot show it.
        holder.title_parent.setVisibility(View.GONE);
        holder.charge_way.setText(chongzhiModel.getPay_type());
        // Only the integer part is shown, e.g. "100.00" becomes "+ 100"; a value without a
        // decimal point is shown whole.
        String coin = chongzhiModel.getRecharge_coin();
        int dot = coin.indexOf(".");
        holder.charge_money.setText("+ " + (dot < 0 ? coin : coin.substring(0, dot)));
        // recharge_time is in seconds and is scaled to milliseconds, e.g. 60 becomes 60000; if it
        // fails to parse, the time text is cleared.
        try {
            holder.charge_time
                    .setText(TimeUtil.formatYueData(TimeUtil.dateFormatMDHMS01, Long.decode(chongzhiModel.getRecharge_time()) * 1000));
        } catch (Exception ignored) {
            holder.charge_time.setText("");
        }
        return view;
    }

    /**
     * Caches the row's four views once per inflated row, so findViewById is not repeated on each
     * bind.
     */
    class Holder {
        private TextView charge_time;
        private TextView charge_money;
        private TextView charge_way;
        private LinearLayout title_parent;

        void initView(View view) {
            charge_time = view.findViewById(R.id.charge_time);
            charge_money = view.findViewById(R.id.charge_money);
            charge_way = view.findViewById(R.id.charge_way);
            title_parent = view.findViewById(R.id.title_parent);
        }
    }

}
