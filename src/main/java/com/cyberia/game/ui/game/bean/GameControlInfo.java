package com.cyberia.game.ui.game.bean;

import java.io.Serializable;

/**
 * game_control_info of a game's detail: the next server opening, the first-recharge voucher
 * (is_have "0" none, "1" can be taken, "2" taken, with gift_id and the received giftCode),
 * double_ended "1" for a game that runs on both systems, and the filing data (company, filing
 * number, version). Serializable because GameDetailInfo holds it.
 */
public class GameControlInfo implements Serializable {

    private ServerInfoBean server_info;
    private String is_have;
    private String gift_id;
    private String giftCode;
    private String double_ended;
    private String company_name;
    private String filings_number;
    private VersionBean version;

    public ServerInfoBean getServer_info() {
        return server_info;
    }

    public String getIs_have() {
        return is_have;
    }

    public void setIs_have(String is_have) {
        this.is_have = is_have;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getDouble_ended() {
        return double_ended;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getFilings_number() {
        return filings_number;
    }

    public VersionBean getVersion() {
        return version;
    }

    /**
     * The next server opening: its name and start time (unix seconds as text).
     */
    public static class ServerInfoBean implements Serializable {

        private String kaifuname;
        private String starttime;

        public String getKaifuname() {
            return kaifuname;
        }

        public String getStarttime() {
            return starttime;
        }
    }

    public static class VersionBean implements Serializable {

        private String android;

        public String getAndroid() {
            return android;
        }
    }
}
