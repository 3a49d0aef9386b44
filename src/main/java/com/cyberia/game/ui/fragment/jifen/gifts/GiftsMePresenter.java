/*
 * Sends two JSON requests for the signed-in member, a paged gift list and a single gift exchange,
 * and passes the decoded data back to the view. Each method builds a JSONObject keyed by
 * member_id, wraps it as a UTF-8 JSON RequestBody and registers the Api call with mRxManage. Both
 * methods therefore rely on the inherited mContext and mRxManage being ready before they are
 * called. Success goes to the view's list or exchange callback, and every failure ends in
 * getListFail.
 */
package com.cyberia.game.ui.fragment.jifen.gifts;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftsMePresenter extends GiftsMeContract.Presenter {

    public GiftsMePresenter(GiftsMeContract.View view) {
        mView = view;
    }

    @Override
    public void getList(boolean isShowLoad, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            // The page info from the caller's Pagination is nested under the pagination key, so
            // the server receives whatever page state the caller passed in.
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // isShowLoad is passed straight to RxSubscriber along with mContext, and _onNext forwards
        // only the data part of the response.
        mRxManage.addSubscription(Api.getDefault().getPointGiftssList(body), new RxSubscriber<BaseResponse<PointsGiftsInfo>>(mContext, isShowLoad) {
            @Override
            protected void _onNext(BaseResponse<PointsGiftsInfo> o) {
                mView.getListSuccess(o.data);

            }

            @Override
            protected void _onError(String message) {
                mView.getListFail();
            }
        });
    }

    @Override
    public void getDuihuan(int isShowLoad, String ponitsID,int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("g_id", ponitsID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // position is passed unchanged to getSendsSuccess so the view can tie the reply to the row
        // it came from; g_id carries the gift id.
        mRxManage.addSubscription(Api.getDefault().sendGIfts(body), new RxSubscriber<BaseResponse<SendsGiftsInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<SendsGiftsInfo> o) {
                mView.getSendsSuccess(o.data,position);
            }

            @Override
            protected void _onError(String message) {
                // A failed exchange reports through the same getListFail callback as a failed list
                // load, so the callback alone does not tell the view which request failed.
                mView.getListFail();
            }
        });
    }
}
