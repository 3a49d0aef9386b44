/*
 * Shows search results as text-only rows with the game's main name, a label for its species type
 * and, for discounted games, the discount. Results are appended with addData or replaced with
 * addAllData, and each change to modelList is followed by notifyDataSetChanged. Rows have no click
 * handling here.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchGameAdapter extends BaseAdapter {


    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public SearchGameAdapter(Activity context) {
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
        // ArrayList.remove(int) moves later items down by one and throws for a position out of
        // range.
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
        // clearData notifies once; the notification after the add shows the new results.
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
        // A fresh row inflates the layout and stores its holder in the tag, so recycled rows skip
        // findViewById.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_search_game, null);
            holder.initView(view);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();

        final GameInfo.GameListBean itemModel = modelList.get(i);

        holder.game_name.setText(itemModel.getGame_name_main());

        // Only types 1, 2 and 3 are handled; for any other value, game_type and game_dis keep the
        // text of the row this view last showed.
        switch (itemModel.getGame_species_type()) {
            case 1:
                holder.game_type.setText(mContext.getString(R.string.yybsy));
                holder.game_dis.setText("");
                break;
            case 2:
                holder.game_type.setText(mContext.getString(R.string.yyzksy));
                // The discount is multiplied by ten before the suffix is appended, so the text is
                // on a ten-point scale; types 1 and 3 clear this field so a recycled discounted
                // row does not keep the value.
                holder.game_dis.setText(itemModel.getDiscount() * 10 + mContext.getString(R.string.yyzhe));
                break;
            case 3:
                holder.game_type.setText(mContext.getString(R.string.yyh5sy));
                holder.game_dis.setText("");
                break;
        }
        return view;
    }

    class Holder {
        private TextView game_type;
        private TextView game_name;
        private TextView game_dis;

        void initView(View v) {
            game_name = v.findViewById(R.id.game_name);
            game_type = v.findViewById(R.id.game_type);
            game_dis = v.findViewById(R.id.game_dis);
        }
    }
}
