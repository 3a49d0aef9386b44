/*
 * No-argument listener; the call on its own reports that a voucher was claimed.
 */
package com.cyberia.game.interfaces;

/**
 * 领取代金券成功
 */
public interface ReceiveVoucherCallBack {
    void getCallBack();
}
