/*
 * Shows recently played games as item_recommend_game rows, each with the game name and a
 * rounded-corner thumbnail. addAllData replaces the contents, addData appends, and removeItem and
 * clearData update the base adapter first and then the local list that getCount, getItem and
 * getView read.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeRecentlyGameAdapter extends BaseAdapter {


    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public HomeRecentlyGameAdapter(Activity context) {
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

    public void addData(List<GameInfo.GameListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * clearData already refreshes the view once; the second refresh shows the new games.
     */
    public void addAllData(List<GameInfo.GameListBean> monomerModels) {
        // Calling clearData runs the base adapter's clearing as well, so both sides start empty
        // before the new games are added.
        clearData();
        modelList.addAll(monomerModels);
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
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when games are removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // Reuses the view handed back by the list when there is one; otherwise it inflates a row
        // and keeps its holder in the tag.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_recommend_game, null);
            holder.initView(view);
            view.setTag(holder);
        } else   // 复用的view从tag中取出ViewHolder
            holder = (Holder) view.getTag();

        GameInfo.GameListBean bean = modelList.get(position);
        holder.game_name.setText(bean.getGame_name());
        // The thumbnail URL comes from the game's image object, with the game_icon mipmap as
        // placeholder.
        ImageLoaderUtils.displayCorners(
                mContext, holder.game_icon, bean.getGame_image().getThumb(), R.mipmap.game_icon);

        return view;
    }


    /**
     * Holds the two child views of a row so each bind does not search the layout.
     */
    class Holder {
        private TextView game_name;
        private ImageView game_icon;

        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            game_icon = view.findViewById(R.id.game_icon);
        }
    }
}
