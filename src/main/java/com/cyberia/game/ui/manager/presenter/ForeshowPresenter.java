/*
 * Handles game reservations: it reserves a game, cancels a reservation, and loads two paged
 * reservation lists. The reserve and cancel requests carry the stored member id with the game id,
 * and reserve also carries the type; the two list requests carry only the page info. The list
 * callbacks return the int they were called with, mType or gameType, unchanged, so the view can
 * match each reply to its request. Subscribers are built either with false as second argument or
 * with the one-argument RxSubscriber constructor.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.ForeshowContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForeshowPresenter extends ForeshowContract.Presenter {


    @Override
    public void getreserveGame(String gameId, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // The type string is passed through exactly as given.
            json.put("type", type);
            json.put("", gameId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // The reply is decoded as BaseResponse<Object>, and its content is not read.
        mRxManage.addSubscription(Api.getDefault().reserveGame(body),
                new RxSubscriber<BaseResponse<Object>>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse<Object> infoBaseResponse) {

                        // Success carries no data to the view.
                        mView.getreserveGameSuccess();

                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is dropped.
                        mView.getreserveGameFail();
                    }
                });
    }

    @Override
    public void getcancelReserveGame(String gameId, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("", gameId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // This subscriber uses the one-argument RxSubscriber constructor, unlike the reserve call.
        mRxManage.addSubscription(Api.getDefault().cancelReserveGame(body),
                new RxSubscriber<BaseResponse<Object>>(mContext) {

                    @Override
                    protected void _onNext(BaseResponse<Object> infoBaseResponse) {

                        // Success carries no data to the view.
                        mView.getcancelReserveGameSuccess();

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getcancelReserveGameFail();
                    }
                });
    }

    @Override
    public void getreservedGames(final int mType, String status, String type, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {

            // The list body holds only the page info; a null pagination throws an uncaught
            // NullPointerException.
            json.put("pagination", pagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        mRxManage.addSubscription(Api.getDefault().reserveGames(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse<GameInfo> infoBaseResponse) {

                        // mType is returned unchanged with the data so the view can tell which
                        // list the reply fills.
                        mView.getreservedGamesSuccess(mType,infoBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        // The failure callback does not carry mType.
                        mView.getreservedGamesFail();
                    }
                });
    }

    @Override
    public void getreserveGames(final int gameType, String status, String type, Pagination pagination) {
        JSONObject json = new JSONObject();
        try {

            json.put("pagination", pagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // This subscriber uses the one-argument RxSubscriber constructor.
        mRxManage.addSubscription(Api.getDefault().reservedGames(body),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext) {

                    @Override
                    protected void _onNext(BaseResponse<GameInfo> infoBaseResponse) {

                        // gameType is returned with the data, as mType is in getreservedGames.
                        mView.getreserveGamesSuccess(gameType,infoBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message and gameType are not passed on.
                        mView.getreserveGamesFail();
                    }
                });
    }
}
