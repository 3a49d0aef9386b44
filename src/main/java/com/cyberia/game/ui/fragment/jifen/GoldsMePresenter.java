/*
 * Fetches one page of the current member's points records and routes the reply to the view. The
 * request body is a JSON object holding the member id, the type and the page info, posted as UTF-8
 * JSON. The type also picks the success callback: type 1 goes to getListSuccess and any other
 * value to getListTypeSuccess. Every error goes to getListFail.
 */
package com.cyberia.game.ui.fragment.jifen;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.PointsInfo;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldsMePresenter extends GoldsMeContract.Presenter {

    public GoldsMePresenter(GoldsMeContract.View view) {
        mView = view;
    }

    @Override
    public void getList(boolean isShowLoad, int type, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("type", type);
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getPointsList(body)
                , new RxSubscriber<BaseResponse<PointsInfo>>(mContext, isShowLoad) {
                    @Override
                    protected void _onNext(BaseResponse<PointsInfo> value) {
                        // The same type that was sent in the body picks the callback, so one view
                        // can tell its two lists apart.
                        if (type == 1) {
                            mView.getListSuccess(value.data);
                        } else {
                            mView.getListTypeSuccess(value.data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getListFail();
                    }
                });
    }


}
