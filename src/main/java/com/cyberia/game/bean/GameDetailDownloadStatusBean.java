package com.cyberia.game.bean;

/**
 * Remote download switch read by the game detail page: isShow "1" shows the download button.
 */
public class GameDetailDownloadStatusBean {

    private String isShow;

    public String getIsShow() {
        return isShow;
    }
}
