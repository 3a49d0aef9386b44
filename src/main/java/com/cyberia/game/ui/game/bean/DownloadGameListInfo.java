/*
 * Models a paged game list as a paginated object, holding total, count and more, plus game_list,
 * whose entries are GameListDTO objects with nested objects for images, per-platform URLs,
 * per-platform sizes and three related strings. Every nested type is static, so each can be
 * created without an enclosing instance. Every getter returns the stored value unchanged, so unset
 * strings, lists and objects read as null, unset ints as 0 and unset booleans as false. Nothing
 * here validates or converts values: game_download_num, game_comment_num and reserved_total are
 * kept as strings, while videoLikeNum, videoShareNum and down_type are ints.
 */
package com.cyberia.game.ui.game.bean;

import java.util.List;

public class DownloadGameListInfo {

    private PaginatedDTO paginated;
    private List<GameListDTO> game_list;

    /**
     * Returns null when no list was set, so callers must check before iterating.
     */
    public List<GameListDTO> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameListDTO> game_list) {
        this.game_list = game_list;
    }

    /**
     * May be null; when present, its count and more default to 0 and its total to null.
     */
    public PaginatedDTO getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedDTO paginated) {
        this.paginated = paginated;
    }

    /**
     * One game entry. Most scalar fields are strings; the few ints and booleans cannot be null, so
     * an unset one is indistinguishable from a stored 0 or false.
     */
    public static class GameListDTO {
        private GameImageDTO game_image;
        private String game_name;
        private String game_download_num;
        private String maiyou_gameid;
        private String game_classify_type;
        private String game_attribute;
        private String game_name_main;
        private String game_name_branch;
        /**
         * Android and iOS URL strings grouped in one object; see GamaUrlDTO.
         */
        private GamaUrlDTO gama_url;
        /**
         * Three related strings grouped in one object; see GameQqnumberDTO.
         */
        private GameQqnumberDTO game_qqnumber;
        /**
         * Android and iOS sizes as strings; see GamaSizeDTO.
         */
        private GamaSizeDTO gama_size;
        private String package_name;
        private String label;
        private String discount;
        private String game_species_type;
        /**
         * The getter hands back the same list object that was stored, so changes made through it
         * affect this entry.
         */
        private List<String> game_ur_list;
        private String screen_orientation;
        private String introduction;
        private String video_url;
        private String video_img_url;
        /**
         * Primitive counters read 0 when never set.
         */
        private int videoLikeNum;
        private int videoShareNum;
        private String starting_time;
        private String comment_topic_id;
        private String game_comment_num;
        private String game_trade_num;
        /**
         * The element type is left open, so items read back only as Object and need a runtime type
         * check before use.
         */
        private List<?> kaifu_list;
        private String cp_game_id;
        private String cp_channel_id;
        /**
         * An int, so it cannot be null and compares with == directly.
         */
        private int down_type;
        private String vip_ios_url;
        private String reserved_total;
        private boolean is_give_first_recharge;
        private String status;
        /**
         * Declared as Object, so any value can be stored; callers must check the runtime type
         * before casting what getUse_type returns.
         */
        private Object use_type;
        private String banner_url;
        private boolean has_voucher;
        private boolean videoIsLiked;
        private String downloadedTime;
        private String cloudPlayedTime;
        private String cloud_support_type;
        private String game_id;
        private String game_desc;
        /**
         * An int, so an unset value reads as 0.
         */
        private int cloud_disabled;

        /**
         * Returns the nested object itself or null, so thumb and source are reachable only after a
         * null check.
         */
        public GameImageDTO getGame_image() {
            return game_image;
        }

        public void setGame_image(GameImageDTO game_image) {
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

        public GamaUrlDTO getGama_url() {
            return gama_url;
        }

        public void setGama_url(GamaUrlDTO gama_url) {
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

        public GamaSizeDTO getGama_size() {
            return gama_size;
        }

        public void setGama_size(GamaSizeDTO gama_size) {
            this.gama_size = gama_size;
        }

        public GameQqnumberDTO getGame_qqnumber() {
            return game_qqnumber;
        }

        public void setGame_qqnumber(GameQqnumberDTO game_qqnumber) {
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

        public List<String> getGame_ur_list() {
            return game_ur_list;
        }

        public void setGame_ur_list(List<String> game_ur_list) {
            this.game_ur_list = game_ur_list;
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

        /**
         * Like videoShareNum, an int, so "not set" and zero look the same to callers.
         */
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

        public String getStarting_time() {
            return starting_time;
        }

        public void setStarting_time(String starting_time) {
            this.starting_time = starting_time;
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

        public String getGame_trade_num() {
            return game_trade_num;
        }

        public void setGame_trade_num(String game_trade_num) {
            this.game_trade_num = game_trade_num;
        }

        public List<?> getKaifu_list() {
            return kaifu_list;
        }

        public void setKaifu_list(List<?> kaifu_list) {
            this.kaifu_list = kaifu_list;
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

        /**
         * Returns 0 when no value was set.
         */
        public int getDown_type() {
            return down_type;
        }

        public void setDown_type(int down_type) {
            this.down_type = down_type;
        }

        public String getVip_ios_url() {
            return vip_ios_url;
        }

        public void setVip_ios_url(String vip_ios_url) {
            this.vip_ios_url = vip_ios_url;
        }

        public String getReserved_total() {
            return reserved_total;
        }

        public void setReserved_total(String reserved_total) {
            this.reserved_total = reserved_total;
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

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public boolean isHas_voucher() {
            return has_voucher;
        }

        public void setHas_voucher(boolean has_voucher) {
            this.has_voucher = has_voucher;
        }

        public boolean isVideoIsLiked() {
            return videoIsLiked;
        }

        public void setVideoIsLiked(boolean videoIsLiked) {
            this.videoIsLiked = videoIsLiked;
        }

        public String getDownloadedTime() {
            return downloadedTime;
        }

        public void setDownloadedTime(String downloadedTime) {
            this.downloadedTime = downloadedTime;
        }

        public String getCloudPlayedTime() {
            return cloudPlayedTime;
        }

        public void setCloudPlayedTime(String cloudPlayedTime) {
            this.cloudPlayedTime = cloudPlayedTime;
        }

        public String getCloud_support_type() {
            return cloud_support_type;
        }

        public void setCloud_support_type(String cloud_support_type) {
            this.cloud_support_type = cloud_support_type;
        }

        public int getCloud_disabled() {
            return cloud_disabled;
        }

        public void setCloud_disabled(int cloud_disabled) {
            this.cloud_disabled = cloud_disabled;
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



        /**
         * Two image strings, source and thumb, either of which may be null.
         */
        public static class GameImageDTO {
            private String source;
            private String thumb;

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
         * Holds the two links as plain strings; nothing here checks that they are well-formed
         * URLs.
         */
        public static class GamaUrlDTO {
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
         * Sizes are strings, so any unit or formatting is whatever was stored.
         */
        public static class GamaSizeDTO {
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
         * Three strings with no defaults; each getter can return null.
         */
        public static class GameQqnumberDTO {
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

    /**
     * total is a string while count and more are ints, so an unset total reads as null but an
     * unset count or more reads as 0.
     */
    public static class PaginatedDTO {
        private String total;
        private int count;
        private int more;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getMore() {
            return more;
        }

        public void setMore(int more) {
            this.more = more;
        }
    }
}
