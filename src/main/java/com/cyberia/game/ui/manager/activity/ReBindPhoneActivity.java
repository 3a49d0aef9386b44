/*
 * Provides a screen for binding a new phone number with a verification code, with the requests
 * handed to BindPhonePresenter. startAction passes a phone in the "phone" extra, and initView
 * splices it into the phone field's hint. A successful code request stores the returned code and
 * starts timeRunnable, a countdown on the send label that posts itself through handler. onDestroy
 * removes any pending tick. A successful bind opens BindPhoneActivity and closes this screen.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.manager.contract.BindPhoneContract;
import com.cyberia.game.ui.manager.presenter.BindPhonePresenter;

/**
 * describe  重新绑定手机号
 */
public class ReBindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View {
    /**
     * Set from the server response in getVerifyCodeSuccess. The save button sends the code typed
     * into loginCodeEdit, not this value.
     */
    String verifyCode="";
    String phone="";

    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.save_btn)
    TextView saveBtn;

    public static void startAction(Context mContext,String phone) {
        Intent intent = new Intent(mContext, ReBindPhoneActivity.class);
        intent.putExtra("phone",phone);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_re_bind_phone;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void initView() {
        showTitle(getString(R.string.gyyzysjh), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        String startStr = getString(R.string.gyqsr);
        String endStr = getString(R.string.gyqqsjhjb);
        // The hint is startStr, then the passed phone, then endStr. The span covers index 0 to the
        // full length, so the whole hint is 13 dip, since the true argument makes the size
        // dip-based.
        SpannableString ss = new SpannableString(startStr+getIntent().getStringExtra("phone")+endStr);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        loginPhoneEdit.setHint(ss);


    }

    @OnClick({R.id.save_btn, R.id.send_code_text})
    public void onViewClicked(View view) {
         // Both fields are read before the switch, so each button sees the current text of both.
         String phoneNum= loginPhoneEdit.getText().toString();
         String codeNum= loginCodeEdit.getText().toString();

        switch (view.getId()) {
            case R.id.send_code_text:
                // The empty check runs first, so blank input gets the enter-number toast rather
                // than the format-error toast.
                if (StringUtil.isEmpty(phoneNum)) {
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }
                if (FormatUtil.isMobileNO(phoneNum)) {
                    mPresenter.getVerifyCode(phoneNum);
                } else {
                    showShortToast(getString(R.string.yysjgsyw));
                }

                break;
            case R.id.save_btn:
                // The checks run in order: phone not empty, phone format, then code not empty. The
                // first failure toasts and returns, so bindPhone is called only when all three
                // pass.
                if (StringUtil.isEmpty(phoneNum)) {
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }
                if (!FormatUtil.isMobileNO(phoneNum)) {
                    showShortToast(getString(R.string.yysjgsyw));
                    return;
                }
                if (StringUtil.isEmpty(codeNum)) {
                    showShortToast(getString(R.string.yyyzmbnwk));
                    return;
                }
                mPresenter.bindPhone(phoneNum, codeNum);
                break;
        }
    }

    @Override
    public void getVerifyCode() {

    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo) {
        verifyCode=verifyCodeInfo.getVerify_code();
        showShortToast(getString(R.string.yyyzmfs));
        // Removing any pending tick before resetting stops two countdown chains running at once.
        // Two chains would make the label drop by two each second.
        handler.removeCallbacks(timeRunnable);
        secondsLeft=60;
        // The runnable is called directly, so the first tick shows "59s" at once instead of after
        // a one-second delay.
        timeRunnable.run();
    }

    @Override
    public void bindSuccess(LoginInfo loginInfo) {
        // This screen finishes right after launching, so it is not left on the back stack behind
        // the next one.
        BindPhoneActivity.startAction(mContext,false,"",2);
        finish();
    }

    @Override
    public void bindFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops a tick still queued on handler, so no run touches the views of a destroyed
        // activity.
        handler.removeCallbacks(timeRunnable);
        if (timeRunnable != null){
            timeRunnable=null;
        }
    }

    Handler handler=new Handler();
    int secondsLeft = 60;
    /**
     * Each run lowers secondsLeft by one and posts itself again 1000 ms later. From 60, the label shows
     * "59s" down to "0s". The 61st run, at secondsLeft 0, restores the label and re-enables sending, about
     * 60 s after the send.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // An exception while updating the label is caught and ignored. Because the re-post
            // comes after the label updates, such an exception ends the countdown chain.
            try {
                if (secondsLeft > 0) {
                    secondsLeft--;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(secondsLeft+"s");
                    handler.postDelayed(timeRunnable, 1000);
                }else {
                    sendCodeText.setText(getString(R.string.yyfsyzm));
                    sendCodeText.setEnabled(true);
                }
            } catch (Exception e) {
            }
        }
    };



}
