/*
 * Lists game news entries through a BaseAdapter, each row showing the title and a coloured badge
 * chosen from the entry's numeric type. The rows come from modelList: addData appends, and
 * addAllData first clears and then appends. removeItem and clearData call the BaseAdapter version
 * before changing modelList. getView reuses convert views through a Holder kept in the view tag,
 * and the mContext and layoutInflater it uses come from BaseAdapter.
 */
package com.cyberia.game.ui.main.adapter.integral;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class GameArticlesAdapter extends BaseAdapter {
    private List<ActivityInfo.TopNewsListBeans> modelList = new ArrayList<>();
    public GameArticlesAdapter(Activity context) {
        super(context);
    }

    /**
     * position must be a valid index in modelList or remove throws; the same index is also passed
     * to the base adapter first.
     */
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


    /**
     * 添加数据到集合
     *
     * @param monomerModels
     */
    public void addData(List<ActivityInfo.TopNewsListBeans> monomerModels) {
        this.modelList.addAll(monomerModels);
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据到集合
     *
     * @param monomerModels
     */
    public void addAllData(List<ActivityInfo.TopNewsListBeans> monomerModels) {
        // Clearing first makes this a replace: with 3 old items and 2 new ones the count becomes
        // 2, not 5.
        clearData();
        this.modelList.addAll(monomerModels);
        this.notifyDataSetChanged();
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
        // Only a fresh row inflates and looks up its children; a recycled view hands back the
        // Holder stored in its tag, so setTag and getTag must stay paired.
        if (view == null) {
            holder = new Holder();
            // Inflated without a parent, so the inflater does not apply the root layout params
            // from the XML.
            view = layoutInflater.inflate(R.layout.item_gamedetail_activity, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        ActivityInfo.TopNewsListBeans itemModel = modelList.get(i);
        int type = itemModel.getType();
        // Maps the numeric type to a label and badge background. Types 0 and 5 share the same
        // background, and any other type clears the label.
        switch (type) {
            case 0:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ff84));
                holder.tv_gonglue.setText("其他");
                break;
            case 2:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_5b));
                holder.tv_gonglue.setText("游戏攻略");
                break;
            case 3:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_51c));
                holder.tv_gonglue.setText("独家永久");
                break;
            case 4:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_6b));
                holder.tv_gonglue.setText("独家限时");
                break;
            case 5:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ff84));
                holder.tv_gonglue.setText("永久活动");
                break;
            case 6:
                holder.tv_gonglue.setBackground(mContext.getResources().getDrawable(R.drawable.botton_yuan_ffc));
                holder.tv_gonglue.setText("限时活动");
                break;
            default:
                holder.tv_gonglue.setBackground(null);
                holder.tv_gonglue.setText("");
                break;
        }
        // The title is set for every type, including those that fall to the default branch with an
        // empty badge.
        holder.activity_hint.setText(itemModel.getNews_title());
        // Type 6 rows also log their end, start and news dates and their title; the row's look is
        // decided by the switch alone.
        if (itemModel.getType() == 6) {
            LogUtils.loge("新用户   itemModel getEnd_time      " + itemModel.getEnd_time());
            LogUtils.loge("新用户   itemModel getStart_time    " + itemModel.getStart_time());
            LogUtils.loge("新用户   itemModel getNews_date      " + itemModel.getNews_date());
            LogUtils.loge("新用户   itemModel getNews_title     " + itemModel.getNews_title());

        }
        return view;
    }

    /**
     * Cached child views for one row, filled once by initView and reused while the row view is
     * recycled.
     */
    class Holder {
        private TextView activity_hint,activity_date;
        private TextView tv_gonglue;

        void initView(View view) {
            activity_hint = view.findViewById(R.id.activity_hint);
            activity_date = view.findViewById(R.id.activity_date);
            tv_gonglue = view.findViewById(R.id.tv_gonglue);
            rl_item = view.findViewById(R.id.rl_item);

        }

        private RelativeLayout rl_item;


    }

}
