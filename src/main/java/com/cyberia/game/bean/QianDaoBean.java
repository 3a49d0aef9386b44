/*
 * Holds one set of sign-in figures as plain mutable state: two day counts kept as strings, an int
 * day count, an int amount credited today, and a list of date strings. Each is exposed through a
 * getter and setter that does no checking or conversion.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class QianDaoBean implements Serializable {

    private String money_sign_day;
    private String month_max_keep_day;
    private int month_keep_day;
    private int today_sign_get_integral;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it reach
     * this object.
     */
    private List<String> sign_date_list;

    public String getMoney_sign_day() {
        return money_sign_day;
    }

    public void setMoney_sign_day(String money_sign_day) {
        this.money_sign_day = money_sign_day;
    }

    public String getMonth_max_keep_day() {
        return month_max_keep_day;
    }

    public void setMonth_max_keep_day(String month_max_keep_day) {
        this.month_max_keep_day = month_max_keep_day;
    }

    /**
     * Reads the same today_sign_get_integral field as getToday_sign_get_integral, so a value set
     * through either setter is returned by both getters.
     */
    public int getToday_sign_get_balance() {
        return today_sign_get_integral;
    }

    public void setToday_sign_get_balance(int today_sign_get_balance) {
        this.today_sign_get_integral = today_sign_get_balance;
    }

    public int getMonth_keep_day() {
        return month_keep_day;
    }

    public void setMonth_keep_day(int month_keep_day) {
        this.month_keep_day = month_keep_day;
    }

    public int getToday_sign_get_integral() {
        return today_sign_get_integral;
    }

    public void setToday_sign_get_integral(int today_sign_get_integral) {
        this.today_sign_get_integral = today_sign_get_integral;
    }

    public List<String> getSign_date_list() {
        return sign_date_list;
    }

    public void setSign_date_list(List<String> sign_date_list) {
        this.sign_date_list = sign_date_list;
    }
}
