/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: one comment
 * item, created by DanmakuContext.mDanmakuFactory and filled by the app.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays centred at the top. */
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    /** Space around the text, px. */
    public int padding;
    /** Above 0: shown even where it has to overlap others. */
    public byte priority;
    /** Text size, px. */
    public float textSize;
    public int textColor;
    public int textShadowColor;
    /** Colour of a frame around the item; 0 draws none. */
    public int borderColor;

    private final int mType;
    private long mTime;

    public BaseDanmaku(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    /** When the item appears, in ms of the view's time. */
    public void setTime(long time) {
        mTime = time;
    }

    public long getTime() {
        return mTime;
    }
}
