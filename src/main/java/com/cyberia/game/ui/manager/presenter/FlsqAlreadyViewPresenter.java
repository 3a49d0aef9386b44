/*
 * Fetches one page of the current user's entries from the getFlsqedList endpoint, sending the
 * stored member id and the page info, then hands the decoded RebatedInfo data to the view or
 * reports failure. It makes one request per call and keeps no state between calls.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.ui.manager.contract.FlsqAlreadyViewContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FlsqAlreadyViewPresenter extends FlsqAlreadyViewContract.Presenter {

    @Override
    public void getFlsqList(Pagination mPagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // pagination must be non-null; a NullPointerException here is not caught.
            json.put("pagination", mPagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // The reply is decoded as RebatedInfo.
        mRxManage.addSubscription(Api.getDefault().getFlsqedList(body),
                new RxSubscriber<BaseResponse<RebatedInfo>>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse<RebatedInfo> infoBaseResponse) {

                        // Only the data part reaches the view.
                        mView.getFlsqListSuccess(infoBaseResponse.data);



                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is not forwarded.
                        mView.getFlsqListFail();
                    }
                });

    }
}
