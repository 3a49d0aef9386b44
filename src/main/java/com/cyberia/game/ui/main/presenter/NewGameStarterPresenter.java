/*
 * Loads the game list and the banner for the starter screen, each from its own endpoint, handing
 * the response data or a failure to mView. Both calls pass false to the subscriber and register
 * with the inherited mRxManage.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.NewGameBannerInfo;
import com.cyberia.game.bean.NewGameStarterBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.NewGameStarterContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.xutils.x;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 公测游戏
 */
public class NewGameStarterPresenter extends NewGameStarterContract.StarterPresenter {
    @Override
    public void getStarterListData(Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            object.put("pagination", pagination.getPageInfo());
            // The username is read through the application from x.app(), while the member id uses
            // mContext; both go into the same body as the pagination.
            object.put("username", DataUtil.getUsername2(x.app()));
            object.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            // A failed put only prints the trace; the request is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getNewGameStarterListData(body), new RxSubscriber<BaseResponse<NewGameStarterBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<NewGameStarterBean> infoBaseResponse) {
                mView.getStarterListDataSuccess(infoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getStarterListDataFail();
            }
        });
    }

    @Override
    public void getBannerData() {
        // The banner request takes no parameters, so the body is just the empty JSON object {}.
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getNewGameBannerData(body), new RxSubscriber<BaseResponse<NewGameBannerInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<NewGameBannerInfo> infoBaseResponse) {
                mView.getBannerSuccess(infoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getBannerFail();
            }
        });
    }



}
