/*
 * Reports game download events to a server and maps download ids through Api calls, passing
 * results to a CallbackListener. State lives in two static fields. reportDownload fetches a kid
 * from the server and stores it in second_kid, and mappingKid later sends that kid, so mappingKid
 * only makes a request after a reportDownload success in the same process. mappingKid stores the
 * server's answer in mappindID, which getMappindID exposes. Requests start as RxManager
 * subscriptions, so results arrive later through the callbacks rather than as return values.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyberia.common.basebean.BaseResponse4;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber4;
import com.cyberia.game.interfaces.CallbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveActionReport{
    private static final String TAG = "SearchActionReport";
    /**
     * Written on each getKid success in reportDownload and read by mappingKid; it starts empty,
     * which mappingKid treats as not yet fetched.
     */
    private static String second_kid = "";
    /**
     * Holds the kid returned by the mapping call, or "" after a mapping failure or a call made
     * before second_kid is set; it is null until one of these happens.
     */
    private static String mappindID;
    private static void getKid(Context mContext,CallbackListener listener){
        Map<String, String> map = new HashMap<>();
        // The request sends an empty parameter map; the kid comes back in the response.
        new RxManager().addSubscription(Api.getDefault().getKid(map), new RxSubscriber4<BaseResponse4>(mContext,false) {
            @Override
            protected void _onNext(BaseResponse4 bean) {
                listener.success(bean.getKid());
            }

            @Override
            protected void _onError(String message) {
                listener.error(message);
                Log.e(TAG, "getKid error: "+message );
            }
        });
    }

    CallbackListener listener;

    public void setCallback(CallbackListener listener){
        this.listener = listener;
    }

    public static void reportDownload(Context mContext,String name,String gameId,CallbackListener listener) {
        try {
            //第二个有效Kid，用于post返回下载游戏名字
            getKid(mContext, new CallbackListener() {
                @Override
                public void success(String msg) {
                    // 第二个有效Kid
                    second_kid = msg;
                    // The listener is told of success before the download event is reported, and
                    // the outcome of that report is never passed on.
                    listener.success(msg);
                    //1、上报下载游戏名字，getKid的kid
                    reportGameDownloadEvents(mContext,second_kid, name);
                }

                @Override
                public void error(String msg) {
                    listener.error(msg);
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while starting the request land here; request failures arrive
            // through error above.
            listener.error("");
        }


    }

    public static void mappingKid(Context mContext,String gameId,String kid6,CallbackListener listener){
        // Without a kid from reportDownload, no request is made: the listener gets an empty error
        // and any earlier mapping id is cleared.
        if(TextUtils.isEmpty(second_kid)){
            listener.error("");
            mappindID = "";
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("game_id",gameId);
        // The stored is_callback flag, which defaults to false, picks "1" when set and "2"
        // otherwise.
        String bindVid = SPUtils.getSharedBooleanData(mContext, "is_callback", false)?"1":"2";
        map.put("bind_vid",bindVid);
        List<MappingKidBean> download_kids = new ArrayList<>();
        download_kids.add(new MappingKidBean(2,3,second_kid));
        // The second entry is added only when kid6 is non-empty, so the list holds one or two
        // entries.
        if(!TextUtils.isEmpty(kid6)){
            download_kids.add(new MappingKidBean(1,7,kid6));
        }
        map.put("download_kids",download_kids);

        new RxManager().addSubscription(Api.getDefault().mapping(map), new RxSubscriber4<BaseResponse4>(mContext,false) {
            @Override
            protected void _onNext(BaseResponse4 bean) {
                mappindID = bean.getKid();
                listener.success(bean.getKid());
            }

            @Override
            protected void _onError(String message) {
                mappindID = "";
                listener.error(message);
                Log.e(TAG, "getKid error: "+message );
            }
        });
    }


    /**
     * 上报下载的游戏名字和下载时间
     */
    private static void reportGameDownloadEvents(Context mContext,String kid,String name) {

        Map<String, Object> map = new HashMap<>();
        map.put("target_id", 2);
        map.put("kid", kid);
        map.put("parent_id", "");
        map.put("level", 2);
        map.put("action_code", "search_game_download");

        Map<String, Object> remark=new HashMap<>();
        remark.put("game_download", name);
        // The time is sent in whole seconds, e.g. 12,345 ms becomes 12.
        remark.put("game_download_time", System.currentTimeMillis()/1000);
        // The remark map is serialized to a JSON string, so it is sent as one string value rather
        // than a nested object.
        map.put("remark", new Gson().toJson(remark));

        // Success and failure are both ignored, so this call reports nothing back to the caller.
        new RxManager().addSubscription(Api.getDefault().reportKidAndAction(map), new RxSubscriber4<BaseResponse4>(mContext,false) {
            @Override
            protected void _onNext(BaseResponse4 bean) {
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    public static String getMappindID() {
        return mappindID;
    }

    public static void setMappindID(String mappindID) {
        ActiveActionReport.mappindID = mappindID;
    }

    /**
     * One entry of the download_kids list, pairing a kid with the two numbers given at
     * construction.
     */
    static class MappingKidBean{
        int target_id;
        int level;
        String download_kid;

        public MappingKidBean(int target_id, int level, String download_kid) {
            this.target_id = target_id;
            this.level = level;
            this.download_kid = download_kid;
        }
    }
}
