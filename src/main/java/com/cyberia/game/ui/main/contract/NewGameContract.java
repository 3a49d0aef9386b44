/*
 * Defines the MVP contract for a new-games screen. The presenter loads paged recommended games,
 * new games and reserved games, and the view gets a success and a failure callback for each.
 * Recommended games arrive as a plain list, and new games arrive as a GameInfoList.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameInfoList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;

import java.util.List;

public interface NewGameContract {
    interface View extends BaseView {
        void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> list);
        void getRecommendGameListFail();
        void getnewGamesSuccess(GameInfoList gameInfoList);
        void getnewGamesFail();
        void getreservedGamesSuccess(int flag, GameInfo gameInfoList);
        void getreservedGamesFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRecommendGameList(Pagination pagination);

        public abstract void getnewGames(Pagination pagination);

        /**
         * The view's getreservedGamesSuccess also takes an int flag alongside the GameInfo result,
         * mirroring the flag parameter here.
         */
        public abstract void getreservedGames(int flag, String gameId, String status, Pagination pagination);
    }
}
