/*
 * Lists point records, each showing its remarks, an amount and a creation time, with a header
 * block shown only above the first row. Records are appended by addData or replaced by addAllData,
 * which clears through clearData first; getView reads the same list that these methods change.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.PointsInfo;

import java.util.ArrayList;
import java.util.List;

//自定义BaseAdapter
public class GoldAdapter extends BaseAdapter {


    private List<PointsInfo.UserDetailedListBean> modelList = new ArrayList<>();

    public GoldAdapter(Activity application) {
        super(application);
    }

    public void removeItem(int pos) {
        super.removeItem(pos);
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Calls the base clearData, then empties this list and notifies, so getCount returns 0
     * afterwards.
     */
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<PointsInfo.UserDetailedListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: clearData empties the list and notifies, then the new records
     * are added and notified again.
     */
    public void addAllData(List<PointsInfo.UserDetailedListBean> monomerModels) {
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
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_gold, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final PointsInfo.UserDetailedListBean itemModel = modelList.get(i);

        // Views are recycled, so both branches are needed: a row first bound at position 0 and
        // later reused further down would otherwise keep the header visible.
        if(i==0){
            holder.title_parent.setVisibility(View.VISIBLE);
        }else{
            holder.title_parent.setVisibility(View.GONE);
        }
        // Remarks, amount and time are set on every bind, so a reused row shows only this record.
        holder.charge_way.setText(itemModel.getRemarks());
        holder.charge_money.setText(itemModel.getNum());
        try {
            holder.charge_time.setText(itemModel.getCreate_time());//使用时间
        } catch (Exception e) {
        }
        return view;
    }


    class Holder {
        private TextView charge_time;
        private TextView charge_money;
        private TextView charge_way;
        private RelativeLayout title_parent;
        private View game_type_view;

        void initView(View view) {
            charge_time = view.findViewById(R.id.charge_time);
            charge_money = view.findViewById(R.id.charge_money);
            charge_way = view.findViewById(R.id.charge_way);
            title_parent = view.findViewById(R.id.title_parent);
            game_type_view = view.findViewById(R.id.game_type_view);
        }
    }
}
