/*
 * Sends the two requests of the forgot-password flow: one asks for an SMS code, the other submits
 * the new password with that code. Each builds a JSON body, posts it through Api.getDefault() as a
 * subscription held by mRxManage, and reports back to mView. On success the view gets the response
 * data; on error a failure callback is called and the message is dropped.
 */
package com.cyberia.game.ui.user.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.Base64;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.user.contract.ForgetContract;
import com.cyberia.game.util.DeviceUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：忘记密码逻辑
 */

public class ForgetPresenter extends ForgetContract.Presenter {

    @Override
    public void getVerifyCode(String phone) {
        final JSONObject dataJson = new JSONObject();
        try {
            // The phone goes through DeviceUtil.getBase64 and gets the DisplayUtil.getRandomString
            // prefix. "code" is the MD5 of the plain phone. RegisterPresenter sends "01" as the
            // type on the same endpoint.
            dataJson.put("mobile", DisplayUtil.getRandomString() + DeviceUtil.getBase64(phone));
            dataJson.put("code", Md5Security.getMD5(phone + ""));
            dataJson.put("type", "03");
            // Seconds, not milliseconds: 1234567 ms gives "1234".
            String time = System.currentTimeMillis() / 1000 + "";
            dataJson.put("time", time);
            // The sign covers exactly the prefixed mobile value and time string put above, so both
            // must be set before this line. The result is MD5 of the Base64 of their
            // concatenation.
            String param = dataJson.get("mobile") + time;
            String sign = Md5Security.getMD5(Base64.encode(param.getBytes()));
            dataJson.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),dataJson.toString());
        mRxManage.addSubscription(
                Api.getDefault().getVerifyCode(body), new RxSubscriber<BaseResponse<VerifyCodeInfo>>(mContext,true) {
                    @Override
                    protected void _onNext(final BaseResponse<VerifyCodeInfo> verifyCodeInfoBaseResponse) {
                        mView.getVerifyCodeSuccess(verifyCodeInfoBaseResponse.getData());
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure is reported through the view's getVerifyCode callback; the error
                        // message is not passed on.
                        mView.getVerifyCode();
                    }
                }
        );

    }

    /**
     * 忘记密码的接口
     * @param mobile 手机号
     * @param newpassword 新密码
     * @param code 短信验证码
     */
    @Override
    public void forgetPwd(String mobile, String newpassword, String code) {
        final JSONObject dataJson = new JSONObject();
        JSONObject data2 = new JSONObject();
        try {
            data2.put("mobile",mobile);
            data2.put("newpassword",newpassword);
            data2.put("code",code);
            // The three fields are nested in data2, which is serialized, run through
            // DeviceUtil.getBase64 with the random prefix, and sent as the single "data" field.
            dataJson.put("data", DisplayUtil.getRandomString() + DeviceUtil.getBase64(data2.toString()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),dataJson.toString());
        mRxManage.addSubscription(
                Api.getDefault().forgetPwd(body), new RxSubscriber<BaseResponse<LoginInfo>>(mContext,true) {
                    @Override
                    protected void _onNext(final BaseResponse<LoginInfo> loginModelBaseResponse) {
                        mView.forgetPwdSuccess(loginModelBaseResponse.getData());
                    }

                    @Override
                    protected void _onError(String message) {
                        // Any error goes to forgetPwdCode without the message.
                        mView.forgetPwdCode();
                    }
                }
        );

    }
}
