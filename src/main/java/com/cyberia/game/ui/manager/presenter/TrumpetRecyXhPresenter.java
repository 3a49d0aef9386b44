/*
 * Loads three recycling lists for the current user: games that have recyclable accounts, the
 * recyclable accounts in one game, and accounts already recycled. Each method builds a JSON body
 * with member_id and pagination plus its own filter, registers the matching API call with
 * mRxManage, and sends data or failure to its own pair of view callbacks. All three responses
 * parse into RecyclableAltGamesInfo.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.ui.manager.contract.TrumpetRecyXhContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TrumpetRecyXhPresenter extends TrumpetRecyXhContract.Presenter{

    @Override
    public void getRecyclableAltGames(Pagination pagination,String search_key,String maiyou_gameid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            // A JSON error is only printed; the request still goes out with the keys added before
            // it.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        mRxManage.addSubscription(
                Api.getDefault().recyclableAltGames(body),
                new RxSubscriber<BaseResponse<RecyclableAltGamesInfo>>(mContext) {
                    @Override
                    protected void _onNext(BaseResponse<RecyclableAltGamesInfo> response) {
                        mView.getRecyclableAltGamesSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getRecyclableAltGamesFail();
                    }
                });
    }

    @Override
    public void getRecyclableAlts(Pagination pagination,String search_key,String maiyou_gameid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("pagination", pagination.getPageInfo());
            // The caller's maiyou_gameid is sent under the key gameId; neither of the other two
            // lists adds a game key.
            jsonObject.put("gameId", maiyou_gameid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        mRxManage.addSubscription(
                Api.getDefault().recyclableAlts(body),
                new RxSubscriber<BaseResponse<RecyclableAltGamesInfo>>(mContext) {
                    @Override
                    protected void _onNext(BaseResponse<RecyclableAltGamesInfo> response) {
                        // Each method has its own success and fail callbacks, so the view can keep
                        // the three lists apart even though they share one data type.
                        mView.getRecyclableAltsSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getRecyclableAltsFail();
                    }
                });
    }

    @Override
    public void getRecycledAlts(Pagination pagination,int djjTypes) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("pagination", pagination.getPageInfo());
            // djjTypes picks the filter. 1 adds isRedeem true, 2 adds isRedeemed true, and 3 adds
            // isRedeem false. Any other value adds neither key, so the body holds only member_id
            // and pagination. The checks are separate ifs, but the values exclude each other, so
            // at most one key is added.
            if (djjTypes == 1){
                jsonObject.put("isRedeem",true);
            }
            if (djjTypes == 2){
                jsonObject.put("isRedeemed",true);
            }
            if (djjTypes == 3){
                jsonObject.put("isRedeem",false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        mRxManage.addSubscription(
                Api.getDefault().recycledAlts(body),
                new RxSubscriber<BaseResponse<RecyclableAltGamesInfo>>(mContext) {
                    @Override
                    protected void _onNext(BaseResponse<RecyclableAltGamesInfo> response) {
                        mView.getRecycledAltsSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        // No message is passed; the view learns only that this load failed.
                        mView.getRecycledAltsFail();
                    }
                });
    }

}
