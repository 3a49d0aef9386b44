/*
 * Holds one gift pack's detail as a read-only tree. The outer bean wraps a single GiftInfoBean,
 * whose fields are filled from the reply and exposed only through getters, so nothing in the
 * client can change them after the bean is built.
 */
package com.cyberia.game.bean;

/**
 * A gift pack's detail (v3/base/gift/getGiftDetail).
 */
public class GiftDetailInfo {

    /**
     * Null when the reply has no gift_info key, so readers check it before calling its getters.
     */
    private GiftInfoBean gift_info;

    public GiftInfoBean getGift_info() {
        return gift_info;
    }

    /**
     * gift_dealine is the expiry, unix seconds as text.
     */
    public static class GiftInfoBean {

        private String gift_id;
        private String gift_name;
        private String gift_desc;
        private String gift_introduce;
        private String gift_dealine;
        private String game_desc;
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

        public String getGift_introduce() {
            return gift_introduce;
        }

        public String getGift_dealine() {
            return gift_dealine;
        }

        public String getGame_desc() {
            return game_desc;
        }

        public GameInfo.GameListBean.GameImageBean getNew_image() {
            return new_image;
        }
    }
}
