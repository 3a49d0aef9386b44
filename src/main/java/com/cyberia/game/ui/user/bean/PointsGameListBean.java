/*
 * Holds one page of games that welfare coins can't be used for, with the list under a data key.
 * Each entry carries an icon URL, main and branch game names, and a recharge discount; the fields
 * use snake_case names.
 */
package com.cyberia.game.ui.user.bean;

import java.util.List;

/**
 * Games welfare coins cannot be used for (v3/api/game/unusableFlb), 40 per page.
 */
public class PointsGameListBean {

    private List<PointGameInfo> data;

    public List<PointGameInfo> getData() {
        return data;
    }

    /**
     * discount is a fraction (1 = none).
     */
    public static class PointGameInfo {

        private String icon_url;
        private String game_name_main;
        private String game_name_branch;
        private float discount;

        public String getIcon_url() {
            return icon_url;
        }

        public String getGame_name_main() {
            return game_name_main;
        }

        public String getGame_name_branch() {
            return game_name_branch;
        }

        public float getDiscount() {
            return discount;
        }
    }
}
