/*
 * Pairs a presenter with two requests with a view. One request fetches the gold-earning data; the
 * other fetches a paged list of points games, filterable by name. The view gets one success
 * callback and one argument-free failure callback for each request.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.EarnGoldBean;
import com.cyberia.game.ui.user.bean.PointsGameListBean;

public interface EarnGoldContract {
    interface View extends BaseView {
        //赚金币
        void getEarnGoldSuccess(EarnGoldBean earnGoldBean);

        void getEarnGoldFail();

        //积分游戏
        void getGamesSuccess(PointsGameListBean pointsGameListBean);

        void getGamesFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getEarnGold();

        public abstract void getPointGames(String pagesize, String page, String game_name);
    }
}
