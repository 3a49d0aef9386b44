/*
 * Fetches one platform notice's details. member_id from DataUtil and the notice id are posted as
 * UTF-8 JSON through Api.getDefault().getPlatformNoticeDetails, and the subscription is registered
 * with mRxManage. The inherited mView gets getDetailsSuccess with the decoded
 * MsgPlatformDetailsBean, or getDetailsFail on any error.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.MsgPlatformDetailsBean;
import com.cyberia.game.ui.manager.contract.MsgPlatformDetailsContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgPlatformDetailsPresenter extends MsgPlatformDetailsContract.Presenter {
    /**
     * noticeId is sent under the key notice_id, and the subscriber is built with false as its
     * second argument.
     */
    @Override
    public void getMsgPlatformDetails(String noticeId) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            params.put("notice_id", noticeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getPlatformNoticeDetails(body), new RxSubscriber<BaseResponse<MsgPlatformDetailsBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<MsgPlatformDetailsBean> response) {

                mView.getDetailsSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getDetailsFail();
            }
        });
    }
}
