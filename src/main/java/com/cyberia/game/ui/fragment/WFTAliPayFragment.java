/*
 * Shows a top-up screen whose amount field is prefilled from the hosting activity's intent. The
 * charge details are read in onCreate, and onCreateView inflates a layout found by name and binds
 * the description, amount field and pay button. Tapping pay shows a loading dialog while an
 * AsyncTask creates a new order number in the background, and the dialog is dismissed when the
 * task finishes.
 */
package com.cyberia.game.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.util.DialogUtils;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.ResultCode;
import com.cyberia.game.util.WeChatManager;

import java.util.Random;

//支付宝
public class WFTAliPayFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_desc;//显示一段描述
    private Activity mcActivity;//游戏的上下文
    private int charge_money;//充值金额
    private WeChatManager weChatManager;//微信的管理类


    /**
     * Set by the background task in pay() to a fresh value from getOutTradeNo.
     */
    private String orderid;
    private String productname;
    private String productdesc;
    private String fcallbackurl;
    private String attach;

    private String roleid;
    private String serverid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resource lookups below use this application context; ctx, contentView, et_money and
        // tv_pay are fields of BaseFragment, not declared in this class.
        ctx = getActivity().getApplicationContext();
        mcActivity = getActivity();
        // Every charge detail is read from the hosting activity's intent. A missing "money" extra
        // gives 0, which the amount field then shows, and missing string extras give null.
        Intent intent = getActivity().getIntent();

        weChatManager = WeChatManager.getInstance(getActivity());

        roleid = intent.getStringExtra("roleid");
        serverid = intent.getStringExtra("serverid");

        charge_money = intent.getIntExtra("money", 0);
        productname = intent.getStringExtra("productname");
        productdesc = intent.getStringExtra("productdesc");
        fcallbackurl = intent.getStringExtra("fcallbackurl");
        attach = intent.getStringExtra("attach");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Layout, string and view ids are resolved by type and name through MResource rather than
        // R constants; the layout is inflated without a parent.
        contentView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "maiy_alipay_pay"), null);
        String desc = ctx.getString(MResource.getIdByName(ctx, "string", "go_alipay_pay"));
        tv_desc = contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_desc"));
        et_money = (EditText) contentView.findViewById(MResource.getIdByName(ctx, "id", "et_money"));
        tv_pay = (TextView) contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_pay"));

        tv_desc.setText(desc);
        // The amount is turned into text by concatenation, e.g. 30 becomes "30".
        et_money.setText(charge_money + "");
        et_money.setOnFocusChangeListener(fc_et_money);
        et_money.addTextChangedListener(tw_et_money);
        et_money.setOnClickListener(this);
        tv_pay.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Compared by reference with the pay button found in onCreateView.
        if (v == tv_pay) {
            pay();
        }

        if (v.getId() == et_money.getId()) {

        }
    }

    private View.OnFocusChangeListener fc_et_money = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

        }
    };
    private TextWatcher tw_et_money = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private ResultCode debugCode() {
        ResultCode rc = new ResultCode();
        rc.token_id = "YOUR_TOKEN_ID";
        rc.services = "pay.alipay.jspay|pay.alipay.micropay|pay.alipay.native|pay.weixin.app";
        rc.orderid = "14874091157540";
        return rc;
    }

    private void pay() {
        // The dialog is shown on the calling thread before the task starts, and onPostExecute,
        // which runs back on the main thread, dismisses it.
        DialogUtils.showDialog(getActivity(), getString(R.string.gploadjiazai));
        new AsyncTask<Void, Void, ResultCode>() {

            @Override
            protected ResultCode doInBackground(Void... params) {
                ResultCode rc = null;
                // Creates the order id off the main thread and stores it in the field; the task
                // itself returns null, so onPostExecute receives null.
                orderid = getOutTradeNo();
                return rc;
            }

            @Override
            protected void onPostExecute(ResultCode result) {
                super.onPostExecute(result);

                try {
                    // An exception from dismissing is printed and dropped, so onPostExecute does
                    // not throw.
                    DialogUtils.dismissDialog();
                } catch (Exception e2) {

                    e2.printStackTrace();
                }

            }
        }.execute();

    }

    private String getOutTradeNo() {
        System.currentTimeMillis();
        // nextInt(9999) gives 0 to 9998; taking it modulo 9000 and adding 1000 gives 1000 to 9999,
        // so the suffix always has four digits. E.g. 9500 % 9000 = 500, and adding 1000 gives
        // 1500.
        int num = new Random().nextInt(9999) % (9999 - 1000 + 1) + 1000;
        // The id is the current time in milliseconds followed by those four digits; e.g. a time of
        // 123456789 with suffix 1500 gives "1234567891500".
        return System.currentTimeMillis() + "" + num;
    }

}
