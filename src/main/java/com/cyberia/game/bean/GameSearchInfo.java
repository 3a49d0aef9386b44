/*
 * Models one page of game search results: total, current_page and page_size, plus a list of
 * ListDTO entries with each game's names, IDs, flags, discount, size and version fields. Both
 * classes are Serializable so a result can travel whole, for example in an Intent extra, and the
 * list's runtime type must be serializable too, as ArrayList is. Neither class declares
 * serialVersionUID, so the runtime derives one from the class shape and a member change makes
 * earlier serialized copies unreadable.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

public class GameSearchInfo implements Serializable {
    /**
     * total : 3
     * current_page : 1
     * page_size : 10
     */

    private int total;
    /**
     * With the sample values, total 3 and page_size 10, all results fit on current_page 1; the
     * class stores these numbers and computes nothing from them.
     */
    private int current_page;
    private int page_size;
    /**
     * Null until set, so check it before iterating.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    /**
     * Each entry must stay Serializable too, or serializing the outer object fails with
     * NotSerializableException.
     */
    public static class ListDTO implements Serializable {
        /**
         * alias : 新游盘点
         * appinfo_id : 1138
         * device_type :
         * discount : 7.5
         * game_type : Strategy
         * is_free_version : 1
         * is_premium_game : 1
         * is_special_server_game : 0
         * is_support_search : 0
         * is_trial_game : 0
         * maiyou_gameid : 1153743395
         * name : 新游戏VIP测试渠道1
         * played_count : 2
         * second_name : 1156135127
         * size : 0B
         * status : 3
         * version : 0B
         * version_code : 0
         */

        private String alias;
        /**
         * appinfo_id, maiyou_gameid and second_name are strings that hold digits in the sample, so
         * compare them with equals and parse them before numeric use.
         */
        private String appinfo_id;
        private String device_type;
        private double discount;
        private String game_type;
        /**
         * The five is_* flags are ints, 0 or 1 in the sample, and read as 0 when absent;
         * GameTagsDTO in CommingSoonGameListBean keeps flags of the same names as strings.
         */
        private int is_free_version;
        private int is_premium_game;
        private int is_special_server_game;
        private int is_support_search;
        private int is_trial_game;
        /**
         * logo is absent from the sample and stays null if the data omits it.
         */
        private String logo;
        private String maiyou_gameid;
        private String name;
        /**
         * played_count and status are ints that default to 0, so a missing value cannot be told
         * apart from a real 0.
         */
        private int played_count;
        private String second_name;
        /**
         * size and version are free text, "0B" in the sample, not numbers.
         */
        private String size;
        private int status;
        private String version;
        /**
         * A string although the sample shows 0; parse it before comparing versions, since as
         * strings "10" sorts before "9".
         */
        private String version_code;

        public int getIs_trial_game() {
            return is_trial_game;
        }

        public void setIs_trial_game(int is_trial_game) {
            this.is_trial_game = is_trial_game;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAppinfo_id() {
            return appinfo_id;
        }

        public void setAppinfo_id(String appinfo_id) {
            this.appinfo_id = appinfo_id;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getGame_type() {
            return game_type;
        }

        public void setGame_type(String game_type) {
            this.game_type = game_type;
        }

        public int getIs_free_version() {
            return is_free_version;
        }

        public void setIs_free_version(int is_free_version) {
            this.is_free_version = is_free_version;
        }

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

        public int getIs_support_search() {
            return is_support_search;
        }

        public void setIs_support_search(int is_support_search) {
            this.is_support_search = is_support_search;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMaiyou_gameid() {
            return maiyou_gameid;
        }

        public void setMaiyou_gameid(String maiyou_gameid) {
            this.maiyou_gameid = maiyou_gameid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPlayed_count() {
            return played_count;
        }

        public void setPlayed_count(int played_count) {
            this.played_count = played_count;
        }

        public String getSecond_name() {
            return second_name;
        }

        public void setSecond_name(String second_name) {
            this.second_name = second_name;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }
    }
}
