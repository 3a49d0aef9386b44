package com.cyberia.game.bean;

import java.util.List;

/**
 * Gold-coin records (v3/user/pay/getGoldCoinsList), one page; rows have the shape of the points
 * records shown by GoldAdapter.
 */
public class GoldsInfo {

    private List<PointsInfo.UserDetailedListBean> gold_list;
    private PaginatedBean paginated;

    public List<PointsInfo.UserDetailedListBean> getGold_list() {
        return gold_list;
    }

    public PaginatedBean getPaginated() {
        return paginated;
    }
}
