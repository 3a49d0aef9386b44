/*
 * Builds a JSON request from the member id, the expired and used flags, the type and the page
 * info, and posts it as the body of receivedVouchers. The parsed VouchersInfo goes to the view, or
 * the view is told of the failure; mRxManage holds the subscription.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.ui.main.contract.VoucherContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the vouchers the user has received, filtered by the expired and used flags of the tab.
 */
public class VoucherPresenter extends VoucherContract.Presenter {

    @Override
    public void getvouchers(String is_expired, String is_used, int type, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("is_expired", is_expired);
            json.put("is_used", is_used);
            json.put("type", type);
            json.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent as the raw request body with a UTF-8 JSON media type, not as form
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        mRxManage.addSubscription(Api.getDefault().receivedVouchers(body),
                new RxSubscriber<BaseResponse<VouchersInfo>>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse<VouchersInfo> infoBaseResponse) {
                        // Only the data field of the response reaches the view, and the error path
                        // passes no message on.
                        mView.getvouchersSuccess(infoBaseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getreceivedVouchersFail();
                    }
                });
    }
}
