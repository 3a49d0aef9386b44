/*
 * Models the data of a game detail screen as a tree of Serializable beans whose root is
 * GameDetailInfo. The root holds one GameInfoBean, lists of recommended games and vouchers, a
 * voucher summary, comment and trade counts, and a sign-in gift record. Nearly every accessor just
 * reads or writes its private field, and nothing checks one field against another. The exceptions
 * are a few GameInfoBean getters and one GiftBagListBean getter, which replace null or empty text
 * with "" or with a related field. GameSignGift and voucherInfo are non-static inner classes, so
 * each instance belongs to an enclosing GameDetailInfo.
 */
package com.cyberia.game.ui.game.bean;

import android.text.TextUtils;

import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.ui.home.bean.HomeListItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Its getters hand back the stored references themselves, not copies, so a
 * caller that edits a returned list is editing the list held here. Fields that were never set read
 * as null.
 */
public class GameDetailInfo implements Serializable {

    /**
     * The single game record. The getters that substitute fallback values all live in its class,
     * GameInfoBean, so reading names and introductions through it may not return the raw stored
     * text.
     */
    private GameInfoBean game_info;
    /**
     * Each element carries only an image pair, a name and an id, which is enough for a small card
     * but not for a full detail view.
     */
    private List<RecommendInfoBean> recommend_info;    /*该游戏下的其他最HOT的游戏*/
    /**
     * The count is kept as text, so a caller that needs a number must parse it and handle null or
     * non-numeric input itself.
     */
    private String game_comment_num;    /*游戏评论数*/
    /**
     * Also text, like the comment count, and subject to the same parsing duties for any caller
     * that needs a number.
     */
    private String game_trade_num;     /*游戏交易数*/
    /**
     * Elements use the static nested VoucherslistBean, so they can be created without a
     * GameDetailInfo. The field stays null, not empty, until it is set.
     */
    private List<VoucherslistBean> voucherslist ;
    /**
     * The type is a non-static inner class with a lower-case name. An instance can only be built
     * through an enclosing object, as in outer.new voucherInfo().
     */
    private voucherInfo voucher_info;
    /**
     * An identifier kept as plain text. Nothing in this class derives it from or checks it against
     * game_info.
     */
    private String comment_topic_id;
    /**
     * Another non-static inner class instance. It is null when no sign-in activity has been set.
     */
    private GameSignGift game_sign_gift;    /*游戏签到活动*/

    /**
     * Returns the stored reference directly, which may be null.
     */
    public GameSignGift getGame_sign_gift() {
        return game_sign_gift;
    }

    public void setGame_sign_gift(GameSignGift game_sign_gift) {
        this.game_sign_gift = game_sign_gift;
    }

    public voucherInfo getVoucher_info() {
        return voucher_info;
    }

    public void setVoucher_info(voucherInfo voucher_info) {
        this.voucher_info = voucher_info;
    }

    public List<VoucherslistBean> getVoucherslist() {
        return voucherslist;
    }

    public void setVoucherslist(List<VoucherslistBean> voucherslist) {
        this.voucherslist = voucherslist;
    }

    /**
     * Sign-in activity record. Because the class is inner rather than static, each instance keeps
     * a hidden reference to its enclosing GameDetailInfo. Java serialization of a GameSignGift
     * therefore also writes that outer object, and constructing one needs outerInstance.new
     * GameSignGift().
     */
    public class GameSignGift implements Serializable {
        private String activity_id;
        private String game_id;
        /**
         * Kept as text with no fixed set of values enforced here, so callers compare strings.
         */
        private String status;
        /**
         * A primitive int, so an unset value reads as 0 rather than null. Nothing here limits it
         * to the range 0 to total_days.
         */
        private int display_day;
        private String gift_content;
        /**
         * A primitive boolean, so an unset value reads as false. Its getter uses the is prefix
         * (isShow_button), not get.
         */
        private boolean show_button;
        /**
         * Start and end times are stored as raw strings. No parsing or ordering check happens
         * here, so end_time may be earlier than start_time without any error.
         */
        private String start_time;
        private String end_time;
        /**
         * Defaults to 0 when never set. Any code that divides by it must handle that case itself.
         */
        private int total_days;
        /**
         * Defaults to false. It is read through isHas_joined, not getHas_joined.
         */
        private boolean has_joined;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getDisplay_day() {
            return display_day;
        }

        public void setDisplay_day(int display_day) {
            this.display_day = display_day;
        }

        public String getGift_content() {
            return gift_content;
        }

        public void setGift_content(String gift_content) {
            this.gift_content = gift_content;
        }

        public boolean isShow_button() {
            return show_button;
        }

        public void setShow_button(boolean show_button) {
            this.show_button = show_button;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getTotal_days() {
            return total_days;
        }

        public void setTotal_days(int total_days) {
            this.total_days = total_days;
        }

        public boolean isHas_joined() {
            return has_joined;
        }

        public void setHas_joined(boolean has_joined) {
            this.has_joined = has_joined;
        }
    }

    /**
     * Voucher summary pairing an amount held as text with a count held as an int. Like
     * GameSignGift it is a non-static inner class tied to an enclosing GameDetailInfo.
     */
    public class voucherInfo implements Serializable {
        /**
         * Stored as a string, so formatting and arithmetic are left to the caller.
         */
        private String amount;
        /**
         * Primitive int, so it reads 0 when absent rather than null.
         */
        private  int num;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * 代金卷列表
     */
    public static class VoucherslistBean implements Serializable {

        /**
         * The id is a string, so two vouchers with equal ids are compared with equals, not ==.
         */
        private String id;    /*代金卷id*/
        private String name;
        /**
         * Face value and threshold are both text, so a check such as "order total at least
         * meet_amount" needs both parsed first. For example, amount "10" with meet_amount "100"
         * means nothing numerically until converted.
         */
        private String amount;  /*代金卷价格面值*/
        private String meet_amount; /*满多少元可用*/
        private String start_time;  /*开始时间*/
        private String end_time;    /*结束时间*/
        /**
         * Both fields hold codes as text, and no set of allowed values is enforced here.
         */
        private String use_type;    /*适用类型*/
        private String game_id;    /*适用游戏id*/
        private String game_name;   /*游戏名称*/
        private String game_types;
        /**
         * total, surplus_total and received_total are separate strings. Nothing here keeps
         * surplus_total plus received_total equal to total, so each must be read on its own.
         */
        private String total;   /*代金卷总数*/
        private String surplus_total;
        private String received_total;
        /**
         * A string flag rather than a boolean, so callers compare its text. A null value is
         * possible when the field was never set.
         */
        private String is_received;   /*该代金卷是否已领取*/
        /**
         * Reuses the nested ExceptGames type from VouchersInfo, so a change to that class changes
         * what this list holds. It has a getter but no setter, so only code inside this class or
         * reflective field access can fill it.
         */
        private List<VouchersInfo.VouchersList.ExceptGames> except_games;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getMeet_amount() {
            return meet_amount;
        }

        public void setMeet_amount(String meet_amount) {
            this.meet_amount = meet_amount;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getUse_type() {
            return use_type;
        }

        public void setUse_type(String use_type) {
            this.use_type = use_type;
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

        public String getGame_types() {
            return game_types;
        }

        public void setGame_types(String game_types) {
            this.game_types = game_types;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getSurplus_total() {
            return surplus_total;
        }

        public void setSurplus_total(String surplus_total) {
            this.surplus_total = surplus_total;
        }

        public String getReceived_total() {
            return received_total;
        }

        public void setReceived_total(String received_total) {
            this.received_total = received_total;
        }

        public String getIs_received() {
            return is_received;
        }

        public void setIs_received(String is_received) {
            this.is_received = is_received;
        }

        /**
         * Returns the stored list itself, or null if nothing filled the field.
         */
        public List<VouchersInfo.VouchersList.ExceptGames> getExcept_games() {
            return except_games;
        }
    }

    /**
     * Returns the raw count text, which may be null.
     */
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

    public String getComment_topic_id() {
        return comment_topic_id;
    }

    public void setComment_topic_id(String comment_topic_id) {
        this.comment_topic_id = comment_topic_id;
    }

    /**
     * Returns the stored GameInfoBean, which may be null. Callers should check it before calling
     * any of its fallback getters.
     */
    public GameInfoBean getGame_info() {
        return game_info;
    }

    public void setGame_info(GameInfoBean game_info) {
        this.game_info = game_info;
    }

    /**
     * Returns the stored list, which may be null rather than empty.
     */
    public List<RecommendInfoBean> getRecommend_info() {
        return recommend_info;
    }

    public void setRecommend_info(List<RecommendInfoBean> recommend_info) {
        this.recommend_info = recommend_info;
    }


    /**
     * 游戏信息
     */
    public static class GameInfoBean implements Serializable {

        /**
         * An int flag that is separate from the String field game_sign. The two are read and
         * written independently, and nothing links them.
         */
        private int is_game_sgin;
        private String game_desc;
        private String game_id;
        private String game_name;
        /**
         * Text, not a number or boolean. It is unrelated to the voucher and valid_voucher fields
         * declared further down.
         */
        private String received_voucher;

        private int is_trial_game;//是否试玩游戏[0-否，1-是]

        /**
         * An int switch for the trailer alongside a separate URL string. Nothing requires the URL
         * to be set when the switch is on.
         */
        private int gameplay_trailer_show;//相关视频显示
        private String gameplay_trailer_url;//相关视频显示
        /**
         * Stored as text even though its comment describes a yes/no choice, so callers compare the
         * string.
         */
        private String new_sdk_version;//是否使用新SDK

        /**
         * Image pair using GameImageBean. The recommended-game entries use GameImageBeanX instead,
         * and the two types are not interchangeable.
         */
        private GameImageBean game_image;

        /**
         * Not returned as-is: getGame_name_main falls back to game_name when this is null or
         * empty.
         */
        private String game_name_main;//主标题
        /**
         * Not returned as-is: getGame_introduce_main falls back to game_introduce when this is
         * null or empty.
         */
        private String game_introduce_main;
        /**
         * Not returned as-is: getGame_name_branch turns null into "" and appends two spaces to any
         * other value.
         */
        private String game_name_branch;

        private int is_support_flb;  //是否支持返利宝  0-不支持  1-支持
        private GameControlInfo game_control_info;

        private GameDetailSpecializedBean specialized;
        /**
         * Its getter returns "" instead of null, so a caller can call equals on the result without
         * a null check.
         */
        private String cloud_game;
        /**
         * A primitive int flag, so it reads 0 when the value is absent.
         */
        private int allow_rebate;

        /**
         * Each list is null until it is set. None is replaced by an empty list here.
         */
        private List<ActivityListBean> game_activity;
        private List<KaifuInfoBean> kaifu_info;
        private List<GiftBagListBean> gift_bag_list;
        //        style【1独代游戏  2新游戏  3新区开启 4游戏公测 5游戏不删档，6游戏删档，7游戏封测 8游戏内测 9游戏首发 10游戏上线】
        private String status;

        /**
         * Trade count kept as text. It is separate from the outer GameDetailInfo's game_trade_num,
         * and nothing keeps the two equal.
         */
        private String trad_num;

        /**
         * A count held as text that is not derived from the size of game_activity, so the two can
         * differ.
         */
        private String game_activity_total;

        /**
         * These three getters map null to "" but pass any other text through unchanged, including
         * an empty string.
         */
        private String cloud_is_double;
        private String is_support_android;
        private String is_support_ios;
        private String is_comming_soon;//is_comming_soon   是否及时雨游戏  1是
        /**
         * Opening time as raw text, with no parsing or validation.
         */
        private String first_open_time;
        private String h5_link;//H5链接
        private HomeListItemBean.GameTagsBean game_tags;//游戏标签
        private CloudHangingUp cloud_hanging_up;

        public String getTrad_num() {
            return trad_num;
        }

        public void setTrad_num(String trad_num) {
            this.trad_num = trad_num;
        }

        public String getGame_activity_total() {
            return game_activity_total;
        }

        public void setGame_activity_total(String game_activity_total) {
            this.game_activity_total = game_activity_total;
        }

        public String getNew_sdk_version() {
            return new_sdk_version;
        }

        public void setNew_sdk_version(String new_sdk_version) {
            this.new_sdk_version = new_sdk_version;
        }


        /**
         * Declared between methods. Field order has no effect in Java, so this field behaves like
         * any other.
         */
        private String video_display_order;//相关视频排序

        public String getGame_sign() {
            return game_sign;
        }

        public void setGame_sign(String game_sign) {
            this.game_sign = game_sign;
        }

        /**
         * Read by getGame_sign above. It is a String, distinct from the int is_game_sgin.
         */
        private String game_sign;

        public int getGameplay_trailer_show() {
            return gameplay_trailer_show;
        }

        public void setGameplay_trailer_show(int gameplay_trailer_show) {
            this.gameplay_trailer_show = gameplay_trailer_show;
        }

        public String getGameplay_trailer_url() {
            return gameplay_trailer_url;
        }

        public void setGameplay_trailer_url(String gameplay_trailer_url) {
            this.gameplay_trailer_url = gameplay_trailer_url;
        }

        public String getVideo_display_order() {
            return video_display_order;
        }

        public void setVideo_display_order(String video_display_order) {
            this.video_display_order = video_display_order;
        }

        public String getIs_comming_soon() {
            return is_comming_soon;
        }

        public void setIs_comming_soon(String is_comming_soon) {
            this.is_comming_soon = is_comming_soon;
        }

        public String getFirst_open_time() {
            return first_open_time;
        }

        public void setFirst_open_time(String first_open_time) {
            this.first_open_time = first_open_time;
        }

        public String getH5_link() {
            return h5_link;
        }

        public void setH5_link(String h5_link) {
            this.h5_link = h5_link;
        }

        public int getIs_support_flb() {
            return is_support_flb;
        }

        public void setIs_support_flb(int is_support_flb) {
            this.is_support_flb = is_support_flb;
        }

        public int getIs_game_sgin() {
            return is_game_sgin;
        }

        public void setIs_game_sgin(int is_game_sgin) {
            this.is_game_sgin = is_game_sgin;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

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

        public CloudHangingUp getCloud_hanging_up() {
            return cloud_hanging_up;
        }

        public void setCloud_hanging_up(CloudHangingUp cloud_hanging_up) {
            this.cloud_hanging_up = cloud_hanging_up;
        }

        public GameControlInfo getGame_control_info() {
            return game_control_info;
        }

        public void setGame_control_info(GameControlInfo game_control_info) {
            this.game_control_info = game_control_info;
        }

        public GameDetailSpecializedBean getSpecialized() {
            return specialized;
        }

        public void setSpecialized(GameDetailSpecializedBean specialized) {
            this.specialized = specialized;
        }

        /**
         * TextUtils.isEmpty is true for null or zero length. For example, a main text of null or
         * "" with game_introduce "abc" returns "abc", while a main text of " " is not empty and is
         * returned as " ". If both fields are null the result is null. The fallback reads the
         * game_introduce field directly.
         */
        public String getGame_introduce_main() {
            return TextUtils.isEmpty(game_introduce_main) ? game_introduce : game_introduce_main;
        }

        public void setGame_introduce_main(String game_introduce_main) {
            this.game_introduce_main = game_introduce_main;
        }

        /**
         * Same fallback rule as the introduction getter. With game_name_main "" and game_name
         * "Legend" it returns "Legend", and with both null it returns null.
         */
        public String getGame_name_main() {
            return TextUtils.isEmpty(game_name_main) ? game_name : game_name_main;
        }

        public void setGame_name_main(String game_name_main) {
            this.game_name_main = game_name_main;
        }

        /**
         * For example, null gives "", "S2" gives "S2  " and "" gives "  ". So two spaces are added
         * to any non-null value, including an empty one.
         */
        public String getGame_name_branch() {
            return game_name_branch == null ? "" : game_name_branch + "  ";
        }

        public void setGame_name_branch(String game_name_branch) {
            this.game_name_branch = game_name_branch;
        }

        /**
         * Only null is mapped to "", so a stored "" and an unset field both read as "". A caller
         * cannot tell them apart through this getter.
         */
        public String getCloud_is_double() {
            return cloud_is_double == null ? "" : cloud_is_double;
        }

        public void setCloud_is_double(String cloud_is_double) {
            this.cloud_is_double = cloud_is_double;
        }

        /**
         * Never returns null. Any non-null stored text, including "", is returned unchanged.
         */
        public String getIs_support_android() {
            return is_support_android == null ? "" : is_support_android;
        }

        public void setIs_support_android(String is_support_android) {
            this.is_support_android = is_support_android;
        }

        /**
         * Same null-to-empty rule as the Android flag.
         */
        public String getIs_support_ios() {
            return is_support_ios == null ? "" : is_support_ios;
        }

        public void setIs_support_ios(String is_support_ios) {
            this.is_support_ios = is_support_ios;
        }

        /**
         * Null becomes "". Any other value, including "0", comes back as stored.
         */
        public String getCloud_game() {
            return cloud_game == null ? "" : cloud_game;
        }

        public void setCloud_game(String cloud_game) {
            this.cloud_game = cloud_game;
        }

        public int getAllow_rebate() {
            return allow_rebate;
        }

        public void setAllow_rebate(int allow_rebate) {
            this.allow_rebate = allow_rebate;
        }

        /**
         * Reads banner_url, which is declared just below this method.
         */
        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        /**
         * Background image address as raw text. Nothing checks that it is a valid URL.
         */
        private String banner_url;         /*游戏背景图片*/
        private String video_img_url;  /*游戏视频缩略图*/


        /**
         * Played, question and answer counts are strings. Callers parse them before doing any
         * arithmetic.
         */
        private String played_count;   /*游戏玩过的次数*/
        private String question_count;
        private String answer_count;   /*回答问题个数*/
        private String video_url;     /*游戏视频*/
        /**
         * An int defaulting to 0, so an unset orientation reads the same as the first of the two
         * coded values in the comment.
         */
        private int screen_orientation;  /*屏幕方向0横1竖*/
        private String introduction;   /*游戏介绍*/
        /**
         * Defaults to 0 when unset, which is none of the three codes listed in its comment.
         * Callers that switch on it need a default branch.
         */
        private int game_species_type;   /*游戏类型1,安卓 2,ios 3都有*/
        /**
         * A primitive float, so a missing discount reads as 0.0. No range is enforced here.
         */
        private float discount;
        private String game_customernum;//客服电话
        private GameUrlBean game_url;
        /**
         * Stored as text, and compared against "1" according to its own comment. Null is possible
         * when unset.
         */
        private String is_collected;// 1 已收藏

        /**
         * These reservation fields are all strings, so the 0/1 and 1/2 codes in their comments are
         * compared as text, not as numbers.
         */
        private String is_reserved;//是否预约 1已预约 0 未预约
        private String reserved_type;//游戏预约类型  1预约后显示礼包码，2预约后跳转游戏攻略页面
        private String allow_download;//是否允许下载  1允许 0不允许
        private String reserved_total;//游戏预约人数
        private String starting_time;//预约游戏开启时间
        private String voucher;//使用代金券

        /**
         * Kept separately from voucher, and nothing here ties the two values together.
         */
        private String valid_voucher;//使用代金券


        private String game_classify_type;  /*游戏分类*/
        /**
         * Typed as Object, so the setter accepts any value. Readers must check the runtime type
         * before casting.
         */
        private Object game_attribute;
        private String game_group;
        private String game_group_key;
        /**
         * Download count held as text.
         */
        private String game_download_num;
        private String game_introduce;
        private GameSizeBean game_size;
        /**
         * The element type is GameClassify. It is separate from game_classify_type, which holds a
         * single string.
         */
        private List<GameClassify> game_classify_name;
        /**
         * A list of plain strings with no per-element structure.
         */
        private List<String> game_ur_list;
        private List<GameFeatureListBean> game_feature_list;
        /**
         * These identifiers and the package name are raw strings. Nothing here checks that they
         * are present or consistent with game_id.
         */
        private String maiyou_gameid;
        private String cp_game_id;//游戏Id
        private String cp_channel_id;//渠道
        private String package_name;//包名

        public String getVideo_img_url() {
            return video_img_url;
        }

        public void setVideo_img_url(String video_img_url) {
            this.video_img_url = video_img_url;
        }

        public String getReceived_voucher() {
            return received_voucher;
        }

        public void setReceived_voucher(String received_voucher) {
            this.received_voucher = received_voucher;
        }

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

        public String getReserved_type() {
            return reserved_type;
        }

        public void setReserved_type(String reserved_type) {
            this.reserved_type = reserved_type;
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

        public String getVoucher() {
            return voucher;
        }

        public void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        public String getValid_voucher() {
            return valid_voucher;
        }

        public void setValid_voucher(String valid_voucher) {
            this.valid_voucher = valid_voucher;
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

        public String getPlayed_count() {
            return played_count;
        }

        public void setPlayed_count(String played_count) {
            this.played_count = played_count;
        }

        public String getQuestion_count() {
            return question_count;
        }

        public void setQuestion_count(String question_count) {
            this.question_count = question_count;
        }

        public String getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(String answer_count) {
            this.answer_count = answer_count;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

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

        public String getGame_customernum() {
            return game_customernum;
        }

        public void setGame_customernum(String game_customernum) {
            this.game_customernum = game_customernum;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public GameImageBean getGame_image() {
            return game_image;
        }

        public void setGame_image(GameImageBean game_image) {
            this.game_image = game_image;
        }

        /**
         * Returns the raw name without fallback, unlike getGame_name_main.
         */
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

        /**
         * Returns whatever object was stored, with no conversion.
         */
        public Object getGame_attribute() {
            return game_attribute;
        }

        public void setGame_attribute(Object game_attribute) {
            this.game_attribute = game_attribute;
        }

        public GameUrlBean getGame_url() {
            return game_url;
        }

        public void setGame_url(GameUrlBean game_url) {
            this.game_url = game_url;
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

        public String getGame_group() {
            return game_group;
        }

        public void setGame_group(String game_group) {
            this.game_group = game_group;
        }

        public String getGame_group_key() {
            return game_group_key;
        }

        public void setGame_group_key(String game_group_key) {
            this.game_group_key = game_group_key;
        }


        /**
         * Returns the raw text. getGame_introduce_main uses this same field as its fallback.
         */
        public String getGame_introduce() {
            return game_introduce;
        }

        public void setGame_introduce(String game_introduce) {
            this.game_introduce = game_introduce;
        }


        public GameSizeBean getGame_size() {
            return game_size;
        }

        public void setGame_size(GameSizeBean game_size) {
            this.game_size = game_size;
        }


        public List<GameClassify> getGame_classify_name() {
            return game_classify_name;
        }

        public void setGame_classify_name(List<GameClassify> game_classify_name) {
            this.game_classify_name = game_classify_name;
        }

        public List<String> getGame_ur_list() {
            return game_ur_list;
        }

        public void setGame_ur_list(List<String> game_ur_list) {
            this.game_ur_list = game_ur_list;
        }

        public List<GameFeatureListBean> getGame_feature_list() {
            return game_feature_list;
        }

        public void setGame_feature_list(List<GameFeatureListBean> game_feature_list) {
            this.game_feature_list = game_feature_list;
        }


        public List<ActivityListBean> getGame_activity() {
            return game_activity;
        }

        public void setGame_activity(List<ActivityListBean> game_activity) {
            this.game_activity = game_activity;
        }


        public List<KaifuInfoBean> getKaifu_info() {
            return kaifu_info;
        }

        public void setKaifu_info(List<KaifuInfoBean> kaifu_info) {
            this.kaifu_info = kaifu_info;
        }

        public List<GiftBagListBean> getGift_bag_list() {
            return gift_bag_list;
        }

        public void setGift_bag_list(List<GiftBagListBean> gift_bag_list) {
            this.gift_bag_list = gift_bag_list;
        }


        /**
         * Activity entry with an int status code. Its one constructor takes all six values, so
         * Java supplies no no-argument constructor, and code that instantiates it must pass every
         * argument.
         */
        public static class ActivityListBean implements Serializable {
            private String title;
            private String dateline;
            private String newid;
            private String hint;
            private String content;
            private int status;    /*活动状态1,发布,2活动,3测试*/

            /**
             * Stores each argument in its matching field in order, with no checks. Null strings
             * and any int status are accepted as given.
             */
            public ActivityListBean(String title, String dateline, String newid, String hint, String content,
                                    int status) {
                this.title = title;
                this.dateline = dateline;
                this.newid = newid;
                this.hint = hint;
                this.content = content;
                this.status = status;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHint() {
                return hint;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            public String getNewid() {
                return newid;
            }

            public void setNewid(String newid) {
                this.newid = newid;
            }



            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * The accessor pair uses DateLine casing while the field is dateline, so code that
             * finds properties by name sees dateLine.
             */
            public String getDateLine() {
                return dateline;
            }

            /**
             * The parameter is named content, but it is written to dateline. The content field is
             * left unchanged.
             */
            public void setDateLine(String content) {
                this.dateline = content;
            }
        }

        /**
         * A title and content pair with no behaviour of its own.
         */
        public static class GameFeatureListBean implements Serializable {
            private String title;

            private String content;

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
        }


        /**
         * 游戏礼包
         */
        public static class GiftBagListBean implements Serializable {
            /**
             * Its getter maps null and "" to "".
             */
            private String gift_introduce;
            /**
             * Returned raw, so this may be null as well as the empty string that its comment says
             * is hidden.
             */
            private String member_level_limit;//会员等级限制文案，  空字符串不显示
            private String unicode;//大区编码
            /**
             * A primitive int flag that reads 0 when absent.
             */
            private int is_vip;//会员标记返回
            /**
             * The accessors are isFistShow and setFistShow, matching the field spelling. It
             * defaults to false.
             */
            private boolean isFistShow;
            /**
             * Defaults to 0 when unset, which is the cross-server code in its comment.
             */
            private int gift_type;//1为单区服礼包 0为跨区服礼包

            private String packname;  /*礼包名称*/
            private String packcontent; /*礼包内容*/
            /**
             * packcount and surplus_num are separate strings. Nothing here checks that the
             * remaining number stays within the total.
             */
            private String packcount; /*总共数量*/
            private String packid;   /*礼包id*/
            private String starttime; /*开始时间*/
            private String endtime;    /*结束时间*/
            private String surplus_num;    /*领取数量*/

            /**
             * TextUtils.isEmpty covers both null and "", and both give "". For example, null
             * returns "" and "Level 3 pack" returns itself, so the result is never null.
             */
            public String getGift_introduce() {
                return TextUtils.isEmpty(gift_introduce) ? "" : gift_introduce;
            }

            public void setGift_introduce(String gift_introduce) {
                this.gift_introduce = gift_introduce;
            }

            public String getMember_level_limit() {
                return member_level_limit;
            }

            public void setMember_level_limit(String member_level_limit) {
                this.member_level_limit = member_level_limit;
            }

            public String getUnicode() {
                return unicode;
            }

            public void setUnicode(String unicode) {
                this.unicode = unicode;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public boolean isFistShow() {
                return isFistShow;
            }

            public void setFistShow(boolean fistShow) {
                isFistShow = fistShow;
            }

            public int getGift_type() {
                return gift_type;
            }

            public void setGift_type(int gift_type) {
                this.gift_type = gift_type;
            }

            public String getPackname() {
                return packname;
            }

            public void setPackname(String packname) {
                this.packname = packname;
            }

            public String getPackcontent() {
                return packcontent;
            }

            public void setPackcontent(String packcontent) {
                this.packcontent = packcontent;
            }

            public String getPackid() {
                return packid;
            }

            public void setPackid(String packid) {
                this.packid = packid;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getSurplus_num() {
                return surplus_num;
            }

            public void setSurplus_num(String surplus_num) {
                this.surplus_num = surplus_num;
            }

            public String getPackcount() {
                return packcount;
            }

            public void setPackcount(String packcount) {
                this.packcount = packcount;
            }
        }

        /**
         * 开服信息
         */
        public static class KaifuInfoBean implements Serializable {
            /**
             * kaifuid : 6
             * kaifuname : 大魔宫一家亲 2服
             * starttime : 1488787200
             */

            private String kaifuid;
            /**
             * Server name and start time are stored as text, so any conversion of starttime to a
             * time value happens outside this class.
             */
            private String kaifuname;
            private String starttime;

            public String getKaifuid() {
                return kaifuid;
            }

            public void setKaifuid(String kaifuid) {
                this.kaifuid = kaifuid;
            }

            public String getKaifuname() {
                return kaifuname;
            }

            public void setKaifuname(String kaifuname) {
                this.kaifuname = kaifuname;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }
        }

        /**
         * Per-platform package sizes as raw strings, with no unit parsing.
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
         * Per-platform download addresses. Either one may be null when unset.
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
         * Full image and thumbnail addresses as raw strings.
         */
        public static class GameImageBean implements Serializable {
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
    }

    /**
     * 其他推荐的人火的游戏
     */
    public static class RecommendInfoBean implements Serializable {
        /**
         * The image uses GameImageBeanX, not GameImageBean. Although both have source and thumb, a
         * value of one type cannot be assigned to a field of the other.
         */
        private GameImageBeanX game_image;
        /**
         * Only the name and id are kept, without any of the fallback rules of GameInfoBean.
         */
        private String game_name;
        private String game_id;

        public GameImageBeanX getGame_image() {
            return game_image;
        }

        public void setGame_image(GameImageBeanX game_image) {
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





        /**
         * Same two fields as GameImageBean, but a distinct type nested in RecommendInfoBean. Code
         * that handles both kinds of image needs separate handling or a conversion.
         */
        public static class GameImageBeanX implements Serializable {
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
    }
}
