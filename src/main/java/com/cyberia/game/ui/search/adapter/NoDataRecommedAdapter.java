/*
 * Feeds a BaseAdapter list with at most five recommended games for the empty-search case. Each row
 * is a fresh SearchNodataRecommend holder built from the list and activity passed to the
 * constructor.
 */
package com.cyberia.game.ui.search.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.search.holder.SearchNodataRecommend;

import java.util.List;

public class NoDataRecommedAdapter extends BaseAdapter {
    List<GameInfo.GameListBean> game_list;
    Activity activity;

    public NoDataRecommedAdapter(List<GameInfo.GameListBean> game_list, Activity activity) {
        this.game_list = game_list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Caps the count at five, so a list of eight shows its first five and a list of three
        // shows all three.
        if (game_list.size() > 5) {
            return 5;
        } else {
            return game_list.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new holder is made on every call. setData runs before
        // refreshView because refreshView renders from the holder's data.
        BaseHolder mHolder = new SearchNodataRecommend();
        mHolder.setData(game_list.get(position), activity);
        mHolder.refreshView();
        return mHolder.convertView;
    }
}
