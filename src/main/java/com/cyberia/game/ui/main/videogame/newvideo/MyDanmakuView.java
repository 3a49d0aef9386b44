/*
 * Builds one DanmakuContext and an empty parser in init, then drives the danmaku engine from the
 * player's play-state callbacks. Preparing the video prepares the engine with that context and
 * parser, and the engine's prepared callback starts drawing. Playing resumes a paused engine,
 * pausing pauses it, completion clears the screen and idle releases the engine. Comments enter
 * only through addDanmaku, which dates each one 1200 ms past the engine's current time.
 */
package com.cyberia.game.ui.main.videogame.newvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * A danmaku (scrolling comment) layer joined to the player as a control component: it starts,
 * pauses, resumes and clears with the video. addDanmaku(text, isSelf) sends one comment across
 * the screen; the user's own comments get a green border.
 */
public class MyDanmakuView extends DanmakuView implements IControlComponent {

    /**
     * Settings passed to every prepare call, and the factory addDanmaku creates comments from. It
     * is set once in init, so each constructor must call init before the view is used.
     */
    private DanmakuContext mContext;
    /**
     * Parser whose parse() yields an empty Danmakus, so prepare loads no comments of its own and
     * the screen shows only those given to addDanmaku.
     */
    private BaseDanmakuParser mParser;

    public MyDanmakuView(@NonNull Context context) {
        super(context);
        init();
    }

    public MyDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by each constructor. Afterwards the view holds the context and parser that
     * onPlayStateChanged hands to prepare.
     */
    private void init() {
        // At most 5 lines of scrolling comments, without overlaps.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mContext = DanmakuContext.create();
        // Duplicate merging is off, so two comments with equal text both show. A factor of 1.2 for
        // scroll speed and for text size applies to every comment.
        mContext.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setCacheStuffer(new SpannedCacheStuffer(), null);
        mParser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
        // The engine calls prepared() once prepare has loaded the parser. Starting here means
        // drawing begins only after that load. The other three callbacks are left empty.
        setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        enableDanmakuDrawingCache(true);
    }

    /**
     * The wrapper is not kept. This layer never drives the player; it only follows its play state.
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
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
        // Each listed play state maps to one engine call. Any other state leaves the engine as it
        // is.
        switch (playState) {
            case VideoView.STATE_IDLE:
                release();
                break;
            case VideoView.STATE_PREPARING:
                // A view reused for another video is already prepared. restart() is called on it
                // before prepare receives the same parser and context again.
                if (isPrepared()) {
                    restart();
                }
                prepare(mParser, mContext);
                break;
            case VideoView.STATE_PLAYING:
                // The isPaused check keeps a running engine from being resumed again, as on the
                // first play, which starts from the prepared callback.
                if (isPrepared() && isPaused()) {
                    resume();
                }
                break;
            case VideoView.STATE_PAUSED:
                if (isPrepared()) {
                    pause();
                }
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Both clearing calls run, so no comment stays drawn over the ended video.
                clear();
                clearDanmakusOnScreen();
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

    /**
     * Sends one comment across the screen shortly from now.
     */
    public void addDanmaku(String text, boolean isSelf) {
        // The factory may return null; the comment is then dropped without error.
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.text = text;
        danmaku.priority = 0;
        // The time is on the engine's clock. With getCurrentTime() at 30000 ms, the comment is due
        // at 31200 ms, 1.2 s later.
        danmaku.setTime(getCurrentTime() + 1200);
        // 12 dp in pixels, for example 36 px on a screen of density 3.
        danmaku.textSize = PlayerUtils.dp2px(getContext(), 12);
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.GRAY;
        danmaku.borderColor = isSelf ? Color.GREEN : Color.TRANSPARENT;
        // This is the engine's one-argument addDanmaku(BaseDanmaku), not a call back into this
        // method.
        addDanmaku(danmaku);
    }
}
