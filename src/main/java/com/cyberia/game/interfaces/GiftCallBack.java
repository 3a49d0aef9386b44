/*
 * One-method listener handed the gift code string after a gift is claimed.
 */
package com.cyberia.game.interfaces;

/**
 * 领取礼包成功，返回礼包码
 */
public interface GiftCallBack {
    void getCallBack(String code);
}
