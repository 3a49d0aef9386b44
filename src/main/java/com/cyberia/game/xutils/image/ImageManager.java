/*
 * Lazily created singleton that hands an ImageView and a URL to Glide, which loads the image in
 * the view's Context and sets it on the view.
 */
package com.cyberia.game.xutils.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载，交给 Glide 完成。
 */
public final class ImageManager {

    private static volatile ImageManager instance;

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    instance = new ImageManager();
                }
            }
        }
        return instance;
    }

    public void bind(ImageView view, String url) {
        // A null view is skipped because Glide.with needs its context.
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }
}
