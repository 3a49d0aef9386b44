/*
 * Fetches three game lists for the new-games view: a paged list of new games, recommended games of
 * type "new" for the current user, and reserved games. Each method writes its fields into a JSON
 * request body, subscribes through the inherited mRxManage, and reports either the response data
 * or a bare failure to mView. Error messages from the subscriber are not passed on to the view.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameInfoList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.ui.main.contract.NewGameContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGamePresenter extends NewGameContract.Presenter {
    @Override
    public void getnewGames(Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().newGames(body), new RxSubscriber<BaseResponse<GameInfoList>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfoList> infoBaseResponse) {
                mView.getnewGamesSuccess(infoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getnewGamesFail();
            }
        });
    }

    @Override
    public void getRecommendGameList(Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            // The type is fixed to "new" here; callers cannot choose another recommendation set
            // through this method.
            object.put("type", "new");
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getRecommendGameList(body), new RxSubscriber<BaseResponse<RecommendGameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<RecommendGameInfo> infoBaseResponse) {
                // Only the game list inside the response is handed to the view, not the whole
                // RecommendGameInfo.
                mView.getRecommendGameListSuccess(infoBaseResponse.data.getGame_list());
            }

            @Override
            protected void _onError(String message) {
                mView.getRecommendGameListFail();
            }
        });
    }

    @Override
    public void getreservedGames(final int gameType, String status,String type, Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // Uses the single-argument RxSubscriber constructor, unlike the other calls in this class,
        // so that constructor's default applies instead of an explicit false.
        mRxManage.addSubscription(Api.getDefault().reserveGames(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> infoBaseResponse) {
                mView.getreservedGamesSuccess(gameType,infoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getreservedGamesFail();
            }
        });
    }
}
