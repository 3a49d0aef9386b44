/*
 * Lists top-level game categories. Each row holds a grid of its subcategories, and that grid is
 * fed by a new SupClassifyAdapter on every bind. currentClassifyId holds the selected subcategory
 * id for the whole list, and a row's grid highlights it only when that row contains it. A tap in
 * any grid toggles the id through setCurrentClassifyId and redraws every row. It then reports the
 * tapped id to the optional ClassifyIdCallBack.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyGameAdapter extends BaseAdapter {

    /**
     * Shared by all rows; the toggle writes "0" here when the selected id is tapped again.
     */
    private String currentClassifyId = "";
    private List<ClassifyInfo.GameClassifyListBean> modelList;
    /**
     * Null when the one-argument constructor is used; taps then only change the highlight.
     */
    ClassifyIdCallBack classifyIdCallBack;

    public ClassifyGameAdapter(Activity context) {
        super(context);
        modelList = new ArrayList<>();
    }

    public ClassifyGameAdapter(Activity context, ClassifyIdCallBack classifyIdCallBack) {
        super(context);
        this.classifyIdCallBack = classifyIdCallBack;
        modelList = new ArrayList<>();
    }

    /**
     * Toggles the selection. For example, with "12" selected, passing "12" again stores "0", while
     * passing "15" selects "15". A null argument throws on equals.
     */
    public void setCurrentClassifyId(String currentClassifyId) {
        if (currentClassifyId.equals(this.currentClassifyId)) {
            this.currentClassifyId = "0";
        } else {
            this.currentClassifyId = currentClassifyId;
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the id without the toggle, for callers that choose the selection directly.
     */
    public void setCurrentClassifyId1(String currentClassifyId) {
        this.currentClassifyId = currentClassifyId;
        notifyDataSetChanged();
    }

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
     * Replaces the rows; clearData empties the list first.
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

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_classify_game, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final ClassifyInfo.GameClassifyListBean itemModel = modelList.get(i);

        holder.game_classify_name.setText(itemModel.getGame_classify_name());

        // The sub-adapter is rebuilt on every bind, so the grid keeps no state of its own between
        // binds; the selection lives only in currentClassifyId.
        List<List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean>> sub_classify_list = itemModel.getSub_classify_list();

        final SupClassifyAdapter supClassifyAdapter = new SupClassifyAdapter(mContext);

        // Only the first inner list is shown, so getSub_classify_list must hold at least one list
        // or get(0) throws.
        supClassifyAdapter.addAllData(sub_classify_list.get(0));


        // Rows whose grid does not contain the selected id are given "0" instead; an empty
        // selection also falls to "0".
        if (!StringUtil.isEmpty(currentClassifyId) && supClassifyAdapter.isContainsClassifyId(currentClassifyId)) {
            supClassifyAdapter.setCurrentClassifyId(currentClassifyId);
        } else {
            supClassifyAdapter.setCurrentClassifyId("0");
        }

        holder.classifyGridView.setAdapter(supClassifyAdapter);

        // A new listener is attached on each bind and captures this row's sub-adapter, so the
        // position it receives indexes that row's subcategories.
        holder.classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final ClassifyInfo.GameClassifyListBean.SubClassifyListBean subItemModel = (ClassifyInfo.GameClassifyListBean.SubClassifyListBean) supClassifyAdapter.getItem(i);

                // This runs before the callback, so the highlight is already toggled. The callback
                // still receives the tapped id even when the tap cleared the selection to "0".
                setCurrentClassifyId(subItemModel.getGame_classify_id());

                if (classifyIdCallBack != null) {
                    classifyIdCallBack.getCallBack(subItemModel.getGame_classify_id());
                }
            }
        });

        return view;
    }

    /**
     * Caches the row title and its subcategory grid along with the other child views.
     */
    class Holder {

        private TextView game_classify_name;
        private TextView more_text;
        private LinearLayout game_parent;
        private MyGridView classifyGridView;

        void initView(View view) {
            game_classify_name = view.findViewById(R.id.game_classify_name);
            more_text = view.findViewById(R.id.more_text);
            game_parent = view.findViewById(R.id.game_parent);
            classifyGridView = view.findViewById(R.id.classify_grid);

        }

    }

}
