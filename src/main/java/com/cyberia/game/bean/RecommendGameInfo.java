/*
 * Wraps the recommended-game list, each entry giving an id, name, icon, type and label as text
 * plus a float discount.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Recommended games (v3/base/index/getRecommendGameList).
 */
public class RecommendGameInfo {

    private List<GameListBean> game_list;

    public List<GameListBean> getGame_list() {
        return game_list;
    }

    /**
     * discount is a fraction (0 or 1 = none).
     */
    public static class GameListBean {

        private String game_id;
        private String game_name;
        private String game_icon;
        private String game_classify_type;
        private String label;
        /**
         * A float field defaults to 0 when nothing sets it, and the stated convention also reads 0
         * as no discount, so a game without the value shows none.
         */
        private float discount;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getGame_classify_type() {
            return game_classify_type;
        }

        public String getLabel() {
            return label;
        }

        public float getDiscount() {
            return discount;
        }
    }
}
