package com.cyberia.game.bean;

/**
 * The "mine" page banner (v3/base/CloudHangingUp/isShowCloudHangingUp). type is the link kind
 * ("inner_web", "game_info", ...) and value its target; is_show_cloud "1" shows the cloud entry.
 */
public class MineBannerBean {

    private String type;
    private String value;
    private String is_show_cloud;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getIs_show_cloud() {
        return is_show_cloud;
    }
}
