/*
 * Builds the bar in code and pins it to the bottom. The frame itself starts GONE and is made
 * visible by onPlayStateChanged when playback starts, while onVisibilityChanged switches between
 * the full bar and the 2dp progress line. The seek bar and the line share a 0..1000 scale:
 * setProgress maps the player's position and buffered percentage onto it, and the seek bar
 * listeners map a drag back to a player position. During a drag, mIsDragging blocks setProgress,
 * and the controller's progress updates and fade-out are paused until release, when the seek is
 * made. Clicks need the ControlWrapper from attach; before attach they are ignored.
 */
package com.cyberia.game.ui.main.videogame.gamedetailvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyberia.game.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * The control bar of the player (点播控制条) at the bottom: play/pause, the current time, a seek
 * bar, the total time, the volume button and the full-screen button. It shows and hides with
 * the controls; while it is hidden a thin progress line stays at the bottom.
 *
 * The volume button only reports taps (setOnItemClickLitener): the owner mutes or unmutes the
 * player and sets the button's icon.
 */
public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Stored by attach and null before it; every handler that uses it checks for null.
     */
    private ControlWrapper mControlWrapper;
    private LinearLayout mBottomContainer;
    private ProgressBar mBottomProgress;
    private ImageView mPlayButton;
    private TextView mCurrTime;
    private SeekBar mSeekBar;
    private TextView mTotalTime;
    private ImageView mVolumeButton;
    private ImageView mFullScreen;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is true, player progress
     * is ignored so it does not move the thumb under the finger.
     */
    private boolean mIsDragging;
    /**
     * Optional; while null, taps on the volume button do nothing.
     */
    private setOnItemClickListener mOnItemClickListener;

    public VodControlView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVisibility(GONE);
        int padding = PlayerUtils.dp2px(context, 6);
        int iconSize = PlayerUtils.dp2px(context, 32);

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer.setPadding(padding, padding, padding, padding);
        // Dark at the bottom, fading up, so the white controls stay readable.
        mBottomContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor("#99000000"), Color.TRANSPARENT}));
        // The bar starts hidden inside a hidden frame, so it is seen only once both it and the
        // frame have been made visible.
        mBottomContainer.setVisibility(GONE);

        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mBottomContainer.addView(mPlayButton, new LinearLayout.LayoutParams(iconSize, iconSize));

        mCurrTime = timeText(context);
        mBottomContainer.addView(mCurrTime, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSeekBar = new SeekBar(context);
        // 1000 steps give a resolution of 0.1% and match mBottomProgress, so one computed value
        // can be written to both.
        mSeekBar.setMax(1000);
        mBottomContainer.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mTotalTime = timeText(context);
        mBottomContainer.addView(mTotalTime, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mVolumeButton = new ImageView(context);
        mVolumeButton.setImageResource(R.drawable.dkplayer_ic_action_volume_up);
        mVolumeButton.setPadding(padding, padding, padding, padding);
        mBottomContainer.addView(mVolumeButton, new LinearLayout.LayoutParams(iconSize, iconSize));

        mFullScreen = new ImageView(context);
        mFullScreen.setImageResource(R.drawable.dkplayer_ic_action_fullscreen);
        mFullScreen.setPadding(padding, padding, padding, padding);
        mBottomContainer.addView(mFullScreen, new LinearLayout.LayoutParams(iconSize, iconSize));

        addView(mBottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Added after the bar, so it draws over the bar's bottom edge. Each switch in
        // onVisibilityChanged sets this line and the bar to opposite states.
        mBottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgress.setMax(1000);
        addView(mBottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, PlayerUtils.dp2px(context, 2), Gravity.BOTTOM));

        mPlayButton.setOnClickListener(this);
        mVolumeButton.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Both time labels show the text for time 0 until setProgress writes real times.
     */
    private static TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = PlayerUtils.dp2px(context, 4);
        text.setPadding(padding, 0, padding, 0);
        text.setText(PlayerUtils.stringForTime(0));
        return text;
    }

    /**
     * Replaces any earlier listener; passing null turns volume taps off.
     */
    public void setOnItemClickLitener(setOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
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
        // Showing the controls swaps the thin line for the full bar, and hiding them swaps back.
        // Any animation plays on the bar only, so the line appears or disappears at once.
        if (isVisible) {
            mBottomContainer.setVisibility(VISIBLE);
            if (anim != null) {
                mBottomContainer.startAnimation(anim);
            }
            mBottomProgress.setVisibility(GONE);
        } else {
            mBottomContainer.setVisibility(GONE);
            if (anim != null) {
                mBottomContainer.startAnimation(anim);
            }
            mBottomProgress.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Idle and completed reset both bars to zero, so the next video does not start with
            // the old position or buffer shown.
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mSeekBar.setProgress(0);
                mSeekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            // Playback starting is the only state that makes the whole frame visible. If the
            // controls are hidden at that moment, only the thin line is shown.
            case VideoView.STATE_PLAYING:
                mPlayButton.setImageResource(android.R.drawable.ic_media_pause);
                // The owner may have changed the mute state meanwhile.
                showVolumeState();
                setVisibility(VISIBLE);
                if (mControlWrapper != null && !mControlWrapper.isShowing()) {
                    mBottomContainer.setVisibility(GONE);
                    mBottomProgress.setVisibility(VISIBLE);
                }
                break;
            // Pausing only swaps the icon; the frame keeps its visibility, so the bar stays on
            // screen with a play icon.
            case VideoView.STATE_PAUSED:
                mPlayButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the mute state from the player instead of keeping its own flag, so the icon matches
     * whatever the owner set.
     */
    private void showVolumeState() {
        if (mControlWrapper != null) {
            mVolumeButton.setImageResource(mControlWrapper.isMute()
                    ? R.drawable.dkplayer_ic_action_volume_off : R.drawable.dkplayer_ic_action_volume_up);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Full screen gets the exit icon; every other player state gets the enter icon.
        mFullScreen.setImageResource(playerState == VideoView.PLAYER_FULL_SCREEN
                ? R.drawable.dkplayer_ic_action_fullscreen_exit : R.drawable.dkplayer_ic_action_fullscreen);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (mIsDragging) {
            return;
        }
        // A duration of zero or less disables seeking and leaves both bars where they were. The
        // 1.0 makes the division floating point; integer division would give 0 for any position
        // below the duration. Example: position 30000 of duration 120000 gives 30000 * 1.0 /
        // 120000 * 1000 = 250.
        if (duration > 0) {
            mSeekBar.setEnabled(true);
            int progress = (int) (position * 1.0 / duration * mSeekBar.getMax());
            mSeekBar.setProgress(progress);
            mBottomProgress.setProgress(progress);
        } else {
            mSeekBar.setEnabled(false);
        }
        if (mControlWrapper != null) {
            int percent = mControlWrapper.getBufferedPercentage();
            // The buffered percentage is scaled by 10 onto the 0..1000 range, and 95% or more
            // counts as fully buffered. Example: 42% gives 420, and 96% gives 1000.
            int secondary = percent >= 95 ? mSeekBar.getMax() : percent * 10;
            mSeekBar.setSecondaryProgress(secondary);
            mBottomProgress.setSecondaryProgress(secondary);
        }
        mTotalTime.setText(PlayerUtils.stringForTime(duration));
        mCurrTime.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar and shows the thin line, with no animation; unlocking shows the
        // bar again.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        // Before attach all three buttons are inert, the volume button included.
        if (mControlWrapper == null) {
            return;
        }
        if (v == mPlayButton) {
            mControlWrapper.togglePlay();
        } else if (v == mVolumeButton) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mVolumeButton);
            }
        } else if (v == mFullScreen) {
            // The Activity is looked up through the context, which may be a wrapper.
            Activity activity = PlayerUtils.scanForActivity(getContext());
            mControlWrapper.toggleFullScreen(activity);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags update the label. Calls to setProgress on the seek bar also fire this
        // callback, with fromUser false, and are skipped.
        if (!fromUser || mControlWrapper == null) {
            return;
        }
        // Only the time label moves here; no seek is made yet. Example: progress 250 of 1000 with
        // a duration of 120000 shows 30000.
        long newPosition = mControlWrapper.getDuration() * progress / mSeekBar.getMax();
        mCurrTime.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing the controller's progress updates and its auto-hide keeps the thumb still and
        // the bar on screen while dragging.
        mIsDragging = true;
        if (mControlWrapper != null) {
            mControlWrapper.stopProgress();
            mControlWrapper.stopFadeOut();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mControlWrapper != null) {
            // The seek is made once, on release, using the same scale as onProgressChanged;
            // progress updates and fade-out restart after it.
            long newPosition = mControlWrapper.getDuration() * seekBar.getProgress() / mSeekBar.getMax();
            mControlWrapper.seekTo(newPosition);
            mControlWrapper.startProgress();
            mControlWrapper.startFadeOut();
        }
        // Cleared last, and also when there is no wrapper, so setProgress stays blocked until the
        // seek has been issued.
        mIsDragging = false;
    }

    /**
     * Tap on the volume button; iv_yinliang is the button, for the owner to set its icon.
     */
    public interface setOnItemClickListener {
        /**
         * Called only from onClick for the volume button, and only after attach.
         */
        void onItemClick(ImageView iv_yinliang);
    }
}
