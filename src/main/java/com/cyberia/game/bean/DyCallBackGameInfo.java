package com.cyberia.game.bean;

/**
 * Data of the tracking code_game reply (BaseResponse2): the game an advert brought the user for;
 * DataRequestUtil.getDyGameId opens its detail page.
 */
public class DyCallBackGameInfo {

    private String maiyou_gameid;

    public String getMaiyou_gameid() {
        return maiyou_gameid;
    }
}
