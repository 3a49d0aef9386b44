/*
 * A player overlay for playback errors. It stays hidden until the controller reports STATE_ERROR,
 * then comes to the front as a black panel with a message and a retry button. The button hides the
 * panel itself and calls replay on the ControlWrapper given by attach. Unlike CompleteView, only
 * the idle state hides it again, so other state changes leave it as it is.
 */
package com.cyberia.game.ui.main.videogame.gamedetailvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * What the player shows when the video cannot be played: a message and a retry button; retrying
 * tries the video again from where it stopped.
 */
public class ErrorView extends LinearLayout implements IControlComponent {

    /**
     * Set by attach; before that it is null, and retry only hides the panel.
     */
    private ControlWrapper mControlWrapper;

    public ErrorView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVisibility(GONE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Opaque black, so the failed frame is fully covered.
        setBackgroundColor(Color.BLACK);
        // Taps on the message do not reach the controller below.
        setClickable(true);

        TextView message = new TextView(context);
        message.setText("视频播放异常");
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView retry = new TextView(context);
        retry.setText("点此重试");
        retry.setTextColor(Color.WHITE);
        retry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The button has 16 dp side padding and 6 dp top and bottom padding; the faint white
        // background #33FFFFFF marks it as tappable.
        int padH = PlayerUtils.dp2px(context, 16);
        int padV = PlayerUtils.dp2px(context, 6);
        retry.setPadding(padH, padV, padH, padV);
        retry.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        LayoutParams retryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Leaves a 12 dp gap between the message and the button in the vertical column.
        retryParams.topMargin = PlayerUtils.dp2px(context, 12);
        addView(retry, retryParams);

        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding first keeps the panel from staying up while the retry loads; if the retry
                // fails again, STATE_ERROR shows it again.
                setVisibility(GONE);
                if (mControlWrapper != null) {
                    // false keeps the current position, so playback resumes where it failed.
                    mControlWrapper.replay(false);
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
        if (playState == VideoView.STATE_ERROR) {
            // Brought to the front before being shown, so it covers the other components at once.
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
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
