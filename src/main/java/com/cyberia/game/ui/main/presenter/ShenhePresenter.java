/*
 * Requests ShenHeInfo from the shenhe endpoint with an empty JSON body and forwards the result, or
 * a failure, to the view.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ShenHeInfo;
import com.cyberia.game.ui.main.contract.ShenHeContact;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ShenhePresenter extends ShenHeContact.Presenter {

    @Override
    public void getShenHeData() {
        // No fields are added, so the body is the empty object {} and, unlike most presenters
        // here, no member id is sent.
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().shenhe(body),
                new RxSubscriber<BaseResponse<ShenHeInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ShenHeInfo> shenHeInfoBaseResponse) {
                        mView.getShenHeSuccess(shenHeInfoBaseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getShenHeFail();
                    }
                });
    }
}
