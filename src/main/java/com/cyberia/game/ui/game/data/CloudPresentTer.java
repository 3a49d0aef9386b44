/*
 * Issues the network requests behind the CloudDeviceContract view. Each method builds a JSONObject
 * of request fields, most including the username read from DataUtil.getUsername2(x.app()), turns
 * it into a UTF-8 JSON RequestBody, and registers the matching Api.getDefault() call with
 * mRxManage through an RxSubscriber. Answers arrive asynchronously: _onNext passes response.data
 * to a view success method, while _onError calls a view failure method, only logs, or does
 * nothing, depending on the method. mView, mContext and mRxManage are not declared here, so they
 * come from the presenter base and must be set before any call.
 */
package com.cyberia.game.ui.game.data;

import android.util.Log;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.ui.game.bean.DeviceInfo;
import com.cyberia.game.ui.game.bean.DeviceListInfo;
import com.cyberia.game.ui.game.bean.UserStatusInfo;
import com.cyberia.game.ui.manager.contract.CloudDeviceContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.xutils.x;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CloudPresentTer extends CloudDeviceContract.Presenter {
    @Override
    public void checkUserIsNew() {
        JSONObject mJson = new JSONObject();
        // JSONObject.put can throw a checked JSONException; it is swallowed, so the request still
        // goes out with whatever keys were set, here possibly just {}.
        try {
            mJson.put("username", DataUtil.getUsername2(x.app()));
        } catch (Exception e) {

        }
        // Every request in this class uses this same JSON media type and body form; only the
        // endpoint and the fields differ.
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJson.toString());
        // The subscription is registered with mRxManage rather than subscribed directly; the
        // subscriber is built with mContext and false.
        mRxManage.addSubscription(Api.getDefault().checkUserNew(paramsBody), new RxSubscriber<BaseResponse<UserStatusInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<UserStatusInfo> response) {
                // response.data is passed on unchanged, so the view gets whatever the response
                // holds, null included.
                mView.getUserStatusSuccess(response.data);
                Log.d(TAG, "_onNext() checkUserNew with: response = [" + response + "]");
            }

            @Override
            protected void _onError(String message) {
                Log.d(TAG, "_onError() checkUserNew with: message = [" + message + "]");
                // The failure path forwards the error message string to the view.
                mView.getUserStatusFail(message);
            }
        });
    }

    @Override
    public void newUserFreeUse() {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("username", DataUtil.getUsername2(x.app()));
            // The log line calls getUsername2 a second time instead of reusing the value just put
            // into the body.
            Log.d(TAG, "newUserFreeUse() called" + DataUtil.getUsername2(x.app()));
        } catch (Exception e) {

        }
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJson.toString());
        mRxManage.addSubscription(Api.getDefault().newUserUse(paramsBody), new RxSubscriber<BaseResponse<UserStatusInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<UserStatusInfo> response) {
                mView.userFreeSuccess(response.data);
                Log.d(TAG, "_onNext() called with: response = [" + response + "]");
            }

            @Override
            protected void _onError(String message) {


                Log.d(TAG, "_onError() called with: message = [" + message + "]");
                mView.userFreeFail(message);
            }
        });
    }

    /***
     * 获取云挂机使用权益
     */
    @Override
    public void checkCloudHangingUpUsable() {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("username", DataUtil.getUsername2(x.app()));
        } catch (Exception e) {

        }
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJson.toString());
        // The answer is read as a UserStatusInfo, the same type the user-status calls above use.
        mRxManage.addSubscription(Api.getDefault().checkCloudHangingUpUsable(paramsBody), new RxSubscriber<BaseResponse<UserStatusInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<UserStatusInfo> response) {
                mView.checkCloudHangingUpUsableSuccess(response.data);
                Log.d(TAG, "_onNext() called with: response = [" + response + "]");
            }

            @Override
            protected void _onError(String message) {


                Log.d(TAG, "checkCloudHangingUpUsable() called with: message = [" + message + "]");
                mView.checkCloudHangingUpUsableFaild(message);
            }
        });
    }

    /***
     * 获取云挂机列表
     */
    @Override
    public void getCloudHangingUp() {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("username", DataUtil.getUsername2(x.app()));
        } catch (Exception e) {

        }
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJson.toString());
        // Unlike the other calls, this one expects a DeviceListInfo payload.
        mRxManage.addSubscription(Api.getDefault().getCloudHangingUp(paramsBody), new RxSubscriber<BaseResponse<DeviceListInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<DeviceListInfo> response) {
                Log.d(TAG, "_onNext() called with: response = [" + response + "]");

                mView.getCloudHangingUpSuccess(response.data);

            }

            @Override
            protected void _onError(String message) {

                // Errors are only logged here; the view receives no failure callback.
                Log.d(TAG, "_onError() called with: message = [" + message + "]");
            }
        });
    }

    /***
     * 获取云挂机机器详细信息
     */
    @Override
    public void getCloudHangingUpUsableInfo(String equipmentId) {
        JSONObject mJson = new JSONObject();
        try {
            // The device id is sent alongside the username to select one machine.
            mJson.put("equipment_id", equipmentId);
            mJson.put("username", DataUtil.getUsername2(x.app()));
        } catch (Exception e) {

        }
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJson.toString());
        mRxManage.addSubscription(Api.getDefault().getCloudHangingUpUsableInfo(paramsBody), new RxSubscriber<BaseResponse<DeviceInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<DeviceInfo> response) {

                mView.getCloudHangingUpUsableInfoSuccess(response.data);

            }

            // Errors are ignored entirely; neither a log entry nor a view callback follows.
            @Override
            protected void _onError(String message) {
            }
        });
    }

    /***
     * 编辑云挂机名称
     */
    @Override
    public void editCloudHangingUpName(String equipment_name, String equipment_id) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("equipment_name", equipment_name);
            mJson.put("equipment_id", equipment_id);
            mJson.put("username", DataUtil.getUsername2(x.app()));
        } catch (Exception e) {

        }
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJson.toString());
        // Renaming is answered with a UserStatusInfo payload, handed to the view as is.
        mRxManage.addSubscription(Api.getDefault().editCloudHangingUpName(paramsBody), new RxSubscriber<BaseResponse<UserStatusInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<UserStatusInfo> response) {
                mView.geditCloudHangingUpNameSuccess(response.data);
                Log.d(TAG, "_onNext() called with: response = [" + response + "]");
            }

            @Override
            protected void _onError(String message) {


                // The failure callback takes no argument, so the message only reaches the log.
                mView.editCloudHangingUpNameFaild();
                Log.d(TAG, "_onError() called with: message = [" + message + "]");
            }
        });
    }

    /***
     * 开始云挂机
     */
    @Override
    public void startCloudHangingUp(String equipment_id, String maiyou_gameid) {
        JSONObject mJson = new JSONObject();
        try {
            // Unlike the other requests, this body carries only the game id and the device id,
            // with no username.
            mJson.put("maiyou_gameid", maiyou_gameid);
            mJson.put("equipment_id", equipment_id);
        } catch (Exception e) {
            // Here a failed put is printed rather than silently dropped.
            e.printStackTrace();
        }
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJson.toString());
        mRxManage.addSubscription(Api.getDefault().startCloudHangingUp(paramsBody), new RxSubscriber<BaseResponse<UserStatusInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<UserStatusInfo> response) {
                mView.startCloudHangingUpSuccess(response.data);

            }

            // Start failures are ignored; only the success path reaches the view.
            @Override
            protected void _onError(String message) {
            }
        });
    }

    /***
     * 停止云挂机
     */
    @Override
    public void stopCloudHangingUp(String equipment_id, String record_id) {
        JSONObject mJson = new JSONObject();
        try {
            // Stopping needs the record id as well as the device id and username.
            mJson.put("record_id", record_id);
            mJson.put("equipment_id", equipment_id);
            mJson.put("username", DataUtil.getUsername2(x.app()));
        } catch (Exception e) {

        }
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJson.toString());
        mRxManage.addSubscription(Api.getDefault().stopCloudHangingUp(paramsBody), new RxSubscriber<BaseResponse<UserStatusInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<UserStatusInfo> response) {
                mView.stopCloudHangingUpSuccess(response.data);


            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Log tag used by every Log.d call in this class; being static, it is usable even though it is
     * declared after the methods.
     */
    private static final String TAG = "CloudPresentTer";
}
