/*
 * Gathers app-wide constants: storage path pieces, paging and picture limits, request codes, a
 * channel list, and many string keys, most prefixed sp_, each naming one stored value. The int,
 * boolean and String fields have constant initializers, so Java copies their values into each
 * caller at compile time, and a changed value reaches a caller only once that caller is rebuilt.
 * Other code sees the string value as the key, not the constant's name, so a constant may be
 * renamed freely but editing its text makes a different key. No two key strings here are equal.
 */
package com.cyberia.game.app;

/**
 * 全局配置
 */
public class AppConstant {
    // 当前app内部版本号
    public static final int CURRENT_APP_VERSION = 10;
    // 默认内部存储路径
    public static final String DEFAULT_INTERNAL_PATH = "/data/data/com.cyberia.trace/";
    // 默认外部存储路径
    public static final String DEFAULT_EXTERNAL_PATH = "file:///sdcard/";
    // 图片保存路径
    public static final String IMAGE_PATH = "image/";
    /**
     * Folder names such as this end with a slash, so joining one to a base path needs no extra
     * separator: DEFAULT_INTERNAL_PATH plus HOME_PATH gives /data/data/com.cyberia.trace/zip/.
     */
    public static final String HOME_PATH = "zip/";
    // 安装文件保存路径
    public static final String INSTALL_PATH = "app/";
    public static final String MAIN_PATH = "985GAME/";
    public static final String INSTALL_GAME_PATH = "game/";
    public static final String SALT_KEY = "YOUR_SALT_KEY";

    public static final int PAGE_SIZE = 10;// 分页大小
    public static final int MAX_PAGE_SIZE = 20;// 分页大小
    /**
     * PIC_SIZE (5) and COMMENT_PIC_SIZE (9) carry the same trailing note but different limits, so
     * check which one a screen reads before changing either.
     */
    public static final int PIC_SIZE = 5;// 评论图片数量
    public static final int COMMENT_PIC_SIZE = 9;// 评论图片数量
    /**
     * The two request codes differ, 1311 and 1312, so a returned code shows which of the two
     * requests it belongs to.
     */
    public static final int REQUEST_CAMERA_CODE = 1311;
    public static final int REQUEST_PREVIEW_CODE = 1312;

    /**
     * The three line_search_*_kid keys carry no sp_ prefix, so a scan of stored keys by that
     * prefix will not find them.
     */
    public static final String LINE_SEARCH_SECOND_KID = "line_search_second_kid";//熱門排行分類類別二级标签的拼音
    public static final String LINE_SEARCH_PARENT_KID = "line_search_parent_kid";//熱門排行分類類別一级标签的拼音
    public static final String LINE_SEARCH_THIRD_KID = "line_search_third_kid";//熱門排行分類類別三级标签的拼音
    public static final String SP_NEWBIE_GUIDE = "sp_newbie_guide";//新手引导

    public static final String SP_KEY_CONFIG_INFO = "sp_key_config_info";

    public static final String SP_USER_NAME = "sp_user_name";
    public static final String SP_PWD = "sp_pwd";
    public static final String SP_YINSI_TANCHUANG = "sp_yinsi_tanchuang";


    public static final String SP_KEY_IS_NEW_MYPAGE = "sp_key_is_new_mypage";

    /**
     * The key text is MAIN_QURARYID in capitals, not the lowercase sp_ form used by most keys
     * here.
     */
    public static final String SP_MAIN_QURARYID = "MAIN_QURARYID";


    public static final String SP_KEY_FIRST_OPEN = "sp_key_first_open";

    public static final String SP_KEY_IS_Video = "sp_key_is_video";
    public static final String SP_KEY_IS_TODAY = "sp_key_is_today";
    public static final String SP_KEY_IS_GET_ACTIVITY = "sp_key_is_get_activity";
    public static final String SP_KEY_IS_GET_ACTIVITY2 = "sp_key_is_get_activity2";


    public static final String SP_KEY_IS_DANMAKU_VIEW = "sp_key_is_danmaku_view";
    public static final String SP_KEY_IS_GET_PTJS = "sp_key_is_get_ptjs";
    public static final String SP_KEY_PROJECT = "sp_key_project";
    public static final String SP_KEY_LOGIN_INFO = "sp_key_login_info";
    public static final String SP_KEY_MESSAGE_PUSH = "sp_key_message_push";
    public static final String SP_KEY_MEMBER_INFO = "sp_key_member_info";//会员信息
    //精选分类的三个key
    public static final String SP_KEY_JING_XUAN_GAMElIST = "sp_key_jing_xuan_gamelist";//精选游戏列表
    public static final String SP_KEY_JING_XUAN_BANNER = "sp_key_jing_xuan_banner";//精选游戏Banner
    public static final String SP_KEY_NOTICE_ID = "sp_key_notice_id";//公告ID
    public static final String SP_KEY_GENERAL_INFO = "sp_key_general_info";    // 普通信息（版本更新，下载地址，表情配置）


    public static final String SP_KEY_LIBAO_FIRST_OPEN = "sp_key_libao_first_open";


    //搜索记录
    public static final String SP_KEY_SEARCH_GAME_CONTENTS = "sp_key_search_game_contents";
    public static final String SP_KEY_SEARCH_GIFT_CONTENTS = "sp_key_search_gift_contents";
    /**
     * The constant name has a double underscore but the key text sp_key_search_kaifucontents has
     * none, so search for the text when tracing its use.
     */
    public static final String SP_KEY_SEARCH__KAIFU_CONTENTS = "sp_key_search_kaifucontents";


    public static final String SP_KEY_FIRST_OPEN_DAY = "sp_key_first_open_day";
    public static final String SP_KEY_FIRST_OPEN_DAY2 = "sp_key_first_open_day2";
    public static final String SP_KEY_FIRST_NEWFL_OPEN_DAY = "sp_key_first_newfl_open_day";

    public static final String SP_KEY_IS_GET_ACTIVITY_FIRST_OPEN = "sp_key_is_get_activity_first_open";

    public static final String SP_KEY_IS_GET_MISSION_FIRST_OPEN = "sp_key_is_get_mission_first_open";


    public static final String SP_KEY_SPLASH_VALUE = "sp_key_splash_value";
    public static final String SP_KEY_SPLASH_NEW_VALUE = "sp_key_splash_new_value";
    public static final String SP_KEY_SPLASH_GAMENAME = "sp_key_splash_gamename";


    public static final String SP_KEY_FIRST_OPEN_GAME_DETAIL = "sp_key_first_open_game_detail";

    /**
     * As a constant false, this value is fixed into each caller at build time, so turning it on
     * means rebuilding every class that reads it.
     */
    public static final boolean isDouYin = false;//是否是打的vip

    /**
     * Thirty four-character codes; as an array this is not a compile-time constant, and final
     * fixes only the reference, not the elements.
     */
    public static final String[] douyiChannel = {"7vuo", "u67o", "p32b", "n0j6", "ypp7", "7q05", "mc91", "t58h", "0ecb", "47tb", "bg3e", "g7f2", "s31z", "63n4", "8ynq", "nw24", "wo97", "att8", "ge7k", "nm35", "d3q2", "0axd", "2s5h", "6pk1", "7rzc", "ab28", "m2dv", "nm9t", "tp8v", "p84u"};//渠道
    /**
     * A single four-character code of the same form as the douyiChannel entries.
     */
    public static final String channelNum = "x7z1";

    public static final String SP_KEY_USER_INFO_IS_NEW_USER = "sp_key_user_info_is_new_user";

    public static final String SP_KEY_IS_LEAVE = "sp_key_is_leave_app";

    public static final String SP_XINGQU_XUANZE = "sp_xingqu_xuanze";


    public static final String SP_KEY_IS_GET_ANDROID_STORE_CODE = "sp_key_is_get_android_store_code";


    public static final String SP_KEY_ZHUTI_TIME = "sp_key_zhuti_time";


    public static final String SP_KEY_LEAVE_TIME = "sp_key_is_leave_time";
    public static final String SP_KEY_SPLASH_ROUTE = "sp_key_splash_route";


    public static final String SP_KEY_IS_CODE = "sp_key_is_code";
    public static final String SP_KEY_PUSH_IDS = "sp_key_push_ids";

    public static final String SP_KEY_IS_NEW_HOMEPAGE = "sp_key_is_new_homepage";

    public static final String SP_KEY_IS_NEW_GAMEDETAILPAGE = "sp_key_is_new_gamedetail_page";

    /**
     * The key text is baidu_bd_vid, without the sp_ prefix.
     */
    public static final String SP_BAIDU_BD_VID = "baidu_bd_vid";

    /**
     * The key text is the constant's own mixed-case name.
     */
    public static final String SP_KEY_IS_newOrold = "SP_KEY_IS_newOrold";
    public static final String SP_KEY_CURRENT_VERSION = "sp_key_current_version";


    public static final String SP_KEY_FIRST_NEW_GAMES_PAGE = "sp_key_first_new_games_page";
    public static final String SP_KEY_FIRST_NEW_GAME_YINDAO = "sp_key_first_new_game_yindao";
    public static final String SP_KEY_FIRST_NEW_GAMEMEC = "sp_key_first_new_gamemec";

    public static final String SP_KEY_IS_CELLULARLOGININFO = "sp_key_is_cellularlogininfo";
    public static final String SP_KEY_VALID_VOUCHER = "sp_key_valid_voucher";

    public static final String SP_KEY_PUSH_YY_GAME_NAME = "sp_key_push_yy_game_name";
    /**
     * The key text sp_key_push_yy is also the start of the SP_KEY_PUSH_YY_GAME_NAME key, so match
     * whole keys, not prefixes, when scanning stored entries.
     */
    public static final String SP_KEY_PUSH_YY_GAME_ID = "sp_key_push_yy";

    //新手引导是否走过
    public static final String SP_KEY_NEWGAME_FIRST_OPEN = "sp_key_newgame_first_open";
    //渠道

    public static final String SP_KEY_IS_MAIYOU_CHANNEL = "sp_key_channel";
}
