/*
 * Reads the preset amount from the host activity's "money" extra, using 0 when the extra is
 * absent. inflatePayPage builds the pay form. On the pay button, the entered amount, member name,
 * token and brand go into the cashier address, which PayInterfaceActivity then opens.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.BaseFragment;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.Utils;

/**
 * 支付宝 (channel 11): pays on the platform's web cashier, opened in PayInterfaceActivity with the
 * member's login and the amount; the page hands the payment to the Alipay app.
 */
public class DGAlipayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Whole units of money. The entered amount replaces it on each tap of pay.
     */
    private int charge_money;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ctx is set here, before onCreateView and onClick use it.
        ctx = getActivity().getApplicationContext();
        Intent intent = getActivity().getIntent();
        charge_money = intent.getIntExtra("money", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflatePayPage(inflater, "go_alipay_pay", charge_money, this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored.
        if (v == tv_pay) {
            charge_money = enteredMoney();
            // appendQueryParameter encodes each value, so a member name with spaces or symbols
            // stays one parameter.
            String payUrl = Uri.parse(ctx.getString(R.string.pay_server) + "home/recharge").buildUpon()
                    .appendQueryParameter("amount", String.valueOf(charge_money))
                    .appendQueryParameter("username", DataUtil.getMemberInfo(ctx).getMember_name())
                    .appendQueryParameter("token", DataUtil.getToken(ctx))
                    .appendQueryParameter("brand", Utils.getBrand())
                    .build().toString();
            Intent intent = new Intent(ctx, PayInterfaceActivity.class);
            intent.putExtra("payUrl", payUrl);
            // The amount goes both in the address and as a string extra, together with payType 1,
            // for PayInterfaceActivity to read.
            intent.putExtra("orderAmount", String.valueOf(charge_money));
            intent.putExtra("payType", 1);
            startActivity(intent);
        }
    }
}
