/*
 * Backs a view with two lists: one from the getFlsqList endpoint, decoded as CanRebateInfo, and
 * one from getGuideList, decoded as GuideInfo. Both requests carry the stored member id, and the
 * first also carries the page info. The two calls are independent and can run in either order;
 * each reports to its own pair of success and failure callbacks, passing only the response data.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.GuideInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.FlsqViewContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FlsqViewPresenter extends FlsqViewContract.Presenter {

    @Override
    public void getFlsqList(Pagination mPagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // A null mPagination throws NullPointerException, which the JSONException handler does
            // not catch.
            json.put("pagination", mPagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // The reply is decoded as CanRebateInfo.
        mRxManage.addSubscription(Api.getDefault().getFlsqList(body),
                new RxSubscriber<BaseResponse<CanRebateInfo>>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse<CanRebateInfo> infoBaseResponse) {

                        // The data field goes to the view unchanged.
                        mView.getFlsqListSuccess(infoBaseResponse.data);



                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is dropped.
                        mView.getFlsqListFail();
                    }
                });
    }

    @Override
    public void getFlznList(Pagination mPagination) {
        JSONObject json = new JSONObject();
        try {
            // The guide request body holds only the member id.
            json.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // This reply is decoded as GuideInfo.
        mRxManage.addSubscription(Api.getDefault().getGuideList(body),
                new RxSubscriber<BaseResponse<GuideInfo>>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse<GuideInfo> infoBaseResponse) {

                        // GuideInfo data goes to its own success callback, separate from the first
                        // list.
                        mView.getFlznListSuccess(infoBaseResponse.data);



                    }

                    @Override
                    protected void _onError(String message) {
                        // The failure is reported without the message.
                        mView.getFlznListFail();
                    }
                });
    }
}
