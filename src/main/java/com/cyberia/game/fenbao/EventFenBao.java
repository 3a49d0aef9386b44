/*
 * Gets a game's download address and hands it to a DownloadUrlCallBack. When asked to, it first
 * reports the search download and fetches the address once that report answers, whether the report
 * succeeded or failed. getDownloadUrl sends the id as "gameid". An empty answer or an error shows
 * a toast, and the callback is then not called.
 */
package com.cyberia.game.fenbao;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameVersionBean;
import com.cyberia.game.interfaces.CallbackListener;
import com.cyberia.game.ui.game.callback.DownloadUrlCallBack;
import com.cyberia.game.util.SearchActionReport;
import com.cyberia.game.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分包下载：取得游戏的下载地址后交给回调。从搜索进入的详情页先上报搜索下载事件再取地址。
 */
public class EventFenBao {
    private static final String TAG = "EventFenBao";

    /**
     * @param gameName                 游戏名，用于上报
     * @param maiyouGameId             游戏 id
     * @param needReportDownloadEvents 是否上报搜索下载事件
     */
    public static void test2(final Activity activity, String gameName, final String maiyouGameId,
                             boolean needReportDownloadEvents, final DownloadUrlCallBack callBack) {
        // The report comes before the address request, so it is recorded even if the download then
        // fails.
        if (needReportDownloadEvents) {
            SearchActionReport.reportDownload(activity, gameName, maiyouGameId, new CallbackListener() {
                @Override
                public void success(String data) {
                    getDownloadUrl(activity, maiyouGameId, callBack);
                }

                @Override
                public void error(String msg) {
                    // A failed report is only logged and does not stop the download, so the user
                    // still gets the address.
                    Log.e(TAG, "reportDownload error: " + msg);
                    getDownloadUrl(activity, maiyouGameId, callBack);
                }
            });
        } else {
            getDownloadUrl(activity, maiyouGameId, callBack);
        }
    }

    /**
     * Each call makes a new RxManager, and nothing here keeps it or clears it.
     */
    private static void getDownloadUrl(Activity activity, String maiyouGameId, final DownloadUrlCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("gameid", maiyouGameId);
        new RxManager().addSubscription(Api.getDefault().getGameDownloadUrl(params),
                new RxSubscriber<BaseResponse<GameVersionBean>>(activity, false) {
                    @Override
                    protected void _onNext(BaseResponse<GameVersionBean> response) {
                        // A missing data object and an empty url are treated alike: the user sees
                        // the same toast and callBack is skipped.
                        if (response.data == null || TextUtils.isEmpty(response.data.getUrl())) {
                            ToastUtil.showToast("获取下载地址失败，请稍后重试");
                            return;
                        }
                        callBack.getUrl(response.data.getUrl());
                    }

                    @Override
                    protected void _onError(String message) {
                        // Uses the server's own message when there is one, and otherwise falls
                        // back to the default failure text.
                        ToastUtil.showToast(TextUtils.isEmpty(message) ? "获取下载地址失败，请稍后重试" : message);
                    }
                });
    }
}
