/*
 * Callback that receives a list of GameInfo; CloudGameSearchDialog implements it for its result
 * pages.
 */
package com.cyberia.game.ui.game.callback;

import com.cyberia.game.ui.game.bean.GameInfo;

import java.util.List;

public interface SearchGameCallBack {
  void callGameList(List<GameInfo> data);
}
