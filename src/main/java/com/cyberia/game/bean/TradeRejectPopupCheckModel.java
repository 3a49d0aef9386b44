/*
 * Wraps a single DataDTO holding two strings, can_show and daily_limit, read and written through
 * plain accessors; data stays null until set.
 */
package com.cyberia.game.bean;

public class TradeRejectPopupCheckModel {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Builds text such as DataDTO{can_show=1, daily_limit=3} from the two fields; a field that
         * is null prints as null.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "can_show=" + can_show +
                    ", daily_limit=" + daily_limit +
                    '}';
        }

        private String can_show;
        private String daily_limit;

        public String getDaily_limit() {
            return daily_limit;
        }

        public void setDaily_limit(String daily_limit) {
            this.daily_limit = daily_limit;
        }

        public String getCan_show() {
            return can_show;
        }

        public void setCan_show(String can_show) {
            this.can_show = can_show;
        }
    }
}
