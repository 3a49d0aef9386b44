package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Accounts bound to a phone number after a one-click (cellular) login. Serializable because the
 * login dialog keeps it in the shared-object store.
 */
public class CellularLoginInfo implements Serializable {

    private List<usersdate> users;

    public List<usersdate> getUsers() {
        return users;
    }

    /**
     * One account. tick is the AES-encrypted password; isSetPassword is 1 when the account already
     * has a password.
     */
    public static class usersdate implements Serializable {

        private String id;
        private String username;
        private String token;
        private String tick;
        private int is_new_user;
        private int isSetPassword;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getToken() {
            return token;
        }

        public String getTick() {
            return tick;
        }

        public int getIs_new_user() {
            return is_new_user;
        }

        public int isSetPassword() {
            return isSetPassword;
        }
    }
}
