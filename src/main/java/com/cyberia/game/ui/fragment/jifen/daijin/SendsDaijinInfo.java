package com.cyberia.game.ui.fragment.jifen.daijin;

/**
 * Result of exchanging points for a voucher (v3/user/integralShop/exchangeCoupon): the message to
 * show and how many of the voucher the user may still exchange.
 */
public class SendsDaijinInfo {

    private String msg;
    private int surplus_converted_num;

    public String getMsg() {
        return msg;
    }

    public int getSurplus_converted_num() {
        return surplus_converted_num;
    }
}
