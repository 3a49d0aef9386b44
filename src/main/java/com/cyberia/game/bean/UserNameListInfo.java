package com.cyberia.game.bean;

/**
 * A saved login (user name, password, phone number) offered in the login dialog's account list;
 * read from the local account database, not from the server.
 */
public class UserNameListInfo {

    private String userName;
    private String passWord;
    private String number;

    public UserNameListInfo() {
    }

    public UserNameListInfo(String userName, String passWord, String number) {
        this.userName = userName;
        this.passWord = passWord;
        this.number = number;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
