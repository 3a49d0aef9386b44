package com.cyberia.game.ui.user.provider.info;

/**
 * The login shared with the companion app through its content provider (row _id 1, columns
 * user_id, username, phone, token, isAuth). isAuth is 1 when the user is real-name verified.
 */
public class LoginProviderInfo {

    public int _id;
    public String user_id;
    public String userName;
    public String phone;
    public String token;
    public int isAuth;

    public String getUser_id() {
        return user_id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getIsAuth() {
        return isAuth;
    }
}
