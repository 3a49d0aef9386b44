package com.cyberia.game.ui.fragment.jifen.daijin;

import com.cyberia.game.bean.PaginatedBean;

import java.util.List;

/**
 * Points-mall offers of platform/welfare coins (v3/user/integralShop/platformCurrencyList,
 * platformFlbCurrencyList), one page.
 */
public class PlatListBean {

    private List<PtbListBean> ptbList;
    private PaginatedBean paginated;

    public List<PtbListBean> getPtbList() {
        return ptbList;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }

    /**
     * goods_price points buy flb_num coins; both are whole numbers as text.
     */
    public static class PtbListBean {

        private String g_id;
        private String goods_price;
        private String flb_num;

        public String getG_id() {
            return g_id;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getFlb_num() {
            return flb_num;
        }
    }
}
