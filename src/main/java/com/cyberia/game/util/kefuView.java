/*
 * Builds the customer-service page and loads its data when constructed. The constructor inflates
 * the layout and finds the views before calling loadKefu. loadKefu posts the member id as a JSON
 * body, and on success writes the consulting-hours and complaint-phone lines into their text
 * views, each only when that value is non-empty, otherwise leaving the layout's own text. A failed
 * request only shows a toast. The caller attaches the back action through setBackOnclik.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.KefuInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "联系客服" page of the charge screen: loads the customer service info of the signed-in
 * member and shows its consulting hours and complaint phone. tv_back leads back (the listener
 * comes from the charge screen).
 */
public class kefuView extends BaseView {

    private View tv_back;
    private TextView tv_time;
    private TextView tv_tel;

    public kefuView(Activity activity) {
        inflater = LayoutInflater.from(activity);
        content_view = inflater.inflate(R.layout.maiy_kefu, null);
        tv_back = content_view.findViewById(R.id.tv_back);
        tv_time = content_view.findViewById(R.id.tv_time);
        tv_tel = content_view.findViewById(R.id.tv_tel);
        // Runs after the views are found because the response callback writes into tv_time and
        // tv_tel.
        loadKefu(activity);
    }

    private void loadKefu(Activity activity) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", DataUtil.getUserId(activity));
        } catch (JSONException e) {
            // If the put fails, the request is still sent with no member_id field.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        new RxManager().addSubscription(Api.getDefault().getKefu(body), new RxSubscriber<BaseResponse<KefuInfo>>(activity, false) {
            @Override
            protected void _onNext(BaseResponse<KefuInfo> response) {
                KefuInfo kefuInfo = response.data;
                // With no data, both text views keep the text from the layout.
                if (kefuInfo == null) {
                    return;
                }
                // The hours sit inside the nested kefu_info object, so both it and its online_time
                // are checked; an online_time of "9:00-21:00" shows as "咨询时间: 9:00-21:00".
                if (kefuInfo.getKefu_info() != null && !TextUtils.isEmpty(kefuInfo.getKefu_info().getOnline_time())) {
                    tv_time.setText("咨询时间: " + kefuInfo.getKefu_info().getOnline_time());
                }
                // The complaint phone is a top-level field of the response data, checked on its
                // own, so either line can be set without the other.
                if (!TextUtils.isEmpty(kefuInfo.getComplaint_tel())) {
                    tv_tel.setText("投诉电话: " + kefuInfo.getComplaint_tel());
                }
            }

            @Override
            protected void _onError(String error) {
                // On failure the texts are left unchanged and only a toast appears.
                ToastUtil.showToast(error);
            }
        });
    }

    public void setBackOnclik(View.OnClickListener onclick) {
        tv_back.setOnClickListener(onclick);
    }

    @Override
    public View getContentView() {
        return content_view;
    }
}
