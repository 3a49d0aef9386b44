/*
 * Connects a trade list screen to its presenter: getTradeList filters only by status with a
 * Pagination, and the success callback adds the page number.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;

public interface TradeSelfListContract {
    interface View extends BaseView{
        void getTradeListSuccess(int page, TradeInfo tradeInfo);
        void getTradeListFail();
    }
    abstract class Presenter extends BasePresenter<View>{
        public abstract void getTradeList(int status,Pagination p);
    }
}
