/*
 * Holds web page URLs made by appending page paths to server addresses read from string resources
 * when the class first loads. Several of them contain %s placeholders to be filled with
 * String.format. getUrl appends a query fragment, choosing the separator from how the URL ends.
 * Since the values are fixed at load time, later resource changes do not reach them.
 */
package com.cyberia.game.api;

import com.cyberia.game.R;
import com.cyberia.game.xutils.x;

public class H5UrlConstants {
    public static
    String game_tag_url=x.app().getResources().getString(R.string.pay_server) + "home/actcloudhook/game?id=%s&type=%s&title=%s";
    public static
    String cloud_fqa=x.app().getResources().getString(R.string.pay_server) + "home/actcloudhook/faq?";
    public static
    String cloud_guaji=x.app().getResources().getString(R.string.pay_server) + "home/actcloudhook?maiyouid=%s&equid=%s&yid=%s&rid=%s";
    public static
    String cloud_pay=x.app().getResources().getString(R.string.pay_server) + "home/actcloudhook/renew?";
    public static
    String cloud_pay_need_know=x.app().getResources().getString(R.string.pay_server) + "home/actcloudhook/notice?";
    public static
    String SHENG_QIAN_KA=x.app().getResources().getString(R.string.pay_server) + "home/MonthCard";
    public static
    String WELFARE_648=x.app().getResources().getString(R.string.pay_server) + "home/welfare648";
    public static
    String SUPER_MEMBER=x.app().getResources().getString(R.string.pay_server) + "home/SuperMember";
    public static
    String GROWTH_DRAWR= x.app().getResources().getString(R.string.pay_server)+"home/growth/draw";
    public static String  SIGN_IN=x.app().getResources().getString(R.string.activity_server)+"sign-in";
    public static String PLAY_WIN  =x.app().getResources().getString(R.string.activity_server)+"play-win";
    public static String GAME_SIGN_IN=x.app().getResources().getString(R.string.activity_server)+"daily-sign-in?gameId=";
    public static String TRANSACTION_REDEMPTION =x.app().getResources().getString(R.string.activity_server)+"alt-redemption?id=";
    public static String TRADE_BUY =x.app().getResources().getString(R.string.activity_server)+"trade?id=";
    public static String TRADE_DETAILS =x.app().getResources().getString(R.string.trade_address)+"trade/detail?";
    /**
     * Adds no separator when the URL already ends in "?", and "&" otherwise. For example,
     * getUrl(cloud_fqa, "a=1") gives the fqa URL followed directly by "a=1", while a formatted
     * game_tag_url gains "&a=1".
     */
    public static String getUrl(String url,String append){
        return url.endsWith("?")?url+append:url+"&"+append;
    }
}
