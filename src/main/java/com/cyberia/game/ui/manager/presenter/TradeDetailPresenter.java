/*
 * Loads one trade's detail and adds or removes it from the current member's collection. All three
 * requests send the logged-in member's id from DataUtil along with the trade id, which goes under
 * trade_id for the detail request and under id for the collect and cancel requests. Detail
 * failures reach the view through getTradeDetailFail, while collect and cancel failures are only
 * written to the log.
 */
package com.cyberia.game.ui.manager.presenter;

import android.util.Log;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.TradeDetailInfo;
import com.cyberia.game.ui.manager.contract.TradeDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeDetailPresenter extends TradeDetailContract.Presenter {



    @Override
    public void getTradeDetail(boolean isShowDialog,String trade_id) {
        JSONObject object = new JSONObject();

        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("trade_id",trade_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().getTradeDetail(body),
                new RxSubscriber<BaseResponse<TradeDetailInfo>>(mContext,isShowDialog) {
                    @Override
                    protected void _onNext(BaseResponse<TradeDetailInfo> tradeDetailInfoBaseResponse) {
                        mView.getTradeDetailSuccess(tradeDetailInfoBaseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getTradeDetailFail();
                    }
                });
    }

    @Override
    public void getCollectTrade(String trade_id) {
        JSONObject object = new JSONObject();
        try{
            object.put("member_id", DataUtil.getUserId(mContext));
            // The collect endpoint takes the trade id under id, not trade_id.
            object.put("id",trade_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().collectTrade(body),
                new RxSubscriber<BaseResponse<Object>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<Object> baseResponse) {
                        // The response body is typed Object and ignored; only success is reported.
                        mView.getCollectTradeSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failure is only logged, so the view gets no callback and keeps
                        // whatever state it had.
                        Log.e("getCollectTrade", "_onError: " + message);
                    }
                });
    }

    @Override
    public void getCancelCollectTrade(String trade_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("id", trade_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().cancelCollectTrade(body),
                new RxSubscriber<BaseResponse<Object>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<Object> baseResponse) {
                        mView.getCancelCollectTradeSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        // As with collecting, a failure only reaches the log, so the view is never
                        // told.
                        Log.e("getCancelCollectGame", "_onError: " + message);

                    }
                });
    }

}
