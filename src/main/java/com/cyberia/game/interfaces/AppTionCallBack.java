package com.cyberia.game.interfaces;

/**
 * 是否开启交易市场，type 为 1 表示开启
 */
public interface AppTionCallBack {
    void getCallBack(int type);
}
