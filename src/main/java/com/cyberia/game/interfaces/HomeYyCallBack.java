/*
 * No-argument listener; the same call serves both a booking and a cancelled booking.
 */
package com.cyberia.game.interfaces;

/**
 * 预约或取消预约成功
 */
public interface HomeYyCallBack {
    void getCallBack();
}
