package com.cyberia.game.ui.home.bean;

import com.cyberia.game.ui.classfiy.bean.GameInfoBean;

/**
 * A home rotation banner (banner of v3/base/apphome/getAppHome). type is the jump kind and param
 * its target, text the page title; for "game_newinfo" details is the game shown on the banner.
 * if_check "1" asks for a login first.
 */
public class HomeBannerBean {

    private String img;
    private String text;
    private String type;
    private String param;
    private String if_check;
    private GameInfoBean details;

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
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

    public GameInfoBean getDetails() {
        return details;
    }
}
