/*
 * Shows numbered guide entries whose content can be expanded or collapsed by tapping the row. The
 * expanded state lives in expandedBeans, keyed by the bean object itself and not by the row views,
 * so it survives view recycling; getView reads it on every bind to set the content's visibility
 * and the arrow icon. clearData, and so addAllData, also empties that set, so replaced entries
 * start collapsed.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GuideInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

//自定义BaseAdapter
public class GuideAdapter extends BaseAdapter {


    private List<GuideInfo.GuideListBean> modelList = new ArrayList<>();

    /**
     * Built on IdentityHashMap, so membership compares by reference: two guide beans with equal
     * fields still expand separately, and a bean matches only the exact object stored in
     * modelList.
     */
    private final Set<GuideInfo.GuideListBean> expandedBeans =
            Collections.newSetFromMap(new IdentityHashMap<GuideInfo.GuideListBean, Boolean>());

    public GuideAdapter(Activity application) {
        super(application);
    }

    public void removeItem(int pos) {
        super.removeItem(pos);
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    public void clearData() {
        super.clearData();
        modelList.clear();
        expandedBeans.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GuideInfo.GuideListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<GuideInfo.GuideListBean> monomerModels) {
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
            view = layoutInflater.inflate(R.layout.item_guide, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final GuideInfo.GuideListBean modelBean = modelList.get(i);
        // The 0-based position i is shown 1-based, so numbering follows list order and later rows
        // renumber on their next bind after removeItem.
        holder.index_text.setText((i + 1) + "");
        holder.guide_name.setText(modelBean.getGuide_title());
        holder.guide_content.setText(modelBean.getGuide_content());
        // Visibility and icon are set both ways on every bind because the reused view may have
        // shown an expanded entry before.
        boolean expanded = expandedBeans.contains(modelBean);
        holder.guide_content.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.arrow_icon.setImageResource(expanded ? R.mipmap.bottom_icon : R.mipmap.right_cion);

        holder.content_parent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The expanded state is kept per item in expandedBeans, and the rebind below
                // applies it to the content and the arrow.
                if (!expandedBeans.remove(modelBean)) {
                    // Reached only when remove returned false, meaning the bean was collapsed; a
                    // first tap adds it here and a second tap removes it in the if test.
                    expandedBeans.add(modelBean);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }


    class Holder {

        private LinearLayout content_parent;
        private TextView index_text;
        private TextView guide_name;
        private ImageView arrow_icon;
        private TextView guide_content;

        void initView(View view) {
            content_parent = view.findViewById(R.id.content_parent);
            index_text = view.findViewById(R.id.index_text);
            guide_name = view.findViewById(R.id.guide_name);
            arrow_icon = view.findViewById(R.id.arrow_icon);
            guide_content = view.findViewById(R.id.guide_content);

        }
    }
}
