/*
 * Contract for a game-list screen. getGameList filters by game_type, game_classify_id and search
 * text and pages with a Pagination. getGameClassify loads the ClassifyInfo for a classify id.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

public interface GameContract {
    abstract class Presenter extends BasePresenter<View> {
        /**
         * gameType is handed back unchanged in getGameListSuccess.
         */
        public abstract void getGameList(int game_type, String game_classify_id, int gameType, String searchInfo, Pagination pagination);

        //游戏分类
        public abstract void getGameClassify(String game_classify_id);
    }

    interface View extends BaseView {
        /**
         * A view that calls getGameList for several gameType values can use the first argument to
         * tell which request a result answers.
         */
        void getGameListSuccess(int gameType, GameInfo gameInfo);

        void getGameListFail();

        void getGameClassifySuccess(ClassifyInfo classifyInfo);

        void getGameClassifyFail();
    }
}
