/*
 * Feeds a grid of chosen picture paths with an optional trailing add tile. getCount and getView
 * agree on the layout: with isShowAdd set, the cell at index selectPaths.size() is the add tile.
 * Once the list reaches maxPics, the count stops at maxPics and no add tile appears.
 * setSelectPaths, setShowAdd and setDeleteView redraw at once, while setMaxPics takes effect only
 * on the next refresh.
 */
package com.cyberia.game.ui.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;

import java.util.ArrayList;

public class FeedBackPictureAdapter extends BaseAdapter {


    private Context mContext;
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private ArrayList<String> selectPaths = new ArrayList<String>();
    private boolean isShowAdd = true;
    private boolean isDelete = false;
    /**
     * Stays 0 until setMaxPics is called; with isShowAdd and an empty list, getCount then returns
     * 0 because the size equals maxPics.
     */
    int maxPics;
    CommonCallBack commonCallBack;

    public FeedBackPictureAdapter(Context mContext, boolean isShowAdd) {
        this.mContext = mContext;
        this.isShowAdd = isShowAdd;
        inflater = LayoutInflater.from(mContext);
    }

    public void setComm(CommonCallBack commonCallBack) {
        this.commonCallBack = commonCallBack;
    }

    public void setDeleteView(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    public void setSelectPaths(ArrayList<String> selectPaths) {
        this.selectPaths = selectPaths;
        notifyDataSetChanged();
    }

    public void setMaxPics(int maxPics) {
        this.maxPics = maxPics;

    }

    /**
     * Example with maxPics 3: two paths give 3 cells, two pictures plus the add tile, and three
     * paths give 3 cells with no add tile. Without isShowAdd the count is just the number of
     * paths.
     */
    @Override
    public int getCount() {
        if (isShowAdd) {
            if (selectPaths.size() == maxPics) {
                return maxPics;
            } else {
                return selectPaths.size() + 1;
            }
        } else {
            return selectPaths.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setShowAdd(boolean isShowAdd) {
        this.isShowAdd = isShowAdd;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
        ViewHolder holder = new ViewHolder();

        holder.image = convertView.findViewById(R.id.item_grida_image);
        holder.delete_image = convertView.findViewById(R.id.delete_image);


        // Only the cell one past the last picture becomes the add tile, and only while isShowAdd
        // is set; that tile never shows the delete badge.
        if (position == selectPaths.size() && isShowAdd) {
            holder.delete_image.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.photo_add_icon);

            if (position == maxPics) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            // Picture cells show the delete badge only in delete mode and load their path through
            // ImageLoaderUtils, passing game_icon_default as the fallback image.
            holder.delete_image.setVisibility(isDelete ? View.VISIBLE : View.GONE);
            ImageLoaderUtils.display(mContext, holder.image, selectPaths.get(position), R.drawable.game_icon_default);
        }


        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView delete_image;
    }

}
