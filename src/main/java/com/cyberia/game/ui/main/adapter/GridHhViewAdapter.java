/*
 * Fills a grid of game cards from category entries: an icon, a main name, an optional sub-name, a
 * type line, an optional tag taken from the description, and a tap that opens the game detail
 * screen. Entries are only appended through addData. Each bind sets every view's text or
 * visibility and replaces the click listener, so a recycled card shows and opens only the entry it
 * is bound to.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;

import java.util.ArrayList;
import java.util.List;

public class GridHhViewAdapter extends BaseAdapter {
    private Context context;
    private List<HomeListBean.ListBeanX.DiycategorylistBean> channel_info;



    public GridHhViewAdapter(Activity context) {
        super(context);
        this.context = context;
        channel_info = new ArrayList<>();
    }

    public void addData(List<HomeListBean.ListBeanX.DiycategorylistBean> channel_infos){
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
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_rmhh, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final HomeListBean.ListBeanX.DiycategorylistBean itemModel = channel_info.get(position);
        ImageLoaderUtils.displayCorners(context, holder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);
        holder.tv_gamename.setText(itemModel.getGame_name_main());
        // The sub-name is trimmed before use and before the emptiness check, so a name of only
        // spaces hides it; INVISIBLE keeps its space, so the card layout does not shift.
        holder.tv_gamename_fu.setText(itemModel.getGame_name_branch().trim());
        holder.tv_gamename_fu.setVisibility(StringUtil.isEmpty(itemModel.getGame_name_branch().trim()) ? View.INVISIBLE : View.VISIBLE);
        String str = itemModel.getGame_classify_type().trim();
        // Spaces in the type become middle dots, so " RPG Card " trims to "RPG Card" and shows as
        // "RPG·Card".
        str = str.replaceAll(" ", "·");
        holder.tv_gametype.setText(str);
        // split takes a regex, so the plus is escaped; "Fun+Hot" gives ["Fun", "Hot"] and shows
        // "Hot", while "Fun" gives one part and hides the tag.
        String[] games_desc = itemModel.getGame_desc().split("\\+");
        if (games_desc.length > 1) {
            holder.tv_bq.setText(games_desc[1]);
            holder.tv_bq.setVisibility(View.VISIBLE);
        } else {
            holder.tv_bq.setVisibility(View.GONE);
        }

        // The listener captures itemModel for this position and is set on every bind, replacing
        // the one left from the view's previous position.
        holder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                GameDetailActivityNew.startAction(context,itemModel.getGame_id(),itemModel.getGame_name());
            }
        });

        return view;

    }

    class ViewHolder {

        protected ImageView game_icon;
        private TextView tv_gamename;
        private TextView tv_gamename_fu;
        private LinearLayout news_look;
        private TextView tv_bq;
        private TextView tv_gametype;

        void initView(View convertView) {
            game_icon = convertView.findViewById(R.id.game_icon);
            tv_gamename = convertView.findViewById(R.id.tv_gamename);
            tv_gamename_fu = convertView.findViewById(R.id.tv_gamename_fu);
            news_look = convertView.findViewById(R.id.news_look);
            tv_bq = convertView.findViewById(R.id.tv_bq);
            tv_gametype = convertView.findViewById(R.id.tv_gametype);
        }
    }
}
