/*
 * Holds one page of game listings in two shapes: the flat game_list of GameListDTO records, and
 * gameGroupLists, where each GameGroupList pairs a group name with its own list of those records.
 * A PaginatedDTO with paging values travels alongside them. Every type is a mutable getter and
 * setter holder with no validation, so any field may be null, or 0 for the int and float fields,
 * when it has not been set. Logic beyond plain field access sits in three places: the
 * GameGroupList constructor seeds its list with one item, getGame_name_main falls back to
 * game_name, and getGame_name_branch appends a trailing space.
 */
package com.cyberia.game.bean;

import android.text.TextUtils;

import com.cyberia.game.ui.home.bean.HomeListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新游预约实体类
 */
public class NewGameReserveBean {

    /**
     * Paging values that travel with this page of games; the class never reads total, count or
     * more itself, so any paging decision belongs to callers.
     */
    private PaginatedDTO paginated;
    /**
     * Flat list of games, separate from gameGroupLists; no code in this class copies items between
     * the two or keeps them in step.
     */
    private List<GameListDTO> game_list;

    /**
     * Returns the stored reference itself, so edits a caller makes to the list are seen by every
     * later reader of this bean; null until setGameGroupLists is called.
     */
    public List<GameGroupList> getGameGroupLists() {
        return gameGroupLists;
    }

    /**
     * Replaces the whole list by reference with no copy, so later edits to the caller's list show
     * up here; passing null clears it.
     */
    public void setGameGroupLists(List<GameGroupList> gameGroupLists) {
        this.gameGroupLists = gameGroupLists;
    }

    private List<GameGroupList> gameGroupLists;

    public List<GameListDTO> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<GameListDTO> game_list) {
        this.game_list = game_list;
    }

    public PaginatedDTO getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedDTO paginated) {
        this.paginated = paginated;
    }

    /**
     * One named bucket of games; the constructor creates its list instead of leaving it null, so a
     * newly built group starts with exactly one element.
     */
    public static class GameGroupList{
        private String groupName;
        /**
         * Seeds the group with its first game, for example new GameGroupList("A", g) gives
         * groupName "A" and the list [g]. A null gameListDTO is still added, giving [null], so
         * readers of the list must allow null entries.
         */
        public GameGroupList(String groupName, NewGameReserveBean.GameListDTO gameListDTO){
            this.groupName = groupName;
            // game_list here is this nested class's own field, not the outer bean's, because a
            // static nested class has no outer instance; at this point it is always null, so the
            // branch always runs and allocates a fresh ArrayList.
            if(game_list == null || game_list.size()==0){
                game_list = new ArrayList<>();
            }
            game_list.add(gameListDTO);
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        private List<GameListDTO> game_list;

        /**
         * Hands out the live ArrayList, so more games for the same group can be appended through
         * it after construction.
         */
        public List<GameListDTO> getGame_list() {
            return game_list;
        }

        /**
         * Swaps in another list by reference; setting null drops the seeded element, and later
         * getGame_list calls then return null.
         */
        public void setGame_list(List<GameListDTO> game_list) {
            this.game_list = game_list;
        }
    }

    /**
     * Per-game record of the listing; it is mutable, unvalidated and filled field by field through
     * its setters.
     */
    public static class GameListDTO {

        /**
         * Boxed Integer and Boolean fields stay null when never set, so unboxing one, for example
         * comparing getAllow_download() with an int literal, throws NullPointerException unless it
         * is checked first.
         */
        private Integer allow_download;
        private Integer reserved_time;
        private Integer reserved_type;
        /**
         * Primitive int, so an unset value reads as 0 rather than null, unlike the boxed
         * reservation fields above.
         */
        private int is_reserved;
        private Boolean has_voucher;
        private int is_trial_game;//0否 //1是
        private Boolean videoIsLiked;
        private Integer videoLikeNum;
        private Integer videoShareNum;
        private Boolean is_give_first_recharge;
        private Integer reserved_total;
        private String vip_ios_url;
        private Integer down_type;
        private String cp_game_id;
        private String cp_channel_id;
        private String game_trade_num;
        private String game_comment_num;
        private String comment_topic_id;

        /**
         * Nested holders for group numbers, per-platform sizes and per-platform URLs; each is null
         * until set, so callers must check it before reading android_size or android_url.
         */
        private GameQqnumberDTO game_qqnumber;

        private GamaSizeDTO gama_size;

        private GamaUrlDTO gama_url;
        private String video_url;
        private String game_desc;
        private String banner_url;
        private String introduction;
        private String game_attribute;
        private String game_classify_type;
        private String game_download_num;

        private GameImageDTO game_image;
        private String game_name;
        private String game_id;
        private String package_name;
        private String label;
        private String game_species_type;
        private String screen_orientation;
        private String starting_time;
        private String video_img_url;
        /**
         * Raw float with no range check; an unset discount reads as 0.0f.
         */
        private float discount;
        private String game_name_main;
        private String game_name_branch;
        /**
         * Reuses the tag type from HomeListItemBean, so tag objects can be shared with that bean
         * without conversion.
         */
        private HomeListItemBean.GameTagsBean game_tags;
        /**
         * Element type is left open; readers must cast each element themselves.
         */
        private List<?> kaifu_list;

        public int getIs_trial_game() {
            return is_trial_game;
        }

        public void setIs_trial_game(int is_trial_game) {
            this.is_trial_game = is_trial_game;
        }

        public HomeListItemBean.GameTagsBean getGame_tags() {
            return game_tags;
        }

        public void setGame_tags(HomeListItemBean.GameTagsBean game_tags) {
            this.game_tags = game_tags;
        }

        /**
         * Falls back to game_name when game_name_main is null or empty, since TextUtils.isEmpty
         * covers both: main "" and name "Foo" gives "Foo", while main "Bar" gives "Bar". If both
         * are unset the result is null.
         */
        public String getGame_name_main() {
            return TextUtils.isEmpty(game_name_main) ? game_name : game_name_main;
        }
        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }
        public void setGame_name_main(String game_name_main) {
            this.game_name_main = game_name_main;
        }

        public String getGame_name_branch() {
            // Returns "" for null, otherwise the value plus one trailing space, so "S2" becomes
            // "S2 ". An empty string is not treated like null and yields " ".
            return game_name_branch==null?"":game_name_branch+" ";
        }

        public void setGame_name_branch(String game_name_branch) {
            this.game_name_branch = game_name_branch;
        }
        /**
         * Held by reference like the other lists, with no copy on get or set.
         */
        private List<String> game_ur_list;

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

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

        private String maiyou_gameid;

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


        public Integer getVideoLikeNum() {
            return videoLikeNum;
        }

        public void setVideoLikeNum(Integer videoLikeNum) {
            this.videoLikeNum = videoLikeNum;
        }

        public Integer getVideoShareNum() {
            return videoShareNum;
        }

        public void setVideoShareNum(Integer videoShareNum) {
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

        public Integer getDown_type() {
            return down_type;
        }

        public void setDown_type(Integer down_type) {
            this.down_type = down_type;
        }

        public String getVip_ios_url() {
            return vip_ios_url;
        }

        public void setVip_ios_url(String vip_ios_url) {
            this.vip_ios_url = vip_ios_url;
        }

        public Integer getReserved_total() {
            return reserved_total;
        }

        public void setReserved_total(Integer reserved_total) {
            this.reserved_total = reserved_total;
        }

        public Boolean getIs_give_first_recharge() {
            return is_give_first_recharge;
        }

        public void setIs_give_first_recharge(Boolean is_give_first_recharge) {
            this.is_give_first_recharge = is_give_first_recharge;
        }
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        /**
         * Typed as Object, so whatever value is stored comes back unchanged and callers must check
         * its runtime type before using it.
         */
        private Object use_type;

        public Object getUse_type() {
            return use_type;
        }

        public void setUse_type(Object use_type) {
            this.use_type = use_type;
        }
        public Boolean getHas_voucher() {
            return has_voucher;
        }

        public void setHas_voucher(Boolean has_voucher) {
            this.has_voucher = has_voucher;
        }

        public Boolean getVideoIsLiked() {
            return videoIsLiked;
        }

        public void setVideoIsLiked(Boolean videoIsLiked) {
            this.videoIsLiked = videoIsLiked;
        }
        public int getIs_reserved() {
            return is_reserved;
        }

        public void setIs_reserved(int is_reserved) {
            this.is_reserved = is_reserved;
        }

        public Integer getReserved_type() {
            return reserved_type;
        }

        public void setReserved_type(Integer reserved_type) {
            this.reserved_type = reserved_type;
        }

        public Integer getReserved_time() {
            return reserved_time;
        }

        public void setReserved_time(Integer reserved_time) {
            this.reserved_time = reserved_time;
        }

        public Integer getAllow_download() {
            return allow_download;
        }

        public void setAllow_download(Integer allow_download) {
            this.allow_download = allow_download;
        }

        /**
         * Group-number details for a game: three independent strings with no logic between them.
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

        /**
         * Size text for each platform kept as strings, so no unit or number format is enforced
         * here.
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
         * Download locations per platform; either may be null on its own.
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
         * Two image references, thumb and source; nothing here chooses between them.
         */
        public static class GameImageDTO {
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
    }

    /**
     * Paging values: total is a String while count and more are boxed Integers, so a missing count
     * or more reads as null, not 0.
     */
    public static class PaginatedDTO {
        private String total;
        private Integer count;
        private Integer more;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getMore() {
            return more;
        }

        public void setMore(Integer more) {
            this.more = more;
        }
    }
}
