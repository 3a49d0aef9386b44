/*
 * Sends the voucher, exchange and platform list requests for the logged-in member and passes each
 * reply to a DaijinMeContract.View callback. Every method builds a JSON object holding member_id
 * from DataUtil.getUserId. It then adds either the pagination's page info or a g_id, and posts it
 * as a UTF-8 JSON body through Api.getDefault(). Each call is registered with mRxManage. On
 * success the response's data goes to a view method, and on any error the view gets getListFail(),
 * so the view cannot tell which request failed.
 */
package com.cyberia.game.ui.fragment.jifen.daijin;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.fragment.jifen.gifts.SendsGiftsInfo;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class  DaijinPresenter  extends DaijinMeContract.Presenter{
    /**
     * Only mView is assigned here. mContext, used for the user id and the subscribers, is not set
     * by this constructor.
     */
    public  DaijinPresenter(DaijinMeContract.View mView) {
        this.mView = mView;
    }
    @Override
    public void getList(int isShowLoad, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // RxSubscriber is built with false for every request in this class, whatever isShowLoad
        // the caller passes.
        mRxManage.addSubscription(Api.getDefault().getVoucherList(requestBody), new RxSubscriber<BaseResponse<VoucherList>>(mContext, false) {

            @Override
            protected void _onNext(BaseResponse<VoucherList> model) {
                // The voucher list reply goes to getTypeListSuccess, while getplatform's list
                // reply goes to getListSuccess.
                mView.getTypeListSuccess(model.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getListFail();
            }
        });
    }

    @Override
    public void getDuihuan(int isShowLoad, String ponitsID, int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("g_id", ponitsID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().sendPointss(requestBody), new RxSubscriber<BaseResponse<SendsDaijinInfo>>(mContext, false) {

            @Override
            protected void _onNext(BaseResponse<SendsDaijinInfo> model) {
                // The position given by the caller is handed back unchanged with the reply so the
                // view knows which item was exchanged.
                mView.getSendSuccess(model.data,position);
            }

            @Override
            protected void _onError(String message) {
                mView.getListFail();
            }
        });
    }

    @Override
    public void getPingtaiDuihuan(int isShowLoad, String ponitsID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("g_id", ponitsID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Same body as getDuihuan, but posted to sendPlatforms and answered through
        // getPingtaiSuccess without a position.
        mRxManage.addSubscription(Api.getDefault().sendPlatforms(requestBody), new RxSubscriber<BaseResponse<SendsGiftsInfo>>(mContext, false) {

            @Override
            protected void _onNext(BaseResponse<SendsGiftsInfo> model) {
                mView.getPingtaiSuccess(model.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getListFail();
            }
        });
    }

    @Override
    public void getFuliBihuan(int isShowLoad, String ponitsID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("g_id", ponitsID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Shares getPingtaiSuccess with getPingtaiDuihuan, so the view handles both exchange
        // replies the same way.
        mRxManage.addSubscription(Api.getDefault().sendPlatformsFlb(requestBody), new RxSubscriber<BaseResponse<SendsGiftsInfo>>(mContext, false) {

            @Override
            protected void _onNext(BaseResponse<SendsGiftsInfo> model) {
                mView.getPingtaiSuccess(model.data);
            }

            @Override
            protected void _onError(String message) {
                // Of the five requests, only this error path shows the server message to the user
                // before notifying the view.
                ToastUitl.showLong(message);
                mView.getListFail();
            }
        });
    }

    @Override
    public void getplatform(int isShowLoad, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Paged like getList, but posted to getPlatformFlbList and answered through getListSuccess
        // with a PlatListBean.
        mRxManage.addSubscription(Api.getDefault().getPlatformFlbList(requestBody), new RxSubscriber<BaseResponse<PlatListBean>>(mContext, false) {

            @Override
            protected void _onNext(BaseResponse<PlatListBean> model) {
                mView.getListSuccess(model.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getListFail();
            }
        });
    }
}
