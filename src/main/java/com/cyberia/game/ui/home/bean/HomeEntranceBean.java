package com.cyberia.game.ui.home.bean;

/**
 * A home entrance icon (entrance of v3/base/apphome/getAppHome). type is the jump kind (read
 * directly by some screens) and param its target; is_verification_login "1" asks for a login
 * first.
 */
public class HomeEntranceBean {

    public String type;
    private String name;
    private String icon;
    private String param;
    private String is_verification_login;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getParam() {
        return param;
    }

    public String getIs_verification_login() {
        return is_verification_login;
    }
}
