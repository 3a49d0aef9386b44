/*
 * Unlike the reply holders around it, this row is mutable: every field has a setter. The client
 * builds each row itself by copying values out of the parsed game list and setting the day label
 * on the first game of each day. A row keeps no link to its source, so a later change to the
 * source is not seen here. Adding a field means adding the field, its setter and its copy step.
 */
package com.cyberia.game.bean;

/**
 * One row of the new-game list, flattened on the client from GameInfoList (NewGameFragment).
 * group is the day label, set on the first game of each day only.
 */
public class NewGameList {

    /**
     * A non-null value marks the start of a day group. For example, three games on one day give
     * rows with label, null, null.
     */
    private String group;
    private String game_id;
    private String maiyou_gameid;
    private String game_name;
    private String game_name_main;
    private String game_name_branch;
    private String game_classify_type;
    private String game_desc;
    private String introduction;
    private String thumb;
    private String android_url;
    private String android_size;
    private String game_download_num;
    private String game_comment_num;
    private String label;
    private String use_type;
    /**
     * This is a primitive, so a row whose copy skips it reads 0.0 rather than null.
     */
    private float discount;
    /**
     * Both ints default to 0 when left unset, and 0 is a value in its own right. Set them for
     * every row.
     */
    private int game_species_type;
    private int screen_orientation;
    /**
     * Booleans default to false, so a row built without these setters reads as having no
     * first-recharge gift and no voucher.
     */
    private boolean is_give_first_recharge;
    private boolean has_voucher;

    public String getGroup() {
        return group;
    }

    /**
     * Call this only on the first row of each day, so the grouping rule above still holds.
     */
    public void setGroup(String group) {
        this.group = group;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setMaiyou_gameid(String maiyou_gameid) {
        this.maiyou_gameid = maiyou_gameid;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_name_main() {
        return game_name_main;
    }

    public void setGame_name_main(String game_name_main) {
        this.game_name_main = game_name_main;
    }

    public String getGame_name_branch() {
        return game_name_branch;
    }

    public void setGame_name_branch(String game_name_branch) {
        this.game_name_branch = game_name_branch;
    }

    public String getGame_classify_type() {
        return game_classify_type;
    }

    public void setGame_classify_type(String game_classify_type) {
        this.game_classify_type = game_classify_type;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getAndroid_size() {
        return android_size;
    }

    public void setAndroid_size(String android_size) {
        this.android_size = android_size;
    }

    public void setGame_download_num(String game_download_num) {
        this.game_download_num = game_download_num;
    }

    public void setGame_comment_num(String game_comment_num) {
        this.game_comment_num = game_comment_num;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getGame_species_type() {
        return game_species_type;
    }

    public void setGame_species_type(int game_species_type) {
        this.game_species_type = game_species_type;
    }

    public int getScreen_orientation() {
        return screen_orientation;
    }

    public void setScreen_orientation(int screen_orientation) {
        this.screen_orientation = screen_orientation;
    }

    public void setIs_give_first_recharge(boolean is_give_first_recharge) {
        this.is_give_first_recharge = is_give_first_recharge;
    }

    public void setHas_voucher(boolean has_voucher) {
        this.has_voucher = has_voucher;
    }
}
