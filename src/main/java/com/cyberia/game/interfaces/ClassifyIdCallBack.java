/*
 * One-method listener that gets only a failure text, with no data object.
 */
package com.cyberia.game.interfaces;

/**
 * 请求失败时的提示信息
 */
public interface ClassifyIdCallBack {
    void getCallBack(String message);
}
