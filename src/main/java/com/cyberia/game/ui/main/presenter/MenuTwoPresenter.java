/*
 * Loads the kaifu (server opening) list for three separate lists on one screen, each through its
 * own method and its own pair of view callbacks, so a response never lands in the wrong list.
 * Every method builds a JSON body from the user id, kf_type, pagination and game_species_type,
 * sends it to the same getKaiFuList endpoint, and registers the subscription with the inherited
 * mRxManage. The species type is kept in the closure and handed back with the result so the view
 * can tell which category the data belongs to.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.MenuTwoContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuTwoPresenter extends MenuTwoContract.Presenter {
    @Override
    public void getKFList1(final boolean isShowLoad, final int game_species_type, final int kfType, String startTime, String kaifu_date,String game_classify_id, Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("kf_type", kfType);
            object.put("pagination", pagination.getPageInfo());
            object.put("game_species_type", game_species_type);
            object.put("game_classify_id", game_classify_id);

            if (!StringUtil.isEmpty(startTime))
                object.put("kf_start_time", startTime);
            if (!StringUtil.isEmpty(kaifu_date))
                object.put("kaifu_date", kaifu_date);
        } catch (JSONException e) {
            // A failed put only prints the trace; the request below is still sent with whatever
            // keys were added before the failure.
            e.printStackTrace();
        }
        // The JSON is sent as a UTF-8 JSON request body; all three methods build it the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // isShowLoad is passed unchanged to the subscriber, so each caller decides it per request.
        mRxManage.addSubscription(Api.getDefault().getKaiFuList(body), new RxSubscriber<BaseResponse<KFInfo>>(mContext, isShowLoad) {
            @Override
            protected void _onNext(BaseResponse<KFInfo> infoBaseResponse) {
                // game_species_type is echoed back with the data, letting the view match the
                // result to the category it asked for.
                mView.getKFListSuccess1(game_species_type,infoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getKFListFail1();
            }
        });
    }



    @Override
    public void getKFList2(final boolean isShowLoad, final int game_species_type, final int kfType, String startTime,  Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("kf_type", kfType);
            object.put("pagination", pagination.getPageInfo());
            object.put("game_species_type", game_species_type);
            if (!StringUtil.isEmpty(startTime))
                object.put("kf_start_time", startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getKaiFuList(body), new RxSubscriber<BaseResponse<KFInfo>>(mContext, isShowLoad) {
            @Override
            protected void _onNext(BaseResponse<KFInfo> infoBaseResponse) {
                mView.getKFListSuccess2(game_species_type,infoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getKFListFail2();
            }
        });
    }

    @Override
    public void getKFList3(final boolean isShowLoad, final int game_species_type, final int kfType, String startTime,  Pagination pagination) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("kf_type", kfType);
            object.put("pagination", pagination.getPageInfo());
            object.put("game_species_type", game_species_type);
            if (!StringUtil.isEmpty(startTime))
                object.put("kf_start_time", startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(Api.getDefault().getKaiFuList(body), new RxSubscriber<BaseResponse<KFInfo>>(mContext, isShowLoad) {
            @Override
            protected void _onNext(BaseResponse<KFInfo> infoBaseResponse) {
                mView.getKFListSuccess3(game_species_type,infoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getKFListFail3();
            }
        });
    }

}
