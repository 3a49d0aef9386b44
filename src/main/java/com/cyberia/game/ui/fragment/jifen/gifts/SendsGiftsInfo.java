package com.cyberia.game.ui.fragment.jifen.gifts;

/**
 * Result of a points exchange (gift pack, platform or welfare coins): the message to show.
 */
public class SendsGiftsInfo {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
