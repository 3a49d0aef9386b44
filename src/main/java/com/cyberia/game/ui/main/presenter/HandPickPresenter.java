/*
 * Fetches home-screen data from the server and passes each result to the view held by the
 * inherited presenter base. Each public method builds a request, registers an RxSubscriber through
 * mRxManage, and calls one view method when the reply arrives. In several methods a failure still
 * reaches the view as a fallback value such as null, false or "0". getChannelRule also writes five
 * on/off flags through PreferUtils before it notifies the view. The two tradeRejectPopupCheck
 * overloads call two overloads of Api's tradeRejectPopupCheck, and the first one carries a
 * NoticeInfo through to the view.
 */
package com.cyberia.game.ui.main.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.basebean.BaseResponse3;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.api.RxSubscriber3;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.ChannelRuleDto;
import com.cyberia.game.bean.NoticeInfo;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.bean.TradeRejectPopupCheckModel;
import com.cyberia.game.ui.home.bean.HomeListBeanNew;
import com.cyberia.game.ui.main.contract.HandPickContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.PreferUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HandPickPresenter extends HandPickContract.Presenter {
    private static final String TAG = "HandPickPresenter";

    @Override
    public void getChannelRule() {
        // applyType is sent as the string "1" and codes as a Java array. The five codes asked for
        // here are the same five that the reply loop below recognises, so a code added here also
        // needs a matching branch there or its status is never stored.
        Map<String, Object> params = new HashMap<>();
        params.put("applyType", "1");
        String[] codes = {"daily_lottery", "trial_task", "sign", "saving_card", "integral_shop"};
        params.put("codes", codes);
        mRxManage.addSubscription(Api.getDefault().getChannelRuleBatch(params), new RxSubscriber3<BaseResponse3<List<ChannelRuleDto>>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse3<List<ChannelRuleDto>> data) {
                // A null response or a null list sends null to the view. An empty list skips the
                // loop, and the view then gets that empty list.
                if (data != null && data.getData() != null) {
                    if (data != null && data.getData().size() > 0) {
                        // Each entry is matched by its code. The flag is true only when status is
                        // exactly "1", so "0", any other text or a null status stores false.
                        // Entries with other codes are skipped, and if a code appears twice both
                        // writes happen in list order. Example: {code "sign", status "0"} stores
                        // false under "sign".
                        for (int i = 0; i < data.getData().size(); i++) {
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
                    // The view receives the full list, including entries whose codes were not
                    // recognised.
                    mView.getChannelRuleSuccess(data.getData());
                } else {
                    mView.getChannelRuleSuccess(null);
                }
            }

            @Override
            protected void _onError(String message) {
                // A failed request is reported the same way as a null reply, so the view cannot
                // tell the two apart.
                mView.getChannelRuleSuccess(null);
            }
        });
    }

    @Override
    public void getHomeGameListNew() {
        // The body is a JSON object holding the channel from DeviceUtil and a fixed device value
        // of "android". If a put throws, the exception is only printed and the body is still sent
        // with the keys added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel", DeviceUtil.getChannel(GameApplication.getAppContext()));
            jsonObject.put("device", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        mRxManage.addSubscription(Api.getDefault().getHomeGameListNew(requestBody), new RxSubscriber<BaseResponse<HomeListBeanNew>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<HomeListBeanNew> loginModelBaseResponse) {
                mView.getHomeGameListNewSuccess(loginModelBaseResponse.data);
                Log.d("TAG", "_onNext() called with: loginModelBaseResponse = [" + loginModelBaseResponse + "]");
            }

            @Override
            protected void _onError(String message) {
                // Failure goes to a separate view callback rather than arriving as a null value.
                mView.getHomeGameListNewFail();
            }
        });
    }

    @Override
    public void getRecommendGameList() {
        // Asks for a game list by member_id alone through Api's getSearchGameList. Only a success
        // reaches the view, and a failure produces no view callback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        mRxManage.addSubscription(Api.getDefault().getSearchGameList(requestBody), new RxSubscriber<BaseResponse<SearchGameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<SearchGameInfo> searchGameInfoBaseResponse) {
                mView.getRecommendGameListSuccess(searchGameInfoBaseResponse.data);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    @Override
    public void getBoxPopupLimit() {
        mRxManage.addSubscription(Api.getDefault().getBoxPopupLimit(), new RxSubscriber<BaseResponse<TradeRejectPopupCheckModel.DataDTO>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<TradeRejectPopupCheckModel.DataDTO> dataDTOBaseResponse) {
                // daily_limit arrives as a string, and a null or empty value becomes "0", so
                // getBoxPopupLimitSuccess always receives a non-empty string. Example: "5" passes
                // through unchanged, while "" becomes "0".
                String number = dataDTOBaseResponse.data.getDaily_limit();
                mView.getBoxPopupLimitSuccess((TextUtils.isEmpty(number) ? "0" : number));
            }

            @Override
            protected void _onError(String message) {
                // A failed request reports a limit of "0", the same as an empty value.
                mView.getBoxPopupLimitSuccess("0");
            }
        });
    }

    @Override
    public void tradeRejectPopupCheck(NoticeInfo data) {
        // The notice is not sent to the server. The callback captures it and hands the same object
        // back to the view together with the answer.
        mRxManage.addSubscription(Api.getDefault().tradeRejectPopupCheck(), new RxSubscriber<BaseResponse<TradeRejectPopupCheckModel.DataDTO>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<TradeRejectPopupCheckModel.DataDTO> dataDTOBaseResponse) {
                Log.e(TAG, "_onNext获取弹窗是否可弹: " + dataDTOBaseResponse.data);

                // Only a can_show of exactly "1" yields true. Any other value, including null,
                // yields false, and so does any request failure.
                if ("1".equals(dataDTOBaseResponse.data.getCan_show())) {
                    mView.tradeRejectPopupCheckSuccess(true, data);
                } else {
                    mView.tradeRejectPopupCheckSuccess(false, data);
                }
            }

            @Override
            protected void _onError(String message) {
                Log.e(TAG, "_onNext获取弹窗是否可弹: " + message);

                mView.tradeRejectPopupCheckSuccess(false, data);
            }
        });
    }

    @Override
    public void tradeRejectPopupCheck(String show_status) {
        // Sends show_status under the key no_remind. The reply and any error are dropped, so
        // callers get no confirmation.
        Map<String, String> options = new HashMap<>();
        options.put("no_remind", show_status);
        mRxManage.addSubscription(Api.getDefault().tradeRejectPopupCheck(options), new RxSubscriber<BaseResponse<TradeRejectPopupCheckModel.DataDTO>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<TradeRejectPopupCheckModel.DataDTO> dataDTOBaseResponse) {
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
