/*
 * Requests one page of gift entries for the current member, filtered by a search string. It passes
 * the reply's data to the view, or calls the view's fail callback when the request fails.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GiftInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.MenuThreeContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuThreePresenter extends MenuThreeContract.Presenter {

    @Override
    public void getGiftList(String searchContent, Pagination pagination) {
        // The body carries member_id from DataUtil, the page info from pagination, and
        // search_info. pagination must be non-null, and a null searchContent leaves search_info
        // out because org.json's put removes a key that is given null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
            jsonObject.put("pagination", pagination.getPageInfo());
            jsonObject.put("search_info", searchContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        mRxManage.addSubscription(Api.getDefault().getGiftList(requestBody), new RxSubscriber<BaseResponse<GiftInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GiftInfo> giftInfoBaseResponse) {
                mView.getGiftListSuccess(giftInfoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getGiftListFail();
            }
        });
    }

}
