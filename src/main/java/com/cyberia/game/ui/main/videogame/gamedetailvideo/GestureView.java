/*
 * A gesture overlay that shows what a slide on the player changes. The controller calls
 * onStartSlide when a slide begins, which hides the other controls and shows the box. While the
 * finger moves it calls onPositionChange, onBrightnessChange or onVolumeChange, and it calls
 * onStopSlide at the end. The box has one icon, one text line and one bar: seeking shows the icon
 * and hides the bar, while brightness and volume do the reverse, so every change sets both
 * visibilities. Play states without a running video hide the box.
 */
package com.cyberia.game.ui.main.videogame.gamedetailvideo;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IGestureComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * The box in the middle of the player while the user slides on it: the seek target and time
 * ("01:05/03:20", with a forward or rewind icon), or the brightness or volume in percent with a
 * bar.
 */
public class GestureView extends FrameLayout implements IGestureComponent {

    /**
     * Set by attach; onStartSlide checks it before hiding the controls.
     */
    private ControlWrapper mControlWrapper;
    private LinearLayout mCenterContainer;
    private ImageView mIcon;
    private TextView mPercent;
    private ProgressBar mProgressPercent;

    public GestureView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The box is built once. It is a vertical, centred container with 12 dp padding and a rounded,
     * semi-transparent black background, holding the icon, the text and the bar in that order.
     */
    private void init(Context context) {
        setVisibility(GONE);
        mCenterContainer = new LinearLayout(context);
        mCenterContainer.setOrientation(LinearLayout.VERTICAL);
        mCenterContainer.setGravity(Gravity.CENTER);
        int padding = PlayerUtils.dp2px(context, 12);
        mCenterContainer.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(PlayerUtils.dp2px(context, 6));
        mCenterContainer.setBackground(background);

        mIcon = new ImageView(context);
        int iconSize = PlayerUtils.dp2px(context, 36);
        mCenterContainer.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

        mPercent = new TextView(context);
        mPercent.setTextColor(Color.WHITE);
        mPercent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mCenterContainer.addView(mPercent, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A horizontal bar with a maximum of 100, so the percent from the brightness and volume
        // callbacks maps straight onto it: 45 fills 45 of 100.
        mProgressPercent = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressPercent.setMax(100);
        // The bar is 100 dp wide and 3 dp high, 6 dp below the text.
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(PlayerUtils.dp2px(context, 100), PlayerUtils.dp2px(context, 3));
        barParams.topMargin = PlayerUtils.dp2px(context, 6);
        mCenterContainer.addView(mProgressPercent, barParams);

        addView(mCenterContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
    public void onStartSlide() {
        if (mControlWrapper != null) {
            // The other controls are hidden so only this box shows during the slide; bringToFront
            // then keeps the box above them.
            mControlWrapper.hide();
        }
        setVisibility(VISIBLE);
        bringToFront();
    }

    @Override
    public void onStopSlide() {
        setVisibility(GONE);
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        mProgressPercent.setVisibility(GONE);
        mIcon.setVisibility(VISIBLE);
        // The fast-forward icon shows when the target is past the current position, and rewind
        // otherwise, equal included. A slide to 65000 from 30000 shows fast-forward.
        mIcon.setImageResource(slidePosition > currentPosition ? android.R.drawable.ic_media_ff : android.R.drawable.ic_media_rew);
        // Both times are milliseconds formatted by PlayerUtils.stringForTime: a slide to 65000
        // with a duration of 200000 shows "01:05/03:20".
        mPercent.setText(PlayerUtils.stringForTime(slidePosition) + "/" + PlayerUtils.stringForTime(duration));
    }

    @Override
    public void onBrightnessChange(int percent) {
        mIcon.setVisibility(GONE);
        mProgressPercent.setVisibility(VISIBLE);
        // The percent appears as text and as bar progress: 45 gives "亮度 45%" and a bar at 45.
        mPercent.setText("亮度 " + percent + "%");
        mProgressPercent.setProgress(percent);
    }

    @Override
    public void onVolumeChange(int percent) {
        mIcon.setVisibility(GONE);
        mProgressPercent.setVisibility(VISIBLE);
        // The same as brightness, with the volume label.
        mPercent.setText("音量 " + percent + "%");
        mProgressPercent.setProgress(percent);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Slides only work while a video is loaded.
        if (playState == VideoView.STATE_IDLE
                || playState == VideoView.STATE_START_ABORT
                || playState == VideoView.STATE_PREPARING
                || playState == VideoView.STATE_PREPARED
                || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            // States not listed, such as playing and paused, leave the view as it is; a slide in
            // progress is ended by onStopSlide.
            setVisibility(GONE);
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
