/*
 * Sends two backend requests tied to the app's channel and shares their results through stored
 * preference keys. getVid sends the channel, the stored baidu_bd_vid, the package name and a fixed
 * account type. It stores the returned vid, marks the request done so later calls return at once,
 * and reports through DataRequestUtil when a vid is stored. NoticeDepart asks whether a callback
 * is needed and records the answer in SPUtils. When the answer is no, or the request fails, it
 * clears the is_request_getVid flag so getVid will request again, and a no answer also wipes the
 * stored vid. Results reach callers through CallBackInterface.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyberia.common.basebean.BaseResponse3;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber3;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.BindBdVidBean;
import com.cyberia.game.xutils.x;

import java.util.HashMap;
import java.util.Map;

public class UlinkUtils {
    private static final String TAG = "UlinkUtils";

    public static void getVid(Context mContext, CallBackInterface onCallBackInterface) {

        // This once-only guard becomes true only after a response reaches _onNext. A failed
        // request leaves it false, so the next call retries.
        if (PreferUtils.getBoolean("is_request_getVid", false)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("agent", DeviceUtil.getChannel(x.app()));
        // Sends the stored vid, or an empty string when none is stored.
        map.put("vid", !TextUtils.isEmpty(PreferUtils.getString("baidu_bd_vid", "")) ? PreferUtils.getString("baidu_bd_vid", "") : "");
        map.put("package_name", GameApplication.getAppContext().getPackageName());
        map.put("account_type", "baidu_xs");

        new RxManager().addSubscription(Api.getDefault().getVid(map),
                new RxSubscriber3<BaseResponse3<BindBdVidBean>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse3<BindBdVidBean> response) {
                        // The flag is set before the body is checked, so a response without data
                        // still counts as done.
                        PreferUtils.put("is_request_getVid", true);
                        Log.d(TAG, "onSuccess() called with: var1 = [" + response + "]");
                        try {
                            if (response != null && response.getData() != null) {
                                PreferUtils.put("baidu_bd_vid", response.getData().getVid());
                            } else
                                ToastUtil.showToast(response.getMsg());
                            // onSuccess runs whether or not data came back. onError runs here only
                            // if something in this block throws.
                            onCallBackInterface.onSuccess();
                            // The report is sent only when a non-empty vid is stored at this
                            // point, either just saved or kept from before.
                            if (!TextUtils.isEmpty(PreferUtils.getString("baidu_bd_vid", ""))) {
                                DataRequestUtil.getInstance(x.app()).tgmReport(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onCallBackInterface.onError();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.d(TAG, "onError() :" + message);
                        // No preference is changed on error, so is_request_getVid stays false and
                        // the next call sends the request again.
                        onCallBackInterface.onError();
                    }
                });
    }

    public static void NoticeDepart(Context mContext, CallBackInterface onCallBackInterface) {
        Map<String, String> map = new HashMap<>();
        // This uses the passed context for the channel, while getVid uses x.app().
        map.put("agent", DeviceUtil.getChannel(mContext));
        //   获取是否回传
        new RxManager().addSubscription(Api.getDefault().NoticeDepart(map),
                new RxSubscriber3<BaseResponse3<Dto.DataDTO>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse3<Dto.DataDTO> response) {
                        Log.e(TAG, "_onNext: 获取是否需要回传");
                        // Records that the question was answered, whatever the answer.
                        SPUtils.setSharedBooleanData(x.app(), "is_request_is_callback", true);
                        // The answer counts as yes only when the response and its data are
                        // non-null and isCallback is true. Anything else takes the no branch.
                        if (response != null && response.getData() != null && response.getData().isCallback()) {
                            Log.e(TAG, "_onNext: 获取是否需要回传   需要");
                            SPUtils.setSharedBooleanData(x.app(), "is_callback", true);
                            onCallBackInterface.onSuccess();
                        } else {
                            Log.e(TAG, "_onNext: 获取是否需要回传   不需要");
                            SPUtils.setSharedBooleanData(x.app(), "is_callback", false);
                            // Resetting both keys makes a later getVid request again instead of
                            // reusing an earlier vid.
                            PreferUtils.put("is_request_getVid", false);
                            PreferUtils.put("baidu_bd_vid", "");
                            onCallBackInterface.onError();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the getVid flag is cleared but the stored vid is kept, and
                        // both callback flags are set to false.
                        PreferUtils.put("is_request_getVid", false);
                        Log.e(TAG, "_onNext: 获取是否需要回传   失败" + message);
                        SPUtils.setSharedBooleanData(x.app(), "is_request_is_callback", false);
                        SPUtils.setSharedBooleanData(x.app(), "is_callback", false);
                        onCallBackInterface.onError();
                    }
                });
    }

    public static void shangchuanUlink2() {
    }


    /**
     * Each request calls exactly one of these per response or failure. In getVid, onSuccess runs
     * even when no vid came back.
     */
    public interface CallBackInterface {
        void onSuccess();

        void onError();

    }

    /**
     * This holds the response shape for NoticeDepart, whose data is a DataDTO. Both are inner,
     * non-static classes.
     */
    public class Dto {

        private int status;
        private String message;
        private DataDTO data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public DataDTO getData() {
            return data;
        }

        public void setData(DataDTO data) {
            this.data = data;
        }

        public class DataDTO {

            /**
             * Of the four flags, only isCallback is read in this code, by NoticeDepart.
             */
            private boolean isCallback;
            private boolean is_bind;
            private boolean wzBind;
            private boolean jjBind;

            public boolean isJjBind() {
                return jjBind;
            }

            public void setJjBind(boolean jjBind) {
                this.jjBind = jjBind;
            }

            public boolean isWzBind() {
                return wzBind;
            }

            public void setWzBind(boolean wzBind) {
                this.wzBind = wzBind;
            }

            public boolean isCallback() {
                return isCallback;
            }

            public void setCallback(boolean callback) {
                isCallback = callback;
            }

            public boolean isIs_bind() {
                return is_bind;
            }

            public void setIs_bind(boolean is_bind) {
                this.is_bind = is_bind;
            }
        }
    }

    private static String str = "e5V2Aqq7s7ipYRg8nkotR0nvSRjQWzZPm8bSefiQ+gtO9eFOApYJq3hayprd8thfTZmIe1wADM3ls+ZcHWUwTBylZLZOcEtBuSJcP1nob+7ow2XJDhSByuOFx8JBr\\/dy7tXJ2ndfHJzQTcfkdXDqnK\\/f9drMMAbRqJ\\/ihOT6xkwnIt67dHLtTsTyj\\/RU+rLNRijAdvHjDScDFllsaRRShzxN\\/3uzWIddHBsrnSbDKL1KcdnH1yAk2CLeYnGhspusFLHjeyOOZqoFMRLVTp7GpRb+uqL33kIPSEBkfmxkKm8jc1Zem6epZSsikpQhcrWTBK2XRE\\/XuVe7KcaeQ2u3Sy9558+cBZC3TMkAvoVraDu4sw3hX4mO5pIN+SW2rtbA+JpS3BxyTehqSgHIWznLxbBV7dK+s9aHzdetA90gInK21LadnLx4hvL23qrhLceTBUcxk52qShcDCx6Yhy17uvJh9wN\\/0rWPAbD6nJAFphquDsfVDr0HfvugYwy9OvuQ8UkLli7hYbFlsFgh3uTIQxbLf2Jqp55PKjh936tl\\/dYACRgeOG65IEXJJD+la4Gz7pCcDkcoKTMKOYOYUtvef2SHhcO+kzufIljUVpuwJPrkzd\\/Wkcmm7j8NR6BDiGVP3slTRhn9qnkOKM8P\\/Zgq+Vt1m3uVYjBUGBN62a2tveY=";


}
