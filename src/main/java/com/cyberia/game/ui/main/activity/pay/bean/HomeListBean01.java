/*
 * Plain data holders for one home-list section and its games, filled by Gson from JSON and marked
 * Serializable so a whole instance can be written with Java serialization. HomeListBean01 carries
 * the section's text fields and a list of ProjectGameslistBean entries, and each entry nests
 * GameImageBean, GamaUrlBean, GamaSizeBean and GameQqnumberBean objects. Nothing here validates or
 * converts values: sort and the counts stay as strings, and any key missing from the JSON leaves
 * its field null, or 0 for the one int field.
 */
package com.cyberia.game.ui.main.activity.pay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type also implements Serializable, which Java serialization needs, because a
 * non-null field of a non-serializable type would make writing this bean throw
 * NotSerializableException.
 */
public class HomeListBean01 implements Serializable {

    /**
     * The JSON key is the digit string "0", which is not a legal Java identifier, so the
     * annotation maps it onto _$0; under Gson's default naming the other fields use their own
     * names as keys, e.g. "top_image" fills top_image.
     */
    @SerializedName("0")
    private String _$0;
    private String title;
    private String top_image;
    private String type;
    private String tag;
    private String desc;
    /**
     * sort is held as text, and compared as strings "10" orders before "9", so it has to be parsed
     * to a number before it is used for ordering.
     */
    private String sort;
    /**
     * Gson fills a List-typed field with an ArrayList, which is serializable; the field stays null
     * when the key is absent, so callers have to check for null before iterating.
     */
    private List<ProjectGameslistBean> projectGameslist;

    public String get_$0() {
        return _$0;
    }

    public void set_$0(String _$0) {
        this._$0 = _$0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTop_image() {
        return top_image;
    }

    public void setTop_image(String top_image) {
        this.top_image = top_image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this bean.
     */
    public List<ProjectGameslistBean> getProjectGameslist() {
        return projectGameslist;
    }

    public void setProjectGameslist(List<ProjectGameslistBean> projectGameslist) {
        this.projectGameslist = projectGameslist;
    }

    /**
     * One game entry in the section; the field names are kept exactly as spelled because Gson
     * matches them to JSON keys by name, so renaming one, e.g. gama_url to game_url, would leave
     * it null after parsing.
     */
    public static class ProjectGameslistBean implements Serializable {

        private GameImageBean game_image;
        private String game_name;
        private String game_download_num;
        private String game_classify_type;
        private String game_attribute;
        private String game_desc;
        private String game_id;
        private String maiyou_gameid;
        private GamaUrlBean gama_url;
        private GamaSizeBean gama_size;
        private GameQqnumberBean game_qqnumber;
        private String package_name;
        private String label;
        private String discount;
        /**
         * The only primitive field: when the key is missing Gson leaves it at 0, so a missing
         * value cannot be told apart from a real 0.
         */
        private int game_species_type;
        private String screen_orientation;
        private String introduction;
        private String comment_topic_id;
        private String game_comment_num;
        /**
         * Boxed, unlike game_species_type, so it is null when the key is missing; auto-unboxing
         * that null, e.g. int t = getDown_type(), throws NullPointerException.
         */
        private Integer down_type;
        /**
         * Null when absent, so a test such as if (getIs_give_first_recharge()) throws
         * NullPointerException, while Boolean.TRUE.equals(...) treats null as false.
         */
        private Boolean is_give_first_recharge;
        private String vip_ios_url;
        private String use_type;
        /**
         * Same null rule as is_give_first_recharge: an absent key means null, not false.
         */
        private Boolean has_voucher;
        /**
         * Declared as List<String>, so Gson throws JsonSyntaxException if this key holds a
         * non-array value such as a plain string.
         */
        private List<String> game_ur_list;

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

        public String getGame_attribute() {
            return game_attribute;
        }

        public void setGame_attribute(String game_attribute) {
            this.game_attribute = game_attribute;
        }

        public GamaUrlBean getGama_url() {
            return gama_url;
        }

        public void setGama_url(GamaUrlBean gama_url) {
            this.gama_url = gama_url;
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

        public String getMaiyou_gameid() {
            return maiyou_gameid;
        }

        public void setMaiyou_gameid(String maiyou_gameid) {
            this.maiyou_gameid = maiyou_gameid;
        }

        public GamaSizeBean getGama_size() {
            return gama_size;
        }

        public void setGama_size(GamaSizeBean gama_size) {
            this.gama_size = gama_size;
        }

        public GameQqnumberBean getGame_qqnumber() {
            return game_qqnumber;
        }

        public void setGame_qqnumber(GameQqnumberBean game_qqnumber) {
            this.game_qqnumber = game_qqnumber;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Returns the primitive directly, so callers never receive null here.
         */
        public int getGame_species_type() {
            return game_species_type;
        }

        public void setGame_species_type(int game_species_type) {
            this.game_species_type = game_species_type;
        }

        public String getScreen_orientation() {
            return screen_orientation;
        }

        public void setScreen_orientation(String screen_orientation) {
            this.screen_orientation = screen_orientation;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getComment_topic_id() {
            return comment_topic_id;
        }

        public void setComment_topic_id(String comment_topic_id) {
            this.comment_topic_id = comment_topic_id;
        }

        public String getGame_comment_num() {
            return game_comment_num;
        }

        public void setGame_comment_num(String game_comment_num) {
            this.game_comment_num = game_comment_num;
        }

        public Integer getDown_type() {
            return down_type;
        }

        public void setDown_type(Integer down_type) {
            this.down_type = down_type;
        }

        public Boolean getIs_give_first_recharge() {
            return is_give_first_recharge;
        }

        public void setIs_give_first_recharge(Boolean is_give_first_recharge) {
            this.is_give_first_recharge = is_give_first_recharge;
        }

        public String getVip_ios_url() {
            return vip_ios_url;
        }

        public void setVip_ios_url(String vip_ios_url) {
            this.vip_ios_url = vip_ios_url;
        }

        public String getUse_type() {
            return use_type;
        }

        public void setUse_type(String use_type) {
            this.use_type = use_type;
        }

        public Boolean getHas_voucher() {
            return has_voucher;
        }

        public void setHas_voucher(Boolean has_voucher) {
            this.has_voucher = has_voucher;
        }

        public List<String> getGame_ur_list() {
            return game_ur_list;
        }

        public void setGame_ur_list(List<String> game_ur_list) {
            this.game_ur_list = game_ur_list;
        }

        /**
         * Has to stay Serializable, as do the three beans below, because ProjectGameslistBean
         * holds an instance of each.
         */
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

        public static class GamaUrlBean implements Serializable {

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

        public static class GamaSizeBean implements Serializable {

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
         * Holds three strings; a missing game_qqnumber object in the JSON leaves the parent's
         * field null rather than an empty bean, so the parent getter has to be checked first.
         */
        public static class GameQqnumberBean implements Serializable {

            private String game_qunnum;
            private String game_qunnum_key;
            private String game_customernum;

            public String getGame_qunnum() {
                return game_qunnum;
            }

            public void setGame_qunnum(String game_qunnum) {
                this.game_qunnum = game_qunnum;
            }

            public String getGame_qunnum_key() {
                return game_qunnum_key;
            }

            public void setGame_qunnum_key(String game_qunnum_key) {
                this.game_qunnum_key = game_qunnum_key;
            }

            public String getGame_customernum() {
                return game_customernum;
            }

            public void setGame_customernum(String game_customernum) {
                this.game_customernum = game_customernum;
            }
        }
    }
}
