/*
 * Loads two paged money histories for the current user: an order list and a recharge list. Both
 * build the same body from the stored member id and the page info, post it to different Api
 * endpoints, and decode the replies as ChargeInfo and RechargeInfo respectively. Each success goes
 * to its own view callback, while both failures arrive at the same getListFail callback. Neither
 * call shares state with the other, so they can be issued in any order.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.ui.manager.contract.CurrencyDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyDetailPresenter extends CurrencyDetailContract.Presenter {

    @Override
    public void getList(Pagination pageInfo) {
        JSONObject json = new JSONObject();
        try {
            // If getUserId or getPageInfo throws anything other than JSONException, it leaves the
            // method and nothing is sent.
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("pagination", pageInfo.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // getList posts to Api.getOrderList and decodes ChargeInfo.
        mRxManage.addSubscription(Api.getDefault().getOrderList(body),
                new RxSubscriber<BaseResponse<ChargeInfo>>(mContext,false) {

                    @Override
                    protected void _onNext(final BaseResponse<ChargeInfo> infoBaseResponse) {

                        // Only the data part of the response is handed on.
                        mView.getListSuccess(infoBaseResponse.data);



                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getListFail();
                    }
                });
    }

    @Override
    public void getRechargeList(Pagination pageInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("pagination", pageInfo.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // The recharge body is the same as the order body; only the endpoint and the reply type
        // differ.
        mRxManage.addSubscription(Api.getDefault().getRechargeList(body),
                new RxSubscriber<BaseResponse<RechargeInfo>>(mContext,false) {

                    @Override
                    protected void _onNext(final BaseResponse<RechargeInfo> infoBaseResponse) {

                        // The RechargeInfo data goes to its own success callback.
                        mView.getRechargeListSuccess(infoBaseResponse.data);



                    }

                    @Override
                    protected void _onError(String message) {
                        // This failure uses the same getListFail callback as getList.
                        mView.getListFail();
                    }
                });
    }
}
