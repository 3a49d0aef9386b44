package com.cyberia.game.ui.game.bean;

/**
 * Cloud hang-up state replies (check/new-user/trial/start/stop/report ...). usable_num is the
 * number of usable devices; is_new "1" marks a new user who gets free_hour free hours;
 * is_success "1" reports success.
 */
public class UserStatusInfo {

    public int usable_num;
    private String is_new;
    private String free_hour;
    private String is_success;

    public String getIs_new() {
        return is_new;
    }

    public String getFree_hour() {
        return free_hour;
    }

    public String getIs_success() {
        return is_success;
    }
}
