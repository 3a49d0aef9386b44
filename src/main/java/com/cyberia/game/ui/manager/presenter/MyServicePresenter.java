/*
 * Requests the contact information and passes the returned ServiceInfo to the view, or calls
 * getContactFail and drops the error message.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.ui.manager.contract.MyServiceContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyServicePresenter extends MyServiceContract.Presenter {
    @Override
    public void getContact() {
        // The body is an empty string typed as JSON, so no fields are sent, and unlike most
        // requests in these presenters no member_id is included.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        mRxManage.addSubscription(Api.getDefault().getContactInformation(body), new RxSubscriber<BaseResponse<ServiceInfo>>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse<ServiceInfo> t) {
                mView.getContactSuccess(t.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getContactFail();
            }
        });
    }
}
