/*
 * Drives a game-detail screen. The presenter loads the detail, its paged comments and the user's
 * paged XH list, and it toggles collect and reserve state for a maiyou_gameid. Each request
 * answers through the View callback named after it. Reserve and cancel-reserve each have both a
 * success and a failure callback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.game.bean.GameDetailInfo;

public interface GameDetailContract {
    /**
     * Collect and cancel-collect report success only; the XH list has no failure callback.
     */
    interface View extends BaseView {
        //游戏详情
        void getGameDetailSuccess(GameDetailInfo gameDetailInfo);

        void getGameDetailFail();

        //评论列表
        void getCommentListSuccess(CommentInfo commentInfo);

        void getCommentListFail();

        //小号列表
        void getXHListSuccess(XHUserNameInfo xhUserNameInfo);

        //收藏
        void getCollectGameSuccess();

        //取消收藏
        void getCancelCollectGameSuccess();

        //预约游戏
        void getreserveGameSuccess();

        void getreserveGameFail();

        //取消预约
        void getcancelReserveGameSuccess();

        void getcancelReserveGameFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The maiyou_gameid given here is the same key that the collect and reserve calls below
         * take. gameid_type is passed only to this request.
         */
        public abstract void getGameDetail(String maiyou_gameid, String gameid_type);

        public abstract void getCommentList(String topic_id, Pagination pagination);

        public abstract void getSelfXhUserNameList(boolean showLoad, String maiyou_gameid, Pagination pagination);

        public abstract void getCollectGame(String maiyou_gameid);

        public abstract void getCancelCollectGame(String maiyou_gameid);

        /**
         * getreserveGame and getcancelReserveGame take the same two arguments, maiyou_gameid and
         * type. Each is answered by its own success and failure pair on View.
         */
        public abstract void getreserveGame(String maiyou_gameid, String type);

        public abstract void getcancelReserveGame(String maiyou_gameid, String type);
    }
}
