package com.cyberia.game.bean;

/**
 * Result of v3/finalCellularLogin: the logged-in account after a password was set.
 */
public class FinalCellularLoginIifo {

    private String id;
    private String token;
    private int is_new_user;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getIs_new_user() {
        return is_new_user;
    }
}
