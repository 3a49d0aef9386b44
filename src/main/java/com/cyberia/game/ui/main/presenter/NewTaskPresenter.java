/*
 * Fetches task data for the current user by task type from two endpoints that return different
 * bean types. Both methods send the same body, the member id and the caller's type, and report to
 * separate success and failure callbacks on mView. This lets the view request both kinds of data
 * without their results mixing.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.NewTakBean;
import com.cyberia.game.bean.NewTask2Bean;
import com.cyberia.game.ui.main.contract.NewTaskContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTaskPresenter extends NewTaskContract.Presenter {
    @Override
    public void getTaskDataByName(String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // Results arrive as NewTakBean; the subscriber's error message is discarded, and the view
        // only hears that the call failed.
        mRxManage.addSubscription(Api.getDefault().getTaskDataByName(body), new RxSubscriber<BaseResponse<NewTakBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<NewTakBean> loginModelBaseResponse) {
                mView.getTaskDataByNameSuccess(loginModelBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getTaskDataByNameFail();
            }
        });
    }



    @Override
    public void getTaskDataByName1(String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getTaskData1ByName(body), new RxSubscriber<BaseResponse<NewTask2Bean>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<NewTask2Bean> loginModelBaseResponse) {
                mView.getTaskDataByNameSuccess1(loginModelBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getTaskDataByNameFail1();
            }
        });
    }
}
