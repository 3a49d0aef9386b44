/*
 * Requests a special-topic list from the API and reports the outcome to the view. The JSON body
 * always carries the active id and adds a type only when classify is non-empty. Success forwards
 * the response's data, and any error calls the view's failure callback without the message.
 */
package com.cyberia.game.ui.home.data;

import android.text.TextUtils;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.ui.home.bean.SpecialListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeciaPresenter extends SpecialContract.Presenter {


    @Override
    public void getSpecialList(String activeId, String classify) {
        JSONObject object = new JSONObject();
        try {
            object.put("id",activeId);
            if (!TextUtils.isEmpty(classify)){
                object.put("type",classify);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, so the request still goes out with whatever keys
            // were added.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toString());

        mRxManage.addSubscription(Api.getDefault().getSpecialList(requestBody), new RxSubscriber<BaseResponse<SpecialListBean>>
                (mContext, false) {
            @Override
            protected void _onNext(BaseResponse<SpecialListBean> specialListBeanBaseResponse) {
                mView.getSpecialListSuccess(specialListBeanBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getSpecialListFail();
            }
        });
    }
}
