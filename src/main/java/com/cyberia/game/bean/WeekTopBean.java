/*
 * Holds the list of the week's top new games. Each entry carries ids, names, type, description and
 * label text, an int species value and a float discount. It also holds three nested blocks reused
 * from GameInfo.GameListBean for image, URL and size data.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * The week's top new games (v3/base/game/oneWeekGameTop).
 */
public class WeekTopBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * game_species_type 1 = BT, 2 = discount, 3 = H5; discount is a fraction (1 = none); use_type
     * "direct"/"deduct" is the voucher kind the game takes. Note the size block arrives as
     * game_size here.
     */
    public static class ListBean {

        private String game_id;
        private String game_name;
        private String game_name_main;
        private String game_name_branch;
        private String game_classify_type;
        private String game_desc;
        private String introduction;
        private String label;
        private String use_type;
        /**
         * game_species_type is an int here, unlike the text form in TradeInfo, so compare it with
         * ==, e.g. getGame_species_type() == 3 for H5. Left unset it is 0, which matches none of
         * the three kinds.
         */
        private int game_species_type;
        private float discount;
        private GameInfo.GameListBean.GameImageBean game_image;
        private GameInfo.GameListBean.GamaUrlBean gama_url;
        /**
         * Keep the field name game_size, the key this reply uses, even though the neighbouring URL
         * field is spelled gama_url and the type is GamaSizeBean.
         */
        private GameInfo.GameListBean.GamaSizeBean game_size;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_name_main() {
            return game_name_main;
        }

        public String getGame_name_branch() {
            return game_name_branch;
        }

        public String getGame_classify_type() {
            return game_classify_type;
        }

        public String getGame_desc() {
            return game_desc;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLabel() {
            return label;
        }

        public String getUse_type() {
            return use_type;
        }

        public int getGame_species_type() {
            return game_species_type;
        }

        public float getDiscount() {
            return discount;
        }

        public GameInfo.GameListBean.GameImageBean getGame_image() {
            return game_image;
        }

        public GameInfo.GameListBean.GamaUrlBean getGama_url() {
            return gama_url;
        }

        public GameInfo.GameListBean.GamaSizeBean getGame_size() {
            return game_size;
        }
    }
}
