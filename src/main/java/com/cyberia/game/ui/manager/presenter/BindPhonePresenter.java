/*
 * Drives the phone-binding screen: getVerifyCode asks the server for a verification code for a
 * phone number, and bindPhone submits that number with the code for the current user. Each method
 * builds a JSON object, wraps it as a UTF-8 JSON request body, and registers an Api call with
 * mRxManage through an RxSubscriber that reports the outcome to mView. The code request obscures
 * the number and adds a time-based sign, while the bind request sends the number as typed along
 * with the stored user id. Nothing in this class makes sure a code was requested before bindPhone
 * is called.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.Base64;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.manager.contract.BindPhoneContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhonePresenter extends BindPhoneContract.Presenter {

    @Override
    public void getVerifyCode(String phone) {
        //验证码加密
        JSONObject json = new JSONObject();
        try {
            // The mobile value is DisplayUtil.getRandomString() joined directly, with no
            // separator, to DeviceUtil.getBase64(phone).
            json.put("mobile", DisplayUtil.getRandomString()+ DeviceUtil.getBase64(phone));
            json.put("type", "02");
            // Appending "" turns a null phone into the text "null" before hashing, so getMD5 never
            // receives null from here.
            json.put("code",Md5Security.getMD5(phone+""));
            // The time is in whole seconds, so 12345678 ms becomes "12345" by integer division,
            // and this one string is used for both the time field and the sign.
            String curTime= String.valueOf( System.currentTimeMillis()/1000);
            json.put("time",curTime);
            // The mobile value is read back from json rather than rebuilt, so the sign covers
            // exactly the prefix already stored; if the mobile put had failed, get throws
            // JSONException and no sign is added.
            String sign =json.get("mobile")+curTime;
            // The sign is the MD5 of the Base64 form of (mobile + time), with the bytes taken in
            // the platform default charset.
            json.put("sign", Md5Security.getMD5(Base64.encode(sign.getBytes())));
        } catch (JSONException e) {
            // A JSON failure is only printed; the request below is still sent with whatever fields
            // were added before it.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        mRxManage.addSubscription(Api.getDefault().getVerifyCode(body),
                new RxSubscriber<BaseResponse<VerifyCodeInfo>>(mContext,true) {

                    @Override
                    protected void _onNext(final BaseResponse<VerifyCodeInfo> infoBaseResponse) {

                        // Only the data part of the response reaches the view; no other
                        // BaseResponse field is read here.
                        mView.getVerifyCodeSuccess(infoBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is dropped, and the view is notified through a call
                        // with no arguments.
                        mView.getVerifyCode();
                    }
                });



    }

    @Override
    public void bindPhone(String phone,String verifyCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phone);
            // The member id comes from DataUtil, read with the presenter's context.
            json.put("member_id", DataUtil.getUserId(mContext));
            json.put("code", verifyCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        mRxManage.addSubscription(Api.getDefault().bindPhone(body),
                new RxSubscriber<BaseResponse<LoginInfo>>(mContext,true) {

                    @Override
                    protected void _onNext(final BaseResponse<LoginInfo> infoBaseResponse) {

                        mView.bindSuccess(infoBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is not passed on; the view is told only that binding
                        // failed.
                        mView.bindFail();
                    }
                });



    }
}
