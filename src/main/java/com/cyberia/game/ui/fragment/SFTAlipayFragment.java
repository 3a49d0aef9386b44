/*
 * Payment fragment that takes merchant settings from its arguments and order details from the host
 * activity's intent, shows the amount, and builds a payment request when the pay button is tapped.
 * A background task runs init to fill the request fields. initmd5 then joins those fields in a
 * fixed order, appends the merchant key and stores the MD5 digest in SignMsg. The main-thread
 * result step closes the loading dialog and hands a payment address to paySFT, which opens
 * PayInterfaceActivity.
 */
package com.cyberia.game.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.manager.activity.PayInterfaceActivity;
import com.cyberia.game.util.CodingUtils;
import com.cyberia.game.util.DateTimeUtils;
import com.cyberia.game.util.DialogUtils;
import com.cyberia.game.util.MResource;
import com.cyberia.game.util.ResultCode;

import java.security.MessageDigest;
import java.util.Random;

public class SFTAlipayFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ZifubaoFragment";
    private String DepositId;
    private String PayerId;
    private String PayeeId;
    private String BuyerId;
    private String BuyerName;
    private String BuyerContact;
    private String BuyerIp;
    private String DepositIdType;
    private String ProductUrl;
    private String SharingInfo;
    private String UnitPrice;
    private String ProductDesc;
    private String ProductNum;
    private String ProductName;
    private String ProductId;
    private String NotifyUrl;
    private String PageUrl;
    private String Language;
    private String InstCode;
    private String PayChannel;
    private String PayType;
    private String Currency;
    private String ExpireTime;
    private String OrderTime;
    private String OrderAmount;
    private String OrderNo;
    private String SendTime;
    private String MsgSender;
    private String SellerId;
    private String Charset;
    private String TraceNo;
    private String Version;
    private String Name;
    private String Ext1;
    private String Ext2;
    private String SignType;
    /**
     * Digest of the joined request fields; it stays empty until init has run.
     */
    private String SignMsg = "";

    private String attach;
    // 自定义参数
    private int payType = 1;
    private String senderId = "";
    private String merchantKey = "";
    private String showUrl = "";
    private String callbackUrl = "";
    private String roleid;
    private String serverid;
    private int charge_money;
    private String productname;
    private String productdesc;
    private String fcallbackurl;

    private Activity mcActivity;
    private TextView tv_desc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Merchant settings come from the arguments and the order from the host intent, so the
        // arguments bundle must be present before this runs.
        ctx = getActivity().getApplicationContext();
        Bundle bundle = getArguments();
        payType = bundle.getInt("payType");
        senderId = bundle.getString("senderId");
        merchantKey = bundle.getString("merchantKey");
        showUrl = bundle.getString("showUrl");
        callbackUrl = bundle.getString("callbackUrl");


        mcActivity = getActivity();

        Intent data = getActivity().getIntent();
        roleid = data.getStringExtra("roleid");
        serverid = data.getStringExtra("serverid");
        // The amount defaults to 0 when the intent has no money extra.
        charge_money = data.getIntExtra("money", 0);
        productname = data.getStringExtra("productname");
        productdesc = data.getStringExtra("productdesc");
        fcallbackurl = data.getStringExtra("fcallbackurl");

        // The callback address from the arguments replaces the intent's fcallbackurl, so NotifyUrl
        // always comes from the arguments.
        fcallbackurl = callbackUrl;

        attach = data.getStringExtra("attach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "maiy_alipay_pay"), null);
        et_money = (EditText) contentView.findViewById(MResource.getIdByName(ctx, "id", "et_money"));
        tv_pay = (TextView) contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_pay"));
        tv_desc = contentView.findViewById(MResource.getIdByName(ctx, "id", "tv_desc"));
        tv_desc.setText(getString(payType == 1 ? R.string.gpgozbpay : R.string.gpgowechatpay));
        // The amount is shown as text, but paying reads charge_money rather than this field, so
        // edits here do not change the signed amount.
        et_money.setText(charge_money + "");
        et_money.setOnFocusChangeListener(fc_et_money);
        et_money.addTextChangedListener(tw_et_money);
        et_money.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == et_money.getId()) {
        } else if (v.getId() == tv_pay.getId()) {
            pay();
        }
    }

    private void pay() {
        // The loading dialog stays up until onPostExecute dismisses it.
        DialogUtils.showDialog(getActivity(), getString(R.string.gploadjiazai));

        // Request fields and the digest are built off the main thread; any exception from init is
        // caught and printed.
        new AsyncTask<Void, Void, ResultCode>() {
            @Override
            protected ResultCode doInBackground(Void... params) {
                ResultCode code = null;
                try {
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return code;
            }

            @Override
            protected void onPostExecute(ResultCode code) {
                super.onPostExecute(code);
                try {
                    // The dialog closes first, so it also closes when no result came back.
                    DialogUtils.dismissDialog();
                    // If the task gives no result, reading code.data throws inside this try, so
                    // the exception is printed and paySFT is not called.
                    String url = code.data;
                    paySFT(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    public void paySFT(String url) {
        // Opens the payment screen only for a non-empty address, passing the amount, the pay type
        // and the return page.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(ctx, PayInterfaceActivity.class);
            intent.putExtra("payUrl", url);
            intent.putExtra("orderAmount", OrderAmount);
            intent.putExtra("payType", payType);
            intent.putExtra("showUrl", showUrl);
            startActivity(intent);
        }
    }

    /**
     * 获取商户网站唯一订单号
     */
    private String getOutTradeNo() {
        // nextInt(9999) yields 0 to 9998 and % 9000 + 1000 maps that into 1000 to 9999, e.g. 9500
        // becomes 500 + 1000 = 1500, so the order number is the millisecond count followed by four
        // digits; 1000 to 1998 come up about twice as often, because 9000 to 9998 wrap onto them.
        int key = new Random().nextInt(9999) % 9000 + 1000;
        return "" + System.currentTimeMillis() + key;
    }

    /**
     * Fills every request field: the fixed values, the generated order and trace numbers, and the
     * order details. All of them must be set before initmd5 joins them.
     */
    private void init() {
        // 公共参数
        Name = "B2CPayment";  //固定值
        Version = "V4.1.1.1.1"; //固定值
        Charset = "UTF-8";
        MsgSender = senderId;  //商户id
        SendTime = DateTimeUtils.getCurrentTimeForBACKEND();
        // 业务参数
        OrderNo = getOutTradeNo(); //订单号，由商户生成
        // The trace number is the current millisecond count and is separate from the order number.
        TraceNo = String.valueOf(System.currentTimeMillis()); //上送流水号，由商户生成
        // Amount and unit price are the same whole number from the intent, with a quantity of 1.
        OrderAmount = String.valueOf(charge_money); // 支付金额
        OrderTime = DateTimeUtils.getCurrentTimeForBACKEND();
        ExpireTime = DateTimeUtils.getExcursionTime(5, 2, "yyyyMMddHHmmss");
        Currency = "CNY";
        PayType = "PT312";  //支付类型
        // The channel code is chosen by payType.
        PayChannel = (payType == 1 ? "ha" : "hw");
        InstCode = "";
        Language = "zh-CN";
        PageUrl = showUrl;
        NotifyUrl = fcallbackurl;
        ProductId = serverid;
        ProductName = productname;
        ProductNum = "1";
        UnitPrice = String.valueOf(charge_money);
        ProductDesc = productdesc;
        ProductUrl = "http://product.url.com";
        SellerId = "";
        BuyerName = "";
        BuyerId = "";
        PayerId = "";
        BuyerContact = "";
        BuyerIp = "";
        PayeeId = "";
        DepositId = "";
        DepositIdType = "";
        SharingInfo = "";
        Ext1 = "";
        Ext2 = "{'note':'注意','requestFrom':'WAP','wap_name':'客户端','wap_url':'https://m.jd.com'}";
        SignType = "MD5";
        // Signing runs last, so the digest covers every value set above.
        initmd5();
    }

    private void initmd5() {
        // Values are joined in a fixed order with no separators. Changing the order or any value
        // changes the digest, and a null field is appended as the text null.
        StringBuffer s = new StringBuffer();
        s.append(Name)
                .append(Version)
                .append(Charset)
                .append(TraceNo)
                .append(MsgSender)
                .append(SendTime)
                .append(OrderNo)
                .append(OrderAmount)
                .append(OrderTime)
                .append(ExpireTime)
                .append(Currency)
                .append(PayType)
                .append(PayChannel)
                .append(InstCode)
                .append(Language)
                .append(PageUrl)
                .append(NotifyUrl)
                .append(ProductId)
                .append(ProductName)
                .append(ProductNum)
                .append(UnitPrice)
                .append(ProductDesc)
                .append(ProductUrl)
                .append(SellerId)
                .append(BuyerName)
                .append(BuyerId)
                .append(BuyerContact)
                .append(BuyerIp)
                .append(PayeeId)
                .append(PayerId)
                .append(Ext1)
                .append(Ext2)
                .append(SignType);
        String para = s.toString();
        // The key comes from the arguments and the charset from the Charset value set in init.
        SignMsg = sign(para, merchantKey, Charset); // 签名

    }

    /**
     * 将签名数据通过MD5运算后转换成16进制字符串<br>
     * 函数名： sign <br>
     * 参数： passwd 密钥 <br>
     * 参数： mdString 签名原串 <br>
     *
     * @return java.lang.String
     */

    public String sign(String mdString, String passwd, String charsetName) {
        Log.e(getString(R.string.gpjiaqianzistr), mdString);
        // The key is appended after the message and MD5 runs over the whole string in the given
        // charset, e.g. message "ab" with key "k" hashes "abk".
        mdString += passwd;
        byte[] data = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(mdString.getBytes(charsetName));
            data = md.digest();
        } catch (Exception e) {

        }
        return CodingUtils.bin2hex(data);
    }

    private View.OnFocusChangeListener fc_et_money = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    };

    private TextWatcher tw_et_money = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private static final int RQF_PAY = 1000;
}
