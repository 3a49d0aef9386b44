/*
 * Loads the gift center list by search name, and fetches a game's detail for a chosen gift entry.
 * Neither request sends member_id. Each one posts a UTF-8 JSON body through Api.getDefault(), is
 * registered with mRxManage, and reports to the inherited mView.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GiftCenterInfoBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.contract.GiftCenterContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftCenterPresenter extends GiftCenterContract.Presenter {
    /**
     * Asks for one page of gift entries. With org.json, a null searchInfo removes the name key
     * rather than sending a null value.
     */
    @Override
    public void getGiftListData(String searchInfo, Pagination pagination) {

        JSONObject params = new JSONObject();
        try {
            params.put("pagination", pagination.getPageInfo());
            params.put("name", searchInfo);//游戏昵称
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getGiftCenterListData(body), new RxSubscriber<BaseResponse<GiftCenterInfoBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GiftCenterInfoBean> response) {
                mView.getGiftListDataSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getGiftListDataFail();
            }
        });
    }

    /**
     * Fetches the detail for game id gid and hands it back together with the bean that triggered
     * the call. bean is final because the subscriber captures it, which lets the view pair the
     * detail with that list entry. A failure goes to getGiftListDataFail, the same callback the
     * list request uses.
     */
    @Override
    public void getGameDetail(final GiftCenterInfoBean.ListDTO bean, String gid) {
        JSONObject params = new JSONObject();
        try {
            params.put("game_id", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getGameDetail(body), new RxSubscriber<BaseResponse<GameDetailInfo>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<GameDetailInfo> response) {
                mView.getGameDetailSuccess(bean, response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getGiftListDataFail();
            }
        });
    }
}
