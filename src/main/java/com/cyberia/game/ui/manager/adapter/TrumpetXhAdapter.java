/*
 * Lists games whose alternate accounts can be recycled, one row per
 * RecyclableAltGamesInfo.ListBean. Rows are appended with addData or replaced with addAllData, and
 * getView binds name, rounded icon, recyclable count, recharged amount and coin value into a
 * recycled item_trumpet_xh row. Tapping a row's top area opens SelectRecycleActivity for that
 * row's item.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.ui.main.activity.SelectRecycleActivity;

import java.util.ArrayList;
import java.util.List;

public class TrumpetXhAdapter extends BaseAdapter {

    /**
     * Backing list; adapter positions index it directly.
     */
    private List<RecyclableAltGamesInfo.ListBean> modelList;

    public TrumpetXhAdapter(Activity context) {
        super(context);
        modelList = new ArrayList<>();

    }


    /**
     * pos must be a valid index or ArrayList throws.
     */
    @Override
    public void removeItem(int pos) {
        super.removeItem(pos);
        modelList.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<RecyclableAltGamesInfo.ListBean> monomerModels) {

        modelList.addAll(monomerModels);
        notifyDataSetChanged();

    }

    /**
     * Clears first, so the list ends up holding just the new rows.
     */
    public void addAllData(List<RecyclableAltGamesInfo.ListBean> monomerModels) {
        clearData();

        modelList.addAll(monomerModels);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row's holder so inflation and lookups run once per row view.
        Holder vh;
        if (convertView == null) {
            vh = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_trumpet_xh, null);
            vh.initView(convertView);
            convertView.setTag(vh);
        } else {
            vh = (Holder) convertView.getTag();
        }

        final RecyclableAltGamesInfo.ListBean itemModel = modelList.get(position);
                vh.game_name.setText(itemModel.getName());
                // The item's img must be non-null, since its thumb is read directly.
                ImageLoaderUtils.displayCorners(mContext,vh.game_icon,itemModel.getImg().getThumb(), R.mipmap.game_icon);
        vh.game_intro.setText(itemModel.getRecyclable());
        vh.intro_text.setText(itemModel.getRechargedAmount());
        // The recyclable coin value is followed by the 平台币 suffix, so 50 reads 50平台币.
        vh.tv_hskd.setText(itemModel.getRecyclableCoin()+"平台币");
        // A new listener is set on each bind, so a recycled row opens the item now at its
        // position, which the final itemModel captures.
        vh.game_top_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectRecycleActivity.startAction(mContext,itemModel);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views, found once in initView and stored as the row's tag.
     */
    class Holder {
        private TextView game_name, game_intro, intro_text,tv_hskd ;

        private ImageView game_icon;
        private LinearLayout game_top_parent;

        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            game_intro = view.findViewById(R.id.game_intro);
            intro_text = view.findViewById(R.id.intro_text);
            tv_hskd = view.findViewById(R.id.tv_hskd);

            game_top_parent=view.findViewById(R.id.game_top_parent);
            game_icon = view.findViewById(R.id.game_icon) ;

        }
    }

}
