/*
 * Loads the current member's earn-gold data and a paged list of points games, and passes each
 * result to the view. getEarnGold posts a JSON body keyed by the stored user id. getPointGames
 * sends page, pageSize and game_name to getNoPointsGames. Both register their subscriptions with
 * the inherited mRxManage, and a failure from either request is reported through
 * mView.getEarnGoldFail.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.EarnGoldBean;
import com.cyberia.game.ui.main.contract.EarnGoldContract;
import com.cyberia.game.ui.user.bean.PointsGameListBean;
import com.cyberia.game.util.DataUtil;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EarnGoldPresenter extends EarnGoldContract.Presenter {

    @Override
    public void getEarnGold() {
        JSONObject jsonObject = new JSONObject();
        try {
            // member_id is read from DataUtil.getUserId with mContext each time the method runs,
            // so it follows whichever user is logged in at call time.
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // getEarnGold passes true as the RxSubscriber flag, while getPointGames passes false. The
        // two requests otherwise follow the same subscribe-and-forward pattern.
        mRxManage.addSubscription(Api.getDefault().getEarnGold(body), new RxSubscriber<BaseResponse<EarnGoldBean>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse<EarnGoldBean> mEarnGoldData) {
                        mView.getEarnGoldSuccess(mEarnGoldData.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getEarnGoldFail();
                    }
                }
        );
    }

    @Override
    public void getPointGames(String pagesize, String page,String game_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page",page);
            jsonObject.put("pageSize",pagesize);
            jsonObject.put("game_name",game_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These values go out form-encoded rather than as JSON. For example, page "2", pageSize
        // "20" and game_name "" become page=2&pageSize=20&game_name= in the request body.
        FormBody body = new FormBody.Builder()
                .add("page",page)
                .add("pageSize",pagesize)
                .add("game_name",game_name)
                .build();

        mRxManage.addSubscription(Api.getDefault().getNoPointsGames(body), new RxSubscriber<BaseResponse<PointsGameListBean>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<PointsGameListBean> mEarnGoldData) {
                        // The points game list arrives as a PointsGameListBean and goes to
                        // getGamesSuccess, not to the earn-gold success callback.
                        mView.getGamesSuccess(mEarnGoldData.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getEarnGoldFail();
                    }
                }
        );

    }

}
