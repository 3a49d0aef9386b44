/*
 * Loads one trade's TradeDetailInfo by trade_id and collects or uncollects that trade. Each
 * request is answered by the View callback named after it.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.TradeDetailInfo;

public interface TradeDetailContract {
    abstract class Presenter extends BasePresenter<View> {
        //交易详情
        public abstract void getTradeDetail(boolean isShowDialog, String trade_id);

        //收藏交易
        public abstract void getCollectTrade(String trade_id);

        //取消收藏
        public abstract void getCancelCollectTrade(String trade_id);
    }

    /**
     * Collect and cancel-collect report success only.
     */
    interface View extends BaseView {
        void getTradeDetailSuccess(TradeDetailInfo info);

        void getTradeDetailFail();

        /**
         * Both collect calls take the same trade_id as getTradeDetail. The view receives no
         * arguments back, so it must already know which trade changed.
         */
        void getCollectTradeSuccess();

        void getCancelCollectTradeSuccess();
    }
}
