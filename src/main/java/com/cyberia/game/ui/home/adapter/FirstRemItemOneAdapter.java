package com.cyberia.game.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyberia.game.ui.home.bean.HomeListItemBean;
import com.cyberia.game.ui.home.holder.FirstRemHolderOneItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one home recommendation block (icon, name, genre per game). Each cell is a
 * FirstRemHolderOneItem, which opens the game and reports the block title on click.
 */
public class FirstRemItemOneAdapter extends BaseAdapter {
    private List<HomeListItemBean> details;
    private Activity activity;
    private String title;

    public FirstRemItemOneAdapter(Activity activity, List<HomeListItemBean> details, String title) {
        this.activity = activity;
        this.details = details == null ? new ArrayList<HomeListItemBean>() : details;
        this.title = title;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstRemHolderOneItem holder;
        if (convertView == null) {
            holder = new FirstRemHolderOneItem();
        } else {
            // BaseHolder keeps itself as the tag of its view.
            holder = (FirstRemHolderOneItem) convertView.getTag();
        }
        holder.setTitle(title);
        holder.setData(details.get(position), activity);
        return holder.convertView;
    }
}
