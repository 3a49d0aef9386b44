/*
 * Runs an Alipay recharge from this page. A tap on tv_pay reads the entered amount and asks
 * PayWebPresenter for an "alipay" order. getListSuccess takes the order string and pays it with
 * the SDK's PayTask on a worker thread. The worker posts the parsed result code to handler on the
 * main looper, which shows one of three toasts. onDestroy stops the presenter and drops any
 * pending messages.
 */
package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.cyberia.game.R;
import com.cyberia.game.ui.manager.activity.adapter.PayAipayWebBean;
import com.cyberia.game.ui.manager.activity.adapter.PayWebContract;
import com.cyberia.game.ui.manager.activity.adapter.PayWebPresenter;
import com.cyberia.game.ui.manager.activity.adapter.PayWeiXinpayWebBean;

/**
 * 支付宝 (channel 2 with channel settings): the amount goes to the platform's recharge order
 * (pay_type "alipay"); the order string it answers is paid in the Alipay app through the Alipay
 * SDK, and the SDK's answer is shown.
 */
public class AlipayFragment extends BaseFragment implements View.OnClickListener, PayWebContract.View {

    /**
     * Message code for the pay result; handler ignores messages with any other what value.
     */
    private static final int RQF_PAY = 1000;

    private int charge_money;
    private PayWebPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context lets the toast in handler still find a context after the
        // activity has gone.
        ctx = getActivity().getApplicationContext();
        Intent intent = getActivity().getIntent();
        // The starting amount comes from the launching intent's "money" extra, and is 0 if that
        // extra is absent.
        charge_money = intent.getIntExtra("money", 0);
        // The presenter is created and bound here, so it exists before any click.
        presenter = new PayWebPresenter(this);
        presenter.setVM(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflatePayPage(inflater, "go_alipay_pay", charge_money, this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_pay) {
            pay();
        }
    }

    /**
     * 下单：金额取输入框，由服务端检查
     */
    private void pay() {
        // The amount is read again on each tap, replacing the value from the intent.
        charge_money = enteredMoney();
        presenter.getPay("alipay", charge_money);
    }

    @Override
    public void getListSuccess(PayAipayWebBean payAipayWebBean, String type) {
        payTask(payAipayWebBean.getPayData().getZfbPayUrl());
    }

    @Override
    public void getWeixinSuccess(PayWeiXinpayWebBean payWeiXinpayWebBean, String type) {
    }

    @Override
    public void getListFail() {
    }

    private void payTask(final String orderInfo) {
        // PayTask.pay waits for the Alipay app to finish, so it runs off the main thread.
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
        // Without a brace there is no status to parse; null then gets its own toast.
        if (result == null || !result.contains("{")) {
            return null;
        }
        // Example: "resultStatus={9000};memo={};result={}" splits to "resultStatus={9000}", and
        // the text between the first { and the last } is "9000".
        String status = result.split(";")[0];
        return status.substring(status.indexOf("{") + 1, status.lastIndexOf("}"));
    }

    /**
     * Bound to the main looper, so the toast runs on the UI thread whichever thread sent the
     * message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != RQF_PAY) {
                return;
            }
            String status = (String) msg.obj;
            // null, "9000" and any other code each pick their own string.
            int text = status == null ? R.string.yywfpb : "9000".equals(status) ? R.string.yyzfcg : R.string.yyzfsb;
            Toast.makeText(ctx, ctx.getString(text), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Removes a result that is still queued, so no toast appears after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
