/*
 * Loads a game list, optionally filtered by type and paged, plus a recommended list, and passes
 * the results to the view. Both methods post JSON bodies keyed by the logged-in member id and
 * register their subscriptions with the inherited mRxManage, using the RxSubscriber flag false.
 * The recommended list comes from getSearchGameList.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.ui.main.contract.GameRankingListContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRankingListPresenter extends GameRankingListContract.Presenter {

    @Override
    public void getGameList(final int gameType, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id",DataUtil.getUserId(mContext));
            // A gameType of 0 means no type filter, so the "type" key is omitted, while 5 sends
            // "type":5. A null pagination is omitted from the body as well.
            if (gameType != 0)
                jsonObject.put("type",gameType);
            if (pagination != null)
                jsonObject.put("pagination",pagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getGameList(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> response) {
                        // The success callback receives only the data; the gameType used for the
                        // request is not passed back.
                        mView.getGameListSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getGameListFail();
                    }
                }
        );
    }

    @Override
    public void getRecommendGameList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id",DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Only member_id is sent. The response is read as SearchGameInfo rather than GameInfo and
        // goes to getRecommendGameListSuccess.
        mRxManage.addSubscription(Api.getDefault().getSearchGameList(body), new RxSubscriber<BaseResponse<SearchGameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<SearchGameInfo> response) {
                        mView.getRecommendGameListSuccess(response.data);
                    }

                    // A failure calls nothing on the view, so no fail callback exists for the
                    // recommended list.
                    @Override
                    protected void _onError(String message) {
                    }
                }
        );
    }
}
