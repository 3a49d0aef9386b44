/*
 * Loads a filtered game list and the list of game categories, and passes each result to the view.
 * getGameList adds its optional fields only when they are set. It echoes game_species_type back
 * with the data so the view can tell which species a response belongs to. getClassifyGameList
 * always asks for a fixed Pagination(1, 30) with the RxSubscriber flag false.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterPresenter extends GameCenterContract.Presenter{

    /**
     * game_species_type is final because the anonymous subscriber captures it for the success
     * callback.
     */
    @Override
    public void getGameList(final int game_species_type, String game_classify_type, final int gameType, String searchInfo, String tab, Pagination pagination, boolean IsshowDialog ) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id",DataUtil.getUserId(mContext));
            jsonObject.put("game_classify_type",game_classify_type);
            // With org.json, a null searchInfo, game_classify_type or tab removes that key rather
            // than sending null.
            jsonObject.put("search_info",searchInfo);
            // A gameType of 0 leaves "type" out of the body: 0 sends no type, while 3 sends
            // "type":3. A null pagination likewise omits the "pagination" field.
            if (gameType != 0)
                jsonObject.put("type",gameType);
            if (pagination != null)
                jsonObject.put("pagination",pagination.getPageInfo());
            jsonObject.put("game_species_type",game_species_type);
            jsonObject.put("tab",tab);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // IsshowDialog is handed straight to RxSubscriber, so the caller chooses that flag for
        // each request.
        mRxManage.addSubscription(Api.getDefault().getGameList(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext, IsshowDialog) {
                    @Override
                    protected void _onNext(BaseResponse<GameInfo> response) {
                        mView.getGameListSuccess(game_species_type,response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getGameListFail();
                    }
                }
        );
    }

    @Override
    public void getClassifyGameList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id",DataUtil.getUserId(mContext));
            jsonObject.put("pagination",new Pagination(1,30).getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getClassifyList(body), new RxSubscriber<BaseResponse<ClassifyInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<ClassifyInfo> response) {
                        mView.getClassifyGameListSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getClassifyGameListFail();
                    }
                }
        );
    }
}
