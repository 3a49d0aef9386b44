/*
 * Drives a grid of picked image paths with an optional trailing add tile. getCount adds one cell
 * for the tile while the selection is below maxPics, and getView draws the tile at the first index
 * past the paths. setDeleteView toggles the per-image delete icons and setShowAdd toggles the
 * tile, each refreshing the grid.
 */
package com.cyberia.game.ui.main.adapter;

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

public class PictureAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Read by getCount and getView; it stays 0 until setMaxPics is called, and setMaxPics itself
     * does not refresh the grid.
     */
    int maxPics;
    CommonCallBack commonCallBack;
    private int selectedPosition = -1;
    /*选择的图片的存储*/
    private ArrayList<String> selectPaths = new ArrayList<String>();
    private boolean isShowAdd = true;//是否显示添加按钮
    private boolean isDelete = false;//是否开启批量删除功能

    public PictureAdapter(Context c, boolean isShowAdd) {
        mContext = c;
        this.isShowAdd = isShowAdd;
        inflater = LayoutInflater.from(c);
    }

    public void setComm(CommonCallBack commonCallBack) {
        this.commonCallBack = commonCallBack;
    }


    public void setDeleteView(boolean isDeletes) {
        isDelete = isDeletes;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear on the next refresh.
     */
    public void setSelectPaths(ArrayList<String> selectPaths) {
        this.selectPaths = selectPaths;
        notifyDataSetChanged();
    }

    public void setMaxPics(int maxPics) {
        this.maxPics = maxPics;
    }

    @Override
    public int getCount() {
        if (isShowAdd) {
            // E.g. with maxPics 9, three paths give 4 cells, the fourth being the add tile; nine
            // paths give exactly 9 cells and the tile disappears.
            if (selectPaths.size() == maxPics) {
                return maxPics;
            } else {
                return selectPaths.size() + 1;
            }
        } else {
            return selectPaths.size();
        }
    }

    public void setShowAdd(boolean statues) {
        isShowAdd = statues;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position and 0 for every id; cells are addressed only by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call, so both images' visibility is set from scratch
        // every time.
        View view = inflater.inflate(R.layout.item_published_grida, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.image = view.findViewById(R.id.item_grida_image);
        holder.delete_image = view.findViewById(R.id.delete_image);

        // Only the cell right after the last path becomes the add tile, and it never shows a
        // delete icon.
        if (i == selectPaths.size() && isShowAdd) {
            holder.delete_image.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.photo_add_icon);
            if (i == maxPics) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.delete_image.setVisibility(isDelete ? View.VISIBLE : View.GONE);
            ImageLoaderUtils.display(mContext, holder.image,
                    selectPaths.get(i), R.drawable.game_icon_default);
        }
        return view;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView delete_image;
    }

}
