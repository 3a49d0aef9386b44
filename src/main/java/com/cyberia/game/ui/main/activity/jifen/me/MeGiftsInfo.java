package com.cyberia.game.ui.main.activity.jifen.me;

import java.util.List;

/**
 * Gift packs the user bought in the points mall (v3/user/integralShop/myGiftList).
 */
public class MeGiftsInfo {

    private List<UserGiftListBean> userGiftList;

    public List<UserGiftListBean> getUserGiftList() {
        return userGiftList;
    }

    /**
     * cdk is the gift code; create_time is unix seconds as text.
     */
    public static class UserGiftListBean {

        private String goods_name;
        private String game_id;
        private String game_name;
        private String game_img;
        private String cdk;
        private String create_time;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_img() {
            return game_img;
        }

        public String getCdk() {
            return cdk;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
