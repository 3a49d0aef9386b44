package com.cyberia.game.util;

/**
 * 支付成功回调信息
 */
public class PaymentCallbackInfo {
    /**
     * 支付金额
     */
    public int money;
    /**
     * 提示信息
     */
    public String msg;
}
