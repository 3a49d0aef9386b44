/*
 * Loads four paged lists for one user: played games, comments, questions and answers. Each request
 * is keyed by user_id with a Pagination and answered by its own success callback. Questions and
 * answers both arrive as MyQuestionInfo.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;

public interface SelfPageContract {
    /**
     * All four lists share getListFail.
     */
    interface View extends BaseView {
        //玩过的游戏
        void getMyGameListSuccess(GameInfo gameInfo);

        //点评
        void getMyCommentListSuccess(CommentInfo commentInfo);

        //提问
        void getMyQuestionsListSuccess(MyQuestionInfo myQuestionInfo);

        //回答
        void getMyAnswersListSuccess(MyQuestionInfo myQuestionInfo);

        /**
         * With one failure callback for all four requests, a view that loads several at once
         * cannot tell which one failed.
         */
        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMyGameList(String user_id, Pagination pagination);

        public abstract void getMyCommentList(String user_id, Pagination pagination);

        /**
         * Questions and answers take the Pagination first and user_id last, the reverse of the
         * game and comment calls, so arguments must follow each method's own order.
         */
        public abstract void getMyQuestionsList(Pagination pagination, boolean isShowDialog, String user_id);

        public abstract void getMyAnswersList(Pagination pagination, boolean isShowDialog, String user_id);
    }
}
