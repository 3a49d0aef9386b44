/*
 * Loads two paged lists for the current user: vouchers and recently played games. Both methods
 * send the same body, the stored member id plus the page info from the given Pagination, and
 * differ only in the Api endpoint and the view callbacks they report to. Each call is registered
 * with mRxManage through an RxSubscriber built with false as its second argument. Both replies are
 * decoded as BaseResponse<NewVoucherList>, so the recently played list uses the same data type as
 * the voucher list.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.NewVoucherList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.BringStockCenterContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BringStockCenterPresenter extends BringStockCenterContract.Presenter {
    @Override
    public void getVouchers(Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // pagination must be non-null: a NullPointerException from getPageInfo is not caught
            // by the JSONException handler, so it leaves the method and no request is sent.
            json.put("pagination", pagination.getPageInfo());

        } catch (JSONException e) {
            // The exception is only printed, and the body is still sent with the fields put so
            // far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        mRxManage.addSubscription(Api.getDefault().voucherlist(body),
                new RxSubscriber<BaseResponse<NewVoucherList>>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse<NewVoucherList> infoBaseResponse) {

                        // The voucher data is delivered through getGameDetailSuccess, as the
                        // contract names it.
                        mView.getGameDetailSuccess(infoBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure carries no message to the view.
                        mView.getGameDetailFail();
                    }
                });
    }

    @Override
    public void getLatePlayGames(Pagination pagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // The body is the same as the voucher request: member id and page info.
            json.put("pagination", pagination.getPageInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        // This reply is decoded as NewVoucherList, the same type as the voucher list.
        mRxManage.addSubscription(Api.getDefault().getLatePlayGames(body),
                new RxSubscriber<BaseResponse<NewVoucherList>>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse<NewVoucherList> infoBaseResponse) {

                        mView.getLatePlayGamesSuccess(infoBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is dropped; the view gets only the failure signal.
                        mView.getLatePlayGamesFail();
                    }
                });
    }
}
