/*
 * One-method listener handed a single string whose meaning the caller defines.
 */
package com.cyberia.game.interfaces;

/**
 * 返回一个字符串
 */
public interface StringCallBack {
    void getCallBack(String msg);
}
