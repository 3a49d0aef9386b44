/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a set of
 * items, as a parser returns it.
 */
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    Collection<BaseDanmaku> getCollection();
}
