/*
 * Supplies category names for a grid, one TextView per item inflated from item_rmfl. Categories
 * only build up through addData, since no method here removes or clears them.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;

import java.util.ArrayList;
import java.util.List;

public class GridFlViewAdapter extends BaseAdapter {
    private Context context;
    private List<HomeListBean.ListBeanX.HotCategorylistBean> channel_info;




    public GridFlViewAdapter(Activity context) {
        super(context);
        this.context = context;
        channel_info = new ArrayList<>();
    }

    /**
     * Appends to the categories already held; calling it twice with the same list shows each
     * category twice.
     */
    public void addData(List<HomeListBean.ListBeanX.HotCategorylistBean> channel_infos){
        channel_info.addAll(channel_infos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channel_info.size();
    }

    @Override
    public Object getItem(int position) {
        return channel_info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row gets a ViewHolder stored as its tag and a recycled row reads it back, so
        // findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_rmfl, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
       // Only the category name is bound, and it is overwritten on each call, so reused rows carry
       // nothing over.
       HomeListBean.ListBeanX.HotCategorylistBean mv = channel_info.get(position);

        holder.iv_channel.setText(mv.getGame_classify_name());


        return view;

    }

    class ViewHolder {

        protected TextView iv_channel;

        void initView(View convertView) {

            iv_channel = convertView.findViewById(R.id.iv_channel);
        }
    }
}
