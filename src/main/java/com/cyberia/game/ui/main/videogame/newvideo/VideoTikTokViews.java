package com.cyberia.game.ui.main.videogame.newvideo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The same page overlay as VideoTikTokView, for the video rows of the home topic lists.
 */
public class VideoTikTokViews extends VideoTikTokView {

    public VideoTikTokViews(@NonNull Context context) {
        super(context);
    }

    public VideoTikTokViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTikTokViews(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
