package com.cyberia.game.ui.user.provider.info;

/**
 * The account saved (as AES-encrypted Gson JSON) to gamebox.json for other apps of the same
 * maker. isAuth is 1 when the user is real-name verified; updateDate is a millisecond time.
 */
public class SaveAccountBean {

    private String username;
    private String phone;
    private String token;
    private String xh_name;
    private String package_name;
    private int isAuth;
    private long updateDate;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setXh_name(String xh_name) {
        this.xh_name = xh_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
