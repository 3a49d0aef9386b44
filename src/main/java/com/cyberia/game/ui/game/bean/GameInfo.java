package com.cyberia.game.ui.game.bean;

/**
 * A game that can be hung up in the cloud (search of the cloud device dialog). Not
 * com.cyberia.game.bean.GameInfo. ys_id is the cloud service's own game id; discount is a
 * fraction (1 = none).
 */
public class GameInfo {

    private String maiyou_gameid;
    private String ys_id;
    private String gamename;
    private String game_name_branch;
    private String logo;
    private String version;
    private float discount;

    public String getMaiyou_gameid() {
        return maiyou_gameid;
    }

    public String getYs_id() {
        return ys_id;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGame_name_branch() {
        return game_name_branch;
    }

    public String getLogo() {
        return logo;
    }

    public String getVersion() {
        return version;
    }

    public float getDiscount() {
        return discount;
    }
}
