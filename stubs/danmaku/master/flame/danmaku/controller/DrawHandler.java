/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves. Here the
 * drawing is done by DanmakuView itself; this class only holds its Callback.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {

    private DrawHandler() {
    }

    public interface Callback {

        /** The view has read its parser and can be started. */
        void prepared();

        /** Called each frame while the view runs, with its current time. */
        void updateTimer(DanmakuTimer timer);

        /** An item appears on screen for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every item has run its course; nothing is left to draw. */
        void drawingFinished();
    }
}
