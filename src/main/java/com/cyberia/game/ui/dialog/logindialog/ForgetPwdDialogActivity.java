/*
 * Activity shown as a dialog that resets a password using a verification code sent by SMS. Clicks
 * go through onViewClicked, which checks the inputs and calls the presenter. If the typed user is
 * not a mobile number, it falls back to the mobile number stored in the member info. The presenter
 * reports back through the ForgetContract.View callbacks. A verification-code success starts a
 * 60-second countdown driven by handler and timeRunnable, and a password-reset success opens the
 * login dialog.
 */
package com.cyberia.game.ui.dialog.logindialog;

import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseNoTitleActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.user.contract.ForgetContract;
import com.cyberia.game.ui.user.presenter.ForgetPresenter;
import com.cyberia.game.util.DataUtil;

public class ForgetPwdDialogActivity extends BaseNoTitleActivity<ForgetPresenter>
		implements ForgetContract.View{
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
	@BindView(R.id.tv_see)
	TextView tv_see;
	String verifyCode="";
	@BindView(R.id.finish)
	ImageView mFinish;
	@Override
	public int getLayoutId() {
		return R.layout.activity_forget_pwd_dialog;
	}

	@Override
	public void initView() {
		View rootView = findViewById(R.id.root_layout);
		// Moves the whole root up by the bottom window inset, so the inputs stay above the
		// keyboard. Example: an 800px inset animates translationY to -800 over 300ms, and an inset
		// of 0 brings it back to 0.
		rootView.setOnApplyWindowInsetsListener((v, insets) -> {
			// 获取键盘高度的方法
			int keyboardHeight = insets.getSystemWindowInsetBottom();
			Log.e(TAG, "keyboardHeight: "+keyboardHeight);
			// 在这里处理键盘弹起时的平移逻辑
			// 移动View，例如使用动画
			rootView.animate()
					.translationY(-keyboardHeight)
					.setDuration(300)
					.start();

			return insets;
		});
	}

	@OnClick({R.id.finish,R.id.register_btn, R.id.rl_see_list, R.id.send_code_text})
	public void onViewClicked(View view) {
		// All three fields are read on every click, including finish and the password toggle, so
		// the send-code branch uses the same trimmed user value.
		String user=loginUserEdit.getText().toString().trim();
		String pwd=loginPwdEdit.getText().toString().trim();
		String code=loginCodeEdit.getText().toString().trim();
		switch (view.getId()) {
			case R.id.finish:
				finish();
				break;
			case R.id.register_btn:
				if (StringUtil.isEmpty(user)) {
					showShortToast(getString(R.string.yyentermobile));
					return;
				}
				if (StringUtil.isEmpty(pwd)) {
					showShortToast(getString(R.string.yyxmmbnwk));
					return;
				}
				if (StringUtil.isEmpty(code)) {
					showShortToast(getString(R.string.yyyzmbnwk));
					return;
				}

				// A valid mobile is sent as typed. Otherwise the stored member mobile is used, and
				// if there is none, a toast asks the user to bind a phone and no request is sent.
				if (FormatUtil.isMobileNO(user)) {
					mPresenter.forgetPwd(user, pwd,code);
				} else {
					if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())){
						mPresenter.forgetPwd(DataUtil.getMemberInfo(mContext).getMobile(), pwd,code);
					}else {
						showShortToast(getString(R.string.yyqxbdsjh));
					}
				}
				break;
			case R.id.rl_see_list:
				// tv_see's selected state records whether the password is currently visible, and
				// each tap flips both the state and the transformation method.
				if (tv_see.isSelected()) {
					tv_see.setSelected(false);
					//隐藏密码
					loginPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else {
					tv_see.setSelected(true);
					//显示密码
					loginPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				break;
			case R.id.send_code_text:
				if (StringUtil.isEmpty(user)) {
					showShortToast(getString(R.string.yyentermobile));
					return;
				}
				if (FormatUtil.isMobileNO(user)) {
					mPresenter.getVerifyCode(user);
				} else {
					if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())){
						mPresenter.getVerifyCode(DataUtil.getMemberInfo(mContext).getMobile());
					}else {
						showShortToast(getString(R.string.yyqxbdsjh));
					}
				}
				break;

		}
	}

	@Override
	public void forgetPwdCode() {

	}

	@Override
	public void getVerifyCode() {

	}

	@Override
	public void getVerifyCodeSuccess(VerifyCodeInfo info) {
		verifyCode=info.getVerify_code();
		showShortToast(getString(R.string.yyyzmfs));
		// Any pending tick is removed first, so a second success restarts the countdown instead of
		// running two countdowns at once.
		handler.removeCallbacks(timeRunnable);
		secondsLeft=60;
		// The first tick runs at once, so the button is disabled and shows "59s" without waiting a
		// second.
		timeRunnable.run();
	}

	@Override
	public void forgetPwdSuccess(LoginInfo loginInfo) {
	    showShortToast(getString(R.string.yyycgzhmm));
	    finish();
	    // finish is called before opening the login dialog, so this screen does not stay on the
	    // back stack.
	    startActivity(LoginDialogActivity.class);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending ticks are removed so no post arrives after the activity is gone.
		handler.removeCallbacks( timeRunnable);
		if (timeRunnable !=null) {
			timeRunnable =null;
		}

	}

	/**
	 * 验证码倒计时
	 */
	Handler handler=new Handler()
	{
	};
	int secondsLeft=60;
	Runnable timeRunnable =new Runnable() {
		@Override
		public void run() {
			try {
				// Each run takes one off the counter and reposts itself after 1000ms. From 60 the
				// label goes "59s" down to "0s", and on the next run, with the counter at 0, the
				// send text comes back and the button is enabled again, about 60 seconds after the
				// start.
				if (secondsLeft > 0) {
					secondsLeft--;
					sendCodeText.setEnabled(false);
					sendCodeText.setText(secondsLeft + "s");
					handler.postDelayed(timeRunnable, 1000);

				} else {
					sendCodeText.setText(getString(R.string.yyfsyzm));
					sendCodeText.setEnabled(true);
				}
			}catch (Exception e){

			}
		}
	};

}
