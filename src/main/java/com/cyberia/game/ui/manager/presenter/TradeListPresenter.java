/*
 * Requests filtered, paged trade lists for two views of the market: the general list through
 * getTradeList and the official selection through getOffcialSelection. Both methods build the same
 * body from the same parameters: member_id, buy_member_id, game_id and trade_type are always put,
 * the other filters only when StringUtil.isEmpty reports them non-empty, and the nested pagination
 * goes last. They differ only in endpoint and in which view callbacks receive the TradeInfo data
 * or the failure.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.manager.contract.TradeListContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeListPresenter extends TradeListContract.Presenter {


    @Override
    public void getTradeList(boolean isShowDialog,String member_id, String trade_price_range,
                             String game_classify_id, String trade_featured, String buy_member_id,
                             String game_id, String trade_type, String game_name,
                             String search_type, String sort_type,
                             String game_device_type, String game_species_type, Pagination pagination) {

        JSONObject object = new JSONObject();
        try {
            // These four keys are put unconditionally; org.json removes a key whose value is null,
            // so a null value leaves that key out instead of sending it.
            object.put("member_id",member_id);
            object.put("buy_member_id", buy_member_id);
            object.put("game_id", game_id);
            object.put("trade_type", trade_type);

            if(!StringUtil.isEmpty(game_name)){
                object.put("game_name", game_name);
            }
            if(!StringUtil.isEmpty(trade_price_range)){
                object.put("trade_price_range", trade_price_range);
            }
            if(!StringUtil.isEmpty(game_classify_id)){
                object.put("game_classify_id", game_classify_id);
            }
            if(!StringUtil.isEmpty(trade_featured)){
                object.put("trade_featured", trade_featured);
            }
            if (!StringUtil.isEmpty(search_type)) {
                object.put("search_type", search_type);
            }
            if (!StringUtil.isEmpty(sort_type)) {
                object.put("sort_type", sort_type);
            }
            // Unlike TradeListOfNewPresenter, the device type here is a string, and leaving it
            // empty removes the filter instead of a -1 value.
            if (!StringUtil.isEmpty(game_device_type)) {
                object.put("game_device_type", game_device_type);
            }

            if (!StringUtil.isEmpty(game_species_type)) {
                object.put("game_species_type", game_species_type);
            }
            // pagination is not guarded here, so a null Pagination throws before the request is
            // built; TradeListOfNewPresenter catches this case.
            object.put("pagination",pagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());

        mRxManage.addSubscription(Api.getDefault().getTradeList(body),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext,isShowDialog) {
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

    @Override
    public void getOffcialSelct(boolean isShowDialog,String member_id, String trade_price_range, String game_classify_id, String trade_featured, String buy_member_id, String game_id, String trade_type, String game_name, String search_type, String sort_type, String game_device_type, String game_species_type, Pagination pagination) {

        JSONObject object = new JSONObject();
        try {
            object.put("member_id",member_id);
            object.put("buy_member_id", buy_member_id);
            object.put("game_id", game_id);
            object.put("trade_type", trade_type);
            // Keys go in a different order than in getTradeList, which does not matter because the
            // server reads the JSON by key.
            if(!StringUtil.isEmpty(trade_price_range)){
                object.put("trade_price_range", trade_price_range);
            }
            if(!StringUtil.isEmpty(game_classify_id)){
                object.put("game_classify_id", game_classify_id);
            }
            if(!StringUtil.isEmpty(trade_featured)){
                object.put("trade_featured", trade_featured);
            }
            if(!StringUtil.isEmpty(game_name)){
                object.put("game_name", game_name);
            }

            if (!StringUtil.isEmpty(search_type)) {
                object.put("search_type", search_type);
            }
            if (!StringUtil.isEmpty(sort_type)) {
                object.put("sort_type", sort_type);
            }
            if (!StringUtil.isEmpty(game_device_type)) {
                object.put("game_device_type", game_device_type);
            }

            if (!StringUtil.isEmpty(game_species_type)) {
                object.put("game_species_type", game_species_type);
            }

            object.put("pagination",pagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());

        // Results go to the getOffcialSelct callbacks, so the view can keep this list apart from
        // the general trade list.
        mRxManage.addSubscription(Api.getDefault().getOffcialSelection(body),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext,isShowDialog) {
                    @Override
                    protected void _onNext(BaseResponse<TradeInfo> tradeInfoBaseResponse) {
                        mView.getOffcialSelctSuccess(tradeInfoBaseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getOffcialSelctFail();

                    }
                });
    }
}
