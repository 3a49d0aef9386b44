package com.cyberia.game.ui.main.videogame.gamedetailvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * The app's video controller: the gesture controller of the player (tap shows/hides the controls,
 * double tap plays/pauses, slides seek and set brightness or volume) with a loading indicator
 * in the middle while the video prepares or buffers. The visible controls are the components
 * added with addControlComponent (PrepareView, VodControlView, TitleView, ...); they go below
 * the loading indicator.
 */
public class StandardVideoController extends GestureVideoController {

    private ProgressBar mLoadingProgress;

    public StandardVideoController(@NonNull Context context) {
        super(context);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // The views are made in initView.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs from the super constructor, so the field is set here and has no initializer.
        mLoadingProgress = new ProgressBar(getContext());
        int size = PlayerUtils.dp2px(getContext(), 40);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        addView(mLoadingProgress, params);
        mLoadingProgress.setVisibility(GONE);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            default:
                mLoadingProgress.setVisibility(GONE);
                break;
        }
    }
}
