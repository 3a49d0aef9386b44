/*
 * Lists the names of the games excluded from a voucher as one text row each, using ListView-style
 * recycling. The adapter keeps its own list next to whatever BaseAdapter holds, and getCount,
 * getItem and getView read only this list.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.VouchersInfo;

import java.util.ArrayList;
import java.util.List;

public class XzgameAdapter extends BaseAdapter {
    private List<VouchersInfo.VouchersList.ExceptGames> modelList = new ArrayList<>();
    /**
     * The given list's elements are copied into this adapter's own list, so later changes to the
     * caller's list do not show.
     */
    public XzgameAdapter(Activity context,List<VouchersInfo.VouchersList.ExceptGames> monomerModels) {
        super(context);
        modelList.addAll(monomerModels);
    }
    @Override
    public void removeItem(int index) {
        super.removeItem(index);
        modelList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<VouchersInfo.VouchersList.ExceptGames> gifts) {
        modelList.addAll(gifts);
        notifyDataSetChanged();
    }

    /**
     * Replaces the content by going through the overridden clearData, which also clears the base
     * class, and then appending.
     */
    public void addAllData(List<VouchersInfo.VouchersList.ExceptGames> lessons) {
        clearData();
        modelList.addAll(lessons);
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
        Holder holder =null;
        // A new row gets its Holder stored as the view tag; a recycled row reuses that Holder, so
        // findViewById runs once per row view.
        if(view == null){
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_xzgame,null);
            holder.initView(view);
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }

        VouchersInfo.VouchersList.ExceptGames exceptGames = modelList.get(i);
        holder.classify_name.setText(exceptGames.getName());
        return view;
    }

    class Holder{
        private TextView classify_name;

        void initView(View view){
            classify_name = view.findViewById(R.id.classify_name);
        }
    }
}
