/*
 * Feeds a list-style view with hot categories, each row an item_rmfl_home layout showing the
 * category name. Data only grows through addData, which appends and refreshes; getView reuses rows
 * through a tag-held ViewHolder.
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

public class HomeGridFlViewAdapter extends BaseAdapter {

    /**
     * Starts empty in the constructor so getCount returns zero before any data arrives.
     */
    private List<HomeListBean.ListBeanX.HotCategorylistBean> channel_info;
    private Context context;

    public HomeGridFlViewAdapter(Activity context) {
        super(context);
        this.context = context;
        channel_info = new ArrayList<>();
    }


    /**
     * Appends to what is already shown; nothing here removes entries, so repeated calls with the
     * same data duplicate the categories.
     */
    public void addData(List<HomeListBean.ListBeanX.HotCategorylistBean> channel_infos) {
        channel_info.addAll(channel_infos);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return channel_info.size();
    }

    @Override
    public Object getItem(int i) {
        return channel_info.get(i);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // A new row is inflated only when there is no view to reuse; the holder is stored as
            // the view's tag so later calls with that view skip the lookups.
            view = View.inflate(context, R.layout.item_rmfl_home, null);
            holder.initView(view);
            view.setTag(holder);
        } else   // 复用的view从tag中取出ViewHolder
            holder = (ViewHolder) view.getTag();
        final HomeListBean.ListBeanX.HotCategorylistBean bean = channel_info.get(i);
        // Only the category name is bound; despite its name, iv_channel is a TextView.
        holder.iv_channel.setText(bean.getGame_classify_name());
        return view;
    }

    class ViewHolder {
        protected TextView iv_channel;


        void initView(View view) {
            iv_channel = view.findViewById(R.id.iv_channel);
        }
    }
}
