/*
 * Shows a list of image URLs, one cover image per row, with a play icon on the first row when a
 * non-empty video URL was given. The constructor's list is kept as is, so removeItem, clearData
 * and the add methods also change the caller's list.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;

import java.util.List;

public class PicAdapter extends BaseAdapter {
    private List<String> modelList;
    /**
     * Only checked for emptiness; its content is not shown by this adapter.
     */
    private String Vidourl;

    public PicAdapter(Activity context, List<String> models, String Vidourl) {
        super(context);
        modelList = models;
        this.Vidourl = Vidourl;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int location) {
        super.removeItem(location);
        modelList.remove(location);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<String> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<String> monomerModels) {
        // Clears first, so only monomerModels remain afterwards.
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
        View rowView;
        // No recycling: a fresh row is inflated on every call and convertView is ignored, so each
        // row's views start from the layout's state.
        holder = new Holder();
        rowView = layoutInflater.inflate(R.layout.item_cover, null);
        holder.initView(rowView);
        String itemModel = modelList.get(i);
        ImageLoaderUtils.displayFITXY(mContext, holder.imageView, itemModel, R.mipmap.game_photo);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only position 0 can show the play icon, and only when Vidourl is neither null nor empty;
        // e.g. with three images and a video URL, rows 1 and 2 still hide it.
        if (i == 0) {
            if (TextUtils.isEmpty(Vidourl)) {
                holder.iv_bofang.setVisibility(View.GONE);
            } else {
                holder.iv_bofang.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv_bofang.setVisibility(View.GONE);
        }
        return rowView;
    }

    /**
     * 将所有的findViewById放在ViewHolder中
     */
    class Holder {
        private ImageView imageView, iv_bofang;

        void initView(View view) {
            imageView = view.findViewById(R.id.image_cover);
            iv_bofang = view.findViewById(R.id.iv_bofang);
        }
    }
}
