package com.cyberia.game.bean;

/**
 * One tab of the classify page (v3/base/appcategorize/getAppCategorize). pagetype "1", "2" or "3"
 * selects the page layout; selected is the tab state kept on the client.
 */
public class Classify {

    private String id;
    private String title;
    private String pagetype;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPagetype() {
        return pagetype;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
