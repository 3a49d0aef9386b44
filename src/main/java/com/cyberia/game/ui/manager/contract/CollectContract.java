/*
 * Loads a user's collected games and collected trades page by page. Each Presenter request has a
 * matching success and failure callback on View: games arrive as GameInfo and trades as TradeInfo.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;

public interface CollectContract {
    interface View extends BaseView {
        //收藏的游戏
        void getcollectedGamesSuccess(GameInfo gameInfo);

        void getcollectedGamesFail();

        //收藏的交易
        void getcollectedTradesSuccess(TradeInfo tradeInfo);

        void getcollectedTradesFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getcollectedGames(Pagination pagination);

        /**
         * Trades take their own Pagination argument, separate from the games list's.
         */
        public abstract void getcollectedTrades(Pagination pagination);
    }
}
