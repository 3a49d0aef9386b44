/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: the settings
 * a DanmakuView draws with, and the factory for new items.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    /** How long an item stays on screen at speed factor 1, ms. */
    private static final long BASE_DURATION = 3800;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private boolean mDuplicateMergingEnabled;
    private float mScrollSpeedFactor = 1f;
    private float mScaleTextSize = 1f;
    private final Map<Integer, Integer> mMaximumLines = new HashMap<>();
    private final Map<Integer, Boolean> mPreventOverlapping = new HashMap<>();
    private BaseCacheStuffer mCacheStuffer;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** When on, an item whose text is already on screen is not shown again. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        mDuplicateMergingEnabled = enabled;
        return this;
    }

    /** Multiplies the time an item stays on screen: above 1 scrolls slower. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        mScrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        mScaleTextSize = scale;
        return this;
    }

    /** Per item type, the most lines it may use; null clears the limits. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        mMaximumLines.clear();
        if (maxLinesPair != null) {
            mMaximumLines.putAll(maxLinesPair);
        }
        return this;
    }

    /** Per item type, whether an item that finds no free line is dropped instead of overlapping. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        mPreventOverlapping.clear();
        if (preventPair != null) {
            mPreventOverlapping.putAll(preventPair);
        }
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        mCacheStuffer = cacheStuffer;
        return this;
    }

    public boolean isDuplicateMergingEnabled() {
        return mDuplicateMergingEnabled;
    }

    public long getDuration() {
        return (long) (BASE_DURATION * mScrollSpeedFactor);
    }

    public float getScaleTextSize() {
        return mScaleTextSize;
    }

    /** The line limit for a type, or 0 for none. */
    public int getMaximumLines(int type) {
        Integer lines = mMaximumLines.get(type);
        return lines == null ? 0 : lines;
    }

    public boolean isOverlappingPrevented(int type) {
        return Boolean.TRUE.equals(mPreventOverlapping.get(type));
    }

    public BaseCacheStuffer getCacheStuffer() {
        return mCacheStuffer;
    }
}
