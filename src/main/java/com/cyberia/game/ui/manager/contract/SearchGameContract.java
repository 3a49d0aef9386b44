/*
 * Declares how a game search screen and its presenter interact. Requests cover customer-service
 * lists, hot games, a fallback list for empty results, categories, filtered game lists, a search
 * record and a reservation. Every request except searchRecord has success and failure callbacks.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameSearchInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;

public interface SearchGameContract {
    interface View extends BaseView {

        /**
         * Like getGameListSuccess, this callback carries an int page along with its data.
         */
        void getKFListSuccess(int page, KFInfo kfInfo);
        void getKFListFail();

        //热门搜索游戏
        void getRecommendGameListSuccess(SearchGameInfo homeInfo);
        void getRecommendGameListFail();

        void getNoDataGameListSuccess(GameInfo homeInfo);
        void getNoDataGameListFail();

        //分类游戏列表
        void getClassifyGameListSuccess(ClassifyInfo classifyInfo);
        void getClassifyGameListFail();

        //搜索后游戏列表
        void getGameListSuccess(int page, GameSearchInfo gameSearchInfo);
        void getGameListFail();
        //预约游戏
        void repleySuccess();
        void repleyFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        //客服搜索
        public abstract void getKFList(boolean refresh,int cps,int pf_id,String cp_id,Pagination mPagination);

        //热门搜索游戏
        public abstract void getRecommendGameList();

        //无数据搜索游戏列表
        public abstract void getNoDataGameList();

        //分类游戏列表
        public abstract void getClassifyGameList();

        //搜索后游戏列表
        public abstract void getGameList(int fuli, String hot, int zengsong, String cat, Pagination mPagination);

        //搜索页记录
        public abstract void searchRecord(String title);

        //预约游戏
        public abstract void repleyGame(String id);
    }
}
