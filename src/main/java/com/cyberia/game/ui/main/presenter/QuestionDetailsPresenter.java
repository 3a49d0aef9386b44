/*
 * Loads the Android problem list from the server and passes the list of question details to the
 * view, or signals failure.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.QuestionDetailsBean;
import com.cyberia.game.ui.main.contract.QuestionDetailsContract;

import java.util.List;

public class QuestionDetailsPresenter extends QuestionDetailsContract.Presenter {
    @Override
    public void getQuestionList() {
        // This endpoint takes no request body, unlike most calls in these presenters; the returned
        // list is passed on as is, without a check for null or empty.
        mRxManage.addSubscription(Api.getDefault().getAndroidProblem(),
                new RxSubscriber<BaseResponse<List<QuestionDetailsBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<List<QuestionDetailsBean>> questionDetailsBeanBaseResponse) {
                        mView.getQuestionDetailsSuccess(questionDetailsBeanBaseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getQuestionDetailsError();
                    }
                });
    }
}
