/*
 * Loads the lists shown on a member's own page: recently played games, comments, questions and
 * answers. Each method posts the member id and the nested pagination object to its own endpoint
 * and forwards response.data to a dedicated view success callback. Every failure goes to the same
 * getListFail, so the view cannot tell from the callback which of the four lists failed. Only
 * getMyQuestionsList falls back to the logged-in user when no id is given.
 */
package com.cyberia.game.ui.manager.presenter;

import android.text.TextUtils;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.MyQuestionInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.SelfPageContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfPagePresenter extends SelfPageContract.Presenter {


    @Override
    public void getMyGameList(String user_id, Pagination pagination) {
        JSONObject object = new JSONObject();

        try {
            // The id comes from the caller, so this can show another member's page, not just the
            // logged-in user's.
            object.put("member_id",user_id);
            object.put("pagination",pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().getRecentlyGameList(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> baseResponse) {
                        mView.getMyGameListSuccess(baseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getListFail();

                    }
                });
    }

    @Override
    public void getMyCommentList(String user_id, Pagination pagination) {
        JSONObject object = new JSONObject();

        try {
            object.put("member_id",user_id);
            object.put("pagination",pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().getMyCommentList(body),
                new RxSubscriber<BaseResponse<CommentInfo>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<CommentInfo> baseResponse) {
                        mView.getMyCommentListSuccess(baseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getListFail();

                    }
                });
    }

    @Override
    public void getMyQuestionsList(Pagination pagination, boolean isShowDialog,String user_id) {
        JSONObject object = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and "", so either value sends the logged-in
            // user's id from DataUtil instead; a non-empty id is used as given.
            if (!TextUtils.isEmpty(user_id)) {
                object.put("member_id", user_id);
            } else {
                object.put("member_id", DataUtil.getUserId(mContext));
            }
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());

        mRxManage.addSubscription(Api.getDefault().getMyQuestions(body),
                new RxSubscriber<BaseResponse<MyQuestionInfo>>(mContext,isShowDialog) {
                    @Override
                    protected void _onNext(BaseResponse<MyQuestionInfo> response) {
                        mView.getMyQuestionsListSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getListFail();
                    }
                });
    }

    @Override
    public void getMyAnswersList(Pagination pagination, boolean isShowDialog, String user_id) {
        JSONObject object = new JSONObject();
        try {
            // user_id is put as given; org.json's put removes the key when the value is null, so a
            // null id leaves member_id out of the body.
            object.put("member_id", user_id);
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().getMyAnswers(body),
                new RxSubscriber<BaseResponse<MyQuestionInfo>>(mContext,isShowDialog) {
                    @Override
                    protected void _onNext(BaseResponse<MyQuestionInfo> response) {
                        mView.getMyAnswersListSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getListFail();
                    }
                });
    }
}
