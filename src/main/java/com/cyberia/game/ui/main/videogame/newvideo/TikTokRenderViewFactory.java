/*
 * Wraps the player library's TextureRenderView in a delegate that forwards every call except
 * setScaleType. Whenever a real video size arrives, the delegate sets the scale type itself:
 * taller-than-wide videos get center crop, all others get the default scale. Because outside
 * setScaleType calls are ignored, only the video's shape decides the scale.
 */
package com.cyberia.game.ui.main.videogame.newvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

/**
 * Render views for the full-screen video feed: portrait videos fill the screen (cropped), other
 * videos are shown whole.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        // Each call makes a new TextureRenderView, so every player gets its own texture wrapped in
        // the delegate.
        return new TikTokRenderView(new TextureRenderView(context));
    }

    /**
     * A TextureRenderView that picks its scale type from the video's shape.
     */
    private static class TikTokRenderView implements IRenderView {

        /**
         * The real texture view; all drawing, sizing and release calls go to it.
         */
        private final IRenderView mProxyRenderView;

        TikTokRenderView(IRenderView renderView) {
            this.mProxyRenderView = renderView;
        }

        @Override
        public void attachToPlayer(AbstractPlayer player) {
            mProxyRenderView.attachToPlayer(player);
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            // A zero or negative size is ignored, so neither size nor scale changes until the
            // player reports real dimensions.
            if (videoWidth > 0 && videoHeight > 0) {
                mProxyRenderView.setVideoSize(videoWidth, videoHeight);
                // Example: 720x1280 is portrait and fills the screen cropped. 1280x720 and a
                // square 720x720 keep the default scale.
                if (videoHeight > videoWidth) {
                    mProxyRenderView.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                } else {
                    mProxyRenderView.setScaleType(VideoView.SCREEN_SCALE_DEFAULT);
                }
            }
        }

        @Override
        public void setVideoRotation(int degree) {
            mProxyRenderView.setVideoRotation(degree);
        }

        @Override
        public void setScaleType(int scaleType) {
            // The scale type follows the video's shape (setVideoSize).
        }

        @Override
        public View getView() {
            return mProxyRenderView.getView();
        }

        @Override
        public Bitmap doScreenShot() {
            return mProxyRenderView.doScreenShot();
        }

        @Override
        public void release() {
            mProxyRenderView.release();
        }
    }
}
