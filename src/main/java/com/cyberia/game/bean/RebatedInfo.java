/*
 * Holds one page of past rebate applications plus its paging data. Each entry is a short summary
 * of one application, with all values kept as text.
 */
package com.cyberia.game.bean;

import java.util.List;

/**
 * Rebate applications already made (v3/user/rebate/getRebateList), one page.
 */
public class RebatedInfo {

    /**
     * Inside this class the name RebateListBean resolves to the nested class below, which shadows
     * the top-level RebateListBean of this package; code outside must write
     * RebatedInfo.RebateListBean to reach it.
     */
    private List<RebateListBean> rebate_list;
    private PaginatedBean paginated;

    public List<RebateListBean> getRebate_list() {
        return rebate_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * status "0" pending, "1" done, "-1" rejected; times are unix seconds as text.
     */
    public static class RebateListBean {

        private String rebate_id;
        private String game_name;
        private String game_img;
        private String recharge_amount;
        private String status;
        private String add_time;
        /**
         * handle_time is text like add_time; parse it before formatting it as a date.
         */
        private String handle_time;
        private String handle_remark;

        public String getRebate_id() {
            return rebate_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_img() {
            return game_img;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public String getStatus() {
            return status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getHandle_time() {
            return handle_time;
        }

        public String getHandle_remark() {
            return handle_remark;
        }
    }
}
