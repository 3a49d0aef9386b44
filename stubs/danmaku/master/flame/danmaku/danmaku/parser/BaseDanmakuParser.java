/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: supplies the
 * items a DanmakuView starts with. The app overrides parse().
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    private IDanmakus mDanmakus;

    protected abstract IDanmakus parse();

    /** The parsed items; parse() runs once. */
    public IDanmakus getDanmakus() {
        if (mDanmakus == null) {
            mDanmakus = parse();
            if (mDanmakus == null) {
                mDanmakus = new Danmakus();
            }
        }
        return mDanmakus;
    }
}
