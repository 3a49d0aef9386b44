/*
 * Carries one rebate application as the server sends it: every field is private with a getter and
 * no setter, so values come only from reading the reply. Ids, amounts, status flags and times all
 * stay text, so any comparison, sum or date formatting is left to the caller, which has to parse
 * these strings first.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * One rebate application (v3/user/rebate/getRebateDetail). status "0" pending, "1" done, "-1"
 * rejected; is_expired "1" when it can no longer be re-submitted. Times are unix seconds as text
 * (handle_time "0" = not handled yet); codes holds the gift codes granted.
 */
public class RebateDetailInfo {

    private String rebate_id;
    private String game_id;
    private String game_name;
    private String game_account;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    /**
     * recharge_amount is text as sent; a caller doing arithmetic must parse it and handle a null
     * or non-numeric value.
     */
    private String recharge_amount;
    private String recharge_time;
    private String add_time;
    private String handle_time;
    private String handle_remark;
    private String remark;
    /**
     * Compare status and is_expired as strings, e.g. "1".equals(getStatus()), which also copes
     * with a null value.
     */
    private String status;
    private String is_expired;
    /**
     * codes has no initializer, so it stays null if nothing fills it; check it before iterating.
     */
    private List<String> codes;

    public String getRebate_id() {
        return rebate_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_account() {
        return game_account;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public String getRecharge_time() {
        return recharge_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getHandle_time() {
        return handle_time;
    }

    public String getHandle_remark() {
        return handle_remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_expired() {
        return is_expired;
    }

    public List<String> getCodes() {
        return codes;
    }
}
