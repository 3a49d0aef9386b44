/*
 * Loads one comment and the paged replies under it. getCommentDetail answers through
 * getCommentSuccess or getCommentDetailFail, and getCommentList answers through
 * getCommentListSuccess or getCommentListFail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ReplyDetailBean;

import java.util.List;

public interface GameCommentDetailContract {
    abstract class Presenter extends BasePresenter<View> {
        //评论详情
        public abstract void getCommentDetail(String comment_id);

        //评论的回复列表
        public abstract void getCommentList(String commentId, Pagination pagination);
    }

    interface View extends BaseView {
        void getCommentSuccess(CommentDetailBean commentDetailBean);

        void getCommentDetailFail();

        /**
         * Only the reply list of the response is handed over.
         */
        void getCommentListSuccess(List<ReplyDetailBean> replyDetailBeanList);

        /**
         * Kept apart from getCommentDetailFail, so the view can tell a failed reply page from a
         * failed comment load.
         */
        void getCommentListFail();
    }
}
