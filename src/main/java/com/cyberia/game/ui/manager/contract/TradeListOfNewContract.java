/*
 * Connects a trade listing screen to its presenter. getTradeList takes status, game, server, price
 * range, type, order and several string filters, plus a Pagination. The View gets a TradeInfo or a
 * failure notice.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;

public interface TradeListOfNewContract {
    interface View extends BaseView{
        void getTradeListSuccess(TradeInfo tradeInfo);
        void getTradeListFail();
    }
    abstract class Presenter extends BasePresenter<View>{
        public abstract void getTradeList(int status, String game_id, int server_name, String money_min, String money_max, String typeid,String order,String block,String rss,String block_ids, Pagination p);
    }
}
