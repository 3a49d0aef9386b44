package com.cyberia.game.bean;

/**
 * One game category offered when the user picks favourite types (v3/base/selectCate/getData
 * returns a list); select is the choice kept on the client.
 */
public class TypeSelectionInfo {

    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
