package com.cyberia.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's received vouchers (v3/receivedVouchers), one page.
 */
public class VouchersInfo {

    private List<VouchersList> list;
    private PaginatedBean paginated;

    public List<VouchersList> getList() {
        return list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * One voucher. use_type "direct" is valid for exactly amount, otherwise from meet_amount up;
     * use_target "supermember"/"monthcard" or a game (game_id); origin_type "platform" marks a
     * platform voucher with except_games it cannot be used for. Times are unix seconds as text.
     */
    public static class VouchersList {

        private String name;
        private String amount;
        private String meet_amount;
        private String use_type;
        private String use_target;
        private String origin_type;
        private String game_id;
        private String game_name;
        private String game_name_main;
        private String start_time;
        private String end_time;
        private List<ExceptGames> except_games;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getMeet_amount() {
            return meet_amount;
        }

        public String getUse_type() {
            return use_type;
        }

        public String getUse_target() {
            return use_target;
        }

        public String getOrigin_type() {
            return origin_type;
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

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<ExceptGames> getExcept_games() {
            return except_games;
        }

        public static class ExceptGames implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
