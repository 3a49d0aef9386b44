/*
 * Loads two paged lists for the member: personal messages filtered by a read tag, and platform
 * notices. Both requests send member_id from DataUtil and the caller's page info as a UTF-8 JSON
 * body through Api.getDefault(), and both are registered with mRxManage. Both decode into the same
 * MessageInfo type, but each reports to its own success and fail callbacks on the inherited mView.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.contract.MessageListContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListPresenter extends MessageListContract.Presenter {
    /**
     * The caller's type string is sent unchanged as read_tag, so it alone chooses the filter
     * value. showLoad passes to RxSubscriber as is.
     */
    @Override
    public void getMessageList(boolean showLoad,String type, Pagination pagination) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            params.put("read_tag", type);
            params.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getMessageList(body), new RxSubscriber<BaseResponse<MessageInfo>>(mContext, showLoad) {
            @Override
            protected void _onNext(BaseResponse<MessageInfo> response) {

                mView.getMessageListSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getMessageListFail();
            }
        });
    }

    /**
     * Uses the platform notice endpoint with a body of only member_id and pagination. It always
     * passes false to RxSubscriber and reports through getNoticeListSuccess or getNoticeListFail.
     */
    @Override
    public void getPlatformNoticeList(Pagination pagination) {
        JSONObject params = new JSONObject();
        try {
            params.put("member_id", DataUtil.getUserId(mContext));
            params.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (params.toString()));
        mRxManage.addSubscription(Api.getDefault().getPlatformNoticeList(body), new RxSubscriber<BaseResponse<MessageInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<MessageInfo> response) {
                mView.getNoticeListSuccess(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getNoticeListFail();
            }
        });
    }
}
