/*
 * Holds one gameinfo string, null until set, with a getter and setter.
 */
package com.cyberia.game.bean;

public class DyCallBackBean {
    private String gameinfo;

    public String getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(String gameinfo) {
        this.gameinfo = gameinfo;
    }
}
