/*
 * Serializable record of one classification entry whose string getters never return null, mapping
 * an unset value to the empty string, while the two int flags default to 0.
 */
package com.cyberia.game.ui.game.bean;

import java.io.Serializable;

public class GameClassify implements Serializable {
    private String tagname;
    private String id;
    private String title;
    private String ys_id;
    private String type;
    private int is_special_server_game;
    private int is_trial_game;

    /**
     * An int field, so it reads 0 when never set.
     */
    public int getIs_special_server_game() {
        return is_special_server_game;
    }

    public void setIs_special_server_game(int is_special_server_game) {
        this.is_special_server_game = is_special_server_game;
    }

    public int getIs_trial_game() {
        return is_trial_game;
    }

    public void setIs_trial_game(int is_trial_game) {
        this.is_trial_game = is_trial_game;
    }

    /**
     * Like the other string getters, this hides null by returning "" without changing the stored
     * field.
     */
    public String getYs_id() {
        return ys_id == null?"":ys_id;
    }

    public void setYs_id(String ys_id) {
        this.ys_id = ys_id;
    }

    /**
     * The only constructor, so every instance starts with a tag name and all other fields unset
     * until their setters run.
     */
    public GameClassify(String tagname) {
        this.tagname = tagname;
    }

    public String getId() {
        return id == null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagname() {
        return tagname == null?"":tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
