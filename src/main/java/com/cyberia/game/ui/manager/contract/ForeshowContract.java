/*
 * Defines how a screen of announced and reserved games talks to its presenter. It has two paged
 * list requests, each filtered by type, category and sort, and reserve and cancel actions keyed by
 * id and game_id. Each request has its own success and failure callback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

public interface ForeshowContract {
    interface View extends BaseView {


        //获取预告游戏
        void getreserveGamesSuccess(int page, GameInfo homeInfo);

        void getreserveGamesFail();

        //获取已预约游戏
        void getreservedGamesSuccess(int page, GameInfo homeInfo);

        void getreservedGamesFail();

        //预约游戏
        void getreserveGameSuccess();

        void getreserveGameFail();

        //取消预约
        void getcancelReserveGameSuccess();

        void getcancelReserveGameFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        //获取预告游戏
        public abstract void getreserveGames(int type, String category, String sort, Pagination mPagination);

        //获取已预约游戏
        public abstract void getreservedGames(int type, String category, String sort, Pagination mPagination);

        //预约游戏
        public abstract void getreserveGame(String id, String game_id);

        //取消预约
        public abstract void getcancelReserveGame(String id, String game_id);
    }
}
