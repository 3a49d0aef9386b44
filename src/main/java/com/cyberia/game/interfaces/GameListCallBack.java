/*
 * One-method listener handed a whole GameInfo list answer rather than single entries.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.GameInfo;

/**
 * 游戏列表
 */
public interface GameListCallBack {
    void getCallBack(GameInfo gameInfo);
}
