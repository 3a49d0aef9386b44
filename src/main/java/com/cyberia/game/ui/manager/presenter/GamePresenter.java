/*
 * Fetches the filtered game list and the classify list for the game screens. Both methods send
 * member_id from DataUtil in a UTF-8 JSON body through Api.getDefault() and register the
 * RxSubscriber with mRxManage. The decoded data or a failure goes to the inherited mView.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.GameContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePresenter extends GameContract.Presenter {

    /**
     * Requests one page of games. gameType is final because the anonymous subscriber captures it
     * and returns it with the data, so getGameListSuccess gets the same gameType the call used.
     * For example (2, "0", 0, "ab", p) sends member_id, search_info "ab", the page info and
     * game_species_type 2, with neither game_classify_type nor type.
     */
    @Override

    public void getGameList(int game_type, String game_classify_id, final int gameType,  String searchInfo, Pagination pagination) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            // The string "0" leaves game_classify_type out of the body. game_classify_id must be
            // non-null here, since equals is called on it.
            if (!game_classify_id.equals("0"))
                params.put("game_classify_type", game_classify_id);//game_classify_type 游戏类型 game_species_type 游戏种类
            params.put("search_info", searchInfo);
            // A gameType of 0 leaves the type key out of the body, while game_type is always sent
            // as game_species_type.
            if (gameType != 0) {
                params.put("type", gameType);
            }
            params.put("pagination", pagination.getPageInfo());
            params.put("game_species_type", game_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getGameList(body), new RxSubscriber<BaseResponse<GameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfo> response) {
                mView.getGameListSuccess(gameType, response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getGameListFail();
            }
        });
    }

    /**
     * Requests the classify list, adding game_classify_id only when StringUtil.isEmpty reports
     * that it is not empty.
     */
    @Override
    public void getGameClassify(String game_classify_id) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            if (!StringUtil.isEmpty(game_classify_id)) {
                params.put("game_classify_id", game_classify_id);
            }
            // The page is always a fixed Pagination(1, 500) rather than one the caller passes in.
            Pagination pagination = new Pagination(1, 500);
            params.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getClassifyList(body), new RxSubscriber<BaseResponse<ClassifyInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<ClassifyInfo> response) {
                mView.getGameClassifySuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getGameClassifyFail();
            }
        });
    }
}
