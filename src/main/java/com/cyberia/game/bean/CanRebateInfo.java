/*
 * Carries one page of claimable recharges as parsed from a reply, plus the paging data that goes
 * with it. Each record can also be built in code with the eleven-argument constructor instead of
 * being parsed. Only the inner record implements Serializable; this page wrapper does not, so a
 * single record can travel as an Intent extra but the whole page cannot.
 */
package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recharges that can still be claimed as rebates, one page.
 */
public class CanRebateInfo {

    private List<CanRebateListBean> can_rebate_list;
    private PaginatedBean paginated;

    public List<CanRebateListBean> getCan_rebate_list() {
        return can_rebate_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * One claimable recharge. Passed to FLSQSubmitActivity as an Intent extra, hence Serializable.
     * last_recharge_time is unix seconds as text.
     */
    public static class CanRebateListBean implements Serializable {

        private String game_id;
        private String game_icon;
        private String game_name;
        private String server_id;
        private String server_name;
        private String last_recharge_time;
        /**
         * The amount stays as the reply's text rather than a number, so any arithmetic or
         * comparison has to parse it first.
         */
        private String can_rebate_amount;
        private String role_id;
        private String role_name;
        private String rebate_id;
        private String remark;

        /**
         * Leaves every field null; with no setters in the class, parsing or the other constructor
         * are the only ways to fill them.
         */
        public CanRebateListBean() {
        }

        /**
         * Builds a record in code, e.g. to re-submit a rebate from its detail page.
         */
        public CanRebateListBean(String game_id, String game_icon, String game_name, String server_id,
                                 String server_name, String last_recharge_time, String can_rebate_amount,
                                 String role_id, String role_name, String rebate_id, String remark) {
            // Every argument is stored as given, with no check or trimming, so a null argument
            // stays null and is returned as null by its getter.
            this.game_id = game_id;
            this.game_icon = game_icon;
            this.game_name = game_name;
            this.server_id = server_id;
            this.server_name = server_name;
            this.last_recharge_time = last_recharge_time;
            this.can_rebate_amount = can_rebate_amount;
            this.role_id = role_id;
            this.role_name = role_name;
            this.rebate_id = rebate_id;
            this.remark = remark;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getServer_id() {
            return server_id;
        }

        public String getServer_name() {
            return server_name;
        }

        public String getLast_recharge_time() {
            return last_recharge_time;
        }

        public String getCan_rebate_amount() {
            return can_rebate_amount;
        }

        public String getRole_id() {
            return role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getRebate_id() {
            return rebate_id;
        }

        public String getRemark() {
            return remark;
        }
    }
}
