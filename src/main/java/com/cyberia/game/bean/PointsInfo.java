/*
 * Stores one page of points records, with its paging block. Each record is three strings shown as
 * sent.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Points income/expense records (v3/user/integralShop/integralDetailed), one page.
 */
public class PointsInfo {

    private List<UserDetailedListBean> userDetailedList;
    private PaginatedBean paginated;

    public List<UserDetailedListBean> getUserDetailedList() {
        return userDetailedList;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * One record; create_time is shown as sent.
     */
    public static class UserDetailedListBean {

        private String remarks;
        /**
         * The amount is kept as text, so parse it before any sum. A non-numeric value makes the
         * parse throw.
         */
        private String num;
        private String create_time;

        public String getRemarks() {
            return remarks;
        }

        public String getNum() {
            return num;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
