/*
 * Lists activity entries, each row showing a colored type badge, a title and a status label. Rows
 * come from modelList, filled by addData, which appends, or addAllData, which replaces, with
 * notifyDataSetChanged after each change. getView recycles row views through a Holder kept in the
 * view tag, then sets the badge from the entry's integer type and the label from its integer
 * status.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class ArticlesAdapter extends BaseAdapter {

    /**
     * Backing rows; getCount, getItem and getView all index into this list.
     */
    private List<ActivityInfo.TopNewsListBeans> modelList = new ArrayList<>();

    public ArticlesAdapter(Activity context) {
        super(context);
    }

    @Override
    public void removeItem(int index) {
        // The index must be valid both in the base adapter's data and in modelList, or the removal
        // throws.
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

    public void addData(List<ActivityInfo.TopNewsListBeans> monomerModels) {
        this.modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<ActivityInfo.TopNewsListBeans> monomerModels) {
        // clearData also empties the base adapter's storage, so only the new entries remain
        // afterwards.
        clearData();
        this.modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across removals.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        Holder holder;
        // Inflation and view lookups happen only for a new row; recycled rows reuse the Holder
        // stored in the tag.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_gamedetail_activity, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final ActivityInfo.TopNewsListBeans activitys = modelList.get(position);

        int activity_type = activitys.getType();
        // Only types 0 and 2 to 6 have cases. Any other value, 1 included, clears tv_gonglue's
        // background and text.
        switch (activity_type) {
            case 0://其他
                // Types 0 and 5 share this same background drawable and differ only in their text.
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ff84));
                holder.tv_gonglue.setText("其他");
                break;
            case 2://游戏攻略
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_5b));
                holder.tv_gonglue.setText("游戏攻略");
                break;
            case 3://独家永久
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_51c));
                holder.tv_gonglue.setText("独家永久");
                break;
            case 4://独家限时
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_6b));
                holder.tv_gonglue.setText("独家限时");
                break;
            case 5://永久活动
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ff84));
                holder.tv_gonglue.setText("永久活动");
                break;
            case 6://限时活动
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ffc));
                holder.tv_gonglue.setText("限时活动");
                break;
            default:
                // Resetting both properties matters because the row may be a recycled view still
                // showing another entry's badge.
                holder.tv_gonglue.setBackground(null);
                holder.tv_gonglue.setText("");
                break;
        }
        holder.activity_hint.setText(activitys.getNews_title());
        // Only 0 and 1 have their own labels; every other status value, negative ones included,
        // falls through to the third label.
        if (activitys.getStatus() == 0) {
            holder.activity_date.setText("未开始");
        } else if (activitys.getStatus() == 1) {
            holder.activity_date.setText("进行中");
        } else {
            holder.activity_date.setText("已结束");
        }
        return view;
    }

    class Holder {
        private TextView activity_hint;
        private TextView activity_date;
        private TextView tv_gonglue;
        private RelativeLayout rl_item;

        void initView(View v) {
            activity_hint = v.findViewById(R.id.activity_hint);
            activity_date = v.findViewById(R.id.activity_date);
            tv_gonglue = v.findViewById(R.id.tv_gonglue);
            rl_item = v.findViewById(R.id.rl_item);
        }
    }
}
