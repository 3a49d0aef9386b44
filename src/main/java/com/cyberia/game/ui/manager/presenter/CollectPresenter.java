/*
 * Fetches two paged lists of collected items, games and trades. getcollectedGames identifies the
 * user by the stored member id, while getcollectedTrades sends no member id, only a fixed
 * apply_type of 3 with the page info. Each method builds a JSON body, posts it to its own Api
 * endpoint through mRxManage, and forwards only the response data to the matching success
 * callback. On error, each one signals failure to the view without passing the message.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.manager.contract.CollectContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectPresenter extends CollectContract.Presenter {
    @Override
    public void getcollectedGames(Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // A null pagination throws NullPointerException here, which the JSONException handler
            // does not catch.
            json.put("pagination", pagination.getPageInfo());

        } catch (JSONException e) {
            // The failure is only printed; the request is still sent.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        mRxManage.addSubscription(Api.getDefault().collectedGames(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse<GameInfo> infoBaseResponse) {

                        mView.getcollectedGamesSuccess(infoBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getcollectedGamesFail();
                    }
                });

    }

    @Override
    public void getcollectedTrades(Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            // apply_type is put as the integer 3, not as a string.
            json.put("apply_type", 3);
            json.put("pagination", pagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The trade body holds only apply_type and the page info.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        mRxManage.addSubscription(Api.getDefault().collectedTrades(body),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse<TradeInfo> infoBaseResponse) {

                        // The trade data is forwarded to the view unchanged.
                        mView.getcollectedTradesSuccess(infoBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        // The message is dropped; the view gets only the failure signal.
                        mView.getcollectedTradesFail();
                    }
                });
    }
}
