/*
 * Loads the data for a menu view: a banner list and a batch of five channel rules.
 * getBannerListData passes the server's data straight to the view, or calls the fail callback if
 * the request fails. getChannelRule stores one boolean per recognised rule code through
 * PreferUtils and then calls a view callback that takes no arguments, so the stored values are the
 * only result it leaves.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.basebean.BaseResponse3;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.api.RxSubscriber3;
import com.cyberia.game.bean.ChannelRuleDto;
import com.cyberia.game.bean.MineBannerBean;
import com.cyberia.game.ui.main.contract.MenuFourContract;
import com.cyberia.game.util.PreferUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuFourPresenter extends MenuFourContract.Presenter {

    @Override
    public void getBannerListData() {
        mRxManage.addSubscription(Api.getDefault().getMineBannerListData(), new RxSubscriber<BaseResponse<MineBannerBean>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<MineBannerBean> baseResponse) {
                mView.getBannerListDataSuccess(baseResponse.data);
            }

            @Override
            protected void _onError(String message) {
                mView.getBannerListDataFail();
            }
        });
    }

    @Override
    public void getChannelRule() {
        // These are the same five codes as the reply loop below, so a code added here needs its
        // own branch there to be stored.
        Map<String, Object> params = new HashMap<>();
        params.put("applyType", "1");
        String[] codes = {"daily_lottery", "trial_task", "sign", "saving_card", "integral_shop"};
        params.put("codes", codes);
        mRxManage.addSubscription(Api.getDefault().getChannelRuleBatch(params), new RxSubscriber3<BaseResponse3<List<ChannelRuleDto>>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse3<List<ChannelRuleDto>> data) {
                // When a list arrives, it is walked entry by entry. The flag is true only for a
                // status of exactly "1", so a null or any other status stores false, and unknown
                // codes are skipped. Example: {code "saving_card", status "1"} stores true under
                // "saving_card".
                if(data!=null && data.getData()!=null){
                    if(data!=null &&data.getData().size()>0) {
                        for(int i = 0;i<data.getData().size();i++){
                            if ("daily_lottery".equals(data.getData().get(i).getCode())) {
                                boolean daily_lottery_swtich = "1".equals(data.getData().get(i).getStatus());
                                PreferUtils.put("daily_lottery", daily_lottery_swtich);
                            } else if ("trial_task".equals(data.getData().get(i).getCode())) {
                                boolean trial_task_swtich = "1".equals(data.getData().get(i).getStatus());
                                PreferUtils.put("trial_task", trial_task_swtich);
                            } else if ("sign".equals(data.getData().get(i).getCode())) {
                                boolean sign_swtich = "1".equals(data.getData().get(i).getStatus());
                                PreferUtils.put("sign", sign_swtich);
                            } else if ("saving_card".equals(data.getData().get(i).getCode())) {
                                boolean saving_card_swtich = "1".equals(data.getData().get(i).getStatus());
                                PreferUtils.put("saving_card", saving_card_swtich);
                            } else if ("integral_shop".equals(data.getData().get(i).getCode())) {
                                boolean integral_shop_swtich = "1".equals(data.getData().get(i).getStatus());
                                PreferUtils.put("integral_shop", integral_shop_swtich);
                            }
                        }
                    }
                    // The view is called with no arguments on success, on a null reply and on
                    // error alike, so it cannot tell these outcomes apart. Flags missing from the
                    // reply are not written by this call.
                    mView.getChannelRuleSuccess();
                }else{
                    mView.getChannelRuleSuccess();
                }
            }

            @Override
            protected void _onError(String message) {
                mView.getChannelRuleSuccess();
            }
        });
    }

}
