package com.cyberia.game.ui.user.bean;

import java.util.List;

/**
 * Games a platform coupon cannot be used for (v3/movable/welfare/cannotUsePlatformCouponGameList),
 * 40 per page; camelCase keys.
 */
public class CantUseCouponBean {

    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * rechargeDiscount is a fraction (1 = none).
     */
    public static class ListDTO {

        private String gameIcon;
        private String gameNameMain;
        private String gameNameBranch;
        private float rechargeDiscount;

        public String getGameIcon() {
            return gameIcon;
        }

        public String getGameNameMain() {
            return gameNameMain;
        }

        public String getGameNameBranch() {
            return gameNameBranch;
        }

        public float getRechargeDiscount() {
            return rechargeDiscount;
        }
    }
}
