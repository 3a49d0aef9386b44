/*
 * Loads paged trade lists with a long set of string filters. getTradeList answers through
 * getTradeListSuccess or getTradeListFail, and getOffcialSelct answers through
 * getOffcialSelctSuccess or getOffcialSelctFail, both with a TradeInfo. The two requests have
 * identical parameter lists, so a caller can pass the same filters to either one.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;

/**
 * Every filter is a String passed by position. With twelve adjacent String parameters, a swapped
 * argument still compiles, so calls must follow the declared order exactly.
 */
public interface TradeListContract {
    /**
     * Both requests take the same twelve string filters after the dialog flag, then the
     * Pagination.
     */
    abstract class Presenter extends BasePresenter<View> {
        //交易列表
        public abstract void getTradeList(boolean isShowDialog, String member_id, String trade_price_range,
                                          String game_classify_id, String trade_featured, String buy_member_id,
                                          String game_id, String trade_type, String game_name,
                                          String search_type, String sort_type,
                                          String game_device_type, String game_species_type, Pagination pagination);

        //官方精选
        public abstract void getOffcialSelct(boolean isShowDialog, String member_id, String trade_price_range,
                                             String game_classify_id, String trade_featured, String buy_member_id,
                                             String game_id, String trade_type, String game_name,
                                             String search_type, String sort_type,
                                             String game_device_type, String game_species_type, Pagination pagination);
    }

    /**
     * Each list has its own success and failure pair, so a screen showing both can keep their
     * states apart.
     */
    interface View extends BaseView {
        void getTradeListSuccess(TradeInfo tradeInfo);

        void getTradeListFail();

        void getOffcialSelctSuccess(TradeInfo tradeInfo);

        void getOffcialSelctFail();
    }
}
