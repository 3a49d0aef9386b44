/*
 * Loads the category list and a filtered game list for a game page, and sends each result to the
 * view's success or fail callback. Both methods build a JSON body with the logged-in member id and
 * register their subscription with the inherited mRxManage, using the RxSubscriber flag false. The
 * category request is the same getClassifyList call, with a fixed Pagination(1, 30), as
 * GameCenterPresenter's getClassifyGameList.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.GamePageContract1;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePagePresenter1 extends GamePageContract1.Presenter {
    @Override
    public void getGameTypeListData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            // The pagination is built here instead of being taken from the caller, so every call
            // asks for the same Pagination(1, 30).
            jsonObject.put("pagination", new Pagination(1, 30).getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getClassifyList(body), new RxSubscriber<BaseResponse<ClassifyInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ClassifyInfo> response) {
                        mView.getGameTypeListDataSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getGameTypeListDataFail();
                    }
                }
        );
    }

    /**
     * This uses the same getGameList endpoint as GameCenterPresenter, but sends neither
     * search_info nor type. The info argument is sent as "tab", and a null pagination is left out
     * of the body.
     */
    @Override
    public void getGameListData(int gameSpecies_Type, String game_classify_Type, String info, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("game_classify_type",game_classify_Type);
            if (pagination != null)
                jsonObject.put("pagination", pagination.getPageInfo());
            jsonObject.put("game_species_type", gameSpecies_Type);
            jsonObject.put("tab",info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getGameList(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> response) {
                        // Only the data is forwarded; the species type sent in the request is not
                        // passed back to the view.
                        mView.getGameListDataSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getGameListDataFail();
                    }
                }
        );
    }
}
