/*
 * Holds one page of order records and its paging data, parsed from a reply; each record has only
 * the game name, the paid amount and the recharge time, all kept as text.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Consumption (order) records, one page.
 */
public class ChargeInfo {

    private List<OrderListBean> order_list;
    private PaginatedBean paginated;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * recharge_time is unix seconds as text.
     */
    public static class OrderListBean {

        private String game_name;
        /**
         * Kept as text, so formatting or summing amounts needs a parse step first.
         */
        private String pay_amount;
        private String recharge_time;

        public String getGame_name() {
            return game_name;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getRecharge_time() {
            return recharge_time;
        }
    }
}
