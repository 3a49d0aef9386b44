/*
 * Loads paged news lists for the current user. Both getNewsList overloads post member_id and the
 * JSON from pagination.getPageInfo() to the same getNewsList endpoint. The second overload also
 * sends news_type and hands that type back with the result, so the view can tell which category's
 * list arrived. Failure reaches the same getNewsListFail in both cases.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.NewsContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsPresenter extends NewsContract.Presenter {
    /**
     * No news_type field is sent, and the result goes to the single-argument getNewsListSuccess.
     */
    @Override
    public void getNewsList(Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getNewsList(body), new RxSubscriber<BaseResponse<NewsInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<NewsInfo> t) {
                mView.getNewsListSuccess(t.data);
            }
            @Override
            protected void _onError(String message) {
                mView.getNewsListFail();
            }
        });
    }

    /**
     * type is written into the body as a JSON number and echoed to getNewsListSuccess(type, data).
     * On failure the type is not passed, so the view cannot tell which category failed.
     */
    @Override
    public void getNewsList(final int type, Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("news_type", type);
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getNewsList(body), new RxSubscriber<BaseResponse<NewsInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<NewsInfo> t) {
                mView.getNewsListSuccess(type,t.data);
            }
            @Override
            protected void _onError(String message) {
                mView.getNewsListFail();
            }
        });
    }
}
