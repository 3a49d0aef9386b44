/*
 * Plain data holders for a game listing: a GameInfo carries a group string, paging data, a flat
 * game list, banner entries and game categories, and each category carries its own game entries.
 * Values come in through field-by-field parsing, the setters, or the two hand-built GameListBean
 * constructors, and go out through the getters; no method needs another to be called first. Most
 * getters return the field as stored. Only the name getters compute anything: they fall back to
 * another field or turn null into an empty string, and some pad the branch name with two spaces.
 * Every class declared here implements Serializable. Three game-entry shapes give different field
 * types to the same keys, so callers must know which entry type they hold.
 */
package com.cyberia.game.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.cyberia.game.ui.home.bean.HomeListItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the payload; no field here has an initializer, so each one stays null when the payload
 * omits its key.
 */
public class GameInfo implements Serializable {

    private String group;
    private PaginatedBean paginated;
    /**
     * Inside GameInfo the simple name GameListBean means GameInfo.GameListBean, the flat entry
     * type declared last in this class, not the entry type nested in GameCateBean.
     */
    private List<GameListBean> game_list;
    /**
     * Banner entries store discount as a float and species type as an int, while category entries
     * keep both as strings, so the same values arrive in different Java types depending on the
     * list they came from.
     */
    private List<BannerListBean> banner_list;
    /**
     * Each category has its own game list of GameCateBean.GameListBean entries, separate from
     * game_list above.
     */
    private List<GameCateBean> game_cate;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    public List<GameListBean> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameListBean> game_list) {
        this.game_list = game_list;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public List<GameCateBean> getGame_cate() {
        return game_cate;
    }

    public void setGame_cate(List<GameCateBean> game_cate) {
        this.game_cate = game_cate;
    }

    /**
     * A category with an id, a display name and its games; implementing MultiItemEntity from
     * BaseRecyclerViewAdapterHelper lets it sit in that library's multi-type adapters, which call
     * getItemType to choose a view type.
     */
    public static class GameCateBean implements Serializable,MultiItemEntity {

        private String game_classify_id;
        private String game_classify_name;
        /**
         * The annotation names the same key as the field, so parsing is unchanged, but the key
         * stays fixed if the field is renamed. Here GameListBean resolves to
         * GameCateBean.GameListBean, the innermost member class with that name.
         */
        @SerializedName("game_list")
        private List<GameListBean> game_list;

        public String getGame_classify_id() {
            return game_classify_id;
        }

        public void setGame_classify_id(String game_classify_id) {
            this.game_classify_id = game_classify_id;
        }

        public String getGame_classify_name() {
            return game_classify_name;
        }

        public void setGame_classify_name(String game_classify_name) {
            this.game_classify_name = game_classify_name;
        }

        /**
         * The accessors are named game_listX while the field and its key stay game_list; Gson
         * reads and writes the field directly, so these method names play no part in parsing.
         */
        public List<GameListBean> getGame_listX() {
            return game_list;
        }

        public void setGame_listX(List<GameListBean> game_listX) {
            this.game_list = game_listX;
        }

        /**
         * Returns the constant 1 for every category, so all categories get the same view type in a
         * multi-type adapter.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * Entry type of a category's game list. It repeats many keys of GameInfo.GameListBean with
         * other Java types: discount and screen_orientation are strings here, and the video counts
         * are ints. Values therefore need conversion before they can be copied between the two
         * types.
         */
        public static class GameListBean implements Serializable {

            /**
             * These two name fields are public while the rest are private, so callers can read the
             * raw values directly and bypass the fallback in getGame_name_main and the null
             * handling in getGame_name_branch.
             */
            public String game_name_main;
            public String game_name_branch;
            private String game_name;
            private String game_id;
            private String discount;
            private String game_species_type;
            private String game_comment_num;
            private String game_classify_type;
            private String game_download_num;
            private String game_desc;
            /**
             * Declared as Object, so Gson stores whatever JSON type arrives: a String, a Double
             * for any number, a Boolean, a map for an object or a list for an array. Callers must
             * check the runtime type before casting.
             */
            private Object use_type;
            private String starting_time;
            private String maiyou_gameid;
            private String cp_game_id;
            private String cp_channel_id;
            private String reserved_total;
            private boolean is_give_first_recharge;
            private String status;
            private boolean has_voucher;

            private String vip_ios_url;

            /**
             * The image and size types come from GameInfo.GameListBean, so category entries and
             * flat entries share the thumb/source and android/ios size shapes. The URL type
             * GamaUrlBeanX is this entry's own.
             */
            private GameInfo.GameListBean.GameImageBean game_image;
            private String package_name;
            private String label;
            private String game_attribute;
            private String screen_orientation;
            private String comment_topic_id;
            private GamaUrlBeanX gama_url;
            private GameInfo.GameListBean.GamaSizeBean gama_size;
            private GameQqnumberBean game_qqnumber;
            private String game_trade_num;
            /**
             * The list is kept exactly as parsed; it is null when the key is absent, and no getter
             * substitutes an empty list.
             */
            private List<String> game_ur_list;
            private String video_url;
            private String video_img_url;
            private String introduction;
            /**
             * The element type is a wildcard, so Gson does not build KaifuListBean objects here.
             * JSON objects in this array arrive as generic maps, unlike the typed kaifu_list of
             * GameInfo.GameListBean.
             */
            private List<?> kaifu_list;

            /**
             * These four are primitives, so a missing key leaves 0 or false rather than null.
             */
            private int videoLikeNum;
            private int videoShareNum;
            private boolean videoIsLiked;
            private int down_type;

            /**
             * This method and isIs_give_first_recharge return the same field, so they always
             * agree; only setIs_give_first_recharge changes the value.
             */
            public boolean is_give_first_recharge() {
                return is_give_first_recharge;
            }

            /**
             * Falls back to game_name when game_name_main is null or empty. For example, a main
             * name of "" and game_name "Legend" give "Legend". Unlike GameInfo.GameListBean,
             * game_name is not cut at a dash here, and the result is null when both fields are
             * null.
             */
            public String getGame_name_main() {
                return TextUtils.isEmpty(game_name_main) ? game_name : game_name_main;
            }

            public void setGame_name_main(String game_name_main) {
                this.game_name_main = game_name_main;
            }

            /**
             * Turns null into "" so display code can concatenate without a check. Unlike the
             * banner and flat entries, no trailing spaces are added, so "S1" stays "S1".
             */
            public String getGame_name_branch() {
                return game_name_branch == null ? "" : game_name_branch;
            }

            public void setGame_name_branch(String game_name_branch) {
                this.game_name_branch = game_name_branch;
            }

            public GameInfo.GameListBean.GameImageBean getGame_image() {
                return game_image;
            }

            public void setGame_image(GameInfo.GameListBean.GameImageBean game_image) {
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

            public GamaUrlBeanX getGama_url() {
                return gama_url;
            }

            public void setGama_url(GamaUrlBeanX gama_url) {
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

            public GameInfo.GameListBean.GamaSizeBean getGama_size() {
                return gama_size;
            }

            public void setGama_size(GameInfo.GameListBean.GamaSizeBean gama_size) {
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

            public String getGame_species_type() {
                return game_species_type;
            }

            public void setGame_species_type(String game_species_type) {
                this.game_species_type = game_species_type;
            }

            public String getScreen_orientation() {
                return screen_orientation;
            }

            public void setScreen_orientation(String screen_orientation) {
                this.screen_orientation = screen_orientation;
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

            public String getCp_game_id() {
                return cp_game_id;
            }

            public void setCp_game_id(String cp_game_id) {
                this.cp_game_id = cp_game_id;
            }

            public String getCp_channel_id() {
                return cp_channel_id;
            }

            public void setCp_channel_id(String cp_channel_id) {
                this.cp_channel_id = cp_channel_id;
            }

            public int getDown_type() {
                return down_type;
            }

            public void setDown_type(int down_type) {
                this.down_type = down_type;
            }

            public String getStarting_time() {
                return starting_time;
            }

            public void setStarting_time(String starting_time) {
                this.starting_time = starting_time;
            }

            public String getReserved_total() {
                return reserved_total;
            }

            public void setReserved_total(String reserved_total) {
                this.reserved_total = reserved_total;
            }


            public String getGame_trade_num() {
                return game_trade_num;
            }

            public void setGame_trade_num(String game_trade_num) {
                this.game_trade_num = game_trade_num;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_img_url() {
                return video_img_url;
            }

            public void setVideo_img_url(String video_img_url) {
                this.video_img_url = video_img_url;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public boolean isIs_give_first_recharge() {
                return is_give_first_recharge;
            }

            public void setIs_give_first_recharge(boolean is_give_first_recharge) {
                this.is_give_first_recharge = is_give_first_recharge;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Object getUse_type() {
                return use_type;
            }

            public void setUse_type(Object use_type) {
                this.use_type = use_type;
            }

            public boolean isHas_voucher() {
                return has_voucher;
            }

            public void setHas_voucher(boolean has_voucher) {
                this.has_voucher = has_voucher;
            }

            public String getVip_ios_url() {
                return vip_ios_url;
            }

            public void setVip_ios_url(String vip_ios_url) {
                this.vip_ios_url = vip_ios_url;
            }

            public List<String> getGame_ur_list() {
                return game_ur_list;
            }

            public void setGame_ur_list(List<String> game_ur_list) {
                this.game_ur_list = game_ur_list;
            }

            public List<?> getKaifu_list() {
                return kaifu_list;
            }

            public void setKaifu_list(List<?> kaifu_list) {
                this.kaifu_list = kaifu_list;
            }


            public int getVideoLikeNum() {
                return videoLikeNum;
            }

            public void setVideoLikeNum(int videoLikeNum) {
                this.videoLikeNum = videoLikeNum;
            }

            public int getVideoShareNum() {
                return videoShareNum;
            }

            public void setVideoShareNum(int videoShareNum) {
                this.videoShareNum = videoShareNum;
            }

            public boolean isVideoIsLiked() {
                return videoIsLiked;
            }

            public void setVideoIsLiked(boolean videoIsLiked) {
                this.videoIsLiked = videoIsLiked;
            }

            /**
             * Holds three strings from the entry's game_qqnumber object as given; nothing here
             * parses or checks them.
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

            /**
             * Category-entry URL holder. Its ios_url is a String, while
             * GameInfo.GameListBean.GamaUrlBean keeps ios_url as a boolean, so the two URL types
             * cannot replace each other.
             */
            public static class GamaUrlBeanX implements Serializable {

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
        }
    }

    /**
     * Banner entry. It shares GameImageBean and GamaSizeBean with the flat game entries, has its
     * own URL type, and adds an image string of its own.
     */
    public static class BannerListBean implements Serializable {

        public String game_name_main;
        public String game_name_branch;
        /**
         * Inside BannerListBean, GameListBean resolves to GameInfo.GameListBean, so this is the
         * same image type the flat entries use.
         */
        private GameListBean.GameImageBean game_image;
        private String game_name;
        private String game_id;
        private String maiyou_gameid;
        /**
         * A primitive float, so a missing discount reads as 0.0 and looks the same as an explicit
         * zero.
         */
        private float discount;
        private int game_species_type;
        private String game_comment_num;
        private String game_classify_type;
        private String game_download_num;
        private String game_desc;
        private GameListBean.GamaSizeBean gama_size;
        private String video_url;
        private Object use_type;
        /**
         * A banner-level image string, separate from the thumb and source held in game_image.
         */
        private String image;
        private GamaUrlBean gama_url;

        /**
         * Only null becomes ""; an empty name stays empty. Unlike the other two entry types,
         * nothing falls back to game_name here.
         */
        public String getGame_name_main() {
            return game_name_main == null ? "" : game_name_main;
        }

        public void setGame_name_main(String game_name_main) {
            this.game_name_main = game_name_main;
        }

        /**
         * Appends two spaces to a present branch name: "S1" returns "S1  ", and an empty string
         * returns two spaces. Null returns "" with no padding.
         */
        public String getGame_name_branch() {
            return game_name_branch == null ? "" : game_name_branch + "  ";
        }

        public void setGame_name_branch(String game_name_branch) {
            this.game_name_branch = game_name_branch;
        }

        public GameListBean.GameImageBean getGame_image() {
            return game_image;
        }

        public void setGame_image(GameListBean.GameImageBean game_image) {
            this.game_image = game_image;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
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

        public String getGame_comment_num() {
            return game_comment_num;
        }

        public void setGame_comment_num(String game_comment_num) {
            this.game_comment_num = game_comment_num;
        }

        public GamaUrlBean getGama_url() {
            return gama_url;
        }

        public void setGama_url(GamaUrlBean gama_url) {
            this.gama_url = gama_url;
        }

        public String getGame_classify_type() {
            return game_classify_type;
        }

        public void setGame_classify_type(String game_classify_type) {
            this.game_classify_type = game_classify_type;
        }

        public String getGame_download_num() {
            return game_download_num;
        }

        public void setGame_download_num(String game_download_num) {
            this.game_download_num = game_download_num;
        }

        public String getGame_desc() {
            return game_desc;
        }

        public void setGame_desc(String game_desc) {
            this.game_desc = game_desc;
        }

        public GameListBean.GamaSizeBean getGama_size() {
            return gama_size;
        }

        public void setGama_size(GameListBean.GamaSizeBean gama_size) {
            this.gama_size = gama_size;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public Object getUse_type() {
            return use_type;
        }

        public void setUse_type(Object use_type) {
            this.use_type = use_type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Inside BannerListBean the name GamaUrlBean means this class, so the banner's gama_url
         * uses it rather than the flat entry's type with the boolean ios_url.
         */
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
    }

    /**
     * One entry of a kaifu list, held as three strings. Of the lists in this file, only
     * GameInfo.GameListBean.kaifu_list is typed with it, so Gson builds these objects only for
     * flat entries.
     */
    public static class KaifuListBean implements Serializable {

        private String kaifu_id;
        private String kaifu_name;
        private String kaifu_start_date;

        public String getKaifu_id() {
            return kaifu_id;
        }

        public void setKaifu_id(String kaifu_id) {
            this.kaifu_id = kaifu_id;
        }

        public String getKaifu_start_date() {
            return kaifu_start_date;
        }

        public void setKaifu_start_date(String kaifu_start_date) {
            this.kaifu_start_date = kaifu_start_date;
        }

        public String getKaifu_name() {
            return kaifu_name;
        }

        public void setKaifu_name(String kaifu_name) {
            this.kaifu_name = kaifu_name;
        }
    }

    /**
     * Flat game entry for GameInfo.game_list. Its nested image and size types are also used by the
     * banner and category entries. Fields sit between the accessors rather than at the top, which
     * has no effect on Gson, because Gson matches fields by name. There is no no-argument
     * constructor, so Gson creates instances without running either constructor and fills only the
     * keys present in the payload.
     */
    public static class GameListBean implements Serializable {
        /**
         * This group belongs to the entry and is independent of GameInfo.group; nothing here
         * copies one into the other.
         */
        private String group;
        public String game_name_main;
        public String game_name_branch;
        private HomeListItemBean.GameTagsBean game_tags;

        public int getIs_trial_game() {
            return is_trial_game;
        }

        public void setIs_trial_game(int is_trial_game) {
            this.is_trial_game = is_trial_game;
        }

        /**
         * An int, so a missing key reads as 0.
         */
        private int is_trial_game;


        public int getGame_species_type() {
            return game_species_type;
        }

        public void setGame_species_type(int game_species_type) {
            this.game_species_type = game_species_type;
        }

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }

        public List<String> getGame_ur_list() {
            return game_ur_list;
        }

        public void setGame_ur_list(List<String> game_ur_list) {
            this.game_ur_list = game_ur_list;
        }

        /**
         * Species type is an int and discount a float here, while the category entry keeps both as
         * strings; a missing key gives 0 and 0.0.
         */
        private int game_species_type;
        private float discount;
        private GameImageBean game_image;
        private String game_name;
        private String game_download_num;
        private String game_attribute;
        private GamaUrlBean gama_url;
        private String game_desc;
        private String game_id;
        private GamaSizeBean gama_size;
        /**
         * gama_size and game_size are filled from two separate keys and have the same android/ios
         * shape in two distinct classes. A payload may fill either, both or neither, and no getter
         * merges them.
         */
        private GameSizeBean game_size;
        private String game_classify_type;
        private String package_name;
        /**
         * Set by the long constructor, setPercent, or a percent key in the payload; nothing here
         * limits its range, so callers get the value exactly as set.
         */
        private int percent;//下载百分比
        private List<String> game_ur_list;
        private String game_comment_num;//评论条数
        private String comment_topic_id;//评论ID
        private String game_trade_num;//交易

        /**
         * Has no access modifier, unlike its neighbours, so other classes in this package can set
         * it directly as well as through setAdListBean.
         */
        GameBannerInfo.AdListBean adListBean;

        public String getVideo_img_url() {
            return video_img_url;
        }

        public void setVideo_img_url(String video_img_url) {
            this.video_img_url = video_img_url;
        }

        private String video_img_url;//视频首图

        public String getComment_topic_id() {
            return comment_topic_id;
        }

        public void setComment_topic_id(String comment_topic_id) {
            this.comment_topic_id = comment_topic_id;
        }

        private String label;//标签

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public GameBannerInfo.AdListBean getAdListBean() {
            return adListBean;
        }

        public void setAdListBean(GameBannerInfo.AdListBean adListBean) {
            this.adListBean = adListBean;
        }

        /**
         * The video counts are strings here, while the category entry stores them as ints, so
         * moving values between the two needs parsing.
         */
        public String getVideoLikeNum() {
            return videoLikeNum;
        }

        public void setVideoLikeNum(String videoLikeNum) {
            this.videoLikeNum = videoLikeNum;
        }

        private String videoLikeNum;

        public String getVideoShareNum() {
            return videoShareNum;
        }

        public void setVideoShareNum(String videoShareNum) {
            this.videoShareNum = videoShareNum;
        }

        private String videoShareNum;

        public boolean isVideoIsLiked() {
            return videoIsLiked;
        }

        public void setVideoIsLiked(boolean videoIsLiked) {
            this.videoIsLiked = videoIsLiked;
        }

        private boolean videoIsLiked;//是否点赞

        public String getUse_type() {
            return use_type;
        }

        public void setUse_type(String use_type) {
            this.use_type = use_type;
        }

        /**
         * A String here, but an Object in the category and banner entries, so the same payload key
         * yields different Java types.
         */
        private String use_type;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        /**
         * Builds an entry by hand. Fields not among the parameters, such as game_name_main,
         * discount, kaifu_list and the flags, keep their defaults of null, 0, 0.0 or false.
         */
        public GameListBean(GameImageBean game_image, String game_name, String game_download_num, String game_attribute, GamaUrlBean gama_url, String game_desc, String game_id, GamaSizeBean gama_size, String game_classify_type, String package_name, int percent) {
            this.game_image = game_image;
            this.game_name = game_name;
            this.game_download_num = game_download_num;
            this.game_attribute = game_attribute;
            this.gama_url = gama_url;
            this.game_desc = game_desc;
            this.game_id = game_id;
            this.gama_size = gama_size;
            this.game_classify_type = game_classify_type;
            this.package_name = package_name;
            this.percent = percent;
        }

        /**
         * Sets only game_name; every other field stays null, 0 or false. getGame_name_main then
         * derives the main name from this value.
         */
        public GameListBean(String game_name) {
            this.game_name = game_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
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

        public GamaSizeBean getGama_size() {
            return gama_size;
        }

        public void setGama_size(GamaSizeBean gama_size) {
            this.gama_size = gama_size;
        }



        public String getGame_classify_type() {
            return game_classify_type;
        }

        public void setGame_classify_type(String game_classify_type) {
            this.game_classify_type = game_classify_type;
        }

        public HomeListItemBean.GameTagsBean getGame_tags() {
            return game_tags;
        }

        public void setGame_tags(HomeListItemBean.GameTagsBean game_tags) {
            this.game_tags = game_tags;
        }

        public GameSizeBean getGame_size() {
            return game_size;
        }

        public void setGame_size(GameSizeBean game_size) {
            this.game_size = game_size;
        }

        /**
         * Prefers a non-empty game_name_main, then the part of game_name before the first dash,
         * then game_name unchanged.
         */
        public String getGame_name_main() {
            if (!TextUtils.isEmpty(game_name_main)) {
                return game_name_main;
            }

            // Without an explicit main name, the part before the first "-" is used
            if (!TextUtils.isEmpty(game_name) && game_name.contains("-")) {
                // split takes a regular expression, and a lone dash matches itself literally.
                // "Legend-S1" gives "Legend", "A-B-C" gives "A", and "-S1" gives "" because the
                // leading empty piece is kept.
                return game_name.split("-")[0];
            } else {
                // Reached when game_name is null, empty or has no dash; null and "" come back
                // unchanged.
                return game_name;
            }
        }

        public void setGame_name_main(String game_name_main) {
            this.game_name_main = game_name_main;
        }

        /**
         * Same rule as BannerListBean: null gives "", and "S1" gives "S1  ". Callers who need the
         * value without padding can read the public field.
         */
        public String getGame_name_branch() {
            return game_name_branch == null ? "" : game_name_branch + "  ";
        }

        public void setGame_name_branch(String game_name_branch) {
            this.game_name_branch = game_name_branch;
        }

        private String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Android and iOS sizes as strings, used for gama_size by this entry and by the category
         * and banner entries. The values are stored as given, with no unit handling.
         */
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
         * Has the same two fields as GamaSizeBean but is a separate class, used here only for the
         * game_size key, so an instance of one cannot be assigned to a field of the other.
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
         * ios_url is a boolean here, unlike the String ios_url in GamaUrlBeanX and
         * BannerListBean.GamaUrlBean, so only android_url holds a string.
         */
        public static class GamaUrlBean implements Serializable {

            private String android_url;
            private boolean ios_url;

            /**
             * Sets only android_url; ios_url stays false until setIos_url is called. Gson does not
             * use this constructor when parsing.
             */
            public GamaUrlBean(String android_url) {
                this.android_url = android_url;
            }

            public String getAndroid_url() {
                return android_url;
            }

            public void setAndroid_url(String android_url) {
                this.android_url = android_url;
            }

            public boolean isIos_url() {
                return ios_url;
            }

            public void setIos_url(boolean ios_url) {
                this.ios_url = ios_url;
            }
        }

        /**
         * Thumbnail and source image strings. The only constructor takes both, so hand-built
         * images need both values, while Gson creates instances without it.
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

            public GameImageBean(String thumb, String source) {
                this.thumb = thumb;
                this.source = source;
            }
        }


        /**
         * allow_download and is_reserved are strings, not booleans, so callers compare their text;
         * no getter here converts them.
         */
        private String allow_download;
        private String starting_time; //开测时间
        private String is_reserved;
        private String reserved_total; //预约人数

        /**
         * Primitive booleans, so a missing key reads as false.
         */
        private boolean is_give_first_recharge; //是否为给首充
        private boolean has_voucher; //是否有代金券

        private String video_url; //视频url

        public String getReserved_time() {
            return reserved_time;
        }

        public void setReserved_time(String reserved_time) {
            this.reserved_time = reserved_time;
        }

        private String reserved_time; //预约字段

        public String getCp_game_id() {
            return cp_game_id;
        }

        public void setCp_game_id(String cp_game_id) {
            this.cp_game_id = cp_game_id;
        }

        public String getCp_channel_id() {
            return cp_channel_id;
        }

        public void setCp_channel_id(String cp_channel_id) {
            this.cp_channel_id = cp_channel_id;
        }

        private String cp_game_id;
        private String cp_channel_id;



        public String getStarting_time() {
            return starting_time;
        }

        public void setStarting_time(String starting_time) {
            this.starting_time = starting_time;
        }

        public String getIs_reserved() {
            return is_reserved;
        }

        public void setIs_reserved(String is_reserved) {
            this.is_reserved = is_reserved;
        }

        public String getAllow_download() {
            return allow_download;
        }

        public void setAllow_download(String allow_download) {
            this.allow_download = allow_download;
        }

        public String getReserved_total() {
            return reserved_total;
        }

        public void setReserved_total(String reserved_total) {
            this.reserved_total = reserved_total;
        }

        /**
         * Two getters return the same field, so is_give_first_recharge() and
         * isIs_give_first_recharge() always agree.
         */
        public boolean is_give_first_recharge() {
            return is_give_first_recharge;
        }

        public boolean isIs_give_first_recharge() {
            return is_give_first_recharge;
        }

        public void setIs_give_first_recharge(boolean is_give_first_recharge) {
            this.is_give_first_recharge = is_give_first_recharge;
        }

        public boolean isHas_voucher() {
            return has_voucher;
        }

        public void setHas_voucher(boolean has_voucher) {
            this.has_voucher = has_voucher;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * An int here, while the category entry stores screen_orientation as a String; a missing
         * key reads as 0.
         */
        private int screen_orientation; //游戏方向
        private String introduction;  //游戏介绍

        public int getScreen_orientation() {
            return screen_orientation;
        }

        public void setScreen_orientation(int screen_orientation) {
            this.screen_orientation = screen_orientation;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        private String maiyou_gameid;

        public String getMaiyou_gameid() {
            return maiyou_gameid;
        }

        public void setMaiyou_gameid(String maiyou_gameid) {
            this.maiyou_gameid = maiyou_gameid;
        }

        public String getGame_trade_num() {
            return game_trade_num;
        }

        public void setGame_trade_num(String game_trade_num) {
            this.game_trade_num = game_trade_num;
        }

        public List<KaifuListBean> getKaifu_list() {
            return kaifu_list;
        }

        public void setKaifu_list(List<KaifuListBean> kaifu_list) {
            this.kaifu_list = kaifu_list;
        }

        /**
         * Typed with KaifuListBean, so Gson builds one KaifuListBean for each JSON object in the
         * array, while the category entry's list stays untyped.
         */
        private List<KaifuListBean> kaifu_list;


        public String getGame_comment_num() {
            return game_comment_num;
        }

        public void setGame_comment_num(String game_comment_num) {
            this.game_comment_num = game_comment_num;
        }
    }


}
