package com.cyberia.game.ui.fragment.jifen.daijin;

import com.cyberia.game.bean.PaginatedBean;

import java.util.List;

/**
 * Vouchers offered in the points mall (v3/user/integralShop/couponList), one page.
 */
public class VoucherList {

    private List<VoucherListBean> voucherList;
    private PaginatedBean paginated;

    public List<VoucherListBean> getVoucherList() {
        return voucherList;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * voucher_amount is a decimal with a "." ("10.00"); goods_price the price in points (whole
     * number as text); surplus_converted_num how many the user may still exchange.
     */
    public static class VoucherListBean {

        private String v_id;
        private String voucher_amount;
        private String voucher_meet_amount;
        private String goods_price;
        private String valid_day;
        private String surplus_num;
        private int surplus_converted_num;

        public String getV_id() {
            return v_id;
        }

        public String getVoucher_amount() {
            return voucher_amount;
        }

        public String getVoucher_meet_amount() {
            return voucher_meet_amount;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getValid_day() {
            return valid_day;
        }

        public String getSurplus_num() {
            return surplus_num;
        }

        public int getSurplus_converted_num() {
            return surplus_converted_num;
        }

        public void setSurplus_converted_num(int surplus_converted_num) {
            this.surplus_converted_num = surplus_converted_num;
        }
    }
}
