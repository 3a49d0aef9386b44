/*
 * No-argument listener; the call on its own signals that the action succeeded.
 */
package com.cyberia.game.interfaces;

/**
 * 操作成功
 */
public interface CommonCallBack {
    void getCallBack();
}
