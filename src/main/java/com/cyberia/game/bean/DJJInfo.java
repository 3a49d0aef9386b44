package com.cyberia.game.bean;

import java.util.List;

/**
 * Vouchers on offer (v3/vouchers).
 */
public class DJJInfo {

    private List<TopNewsListBeans> list;

    public List<TopNewsListBeans> getList() {
        return list;
    }

    /**
     * One voucher. amount is a decimal as text; the times are unix seconds as text.
     */
    public static class TopNewsListBeans {

        private String name;
        private String game_name;
        private String amount;
        private String start_time;
        private String end_time;

        public String getName() {
            return name;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
