/*
 * Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget), which no
 * registry serves. A plain View that holds the items from its parser and from addDanmaku and
 * draws them on its own clock: an item appears at its time and scrolls from right to left (or
 * stays centred at the top) for the context's duration, on the first free line within the
 * line limit; with overlap prevention an item that finds no free line is dropped (unless its
 * priority is above 0). The clock runs from start() and stops while paused; hide() keeps the
 * clock but draws nothing.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private static final float DEFAULT_TEXT_SIZE_DP = 25f;

    private final List<Entry> mEntries = new ArrayList<>();
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BaseCacheStuffer mPlainStuffer = new BaseCacheStuffer() {
    };

    private DrawHandler.Callback mCallback;
    private DanmakuContext mDanmakuContext;
    private boolean mPrepared;
    private boolean mRunning;
    private boolean mPaused;
    private boolean mShown = true;
    private boolean mFinishedReported = true;
    /** Uptime at which the clock stood at 0, while running. */
    private long mStartUptime;
    private int mNextLine;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /** Reads the parser's items and reports prepared() to the callback. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        mDanmakuContext = context == null ? DanmakuContext.create() : context;
        mEntries.clear();
        if (parser != null) {
            for (BaseDanmaku item : parser.getDanmakus().getCollection()) {
                mEntries.add(new Entry(item));
            }
        }
        mTimer.currMillisecond = 0;
        mRunning = false;
        mPaused = false;
        mPrepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mPrepared && mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    /**
     * DanmakuFlameMaster uses this switch to turn caching of drawn items on or off; in this stub
     * it only sets the view's hardware layer.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /** Starts the clock at 0. */
    public void start() {
        if (!mPrepared) {
            return;
        }
        for (Entry entry : mEntries) {
            entry.reset();
        }
        mTimer.currMillisecond = 0;
        mStartUptime = SystemClock.uptimeMillis();
        mRunning = true;
        mPaused = false;
        mFinishedReported = false;
        invalidate();
    }

    public void pause() {
        if (mRunning && !mPaused) {
            mTimer.currMillisecond = getCurrentTime();
            mPaused = true;
        }
    }

    public void resume() {
        if (mRunning && mPaused) {
            mStartUptime = SystemClock.uptimeMillis() - mTimer.currMillisecond;
            mPaused = false;
            invalidate();
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    /** Starts again from 0 with the items it holds. */
    public void restart() {
        start();
    }

    /** Stops and forgets everything; prepare() is needed again. */
    public void release() {
        mRunning = false;
        mPaused = false;
        mPrepared = false;
        mEntries.clear();
        mTimer.currMillisecond = 0;
        invalidate();
    }

    public void show() {
        mShown = true;
        invalidate();
    }

    public void hide() {
        mShown = false;
        invalidate();
    }

    /** The clock, ms since start(). */
    public long getCurrentTime() {
        if (mRunning && !mPaused) {
            return SystemClock.uptimeMillis() - mStartUptime;
        }
        return mTimer.currMillisecond;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        mEntries.add(new Entry(item));
        mFinishedReported = false;
        invalidate();
    }

    /** Removes every item, on screen and waiting. */
    public void clear() {
        mEntries.clear();
        invalidate();
    }

    /** Removes the items that are on screen now. */
    public void clearDanmakusOnScreen() {
        if (mDanmakuContext == null) {
            return;
        }
        long now = getCurrentTime();
        long duration = mDanmakuContext.getDuration();
        for (Iterator<Entry> it = mEntries.iterator(); it.hasNext(); ) {
            long elapsed = now - it.next().item.getTime();
            if (elapsed >= 0 && elapsed <= duration) {
                it.remove();
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mPrepared || !mRunning) {
            return;
        }
        long now = getCurrentTime();
        if (!mPaused) {
            mTimer.update(now);
            if (mCallback != null) {
                mCallback.updateTimer(mTimer);
            }
        }
        long duration = mDanmakuContext.getDuration();
        boolean pending = false;
        for (Entry entry : new ArrayList<>(mEntries)) {
            long elapsed = now - entry.item.getTime();
            if (elapsed < 0) {
                pending = true;
                continue;
            }
            if (elapsed > duration || entry.dropped) {
                continue;
            }
            pending = true;
            if (!mShown) {
                continue;
            }
            if (entry.width == 0) {
                measure(entry);
            }
            if (entry.line < 0 && !place(entry, now, duration)) {
                entry.dropped = true;
                continue;
            }
            draw(canvas, entry, elapsed, duration);
            if (!entry.shown) {
                entry.shown = true;
                if (mCallback != null) {
                    mCallback.danmakuShown(entry.item);
                }
            }
        }
        if (!pending && !mFinishedReported) {
            mFinishedReported = true;
            if (mCallback != null) {
                mCallback.drawingFinished();
            }
        }
        if (pending && !mPaused) {
            postInvalidateOnAnimation();
        }
    }

    private BaseCacheStuffer stuffer() {
        BaseCacheStuffer stuffer = mDanmakuContext.getCacheStuffer();
        return stuffer != null ? stuffer : mPlainStuffer;
    }

    private void applyPaint(BaseDanmaku item) {
        float size = item.textSize > 0 ? item.textSize : DEFAULT_TEXT_SIZE_DP * getResources().getDisplayMetrics().density;
        mPaint.setTextSize(size * mDanmakuContext.getScaleTextSize());
        mPaint.setColor(item.textColor);
        if (item.textShadowColor != 0) {
            mPaint.setShadowLayer(3f, 0f, 0f, item.textShadowColor);
        } else {
            mPaint.clearShadowLayer();
        }
    }

    private void measure(Entry entry) {
        applyPaint(entry.item);
        float[] size = stuffer().measure(entry.item, mPaint);
        entry.width = size[0] + 2 * entry.item.padding;
        entry.height = size[1] + 2 * entry.item.padding;
    }

    /** Gives the entry a line; false when it is to be dropped. */
    private boolean place(Entry entry, long now, long duration) {
        int type = entry.item.getType();
        if (mDanmakuContext.isDuplicateMergingEnabled()) {
            String text = String.valueOf(entry.item.text);
            for (Entry other : mEntries) {
                if (other != entry && other.line >= 0 && !other.dropped && onScreen(other, now, duration)
                        && text.equals(String.valueOf(other.item.text))) {
                    return false;
                }
            }
        }
        int fit = Math.max(1, (int) (getHeight() / Math.max(1f, entry.height)));
        int max = mDanmakuContext.getMaximumLines(type);
        int lines = max > 0 ? Math.min(max, fit) : fit;
        for (int line = 0; line < lines; line++) {
            if (lineFree(entry, line, now, duration)) {
                entry.line = line;
                return true;
            }
        }
        // an item with priority above 0 is always shown
        if (mDanmakuContext.isOverlappingPrevented(type) && entry.item.priority <= 0) {
            return false;
        }
        entry.line = mNextLine++ % lines;
        return true;
    }

    private boolean lineFree(Entry entry, int line, long now, long duration) {
        int width = getWidth();
        for (Entry other : mEntries) {
            if (other == entry || other.line != line || other.dropped
                    || other.item.getType() != entry.item.getType() || !onScreen(other, now, duration)) {
                continue;
            }
            if (entry.item.getType() != BaseDanmaku.TYPE_SCROLL_RL) {
                return false;
            }
            // the other one has not fully come in yet
            float otherRight = width - (float) (now - other.item.getTime()) / duration * (width + other.width) + other.width;
            if (otherRight > width) {
                return false;
            }
            // the new one (longer ones move faster) would catch up before the other one leaves
            long otherEnd = other.item.getTime() + duration;
            float newLeftThen = width - (float) (otherEnd - entry.item.getTime()) / duration * (width + entry.width);
            if (newLeftThen < 0) {
                return false;
            }
        }
        return true;
    }

    private static boolean onScreen(Entry entry, long now, long duration) {
        long elapsed = now - entry.item.getTime();
        return elapsed >= 0 && elapsed <= duration;
    }

    private void draw(Canvas canvas, Entry entry, long elapsed, long duration) {
        BaseDanmaku item = entry.item;
        float left = item.getType() == BaseDanmaku.TYPE_SCROLL_RL
                ? getWidth() - (float) elapsed / duration * (getWidth() + entry.width)
                : (getWidth() - entry.width) / 2f;
        float top = entry.line * entry.height;
        applyPaint(item);
        stuffer().drawText(item, canvas, left + item.padding, top + item.padding, mPaint);
        if (item.borderColor != 0) {
            mBorderPaint.setColor(item.borderColor);
            canvas.drawRect(left, top, left + entry.width, top + entry.height, mBorderPaint);
        }
    }

    private static final class Entry {

        final BaseDanmaku item;
        float width;
        float height;
        int line = -1;
        boolean shown;
        boolean dropped;

        Entry(BaseDanmaku item) {
            this.item = item;
        }

        void reset() {
            line = -1;
            shown = false;
            dropped = false;
        }
    }
}
