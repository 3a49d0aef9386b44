/*
 * Pairs a presenter that loads game lists and the game classification list with a view. The view
 * gets a success or failure callback for each.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

public interface GameCenterContract {
    interface View extends BaseView {
        /**
         * The first argument is the game_species_type the list was requested with.
         */
        void getGameListSuccess(int gameType, GameInfo gameInfo);

        void getGameListFail();

        //游戏分类
        void getClassifyGameListSuccess(ClassifyInfo classifyInfo);

        void getClassifyGameListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The view's getGameListSuccess reports the species type the list was requested with, so
         * replies can be matched to the request that produced them.
         */
        public abstract void getGameList(int game_species_type, String game_classify_type, int gameType, String searchInfo,
                                         String tab, Pagination pagination, boolean IsshowDialog);

        public abstract void getClassifyGameList();
    }
}
