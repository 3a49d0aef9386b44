/*
 * Loads the current member's feedback history and gives it to the view, and shows any error
 * message from the request as a toast.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.FeedBackLiseBean;
import com.cyberia.game.ui.manager.contract.FeedBackHistoryContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackHistoryPresenter extends FeedBackHistoryContract.Presenter {

    @Override
    public void getFeedBackList() {
        // Unlike the JSON-body presenters, this sends the member id in a parameter map, and it
        // reads the id from the stored member info through getMember_id rather than from
        // getUserId.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("member_id", DataUtil.getMemberInfo(mContext).getMember_id());
        mRxManage.addSubscription(Api.getDefault().feedback_list(parmas), new RxSubscriber<BaseResponse<FeedBackLiseBean>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<FeedBackLiseBean> listReportInfo) {
                mView.getFeedBackListSuccess(listReportInfo.data);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showToast(message);
            }
        });
    }
}
