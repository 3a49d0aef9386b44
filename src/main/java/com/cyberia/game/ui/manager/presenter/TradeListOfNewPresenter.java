/*
 * Builds a filtered, paged request for the trade list and sends it to the getTradeList endpoint,
 * the same one TradeListPresenter uses, passing TradeInfo or the failure to the view. Most string
 * filters are added only when StringUtil.isEmpty reports them non-empty, so absent filters are
 * left out of the body rather than sent blank. The int device type uses -1 to mean no filter.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.manager.contract.TradeListOfNewContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeListOfNewPresenter extends TradeListOfNewContract.Presenter {

    @Override
    public void getTradeList(int apply_type, String type, int game_device_type, String price, String gamename,
                             String game_id, String classify_id, String game_species_type, String trade_featured,
                             String search_type, Pagination pagination) {

        JSONObject object = new JSONObject();
        try {
            object.put("apply_type", 1);
            object.put("type", apply_type);

            if (!StringUtil.isEmpty(type)) {
                object.put("sort_type", type);
            }
            // game_id is always put; org.json removes the key when the value is null, so a null id
            // is left out of the body.
            object.put("game_id", game_id);

            if (!StringUtil.isEmpty(gamename)) {
                object.put("game_name", gamename);
            }
            if (!StringUtil.isEmpty(price)) {
                object.put("trade_price_range", price);
            }
            if (!StringUtil.isEmpty(classify_id)) {
                object.put("game_classify_id", classify_id);
            }
            if (!StringUtil.isEmpty(trade_featured)) {
                object.put("trade_featured", trade_featured);
            }
            if (!StringUtil.isEmpty(search_type)) {
                object.put("search_type", search_type);
            }
            // -1 means any device: it sends game_device_type as an empty string, while another
            // value such as 2 is sent as the number 2.
            if (game_device_type == -1) {
                object.put("game_device_type", "");
            } else {
                object.put("game_device_type", game_device_type);
            }
            if (!StringUtil.isEmpty(game_species_type)) {
                object.put("game_species_type", game_species_type);
            }
            // This inner catch takes any Exception, so a null pagination throws an exception that
            // is only printed here, and the request still goes out without a pagination key.
            try {
                object.put("pagination", pagination.getPageInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The finished object, whatever keys it holds, becomes a UTF-8 JSON body for the request.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().getTradeList(body),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<TradeInfo> tradeInfoBaseResponse) {
                        mView.getTradeListSuccess(tradeInfoBaseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getTradeListFail();
                    }
                });

    }
}
