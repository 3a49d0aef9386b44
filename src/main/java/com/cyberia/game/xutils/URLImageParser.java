/*
 * Html.fromHtml calls getDrawable for each img tag and gets an empty placeholder back at once.
 * Glide loads the image in the background; when it arrives, it is placed into that placeholder as
 * level 1 and scaled down to fit the text view's content width. The text is then set again so the
 * view lays out with the image's real size.
 */
package com.cyberia.game.xutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 中 img 标签的图片加载：先占位，Glide 取到图片后按 TextView 宽度缩放并刷新文字。
 */
public class URLImageParser implements Html.ImageGetter {
    private final TextView mTextView;
    private final Context mContext;

    public URLImageParser(TextView textView, Context context) {
        this.mTextView = textView;
        this.mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // Zero bounds keep the image invisible and taking no space until it loads. With a null or
        // empty source it stays that way.
        drawable.setBounds(0, 0, 0, 0);
        if (source == null || source.length() == 0) {
            return drawable;
        }
        Glide.with(mContext).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // Before the view is laid out this width is 0 or less, and the image then keeps
                // its own size.
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Keeps the aspect ratio: an 800x400 image in a 400-pixel content width
                    // becomes 400x200.
                    height = (int) ((float) height * maxWidth / width);
                    width = maxWidth;
                }
                // Both the holder and the image get the scaled bounds; switching to level 1 makes
                // the holder draw the loaded image.
                drawable.addLevel(1, 1, resource);
                drawable.setBounds(0, 0, width, height);
                resource.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // 重新设置文字，让 TextView 按图片尺寸重新排版
                mTextView.setText(mTextView.getText());
                mTextView.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}
