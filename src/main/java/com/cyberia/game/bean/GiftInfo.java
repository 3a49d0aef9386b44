/*
 * Holds the gift packs on offer as a list of read-only GiftListBean rows; each row carries its
 * counts and expiry as text that readers parse themselves.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Gift packs on offer (v3/base/gift/getGiftList).
 */
public class GiftInfo {

    /**
     * Null rather than empty when the reply lacks gift_list.
     */
    private List<GiftListBean> gift_list;

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    /**
     * gift_num and gift_surplus_num are numbers as text (total and left); gift_dealine is unix
     * seconds as text.
     */
    public static class GiftListBean {

        private String gift_id;
        private String gift_name;
        private String gift_desc;
        private String gift_dealine;
        /**
         * Claimed packs are total minus left: gift_num "100" and gift_surplus_num "40" give 60
         * claimed once both are parsed.
         */
        private String gift_num;
        private String gift_surplus_num;
        /**
         * Shares its type with the detail bean's new_image.
         */
        private GameInfo.GameListBean.GameImageBean new_image;

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_desc() {
            return gift_desc;
        }

        public String getGift_dealine() {
            return gift_dealine;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getGift_surplus_num() {
            return gift_surplus_num;
        }

        public GameInfo.GameListBean.GameImageBean getNew_image() {
            return new_image;
        }
    }
}
