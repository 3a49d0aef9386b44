/*
 * Carries the app configuration parsed from one reply, read through getters only, so values change
 * only when a new reply is parsed. Most switches are strings compared with a code such as "1",
 * while is_activity alone is a boolean and the two store codes are ints.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * App configuration (v3/base/common/getConfig). The switches are text, "1" = on (monthcard uses
 * "2"); the store codes are numbers. Serializable because it is kept in the shared-object store.
 */
public class ConfigInfo implements Serializable {

    private String is_new_ui;
    /**
     * Unlike the other switches this is a real boolean, so it is read directly instead of compared
     * with "1".
     */
    private boolean is_activity;
    private String activity_thumb;
    private String app_home_search_default_title;
    private String app_my_tips;
    private String intro_video_url;
    private String is_open_intro;
    private String is_close_trade;
    private String is_open_discount;
    private String is_open_gm;
    private String is_open_h5;
    private String is_quick_register;
    private String monthcard;
    private String priority_game_type;
    /**
     * Two separate store codes are kept; nothing here chooses between them, so the caller decides
     * which one applies.
     */
    private int android_store_code;
    private int android_store_code_9917;

    public String getIs_new_ui() {
        return is_new_ui;
    }

    public boolean isIs_activity() {
        return is_activity;
    }

    public String getActivity_thumb() {
        return activity_thumb;
    }

    public String getApp_home_search_default_title() {
        return app_home_search_default_title;
    }

    public String getApp_my_tips() {
        return app_my_tips;
    }

    public String getIntro_video_url() {
        return intro_video_url;
    }

    public String getIs_open_intro() {
        return is_open_intro;
    }

    public String getIs_close_trade() {
        return is_close_trade;
    }

    public String getIs_open_discount() {
        return is_open_discount;
    }

    public String getIs_open_gm() {
        return is_open_gm;
    }

    public String getIs_open_h5() {
        return is_open_h5;
    }

    public String getIs_quick_register() {
        return is_quick_register;
    }

    public String getMonthcard() {
        return monthcard;
    }

    public String getPriority_game_type() {
        return priority_game_type;
    }

    public int getAndroid_store_code() {
        return android_store_code;
    }

    public int getAndroid_store_code_9917() {
        return android_store_code_9917;
    }
}
