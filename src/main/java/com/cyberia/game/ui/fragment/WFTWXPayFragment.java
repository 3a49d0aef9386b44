/*
 * Shows a WeChat payment screen for an order whose details (role, server, amount, product,
 * callback URL, attach data) come from the hosting activity's intent. onCreate must run before
 * onCreateView, because it sets ctx, which all the resource lookups in onCreateView use. Tapping
 * the pay view runs checkWxPay, which calls pay only when WeChatManager reports itself usable and
 * the checked package is installed. pay shows a loading dialog and starts an AsyncTask that builds
 * an order id off the main thread. onPostExecute dismisses the dialog and, when a ResultCode is
 * returned, passes its token_id to WeChatManager.startWXPlug.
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
import android.widget.Toast;

import com.cyberia.game.R;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtils;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.ResultCode;
import com.cyberia.game.util.WeChatManager;

import java.util.Random;

public class WFTWXPayFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_desc;
    private WeChatManager weChatManager;
    /**
     * Kept separately from ctx, which is the application context, because startWXPlug is given an
     * Activity.
     */
    private Activity mcActivity;
    /**
     * Falls back to 0 when the intent has no "money" extra.
     */
    private int charge_money;
    private String roleid;
    private String serverid;
    private String productname;
    private String fcallbackurl;
    private String attach;
    private String productdesc;
    /**
     * Written on the AsyncTask's background thread by pay.
     */
    private String orderid;


    private View.OnFocusChangeListener fc_et_money = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    };

    private TextWatcher tw_et_money = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ctx is the application context, so it stays valid for string and id lookups however long
        // the fragment lives.
        ctx = getActivity().getApplicationContext();
        mcActivity = getActivity();
        Intent intent = getActivity().getIntent();

        weChatManager = WeChatManager.getInstance(getActivity());
        roleid         = intent.getStringExtra("roleid");
        serverid       = intent.getStringExtra("serverid");
        charge_money   = intent.getIntExtra("money",0);
        productname    = intent.getStringExtra("productname");
        productdesc    = intent.getStringExtra("productdesc");
        fcallbackurl   = intent.getStringExtra("fcallbackurl");
        attach         = intent.getStringExtra("attach");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Layout, string and view ids are all resolved by name through MResource instead of
        // through the generated R class.
        contentView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "maiy_alipay_pay"), null);

        String pay_desc = ctx.getString(MResource.getIdByName(ctx, "string", "go_wx_pay"));
        tv_desc = contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_desc"));
        et_money = (EditText) contentView.findViewById(MResource.getIdByName(ctx, "id", "et_money"));
        tv_pay = (TextView) contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_pay"));

        tv_desc.setText(pay_desc);
        // Concatenating with an empty string turns the int into text; with no "money" extra the
        // field shows "0".
        et_money.setText(charge_money + "");

        et_money.setOnFocusChangeListener(fc_et_money);
        et_money.addTextChangedListener(tw_et_money);

        et_money.setOnClickListener(this);
        tv_pay.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View v) {

        if (v == tv_pay) {
            checkWxPay();
        }

        if (v.getId() == et_money.getId()) {

        }
    }

    // 检查微信是否可用且已安装
    private void checkWxPay() {
        // When WeChatManager is not usable, nothing happens and no message is shown; only the
        // not-installed case shows a toast.
        if (weChatManager.isUseful(getActivity())) {
            if (DataUtil.isAppInstalled(ctx,
                    "com.tencent.mm")) {
                pay();
            } else {
                Toast.makeText(ctx, ctx.getString(MResource.getIdByName(ctx, "string", "wx_not_install")), Toast.LENGTH_SHORT).show();
            }
        }
    }



    private ResultCode debugCode() {
        ResultCode code = new ResultCode();
        code.token_id   = "7ec4dc90fc054e1f86ba6abd0472fd7b";
        code.services   = "pay.alipay.jspay|pay.alipay.micropay|pay.alipay.native|pay.weixin.app";
        code.orderid    = "14874091157540";
        return code;
    }

    private void pay() {
        // The dialog is shown before the task starts, and only onPostExecute dismisses it.
        DialogUtils.showDialog(getActivity(), getString(R.string.gploadjiazai));
        new AsyncTask<Void, Void, ResultCode>() {
            @Override
            protected ResultCode doInBackground(Void... params) {
                // The order id is stored in the field instead of being returned, so it is shared
                // with the rest of the fragment.
                orderid = getOutTradeNo();



                return null;
            }

            @Override
            protected void onPostExecute(ResultCode result) {
                super.onPostExecute(result);
                // The dismiss call is wrapped in a try, so an exception there is printed and the
                // null check and payment step below still run.
                try {
                    DialogUtils.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no result there is no token, so startWXPlug is skipped.
                if (result == null) {
                    return;
                }
                weChatManager.startWXPlug(mcActivity, result.token_id);
            }
        }.execute();
    }




    // 订单号：当前毫秒时间戳加四位随机数
    private String getOutTradeNo() {
        Random r = new Random();
        // nextInt(9999) returns 0 to 9998. The remainder by 9000 then gives 0 to 8999, and adding
        // 1000 gives 1000 to 9999. For example, 9500 becomes 500 and then 1500, so the suffix
        // always has four digits.
        int rand = r.nextInt(9999);
        rand = (rand % 9000) + 1000;
        // Joins the two as text, not as a sum. A time of 1700000000000 with suffix 1500 gives
        // "17000000000001500".
        return System.currentTimeMillis() + "" + rand;
    }
}
