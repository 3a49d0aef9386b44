/*
 * Feeds one cell per game of a special to a list-type view. getView reuses a recycled cell's
 * holder through the view's tag. It passes the special's title to the holder before setData, so
 * the cell has it when it is filled.
 */
package com.cyberia.game.ui.classfiy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.ui.classfiy.holder.SpeicalGameHolderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the games of one classify special (three per row). Each cell is a
 * SpeicalGameHolderItem, which opens the game and reports the special's title on click.
 */
public class ClassifySpeicalGameAdapter extends BaseAdapter {
    private List<GameInfoBean> list;
    private Activity activity;
    private String title;

    public ClassifySpeicalGameAdapter(Activity activity, List<GameInfoBean> list, String title) {
        this.activity = activity;
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        this.list = list == null ? new ArrayList<GameInfoBean>() : list;
        this.title = title;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpeicalGameHolderItem holder;
        if (convertView == null) {
            holder = new SpeicalGameHolderItem();
        } else {
            // A recycled view is assumed to carry its SpeicalGameHolderItem as its tag.
            holder = (SpeicalGameHolderItem) convertView.getTag();
        }
        holder.setTitle(title);
        holder.setData(list.get(position), activity);
        return holder.convertView;
    }
}
