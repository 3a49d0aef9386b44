/*
 * Single-method callback that hands one GjListInfo object to its implementer.
 */
package com.cyberia.game.ui.game.callback;

import com.cyberia.game.ui.game.bean.GjListInfo;

public interface GongJuCallBack {
  void gjCallBack(GjListInfo data);
}
