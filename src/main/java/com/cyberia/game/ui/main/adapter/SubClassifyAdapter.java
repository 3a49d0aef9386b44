/*
 * Shows sub-classification names as tabs in rows of item_sub_classify, with one id highlighted.
 * setCurrentClassifyId stores the highlighted id and refreshes; getView compares each item's id
 * with it to choose the styling. addData appends items, while addAllData replaces them through
 * clearData. removeItem and clearData change the base class and modelList together.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

public class SubClassifyAdapter extends BaseAdapter {

    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();
    /**
     * Starts as "0", so before any call only an item whose id is "0" is highlighted.
     */
    private String currentClassifyId="0";

    public SubClassifyAdapter(Activity mContext) {
        super(mContext);
    }

    /**
     * Overwrites the id with no toggling, so setting the same id again leaves it highlighted.
     */
    public void setCurrentClassifyId(String query_classify_id) {
        this.currentClassifyId = query_classify_id;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int pos) {
        super.removeItem(pos);
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Clears through clearData so the base class is emptied as well; the list is refreshed once on
     * the clear and again after the add.
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> monomerModels) {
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
        final Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_sub_classify, null);
            holder.initView(view);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();
        final ClassifyInfo.GameClassifyListBean.SubClassifyListBean model = modelList.get(i);
        holder.classify_name.setText(model.getGame_classify_name());

        // equals is called on the item's id, so every item must have a non-null id. The matching
        // tab gets dark text at 14sp and an orange underline; every other tab gets grey text at
        // 12sp and a transparent underline, which resets reused rows.
        if(model.getGame_classify_id().equals(currentClassifyId)){
            holder.classify_name.setTextColor(Color.parseColor("#0B1611"));
            holder.classify_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.underline_view.setBackgroundColor(Color.parseColor("#FF802F"));
        }else{
            holder.classify_name.setTextColor(Color.parseColor("#5D6C66"));
            holder.classify_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            holder.underline_view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        return view;
    }

    class Holder {
        private View underline_view;
        private TextView classify_name;

        void initView(View view) {
            classify_name = view.findViewById(R.id.classify_name);
            underline_view = view.findViewById(R.id.underline_view);
        }
    }
}
