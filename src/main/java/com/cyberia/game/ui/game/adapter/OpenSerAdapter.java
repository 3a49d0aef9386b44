/*
 * Backs a plain list with kaifu_info entries, one OpenSerItemHolder per row. getView builds a new
 * holder on every call, passes the entry and activity to setData, and returns the holder's
 * convertView as the row.
 */
package com.cyberia.game.ui.game.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.holder.OpenSerItemHolder;

import java.util.List;

public class OpenSerAdapter extends BaseAdapter {
    List<GameDetailInfo.GameInfoBean.KaifuInfoBean> kaifu_info;
    Activity activity;

    public OpenSerAdapter(List<GameDetailInfo.GameInfoBean.KaifuInfoBean> kaifu_info,
                          Activity activity) {
        this.kaifu_info = kaifu_info;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return kaifu_info.size();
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
        // The holder supplies its own convertView, so the row layout is decided inside
        // OpenSerItemHolder rather than here.
        OpenSerItemHolder openSerItemHolder = new OpenSerItemHolder();
        openSerItemHolder.setData(kaifu_info.get(position),activity);
        return openSerItemHolder.convertView;
    }
}
