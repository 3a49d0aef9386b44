/*
 * Carries one page of the packs a user has received, with its paging block. Each pack has its
 * texts, its redeem code and an image that reuses GameInfo's game image holder.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * The gift packs a user has received (v3/base/gift/getMyGiftList), one page.
 */
public class MyGiftInfo {

    private List<GiftListBean> gift_list;
    /**
     * A getMore() of 1 means a later page can be requested.
     */
    private PaginatedBean paginated;

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * gift_code is the redeem code.
     */
    public static class GiftListBean {

        private String gift_id;
        private String gift_name;
        private String gift_name_main;
        private String gift_desc;
        private String gift_code;
        /**
         * This uses GameInfo's image type, so code that already loads game images can load this
         * one too.
         */
        private GameInfo.GameListBean.GameImageBean gift_image;

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_name_main() {
            return gift_name_main;
        }

        public String getGift_desc() {
            return gift_desc;
        }

        public String getGift_code() {
            return gift_code;
        }

        public GameInfo.GameListBean.GameImageBean getGift_image() {
            return gift_image;
        }
    }
}
