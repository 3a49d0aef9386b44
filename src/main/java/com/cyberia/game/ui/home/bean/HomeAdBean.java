package com.cyberia.game.ui.home.bean;

/**
 * The floating home advert (ad of v3/base/apphome/getAppHome). type is the jump kind ("special",
 * "outer_contact", "outer_h5", "outer_web", "game_newinfo", "news_info" ...) and param its target;
 * if_check "1" asks for a login first.
 */
public class HomeAdBean {

    private String img_url;
    private String title;
    private String type;
    private String param;
    private String if_check;

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getParam() {
        return param;
    }

    public String getIf_check() {
        return if_check;
    }
}
