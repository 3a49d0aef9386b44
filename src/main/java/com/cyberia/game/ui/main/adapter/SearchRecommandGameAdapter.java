/*
 * Shows a ranked list of recommended games for the search screen. The first three positions get a
 * highlight color and a rank image next to the name, and the rest get a gray rank number. Each row
 * shows its rank (position plus one), the main name, at most the first two words of the
 * classification text, and a rounded icon. The list changes only through addData, addAllData,
 * removeItem and clearData, and each one calls notifyDataSetChanged.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

/**
 * 搜索推荐游戏
 */
public class SearchRecommandGameAdapter extends BaseAdapter {


    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public SearchRecommandGameAdapter(Activity context) {
        super(context);
    }

    /**
     * 对外公开删除方法
     *
     * @param position
     */
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // ArrayList.remove(int) moves later items down, so every later row's rank number drops by
        // one on the next bind.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 清空内容
     */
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


    public void addAllData(List<GameInfo.GameListBean> monomerModels) {
        // clearData notifies once; the notification after the add shows the new ranking.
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A fresh row inflates the layout and keeps its holder in the tag, so recycled rows skip
        // the view lookups.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_search_recommend_game, null);
            holder.initView(view);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();

        // The rank is the position plus one, so position 0 shows "1"; the first three positions
        // each get a different rank image.
        if (i <= 0) {
            holder.tv_num.setText(String.valueOf((i + 1)));
            holder.tv_num.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.tv_num.setTextColor(Color.parseColor("#F34902"));
            Drawable nav_left = mContext.getResources().getDrawable(R.mipmap.simo_one);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set here to
            // its minimum size; without this the image would have empty bounds.
            nav_left.setBounds(0, 0, nav_left.getMinimumWidth(), nav_left.getMinimumHeight());
            holder.game_name.setCompoundDrawables(null, null, nav_left, null);
        } else if (i == 1) {
            holder.tv_num.setText(String.valueOf((i + 1)));
            holder.tv_num.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.tv_num.setTextColor(Color.parseColor("#F34902"));
            Drawable nav_left = mContext.getResources().getDrawable(R.mipmap.simo_two);
            nav_left.setBounds(0, 0, nav_left.getMinimumWidth(), nav_left.getMinimumHeight());
            holder.game_name.setCompoundDrawables(null, null, nav_left, null);
        } else if (i == 2) {
            holder.tv_num.setText(String.valueOf((i + 1)));
            holder.tv_num.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.tv_num.setTextColor(Color.parseColor("#F34902"));
            Drawable nav_left = mContext.getResources().getDrawable(R.mipmap.simo_tre);
            nav_left.setBounds(0, 0, nav_left.getMinimumWidth(), nav_left.getMinimumHeight());
            holder.game_name.setCompoundDrawables(null, null, nav_left, null);
        } else {
            // Positions from 3 on keep the bold number in gray and remove any rank image a
            // recycled top-three row left on the name.
            holder.tv_num.setText(String.valueOf((i + 1)));
            holder.tv_num.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.tv_num.setTextColor(mContext.getResources().getColor(R.color.gray2));
            holder.game_name.setCompoundDrawables(null, null, null, null);
        }


        final GameInfo.GameListBean itemModel = modelList.get(i);

        holder.game_name.setText(itemModel.getGame_name_main());

        // trim throws NullPointerException if the classification is null; it also removes leading
        // and trailing spaces, so split does not produce empty pieces at the ends.
        String line  = itemModel.getGame_classify_type().trim();
        // Splits on single spaces, e.g. "RPG Action Strategy" gives three pieces, of which the
        // next block keeps "RPG Action".
        String[] separated = line.split(" ");
        if (separated != null) {
            if (separated.length >= 2) {
                holder.tv_gameLabel.setText(separated[0] + " " + separated[1]);
            } else if (separated.length == 1) {
                holder.tv_gameLabel.setText(separated[0]);
            } else {
                holder.tv_gameLabel.setText(itemModel.getGame_classify_type());
            }

        } else {
            holder.tv_gameLabel.setText("");
        }


        // displayCorners loads the thumbnail with rounded corners and uses the game_icon mipmap as
        // the placeholder.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);
        return view;
    }

    /**
     * Holds the row's views, looked up once per inflated layout and reused while the view is
     * recycled.
     */
    class Holder {
        private TextView game_name;
        private ImageView game_icon;
        private TextView tv_num;
        private TextView tv_gameLabel;
        private TextView tv_game_name_fu;

        void initView(View v) {
            game_name = v.findViewById(R.id.game_name);
            tv_num = v.findViewById(R.id.tv_num);
            game_icon = v.findViewById(R.id.game_icon);
            tv_gameLabel = v.findViewById(R.id.tv_gameLabel);
        }
    }
}
