/*
 * Defines the MVP contract for a game ranking list. The presenter fetches a paged list for a given
 * ranking type, plus a recommended-games list. Only the ranking list has a failure callback on the
 * view.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;

public interface GameRankingListContract {
    interface View extends BaseView {
        void getGameListSuccess(GameInfo gameInfo);
        void getGameListFail();

        void getRecommendGameListSuccess(SearchGameInfo searchGameInfo);

    }

    abstract class Presenter extends BasePresenter<GameRankingListContract.View> {
        public abstract void getGameList(int rankingType, Pagination pagination);
        public abstract void getRecommendGameList();

    }
}
