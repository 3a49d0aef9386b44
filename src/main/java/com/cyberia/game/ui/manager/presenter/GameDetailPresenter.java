/*
 * Loads one game's detail and its comment page, fetches a paged list for that game, and sends
 * collect, uncollect, reserve and cancel-reserve requests for it. Each method builds a JSONObject
 * that always carries member_id from DataUtil.getUserId(mContext). It posts that object as a UTF-8
 * JSON RequestBody to an Api.getDefault() endpoint and registers the RxSubscriber with the
 * inherited mRxManage. Decoded data reaches the inherited mView through _onNext, and errors go
 * through _onError. The methods share no state beyond the inherited mContext, mView and mRxManage,
 * so they can be called in any order.
 */
package com.cyberia.game.ui.manager.presenter;

import android.util.Log;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailPresenter extends GameDetailContract.Presenter {

    private static final String TAG = "GameDetailPresenter";

    /**
     * Asks for a game's detail, putting the id under a key that gameid_type picks. The decoded
     * GameDetailInfo goes to getGameDetailSuccess, and any error calls getGameDetailFail without
     * the message.
     */
    @Override
    public void getGameDetail(final String maiyou_gameid ,String gameid_type ) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            // Only the strings "11" and "12" send the id as maiyou_gameid. Any other type sends it
            // as game_id, and so does null, because the constant is the receiver of equals. For
            // example ("123", "11") yields {"member_id":…,"maiyou_gameid":"123"}, while ("123",
            // "3") yields {"member_id":…,"game_id":"123"}.
            if("11".equals(gameid_type)||"12".equals(gameid_type)){
                params.put("maiyou_gameid", maiyou_gameid);
            }else {
                params.put("game_id", maiyou_gameid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getGameDetail(body), new RxSubscriber<BaseResponse<GameDetailInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameDetailInfo> response) {
                // This log line reads the Android URL three levels into the response. So
                // response.data, its game info and its game URL must all be non-null for the call
                // to reach the view on the next line.
                Log.d(TAG, "_onNext() called with: response = [" + response.data.getGame_info().getGame_url().getAndroid_url() + "]");
                mView.getGameDetailSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getGameDetailFail();
            }
        });
    }


    /**
     * Fetches one page of comments for topic_id, with the page described by
     * pagination.getPageInfo(). The caller keeps the paging state and passes it in on each call.
     */
    @Override
    public void getCommentList(String topic_id, Pagination pagination) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            params.put("topic_id", topic_id);
            params.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getNewCommentList(body), new RxSubscriber<BaseResponse<CommentInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<CommentInfo> response) {
                mView.getCommentListSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getCommentListFail();
            }
        });
    }

    /**
     * Requests one page for the game sent as maiyou_gameid and passes the data to
     * getXHListSuccess. showLoad goes straight into RxSubscriber as its second argument, where the
     * other methods here pass a fixed false or true.
     */
    @Override
    public void getSelfXhUserNameList(boolean showLoad, String maiyou_gameid, Pagination pagination) {
        JSONObject params = new JSONObject();
        try {
            params.put("maiyou_gameid", maiyou_gameid);
            params.put("member_id", DataUtil.getUserId(mContext));
            params.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getSelfXhUserNameList(body), new RxSubscriber<BaseResponse<XHUserNameInfo>>(mContext, showLoad) {
            @Override
            protected void _onNext(BaseResponse<XHUserNameInfo> response) {
                mView.getXHListSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Collects the game, sending its id under the key id rather than maiyou_gameid. Success calls
     * getCollectGameSuccess with no data. An error is only logged under the tag getCollectGame, so
     * the view is not told of a failure.
     */
    @Override
    public void getCollectGame(String maiyou_gameid) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", maiyou_gameid);
            params.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().collectGame(body), new RxSubscriber<BaseResponse<Object>>(mContext, true) {
            @Override
            protected void _onNext(final BaseResponse<Object> response) {
                mView.getCollectGameSuccess();
            }

            @Override
            protected void _onError(String message) {
                Log.e("getCollectGame", "_onError: " + message);
            }
        });
    }

    /**
     * Mirrors getCollectGame with the same two keys against the cancelCollectGame endpoint.
     * Success calls getCancelCollectGameSuccess, and failures are only logged.
     */
    @Override
    public void getCancelCollectGame(String maiyou_gameid) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", maiyou_gameid);
            params.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().cancelCollectGame(body), new RxSubscriber<BaseResponse<Object>>(mContext, true) {
            @Override
            protected void _onNext(final BaseResponse<Object> response) {
                mView.getCancelCollectGameSuccess();
            }
            @Override
            protected void _onError(String message) {
                Log.e("getCancelCollectGame", "_onError: " + message);
            }
        });
    }

    /**
     * Reserves the game, sending type along with id and member_id. The view is told through
     * getreserveGameSuccess or getreserveGameFail.
     */
    @Override
    public void getreserveGame(String maiyou_gameid, String type) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            params.put("type", type);
            params.put("id", maiyou_gameid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().reserveGame(body), new RxSubscriber<BaseResponse<Object>>(mContext, true) {
            @Override
            protected void _onNext(final BaseResponse<Object> response) {
                mView.getreserveGameSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.getreserveGameFail();
            }
        });
    }

    /**
     * Cancels a reservation with only member_id and id in the body. The view is told through
     * getcancelReserveGameSuccess or getcancelReserveGameFail.
     */
    @Override
    public void getcancelReserveGame(String maiyou_gameid, String type) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            params.put("id", maiyou_gameid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().cancelReserveGame(body), new RxSubscriber<BaseResponse<Object>>(mContext, true) {
            @Override
            protected void _onNext(final BaseResponse<Object> response) {
                mView.getcancelReserveGameSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.getcancelReserveGameFail();
            }
        });
    }
}
