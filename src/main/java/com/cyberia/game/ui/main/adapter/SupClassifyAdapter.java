/*
 * Shows top-level classification names as selectable rows of item_classify, with at most one id
 * highlighted at a time. setCurrentClassifyId toggles the highlight, and isContainsClassifyId
 * tells whether an id is among the current items. addData appends, addAllData replaces through
 * clearData, and removeItem and clearData change the base class and modelList together. getView
 * picks the pressed or normal style by comparing each item's id with the current one.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

public class SupClassifyAdapter extends BaseAdapter {

    private List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> modelList = new ArrayList<>();
    /**
     * Starts empty, so nothing is highlighted until an id is set, unless an item's id is itself
     * "".
     */
    private String currentClassifyId="";

    public SupClassifyAdapter(Activity mContext) {
        super(mContext);
    }

    /**
     * Choosing the highlighted id again clears the highlight by storing "0". Example: from "" set
     * "5" gives "5", set "5" again gives "0", and set "7" then gives "7". A null argument throws
     * at equals.
     */
    public void setCurrentClassifyId(String query_classify_id) {
        if(query_classify_id.equals(currentClassifyId)){
            this.currentClassifyId = "0";
        }else{
            this.currentClassifyId = query_classify_id;
        }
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
     * clearData also empties the base class before the new items are added, so the old rows are
     * not mixed with the new.
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> monomerModels) {
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * A linear scan that stops at the first item with an equal id; an empty list gives false, and
     * a null query throws on its first comparison.
     */
    public boolean isContainsClassifyId(String query_classify_id) {
        boolean is_contains=false;
        for(int i=0;i<modelList.size();i++) {
            if(query_classify_id.equals(modelList.get(i).getGame_classify_id())){
                is_contains=true;
                break;
            }
        }
        return is_contains;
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
            view = layoutInflater.inflate(R.layout.item_classify, null);
            holder.initView(view);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();
        final ClassifyInfo.GameClassifyListBean.SubClassifyListBean model = modelList.get(i);
        holder.classify_name.setText(model.getGame_classify_name());

        // Item ids must be non-null, since equals is called on them. The match gets orange text
        // and the pressed background, and every other row is reset to grey text and the normal
        // background.
        if(model.getGame_classify_id().equals(currentClassifyId)){
            holder.classify_name.setTextColor(Color.parseColor("#FF802F"));
            holder.classify_name.setBackgroundResource(R.drawable.clsssify_type_press_bg);
        }else{
            holder.classify_name.setTextColor(Color.parseColor("#5D6C66"));
            holder.classify_name.setBackgroundResource(R.drawable.clsssify_type_normal_bg);
        }
        return view;
    }

    class Holder {
        private TextView classify_name;

        void initView(View view) {
            classify_name = view.findViewById(R.id.classify_name);
        }
    }
}
