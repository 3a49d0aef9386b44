/*
 * Describes one trade listing as a tree of serializable beans. The top-level object holds the
 * listing's text, the seller and buyer names, times, price and review state. It nests a
 * GameInfoBean for the game, a list of GameScreenshotsBean images and a list of related_tradesBean
 * summaries of other trades, and GameInfoBean in turn nests image, size, url and tag beans. Every
 * member is a field with a direct getter and setter: nothing is computed, validated or converted.
 * The @SerializedName annotations show the tree is filled by Gson, which matches JSON keys to
 * field names.
 */
package com.cyberia.game.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the whole tree can be written with Java serialization. This works
 * only because every nested type held in a field also implements Serializable; a new nested bean
 * added here must do the same, or writing fails with NotSerializableException.
 */
public class TradeDetailInfo implements Serializable {
    /**
     * Game identifier kept as a string. GameInfoBean and related_tradesBean carry their own
     * game_id fields, and nothing here keeps them equal.
     */
    private String game_id;
    private String server_name;
    private String title;      //申请交易标题
    private String account_icon;
    private String seller_username;
    private String trade_detail_url;
    /**
     * Times, prices and money amounts in this class are strings, so any formatting, parsing or
     * comparison happens in the caller, and an empty or malformed value passes through untouched.
     */
    private String trade_time;
    private String second_level_pwd;
    private String buyer_username;
    private String xh_username;
    private String xh_alias;
    private String xh_create_time;
    /**
     * Kept as text like sell_price, so a value such as 100.00 keeps its formatting and is never
     * rounded here.
     */
    private String xh_recharge_money;
    private String game_device_type;
    /**
     * Stored separately from game_id and from GameInfoBean.maiyou_gameid; the class never derives
     * one from another.
     */
    private String maiyou_gameid;
    /**
     * Review state and rejection text are plain strings, and no set of allowed values is enforced
     * here.
     */
    private String check_status;
    private String reject_content;
    private String sell_time;
    private String sell_price;

    /**
     * The flag fields use three different types: is_collected is a String, is_change an int and
     * is_same_auth a boolean. Callers therefore compare each one differently, for example equals
     * for is_collected but == for is_change.
     */
    private String is_collected;
    /**
     * Gson maps by field name, so the JSON key that fills this field is is_change, even though its
     * accessors are spelled getIs_chage and setIs_chage.
     */
    private int is_change;
    private boolean is_same_auth;
    /**
     * The element type is the non-static inner class declared below, so each element holds a
     * reference to an enclosing TradeDetailInfo.
     */
    private List<related_tradesBean> related_trades;
    private GameInfoBean game_info;
    private String content;
    private String trade_id;
    /**
     * Null until set. Like the other list getters here, its getter returns the stored list itself,
     * not a copy.
     */
    private List<GameScreenshotsBean> game_screenshots;

    /**
     * The getter adds the is prefix to a field already named is_same_auth, giving isIs_same_auth.
     * A value that was never set reads as false.
     */
    public boolean isIs_same_auth() {
        return is_same_auth;
    }

    public void setIs_same_auth(boolean is_same_auth) {
        this.is_same_auth = is_same_auth;
    }

    /**
     * Reads and writes is_change. JavaBeans-style tools that derive property names from getters
     * will see this property as is_chage, not is_change.
     */
    public int getIs_chage() {
        return is_change;
    }

    public void setIs_chage(int is_chage) {
        this.is_change = is_chage;
    }

    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    public String getMaiyou_gameid() {
        return maiyou_gameid;
    }

    public void setMaiyou_gameid(String maiyou_gameid) {
        this.maiyou_gameid = maiyou_gameid;
    }

    public List<related_tradesBean> getRelated_trades() {
        return related_trades;
    }

    public void setRelated_trades(List<related_tradesBean> related_trades) {
        this.related_trades = related_trades;
    }

    public String getXh_alias() {
        return xh_alias;
    }

    public void setXh_alias(String xh_alias) {
        this.xh_alias = xh_alias;
    }

    public String getBuyer_username() {
        return buyer_username;
    }

    public void setBuyer_username(String buyer_username) {
        this.buyer_username = buyer_username;
    }

    public String getGame_device_type() {
        return game_device_type;
    }

    public String getSecond_level_pwd() {
        return second_level_pwd;
    }

    public void setSecond_level_pwd(String second_level_pwd) {
        this.second_level_pwd = second_level_pwd;
    }

    public void setGame_device_type(String game_device_type) {
        this.game_device_type = game_device_type;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getAccount_icon() {
        return account_icon;
    }

    public void setAccount_icon(String account_icon) {
        this.account_icon = account_icon;
    }

    /**
     * Sell time and trade time are separate string fields, and nothing here orders or compares
     * them.
     */
    public String getSell_time() {
        return sell_time;
    }

    public void setSell_time(String sell_time) {
        this.sell_time = sell_time;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getXh_username() {
        return xh_username;
    }

    public void setXh_username(String xh_username) {
        this.xh_username = xh_username;
    }

    public String getXh_create_time() {
        return xh_create_time;
    }

    public void setXh_create_time(String xh_create_time) {
        this.xh_create_time = xh_create_time;
    }

    public String getXh_recharge_money() {
        return xh_recharge_money;
    }

    public void setXh_recharge_money(String xh_recharge_money) {
        this.xh_recharge_money = xh_recharge_money;
    }

    public String getCheck_status() {
        return check_status;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public String getReject_content() {
        return reject_content;
    }

    public void setReject_content(String reject_content) {
        this.reject_content = reject_content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getSeller_username() {
        return seller_username;
    }

    public void setSeller_username(String seller_username) {
        this.seller_username = seller_username;
    }

    public String getTrade_detail_url() {
        return trade_detail_url;
    }

    public void setTrade_detail_url(String trade_detail_url) {
        this.trade_detail_url = trade_detail_url;
    }

    /**
     * Returns null when the game block was never set, so callers must check it before reading
     * nested values such as the game image's thumb.
     */
    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    public List<GameScreenshotsBean> getGame_screenshots() {
        return game_screenshots;
    }

    public void setGame_screenshots(List<GameScreenshotsBean> game_screenshots) {
        this.game_screenshots = game_screenshots;
    }

    /**
     * Static and serializable, holding a thumb string and a source string for one screenshot. It
     * has the same shape as GameInfoBean.GameImageBean but is a separate type, so the two are not
     * interchangeable.
     */
    public static class GameScreenshotsBean implements Serializable {

        private String thumb;
        private String source;


        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * Static nested bean for the game's names, description, download count, type codes, urls and
     * tags. All scalar values are strings, and the nested image, size, url and tag beans stay null
     * until set.
     */
    public static class GameInfoBean implements Serializable {

        private GameImageBean game_image;
        private String game_name;
        private String game_name_main;
        private String game_name_branch;
        /**
         * Download count is a string, so numeric sorting or arithmetic needs the caller to parse
         * it first.
         */
        private String game_download_num;
        private String game_classify_type;
        private String game_desc;
        private String game_id;
        private GameSizeBean game_size;
        private String maiyou_gameid;
        private String game_species_type;
        /**
         * downurl and appdownurl are independent of each other and of the per-platform values in
         * game_url; this class never picks among them.
         */
        private String downurl;
        private String appdownurl;
        @SerializedName("9917_android_url")
        private String _$9917_android_url;
        /**
         * Same binding, for the key 9917_ios_url.
         */
        @SerializedName("9917_ios_url")
        private String _$9917_ios_url;
        private String games_attribute;
        /**
         * id is a separate field from game_id and maiyou_gameid, and none of the three is filled
         * from the others.
         */
        private String id;
        private GameUrlBean game_url;
        private List<GameClassifyNameBean> game_classify_name;
        /**
         * Version code is a string, so comparing versions requires the caller to parse it.
         */
        private String versioncode;

        public String getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(String versioncode) {
            this.versioncode = versioncode;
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


        public GameImageBean getGame_image() {
            return game_image;
        }

        public void setGame_image(GameImageBean game_image) {
            this.game_image = game_image;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_download_num() {
            return game_download_num;
        }

        public void setGame_download_num(String game_download_num) {
            this.game_download_num = game_download_num;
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

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public GameSizeBean getGame_size() {
            return game_size;
        }

        public void setGame_size(GameSizeBean game_size) {
            this.game_size = game_size;
        }

        public String getMaiyou_gameid() {
            return maiyou_gameid;
        }

        public void setMaiyou_gameid(String maiyou_gameid) {
            this.maiyou_gameid = maiyou_gameid;
        }

        public String getGame_species_type() {
            return game_species_type;
        }

        public void setGame_species_type(String game_species_type) {
            this.game_species_type = game_species_type;
        }

        public String getDownurl() {
            return downurl;
        }

        public void setDownurl(String downurl) {
            this.downurl = downurl;
        }

        public String getAppdownurl() {
            return appdownurl;
        }

        public void setAppdownurl(String appdownurl) {
            this.appdownurl = appdownurl;
        }

        /**
         * The accessor names keep the field's underscore-dollar prefix, so property lookup by
         * getter name finds _$9917_android_url, not the JSON key.
         */
        public String get_$9917_android_url() {
            return _$9917_android_url;
        }

        public void set_$9917_android_url(String _$9917_android_url) {
            this._$9917_android_url = _$9917_android_url;
        }

        public String get_$9917_ios_url() {
            return _$9917_ios_url;
        }

        public void set_$9917_ios_url(String _$9917_ios_url) {
            this._$9917_ios_url = _$9917_ios_url;
        }

        public String getGames_attribute() {
            return games_attribute;
        }

        public void setGames_attribute(String games_attribute) {
            this.games_attribute = games_attribute;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public GameUrlBean getGame_url() {
            return game_url;
        }

        public void setGame_url(GameUrlBean game_url) {
            this.game_url = game_url;
        }

        public List<GameClassifyNameBean> getGame_classify_name() {
            return game_classify_name;
        }

        public void setGame_classify_name(List<GameClassifyNameBean> game_classify_name) {
            this.game_classify_name = game_classify_name;
        }

        public static class GameImageBean implements Serializable {

            private String thumb;
            private String source;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }

        /**
         * Android and iOS sizes are separate strings, so either can be null while the other is
         * set.
         */
        public static class GameSizeBean implements Serializable {

            private String android_size;
            private String ios_size;

            public String getAndroid_size() {
                return android_size;
            }

            public void setAndroid_size(String android_size) {
                this.android_size = android_size;
            }

            public String getIos_size() {
                return ios_size;
            }

            public void setIos_size(String ios_size) {
                this.ios_size = ios_size;
            }
        }

        /**
         * Holds one url string per platform, each set and read on its own.
         */
        public static class GameUrlBean implements Serializable {

            private String android_url;
            private String ios_url;

            public String getAndroid_url() {
                return android_url;
            }

            public void setAndroid_url(String android_url) {
                this.android_url = android_url;
            }

            public String getIos_url() {
                return ios_url;
            }

            public void setIos_url(String ios_url) {
                this.ios_url = ios_url;
            }
        }

        /**
         * Static serializable tag entry pairing an id string with a tagname string.
         */
        public static class GameClassifyNameBean implements Serializable {

            private String id;
            private String tagname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTagname() {
                return tagname;
            }

            public void setTagname(String tagname) {
                this.tagname = tagname;
            }
        }
    }

    /**
     * Declared public and non-static, unlike the other nested beans. Creating one directly
     * therefore needs an enclosing instance, as in outer.new related_tradesBean(), and Java
     * serialization of an element also writes that enclosing TradeDetailInfo.
     */
    public class related_tradesBean implements Serializable {

        private String trade_id;
        private String title;
        private String account_icon;
        /**
         * This summary stores its price as trade_price, while the enclosing listing uses
         * sell_price; both are strings.
         */
        private String trade_price;
        private String sell_time;
        private String trade_time;
        private String game_id;
        private String game_name;
        private String game_device_type;
        private String game_species_type;


        private String server_name;
        /**
         * The only int in this summary, so it defaults to 0 when never set.
         */
        private int trade_type;

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAccount_icon() {
            return account_icon;
        }

        public void setAccount_icon(String account_icon) {
            this.account_icon = account_icon;
        }

        public String getTrade_price() {
            return trade_price;
        }

        public void setTrade_price(String trade_price) {
            this.trade_price = trade_price;
        }

        public String getSell_time() {
            return sell_time;
        }

        public void setSell_time(String sell_time) {
            this.sell_time = sell_time;
        }

        public String getTrade_time() {
            return trade_time;
        }

        public void setTrade_time(String trade_time) {
            this.trade_time = trade_time;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_device_type() {
            return game_device_type;
        }

        public void setGame_device_type(String game_device_type) {
            this.game_device_type = game_device_type;
        }

        public String getGame_species_type() {
            return game_species_type;
        }

        public void setGame_species_type(String game_species_type) {
            this.game_species_type = game_species_type;
        }

        public String getServer_name() {
            return server_name;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }
    }
}
