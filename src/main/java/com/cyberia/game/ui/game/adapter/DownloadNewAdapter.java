/*
 * Backs a download list from the DownloadManager singleton rather than from the base adapter's own
 * data. The row count comes from getDownloadListCount, and each row is built from the
 * mSavedDownloadInfo map flattened into a list. Each getView inflates a fresh item_down row and
 * binds the entry at position i through DownloadItemHolder. It then applies the owning activity's
 * bianji and xuanoron flags, so changing those flags shows on the next redraw. removeItem and
 * clearData redraw after changing the base data.
 */
package com.cyberia.game.ui.game.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.ui.game.DownManagerActivity;
import com.cyberia.game.ui.game.holder.DownloadItemHolder;
import com.cyberia.game.util.xdownload.DownloadInfo;
import com.cyberia.game.util.xdownload.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadNewAdapter extends BaseAdapter {

    DownManagerActivity context;

    public DownloadNewAdapter(DownManagerActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public void clearData() {
        super.clearData();
        notifyDataSetChanged();
    }

    /**
     * Copies the map's values into a list in keySet iteration order; getView indexes this list by
     * row position, so row order follows the map's iteration order.
     */
    private List<DownloadInfo> getLists(HashMap<String, DownloadInfo> mSavedDownloadInfo) {
        List<DownloadInfo> list = new ArrayList<>();
        for (String key : mSavedDownloadInfo.keySet()) {
            list.add(mSavedDownloadInfo.get(key));
        }
        return list;
    }



    @Override
    public int getCount() {
        return DownloadManager.getInstance().getDownloadListCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View root = View.inflate(context, R.layout.item_down, null);
        DownloadItemHolder holder = new DownloadItemHolder(root);
        List<DownloadInfo> lists = getLists(DownloadManager.getInstance().mSavedDownloadInfo);
        holder.setData(lists.get(i), context);
        holder.setVisib(!context.bianji);
        holder.setisChecked(context.xuanoron);
        return holder.convertView;
    }
}
