/*
 * Builds its children in code: a full-size cover image under a 52dp start icon centred on a black
 * background. The whole frame is clickable, and the tap goes through the ControlWrapper handed
 * over by attach, so taps made before attach do nothing. Visibility is driven by
 * onPlayStateChanged alone; the other component callbacks are left empty.
 */
package com.cyberia.game.ui.main.videogame.gamedetailvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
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

/**
 * What the player shows before the video plays: the cover image (R.id.thumb, for the owner to
 * load) and a start button in the middle. Tapping starts the video; the view goes away as soon
 * as the player starts preparing and comes back when the player is reset.
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach and null until then, which is why the click listener checks it first.
     */
    private ControlWrapper mControlWrapper;
    private ImageView mThumb;
    private ImageView mStartPlay;

    public PrepareView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. Child order matters: FrameLayout draws later children on
     * top, so the start icon stays above the cover.
     */
    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mThumb = new ImageView(context);
        // A fixed id makes the cover reachable through findViewById on this view or on any
        // ancestor.
        mThumb.setId(R.id.thumb);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStartPlay = new ImageView(context);
        mStartPlay.setImageResource(android.R.drawable.ic_media_play);
        int size = PlayerUtils.dp2px(context, 52);
        addView(mStartPlay, new LayoutParams(size, size, Gravity.CENTER));

        // The listener sits on the whole frame, not only on the icon, so a tap anywhere on the
        // cover starts playback.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.start();
                }
            }
        });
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

    @Override
    public void onPlayStateChanged(int playState) {
        // Only idle or an aborted start bring the cover back. For example, after a reset the
        // player reports STATE_IDLE, and bringToFront raises this view above the controller's
        // other components so they do not cover it.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                bringToFront();
                mStartPlay.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
                // The controller shows its loading indicator meanwhile.
                setVisibility(GONE);
                mStartPlay.setVisibility(GONE);
                break;
            // Every other state, such as playing, paused, buffering or error, keeps the cover
            // hidden.
            default:
                setVisibility(GONE);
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
