/*
 * One-method listener handed an int code for the share method the user chose.
 */
package com.cyberia.game.interfaces;

/**
 * 选择的分享方式
 */
public interface ShareCallBack {
    void getCallBack(int type);
}
