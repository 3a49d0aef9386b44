/*
 * Shows a flat list of game categories and highlights the one whose id equals currentClassifyId,
 * using the classify_yellow background and the color_5 text colour; every other row gets
 * classify_gray and color_8. Data arrives through addData or addAllData. setCurrentClassifyId
 * moves the highlight and redraws the list.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseAdapter {

    /**
     * Starts empty, so no row is highlighted until an id is set, unless some category's own id is
     * empty.
     */
    private String currentClassifyId = "";
    private List<ClassifyInfo.GameClassifyListBean> modelList = new ArrayList<>();

    public ClassifyAdapter(Activity context) {
        super(context);
    }

    /**
     * Replaces the selection outright; passing the current id again keeps it selected and only
     * redraws.
     */
    public void setCurrentClassifyId(String currentClassifyId) {
        this.currentClassifyId = currentClassifyId;
        notifyDataSetChanged();
    }

    /**
     * Removes the row from the base class and then from this list; later positions shift down by
     * one.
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

    public void addData(List<ClassifyInfo.GameClassifyListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows; clearData empties the list before the new categories are appended.
     */
    public void addAllData(List<ClassifyInfo.GameClassifyListBean> monomerModels) {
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
     * The id is just the position, so it changes for an item when earlier rows are removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Only a fresh view is inflated; a recycled one reuses the holder from its tag, so both
        // colour and background are set on every bind.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_classify, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final ClassifyInfo.GameClassifyListBean itemModel = modelList.get(i);

        holder.classify_name.setText(itemModel.getGame_classify_name());

        // The comparison is made from the item's side, so a null category id throws here, while a
        // null currentClassifyId simply matches nothing.
        if (itemModel.getGame_classify_id().equals(currentClassifyId)) {
            holder.classify_name.setTextColor(mContext.getResources().getColor(R.color.color_5));
            holder.classify_name.setBackgroundResource(R.mipmap.classify_yellow);
        } else {
            holder.classify_name.setTextColor(mContext.getResources().getColor(R.color.color_8));
            holder.classify_name.setBackgroundResource(R.mipmap.classify_gray);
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
