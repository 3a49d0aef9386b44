/*
 * Runs the password-reset screen: a user field, a new-password field, a code field, a send-code
 * button with a 60-second countdown, and a show/hide toggle for the password. Clicks from the
 * three bound views all arrive in onViewClicked, which checks the inputs and calls the presenter's
 * getVerifyCode or forgetPwd. The contract's success callbacks, getVerifyCodeSuccess and
 * forgetPwdSuccess, drive the rest. A code success starts timeRunnable on handler, which reposts
 * itself each second and shares secondsLeft with that callback. onDestroy removes any pending
 * tick.
 */
package com.cyberia.game.ui.user.activity;

import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.user.contract.ForgetContract;
import com.cyberia.game.ui.user.presenter.ForgetPresenter;
import com.cyberia.game.util.DataUtil;

public class ForgetPwdActivity extends BaseActivity<ForgetPresenter> implements ForgetContract.View {


    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.rl_see_list)
    LinearLayout rl_see_list;
    /**
     * Holds the verify_code of the latest getVerifyCodeSuccess response, and stays empty until one
     * arrives.
     */
    String verifyCode = "";
    @BindView(R.id.tv_see)
    TextView tv_see;

    @Override
    public int getLayoutId() {
        return R.layout.act_forget_pwd;
    }

    @Override
    public void initView() {
        // The title bar's back action closes this screen through OnNoDoubleClickListener.
        showTitle(getString(R.string.yywjmm), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.send_code_text, R.id.register_btn,R.id.rl_see_list})
    public void onViewClicked(View view) {
        // All three fields are read and trimmed on every click, including the visibility toggle,
        // so surrounding spaces never reach the presenter.
        String user=loginUserEdit.getText().toString().trim();
        String pwd=loginPwdEdit.getText().toString().trim();
        String code=loginCodeEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.send_code_text:
                if (StringUtil.isEmpty(user)){
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }
                // A user entry in mobile format is sent as it is. Anything else falls back to the
                // mobile stored in the member info, and if that is empty the yyqxbdsjh toast is
                // shown and no request is sent.
                if (FormatUtil.isMobileNO(user)){
                    mPresenter.getVerifyCode(user);
                }else {
                    if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())){
                        showShortToast(getString(R.string.yyqxbdsjh));
                    }else {
                        mPresenter.getVerifyCode(DataUtil.getMemberInfo(mContext).getMobile());
                    }
                }
                break;
            case R.id.rl_see_list:
                // tv_see's selected state records whether the password is shown: selected means
                // plain text via HideReturnsTransformationMethod, and unselected means masked.
                if (tv_see.isSelected()){
                    tv_see.setSelected(false);
                    loginPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    tv_see.setSelected(true);
                    loginPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.register_btn:
                // The checks run in the order user, password, code, and the first empty one shows
                // its toast and stops. The target mobile is then chosen the same way as for
                // send_code_text.
                if (StringUtil.isEmpty(user)){
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                }
                if (StringUtil.isEmpty(pwd)){
                    showShortToast(getString(R.string.yyxmmbnwk));
                    return;
                }
                if (StringUtil.isEmpty(code)){
                    showShortToast(getString(R.string.yyyzmbnwk));
                    return;
                }
                if (FormatUtil.isMobileNO(user)){
                    mPresenter.forgetPwd(user,pwd,code);
                }else {
                    if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())){
                        showShortToast(getString(R.string.yyqxbdsjh));
                    }else {
                        mPresenter.forgetPwd(DataUtil.getMemberInfo(mContext).getMobile(),pwd,code);
                    }
                }
                break;
        }
    }

    @Override
    public void getVerifyCode() {

    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo) {
        verifyCode =verifyCodeInfo.getVerify_code();
        showShortToast(getString(R.string.yyyzmfs));
        // Removing a pending tick first keeps a second success during a countdown from starting a
        // parallel chain that would decrement twice per second. run() then fires at once, so the
        // label shows 59s immediately.
        handler.removeCallbacks(timeRunnable);
        secondsLeft = 60;
        timeRunnable.run();
    }

    @Override
    public void forgetPwdCode() {

    }

    @Override
    public void forgetPwdSuccess(LoginInfo loginInfo) {
        showShortToast(getString(R.string.yyycgzhmm));
        // After a reset this screen is closed and the login screen is started in its place, so
        // this screen is not kept behind it.
        finish();
        startActivity(LoginDialogActivity.class);
    }

    /**
     * Created without a Looper argument, so it posts to the thread that builds the activity, where
     * timeRunnable can update sendCodeText.
     */
    Handler handler = new Handler() {
    };
    int secondsLeft=60;
    /**
     * Each tick decrements secondsLeft and reposts itself 1000 ms later while secondsLeft > 0.
     * From 60 the label goes 59s … 0s, and the next tick restores the text and re-enables the
     * button.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (secondsLeft>0){
                    secondsLeft--;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(secondsLeft+"s");
                    handler.postDelayed(timeRunnable, 1000);
                }else {
                    sendCodeText.setText(getString(R.string.yyfsyzm));
                    sendCodeText.setEnabled(true);
                }
            }catch (Exception e){

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so no countdown step touches the views after the activity is
        // destroyed.
        handler.removeCallbacks(timeRunnable);
        if (timeRunnable!=null){
            timeRunnable=null;
        }
    }

}
