/*
 * Holds one decoded page of gift records: paging data plus a list of per-gift entries, each entry
 * a bean with plain getters and setters and no other logic. Java serialization of the outer object
 * succeeds only if PaginatedBean and every list entry are serializable as well; the nested entry
 * class implements Serializable itself.
 */
package com.cyberia.game.ui.fragment.jifen.gifts;

import com.cyberia.game.bean.PaginatedBean;

import java.io.Serializable;
import java.util.List;

public class PointsGiftsInfo implements Serializable {

    private PaginatedBean paginated;
    /**
     * The field is named giftList but its accessors use userDetailedList, so anything that binds
     * by field name sees giftList and anything that binds by bean property sees userDetailedList.
     */
    private List<UserDetailedListBean> giftList;

    public PaginatedBean getPaginated() {
        return paginated;
    }

    public void setPaginated(PaginatedBean paginated) {
        this.paginated = paginated;
    }

    public List<UserDetailedListBean> getUserDetailedList() {
        return giftList;
    }

    public void setUserDetailedList(List<UserDetailedListBean> userDetailedList) {
        this.giftList = userDetailedList;
    }


    /**
     * Static nested, so an entry can be created and serialized without an enclosing
     * PointsGiftsInfo; fields left unset stay null for Strings and 0 for ints.
     */
    public static class UserDetailedListBean implements Serializable {

        private String create_time;
        /**
         * Count and price are held as strings, so callers must parse them before any arithmetic,
         * while surplus_num below is already an int.
         */
        private String goods_num;
        private String goods_price;
        private int surplus_num;
        private String g_id;
        private String game_name;
        private String game_img;
        private String goods_name;
        private String use_desc;
        private String goods_details;
        private String closing_date;
        /**
         * An int flag rather than a boolean, reading 0 whenever it was never set.
         */
        private int is_receive;

        private String game_id;

        public String getGame_name_main() {
            return game_name_main;
        }

        public void setGame_name_main(String game_name_main) {
            this.game_name_main = game_name_main;
        }

        public String getGame_name_branch() {
            return game_name_branch;
        }

        public void setGame_name_branch(String game_name_branch) {
            this.game_name_branch = game_name_branch;
        }

        /**
         * These two fields are declared after their accessors; Java allows that, and like the
         * other String fields they hold null until set.
         */
        private String game_name_main;
        private String game_name_branch;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        /**
         * Unlike goods_num this count is numeric, and it reads 0 when never set, so a real 0
         * cannot be told apart from a missing value.
         */
        public int getSurplus_num() {
            return surplus_num;
        }

        public void setSurplus_num(int surplus_num) {
            this.surplus_num = surplus_num;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getG_id() {
            return g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_details() {
            return goods_details;
        }

        public void setGoods_details(String goods_details) {
            this.goods_details = goods_details;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGame_img() {
            return game_img;
        }

        public void setGame_img(String game_img) {
            this.game_img = game_img;
        }

        public String getUse_desc() {
            return use_desc;
        }

        public void setUse_desc(String use_desc) {
            this.use_desc = use_desc;
        }

        public String getClosing_date() {
            return closing_date;
        }

        public void setClosing_date(String closing_date) {
            this.closing_date = closing_date;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }
    }
}
