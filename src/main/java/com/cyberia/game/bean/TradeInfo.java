/*
 * Holds one page of account-trade entries with paging data. Each entry describes a game account
 * that is listed or sold: prices, game names and icons, server, device and species types, two
 * times and picture links. Only trade_type is an int; it decides which of the two times applies,
 * and every other scalar is text.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Account trades (v3/user/trade/getTradeList and its variants), one page.
 */
public class TradeInfo {

    private List<AccountListBean> account_list;
    private PaginatedBean paginated;

    public List<AccountListBean> getAccount_list() {
        return account_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * One trade. trade_type 1 = sold (trade_time shown), otherwise on sale (sell_time shown); both
     * times are unix seconds as text. game_species_type is "1" BT, "2" discount, "3" H5, as text.
     */
    public static class AccountListBean {

        private String trade_id;
        private String title;
        /**
         * trade_price and total_amount are text; parse them before comparing or summing.
         */
        private String trade_price;
        private String total_amount;
        private String game_name;
        private String game_name_main;
        private String game_name_branch;
        private String game_icon;
        private String account_icon;
        private String server_name;
        /**
         * game_species_type is text, so compare it with "1".equals(...) rather than ==; a null
         * value matches no type.
         */
        private String game_species_type;
        private String game_device_type;
        private String sell_time;
        private String trade_time;
        /**
         * trade_type is an int, so compare it with ==: 1 selects trade_time, while 0 or 2 select
         * sell_time. Left unset it is 0, which counts as on sale.
         */
        private int trade_type;
        /**
         * pic_list stays null if nothing fills it; check it before reading pictures.
         */
        private List<String> pic_list;

        public String getTrade_id() {
            return trade_id;
        }

        public String getTitle() {
            return title;
        }

        public String getTrade_price() {
            return trade_price;
        }

        public String getTotal_amount() {
            return total_amount;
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

        public String getGame_icon() {
            return game_icon;
        }

        public String getAccount_icon() {
            return account_icon;
        }

        public String getServer_name() {
            return server_name;
        }

        public String getGame_species_type() {
            return game_species_type;
        }

        public String getGame_device_type() {
            return game_device_type;
        }

        public String getSell_time() {
            return sell_time;
        }

        public String getTrade_time() {
            return trade_time;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public List<String> getPic_list() {
            return pic_list;
        }
    }
}
