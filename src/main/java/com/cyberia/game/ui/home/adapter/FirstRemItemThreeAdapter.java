package com.cyberia.game.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyberia.game.ui.home.bean.HomeListItemBean;
import com.cyberia.game.ui.home.holder.FirstRemHolderThreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List of one home recommendation block (game rows with tags and an optional banner). Each row is
 * a FirstRemHolderThreeItem; the divider line is shown under every row but the last.
 */
public class FirstRemItemThreeAdapter extends BaseAdapter {
    private List<HomeListItemBean> details;
    private Activity activity;
    private String title;

    public FirstRemItemThreeAdapter(Activity activity, List<HomeListItemBean> details, String title) {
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
        FirstRemHolderThreeItem holder;
        if (convertView == null) {
            holder = new FirstRemHolderThreeItem();
        } else {
            holder = (FirstRemHolderThreeItem) convertView.getTag();
        }
        holder.setTitle(title);
        // Set before setData, since refreshView reads it.
        holder.setVisible(position < details.size() - 1);
        holder.setData(details.get(position), activity);
        return holder.convertView;
    }
}
