/*
 * Serializable model for one game entry in home lists, holding display text, ids, a discount and
 * tag flags in a nested GameTagsBean. Every String getter converts null to an empty string, so
 * FirstRemHolderFour can call split and concatenate results without null checks. Numeric fields
 * fall back to Java's zero defaults, and getGame_tags can return null. Three fields are declared
 * below their accessors, which has no effect on behaviour.
 */
package com.cyberia.game.ui.home.bean;

import java.io.Serializable;

public class HomeListItemBean implements Serializable {


    /**
     * 是否试玩 默认为0
     *
     */
    private int is_trial_game;
    /**
     * Nested flag group; unlike the String fields, its getter returns null unchanged when nothing
     * was set.
     */
    private GameTagsBean game_tags;
    private int screen_orientation;
    private String game_type;
    /**
     * Treated as a fraction of full price by FirstRemHolderFour: values below 1 are multiplied by
     * 10 for display, so 0.5 becomes 5.0 before formatting, and 1 or more hides the discount.
     */
    private float discount;
    private int game_species_type;
    private String game_classify_type;
    private String game_name_main;
    private String game_id;
    private String game_name;
    private String icon;
    private String size;
    private String version;
    private String banner_url;
    /**
     * Kept as text; FirstRemHolderFour appends it after the version, e.g. "1.2 · 35w人在玩" for
     * version 1.2 and count 35.
     */
    private String played_count;

    /**
     * 获得是否试玩
     */
    public int getIs_trial_game() {
        return is_trial_game;
    }

    /**
     * 设置是否试玩
     */
    public void setIs_trial_game(int is_trial_game) {
        this.is_trial_game = is_trial_game;
    }

    public GameTagsBean getGame_tags() {
        return game_tags;
    }

    public void setGame_tags(GameTagsBean game_tags) {
        this.game_tags = game_tags;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing HomeListItemBean
     * and must be created through one; its three int flags default to 0.
     */
    public class GameTagsBean implements Serializable {

        private int is_premium_game;
        private int is_special_server_game;
        private int is_free_version;

        public int getIs_premium_game() {
            return is_premium_game;
        }

        public void setIs_premium_game(int is_premium_game) {
            this.is_premium_game = is_premium_game;
        }

        public int getIs_special_server_game() {
            return is_special_server_game;
        }

        public void setIs_special_server_game(int is_special_server_game) {
            this.is_special_server_game = is_special_server_game;
        }

        public int getIs_free_version() {
            return is_free_version;
        }

        public void setIs_free_version(int is_free_version) {
            this.is_free_version = is_free_version;
        }
    }

    /**
     * 屏幕方向
     *
     */
    public int getScreen_orientation() {
        return screen_orientation;
    }

    /**
     * 屏幕方向
     *
     */
    public void setScreen_orientation(int screen_orientation) {
        this.screen_orientation = screen_orientation;
    }

    /**
     * 获得 游戏类型
     */
    public String getGame_type() {
        // Returns "" for null; FirstRemHolderFour compares this with "2" to decide whether to show
        // a discount.
        return game_type == null ? "" : game_type;
    }

    /**
     * 设置 游戏类型
     */
    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    /**
     * 获得 游戏折扣
     */
    public float getDiscount() {
        return discount;
    }

    /**
     * 设置 游戏折扣
     *
     */
    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public int getGame_species_type() {
        return game_species_type;
    }

    public void setGame_species_type(int game_species_type) {
        this.game_species_type = game_species_type;
    }

    public String getGame_classify_type() {
        return game_classify_type == null ? "" : game_classify_type;
    }

    public void setGame_classify_type(String game_classify_type) {
        this.game_classify_type = game_classify_type;
    }

    /**
     * 获得 游戏主名字
     */
    public String getGame_name_main() {
        return game_name_main == null ? "" : game_name_main;
    }

    /**
     * 设置 游戏主名字
     *
     */
    public void setGame_name_main(String game_name_main) {
        this.game_name_main = game_name_main;
    }

    /**
     * 获得 游戏ID
     */
    public String getGame_id() {
        // Empty when unset; FirstRemHolderFour passes the first entry's id as the gameId extra to
        // the detail screen.
        return game_id == null ? "" : game_id;
    }

    /**
     * 设置 游戏ID
     *
     */
    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    /**
     * 获得 游戏名称
     */
    public String getGame_name() {
        return game_name == null ? "" : game_name;
    }

    /**
     * 设置 游戏名称
     *
     */
    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    /**
     * 获得 游戏图标
     */
    public String getIcon() {
        return icon == null ? "" : icon;
    }

    /**
     * 设置 游戏图标
     *
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 获得 该游戏的安装包的大小
     */
    public String getSize() {
        return size == null ? "" : size;
    }

    /**
     * 设置 该游戏的安装包的大小
     *
     */
    public void setSize(String size) {
        this.size = size;
    }

    /**
     * 获得 游戏版本
     */
    public String getVersion() {
        return version == null ? "" : version;
    }

    /**
     * 设置 游戏版本
     *
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 获得 banner_url
     */
    public String getBanner_url() {
        return banner_url == null ? "" : banner_url;
    }

    /**
     * 设置 banner_url
     *
     */
    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    /**
     * 获得 玩过此游戏的人数
     */
    public String getPlayed_count() {
        return played_count == null ? "" : played_count;
    }

    /**
     * 设置 玩过此游戏的人数
     *
     */
    public void setPlayed_count(String played_count) {
        this.played_count = played_count;
    }

    /**
     * 获得 福利文案
     */
    public String getBenefits() {
        // An absent value yields "", which FirstRemHolderFour splits into one empty tag rather
        // than none.
        return benefits == null ? "" : benefits;
    }

    /**
     * 设置 福利文案
     *
     */
    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    /**
     * Declared after its accessors; field position does not change how Java initialises or reads
     * it.
     */
    private String benefits;

    /**
     * 获得 次名字
     */
    public String getGame_name_branch() { return game_name_branch == null ? "" : game_name_branch; }

    /**
     * 设置 次名字
     *
     */
    public void setGame_name_branch(String game_name_branch) {
        this.game_name_branch = game_name_branch;
    }

    /**
     * Secondary name; FirstRemHolderFour hides its subtitle view when the getter returns an empty
     * string.
     */
    private String game_name_branch;

    /**
     * 获得 轮播图是否展示
     */
    public String getIs_show_banner_url() { return is_show_banner_url == null ? "" : is_show_banner_url; }

    /**
     * 设置 轮播图是否展示
     *
     */
    public void setIs_show_banner_url(String is_show_banner_url) {
        this.is_show_banner_url = is_show_banner_url;
    }

    /**
     * A String rather than a boolean, so callers compare text; a missing value reads as "".
     */
    private String is_show_banner_url;
}
