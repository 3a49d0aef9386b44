/*
 * Lets the user choose a coin top-up amount and a payment channel, asks the presenter for a
 * payment, then hands the returned pay data to Alipay or to an intent URI. The field patType holds
 * the amount: preset tiles set fixed values, and the custom field sets it from typed digits, while
 * text_number shows ten times it. The recharge button shows a spinner and calls the presenter's
 * alipay or wxpay request, depending on isZhifubao. The presenter replies through getListSuccess,
 * getWeixinSuccess or getListFail. On the Alipay path, PayTask.pay runs on a worker thread and its
 * raw result is posted to handler on the main thread, which reads the status and closes the page.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.main.activity.jifen.utils.KeyboardUtils;
import com.cyberia.game.ui.main.activity.pay.GamePayDetailActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.ToastUtil;
import com.lidroid.xutils.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * mPresenter is assigned only in initView, and the recharge branch of onViewClicked relies on it
 * being set.
 */
public class PayWebActivity02 extends BaseActivity implements PayWebContract.View {
    /**
     * Message code used by the pay thread in payTask and matched in handler.
     */
    private static final int RQF_PAY = 1000;
    private String PAY_CENTER_URL = "";
    boolean isFirst = true;
    StringBuffer urlBuffer = new StringBuffer();

    private static final String TAG = "PayWebActivity";
    private PayWebPresenter mPresenter;
    private ProgressDialog mProgressDialog;
    private int viewType = 1;
    private String numberCoins = "1000";

    @BindView(R.id.login_user_edit)
    EditText jinbi_user_edit;
    @BindView(R.id.rel_pay_100)
    RelativeLayout rel_pay_100;
    @BindView(R.id.rel_pay_1000)
    RelativeLayout rel_pay_1000;
    @BindView(R.id.rel_pay_2000)
    RelativeLayout rel_pay_2000;
    @BindView(R.id.rel_pay_50)
    RelativeLayout rel_pay_50;
    @BindView(R.id.rel_pay_500)
    RelativeLayout rel_pay_500;
    @BindView(R.id.rel_pay_5000)
    RelativeLayout rel_pay_5000;
    @BindView(R.id.rel_pay_zidingyi)
    RelativeLayout rel_pay_zidingyi;
    @BindView(R.id.rel_weixin)
    RelativeLayout rel_weixin;
    @BindView(R.id.rel_zhifubao)
    RelativeLayout rel_zhifubao;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.text_chongzhi)
    TextView text_chongzhi;
    @BindView(R.id.text_jilu)
    TextView text_jilu;
    @BindView(R.id.text_jinbi)
    TextView text_jinbi;
    @BindView(R.id.text_number)
    TextView text_number;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. So handleMessage can show toasts and call finish for results produced on
     * the pay thread.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what){
                case RQF_PAY: {
                    String status = (String) msg.obj;
                    if (status != null) {
                        // The result is split on ";" and the text between the first "{" and the
                        // last "}" of the first two parts is kept. For a string like
                        // resultStatus={9000};memo={};result={...} this gives statusCode "9000"
                        // and statusStr "".
                        String[] statusInfo = status.split(";");
                        String statusCode = statusInfo[0].substring(statusInfo[0].indexOf("{") + 1, statusInfo[0].lastIndexOf("}"));
                        String statusStr = statusInfo[1].substring(statusInfo[1].indexOf("{") + 1, statusInfo[1].lastIndexOf("}"));
                        // The code must be plain digits, or parseInt throws a
                        // NumberFormatException here on the main thread.
                        int status_code = Integer.parseInt(statusCode);
                        // Only 9000 shows the success toast. Every other code closes the page
                        // without a message.
                        switch (status_code) {
                            case 9000: {//支付成功
                                showShortToast(getString(R.string.yyzfcg));
                                finish();
                                break;
                            }
                            default:
                                finish();
                                break;
                        }
                    }else {
                        // A null result from PayTask.pay shows the yywfpb message before closing.
                        showShortToast(getString(R.string.yywfpb));
                        finish();
                    }
                }
            }
        }
    };
    /**
     * Opens this screen with the given viewType in the "viewType" extra. The overload below also
     * adds a "tradeId" extra.
     */
    public static void startAction(Context mContext, int viewType) {
        Intent intent = new Intent(mContext, PayWebActivity02.class);
        intent.putExtra("viewType", viewType);
        mContext.startActivity(intent);
    }

    public static void startAction(Context mContext, int viewType, String tradeId) {
        Intent intent = new Intent(mContext, PayWebActivity02.class);
        intent.putExtra("viewType", viewType);
        intent.putExtra("tradeId", tradeId);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        // The presenter gets this activity as its view, so its pay callbacks come back to the
        // methods of this class.
        mPresenter = new PayWebPresenter(this);
        // The stored balance string is shown unchanged when it is an integer. Otherwise it goes
        // through StringUtil.getSingleDouble3 before display.
        if (StringUtil.isInteger(BTwPreferenceManager.getInstance(this).getPtb())){
            text_jinbi.setText(BTwPreferenceManager.getInstance(this).getPtb());
        }else{
            text_jinbi.setText(StringUtil.getSingleDouble3(BTwPreferenceManager.getInstance(this).getPtb()));
        }

        // Touching the custom field selects the custom tile and resets all six preset tiles, just
        // as tapping the custom tile does.
        jinbi_user_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rel_pay_zidingyi.setBackground(getResources().getDrawable(R.drawable.btgame_selected_pay));
                rel_pay_50.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_100.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_500.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_1000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_5000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_2000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                // Takes the amount from the field so a preset amount is not charged while the
                // custom field is being edited.
                applyCustomAmount();
                // Focus is switched back on here because every preset click turns it off for this
                // field.
                jinbi_user_edit.setFocusable(true);
                jinbi_user_edit.setFocusableInTouchMode(true);

                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // itself and places the cursor.
                return false;
            }
        });
        // Each text change overwrites patType. Typing is only possible after the field regains
        // focus, which happens through the touch listener or the custom tile, and both of those
        // select the custom tile.
        jinbi_user_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Logs the new text on every change.
                LogUtils.e("GoogleMarket Intent not CharSequence  "+arg0.toString());
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                applyCustomAmount();
            }
        });

    }

    /**
     * One dialog is created lazily and reused for later calls, with only its message updated. It
     * is cancelable, so the user can dismiss it with back even if the presenter never answers.
     */
    private void showLoadingDialog(String hint) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        mProgressDialog.setMessage(hint);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * The null check lets the callbacks hide the spinner even if it was never shown.
     */
    private void hideLoadingDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * Charges the typed amount and shows ten times it, so typing 25 displays 250. Text that is
     * not plain digits within int range, including empty text, gives 0.
     */
    private void applyCustomAmount() {
        patType = parseCustomAmount();
        text_number.setText(""+patType*10);
    }

    /**
     * Integer.parseInt also accepts a leading sign, so "-5" returns -5 and "+5" returns 5. Input
     * like "25" returns 25, while "" or "2a" throws and returns 0.
     */
    private int parseCustomAmount() {
        try {
            return Integer.parseInt(jinbi_user_edit.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * By the greenrobot EventBus naming rule, this receives posted Integer events on the main
     * thread while the object is registered. The value is read and then dropped.
     */
    public void onEventMainThread(Integer position) {
        position.intValue();
    }

    /**
     * Builds a new map on each call, holding the channel, device model and brand, package name,
     * app version and stored login token, plus a fixed Referer.
     */
    private Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("content-type", "text/html");
        header.put("agent", DeviceUtil.getChannel(GameApplication.getAppContext()));
        header.put("device-type", "2");
        header.put("packagename", GameApplication.getAppContext().getPackageName());
        header.put("device-version", DeviceUtil.getPhoneModel());
        header.put("device-name", DeviceUtil.getPhoneBrand() + " " + DeviceUtil.getPhoneModel());
        header.put("app-version", DeviceUtil.getVersion(mContext));
        header.put("token", DataUtil.getToken(mContext));
        header.put("Referer","http://www.paysite.example");
        return  header;
    }

    /**
     * Lets the Alipay SDK take over an H5 pay URL. The callback reads the return URL and result
     * code, then moves to runOnUiThread so the toast and finish always run on the main thread. An
     * empty return URL counts as failure, 9000 as success, and any other code just closes the
     * page.
     */
    private void handleAliPayUrl(String urlConection) {
        PayTask alipay = new PayTask(this);
        alipay.payInterceptorWithUrl(urlConection,true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                // 支付结果返回
                // 获取重定向的url
                final String url = result.getReturnUrl();

                // 获取支付结果 即AlixDefine.RESULTCODE
                final String resultStatus = result.getResultCode();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(url)) {
                            if ("9000".equals(resultStatus)) {
                                //9000== 成功，结束
                                showShortToast(getString(R.string.yyzfcg));
                                finish();
                            } else {
                               finish();
                            }
                        } else {
                            showShortToast(getString(R.string.yyzfsb));
                            finish();
                        }
                    }
                });
            }
        });

    }
    private  void startPayActivity(String pURL) {
        try {
            // Clearing the component and adding BROWSABLE means the parsed URI can only reach
            // activities that accept browser intents, not a named component. Any parse or launch
            // exception shows the failure toast, and the page then stays open because finish is
            // skipped.
            Intent intent = Intent.parseUri(pURL, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
            // finish is reached only when the launch did not throw.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(getString(R.string.yyzfsb));
        }
    }


    @Override
    public void getListSuccess(PayAipayWebBean goldsInfo,String type) {
        // Only the "alipay" type starts a payment. Any other type just hides the spinner. The
        // spinner is hidden as soon as the pay thread starts, not when payment ends.
        if(type.equals("alipay")){
            payTask(goldsInfo.getPayData().getZfbPayUrl());
        }
        hideLoadingDialog();

    }

    @Override
    public void getWeixinSuccess(PayWeiXinpayWebBean goldsInfo, String payType) {

        // When the WeChat client is missing, it shows a toast and returns here, without reaching
        // startPayActivity or hideLoadingDialog.
        if (!DeviceUtil.isWeixinAvilible(mContext)) {
            ToastUtil.showToast("请先安装微信客户端后重试");
            return;
        }

        // The WeChat pay URL is parsed as an intent URI by startPayActivity, which closes this
        // page if the launch succeeds.
        startPayActivity(goldsInfo.getPayData().getWxPayUrl());
        hideLoadingDialog();

    }


    @Override
    public void getListFail() {
        // Failure only removes the spinner. The page stays open with the same selection, so the
        // user can press recharge again.
        hideLoadingDialog();
    }

    /**
     * 支付
     */
    private void payTask(final String orderInfo) {
        // PayTask.pay blocks until the payment ends, so it runs on a new thread rather than the
        // main thread. Its result string, which may be null, is posted to handler as msg.obj under
        // RQF_PAY.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayWebActivity02.this);
                String result = alipay.pay(orderInfo, false);

                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // A new thread is started for each call.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shows the login-failure message, clears stored user data through DataUtil, closes this page
     * and opens the login dialog.
     */
    public void logoutUser() {
        showShortToast(getString(R.string.yyloginfail));
        DataUtil.clearData(mContext);
        finish();
        startActivity(LoginDialogActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called again after the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        finish();
    }


    /**
     * patType is the amount sent with the pay request. It starts at 100, while the field edit and
     * custom choice take the typed amount, 0 until digits are typed.
     */
    private int patType = 100;
    /**
     * True selects Alipay and false selects WeChat. It starts as true, so Alipay is used until the
     * WeChat tile is tapped.
     */
    private boolean isZhifubao  =true;
    /**
     * One click handler serves every bound view and branches on the view id. The tile branches
     * change only highlighting, patType and the field's focus.
     */
    @OnClick({R.id.rl_back, R.id.text_chongzhi, R.id.rel_pay_50, R.id.rel_pay_100, R.id.rel_pay_500, R.id.rel_pay_1000, R.id.rel_pay_2000, R.id.rel_pay_5000,
            R.id.rel_zhifubao, R.id.rel_weixin, R.id.rel_pay_zidingyi, R.id.text_jilu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.text_jilu:
                //充值记录
                if (DataUtil.isLogin(mContext)){
                    startActivity(GamePayDetailActivity.class);
                }else{
                    startActivity(LoginDialogActivity.class);
                }

                break;

            case R.id.rel_weixin:
                // The two channel tiles work as a pair: the tapped one is highlighted, the other
                // is reset, and isZhifubao records the choice.
                rel_weixin.setBackground(getResources().getDrawable(R.drawable.btgame_selected_pay));
                rel_zhifubao.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                isZhifubao = false;
                break;
            case R.id.rel_zhifubao:
                rel_zhifubao.setBackground(getResources().getDrawable(R.drawable.btgame_selected_pay));
                rel_weixin.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                isZhifubao = true;
                break;

            case R.id.text_chongzhi:
                //充值
                showLoadingDialog("支付中....");
                    if (isZhifubao){
                        mPresenter.getPay("alipay",patType);
                    }else{
                        mPresenter.getWeixinPay("wxpay",patType);
                    }

                break;

            // Each preset branch highlights its tile, resets the other six, and sets patType. Here
            // it is 100, so text_number shows "1000". The custom field is then made unfocusable,
            // its focus is cleared and the keyboard is closed, so typing cannot change patType
            // until the field is touched again.
            case R.id.rel_pay_100: //100
                rel_pay_100.setBackground(getResources().getDrawable(R.drawable.btgame_selected_pay));
                rel_pay_50.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_500.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_1000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_2000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_5000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_zidingyi.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                patType = 100;
                text_number.setText(""+patType*10);
                jinbi_user_edit.setFocusable(false);
                jinbi_user_edit.setFocusableInTouchMode(false);
                jinbi_user_edit.clearFocus();
                KeyboardUtils.closeKeyboard(jinbi_user_edit);
                break;
            // Same steps with 50, so text_number shows "500".
            case R.id.rel_pay_50: //50
                rel_pay_50.setBackground(getResources().getDrawable(R.drawable.btgame_selected_pay));
                rel_pay_100.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_500.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_1000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_2000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_5000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_zidingyi.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                patType = 50;
                text_number.setText(""+patType*10);
                jinbi_user_edit.setFocusable(false);
                jinbi_user_edit.setFocusableInTouchMode(false);
                jinbi_user_edit.clearFocus();
                KeyboardUtils.closeKeyboard(jinbi_user_edit);
                break;
            case R.id.rel_pay_500: //500
                rel_pay_500.setBackground(getResources().getDrawable(R.drawable.btgame_selected_pay));
                rel_pay_50.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_100.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_1000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_2000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_5000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_zidingyi.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                // Same steps with 500, so text_number shows "5000".
                patType = 500;
                text_number.setText(""+patType*10);
                jinbi_user_edit.setFocusable(false);
                jinbi_user_edit.setFocusableInTouchMode(false);
                jinbi_user_edit.clearFocus();
                KeyboardUtils.closeKeyboard(jinbi_user_edit);
                break;
            case R.id.rel_pay_1000: //1000
                rel_pay_1000.setBackground(getResources().getDrawable(R.drawable.btgame_selected_pay));
                rel_pay_50.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_100.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_500.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_2000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_5000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_zidingyi.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                // Same steps with 1000, so text_number shows "10000".
                patType = 1000;
                text_number.setText(""+patType*10);
                jinbi_user_edit.setFocusable(false);
                jinbi_user_edit.setFocusableInTouchMode(false);
                jinbi_user_edit.clearFocus();
                KeyboardUtils.closeKeyboard(jinbi_user_edit);
                break;
            case R.id.rel_pay_2000: //2000
                rel_pay_2000.setBackground(getResources().getDrawable(R.drawable.btgame_selected_pay));
                rel_pay_50.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_100.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_500.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_1000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_5000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_zidingyi.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                // Same steps with 2000, so text_number shows "20000".
                patType = 2000;
                text_number.setText(""+patType*10);
                jinbi_user_edit.setFocusable(false);
                jinbi_user_edit.setFocusableInTouchMode(false);
                jinbi_user_edit.clearFocus();
                KeyboardUtils.closeKeyboard(jinbi_user_edit);
                break;
            case R.id.rel_pay_5000: //5000
                rel_pay_5000.setBackground(getResources().getDrawable(R.drawable.btgame_selected_pay));
                rel_pay_50.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_100.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_500.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_1000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_2000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_zidingyi.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                // Same steps with 5000, so text_number shows "50000".
                patType = 5000;
                text_number.setText(""+patType*10);
                jinbi_user_edit.setFocusable(false);
                jinbi_user_edit.setFocusableInTouchMode(false);
                jinbi_user_edit.clearFocus();
                KeyboardUtils.closeKeyboard(jinbi_user_edit);
                break;
            case R.id.rel_pay_zidingyi: //自定义
                rel_pay_zidingyi.setBackground(getResources().getDrawable(R.drawable.btgame_selected_pay));
                rel_pay_50.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_100.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_500.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_1000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_5000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));
                rel_pay_2000.setBackground(getResources().getDrawable(R.drawable.btgame_unselected_pay));

                // The custom choice charges the typed amount, 0 until digits are typed.
                applyCustomAmount();
                // After 500 ms on a main-thread Handler, the field is made focusable, focused and
                // given the keyboard. Until then it keeps whatever focus state the last preset
                // click left.
                new Handler().postDelayed( new Runnable(){
                    public  void  run(){
                        jinbi_user_edit.setFocusable(true);
                        jinbi_user_edit.setFocusableInTouchMode(true);
                        jinbi_user_edit.setCursorVisible(true);
                        jinbi_user_edit.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The flag 2 is InputMethodManager.SHOW_FORCED. toggleSoftInput(2, 1)
                        // passes SHOW_FORCED and HIDE_IMPLICIT_ONLY.
                        inputManager.showSoftInput(jinbi_user_edit, 2);
                        inputManager.toggleSoftInput(2, 1);
                    }
                }, 500 );


                break;

        }

    }
    /**
     * Appends a four-digit number to the current millisecond time.
     */
    private String getOutTradeNo() {
        long time = System.currentTimeMillis();
        Random r = new Random();
        // nextInt(9999) gives 0 to 9998, and "% 9000 + 1000" maps that into 1000 to 9999. For
        // example, 9500 becomes 500 + 1000 = 1500, so a time of 123456 yields "1234561500".
        int random = (r.nextInt(9999) % (9999 - 1000 + 1) + 1000);
        return "" + time+random;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen, which holds every view bound above.
        return R.layout.activity_pay_game;
    }


}
