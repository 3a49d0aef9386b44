/*
 * Shows up to five games as item_home_project_three rows, each with a rounded-corner icon.
 * addAllData replaces the contents, trims the input to five games and drops types 2 and 3 unless
 * DataUtil.getIsOpenDis reports them enabled; addData appends without filtering. removeItem and
 * clearData call the base adapter first and then change the local list, which getCount, getItem
 * and getView read.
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
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeProjectThreeAdapter extends BaseAdapter {

    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public HomeProjectThreeAdapter(Activity context) {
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
     * Replaces the current games; a null or empty list leaves the adapter empty but still
     * refreshes it.
     */
    public void addAllData(List<GameInfo.GameListBean> monomerModels) {
        clearData();
        if (monomerModels != null && monomerModels.size() > 0) {
            // Trimming happens before filtering, so fewer than five games can remain: six games
            // whose first two are type 2 with the setting off leave three.
            if (monomerModels.size() > 5) {
                monomerModels = monomerModels.subList(0, 5);
            }
            // Each removal shifts the later games left, so i is stepped back to examine the game
            // that moved into slot i. Removals act on the caller's list, through the sublist view
            // when it was trimmed.
            for (int i = 0; i < monomerModels.size(); i++) {
                GameInfo.GameListBean labelDtosBean = monomerModels.get(i);
                // The two branches apply the same setting check, one for type 2 and one for type
                // 3; every other type is always kept.
                if (labelDtosBean.getGame_species_type() == 2 && !DataUtil.getIsOpenDis(mContext)) {
                    monomerModels.remove(i);
                    i--;
                } else if (labelDtosBean.getGame_species_type() == 3 && !DataUtil.getIsOpenDis(mContext)) {
                    monomerModels.remove(i);
                    i--;
                }
            }
            modelList.addAll(monomerModels);
        }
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
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // A row is inflated only when there is no view to reuse, and its holder travels in the
            // view's tag.
            view = layoutInflater.inflate(R.layout.item_home_project_three, null);
            holder.initView(view);
            view.setTag(holder);
        } else   // 复用的view从tag中取出ViewHolder
            holder = (Holder) view.getTag();

        GameInfo.GameListBean bean = modelList.get(position);
        // Only the icon is bound here, loaded from the thumbnail URL with the game_icon mipmap as
        // placeholder.
        ImageLoaderUtils.displayCorners(
                mContext, holder.game_icon, bean.getGame_image().getThumb(), R.mipmap.game_icon);
        return view;
    }

    class Holder {
        private TextView game_name;
        private ImageView game_icon;

        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            game_icon = view.findViewById(R.id.game_icon);
        }
    }
}
