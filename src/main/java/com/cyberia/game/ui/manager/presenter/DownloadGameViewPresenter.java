/*
 * Requests one page of the games the current user has downloaded, naming the user by both the
 * stored member id and the stored username. The reply is decoded as DownloadGameListInfo, and its
 * data is passed to the view; on error, the view is told only that loading failed. The
 * subscription is registered with mRxManage through an RxSubscriber built with false as its second
 * argument.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.bean.DownloadGameListInfo;
import com.cyberia.game.ui.manager.contract.DownloadGameViewContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadGameViewPresenter extends DownloadGameViewContract.Presenter {

    @Override
    public void getDownLoadList(Pagination mPagination) {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(mContext));
            // The username is sent alongside the member id, both read from DataUtil.
            json.put("username", DataUtil.getUsername(mContext));
            json.put("pagination", mPagination.getPageInfo());
        } catch (JSONException e) {
            // The failure is only printed; the body is sent with the fields put so far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        mRxManage.addSubscription(Api.getDefault().getDownloadedGames(body),
                new RxSubscriber<BaseResponse<DownloadGameListInfo>>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse<DownloadGameListInfo> infoBaseResponse) {
                        // The data field of the response goes to the view unchanged.
                        mView.getDownloadListSuccess(infoBaseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getDownloadListFail();
                    }
                });
    }
}
