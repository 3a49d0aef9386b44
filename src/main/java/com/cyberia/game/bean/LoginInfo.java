package com.cyberia.game.bean;

import java.io.Serializable;

/**
 * A login session (register/login/password replies). user_id is the member id; in the account
 * list of a code login the id arrives as id and is copied into user_id. Serializable because it is
 * kept in the shared-object store.
 */
public class LoginInfo implements Serializable {

    private String id;
    private String user_id;
    private String token;
    private int is_new_user;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Returns this bean, so a copied login can be passed on in one expression.
     */
    public LoginInfo setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }
}
