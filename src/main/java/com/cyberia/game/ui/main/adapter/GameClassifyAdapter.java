/*
 * Shows a list of sub-classification names, one row each. Callers append items with addData or
 * replace them with addAllData, and getView builds or reuses a row and fills in the item's name.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo.GameClassifyListBean.SubClassifyListBean;

import java.util.ArrayList;
import java.util.List;

public class GameClassifyAdapter extends BaseAdapter {

    /**
     * The items this adapter serves. getCount and getItem read only this list, so every change to
     * it is followed by notifyDataSetChanged.
     */
    private List<SubClassifyListBean> modelList = new ArrayList<>();
    public GameClassifyAdapter(Activity context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // The position must be in 0..size-1, or List.remove throws IndexOutOfBoundsException.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<SubClassifyListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<SubClassifyListBean> monomerModels) {
        // clearData empties both this list and the base adapter's data before the append, so the
        // list ends up holding only the new items.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        // Each new row is inflated once and its holder is kept in the view tag. A recycled row
        // gets its holder back from the tag without further findViewById calls.
        if (convertView == null) {
            holder = new Holder();
            view = this.layoutInflater.inflate(R.layout.item_classify1, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder)view.getTag();
        }

        SubClassifyListBean itemModel=modelList.get(position);
        holder.classify_name.setText(itemModel.getGame_classify_name());

        return view;
    }


    class Holder {
        private TextView classify_name;

        void initView(View view) {
           classify_name=view.findViewById(R.id.classify_name);
        }
    }

}
