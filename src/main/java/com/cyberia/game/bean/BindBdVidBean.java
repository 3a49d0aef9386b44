package com.cyberia.game.bean;

/**
 * Data of the ocpc getVid reply: the bound Baidu vid, kept by UlinkUtils.
 */
public class BindBdVidBean {

    private String vid;

    public String getVid() {
        return vid;
    }
}
