/*
 * One-method listener handed the GameInfo.GameListBean of the game that was chosen.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.GameInfo;

/**
 * 选中的一个游戏
 */
public interface GameInfoCallBack {
    void getCallBack(GameInfo.GameListBean gameListBean);
}
