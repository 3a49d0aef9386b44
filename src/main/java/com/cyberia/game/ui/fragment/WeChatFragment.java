package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.ui.manager.activity.adapter.PayWeiXinpayWebBean;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.MResource;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付 (channel 6): with WeChat installed, the amount goes to the platform's recharge order
 * (pay_type "wxpay") and the WeChat pay address it answers is opened in WeChat.
 */
public class WeChatFragment extends BaseFragment implements View.OnClickListener {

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
        tv_desc.setText(ctx.getString(MResource.getIdByName(ctx, "string", "go_wx_pay")));
        et_money.setText(charge_money + "");
        tv_pay.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_pay) {
            if (DeviceUtil.isWeixinAvilible(ctx)) {
                pay();
            } else {
                Toast.makeText(ctx, ctx.getString(MResource.getIdByName(ctx, "string", "wx_not_install")), Toast.LENGTH_SHORT).show();
            }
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
            json.put("pay_type", "wxpay");
            json.put("amount", charge_money);
            json.put("recharge_type", "ptb");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        rxManager.addSubscription(Api.getDefault().getPayWeixinMarket(body), new RxSubscriber<BaseResponse<PayWeiXinpayWebBean>>(getActivity(), true) {
            @Override
            protected void _onNext(BaseResponse<PayWeiXinpayWebBean> response) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.data.getPayData().getWxPayUrl()));
                startActivity(intent);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxManager.clear();
    }
}
