/*
 * Pairs the home-menu presenter with its view. The presenter has one request per home block:
 * banners, game ads, headlines, recommended games, the game list, a paged list of alt accounts,
 * and a general type list. The view gets a success callback for each block, and a failure callback
 * for every block except the alt-account list.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.XHUserNameInfo;

import java.util.List;

import cn.bingoogolapple.bgabanner.BannerModel;

public interface MenuOneContract {
    interface View extends BaseView {
        //轮播图
        void getBannerListSuccess(List<BannerInfo.BannerListBean> bannerInfoList, BannerModel bannerModel);

        void getBannerListFail();

        //游戏广告图
        void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> bannerInfoList, BannerModel bannerModel);

        /**
         * Like the banner callback, the ad callback receives the raw entries together with a
         * BannerModel, the form the bgabanner widget takes.
         */
        void getGameBannerListFail();

        //头条
        void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> list);

        void getTopNewListFail();

        //推荐游戏
        void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> recommendGameInfoList);

        void getRecommendGameListFail();

        /**
         * The first argument is the type the list was requested with.
         */
        void getGameListSuccess(int type, GameInfo gameInfo);

        void getGameListFail();

        //小号列表
        void getXHListSuccess(XHUserNameInfo xhUserNameInfo);

        /**
         * Has a failure counterpart, unlike getXHListSuccess.
         */
        void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralnfo);

        void gettypeGeneralFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getBannerList(int game_species_type);

        public abstract void getGameBannerList(int game_species_type);

        public abstract void getTopNewList(int game_species_type);

        public abstract void getRecommendGameList(int game_species_type);

        /**
         * type comes back as the first argument of getGameListSuccess, which tells apart replies
         * to lists requested with different types.
         */
        public abstract void getGameList(int game_species_type, int game_classify_type, int type, String searchInfo, Pagination pagination);

        public abstract void getSelfXhUserNameList(boolean mIsShowDialog, String maiyou_gameid, Pagination pagination);

        public abstract void gettypeGeneralList(int mType);
    }
}
