/*
 * Lays out a bar pinned to the top of the frame, holding a 32dp back icon and a one-line title
 * that ends in an ellipsis. The view starts GONE and becomes visible only through the callbacks.
 * onVisibilityChanged and onPlayerStateChanged show it in full screen, onLockStateChanged hides it
 * while locked, and onPlayStateChanged hides it in states with no playback. Every show path reads
 * the ControlWrapper stored by attach, so before attach the bar never appears.
 */
package com.cyberia.game.ui.main.videogame.gamedetailvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
 * The title bar of the player in full screen: a back button (leaves full screen) and the title.
 * It shows and hides with the other controls, and only in full screen.
 */
public class TitleView extends FrameLayout implements IControlComponent {

    /**
     * Stored by attach; each visibility decision reads the full-screen, showing and lock states
     * from it.
     */
    private ControlWrapper mControlWrapper;
    private TextView mTitle;

    public TitleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Starting GONE keeps the bar off screen in the normal, non-full-screen player.
        setVisibility(GONE);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // Dark at the top, fading down, so the white title stays readable.
        titleBar.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#99000000"), Color.TRANSPARENT}));
        int padding = PlayerUtils.dp2px(context, 8);
        titleBar.setPadding(padding, padding, padding, padding);

        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        int size = PlayerUtils.dp2px(context, 32);
        titleBar.addView(back, new LinearLayout.LayoutParams(size, size));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the title whatever width the back icon and margin leave.
        // A long title is then cut with an ellipsis instead of pushing the bar wider.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = padding;
        titleBar.addView(mTitle, titleParams);

        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context may be a wrapper, so the Activity is looked up through it. Toggling
                // happens only when already in full screen, so this button can leave full screen
                // but never enter it.
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (mControlWrapper != null && activity != null && mControlWrapper.isFullScreen()) {
                    mControlWrapper.toggleFullScreen(activity);
                }
            }
        });
    }

    /**
     * Can be called before or after attach; the text simply waits in the hidden bar until the bar
     * is shown.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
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
        // Only in full screen.
        if (mControlWrapper == null || !mControlWrapper.isFullScreen()) {
            return;
        }
        // The visibility checks turn repeated show or hide calls into no-ops, so an animation
        // starts only on a real change. For example, a second show while VISIBLE skips both
        // setVisibility and startAnimation.
        if (isVisible) {
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
                if (anim != null) {
                    startAnimation(anim);
                }
            }
        } else if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (anim != null) {
                startAnimation(anim);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // These states mean nothing is playing or playback has ended, so the bar is hidden.
        // Playing, paused and buffering fall to default and leave the bar as the controls last set
        // it.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Entering full screen shows the bar only if the controls are on screen and not locked.
        // Any other player state hides it.
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            if (mControlWrapper != null && mControlWrapper.isShowing() && !mControlWrapper.isLocked()) {
                setVisibility(VISIBLE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar at once. Unlocking shows it again only in full screen with the
        // controls showing, the same condition used in onPlayerStateChanged.
        if (isLocked) {
            setVisibility(GONE);
        } else if (mControlWrapper != null && mControlWrapper.isFullScreen() && mControlWrapper.isShowing()) {
            setVisibility(VISIBLE);
        }
    }
}
