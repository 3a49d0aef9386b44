/*
 * Loads the list of selectable types and, on success, records a first-open flag before passing the
 * list to the view. A failure leaves the flag untouched and only calls getDataFail.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.TypeSelectionInfo;
import com.cyberia.game.ui.main.contract.TypeSelectionContract;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TypeSelectionPresenter extends TypeSelectionContract.Presenter {
    @Override
    public void getData() {
        JSONObject object = new JSONObject();
        // The request has no parameters, so the body is the empty JSON object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mRxManage.addSubscription(
                Api.getDefault().getData(body),
                new RxSubscriber<BaseResponse<List<TypeSelectionInfo>>>(mContext,false) {
                    @Override
                    protected void _onNext(BaseResponse<List<TypeSelectionInfo>> loginModelBaseResponse) {
                        // The flag is written before the view callback, through the application
                        // context rather than mContext; on error this line never runs, so the flag
                        // stays as it was.
                        SPUtils.setSharedBooleanData(GameApplication.getInstance().getApplicationContext(),"sp_key_is_get_mission_first_open",true);
                        mView.getDataSuccess(loginModelBaseResponse.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getDataFail();
                    }
                }
        );
    }
}
