/*
 * Loads one gift's detail. member_id from DataUtil.getUserId and gift_id go into a UTF-8 JSON body
 * sent through Api.getDefault().getGiftDetail, and the subscription is registered with mRxManage.
 * The inherited mView then gets getDetailSuccess with the decoded GiftDetailInfo, or getDetailFail
 * on any error.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GiftDetailInfo;
import com.cyberia.game.ui.manager.contract.GiftDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftDetailPresenter extends GiftDetailContract.Presenter {
    @Override
    public void getDetail(String giftId) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            params.put("gift_id", giftId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        // This subscriber passes true as its second argument, where the gift center list request
        // passes false.
        mRxManage.addSubscription(Api.getDefault().getGiftDetail(body), new RxSubscriber<BaseResponse<GiftDetailInfo>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<GiftDetailInfo> response) {
                mView.getDetailSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getDetailFail();
            }
        });
    }
}
