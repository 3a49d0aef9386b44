/*
 * Loads one news article's details for the current user. getDetail sends member_id and news_id as
 * JSON and passes the returned NewsDetailInfo to the view, or calls getDetailFail without the
 * message.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.NewsDetailInfo;
import com.cyberia.game.ui.manager.contract.NewsDetailContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailPresenter extends NewsDetailContract.Presenter {

    @Override
    public void getDetail(String newsId) {
        JSONObject object = new JSONObject();
        try {
            // member_id comes from DataUtil through mContext. If put throws, the stack trace is
            // printed and the partly filled body is still sent.
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("news_id", newsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getNewsDetail(body), new RxSubscriber<BaseResponse<NewsDetailInfo>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<NewsDetailInfo> t) {
                mView.getDetailSuccess(t.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getDetailFail();
            }
        });
    }
}
