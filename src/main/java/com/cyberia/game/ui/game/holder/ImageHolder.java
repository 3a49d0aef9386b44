/*
 * Shows one screenshot in a list and opens the full gallery on tap. initView sizes the image from
 * the screen width, and refreshView loads mData with rounded corners. setImgList must be called
 * before a tap, because onClick passes its list and index to PhotosShowActivity, and the list is
 * null until then.
 */
package com.cyberia.game.ui.game.holder;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;
import com.cyberia.game.util.ScreenUtils;

import java.util.ArrayList;

public class ImageHolder extends ReyBaseHolder<String> implements View.OnClickListener {

    private static final String TAG = "ImageHolder";

    private ImageView imageView;

    private ArrayList<String> urls;

    private int position;

    public ImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        Log.d(TAG, "refreshView() called" + mData);
        ImageLoaderUtils.displayCorners(mActivity, imageView, mData, R.mipmap.game_icon);
    }

    @Override
    public void initView() {

        imageView = convertView.findViewById(R.id.five_img_one);
        imageView.setOnClickListener(this);
        // The width is the screen width less 30 dp, the height keeps an 848:478 ratio, and the
        // view width is 3/5 of that height, which gives a portrait frame. For example, a 1080 px
        // screen at 3x density gives 990, then 558, then 334 px, with integer division truncating
        // each step.
        int width = (ScreenUtils.getPhoneWidth(mActivity) - ScreenUtils.dpToPxInt(mActivity, 30));
        int height = width * 478 / 848;
        int newWidth = height * 3 / 5;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = newWidth;
        imageView.setLayoutParams(layoutParams);

    }


    public void setImgList(ArrayList<String> imgs, int position) {
        this.urls = imgs;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        PhotosShowActivity.startAction(mActivity, urls, position, "");
    }
}
