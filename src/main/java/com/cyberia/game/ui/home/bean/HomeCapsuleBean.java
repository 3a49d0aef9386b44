package com.cyberia.game.ui.home.bean;

/**
 * A home capsule banner (capsule of v3/base/apphome/getAppHome). type is the jump kind and param
 * its target; if_check "1" asks for a login first.
 */
public class HomeCapsuleBean {

    private String img;
    private String title;
    private String type;
    private String param;
    private String if_check;

    public String getImg() {
        return img;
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
