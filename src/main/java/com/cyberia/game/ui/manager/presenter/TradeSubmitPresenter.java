/*
 * Backs the trade-submission screen: it loads the user's games, then the account names under one
 * game, then posts the trade form. The two list calls send a JSON body keyed by the stored user id
 * and pagination and forward the data to the view. submitTrade sends a multipart form instead.
 * Every request is registered with mRxManage, and results reach the view only through the
 * subscriber callbacks.
 */
package com.cyberia.game.ui.manager.presenter;

import android.util.Log;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.manager.contract.TradeSubmitContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeSubmitPresenter extends TradeSubmitContract.Presenter {
    @Override
    public void getSelfGameList(boolean isShowDialog, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            // A failed put is only printed; the body is still sent with whatever keys were added
            // before it.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        mRxManage.addSubscription(
                Api.getDefault().getSelfGameList(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, isShowDialog) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> response) {
                        mView.getGameListSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * gameId is sent as game_id; results go to getXHListSuccess.
     */
    @Override
    public void getSelfXhUserNameList(boolean isShowDialog, String gameId, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("maiyou_gameid", "");
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("game_id", gameId);
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        mRxManage.addSubscription(
                Api.getDefault().getSelfXhUserNameList(body),
                new RxSubscriber<BaseResponse<XHUserNameInfo>>(mContext, isShowDialog) {
                    @Override
                    protected void _onNext(BaseResponse<XHUserNameInfo> response) {
                        mView.getXHListSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public void submitTrade(String game_id, String xh_username, String server_name, String sell_price, String title, String content, String secondPwd,
                            String trade_type, String recycle_type, final JSONArray uploadedArray) {
        // The parameter trade_type feeds the recycle_type form field, and the parameter
        // recycle_type feeds the trade_type field below. The first trade_type label compared gives
        // "1", the second gives "2", and any other label gives "0". equals is called on the
        // parameter, so it must not be null.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("member_id", DataUtil.getUserId(mContext))
                .addFormDataPart("xh_username", xh_username)
                .addFormDataPart("game_id", game_id)
                .addFormDataPart("server_name", server_name)
                .addFormDataPart("sell_price", sell_price)
                .addFormDataPart("title", title)
                .addFormDataPart("content", content)
                .addFormDataPart("second_level_pwd", secondPwd)
                .addFormDataPart("recycle_type", trade_type.equals("官方回收") ? "1" : trade_type.equals("试玩回收") ? "2" : "0");

        // A recycle_type label outside the four matched below leaves trade_state at this initial
        // value, and the field is still added.
        String trade_state = "";
        // The four labels map, in the order tested, to "1" through "4"; recycle_type must not be
        // null because equals is called on it.
        if (recycle_type.equals("官方交易号")) {
            trade_state = "1";
        } else if (recycle_type.equals("超级捡漏号")) {
            trade_state = "2";
        } else if (recycle_type.equals("开局号")) {
            trade_state = "3";
        } else if (recycle_type.equals("玩家号")) {
            trade_state = "4";
        }
        builder.addFormDataPart("trade_type", trade_state);
        // Screenshots are sent only when the array has entries; otherwise the field is left out of
        // the form.
        if (uploadedArray != null && uploadedArray.length() > 0) {
            // Flattens the array into a comma list. ["a.png","b.png"] loses all escape backslashes
            // and quotes and becomes [a.png,b.png]; the substring then drops the brackets, giving
            // a.png,b.png. Quotes or backslashes inside a value are removed as well.
            String originUrl = uploadedArray.toString().replaceAll("\\\\", "");
            String games_uploadedshots_str = originUrl.replaceAll("\"", "");
            builder.addFormDataPart("game_uploadedshots", games_uploadedshots_str.substring(1, games_uploadedshots_str.length() - 1));
        }

        MultipartBody requestBody = builder.build();
        mRxManage.addSubscription(
                Api.getDefault().submitTradeDetail(requestBody),
                new RxSubscriber<BaseResponse<TradeSubmitSuccessInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<TradeSubmitSuccessInfo> response) {
                        mView.submitTradeSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is passed unchanged to submitTradeFail.
                        mView.submitTradeFail(message);
                        Log.e("aaaaa", "_onError: "+message );
                    }
                });
    }
}
