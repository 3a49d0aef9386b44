/*
 * Holds one navigation tab read from the home reply. Its private fields have getters only, with no
 * setters.
 */
package com.cyberia.game.ui.home.bean;

/**
 * A top navigation tab (tag of v3/base/apphome/getAppHome); is_verification_login "1" asks for a
 * login first.
 */
public class HomeDaoHangBean {

    private String id;
    private String name;
    private String type;
    private String icon;
    private String param;
    /**
     * Kept as text, so callers compare it with the string "1", not with a number.
     */
    private String is_verification_login;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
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
