package com.cyberia.game.util;

/**
 * 支付失败回调信息
 */
public class PaymentErrorMsg {
    /**
     * 错误码
     */
    public int code;
    /**
     * 金额
     */
    public double money;
    /**
     * 错误信息
     */
    public String msg;
}
