/*
 * Holds one page of recharge records together with its paging data. Every record field is text, so
 * callers parse amounts and times themselves.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Recharge records (v3/user/pay/getRechargeList), one page.
 */
public class RechargeInfo {

    private List<OrderListBean> pay_list;
    private PaginatedBean paginated;

    public List<OrderListBean> getPay_list() {
        return pay_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * recharge_coin is a decimal with a "." ("10.00"); recharge_time is unix seconds as text.
     */
    public static class OrderListBean {

        private String pay_type;
        /**
         * recharge_amount, like recharge_coin, arrives as text; parse it before any arithmetic.
         */
        private String recharge_amount;
        private String recharge_coin;
        private String recharge_time;

        public String getPay_type() {
            return pay_type;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public String getRecharge_coin() {
            return recharge_coin;
        }

        public String getRecharge_time() {
            return recharge_time;
        }
    }
}
