/*
 * Fetches the activity groups for one game and hands them to the view as a RebateListBean. game_id
 * is the only field sent, and failure is reported without the server message.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.RebateListBean;
import com.cyberia.game.ui.manager.contract.RebateListContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RebateListPresenter extends RebateListContract.Presenter {
    @Override
    public void getActivitiesGroups(String game_id) {
        JSONObject param=new JSONObject();
        try {
            param.put("game_id",game_id);
        } catch (JSONException e) {
            // Because game_id is the only field, a failed put leaves an empty JSON object, which
            // is still sent.
            e.printStackTrace();
        }
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        mRxManage.addSubscription(Api.getDefault().getActivitiesGroups(body), new RxSubscriber<BaseResponse<RebateListBean>>(mContext,false) {
            @Override
            protected void _onNext(BaseResponse<RebateListBean> t) {
                mView.getRebateListDataSuccess(t.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getRebateListDataFail();
            }
        });
    }
}
