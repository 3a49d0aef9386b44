package com.cyberia.game.ui.main.activity.jifen.me;

import android.content.Context;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the gifts the user got from the points mall (【积分系统】获取我的礼包).
 */
public class PointsMePresenter extends PointsMeContract.Presenter {

    /**
     * Built by hand by its screen. A view that is itself a Context (the activity) also serves as
     * mContext, which the request needs for the member id and the loading dialog.
     */
    public PointsMePresenter(PointsMeContract.View view) {
        mView = view;
        if (view instanceof Context) {
            mContext = (Context) view;
        }
    }

    @Override
    public void getList(boolean isShowLoad, Pagination pagination) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getMyGiftssList(body), new RxSubscriber<BaseResponse<MeGiftsInfo>>(mContext, isShowLoad) {
            @Override
            protected void _onNext(BaseResponse<MeGiftsInfo> o) {
                mView.getListSuccess(o.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getListFail();
            }
        });
    }
}
