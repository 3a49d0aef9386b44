/*
 * Holds an SDK version, a url and an h5_link, all strings that stay null until set.
 */
package com.cyberia.game.bean;

public class GameVersionBean  {

    /**
     * new_sdk_version : 38
     */

    private String new_sdk_version;
    private String url;
    private String h5_link;

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returned as a string, so parse it before comparing: "38".compareTo("9") is negative although
     * 38 is greater than 9.
     */
    public String getNew_sdk_version() {
        return new_sdk_version;
    }

    public void setNew_sdk_version(String new_sdk_version) {
        this.new_sdk_version = new_sdk_version;
    }
}
