package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * The splash advert (v3/base/banner/getIndexBannerNew). link_route says what a tap opens
 * ("inner_web", "news_info", "outer_web", "outer_h5", "outer_contact", "game_info",
 * "game_newinfo") and link_value the target; if_check "1" asks for a login first. Serializable
 * because it is kept in the shared-object store.
 */
public class OpenPageAdvInfo implements Serializable {

    private GameInfo.GameListBean.GameImageBean image;
    private String link_route;
    private String link_value;
    private String web_title;
    private String game_name;
    private String if_check;

    public GameInfo.GameListBean.GameImageBean getImage() {
        return image;
    }

    public String getLink_route() {
        return link_route;
    }

    public String getLink_value() {
        return link_value;
    }

    public String getWeb_title() {
        return web_title;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIf_check() {
        return if_check;
    }
}
