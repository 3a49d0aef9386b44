/*
 * Builds its two child views in code: a full-size cover image and a centred 60 dp play icon that
 * starts hidden. A GestureDetector receives every touch on the overlay. It turns a confirmed
 * single tap into togglePlay on the wrapper given by attach, and a double tap into the EventBus
 * post. onPlayStateChanged switches the two images for idle, playing and paused; other states keep
 * the current visibility.
 */
package com.cyberia.game.ui.main.videogame.newvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyberia.game.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

import de.greenrobot.event.EventBus;

/**
 * The page overlay of a short-video feed item, joined to the player as a private control
 * component while its video plays: the cover image (R.id.thumb, for the adapter to load) until
 * the video plays, and a play icon while it is paused. A tap plays or pauses; a double tap posts
 * "DouYinController" on EventBus, which the feed screens take as "like this video".
 */
public class VideoTikTokView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach. It stays null until the overlay is attached to a player, and until then
     * single taps do nothing.
     */
    private ControlWrapper mControlWrapper;
    private ImageView mThumb;
    private ImageView mPlayIcon;
    private GestureDetector mGestureDetector;

    public VideoTikTokView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoTikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoTikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mThumb = new ImageView(context);
        mThumb.setId(R.id.thumb);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPlayIcon = new ImageView(context);
        mPlayIcon.setImageResource(android.R.drawable.ic_media_play);
        mPlayIcon.setVisibility(GONE);
        // 60 dp in pixels. The icon's box is square and centred by the gravity.
        int size = PlayerUtils.dp2px(context, 60);
        addView(mPlayIcon, new LayoutParams(size, size, Gravity.CENTER));

        // onSingleTapConfirmed fires only after the double-tap timeout has passed without a second
        // tap. So one tap toggles play, and two taps post the like without also toggling play.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The post carries only this string, with no video id. Subscribers must match the
                // string exactly and work out for themselves which video is current.
                EventBus.getDefault().post("DouYinController");
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result says whether the overlay consumes the
        // event.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Nullable
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    /**
     * Idle shows the cover again, so a released page shows its image until it next plays. Playing
     * hides both images. Paused shows the play icon over the video frame.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                mThumb.setVisibility(VISIBLE);
                mPlayIcon.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                mThumb.setVisibility(GONE);
                mPlayIcon.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                mThumb.setVisibility(GONE);
                mPlayIcon.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
