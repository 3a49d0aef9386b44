/*
 * Lets the user bind or rebind a mobile number with an SMS verification code. The type extra (0, 1
 * or 2) picks the title and success toast, and type 1 also builds a phone hint. Taps are checked
 * locally before the presenter requests a code or submits the binding. A successful code request
 * starts a 60-second countdown on the send button. A successful bind stores the number in the
 * cached member info, posts 1000 on EventBus, and closes the screen once the member info has been
 * fetched again.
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
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.contract.BindPhoneContract;
import com.cyberia.game.ui.manager.presenter.BindPhonePresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View {
    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.save_btn)
    TextView saveBtn;

    String verifyCode = "";
    String tetle = "";
    /**
     * 0 and 2 use binding titles, 1 the rebinding title; any other value leaves the title empty.
     */
    int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_bind_phone;
    }

    /**
     * isSkip adds a skip button, and phone is shown inside the hint only when type is 1.
     */
    public static void startAction(Context mContext, boolean isSkip, String phone, int type) {
        Intent intent = new Intent(mContext, BindPhoneActivity.class);
        intent.putExtra("isSkip", isSkip);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        mContext.startActivity(intent);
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
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tetle = getString(R.string.yybdsj);
        } else if (type == 1) {
            tetle = getString(R.string.gyjbsjh);
            // The size span covers the whole hint, from 0 to its length, so every part of it is
            // drawn at 13sp.
            SpannableString ss = new SpannableString(getString(R.string.gyqsr) + getIntent().getStringExtra("phone") + getString(R.string.gyqqsjhjb));//定义hint的值
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);//设置字体大小 true表示单位是sp
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            loginPhoneEdit.setHint(ss);
        } else if (type == 2) {
            tetle = getString(R.string.gybdxsj);
        }
        showTitle(tetle, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        boolean isSkip = getIntent().getBooleanExtra("isSkip", false);
        if (isSkip) {
            showRightBtn(getString(R.string.yytg), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Intent intent = new Intent();
                    // NEW_TASK with CLEAR_TOP brings up MainActivity and removes any activities
                    // stacked above an existing instance; this screen then finishes as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(BindPhoneActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Bound to the main thread and used only to schedule the countdown ticks.
     */
    Handler handler = new Handler() {
    };

    int secondsLeft = 60;
    /**
     * Each tick first decrements, then shows the value. Starting from 60, the first run shows
     * "59s" and reposts itself one second later. When secondsLeft reaches 0, the button shows the
     * send text again and becomes clickable.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (secondsLeft > 0) {
                    secondsLeft--;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(secondsLeft + "s");
                    handler.postDelayed(timeRunnable, 1000);
                } else {
                    sendCodeText.setText(getString(R.string.yyfsyzm));
                    sendCodeText.setEnabled(true);
                }
            } catch (Exception e) {
            }

        }

    };

    /**
     * Both buttons require a non-empty phone in mobile format. Saving also requires a non-empty
     * code before the presenter is called.
     */
    @OnClick({R.id.send_code_text, R.id.save_btn})
    public void onViewClicked(View view) {
        String phone = loginPhoneEdit.getText().toString();
        String yzm = loginCodeEdit.getText().toString();
        switch (view.getId()) {
            case R.id.save_btn:
                if (StringUtil.isEmpty(phone)) {
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }
                if (!FormatUtil.isMobileNO(phone)) {
                    showShortToast(getString(R.string.yysjgsyw));
                    return;
                }
                if (StringUtil.isEmpty(yzm)) {
                    showShortToast(getString(R.string.yyyzmbnwk));
                    return;
                }
                mPresenter.bindPhone(phone, yzm);
                break;
            case R.id.send_code_text:
                if (StringUtil.isEmpty(phone)) {
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }
                if (FormatUtil.isMobileNO(phone)) {
                    mPresenter.getVerifyCode(phone);
                } else {
                    showShortToast(getString(R.string.yysjgsyw));
                }
                break;
        }
    }

    @Override
    public void getVerifyCode() {

    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo data) {
        verifyCode = data.getVerify_code();
        showShortToast(getString(R.string.yyyzmfs));
        // Pending ticks are removed before the reset, so a repeated request never runs two
        // countdown chains that would count down twice per second.
        handler.removeCallbacks(timeRunnable);
        secondsLeft = 60;
        // Runs the first tick at once, disabling the button immediately instead of after one
        // second.
        timeRunnable.run();
    }

    @Override
    public void bindSuccess(LoginInfo data) {
        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        // The number stored is the trimmed text from the phone field, which may have been edited
        // since the code was sent.
        memberInfo.setMobile(loginPhoneEdit.getText().toString().trim());
        SPUtils.setSharedObjectData(mContext, "sp_key_member_info", memberInfo);
        if (type == 0) {
            showShortToast(getString(R.string.yysjbdcg));
        } else if (type == 1) {
            showShortToast(getString(R.string.gyjbcg));
        } else if (type == 2) {
            showShortToast(getString(R.string.yysjbdcg));
        }
        EventBus.getDefault().post(1000);
        // The screen closes only when the refreshed member info arrives through this callback.
        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo data) {
                finish();
            }
        });
    }

    @Override
    public void bindFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops a queued tick from touching the views after the activity is
        // gone.
        handler.removeCallbacks(timeRunnable);
        if (timeRunnable != null) {
            timeRunnable = null;
        }
    }
}
