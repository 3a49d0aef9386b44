/*
 * Lists server-opening entries, one text row each. Callers append items with addData or replace
 * them with addAllData. getView colors each row by whether its start time has passed and shows the
 * formatted time followed by the entry name.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameKfAdapter extends BaseAdapter {

    /**
     * getCount and getItem read only this list, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<GameInfo.KaifuListBean> modelList = new ArrayList<>();
    public GameKfAdapter(Activity context) {
        super(context);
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

    public void addData(List<GameInfo.KaifuListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<GameInfo.KaifuListBean> monomerModels) {
        // Clears this list and the base data first, so only the new entries remain.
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
        // The row is inflated only when there is nothing to recycle, and its holder is cached in
        // the view tag.
        if (convertView == null) {
            holder = new Holder();
            view = this.layoutInflater.inflate(R.layout.item_game_kf, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder)view.getTag();
        }
        GameInfo.KaifuListBean itemModel=modelList.get(position);

        // 开服时间以秒为单位，转换为毫秒
        long time= Long.decode(itemModel.getKaifu_start_date())*1000;

        // A start time equal to or before now uses color_4, and a later one uses color_5.
        if(time<=System.currentTimeMillis()){
            holder.kf_name.setTextColor(mContext.getResources().getColor(R.color.color_4));
        }else{
            holder.kf_name.setTextColor(mContext.getResources().getColor(R.color.color_5));
        }

        // The row reads as the time in the dateFormatMDHM pattern, a space, then the entry name.
        holder.kf_name.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM,time)+" "+itemModel.getKaifu_name());

        return view;
    }


    class Holder {
        private TextView kf_name;

        void initView(View view) {
            kf_name=view.findViewById(R.id.kf_name);
        }
    }

}
