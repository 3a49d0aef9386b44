/*
 * Fetches a page of articles for a game and hands the result to the view. Each overload builds a
 * JSON body from the game id, type and pagination, posts it through Api.getDefault().articles, and
 * registers the subscription with the inherited mRxManage. A successful response passes its data
 * to mView.getarticlesSuccess, and any error calls mView.gearticlesFail. The two overloads differ
 * only in that the second one adds a "group" field.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.ArticlesContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticlesPresenter  extends ArticlesContract.Presenter {
    /**
     * pagination must be non-null, because getPageInfo is called on it without a check. A
     * JSONException is only printed, so the request still goes out with the fields that were put
     * before the failure.
     */
    @Override
    public void getarticles(String maiyou_gameid, String type, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_id",maiyou_gameid);
            jsonObject.put("type",type);
            jsonObject.put("pagination",pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as a UTF-8 body. The RxSubscriber flag is fixed at false for both
        // overloads, and the response is read as a BaseResponse of ActivityInfo.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().articles(body), new RxSubscriber<BaseResponse<ActivityInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ActivityInfo> mActivityData) {
                        mView.getarticlesSuccess(mActivityData.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.gearticlesFail();
                    }
                }
        );
    }

    /**
     * This sends the same request as the three-argument overload plus a "group" field. With
     * org.json, a null group_id removes the key instead of storing null, so the body then matches
     * the other overload's body.
     */
    @Override
    public void getarticles(String maiyou_gameid, String type, Pagination pagination, String group_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_id",maiyou_gameid);
            jsonObject.put("type",type);
            jsonObject.put("group",group_id);
            jsonObject.put("pagination",pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().articles(body), new RxSubscriber<BaseResponse<ActivityInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ActivityInfo> mActivityData) {
                        mView.getarticlesSuccess(mActivityData.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.gearticlesFail();
                    }
                }
        );
    }
}
