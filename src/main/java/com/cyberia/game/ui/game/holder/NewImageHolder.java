/*
 * Shows one image from mData with rounded corners, falling back to the game icon, and opens
 * PhotosShowActivity on tap with the list and index given through setImgList. Unlike ImageHolder,
 * it keeps the layout's own dimensions.
 */
package com.cyberia.game.ui.game.holder;

import android.view.View;
import android.widget.ImageView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;

import java.util.ArrayList;

public class NewImageHolder extends ReyBaseHolder<String> implements View.OnClickListener {

    private  ImageView imageView;

    private  ArrayList<String> urls;

    private int position;

    public NewImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        ImageLoaderUtils.displayCorners(mActivity, imageView, mData, R.mipmap.game_icon);
    }

    @Override
    public void initView() {

        imageView = convertView.findViewById(R.id.five_img_one);
        imageView.setOnClickListener(this);

    }


    /**
     * Must be called before the user taps; until then urls is null and position is 0.
     */
    public void setImgList(ArrayList<String> imgs, int position) {
        this.urls = imgs;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        PhotosShowActivity.startAction(mActivity, urls, position, "");
    }
}
