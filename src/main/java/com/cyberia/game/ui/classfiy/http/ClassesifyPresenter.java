/*
 * Requests the game category list and the games of one category from the server as JSON POST
 * bodies. Each request is registered with mRxManage, and its result goes to mView through a
 * matching pair of success and failure callbacks.
 */
package com.cyberia.game.ui.classfiy.http;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Classify;
import com.cyberia.game.ui.classfiy.bean.ClassifyGameInfo;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassesifyPresenter extends ClassesifyContract.Presenter {

    @Override
    public void getAppCategorize() {
        // The category list request sends an empty body but still declares the JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        mRxManage.addSubscription(Api.getDefault().getClassifyListNew(body),
                new RxSubscriber<BaseResponse<List<Classify>>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<List<Classify>> response) {
                        // Only the data field of the response reaches the view; the wrapper's
                        // other fields are dropped here.
                        mView.getAppCategorizeSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is not passed on, so the view only learns that the
                        // call failed.
                        mView.getAppCategorizeFail();
                    }
                });
    }

    @Override
    public void getAppCategorizeData(String categorize_id, String page, String categorize_type) {
        // 创建一个JSONObject对象
        JSONObject jsonObject = new JSONObject();
        try {
            // 添加键值对到JSONObject
            jsonObject.put("categorize_id", categorize_id);
            jsonObject.put("categorize_type", categorize_type);
            // page is sent as a string like the other two fields, so the server receives e.g.
            // "page":"2" rather than a number.
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 将JSONObject转换为RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        mRxManage.addSubscription(Api.getDefault().getAppCategorizeData(body),
                new RxSubscriber<BaseResponse<ClassifyGameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ClassifyGameInfo> response) {
                        mView.getAppCategorizeDataSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getAppCategorizeDataFail();
                    }
                });
    }

}
