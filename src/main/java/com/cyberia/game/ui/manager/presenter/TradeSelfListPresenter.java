/*
 * Requests one page of trade records from the server and hands it to the view. getTradeList builds
 * a JSON body, registers the API call with mRxManage, and the subscriber then calls
 * getTradeListSuccess or getTradeListFail.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.manager.contract.TradeSelfListContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeSelfListPresenter extends TradeSelfListContract.Presenter {
    @Override
    public void getTradeList(final int type, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            // apply_type is fixed at 2 in every request; only record_type and the page change
            // between calls.
            jsonObject.put("apply_type", 2);
            jsonObject.put("record_type", type);
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        mRxManage.addSubscription(
                Api.getDefault().getTradeList(body),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<TradeInfo> response) {
                        // type is final so this callback can pass it back, letting the view tell
                        // which record list the page belongs to.
                        mView.getTradeListSuccess(type, response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getTradeListFail();
                    }
                });
    }

}
