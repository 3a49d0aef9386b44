/*
 * Lists downloaded games in a ListView on top of the shared BaseAdapter. Each row shows the main
 * and branch names, a rounded-corner thumbnail and a formatted download time, and a tap opens the
 * game detail screen. modelList holds the rows; removeItem and clearData call the base-class
 * versions before changing it. addAllData replaces the contents by clearing first, while addData
 * appends.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.game.bean.DownloadGameListInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadsGameAdapter extends BaseAdapter {

    /**
     * Source for getCount, getItem and getView; every method that changes it ends with
     * notifyDataSetChanged.
     */
    private List<DownloadGameListInfo.GameListDTO> modelList = new ArrayList<>();

    public DownloadsGameAdapter(Activity context) {
        super(context);
    }


    @Override
    public void removeItem(int position) {
        // The base-class removal runs first, then the row at the same position leaves modelList;
        // an out-of-range position makes List.remove throw.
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

    public void addData(List<DownloadGameListInfo.GameListDTO> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<DownloadGameListInfo.GameListDTO> monomerModels) {
        // clearData refreshes on its own, so a replace notifies twice, and the list is briefly
        // empty between the two calls.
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
        // The position itself serves as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final Holder holder;
        if (view == null) {
            holder = new Holder();
            // Inflated with a null parent, so the layout_* attributes on the layout's root are not
            // applied.
            view = layoutInflater.inflate(R.layout.item_download_game, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final DownloadGameListInfo.GameListDTO itemModel = modelList.get(i);
        holder.game_name.setText(itemModel.getGame_name_main());
        holder.money_text.setText(itemModel.getGame_name_branch());
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGame_image().getThumb(),R.mipmap.game_icon);
        // downloadedTime is in seconds and is multiplied by 1000 for milliseconds, e.g.
        // "1700000000" becomes 1700000000000. Long.decode also accepts "0x" and "#" prefixes. A
        // null or unparsable value is swallowed, and the time text is cleared.
        try {
            holder.time_content.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, Long.decode(itemModel.getDownloadedTime()) * 1000)+"下载过");
        } catch (Exception e) {
            holder.time_content.setText("");
        }

        // A new listener on each getView; itemModel is final, so a recycled row opens the game it
        // now shows.
        holder.ll_item.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GameDetailActivityNew.startAction(mContext,itemModel.getGame_id(),itemModel.getGame_name());
            }
        });


        return view;
    }

    /**
     * Stored in the row view's tag on first inflation and fetched back from it for recycled rows.
     */
    class Holder {
        private TextView game_name;
        private TextView time_content;
        private TextView money_text;
        private ImageView game_icon;
        private LinearLayout ll_item;

        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            time_content = view.findViewById(R.id.time_content);
            money_text = view.findViewById(R.id.money_text);
            game_icon = view.findViewById(R.id.game_icon);
            ll_item = view.findViewById(R.id.ll_item);
        }

    }

}
