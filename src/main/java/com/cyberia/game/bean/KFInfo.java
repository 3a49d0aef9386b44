/*
 * Holds one page of server openings together with the date tabs offered above them. Each opening
 * row embeds its game's id, names, picture, URL and size data. Unlike the home beans, discount and
 * game kind arrive as numbers here, not text.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Server openings (开服) list (v3/base/game/getKaiFuList), one page; kaifu_date_list holds the
 * dates offered as tabs.
 */
public class KFInfo {

    private List<KaifuListBean> kaifu_list;
    /**
     * Date labels as plain strings in the reply's order; they are kept apart from the rows, so
     * matching a row to a tab is left to the code reading this bean.
     */
    private List<String> kaifu_date_list;
    private PaginatedBean paginated;

    public List<KaifuListBean> getKaifu_list() {
        return kaifu_list;
    }

    public List<String> getKaifu_date_list() {
        return kaifu_date_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * One server opening with its game. kaifu_start_date is unix seconds as text;
     * game_species_type 1 = BT, 2 = discount, 3 = H5; discount is a fraction (1 = none).
     */
    public static class KaifuListBean {

        private String kaifu_id;
        private String kaifu_name;
        /**
         * Parse to long and multiply by 1000 for milliseconds: "7200" becomes 7,200,000.
         */
        private String kaifu_start_date;
        private String game_id;
        private String game_name;
        private String game_name_main;
        private String game_name_branch;
        private String game_classify_type;
        private String introduction;
        /**
         * A missing key leaves 0, which is none of 1, 2 or 3, so a switch on it needs a default
         * branch.
         */
        private int game_species_type;
        /**
         * 0.8 means paying 80% of the price, shown as 8折 by multiplying by ten; a missing key
         * leaves 0, not the no-discount value 1.
         */
        private float discount;
        private int screen_orientation;
        private GameInfo.GameListBean.GameImageBean game_image;
        private GameInfo.GameListBean.GamaUrlBean gama_url;
        private GameInfo.GameListBean.GamaSizeBean gama_size;

        public String getKaifu_id() {
            return kaifu_id;
        }

        public String getKaifu_name() {
            return kaifu_name;
        }

        public String getKaifu_start_date() {
            return kaifu_start_date;
        }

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

        public String getIntroduction() {
            return introduction;
        }

        public int getGame_species_type() {
            return game_species_type;
        }

        public float getDiscount() {
            return discount;
        }

        public int getScreen_orientation() {
            return screen_orientation;
        }

        public GameInfo.GameListBean.GameImageBean getGame_image() {
            return game_image;
        }

        public GameInfo.GameListBean.GamaUrlBean getGama_url() {
            return gama_url;
        }

        public GameInfo.GameListBean.GamaSizeBean getGama_size() {
            return gama_size;
        }
    }
}
