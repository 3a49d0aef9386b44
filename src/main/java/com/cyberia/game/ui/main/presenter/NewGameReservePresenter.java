/*
 * Handles reserving and cancelling games and loads two fixed-size lists: reservable new games and
 * coming-soon games. Reserve and cancel send the user's member id and the game id and tell the
 * view only whether the call succeeded. The two list loaders build their own Pagination instead of
 * taking one from the caller and wrap the whole request in the try block, so a JSON error there
 * means no request is sent, while the reserve calls still send a partial body.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CommingSoonGameListBean;
import com.cyberia.game.bean.NewGameReserveBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.NewGameReserveContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGameReservePresenter extends NewGameReserveContract.ReservePresenter {


    @Override
    public void getreserveGame(String maiyou_gameid, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            // type is sent exactly as the caller gives it, next to the member id and the game id.
            object.put("type", type);
            object.put("id", maiyou_gameid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The payload is typed as Object and ignored; only success is reported.
        mRxManage.addSubscription(Api.getDefault().reserveGame(body), new RxSubscriber<BaseResponse<Object>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<Object> infoBaseResponse) {
                mView.getreserveGameSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.getreserveGameFail();
            }
        });
    }



    @Override
    public void getcancelReserveGame(String maiyou_gameid, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("id", maiyou_gameid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().cancelReserveGame(body), new RxSubscriber<BaseResponse<Object>>(mContext) {
            @Override
            protected void _onNext(BaseResponse<Object> infoBaseResponse) {
                mView.getcancelReserveGameSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.getcancelReserveGameFail();
            }
        });
    }

    @Override
    public void getReserveListData() {
        try {
            JSONObject object = new JSONObject();

            // Always asks for page 1 with a count of 200; no other page is ever requested from
            // here.
            Pagination pagination = new Pagination();
            pagination.setCount(200);
            pagination.setPage(1);
            object.put("pagination", pagination.getPageInfo());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            mRxManage.addSubscription(Api.getDefault().getNewGameReserveListData(body), new RxSubscriber<BaseResponse<NewGameReserveBean>>(mContext, false) {
                @Override
                protected void _onNext(BaseResponse<NewGameReserveBean> infoBaseResponse) {
                    // The reserve list result is reported through the view's getStarterListData
                    // callbacks.
                    mView.getStarterListDataSuccess(infoBaseResponse.data);
                }

                @Override
                protected void _onError(String message) {
                    mView.getStarterListDataFail();
                }
            });


        } catch (JSONException e) {
            // Because the request is built inside the try, a JSONException skips the network call
            // entirely and the view gets neither callback.
            e.printStackTrace();
        }

    }

    @Override
    public void getCommingSoonListData() {
        try {
            JSONObject object = new JSONObject();
            Pagination pagination = new Pagination();
            // Same fixed single page as the reserve list, but with a count of 100.
            pagination.setCount(100);
            pagination.setPage(1);
            object.put("pagination", pagination.getPageInfo());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            mRxManage.addSubscription(Api.getDefault().getCommingSoonGameList(body), new RxSubscriber<BaseResponse<CommingSoonGameListBean>>(mContext, false) {
                @Override
                protected void _onNext(BaseResponse<CommingSoonGameListBean> infoBaseResponse) {
                    mView.getCommingSoonListDataSuccess(infoBaseResponse.data);
                }

                @Override
                protected void _onError(String message) {
                    mView.getCommingSoonListDataFail();
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
