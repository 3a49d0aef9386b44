/*
 * Loads three paged lists: games with recyclable alts, the recyclable alts, and the recycled alts.
 * The first two requests filter by search_key and maiyou_gameid. Each request has a success and a
 * failure callback on View.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;

public interface TrumpetRecyXhContract {
    /**
     * All three lists arrive as RecyclableAltGamesInfo.
     */
    interface View extends BaseView {
        //可回收小号的游戏
        void getRecyclableAltGamesSuccess(RecyclableAltGamesInfo recyclableAltGamesInfo);

        void getRecyclableAltGamesFail();

        //可回收的小号
        void getRecyclableAltsSuccess(RecyclableAltGamesInfo recyclableAltGamesInfo);

        void getRecyclableAltsFail();

        //已回收的小号
        void getRecycledAltsSuccess(RecyclableAltGamesInfo recyclableAltGamesInfo);

        void getRecycledAltsFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRecyclableAltGames(Pagination pagination, String search_key, String maiyou_gameid);

        public abstract void getRecyclableAlts(Pagination pagination, String search_key, String maiyou_gameid);

        /**
         * Unlike the two calls above, this one takes an int djjTypes instead of search_key and
         * maiyou_gameid.
         */
        public abstract void getRecycledAlts(Pagination pagination, int djjTypes);
    }
}
