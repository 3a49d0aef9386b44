package com.cyberia.common.commonutils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载 (Glide 4). Each variant names the look: plain, rounded corners of several radii,
 * circle, stretched (FITXY) or without cache. placeholder is the drawable shown while loading and
 * on failure (0 for none).
 */
public class ImageLoaderUtils {

    private static int dp(float value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Glide can't load into a destroyed activity; such loads are dropped.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    private static void load(Context context, ImageView imageView, String url, RequestOptions options) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private static RequestOptions holder(RequestOptions options, int placeholder) {
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        return options;
    }

    private static RequestOptions corners(int radiusDp) {
        return new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(dp(radiusDp))));
    }

    /**
     * 普通加载, centre-cropped.
     */
    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, holder(new RequestOptions().centerCrop(), placeholder));
    }

    /**
     * 原比例加载: the whole image, fitted inside the view.
     */
    public static void display2(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, holder(new RequestOptions().fitCenter(), placeholder));
    }

    /**
     * 圆角 (8dp), centre-cropped — game icons.
     */
    public static void displayCorners(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, holder(corners(8), placeholder));
    }

    /**
     * 圆角 (8dp) without placeholder.
     */
    public static void displayCorners(Context context, ImageView imageView, String url) {
        load(context, imageView, url, corners(8));
    }

    /**
     * 圆角 (6dp) without placeholder.
     */
    public static void displayCornersno(Context context, ImageView imageView, String url) {
        load(context, imageView, url, corners(6));
    }

    /**
     * 圆角 (10dp) without placeholder — covers and notices.
     */
    public static void displayCornersnos(Context context, ImageView imageView, String url) {
        load(context, imageView, url, corners(10));
    }

    /**
     * 小圆角 (4dp).
     */
    public static void displayCornera(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, holder(corners(4), placeholder));
    }

    /**
     * 圆角 (10dp) — banners and adverts.
     */
    public static void displayCor(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, holder(corners(10), placeholder));
    }

    /**
     * 大圆角 (12dp).
     */
    public static void displayCornersx(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, holder(corners(12), placeholder));
    }

    /**
     * 圆形 — avatars.
     */
    public static void displayRound(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, holder(new RequestOptions().transform(new CircleCrop()), placeholder));
    }

    /**
     * 拉伸铺满: the image is stretched to the view's size.
     */
    public static void displayFITXY(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        load(context, imageView, url, holder(new RequestOptions().dontTransform(), placeholder));
    }

    /**
     * 拉伸铺满, the image decoded at the given height (px) and its own width.
     */
    public static void displayFITXY(Context context, ImageView imageView, String url, int placeholder, int height) {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        load(context, imageView, url, holder(new RequestOptions().dontTransform().override(Target.SIZE_ORIGINAL, height), placeholder));
    }

    /**
     * 不拉伸: the image keeps its proportions and fills the view's width.
     */
    public static void displayNoYFITXY(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView != null) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        load(context, imageView, url, holder(new RequestOptions().dontTransform(), placeholder));
    }

    /**
     * 不缓存: loaded from the network each time, centre-cropped.
     */
    public static void displayNoCache(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, holder(new RequestOptions().centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE), placeholder));
    }
}
