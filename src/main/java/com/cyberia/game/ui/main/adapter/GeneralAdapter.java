/*
 * Shows a list of records, each with a rounded amount, a game name, a name and a time line built
 * from a start and an end timestamp. The constructor copies the given records into this adapter's
 * own list, and getCount, getItem and getView all read that list, so removeItem and clearData
 * change it as well and then notify the view. getView reuses a row through the Holder stored as
 * the view's tag, and sets every text on each bind so a recycled row keeps nothing from its last
 * record.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.DJJInfo;

import java.util.ArrayList;
import java.util.List;

//自定义BaseAdapter
public class GeneralAdapter extends BaseAdapter {


    private List<DJJInfo.TopNewsListBeans> modelList = new ArrayList<>();
    private int types;

    public GeneralAdapter(Activity application, List<DJJInfo.TopNewsListBeans> topNewsListBeans) {
        super(application);
        modelList.addAll(topNewsListBeans);
    }

    /**
     * Calls the base class's removeItem first, then removes the same position from this adapter's
     * list; pos must be from 0 to getCount() - 1 or the list throws.
     */
    public void removeItem(int pos) {
        super.removeItem(pos);
        modelList.remove(pos);
        notifyDataSetChanged();
    }


    public void clearData() {
        super.clearData();
        modelList.clear();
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
            view = layoutInflater.inflate(R.layout.item_general, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        DJJInfo.TopNewsListBeans modelBean = modelList.get(i);
        // The amount string is parsed as a float and rounded to a whole number, so "12.6" shows as
        // "13" and "12.4" as "12"; a non-numeric amount throws NumberFormatException.
        holder.tv_jine.setText(Math.round(Float.parseFloat(modelBean.getAmount())) + "");
        holder.tv_game_name.setText(modelBean.getGame_name());
        holder.tv_manjian.setText(modelBean.getName());
        String stime = modelBean.getStart_time();
        String etime = modelBean.getEnd_time();
        // Cleared first because the row may be recycled, and the branches below set the text only
        // when at least one timestamp is not "0".
        holder.tv_time.setText("");
        if (!"0".equals(stime) && "0".equals(etime)) {
            // Only a start time is given; the timestamp is in seconds, so it is multiplied by 1000
            // to give the milliseconds passed to TimeUtil.formatData.
            holder.tv_time.setText(mContext.getString(R.string.yysyqssj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(stime) * 1000));//使用时间
        }
        if ("0".equals(stime) && !"0".equals(etime)) {
            holder.tv_time.setText(mContext.getString(R.string.yysyjzsj) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(etime) * 1000));//使用时间
        }
        // This branch covers both start and end. When both are "0" no branch runs, and tv_time
        // stays empty.
        if (!"0".equals(stime) && !"0".equals(etime)) {
            holder.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(stime) * 1000) +
                    mContext.getString(R.string.yykzk) + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(etime) * 1000));//使用时间
        }


        return view;
    }


    class Holder {
        private TextView tv_jine;
        private TextView tv_game_name;
        private TextView tv_manjian;
        private TextView tv_time;

        void initView(View view) {
            tv_jine = view.findViewById(R.id.tv_jine);
            tv_game_name = view.findViewById(R.id.tv_game_name);
            tv_manjian = view.findViewById(R.id.tv_manjian);
            tv_time = view.findViewById(R.id.tv_time);

        }
    }
}
