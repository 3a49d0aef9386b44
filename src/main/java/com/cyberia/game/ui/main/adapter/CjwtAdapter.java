/*
 * Shows FAQ categories as a list in which each row has a category icon, a title and a collapsible
 * block listing that category's questions. Rows are bound from modelList. toggledItems records
 * which categories are expanded, so expansion belongs to the data rather than to the views.
 * Tapping the row header flips that category's entry and redraws. Tapping the visible question
 * block hands the category to IssueslistActivity.startAction. clearData and addAllData reset all
 * expansion.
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
import com.cyberia.game.bean.KefuInfo;
import com.cyberia.game.ui.main.activity.IssueslistActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CjwtAdapter extends BaseAdapter {

    /**
     * Categories in display order; the position passed to getView indexes this list directly.
     */
    private List<KefuInfo.FaqBean> modelList = new ArrayList<>();
    /**
     * Expanded categories, keyed by the bean objects themselves, so membership relies on FaqBean's
     * equals and hashCode, and a category appears at most once.
     */
    private Set<KefuInfo.FaqBean> toggledItems = new HashSet<>();

    public CjwtAdapter(Activity context) {
        super(context);
    }

    /**
     * Removes the row from the base class and then from this list, so later positions shift down
     * by one; an index outside the list throws.
     */
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        // Also forgets every expanded category, so reloaded data starts fully collapsed.
        super.clearData();
        modelList.clear();
        toggledItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and keeps their expansion state; a null list throws from
     * addAll.
     */
    public void addData(List<KefuInfo.FaqBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows: clearData empties both the list and the expansion set before the new
     * categories are appended.
     */
    public void addAllData(List<KefuInfo.FaqBean> monomerModels) {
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
     * The id is simply the position, so it does not follow an item once rows are removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Inflation and the holder lookup happen only for a fresh view. A recycled view reuses the
        // holder stored in its tag, so every child view must be fully reset below.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_cjwt, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final KefuInfo.FaqBean itemModel = modelList.get(i);

        // getText() must not be null, since a switch on a null String throws. Only these five
        // names set an icon; any other name clears the background.
        switch (itemModel.getText()) {
            case "交易问题":
                holder.index_text.setBackground(mContext.getResources().getDrawable(R.mipmap.jywt_icon));
                break;
            case "平台问题":
                holder.index_text.setBackground(mContext.getResources().getDrawable(R.mipmap.ptwt_icon));
                break;
            case "游戏问题":
                holder.index_text.setBackground(mContext.getResources().getDrawable(R.mipmap.gamewt_icon));
                break;
            case "货币问题":
                holder.index_text.setBackground(mContext.getResources().getDrawable(R.mipmap.hbwt_icon));
                break;
            case "会员问题":
                holder.index_text.setBackground(mContext.getResources().getDrawable(R.mipmap.hywt_icon));
                break;
            default:
                holder.index_text.setBackground(null);
                break;
        }

        holder.guide_name.setText(itemModel.getText());

        StringBuffer sb1 = new StringBuffer();
        // Each question is followed by a blank line, e.g. questions "A" and "B" give "A\n\nB\n\n".
        // With no items the text is empty.
        if (itemModel.getItems() != null && itemModel.getItems().size() > 0) {
            int itemSize = itemModel.getItems().size();
            for (int j = 0; j < itemSize; j++) {
                sb1.append(itemModel.getItems().get(j).getQ() + "\n\n");
            }
        }
        holder.guide_content.setText(sb1.toString());
        // A row is collapsed unless its category is in toggledItems; this is evaluated on every
        // bind.
        holder.guide_content.setVisibility(toggledItems.contains(itemModel) ? View.VISIBLE : View.GONE);

        // The block can only be tapped while it is visible, and the tap passes the whole category
        // bean on, not just one question.
        holder.guide_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IssueslistActivity.startAction(mContext, itemModel);
            }
        });

        holder.content_parent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The shown or hidden state is kept per item, so recycled views are bound correctly.
                if (!toggledItems.remove(itemModel)) {
                    toggledItems.add(itemModel);
                }
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated view instead of on
     * every bind.
     */
    class Holder {

        private TextView index_text;
        private TextView guide_name;
        private ImageView arrow_icon;
        private TextView guide_content;
        private LinearLayout content_parent;

        void initView(View view) {
            content_parent = view.findViewById(R.id.content_parent);
            index_text = view.findViewById(R.id.index_text);
            guide_name = view.findViewById(R.id.guide_name);
            arrow_icon = view.findViewById(R.id.arrow_icon);
            guide_content = view.findViewById(R.id.guide_content);

        }

    }

}
