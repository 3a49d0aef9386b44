package com.cyberia.game.bean;

/**
 * Data of v3/getUnReadWarn: the number of unread messages; more than 0 lights the badge
 * (MessageNumCallBack.getCallBack(boolean)).
 */
public class MessageNum1Bean {

    private int num;

    public int getNum() {
        return num;
    }
}
