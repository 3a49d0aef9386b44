/*
 * Fetches one page of the week's top games and passes it to the view. The body holds only
 * pagination, and the subscriber gets false as its dialog flag. Success or failure goes to
 * getoneWeekGameTopSuccess or getoneWeekGameTopFail.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.WeekTopBean;
import com.cyberia.game.ui.manager.contract.WeekNewGameContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekNewGamePresenter extends WeekNewGameContract.Presenter {
    @Override
    public void getoneWeekGameTopGame(Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike most requests in these presenters, no member_id is put in the body;
            // pagination is the only key.
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        mRxManage.addSubscription(
                Api.getDefault().oneWeekGameTop(body),
                new RxSubscriber<BaseResponse<WeekTopBean>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<WeekTopBean> baseResponse) {
                        mView.getoneWeekGameTopSuccess(baseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is dropped, so the view gets only the fail call.
                        mView.getoneWeekGameTopFail();
                    }
                });
    }
}
