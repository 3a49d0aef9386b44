package com.cyberia.game.bean;

import java.util.List;

/**
 * Result of a verification-code login: the accounts of that phone number.
 */
public class LoginCheckInfo {

    private List<LoginInfo> users;

    public List<LoginInfo> getUsers() {
        return users;
    }
}
