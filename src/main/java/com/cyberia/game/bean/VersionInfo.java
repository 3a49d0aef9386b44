package com.cyberia.game.bean;

/**
 * Latest app version (v3/base/common/updateApp). version_code is a number as text; update_content
 * is HTML.
 */
public class VersionInfo {

    private String version_code;
    private String version_name;
    private String update_content;
    private String down_url;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public String getDown_url() {
        return down_url;
    }
}
