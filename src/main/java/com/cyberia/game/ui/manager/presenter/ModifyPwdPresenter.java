/*
 * Sends a password change for the member from DataUtil. member_id, the old password and the new
 * password are placed in an inner JSONObject, and that object is packed into one data string
 * before posting through Api.getDefault().modifyPwd. The inherited mView gets modifySuccess with
 * the decoded LoginInfo, or modifyFail.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.ui.manager.contract.ModifyPwdContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdPresenter extends ModifyPwdContract.Presenter {
    @Override
    public void modifyPwd(String oldPwd, String newPwd) {

        JSONObject params = new JSONObject();
        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("member_id", DataUtil.getUserId(mContext));
            jsondata.put("password", oldPwd);
            jsondata.put("newpassword", newPwd);
            // The data value is the string from DisplayUtil.getRandomString() followed directly,
            // with no separator, by DeviceUtil.getBase64 of the inner JSON text. This makes data
            // the only key in the outer body.
            params.put("data", DisplayUtil.getRandomString() + DeviceUtil.getBase64(jsondata.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().modifyPwd(body), new RxSubscriber<BaseResponse<LoginInfo>>(mContext, true) {
            @Override
            protected void _onNext(final BaseResponse<LoginInfo> response) {
                mView.modifySuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.modifyFail();
            }
        });
    }
}
