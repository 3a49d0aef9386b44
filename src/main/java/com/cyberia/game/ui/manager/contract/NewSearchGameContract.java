/*
 * Declares the exchange between a game search screen and its presenter. Requests cover hot and
 * recommended games, keyword suggestions, paged keyword searches, a fallback list for empty
 * results, reservation and category data. Callbacks come in success and failure pairs, and
 * searchRecord has no callback at all.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.NewGameSearchInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.bean.SuggestionsRecommandBean;
import com.cyberia.game.ui.classfiy.bean.ClassifyGameInfo;

public interface NewSearchGameContract {
    interface View extends BaseView {

        //热门搜索游戏
        void getNewRecommendGameSuccess(GameInfo gameInfo);

        void getNewRecommendGameFail();

        //新版本搜索热词推荐分类和游戏
        void getNewWordsRecommendGamesAndClassifySuccess(SuggestionsRecommandBean info);

        void getNewWordsRecommendGamesAndClassifyFail();

        //首次进入页面推荐的游戏列表
         void getNewRecommendGameListSuccess(NewGameSearchInfo gameSearchInfo);

        void getNewRecommendGameListFail();

        //推荐游戏列表
        void getRecommendGameListSuccess(SearchGameInfo homeInfo);

        void getRecommendGameListFail();

        //无数据搜索游戏列表
        void getNoDataGameListSuccess(GameInfo homeInfo, boolean refresh);

        void getNoDataGameListFail();

        //搜索后游戏列表
        void getGameListSuccess(int gameType, NewGameSearchInfo gameSearchInfo);

        /**
         * getGameListSuccess pairs the result with the game type the search was made with.
         */
        void getGameListFail(String message);

        //预约游戏
        void repleySuccess();

        void repleyFail();

        //分类搜索游戏列表 新版游戏分类
        void getAppCategorizeDataSuccess(ClassifyGameInfo homeInfo);

        void getAppCategorizeDataFail();
    }

    abstract class Presenter extends BasePresenter<View> {

        //热门搜索游戏
        public abstract void getNewRecommendGameList();

        //推荐游戏列表
        public abstract void getRecommendGameList();

        //新版本搜索热词推荐分类和游戏
        public abstract void getNewWordsRecommendGamesAndClassify(String keyWords);

        //点击推荐词搜索数据
        public abstract void getNewWordsRecommendGameName(String appName,Pagination mPagination);

        //搜索页记录
        public abstract void searchRecord(String appName);

        //搜索后游戏列表
        public abstract void getGameList(int type,String appName,Pagination mPagination);

        //无数据搜索游戏列表
        public abstract void getNoDataGameList(boolean refresh);

        //预约游戏
        public abstract void repleyGame(String id);

        //新版游戏分类
        public abstract void getAppCategorizeData(String categoryId,String catId);

    }
}
