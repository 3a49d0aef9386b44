/*
 * Lists selectable games by name in a ListView, with rows backed by modelList. addData appends,
 * addAllData clears then appends, and removeItem and clearData also call the BaseAdapter versions;
 * every change notifies the list. getView reuses row views through a Holder kept in the view tag.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.SelectGameInfov2;

import java.util.ArrayList;
import java.util.List;

public class SelectGameAdapter extends BaseAdapter {

    //创建一个数据源对象
    private List<SelectGameInfov2.ListBean> modelList = new ArrayList<>();

    public SelectGameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Position must index an existing row, or List.remove throws.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<SelectGameInfov2.ListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<SelectGameInfov2.ListBean> monomerModels) {
        // clearData also clears the base adapter's state and notifies once; the later notify makes
        // the new rows show.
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
    public long getItemId(int itemId) {
        return itemId;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectGameAdapter.Holder holder;
        // A null convertView means a new row is inflated and its Holder stored as the tag;
        // otherwise the stored Holder is reused.
        if (null == convertView) {
            holder = new SelectGameAdapter.Holder();
            convertView = layoutInflater.inflate(R.layout.item_select_game, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectGameAdapter.Holder) convertView.getTag();
        }

        // An empty or null name shows the fallback text instead, so a recycled row never keeps a
        // previous row's name.
        holder.game_name.setText(TextUtils.isEmpty(modelList.get(position).getGame_name()) ? "获取名称失败" : modelList.get(position).getGame_name());

        return convertView;
    }

    /**
     * 缓存条目布局中的控件
     */
    class Holder {
        private TextView game_name;//游戏名称

        void initView(View convertView) {
            game_name = convertView.findViewById(R.id.game_name);
        }
    }

}
