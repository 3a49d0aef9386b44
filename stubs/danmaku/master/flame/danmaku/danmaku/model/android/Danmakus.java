/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: the plain
 * IDanmakus, items kept in the order they were added.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> mItems = new ArrayList<>();

    @Override
    public boolean addItem(BaseDanmaku item) {
        return item != null && mItems.add(item);
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        return mItems;
    }
}
