package com.cyberia.game.ui.game.bean;

import java.io.Serializable;

/**
 * The welfare pop-up of a game's detail (specialized): title, HTML content, button text and, when
 * is_show_down is "1", a download link (url). Serializable because GameDetailInfo holds it.
 */
public class GameDetailSpecializedBean implements Serializable {

    private String pop_title;
    private String content;
    private String button_name;
    private String is_show_down;
    private String url;

    public String getPop_title() {
        return pop_title;
    }

    public String getContent() {
        return content;
    }

    public String getButton_name() {
        return button_name;
    }

    public String getIs_show_down() {
        return is_show_down;
    }

    public String getUrl() {
        return url;
    }
}
