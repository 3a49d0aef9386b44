/*
 * Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer.render.IRenderView), which no registry
 * serves: the view the video is drawn on.
 */
package com.dueeeke.videoplayer.render;

import android.graphics.Bitmap;
import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public interface IRenderView {

    void attachToPlayer(AbstractPlayer player);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoRotation(int degree);

    /** One of VideoView.SCREEN_SCALE_*. */
    void setScaleType(int scaleType);

    View getView();

    Bitmap doScreenShot();

    void release();
}
