/*
 * Loads the current user's reserved games one page at a time and passes them to the view as
 * GameInfo, or calls getReserveGameFail without the message.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.ReserveGameViewContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ReserveGameViewPresenter extends ReserveGameViewContract.Presenter {

    @Override
    public void getReserveGameList(Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            // member_id and username are both read from DataUtil through mContext, and pagination
            // comes from the caller's Pagination.getPageInfo().
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("username", DataUtil.getUsername(mContext));
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // This subscriber is built with the context alone, so any setting that the other
        // presenters pass as a second argument is left at the RxSubscriber default here.
        mRxManage.addSubscription(Api.getDefault().reservedGames(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> t) {
                mView.getReserveGameSuccess(t.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getReserveGameFail();
            }
        });
    }
}
