/*
 * A player overlay for the end of playback. It stays hidden until the controller reports playback
 * completed, then comes to the front as a dimmed layer with a centred replay icon and text. The
 * controller calls attach with its ControlWrapper, which the replay button uses; every other play
 * state hides the layer again, and the other component callbacks do nothing.
 */
package com.cyberia.game.ui.main.videogame.gamedetailvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * What the player shows when the video has played to the end: a dimmed layer with a replay
 * button ("重新播放"); tapping it plays the video again from the start.
 */
public class CompleteView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach; until then it is null, and a tap on replay does nothing.
     */
    private ControlWrapper mControlWrapper;

    public CompleteView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The layer starts hidden, and only onPlayStateChanged shows
     * it.
     */
    private void init(Context context) {
        setVisibility(GONE);
        // Black at alpha 0x66, roughly 40 percent opaque, so the last frame stays visible beneath
        // it.
        setBackgroundColor(Color.parseColor("#66000000"));
        // Taps on the layer do not reach the controller below.
        setClickable(true);

        LinearLayout replay = new LinearLayout(context);
        replay.setOrientation(LinearLayout.VERTICAL);
        replay.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_rotate);
        // The icon is 36 dp square, converted to pixels by PlayerUtils.
        int size = PlayerUtils.dp2px(context, 36);
        replay.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText("重新播放");
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        replay.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The replay group wraps its content and sits in the centre; only it takes the click.
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    // true resets the position, so playback begins again at 0; ErrorView passes
                    // false to keep its place.
                    mControlWrapper.replay(true);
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
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // bringToFront puts the layer above the other controller components in the same
            // parent.
            bringToFront();
        } else {
            // Any state other than completed hides it, so a replay or a new source removes it at
            // once.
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
