/*
 * Fetches one page of the member's golds list. member_id from DataUtil and the caller's page info
 * are posted as UTF-8 JSON through Api.getDefault().getGoldsList, and the subscription is
 * registered with mRxManage. The inherited mView gets getListSuccess with the decoded GoldsInfo,
 * or getListFail.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.GoldsContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldsPresenter extends GoldsContract.Presenter {
    /**
     * showLoad goes straight into RxSubscriber as its second argument. The page comes from
     * pagination.getPageInfo(), so the paging state stays with the caller between calls.
     */
    @Override
    public void getList(boolean showLoad, Pagination pagination) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            params.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getGoldsList(body), new RxSubscriber<BaseResponse<GoldsInfo>>(mContext, showLoad) {
            @Override
            protected void _onNext(BaseResponse<GoldsInfo> response) {
                mView.getListSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getListFail();
            }
        });
    }
}
