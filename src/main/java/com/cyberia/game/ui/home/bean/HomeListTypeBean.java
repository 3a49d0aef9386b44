package com.cyberia.game.ui.home.bean;

import java.util.List;

/**
 * A home game section. ob_type "1"/"2"/"3" picks its layout and type its kind; details are its
 * games. jump_type ("game_newinfo", "special", "outer_h5", "outer_contact", "outer_web") and
 * param say where a tap leads, id is the topic id; if_check "1" asks for a login first. color is
 * a background colour ("#rrggbb").
 */
public class HomeListTypeBean {

    private String id;
    private String title;
    private String type;
    private String ob_type;
    private String jump_type;
    private String param;
    private String if_check;
    private String color;
    private String url_img;
    private String introduction;
    private List<HomeListItemBean> details;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getOb_type() {
        return ob_type;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getParam() {
        return param;
    }

    public String getIf_check() {
        return if_check;
    }

    public String getColor() {
        return color;
    }

    public String getUrl_img() {
        return url_img;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<HomeListItemBean> getDetails() {
        return details;
    }
}
