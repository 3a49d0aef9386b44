/*
 * Handles registration: an SMS code request with type "01" and the account creation call
 * register_grpc. A successful registration stores the login info and new-user flag, fetches member
 * info, and then in order: reports the registration, saves the user name and member info, and
 * writes an account record to a file encoded with KeyAes. It then triggers getisDownload, posts an
 * UpdateEvent and finally notifies the view. Errors go to the view's failure callbacks without the
 * message.
 */
package com.cyberia.game.ui.user.presenter;

import android.util.Log;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.Base64;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.app.DeviceHelper;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.user.contract.RegisterContract;
import com.cyberia.game.ui.user.event.UpdateEvent;
import com.cyberia.game.ui.user.provider.GameFileUtils;
import com.cyberia.game.ui.user.provider.GsonUtil;
import com.cyberia.game.ui.user.provider.KeyAes;
import com.cyberia.game.ui.user.provider.info.SaveAccountBean;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.UlinkUtils;
import com.cyberia.game.xutils.x;

import de.greenrobot.event.EventBus;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：注册逻辑
 */

public class RegisterPresenter extends RegisterContract.Presenter {
    @Override
    public void getVerifyCode(String phone) {
        final JSONObject dataJson = new JSONObject();
        try {
            // The phone goes through DeviceUtil.getBase64 with the random prefix, and "code" is
            // the MD5 of the plain phone. Type "01" is what separates this from the
            // forgot-password request, which sends "03".
            dataJson.put("mobile", DisplayUtil.getRandomString() + DeviceUtil.getBase64(phone));
            dataJson.put("code", Md5Security.getMD5(phone + ""));
            dataJson.put("type", "01");
            // Whole seconds: 1234567 ms becomes "1234".
            String time = System.currentTimeMillis() / 1000 + "";
            dataJson.put("time", time);
            // The signature is the MD5 of the Base64 of the prefixed mobile plus the same time
            // string, so it must be computed after both fields are set.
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
                        mView.getVerifyCode();
                    }
                }
        );

    }

    @Override
    public void register(String phone, String pwd, String userName, String code) {
        final JSONObject dataJson = new JSONObject();
        JSONObject data2 = new JSONObject();
        try {
            String regtype = "";
            String username = "";
            // The username is the phone, but a non-empty userName overrides it. regtype is "" in
            // every branch.
            if(!StringUtil.isEmpty(phone)) {
                regtype = "";
                username = phone;
            }
            if(!StringUtil.isEmpty(userName)) {
                regtype = "";
                username = userName;
            }
            data2.put("regtype", regtype);
            data2.put("password", pwd);
            data2.put("username",username);
            // The token hashes password, regtype, username and the time formatted with
            // TimeUtil.dateFormatYMD3, in that order, which differs from the login order.
            data2.put("client_token", Md5Security.getMD5(pwd + regtype + username+TimeUtil.formatData(TimeUtil.dateFormatYMD3, System.currentTimeMillis()) + ""));
            // The code key is left out entirely when no code is given.
            if(!StringUtil.isEmpty(code)) {
                data2.put("code", code);
            }
            // data2 is serialized, run through getBase64 with the random prefix, and sent as the
            // only "data" field.
            dataJson.put("data", DisplayUtil.getRandomString() + DeviceUtil.getBase64(data2.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),dataJson.toString());
        mRxManage.addSubscription(
                Api.getDefault().register_grpc(body), new RxSubscriber<BaseResponse<LoginInfo>>(mContext,true) {
                    @Override
                    protected void _onNext(final BaseResponse<LoginInfo> loginModelBaseResponse) {
                        // The login info from the register response is stored before member info
                        // is requested.
                        SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginModelBaseResponse.getData());
                        SPUtils.setSharedIntData(mContext, "sp_key_user_info_is_new_user", loginModelBaseResponse.getData().getIs_new_user());
                        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                            @Override
                            public void getCallBack(MemberInfo memberInfo) {
                                Log.e("", "getCallBack: 注册成功，开始请求上报");
                                // The registration report goes out with type 1 and the member name
                                // as soon as member info arrives.
                                DataRequestUtil.getInstance(mContext).tgmReport(1, memberInfo.getMember_name());
                                // Unlike login, the saved user name is the server's member name,
                                // not the typed input.
                                SPUtils.setSharedStringData(mContext, "sp_user_name", memberInfo.getMember_name());
                                UlinkUtils.shangchuanUlink2();
                                SPUtils.setSharedObjectData(mContext, "sp_key_member_info", memberInfo);
                                DeviceHelper.startView(x.app());
                                SaveAccountBean bean = new SaveAccountBean();
                                // The phone is set only when the server returned a mobile, and the
                                // username only when member_name is non-null.
                                if(!StringUtil.isEmpty(memberInfo.getMobile())) {
                                    bean.setPhone(memberInfo.getMobile());
                                }
                                if(memberInfo != null && memberInfo.getMember_name() != null) {
                                    bean.setUsername(memberInfo.getMember_name());
                                }
                                // isAuth is 1 only when both the identity card and the real name
                                // returned by DataUtil.getMemberInfo are non-empty; otherwise it
                                // is 0.
                                if(!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card())
                                        && !StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
                                    bean.setIsAuth(1);
                                } else {
                                    bean.setIsAuth(0);
                                }
                                // The token comes from the register response, the package name is
                                // left blank, and updateDate is in milliseconds.
                                bean.setToken(loginModelBaseResponse.getData().getToken());
                                bean.setPackage_name("");
                                bean.setUpdateDate(System.currentTimeMillis());
                                // The account bean becomes JSON through Gson, is encoded by KeyAes
                                // with Constants.AES256KEY, and is stored through
                                // GameFileUtils.saveServerInfo.
                                String accountJson = GsonUtil.get().toJson(bean);
                                String accountAesJson = KeyAes.encode(Constants.AES256KEY, accountJson);
                                GameFileUtils.newInstance(GameApplication.getAppContext()).saveServerInfo(accountAesJson);
                                DataRequestUtil.getInstance(mContext).getisDownload();
                                // UpdateEvent is posted only after the account file is written,
                                // and registerSuccess comes last.
                                EventBus.getDefault().post(new UpdateEvent());
                                mView.registerSuccess();
                            }
                        });

                    }

                    @Override
                    protected void _onError(String message) {
                        // Any error calls registerFail without the message.
                        mView.registerFail();
                    }
                }
        );

    }
}
