/*
 * Loads a comment and its replies: getCommentDetail fetches the comment itself, and getCommentList
 * fetches one page of replies to it. Both send the stored member id; the reply request adds the
 * comment id under comment_id, plus the page info. The detail call builds its subscriber with true
 * and the list call with false. Reply data is unwrapped one level before it reaches the view,
 * which receives only the comment list taken from ReplyDetailInfo.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommentDetailBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ReplyDetailInfo;
import com.cyberia.game.ui.manager.contract.GameCommentDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCommentDetailPresenter extends GameCommentDetailContract.Presenter {

    @Override
    public void getCommentDetail(String comment_id) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("", comment_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // The detail reply is decoded as CommentDetailBean.
        mRxManage.addSubscription(Api.getDefault().getCommentDetail(body),
                new RxSubscriber<BaseResponse<CommentDetailBean>>(mContext,true) {

                    @Override
                    protected void _onNext(BaseResponse<CommentDetailBean> infoBaseResponse) {

                        // The CommentDetailBean data is passed to the view unchanged.
                        mView.getCommentSuccess(infoBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is not forwarded.
                        mView.getCommentDetailFail();
                    }
                });
    }

    @Override
    public void getCommentList(String commentId, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // The reply request names the comment under comment_id.
            json.put("comment_id", commentId);
            json.put("pagination", pagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // The replies come from a separate endpoint, decoded as ReplyDetailInfo.
        mRxManage.addSubscription(Api.getDefault().getCommentListForComment(body),
                new RxSubscriber<BaseResponse<ReplyDetailInfo>>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse<ReplyDetailInfo> infoBaseResponse) {

                        // data must be non-null: getComment_list on a null data throws
                        // NullPointerException inside _onNext, and how that surfaces depends on
                        // RxSubscriber.
                        mView.getCommentListSuccess(infoBaseResponse.data.getComment_list());



                    }

                    @Override
                    protected void _onError(String message) {
                        // The failure reaches the view without the message.
                        mView.getCommentListFail();
                    }
                });
    }
}
