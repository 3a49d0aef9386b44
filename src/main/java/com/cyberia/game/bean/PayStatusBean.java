package com.cyberia.game.bean;

/**
 * Reply of the pay server's home/trade/pay (plain JSON, no envelope): status 1 = paid, 11 = real
 * name needed; info is the message for other statuses.
 */
public class PayStatusBean {

    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
