/*
 * Handles rebate requests for the current user: loading one rebate's details, creating or
 * modifying a rebate, and loading the getSelfXhUserNameList entries for a game. Every request body
 * carries member_id from DataUtil, and each call subscribes through mRxManage and reports to a
 * matching mView callback. submitRebate chooses between two endpoints but sends the same body to
 * either, so one form can serve both paths.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.RebateSubmitResultInfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.ui.manager.contract.RebateSubmitContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class RebateSubmitPresenter extends RebateSubmitContract.Presenter {

    /**
     * Loads the rebate identified by rebate_id through getRebateDetail and passes the resulting
     * RebateDetailInfo to getSubmitResultSuccess.
     */
    @Override
    public void getSubmitResult(String rebate_id) {
        JSONObject param=new JSONObject();
        try {
            param.put("member_id",DataUtil.getUserId(mContext));
            param.put("rebate_id",rebate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        mRxManage.addSubscription(Api.getDefault().getRebateDetail(body), new RxSubscriber<BaseResponse<RebateDetailInfo>>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse<RebateDetailInfo> t) {
                mView.getSubmitResultSuccess(t.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getSubmitResultFail();
            }
        });
    }

    /**
     * All text fields are copied into the body unchanged; isBaoHui only selects the endpoint and
     * is not sent itself.
     */
    @Override
    public void submitRebate(String game_id, String server_id, String server_name, String game_account, String recharge_time, String recharge_amount, String role_name, String role_id, String remark, boolean isBaoHui, String rebate_id) {
        JSONObject param=new JSONObject();
        try {
            param.put("member_id",DataUtil.getUserId(mContext));
            param.put("game_id",game_id);
            param.put("server_id",server_id);
            param.put("server_name",server_name);
            param.put("game_account",game_account);
            param.put("recharge_time",recharge_time);
            param.put("recharge_amount",recharge_amount);
            param.put("role_name",role_name);
            param.put("role_id",role_id);
            param.put("remark",remark);
            param.put("rebate_id",rebate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        Observable<BaseResponse<RebateSubmitResultInfo>> observable;
        // When isBaoHui is true the body goes to modifyRebate, otherwise to submitRebate. Both
        // return the same response type, so one subscriber serves either path.
        if(isBaoHui)
            observable=Api.getDefault().modifyRebate(body);
        else
            observable=Api.getDefault().submitRebate(body);
        mRxManage.addSubscription(observable, new RxSubscriber<BaseResponse<RebateSubmitResultInfo>>(mContext,true) {
            @Override
            protected void _onNext(BaseResponse<RebateSubmitResultInfo> t) {
                // Only the object from getRebate() reaches the view, not the whole response data.
                mView.submitSuccess(t.data.getRebate());
            }

            @Override
            protected void _onError(String message) {
                mView.submitFail();
            }
        });
    }

    /**
     * isShowDialog is forwarded as the subscriber's second argument, so the caller decides that
     * value here, while the other two requests in this class fix it to true.
     */
    @Override
    public void getSelfXhUserNameList(boolean isShowDialog, String game_id, Pagination pagination) {
        JSONObject param=new JSONObject();
        try {
            param.put("member_id",DataUtil.getUserId(mContext));
            param.put("game_id",game_id);
            param.put("pagination",pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        mRxManage.addSubscription(Api.getDefault().getSelfXhUserNameList(body), new RxSubscriber<BaseResponse<XHUserNameInfo>>(mContext,isShowDialog) {
            @Override
            protected void _onNext(BaseResponse<XHUserNameInfo> t) {
                mView.getXHListSuccess(t.data);
            }

            // Errors are dropped, so the view gets no callback when this list fails to load.
            @Override
            protected void _onError(String message) {

            }
        });
    }


}
