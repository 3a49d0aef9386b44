/*
 * Supplies the itemize entries to an AdapterView; each row view comes from a
 * FirstRemHolderFiveItem built from one HomeItemizeBean.
 */
package com.cyberia.game.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyberia.game.ui.home.bean.HomeItemizeBean;
import com.cyberia.game.ui.home.holder.FirstRemHolderFiveItem;

import java.util.List;

public class FirstRemItemFiveAdapter extends BaseAdapter {

    private List<HomeItemizeBean> channel_info;
    private Activity context;

    public FirstRemItemFiveAdapter(List<HomeItemizeBean> channel_infos, Activity context) {
        channel_info = channel_infos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return channel_info.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers must index
     * channel_info themselves.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new holder is built on every call and the passed-in view is never reused, so each
        // getView inflates a fresh row.
        FirstRemHolderFiveItem holder = new FirstRemHolderFiveItem();

        holder.setData(channel_info.get(i), context);
        // setData must run first, because the returned convertView is the holder's view after it
        // has been filled with entry i.
        return holder.convertView;

    }

}
