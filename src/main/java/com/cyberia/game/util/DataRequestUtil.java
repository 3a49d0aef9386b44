/*
 * A lazily created singleton whose instance methods each build a request body and subscribe an
 * RxSubscriber to the matching Api call through the one shared mRxManager. Most bodies are JSON
 * from jsonBody carrying the current member id. The static mContext is shared state: it supplies
 * the member id, the preferences that responses are saved into and the Context given to each
 * subscriber. For that reason the first getInstance call needs a non-null Context, and the static
 * methods do nothing until one has been set. Most methods call back only on success and just log
 * or ignore errors. getOpenPageAdvInfo, cellularLogin, getDjq, getCloudGameList and
 * uploadImagePublicOss also report failure. Member info, config, the activity popup, the download
 * flag and the real-name flag are kept in preferences or Constants for other screens to read.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.basebean.BaseResponse2;
import com.cyberia.common.basebean.BaseResponse5;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.api.RxSubscriber2;
import com.cyberia.game.api.RxSubscriber5;
import com.cyberia.game.bean.ApptionInfo;
import com.cyberia.game.bean.CellularLoginInfo;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.CommentResultInfo;
import com.cyberia.game.bean.CommentSelfInfo;
import com.cyberia.game.bean.CommentSuccessInfo;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.DyCallBackGameInfo;
import com.cyberia.game.bean.FinalCellularLoginIifo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ImageUpdateInfo;
import com.cyberia.game.bean.LoginCheckInfo;
import com.cyberia.game.bean.MemberBean;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.MessageNum1Bean;
import com.cyberia.game.bean.MessageSuccessInfo;
import com.cyberia.game.bean.NewVoucherList;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.ObjectInfo;
import com.cyberia.game.bean.OpenPageAdvInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.QianDaoBean;
import com.cyberia.game.bean.SelectQufuBean;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.bean.TradeSubmitSuccessInfo;
import com.cyberia.game.bean.TypeSelectionInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.bean.WhatLikeBean;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.interfaces.AppTionCallBack;
import com.cyberia.game.interfaces.CellularLoginCallBack;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.interfaces.CommentCallBack;
import com.cyberia.game.interfaces.CommentListCallBack;
import com.cyberia.game.interfaces.CommentSelfInfoCallBack;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.FinalCellularLoginCallBack;
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.interfaces.GametopCallBack;
import com.cyberia.game.interfaces.GiftCallBack;
import com.cyberia.game.interfaces.HomeYyCallBack;
import com.cyberia.game.interfaces.ImageUrlCallBack;
import com.cyberia.game.interfaces.LingkzxBack;
import com.cyberia.game.interfaces.LoginCodeCheckCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.MessageNumCallBack;
import com.cyberia.game.interfaces.NoticeCallBack;
import com.cyberia.game.interfaces.OpenPageAdv;
import com.cyberia.game.interfaces.PhoneCodeCallBack;
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.interfaces.QuFuCallBack;
import com.cyberia.game.interfaces.ReceiveVoucherCallBack;
import com.cyberia.game.interfaces.ServiceCallBack;
import com.cyberia.game.interfaces.SignCallBack;
import com.cyberia.game.interfaces.StringCallBack;
import com.cyberia.game.interfaces.TradeInfoCallBack;
import com.cyberia.game.interfaces.TypeSelecCallBack;
import com.cyberia.game.interfaces.UpdateImageCallBack;
import com.cyberia.game.interfaces.VersionCallBack;
import com.cyberia.game.interfaces.WhatLikeBack;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.game.bean.GjListInfo;
import com.cyberia.game.ui.game.bean.GameListInfo;
import com.cyberia.game.ui.game.callback.GetGiftCallBack;
import com.cyberia.game.ui.game.callback.GongJuCallBack;
import com.cyberia.game.ui.game.callback.SearchGameCallBack;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不走 MVP 的公共请求：每个方法发一个接口请求，成功后在主线程把解析好的结果交给回调。
 * 请求经 Api/ApiService 发出，由 RxManager 在 io 线程执行，RxSubscriber 处理响应状态。
 * getInstance(context) 记下调用方的 Context，之后的请求（包括静态方法）都用它。
 */
public class DataRequestUtil {
    private static final String TAG = "DataRequestUtil";
    /**
     * The content type used for every JSON body built here; the multipart uploads use their own
     * types.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile DataRequestUtil instance;
    /**
     * Replaced by every getInstance call with a non-null context, so the latest caller's Context
     * is used. Subscribers take it at the moment a request starts. Code that reads mContext inside
     * a callback sees whatever value it has by then.
     */
    private static Context mContext;
    /**
     * A single RxManager per singleton, so every instance method's subscription is added to the
     * same manager; the static methods create their own.
     */
    private final RxManager mRxManager = new RxManager();

    /**
     * Private so that instances come only from getInstance.
     */
    private DataRequestUtil() {
    }

    public static DataRequestUtil getInstance(Context context) {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DataRequestUtil.class) {
                if (instance == null) {
                    instance = new DataRequestUtil();
                }
            }
        }
        // A null context keeps the previous one, so getInstance(null) is only useful after an
        // earlier call has supplied a Context.
        if (context != null) {
            mContext = context;
        }
        return instance;
    }

    // ---------------------------------------------------------------- 请求体

    /**
     * 由键值对组成的 JSON 请求体，值为 null 的键不写入
     */
    private static RequestBody jsonBody(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            // Keys sit at even positions and are cast to String, and values sit at the odd
            // positions after them. A trailing key with no value fails the i + 1 < length test and
            // is dropped. For example, jsonBody("member_id", "7", "type", 1) gives member_id "7"
            // and a numeric type 1, while jsonBody() gives {}.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(JSON, json.toString());
    }

    private static String userId() {
        // The id is read from preferences each time a body is built, so a request carries
        // whichever user is logged in when it is made.
        return DataUtil.getUserId(mContext);
    }

    /**
     * Builds a form with member_id and one file part named fieldName, sent under the file's own
     * name. OkHttp reads the file only when the body is written, so the file must still exist when
     * the request goes out.
     */
    private static MultipartBody.Builder formWithFile(String fieldName, String filePath) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("member_id", userId());
        File file = new File(filePath);
        builder.addFormDataPart(fieldName, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return builder;
    }

    // ---------------------------------------------------------------- 会员与配置

    /**
     * 获取会员信息：保存为 sp_key_member_info 后回调
     */
    public void getMemberInfo(final MemberInfoCallBack callBack) {
        // false means no loading dialog, so this refresh runs silently in the background.
        requestMemberInfo(false, callBack);
    }

    /**
     * 与 getMemberInfo 相同，请求时显示加载框（"我的"页下拉刷新）
     */
    public void getMemberInfos(final MemberInfoCallBack callBack) {
        requestMemberInfo(true, callBack);
    }

    /**
     * Shared by both public variants, which differ only in whether RxSubscriber shows its dialog.
     */
    private void requestMemberInfo(boolean showDialog, final MemberInfoCallBack callBack) {
        // Kept in a local so that _onNext saves into the Context that was current when the request
        // started, even if getInstance replaces mContext in the meantime.
        final Context context = mContext;
        mRxManager.addSubscription(Api.getDefault().getMemberInfo(jsonBody("member_id", userId())),
                new RxSubscriber<BaseResponse<MemberBean>>(context, showDialog) {
                    @Override
                    protected void _onNext(BaseResponse<MemberBean> response) {
                        MemberInfo memberInfo = response.data;
                        // With no data, nothing is stored and the callback is not called.
                        if (memberInfo == null) {
                            return;
                        }
                        // Saved before the globals and the callback, so code run from the callback
                        // already reads the fresh record from preferences.
                        SPUtils.setSharedObjectData(context, "sp_key_member_info", memberInfo);
                        // Null name or level become "", keeping the analytics fields in Constants
                        // non-null.
                        Constants.username = memberInfo.getMember_name() == null ? "" : memberInfo.getMember_name();
                        Constants.level = memberInfo.getVip_level() == null ? "" : memberInfo.getVip_level();
                        callBack.getCallBack(memberInfo);
                    }

                    @Override
                    protected void _onError(String error) {
                        // Only logged. The callback is not called, so a caller waiting on it gets
                        // no signal on failure.
                        Log.e(TAG, "getMemberInfo: " + error);
                    }
                });
    }

    /**
     * 修改会员资料，只提交非空的项
     */
    public void editMemberInfo(String realName, String identityCard, String nickName, String qq,
                               final MemberInfoCallBack callBack) {
        // Built by hand and not with jsonBody because empty strings must be left out too, while
        // jsonBody only drops nulls. For example, qq "" is not sent at all.
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", userId());
            if (!TextUtils.isEmpty(realName)) json.put("real_name", realName);
            if (!TextUtils.isEmpty(identityCard)) json.put("identity_card", identityCard);
            if (!TextUtils.isEmpty(nickName)) json.put("nick_name", nickName);
            if (!TextUtils.isEmpty(qq)) json.put("qq", qq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.addSubscription(Api.getDefault().editMemberInfo(RequestBody.create(JSON, json.toString())),
                new RxSubscriber<BaseResponse<MemberInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<MemberInfo> response) {
                        // The data goes to the callback as received, without a null check.
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 获取服务端配置，保存为 sp_key_config_info
     */
    public void getConfigData() {
        final Context context = mContext;
        mRxManager.addSubscription(Api.getDefault().getConfigData(jsonBody("member_id", userId())),
                new RxSubscriber<BaseResponse<ConfigInfo>>(context, false) {
                    @Override
                    protected void _onNext(BaseResponse<ConfigInfo> response) {
                        // Only non-null data replaces the stored config, so a response with no
                        // data keeps the previous one.
                        if (response.data != null) {
                            SPUtils.setSharedObjectData(context, "sp_key_config_info", response.data);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getConfigData: " + error);
                    }
                });
    }

    /**
     * 是否隐藏游戏下载入口，结果（1 为隐藏）存入 BTwPreferenceManager
     */
    public void getisDownload() {
        final Context context = mContext;
        mRxManager.addSubscription(Api.getDefault().getMarketDownload(jsonBody("member_id", userId())),
                new RxSubscriber<BaseResponse<ApptionInfo>>(context, false) {
                    @Override
                    protected void _onNext(BaseResponse<ApptionInfo> response) {
                        if (response.data != null) {
                            // The type value is stored as is; with no data the stored flag stays
                            // unchanged.
                            BTwPreferenceManager.getInstance(context).setisDownload(response.data.getType());
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getisDownload: " + error);
                    }
                });
    }

    /**
     * 交易市场是否开启（1 为开启）
     */
    public void getMarket(final AppTionCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().getMarket(jsonBody("member_id", userId())),
                new RxSubscriber<BaseResponse<ApptionInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ApptionInfo> response) {
                        // Missing data is reported as 0, the same as a closed market.
                        callBack.getCallBack(response.data == null ? 0 : response.data.getType());
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getMarket: " + error);
                    }
                });
    }

    /**
     * 首页活动弹窗数据，保存为 sp_key_is_get_activity2
     */
    public void getActivity() {
        final Context context = mContext;
        // An empty body: this request carries no member id.
        mRxManager.addSubscription(Api.getDefault().getActivity(jsonBody()),
                new RxSubscriber<BaseResponse<WyActivityInfo>>(context, false) {
                    @Override
                    protected void _onNext(BaseResponse<WyActivityInfo> response) {
                        // Stored without a null check, unlike getConfigData, so an empty response
                        // is written as well.
                        SPUtils.setSharedObjectData(context, "sp_key_is_get_activity2", response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getActivity: " + error);
                    }
                });
    }

    /**
     * 开屏广告；请求失败时回调 null
     */
    public void getOpenPageAdvInfo(final OpenPageAdv callBack) {
        mRxManager.addSubscription(Api.getDefault().getAdvData(jsonBody("member_id", userId())),
                new RxSubscriber<BaseResponse<OpenPageAdvInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<OpenPageAdvInfo> response) {
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        // null signals failure, so implementations must handle a null argument.
                        callBack.getCallBack(null);
                    }
                });
    }

    public void getNoticInfo(final NoticeCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().getNoticInfo(jsonBody("member_id", userId())),
                new RxSubscriber<BaseResponse<NoticeInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<NoticeInfo> response) {
                        // A response without data produces no callback at all.
                        if (response.data != null) {
                            callBack.getCallBack(response.data);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getNoticInfo: " + error);
                    }
                });
    }

    /**
     * 检查新版本
     */
    public void updateApp(final VersionCallBack callBack) {
        // Sends the local version code and channel and no member id; the server decides whether a
        // newer version exists.
        mRxManager.addSubscription(Api.getDefault().updateApp(jsonBody(
                        "version_code", DeviceUtil.getVersionCode(mContext),
                        "agent", DeviceUtil.getChannel(mContext))),
                new RxSubscriber<BaseResponse<VersionInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<VersionInfo> response) {
                        if (response.data != null) {
                            callBack.getCallBack(response.data);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "updateApp: " + error);
                    }
                });
    }

    public void getContactInformation(final ServiceCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().getContactInformation(jsonBody()),
                new RxSubscriber<BaseResponse<ServiceInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ServiceInfo> response) {
                        // Passed on without a null check.
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getContactInformation: " + error);
                    }
                });
    }

    /**
     * 是否有未读消息
     */
    public void getMsgUnReadNew(final MessageNumCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().getMsgUnReadNew(jsonBody("member_id", userId())),
                new RxSubscriber<BaseResponse<MessageNum1Bean>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<MessageNum1Bean> response) {
                        // true only when data is present and num is above 0; for example, num 3
                        // gives true, while 0 or missing data gives false.
                        callBack.getCallBack(response.data != null && response.data.getNum() > 0);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getMsgUnReadNew: " + error);
                    }
                });
    }

    // ---------------------------------------------------------------- 登录

    /**
     * 手机号加验证码登录
     */
    public void checkLoginCode(String phone, String code, final LoginCodeCheckCallBack callBack) {
        // true shows a loading dialog while the code is checked.
        mRxManager.addSubscription(Api.getDefault().verificaCodeLogin(jsonBody("mobile", phone, "code", code)),
                new RxSubscriber<BaseResponse<LoginCheckInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<LoginCheckInfo> response) {
                        // stores the login of the phone's first account, as the password login does, before the caller's loginSuccess
                        com.cyberia.game.bean.LoginInfo loginInfo = response.data.getUsers().get(0);
                        // Fills user_id from id before the object is saved, so the stored login
                        // record has user_id set.
                        loginInfo.setUser_id(loginInfo.getId());
                        // mContext is read here, at callback time, not when the request started.
                        SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginInfo);
                        SPUtils.setSharedIntData(mContext, "sp_key_user_info_is_new_user", loginInfo.getIs_new_user());
                        // The login callback waits until member info has been fetched and saved.
                        // If that second request fails or comes back without data, callBack is
                        // never called.
                        getMemberInfo(memberInfo -> callBack.getCallBack(response.data));
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 本机号码一键登录：token 为一键登录 SDK 返回的凭证；失败时提示信息交给 errorCallBack
     */
    public void cellularLogin(String token, final CellularLoginCallBack callBack, final ClassifyIdCallBack errorCallBack) {
        // No dialog; the error text goes to errorCallBack so the caller can fall back to another
        // way of logging in.
        mRxManager.addSubscription(Api.getDefault().cellularLogin(jsonBody("token", token)),
                new RxSubscriber<BaseResponse<CellularLoginInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<CellularLoginInfo> response) {
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        // The ClassifyIdCallBack type is used here only to deliver the error
                        // string.
                        errorCallBack.getCallBack(error);
                    }
                });
    }

    /**
     * 一键登录的新账号设置密码后完成登录
     */
    public void finalCellularLogin(String username, String token, String password,
                                   final FinalCellularLoginCallBack callBack) {
        // username, token and password go out together in one JSON body.
        mRxManager.addSubscription(Api.getDefault().finalCellularLogin(jsonBody(
                        "username", username, "token", token, "password", password)),
                new RxSubscriber<BaseResponse<FinalCellularLoginIifo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<FinalCellularLoginIifo> response) {
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 向已绑定的手机发送验证码
     *
     * @param isBind "1" 表示发往账号绑定的手机
     * @param type   验证码用途，如 "05" 账号回收、"06" 账号交易
     */
    public void getVerifyCode(String isBind, String type, final PhoneCodeCallBack callBack) {
        // time is the current epoch time in whole seconds (milliseconds divided by 1000), sent as
        // a string.
        mRxManager.addSubscription(Api.getDefault().getVerifyCode(jsonBody(
                        "member_id", userId(), "is_bind", isBind, "type", type,
                        "time", String.valueOf(System.currentTimeMillis() / 1000))),
                new RxSubscriber<BaseResponse<VerifyCodeInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<VerifyCodeInfo> response) {
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 校验短信验证码，通过后回调
     */
    public void checkPhoneCode(String phone, String code, final StringCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().checkPhoneCode(jsonBody(
                        "member_id", userId(), "mobile", phone, "code", code)),
                new RxSubscriber<BaseResponse<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        // Null data becomes "" and anything else its String.valueOf text; for
                        // example, a numeric result arrives as its decimal text.
                        callBack.getCallBack(response.data == null ? "" : String.valueOf(response.data));
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    // ---------------------------------------------------------------- 任务、签到与金币

    public void getSign(final SignCallBack callBack) {
        // Shows a dialog; on failure the callback is not called.
        mRxManager.addSubscription(Api.getDefault().getSign(jsonBody("member_id", userId())),
                new RxSubscriber<BaseResponse<QianDaoBean>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<QianDaoBean> response) {
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 记录任务行为，例如 ("browseDesignationUI", "h5") 表示浏览了 H5 游戏页
     */
    public void recordTask(String type, String value) {
        // Fire and forget: the result is ignored and only errors are logged.
        mRxManager.addSubscription(Api.getDefault().recordTask(jsonBody(
                        "member_id", userId(), "type", type, "value", value)),
                new RxSubscriber<BaseResponse<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "recordTask: " + error);
                    }
                });
    }

    /**
     * 上报新手引导任务已完成
     */
    public void userTask(final CommonCallBack callBack) {
        // type is fixed to "guide", so this call can only report the guide task.
        mRxManager.addSubscription(Api.getDefault().userTask(jsonBody("member_id", userId(), "type", "guide")),
                new RxSubscriber<BaseResponse<String>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<String> response) {
                        callBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "userTask: " + error);
                    }
                });
    }

    /**
     * 领取任务奖励，成功时回调 "1"
     */
    public void takeBalance(String name, final FileCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().takeBalance(jsonBody("member_id", userId(), "name", name)),
                new RxSubscriber<BaseResponse<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        // "1" is sent whatever the response data is, as long as RxSubscriber
                        // delivers it to _onNext.
                        callBack.getCallBack("1");
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 兑换码兑换，type 为 "active"（活跃度）或 "weixin"（公众号），成功时回调 "1"
     */
    public void getExchange(String type, String code, final FileCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().getExchange(jsonBody(
                        "member_id", userId(), "type", type, "code", code)),
                new RxSubscriber<BaseResponse<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        // The response data is ignored, and "1" is sent on any success.
                        callBack.getCallBack("1");
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 广告位点击统计
     */
    public void statisticsAdv(String spm) {
        mRxManager.addSubscription(Api.getDefault().advStatistics(jsonBody("member_id", userId(), "spm", spm)),
                new RxSubscriber<BaseResponse<String>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<String> response) {
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "statisticsAdv: " + error);
                    }
                });
    }

    // ---------------------------------------------------------------- 兴趣选择

    public void getData(final TypeSelecCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().getData(jsonBody("member_id", userId())),
                new RxSubscriber<BaseResponse<List<TypeSelectionInfo>>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<List<TypeSelectionInfo>> response) {
                        // null data becomes an empty list, so the callback never gets null.
                        callBack.getCallBack(response.data == null ? new ArrayList<TypeSelectionInfo>() : response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getData: " + error);
                    }
                });
    }

    /**
     * 保存选择的兴趣类型，ids 为逗号分隔的类型 id；成功时回调 "1"
     */
    public void getsave(String ids, String oaid, final FileCallBack callBack) {
        // oaid goes in alongside the chosen category ids; a null oaid is left out of the body by
        // jsonBody.
        mRxManager.addSubscription(Api.getDefault().getsave(jsonBody(
                        "member_id", userId(), "cate_ids", ids, "oaid", oaid)),
                new RxSubscriber<BaseResponse<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        callBack.getCallBack("1");
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    // ---------------------------------------------------------------- 游戏

    /**
     * 专题游戏
     */
    public void getProjectGames(int gameClassifyType, final ProjectInfoCallBack callBack) {
        // gameClassifyType is sent as a JSON number, not a string.
        mRxManager.addSubscription(Api.getDefault().getProjectGames(jsonBody(
                        "member_id", userId(), "game_classify_type", gameClassifyType)),
                new RxSubscriber<BaseResponse<ProjectInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ProjectInfo> response) {
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getProjectGames: " + error);
                    }
                });
    }

    /**
     * 最近玩过的游戏，count 为条数
     */
    public void getRecentlyGameList(int count, final GameListCallBack callBack) {
        // Asks for page 1 with count items; for example, count 4 returns at most the four most
        // recent games.
        mRxManager.addSubscription(Api.getDefault().getRecentlyGameList(jsonBody(
                        "member_id", userId(), "pagination", new Pagination(1, count).getPageInfo())),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> response) {
                        // An empty GameInfo stands in for null data, so the callback always
                        // receives an object.
                        callBack.getCallBack(response.data == null ? new GameInfo() : response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getRecentlyGameList: " + error);
                    }
                });
    }

    /**
     * 游戏视频列表，gameId 为空时不限游戏
     */
    public void allGameVideoList(String gameId, Pagination pagination, final GameListCallBack callBack) {
        // pagination must not be null, since getPageInfo runs while the body is built. A null
        // gameId drops the key from the body.
        mRxManager.addSubscription(Api.getDefault().allGameVideoList(jsonBody(
                        "member_id", userId(), "game_id", gameId, "pagination", pagination.getPageInfo())),
                new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> response) {
                        if (response.data != null) {
                            callBack.getCallBack(response.data);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "allGameVideoList: " + error);
                    }
                });
    }

    /**
     * 游戏分类
     */
    public void getClassifyGameList(final GametopCallBack callBack) {
        // Page 1 with a size of 500 is meant to fetch every category in one request.
        mRxManager.addSubscription(Api.getDefault().getClassifyList(jsonBody(
                        "member_id", userId(), "pagination", new Pagination(1, 500).getPageInfo())),
                new RxSubscriber<BaseResponse<ClassifyInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ClassifyInfo> response) {
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getClassifyGameList: " + error);
                    }
                });
    }

    /**
     * 猜你喜欢
     */
    public void GameLike(String gameId, final WhatLikeBack callBack) {
        mRxManager.addSubscription(Api.getDefault().GameLike(jsonBody("member_id", userId(), "game_id", gameId)),
                new RxSubscriber<BaseResponse<WhatLikeBean>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<WhatLikeBean> response) {
                        if (response.data != null) {
                            callBack.getCallBack(response.data);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "GameLike: " + error);
                    }
                });
    }

    /**
     * 游戏详情的工具箱
     */
    public void getGongJuList(final GongJuCallBack callBack, String maiyouGameId) {
        mRxManager.addSubscription(Api.getDefault().getGongJuList(jsonBody(
                        "member_id", userId(), "maiyou_gameid", maiyouGameId)),
                new RxSubscriber<BaseResponse<GjListInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<GjListInfo> response) {
                        // Passed through unchecked, and through gjCallBack rather than
                        // getCallBack.
                        callBack.gjCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getGongJuList: " + error);
                    }
                });
    }

    /**
     * 云挂机可用的游戏，keyword 为空时不按名称过滤；每页 20 条，失败时回调 null
     */
    public void getCloudGameList(final SearchGameCallBack callBack, String keyword, String page) {
        // A null or non-numeric page falls back to 1, since parseInt throws NumberFormatException
        // for both.
        int pageNum = 1;
        try {
            pageNum = Integer.parseInt(page);
        } catch (NumberFormatException ignored) {
        }
        mRxManager.addSubscription(Api.getDefault().searchCloudGame(jsonBody(
                        "member_id", userId(), "game_name", keyword,
                        "pagination", new Pagination(pageNum, 20).getPageInfo())),
                new RxSubscriber<BaseResponse<GameListInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<GameListInfo> response) {
                        // Missing data and a failed request both reach the caller as null, so it
                        // cannot tell them apart.
                        callBack.callGameList(response.data == null ? null : response.data.getList());
                    }

                    @Override
                    protected void _onError(String error) {
                        callBack.callGameList(null);
                    }
                });
    }

    /**
     * 预约游戏
     */
    public void getreserveGame(String maiyouGameId, String type, final HomeYyCallBack callBack) {
        // type and id are passed through as given.
        mRxManager.addSubscription(Api.getDefault().reserveGame(jsonBody(
                        "member_id", userId(), "type", type, "id", maiyouGameId)),
                new RxSubscriber<BaseResponse<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        callBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 取消预约游戏
     */
    public void getcancelReserveGame(String maiyouGameId, String type, final HomeYyCallBack callBack) {
        // The same body as getreserveGame; only the endpoint differs.
        mRxManager.addSubscription(Api.getDefault().cancelReserveGame(jsonBody(
                        "member_id", userId(), "type", type, "id", maiyouGameId)),
                new RxSubscriber<BaseResponse<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        callBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 视频点赞
     */
    public void likeVideo(String maiyouGameId, final CommonCallBack callBack) {
        // No dialog, so a like goes out silently; errors are only logged.
        mRxManager.addSubscription(Api.getDefault().likeVideo(jsonBody(
                        "member_id", userId(), "maiyou_gameid", maiyouGameId)),
                new RxSubscriber<BaseResponse<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        callBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "likeVideo: " + error);
                    }
                });
    }

    // ---------------------------------------------------------------- 礼包与代金券

    /**
     * 领取礼包，成功时回调礼包码
     */
    public void receiveGift(String giftId, final GiftCallBack callBack) {
        // A dialog is shown, and the gift code in data goes to the callback unchecked.
        mRxManager.addSubscription(Api.getDefault().getReceiveGift(jsonBody("member_id", userId(), "gift_id", giftId)),
                new RxSubscriber<BaseResponse<String>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<String> response) {
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 领取游戏专属福利礼包，失败时把服务端提示交给 getGiftFaild
     */
    public void getDjq(String giftId, final GetGiftCallBack callBack) {
        // No dialog; the result is reported through the success and failure methods of
        // GetGiftCallBack.
        mRxManager.addSubscription(Api.getDefault().getDjq(jsonBody("member_id", userId(), "gift_id", giftId)),
                new RxSubscriber<BaseResponse<String>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<String> response) {
                        callBack.getGiftSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        callBack.getGiftFaild(error);
                    }
                });
    }

    /**
     * 领取代金券
     */
    public void receiveVoucher(Context context, String voucherId, String gameId, final ReceiveVoucherCallBack callBack) {
        // The subscriber uses the context passed in here, not mContext, so the dialog appears on
        // the caller's screen.
        mRxManager.addSubscription(Api.getDefault().receiveVoucher(jsonBody(
                        "member_id", userId(), "id", voucherId, "game_id", gameId)),
                new RxSubscriber<BaseResponse<Object>>(context, true) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        callBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 领券中心的代金券，keyword 为搜索的游戏名
     */
    public void getVouchers(Pagination pagination, String keyword, final LingkzxBack callBack) {
        // A null keyword removes game_name from the body, leaving the list unfiltered by name.
        mRxManager.addSubscription(Api.getDefault().voucherlist(jsonBody(
                        "member_id", userId(), "pagination", pagination.getPageInfo(), "game_name", keyword)),
                new RxSubscriber<BaseResponse<NewVoucherList>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<NewVoucherList> response) {
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    // ---------------------------------------------------------------- 评论

    public void getCommentList(String topicId, Pagination pagination, final CommentListCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().getCommentList(jsonBody(
                        "member_id", userId(), "topic_id", topicId, "pagination", pagination.getPageInfo())),
                new RxSubscriber<BaseResponse<CommentInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<CommentInfo> response) {
                        // A response without data produces no callback.
                        if (response.data != null) {
                            callBack.getCallBack(response.data);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getCommentList: " + error);
                    }
                });
    }

    /**
     * 发表评论，pics 为本地图片路径（可为 null）
     */
    public void addComment(String content, String topicId, ArrayList<String> pics, final CommonCallBack callBack) {
        // Sent as a multipart form because pictures ride along. A null topic or content is sent as
        // "" because a form field needs a non-null value.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("member_id", userId())
                .addFormDataPart("topic_id", topicId == null ? "" : topicId)
                .addFormDataPart("content", content == null ? "" : content);
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                File file = new File(pics.get(i));
                // Every picture goes under the same field, imgs[], with a name built from its
                // index; for example, two pictures go out as imgs0 and imgs1.
                builder.addFormDataPart("imgs[]", "imgs" + i,
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        mRxManager.addSubscription(Api.getDefault().addComment(builder.build()),
                new RxSubscriber<BaseResponse<CommentResultInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<CommentResultInfo> response) {
                        // Only completion is reported; the CommentResultInfo data is not passed
                        // on.
                        callBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 回复评论：replyId 为被回复的那条回复，直接回复评论时为 ""；成功时回调评论 id
     */
    public void commentForComment(String commentId, String replyId, String content, final CommentCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().commentForComment(jsonBody(
                        "member_id", userId(), "comment_id", commentId, "reply_id", replyId, "content", content)),
                new RxSubscriber<BaseResponse<CommentSuccessInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<CommentSuccessInfo> response) {
                        // The new reply's id is sent, or "" when there is no data.
                        callBack.getCallBack(response.data == null ? "" : response.data.getId());
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    public void likeComment(String commentId, final CommonCallBack callBack) {
        // A dialog is shown; failure does not reach the callback.
        mRxManager.addSubscription(Api.getDefault().likeComment(jsonBody("member_id", userId(), "comment_id", commentId)),
                new RxSubscriber<BaseResponse<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        callBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 用户点评主页信息
     */
    public void getMyCommentInfo(String userId, final CommentSelfInfoCallBack callBack) {
        // Sends both the logged-in member id and the userId parameter, whose profile is being
        // requested; the two can differ.
        mRxManager.addSubscription(Api.getDefault().getMyCommentInfo(jsonBody("member_id", userId(), "user_id", userId)),
                new RxSubscriber<BaseResponse<CommentSelfInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<CommentSelfInfo> response) {
                        if (response.data != null) {
                            callBack.getCallBack(response.data);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getMyCommentInfo: " + error);
                    }
                });
    }

    // ---------------------------------------------------------------- 消息

    /**
     * 操作消息，type 1 为标记已读
     */
    public void opetateMessageById(String messageId, int type, final CommonCallBack callBack) {
        // type goes out as a JSON number.
        mRxManager.addSubscription(Api.getDefault().operateMessage(jsonBody(
                        "member_id", userId(), "message_id", messageId, "type", type)),
                new RxSubscriber<BaseResponse<MessageSuccessInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<MessageSuccessInfo> response) {
                        callBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "opetateMessageById: " + error);
                    }
                });
    }

    /**
     * 领取消息中的金币奖励
     */
    public void MessageByReceiveBalance(String messageParams, final CommonCallBack callBack) {
        // message_params is passed through unchanged from the message.
        mRxManager.addSubscription(Api.getDefault().receiveBalance(jsonBody(
                        "member_id", userId(), "message_params", messageParams)),
                new RxSubscriber<BaseResponse<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        callBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    // ---------------------------------------------------------------- 交易与回收

    /**
     * 某个游戏的在售账号
     */
    public void getTradeListByGameId(String gameId, Pagination pagination, final TradeInfoCallBack callBack) {
        // A response without data produces no callback.
        mRxManager.addSubscription(Api.getDefault().getTradeList(jsonBody(
                        "member_id", userId(), "game_id", gameId, "pagination", pagination.getPageInfo())),
                new RxSubscriber<BaseResponse<TradeInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<TradeInfo> response) {
                        if (response.data != null) {
                            callBack.getCallBack(response.data);
                        }
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getTradeListByGameId: " + error);
                    }
                });
    }

    /**
     * 修改交易状态，status "-1" 为下架
     */
    public void opetateTradeByTradeId(String tradeId, String status, final CommonCallBack callBack) {
        // status is sent as a string.
        mRxManager.addSubscription(Api.getDefault().opetateTrade(jsonBody(
                        "member_id", userId(), "trade_id", tradeId, "status", status)),
                new RxSubscriber<BaseResponse<TradeSubmitSuccessInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<TradeSubmitSuccessInfo> response) {
                        callBack.getCallBack();
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 回收小号，ids 为逗号分隔的小号 id；成功时回调提示文字
     */
    public void recycleAlt(String ids, final FileCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().recycleAlt(jsonBody("member_id", userId(), "ids", ids)),
                new RxSubscriber<BaseResponse<Object>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        // A non-empty string in data is shown as is. Anything else, such as null
                        // or an object, falls back to the fixed "回收成功" text.
                        callBack.getCallBack(response.data instanceof String && !TextUtils.isEmpty((String) response.data)
                                ? (String) response.data : "回收成功");
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 按游戏查询区服与角色
     */
    public void seacherRoleInfo(String gameId, final QuFuCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().seacherRoleInfo(jsonBody("member_id", userId(), "game_id", gameId)),
                new RxSubscriber<BaseResponse<List<SelectQufuBean>>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<List<SelectQufuBean>> response) {
                        // null data becomes an empty list.
                        callBack.getCallBack(response.data == null ? new ArrayList<SelectQufuBean>() : response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "seacherRoleInfo: " + error);
                    }
                });
    }

    // ---------------------------------------------------------------- 图片上传

    /**
     * 上传头像，成功时回调图片地址
     */
    public void uploadImage(String filePath, final UpdateImageCallBack callBack) {
        mRxManager.addSubscription(Api.getDefault().uploadImage(formWithFile("file", filePath).build()),
                new RxSubscriber<BaseResponse<ImageUpdateInfo>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<ImageUpdateInfo> response) {
                        // Missing data gives "", so the callback always receives a string.
                        callBack.getCallBack(response.data == null ? "" : response.data.getImage_info());
                    }

                    @Override
                    protected void _onError(String error) {
                    }
                });
    }

    /**
     * 上传交易截图，失败时把提示交给 errorCallBack
     */
    public void uploadImagePublicOss(String filePath, final ImageUrlCallBack callBack, final StringCallBack errorCallBack) {
        // No dialog; failure text goes to errorCallBack, and the ObjectInfo data is passed on
        // unchecked.
        mRxManager.addSubscription(Api.getDefault().uploadImagePublicOss(formWithFile("file", filePath).build()),
                new RxSubscriber<BaseResponse<ObjectInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ObjectInfo> response) {
                        callBack.getCallBack(response.data);
                    }

                    @Override
                    protected void _onError(String error) {
                        errorCallBack.getCallBack(error);
                    }
                });
    }

    // ---------------------------------------------------------------- 投放追踪

    /**
     * 投放用户的行为上报：0 激活、1 注册、2 打开游戏详情、3 点击下载、4 安装。
     * 只在存有百度 vid（广告带来的用户）时上报。
     */
    public static void tgmReport(int type) {
        // A static entry point that has no effect until getInstance has supplied a Context.
        if (mContext == null) {
            return;
        }
        // Uses the stored username from DataUtil.getUsername2 when the caller does not pass one.
        tgmReport(type, DataUtil.getUsername2(mContext));
    }

    public static void tgmReport(int type, String username) {
        if (mContext == null) {
            return;
        }
        String vid = PreferUtils.getString("baidu_bd_vid", "");
        // With no stored vid, nothing is sent.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        // Sent as a map, not a jsonBody, through the open_game_detail endpoint whatever the type.
        Map<String, Object> map = new HashMap<>();
        map.put("vid", vid);
        map.put("type", type);
        map.put("agent", DeviceUtil.getChannel(mContext));
        map.put("package_name", mContext.getPackageName());
        map.put("username", username == null ? "" : username);
        map.put("device_id", DataUtil.getAndroidId(mContext));
        // A fresh RxManager is used, because the static method cannot reach the singleton's
        // mRxManager.
        new RxManager().addSubscription(Api.getDefault().open_game_detail(map),
                new RxSubscriber5<BaseResponse5>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse5 response) {
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "tgmReport: " + error);
                    }
                });
    }

    /**
     * 广告带来的用户首次启动：按 vid 取投放的游戏并打开其详情页
     */
    public void getDyGameId(final Activity activity) {
        Map<String, Object> map = new HashMap<>();
        // Unlike tgmReport, this request goes out even when no vid is stored.
        map.put("vid", PreferUtils.getString("baidu_bd_vid", ""));
        map.put("agent", DeviceUtil.getChannel(activity));
        map.put("package_name", activity.getPackageName());
        mRxManager.addSubscription(Api.getDefault().getGameId(map),
                new RxSubscriber2<BaseResponse2<DyCallBackGameInfo>>(activity, false) {
                    @Override
                    protected void _onNext(BaseResponse2<DyCallBackGameInfo> response) {
                        DyCallBackGameInfo info = response.getData();
                        // Nothing opens when no game id comes back or the activity is already
                        // finishing, so no detail page starts over a closing screen.
                        if (info == null || TextUtils.isEmpty(info.getMaiyou_gameid())
                                || activity.isFinishing()) {
                            return;
                        }
                        GameDetailActivityNew.startAction(activity, "", info.getMaiyou_gameid(), "", "11");
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "getDyGameId: " + error);
                    }
                });
    }

    /**
     * 当前渠道下载游戏前是否要求实名认证，结果存为 "checkDownloadRealAuthRequired"
     */
    public static void checkDownloadRealAuthRequired() {
        if (mContext == null) {
            return;
        }
        // The channel is passed directly as the argument, not inside a JSON body.
        new RxManager().addSubscription(Api.getDefault().checkDownloadRealAuthRequired(DeviceUtil.getChannel(mContext)),
                new RxSubscriber<BaseResponse<Boolean>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<Boolean> response) {
                        // Boolean.TRUE.equals treats null data as false, so the stored flag is
                        // always a definite boolean.
                        PreferUtils.put("checkDownloadRealAuthRequired", Boolean.TRUE.equals(response.data));
                    }

                    @Override
                    protected void _onError(String error) {
                        Log.e(TAG, "checkDownloadRealAuthRequired: " + error);
                    }
                });
    }
}
