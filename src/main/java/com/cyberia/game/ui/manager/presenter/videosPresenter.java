/*
 * Posts the user id and one page of pagination to the all-games video endpoint and forwards the
 * GameInfo result to the view.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.VideoContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the video list of all games for the game-video screen.
 */
public class videosPresenter extends VideoContract.Presenter {

    @Override
    public void allGameVideoList(Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            // member_id is read again through DataUtil.getUserId on each call rather than stored
            // in the presenter.
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // false is passed as the subscriber's dialog flag. Both outcomes go straight to the view:
        // the data on success, or a bare fail call on error.
        mRxManage.addSubscription(Api.getDefault().allGameVideoList(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> t) {
                mView.allGameVideoListSuccess(t.data);
            }

            @Override
            protected void _onError(String message) {
                mView.allGameVideoListFail();
            }
        });
    }
}
