/*
 * Fetches one page of the selectable game list for the current member, with an optional search
 * term, and passes the result or the failure to the view. The body carries member_id, count, page
 * and search as flat keys, and the response is read as SelectGameInfov2.
 */
package com.cyberia.game.ui.manager.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SelectGameInfov2;
import com.cyberia.game.ui.manager.contract.SelectGameContract;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectGamePresenter extends SelectGameContract.Presenter {


    @Override
    public void getSelectGame(Pagination pagination, String serach_type) {
        JSONObject object = new JSONObject();

        try {
            object.put("member_id", DataUtil.getUserId(mContext));
            object.put("count",pagination.getCount());
            object.put("page",pagination.getPage());
            object.put("search",serach_type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        mRxManage.addSubscription(Api.getDefault().getAllGameListV2(body),
                new RxSubscriber<BaseResponse<SelectGameInfov2>>(mContext) {
                    @Override
                    protected void _onNext(BaseResponse<SelectGameInfov2> listBeanBaseResponse) {
                        mView.getSelectGameSuccess(listBeanBaseResponse.data);

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getSelectGameFail();

                    }
                });
    }

}
