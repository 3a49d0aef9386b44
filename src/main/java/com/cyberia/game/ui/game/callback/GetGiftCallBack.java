/*
 * Callback with one success and one failure method, each receiving a message string.
 */
package com.cyberia.game.ui.game.callback;

public interface GetGiftCallBack {
  void getGiftSuccess(String msg);

  void getGiftFaild(String msg);
}
