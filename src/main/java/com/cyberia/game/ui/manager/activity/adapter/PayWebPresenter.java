/*
 * Requests a payment order from the server for a chosen pay type and amount and passes the result
 * back to the view. Both methods build the same JSON body. They differ only in the endpoint, the
 * response bean and the view's success callback, and both report failure through getListFail.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWebPresenter extends PayWebContract.Presenter {
    public PayWebPresenter(PayWebContract.View view){
        mView = view;
    }

    @Override
    public void getPay(final String type, int amount) {

        // The body always carries recharge_type "ptb" and the current user's id. The amount is
        // sent as given, with no range check here.
        JSONObject json = new JSONObject();
        try {
            json.put("member_id",DataUtil.getUserId(mContext));
            json.put("pay_type",type);
            json.put("amount",amount);
            json.put("recharge_type","ptb");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // type is final so the subscriber can hand it back with the result, which lets the view
        // know which pay type the data belongs to.
        mRxManage.addSubscription(Api.getDefault().getPayMarket(body), new RxSubscriber<BaseResponse<PayAipayWebBean>>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse<PayAipayWebBean> response) {
                mView.getListSuccess(response.data,type);
            }

            @Override
            protected void _onError(String message) {
                mView.getListFail();
            }
        });
    }

    @Override
    public void getWeixinPay(final String type, int amount) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id",DataUtil.getUserId(mContext));
            json.put("pay_type",type);
            json.put("amount",amount);
            json.put("recharge_type","ptb");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // Same request shape as getPay, but sent to getPayWeixinMarket and decoded as
        // PayWeiXinpayWebBean.
        mRxManage.addSubscription(Api.getDefault().getPayWeixinMarket(body), new RxSubscriber<BaseResponse<PayWeiXinpayWebBean>>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse<PayWeiXinpayWebBean> response) {
                mView.getWeixinSuccess(response.data,type);
            }

            @Override
            protected void _onError(String message) {
                // Errors share getListFail with getPay, so this callback alone does not tell the
                // view which request failed.
                mView.getListFail();
            }
        });
    }
}
