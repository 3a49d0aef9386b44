package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.ui.manager.activity.adapter.PayAipayWebBean;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.MResource;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝 (channel 2 with channel settings): the amount goes to the platform's recharge order
 * (pay_type "alipay"); the order string it answers is paid in the Alipay app through the Alipay
 * SDK, and the SDK's answer is shown.
 */
public class AlipayFragment extends BaseFragment implements View.OnClickListener {

    private static final int RQF_PAY = 1000;

    private TextView tv_desc;
    private int charge_money;
    private final RxManager rxManager = new RxManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity().getApplicationContext();
        Intent intent = getActivity().getIntent();
        charge_money = intent.getIntExtra("money", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "maiy_alipay_pay"), null);
        tv_desc = (TextView) contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_desc"));
        et_money = (EditText) contentView.findViewById(MResource.getIdByName(ctx, "id", "et_money"));
        tv_pay = (TextView) contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_pay"));
        tv_desc.setText(ctx.getString(MResource.getIdByName(ctx, "string", "go_alipay_pay")));
        et_money.setText(charge_money + "");
        tv_pay.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_pay) {
            pay();
        }
    }

    /**
     * 下单：金额取输入框（非数字按 0），由服务端检查
     */
    private void pay() {
        String content = et_money.getText().toString();
        charge_money = content.matches("[0-9]+") ? Integer.parseInt(content) : 0;
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", DataUtil.getUserId(ctx));
            json.put("pay_type", "alipay");
            json.put("amount", charge_money);
            json.put("recharge_type", "ptb");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        rxManager.addSubscription(Api.getDefault().getPayMarket(body), new RxSubscriber<BaseResponse<PayAipayWebBean>>(getActivity(), true) {
            @Override
            protected void _onNext(BaseResponse<PayAipayWebBean> response) {
                payTask(response.data.getPayData().getZfbPayUrl());
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    private void payTask(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = resultStatus(new PayTask(getActivity()), orderInfo);
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 支付宝 SDK 的结果码："resultStatus={9000};memo={...};result={...}" 中的 9000
     */
    protected String resultStatus(PayTask task, String orderInfo) {
        String result = task.pay(orderInfo, true);
        if (result == null || !result.contains("{")) {
            return null;
        }
        String status = result.split(";")[0];
        return status.substring(status.indexOf("{") + 1, status.lastIndexOf("}"));
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != RQF_PAY) {
                return;
            }
            String status = (String) msg.obj;
            int text = status == null ? R.string.yywfpb : "9000".equals(status) ? R.string.yyzfcg : R.string.yyzfsb;
            Toast.makeText(ctx, ctx.getString(text), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxManager.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
