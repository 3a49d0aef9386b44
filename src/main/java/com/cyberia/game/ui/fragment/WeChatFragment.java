/*
 * Pay page for one recharge channel. onCreate reads the preset amount from the host activity's
 * intent and creates the presenter. onCreateView builds the shared pay page from BaseFragment with
 * that amount. A tap on the pay button first checks that WeChat is installed. If it is, the typed
 * amount is sent to the presenter as a "wxpay" order, and the pay address in the reply is opened
 * with an ACTION_VIEW intent. The list callbacks do nothing here.
 */
package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyberia.game.ui.manager.activity.adapter.PayAipayWebBean;
import com.cyberia.game.ui.manager.activity.adapter.PayWebContract;
import com.cyberia.game.ui.manager.activity.adapter.PayWebPresenter;
import com.cyberia.game.ui.manager.activity.adapter.PayWeiXinpayWebBean;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.MResource;

/**
 * 微信支付 (channel 6): with WeChat installed, the amount goes to the platform's recharge order
 * (pay_type "wxpay") and the WeChat pay address it answers is opened in WeChat.
 */
public class WeChatFragment extends BaseFragment implements View.OnClickListener, PayWebContract.View {

    private int charge_money;
    private PayWebPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateView, because inflatePayPage resolves ids and strings through
        // ctx.
        ctx = getActivity().getApplicationContext();
        Intent intent = getActivity().getIntent();
        // Falls back to 0 when the host intent carries no "money" extra.
        charge_money = intent.getIntExtra("money", 0);
        presenter = new PayWebPresenter(this);
        presenter.setVM(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing this as the listener routes the pay button's clicks to onClick below.
        return inflatePayPage(inflater, "go_wx_pay", charge_money, this);
    }

    @Override
    public void onClick(View v) {
        // Identity check against the button that inflatePayPage stored in tv_pay.
        if (v == tv_pay) {
            if (DeviceUtil.isWeixinAvilible(ctx)) {
                pay();
            } else {
                Toast.makeText(ctx, ctx.getString(MResource.getIdByName(ctx, "string", "wx_not_install")), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 下单：金额取输入框，由服务端检查
     */
    private void pay() {
        // Overwrites the preset amount with the typed one. For example, "12a" or an empty field
        // becomes 0 and is still sent.
        charge_money = enteredMoney();
        presenter.getWeixinPay("wxpay", charge_money);
    }

    @Override
    public void getListSuccess(PayAipayWebBean payAipayWebBean, String type) {
    }

    @Override
    public void getWeixinSuccess(PayWeiXinpayWebBean payWeiXinpayWebBean, String type) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payWeiXinpayWebBean.getPayData().getWxPayUrl())));
    }

    @Override
    public void getListFail() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the fragment itself is torn down.
        presenter.onDestroy();
    }
}
