/*
 * Fetches one page of the member's own gifts, optionally narrowed by a search string. member_id,
 * page info and search_info are posted as UTF-8 JSON through Api.getDefault().getMyGiftList, and
 * the call is registered with mRxManage. The inherited mView receives getGiftListSuccess with the
 * decoded MyGiftInfo, or getGiftListFail.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.MyGiftContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftPresenter extends MyGiftContract.Presenter {
    /**
     * searchContent is sent as search_info, and with org.json a null value drops that key.
     * pagination.getPageInfo() supplies the page, so the caller keeps the paging state.
     */
    @Override
    public void getGiftList(String searchContent, Pagination pagination) {

        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            params.put("pagination", pagination.getPageInfo());
            params.put("search_info", searchContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),  (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getMyGiftList(body), new RxSubscriber<BaseResponse<MyGiftInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<MyGiftInfo> response) {
                mView.getGiftListSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {

                mView.getGiftListFail();

            }
        });
    }
}
