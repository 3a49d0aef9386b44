/*
 * Backs a grid of video covers from modelList. addData appends pages, clearData and removeItem
 * shrink the list, and getView fills each recycled cell from the entry at its position. Each cell
 * loads the cover image and shows the play mark only when the entry has a video URL.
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
import com.cyberia.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of game videos: each cell is the video cover with a play mark. Cell clicks are handled by
 * the grid's item listener in the host.
 */
public class VideoGridViewAdapter extends BaseAdapter {

    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public VideoGridViewAdapter(Activity context) {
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

    /**
     * Appends a page of videos (null adds nothing).
     */
    public void addData(List<GameInfo.GameListBean> monomerModels) {
        // With a null page nothing is added, but the grid is still told to redraw.
        if (monomerModels != null) {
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
    public long getItemId(int i) {
        // Ids are positions, so they are not stable across removals.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_cover, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        GameInfo.GameListBean itemModel = modelList.get(i);
        ImageLoaderUtils.displayFITXY(mContext, holder.image_cover, itemModel.getVideo_img_url(), R.mipmap.game_photo);
        // Reapplied on every bind, right after the load call, so each recycled cell gets
        // CENTER_CROP again.
        holder.image_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // TextUtils.isEmpty treats both null and "" as having no video. Such cells set the play
        // mark to GONE instead of keeping the state of a recycled cell.
        holder.iv_bofang.setVisibility(TextUtils.isEmpty(itemModel.getVideo_url()) ? View.GONE : View.VISIBLE);
        return view;
    }

    class Holder {
        private ImageView image_cover;
        private ImageView iv_bofang;

        void initView(View view) {
            image_cover = view.findViewById(R.id.image_cover);
            iv_bofang = view.findViewById(R.id.iv_bofang);
        }
    }
}
