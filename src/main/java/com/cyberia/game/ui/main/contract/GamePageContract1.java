/*
 * Pairs a presenter that loads the game type list and a filtered, paged game list with a view. For
 * each request, the view gets a success callback carrying the parsed bean, or an argument-free
 * failure callback.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

public interface GamePageContract1 {
    interface View extends BaseView {
        //游戏类型
        void getGameTypeListDataSuccess(ClassifyInfo classifyInfo);

        void getGameTypeListDataFail();

        //游戏列表
        void getGameListDataSuccess(GameInfo gameInfo);

        void getGameListDataFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGameTypeListData();

        public abstract void getGameListData(int gameSpecies_Type, String game_classify_Type, String info, Pagination pagination);
    }
}
