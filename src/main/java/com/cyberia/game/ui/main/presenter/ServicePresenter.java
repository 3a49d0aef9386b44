/*
 * Fetches customer-service contact info and WeChat info for the current user. Both requests send
 * only the member id, and both responses are parsed as KefuInfo before going to separate view
 * callbacks.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.KefuInfo;
import com.cyberia.game.ui.main.contract.ServiceContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicePresenter extends ServiceContract.Presenter {
    @Override
    public void getKefu(boolean isshow) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getKefu(body), new RxSubscriber<BaseResponse<KefuInfo>>(mContext, isshow) {
            @Override
            protected void _onNext(BaseResponse<KefuInfo> loginModelBaseResponse) {
                mView.getKefuSuccess(loginModelBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getKefuFail();
            }
        });
    }

    @Override
    public void getWechat() {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getWechat(body), new RxSubscriber<BaseResponse<KefuInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<KefuInfo> loginModelBaseResponse) {
                mView.getWechatSuccess(loginModelBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getWechatFaild();
            }
        });
    }
}
