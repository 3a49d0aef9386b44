/*
 * Backs one page of the voucher centre: a page title, the games that have vouchers, and the paging
 * block. Each game also carries its full GameInfo game entry.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * The voucher centre (v3/base/voucher/list, getLatePlayGames): games with vouchers, one page.
 */
public class NewVoucherList {

    private String title;
    private List<ListBean> list;
    private PaginatedBean paginated;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * A game with vouchers: count_amount vouchers worth total_amount (a decimal as text).
     */
    public static class ListBean {

        private String game_id;
        private String game_name;
        private String game_name_main;
        private String count_amount;
        /**
         * Both amounts are strings, so parse them before comparing or adding. As text, "10" sorts
         * before "9".
         */
        private String total_amount;
        /**
         * This nested game entry stays null if the reply omits it, so null-check it before opening
         * the game.
         */
        private GameInfo.GameListBean game_info;

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_name_main() {
            return game_name_main;
        }

        public String getCount_amount() {
            return count_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public GameInfo.GameListBean getGame_info() {
            return game_info;
        }
    }
}
