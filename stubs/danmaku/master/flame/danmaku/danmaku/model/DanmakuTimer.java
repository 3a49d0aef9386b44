/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: the time of
 * a DanmakuView, in ms since it was started.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;

    public long update(long curr) {
        long elapsed = curr - currMillisecond;
        currMillisecond = curr;
        return elapsed;
    }
}
