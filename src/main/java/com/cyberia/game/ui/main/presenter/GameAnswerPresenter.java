/*
 * Handles a game's question-and-answer threads: paged question lists, paged answer lists for one
 * question, and posting new questions and answers. Each method builds a JSON body with a member
 * id, posts it through Api.getDefault() and registers the subscription with the inherited
 * mRxManage. The list loads report to the view's success or fail callbacks and pass the caller's
 * isShowLoad as the RxSubscriber flag. The posts instead notify only the supplied CommonCallBack
 * on success and do nothing on error.
 */
package com.cyberia.game.ui.main.presenter;

import android.text.TextUtils;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameAnswerInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.contract.GameAnswerContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAnswerPresenter extends GameAnswerContract.Presenter {

    /**
     * pagination is dereferenced without a check, so callers must pass one. The member_id is
     * always the logged-in user's id here.
     */
    @Override
    public void getQuestionsList(String game_id, Pagination pagination, boolean isShowLoad) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("game_id", game_id);
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getQuestionsList(body), new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, isShowLoad) {
                    @Override
                    protected void _onNext(BaseResponse<GameAnswerInfo> mGameAnswerData) {
                        mView.getQuestionsListSuccess(mGameAnswerData.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getQuestionsListFail();
                    }
                }
        );
    }

    /**
     * The callback is the only success signal, since no view method is called. An error leaves
     * commonCallBack uncalled and reports nothing.
     */
    @Override
    public void submitQuestion(String question, String game_id, CommonCallBack commonCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("game_id", game_id);
            jsonObject.put("question", question);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().addAnswerComment(body), new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<GameAnswerInfo> mGameAnswerData) {
                        commonCallBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }
        );
    }

    /**
     * user_id lets the answers be requested for a given member. TextUtils.isEmpty treats null and
     * "" alike, so either value sends the logged-in user's id. pagination must be non-null, as in
     * getQuestionsList.
     */
    @Override
    public void getAnswersList(String question_id, Pagination pagination, boolean isShowLoad, String user_id) {

        JSONObject jsonObject = new JSONObject();
        try {

            // Falls back to the logged-in user when no member id is given
            if (!TextUtils.isEmpty(user_id)) {
                jsonObject.put("member_id", user_id);
            } else
                jsonObject.put("member_id", DataUtil.getUserId(mContext));

            jsonObject.put("question_id", question_id);
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getAnswers(body), new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, isShowLoad) {
                    @Override
                    protected void _onNext(BaseResponse<GameAnswerInfo> mGameAnswerData) {
                        mView.getAnswersSuccess(mGameAnswerData.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getAnswersFail();
                    }
                }
        );
    }

    /**
     * This posts to submitAnswer. Unlike getAnswersList, the member id here is always the
     * logged-in user's, and commonCallBacks fires only after a successful response.
     */
    @Override
    public void submitAnswer(String content, String question_id, CommonCallBack commonCallBacks) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("content", content);
            jsonObject.put("question_id", question_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().submitAnswer(body), new RxSubscriber<BaseResponse<GameAnswerInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<GameAnswerInfo> mGameAnswerData) {
                        commonCallBacks.getCallBack();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }
        );
    }
}
