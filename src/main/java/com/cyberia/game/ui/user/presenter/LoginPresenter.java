/*
 * Logs a user in by phone or username through loginGrpc. On success it saves the login info and
 * the new-user flag, then fetches member info. Only inside that callback does it store the user
 * name and member info, report the sign-in to MobclickAgent, run UlinkUtils.shangchuanUlink2, and
 * tell the view. Any request error goes straight to loginFail.
 */
package com.cyberia.game.ui.user.presenter;

import android.text.TextUtils;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.user.contract.LoginContract;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.UlinkUtils;
import com.umeng.analytics.MobclickAgent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：登陆逻辑
 */

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void login(final String phone, final String pwd, final String uName) {
        final JSONObject dataJson = new JSONObject();
        JSONObject data2 = new JSONObject();
        try {
            String logintype = "";
            String username = "";
            // A phone gives logintype "2". The username check comes second, so when both are
            // non-empty the username wins with "1". When both are empty, logintype and username
            // stay "".
            if(!StringUtil.isEmpty(phone)) {
                logintype = "2";
                username = phone;
            }
            if(!StringUtil.isEmpty(uName)) {
                logintype = "1";
                username = uName;
            }
            data2.put("logintype", logintype);
            data2.put("password", pwd);
            data2.put("username",username);
            // uName + "" turns a null name into the text "null" before hashing.
            data2.put("code", Md5Security.getMD5(uName + ""));
            // The token is the MD5 of logintype, password, username and the current time formatted
            // with TimeUtil.dateFormatYMD3, concatenated in that order, so it depends on the
            // device clock at the moment of the call.
            data2.put("client_token", Md5Security.getMD5(logintype+pwd + username+TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + ""));
            dataJson.put("data", DisplayUtil.getRandomString() + DeviceUtil.getBase64(data2.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data2.toString());
        mRxManage.addSubscription(
                Api.getDefault().loginGrpc(body), new RxSubscriber<BaseResponse<LoginInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(final BaseResponse<LoginInfo> loginModelBaseResponse) {
                        // The login info and new-user flag are stored before the member-info
                        // request starts.
                        SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginModelBaseResponse.getData());
                        SPUtils.setSharedIntData(mContext, "sp_key_user_info_is_new_user", loginModelBaseResponse.getData().getIs_new_user());
                        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                            @Override
                            public void getCallBack(MemberInfo memberInfo) {
                                MobclickAgent.onProfileSignIn(memberInfo.getMember_name());
                                // The saved user name is the phone when one was given, otherwise
                                // uName. This holds even when logintype chose the username.
                                SPUtils.setSharedStringData(mContext, "sp_user_name", TextUtils.isEmpty(phone) ? uName : phone);
                                UlinkUtils.shangchuanUlink2();
                                SPUtils.setSharedStringData(mContext, "", pwd);
                                SPUtils.setSharedObjectData(mContext, "sp_key_member_info", memberInfo);
                                // loginSuccess runs only after every store above, inside the
                                // member-info callback.
                                mView.loginSuccess(loginModelBaseResponse.getData());
                            }
                        });

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.loginFail();
                    }
                }
        );

    }


}
