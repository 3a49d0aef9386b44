package com.cyberia.game.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyberia.game.ui.home.bean.HomeListItemBean;
import com.cyberia.game.ui.home.holder.SpecialItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Game rows of a topic page. Each row is a SpecialItemHolder; row clicks are handled by the list's
 * OnItemClickListener in the host, which reads the same list by position.
 */
public class SpecialGamesAdapter extends BaseAdapter {
    private List<HomeListItemBean> details;
    private Activity activity;

    public SpecialGamesAdapter(List<HomeListItemBean> details, Activity activity) {
        this.details = details == null ? new ArrayList<HomeListItemBean>() : details;
        this.activity = activity;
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
        SpecialItemHolder holder;
        if (convertView == null) {
            holder = new SpecialItemHolder();
        } else {
            holder = (SpecialItemHolder) convertView.getTag();
        }
        holder.setData(details.get(position), activity);
        return holder.convertView;
    }
}
