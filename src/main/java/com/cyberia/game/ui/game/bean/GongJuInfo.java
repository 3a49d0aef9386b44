package com.cyberia.game.ui.game.bean;

/**
 * One tool of a game's tool box; is_cloud_button 1 shows the "use" button of the cloud tool.
 */
public class GongJuInfo {

    public int is_cloud_button;
    private String name;
    private String title;
    private String icon;
    private String introduce;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduce() {
        return introduce;
    }
}
