/*
 * Fetches the member's earn-gold data and hands the outcome to the view. The getEarnGold method
 * puts the user id into a JSON object and posts it as a UTF-8 JSON body. The subscription is
 * registered with mRxManage, and then exactly one of the view's success or failure callbacks is
 * called.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.EarnGoldBean;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EarnWebPresenter extends EarnGoldWebContract.Presenter {
    public EarnWebPresenter(EarnGoldWebContract.View view) {
        mView = view;
    }

    @Override
    public void getEarnGold() {

        JSONObject jsonObject = new JSONObject();
        // If put throws, the exception is only printed and the empty object "{}" is still sent.
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());

        mRxManage.addSubscription(
                Api.getDefault().getEarnGold(body),
                new RxSubscriber<BaseResponse<EarnGoldBean>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<EarnGoldBean> response) {

                        // Passes only response.data on to the view.
                        mView.getEarnGoldSuccess(response.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is dropped, and the view is told only that the request
                        // failed.
                        mView.getEarnGoldFail();
                    }
                });
    }
}
