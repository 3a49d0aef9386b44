/*
 * Registers an account in one of two ways: by phone number with a verification code requested
 * through the presenter, or by plain user name. It then stores the credentials in a local SQLite
 * table and moves on to the next screen. onViewClicked validates the form and calls
 * mPresenter.register or getVerifyCode. Through RegisterContract.View the presenter answers with
 * registerSuccess or getVerifyCodeSuccess. userStr and pwdStr are captured on each click and read
 * later in registerSuccess, so they hold the values from the most recent click. A Handler-driven
 * runnable counts down the send-code button, and onDestroy stops it and closes the database
 * helper.
 */
package com.cyberia.game.ui.user.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.DBHelper;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.videogame.VerticalVideoActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.user.contract.RegisterContract;
import com.cyberia.game.ui.user.presenter.RegisterPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DouyinReport;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {


    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.login_ensure_pwd_edit)
    EditText loginEnsurePwdEdit;
    @BindView(R.id.header_parent)
    LinearLayout headLinear;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.agree_image)
    ImageView agreeImage;
    @BindView(R.id.user_protocol_text)
    TextView userProtocolText;
    @BindView(R.id.lon_btn)
    TextView lon_btn;
    @BindView(R.id.back_img)
    TextView back_img;
    /**
     * Set from the form at the start of every onViewClicked, including clicks that do not
     * register. registerSuccess reads it once the presenter reports success.
     */
    String userStr;
    String pwdStr;
    @BindView(R.id.tv_yhxy)
    TextView tv_yhxy;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;
    @BindView(R.id.rl_see_list1)
    LinearLayout rlSeeList1;
    @BindView(R.id.tv_see1)
    TextView tvSee1;
    @BindView(R.id.rl_see_list2)
    LinearLayout rlSeeList2;
    @BindView(R.id.tv_see2)
    TextView tvSee2;
    @BindView(R.id.login_head_icon)
    ImageFilterView loginHeadIcon;
    @BindView(R.id.code_linear)
    LinearLayout codeLinear;
    @BindView(R.id.login_code_edit)
    EditText loginCodeEdit;
    @BindView(R.id.send_code_text)
    TextView sendCodeText;
    /**
     * onViewClicked sets this by whether the user name passes isMobileNO. When it is true,
     * registerSuccess sends the user on to BindPhoneActivity instead of the main screens.
     */
    boolean isUserNameRegister = false;
    /**
     * Holds the code from the last getVerifyCodeSuccess. register receives the code as typed in
     * loginCodeEdit, not this value.
     */
    String verifyCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_register;
    }

    public static void startAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, RegisterActivity.class));
    }

    /**
     * Passes one string extra. registerSuccess checks the key "isShowBindPhone", and a value of
     * "0" makes it finish with result 1003.
     */
    public static void startAction(Context mContext, String key, String value) {
        Intent intent = new Intent(mContext, RegisterActivity.class);
        intent.putExtra(key, value);
        mContext.startActivity(intent);
    }

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * mHelper owns the database opened in initView, and onDestroy closes it.
     */
    private DBHelper mHelper;
    private SQLiteDatabase mDatabase;


    @Override
    public void initView() {
        mHelper = new DBHelper(this);
        // Opened writable because registerSuccess inserts and updates rows in t_person.
        mDatabase = mHelper.getWritableDatabase();//创建数据库对象
        loginUserEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The verification code row is only shown for phone numbers
                if (FormatUtil.isMobileNO(s.toString())) {
                    codeLinear.setVisibility(View.VISIBLE);
                } else {
                    codeLinear.setVisibility(View.GONE);
                }
            }
        });
        lon_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginDialogActivity.startAction(mContext);
            }
        });
        loginHeadIcon.setImageResource(R.mipmap.ic_login_icon_9917);
        // Logs an analytics event each time the register screen is initialised.
        Map<String, Object> map = new HashMap<>();
        map.put("RegisterViewAppear", "RegisterViewAppear");
        MobclickAgent.onEventObject(this, "RegisterViewAppear", map);
    }


    /**
     * Sets number on the rows whose username matches to `number`, and on every other row to
     * `numbers`. registerSuccess passes 1 and 2: after registering "bob", bob's row holds 1 and
     * every other stored account holds 2.
     */
    private void updateData(int number, int numbers, String username) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        mDatabase.update("t_person", values, "username = ?", new String[]{String.valueOf(username)});

        ContentValues values1 = new ContentValues();
        values1.put("number", numbers);
        mDatabase.update("t_person", values1, "username != ?", new String[]{String.valueOf(username)});
    }


    @Override
    public void registerSuccess() {
        // Attribution is reported to OpenInstall and DouyinReport first, before the local rows are
        // written.
        OpenInstall.reportRegister();
        DouyinReport.reportRegister("quick_register");

        Map<String, String> map = new HashMap<>();
        // Reads the edit text again rather than userStr, so the event carries whatever the field
        // holds now.
        map.put("username", loginUserEdit.getText().toString().trim());
        MobclickAgent.onEvent(mContext, "001", map);

        ContentValues values = new ContentValues();
        values.put("username", userStr);
        values.put("password", pwdStr);
        values.put("number", 3);
        // The new row is inserted with number 3, and updateData overwrites that with 1 on the next
        // line.
        mDatabase.insert("t_person", null, values);
        updateData(1, 2, userStr);

        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("RegisteredSuccess", "RegisteredSuccess");
        MobclickAgent.onEventObject(this, "RegisteredSuccess", eventValue);

        // Requests fresh config data before the screen changes.
        DataRequestUtil.getInstance(mContext).getConfigData();
        // Routing: an "isShowBindPhone" extra of "0" returns result 1003 to the caller. Otherwise
        // user-name accounts go to BindPhoneActivity, and phone accounts go to
        // VerticalVideoActivity or MainActivity, depending on DataUtil.android_store_code.
        if (getIntent().getStringExtra("isShowBindPhone") != null && "0".equals(getIntent().getStringExtra("isShowBindPhone"))) {
            setResult(1003);
            finish();
        } else {
            if (isUserNameRegister) {
                showShortToast(getString(R.string.yyqbzsjhm));
                BindPhoneActivity.startAction(mContext, true, "", 0);
                finish();
            } else {
                showShortToast(getString(R.string.yyzccg));

                if (DataUtil.android_store_code(mContext)) {
                    startActivity(VerticalVideoActivity.class);
                    finish();
                } else {
                    Intent intent = new Intent();
                    // NEW_TASK with CLEAR_TOP removes any activities above an existing
                    // MainActivity in its task, and finish removes this screen too, so Back does
                    // not come back here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Seconds left on the resend countdown. It is reset to 60 on each successful code request.
     */
    int secondsLeft = 60;
    /**
     * Built with the no-argument constructor on the main thread, so it uses that thread's Looper
     * and the posted runnables update views on the UI thread.
     */
    Handler handler = new Handler() {
    };

    @Override
    public void registerFail() {

    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo) {
        verifyCode = verifyCodeInfo.getVerify_code();
        showShortToast(getString(R.string.yyyzmfs));
        // Removing pending callbacks first stops a second countdown from running alongside the
        // first when another code arrives mid-count. run() is then called directly so the first
        // tick shows at once.
        handler.removeCallbacks(timeRunnable);
        secondsLeft = 60;
        timeRunnable.run();
    }

    @Override
    public void getVerifyCode() {

    }

    // Counts the resend button down once per second
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Trace: starting from 60, the first run shows "59s" and reposts itself. After 60
                // ticks secondsLeft reaches 0, and the next run restores the button text and
                // re-enables it, about 60 seconds after the code arrived.
                if (secondsLeft > 0) {
                    secondsLeft -= 1;
                    sendCodeText.setEnabled(false);
                    sendCodeText.setText(secondsLeft + "s");
                    // The runnable reposts itself through the field, so onDestroy's
                    // removeCallbacks on the same reference ends the chain.
                    handler.postDelayed(timeRunnable, 1000);
                } else {
                    sendCodeText.setText(getString(R.string.yyfsyzm));
                    sendCodeText.setEnabled(true);
                }
            } catch (Exception e) {

            }
        }
    };

    @OnClick({R.id.register_btn,R.id.tv_yhxy, R.id.tv_yszc, R.id.back_img, R.id.rl_see_list1, R.id.rl_see_list2, R.id.send_code_text})
    public void onViewClicked(View view) {
        // Form values are read on every click, before the switch, so userStr and pwdStr change
        // even for clicks such as the visibility toggles.
        userStr = loginUserEdit.getText().toString().trim();
        pwdStr = loginPwdEdit.getText().toString().trim();
        String pwdAgainStr = loginEnsurePwdEdit.getText().toString().trim();
        String verifyCodeStr = loginCodeEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.register_btn:
                // The checks run in order and stop at the first failure with a toast: agreement
                // box, user name, password, confirmation, then the match between the two. The code
                // is required only for phone numbers.
                if (!checkbox.isChecked()) {
                    showShortToast("请同意服务条款");
                    return;
                } else if (StringUtil.isEmpty(userStr)) {
                    showShortToast(getString(R.string.yysryhbnwk));
                    return;
                } else if (StringUtil.isEmpty(pwdStr)) {
                    showShortToast(getString(R.string.yysrmmbnwk));
                    return;
                } else if (StringUtil.isEmpty(pwdAgainStr)) {
                    showShortToast(getString(R.string.yysrmmbnwk));
                    return;
                } else if (!pwdStr.equals(pwdAgainStr)) {
                    showShortToast(getString(R.string.yyxmmbyz));
                    return;
                } else {
                    // Phone numbers register with the typed code and an empty third argument. Any
                    // other name goes in as the third argument, with empty phone and code. The
                    // flag is set before the call because registerSuccess reads it.
                    if (FormatUtil.isMobileNO(userStr)) {
                        if (StringUtil.isEmpty(verifyCodeStr)) {
                            showShortToast(getString(R.string.yyyzmbnwk));
                            return;
                        }
                        isUserNameRegister = false;
                        mPresenter.register(userStr, pwdStr, "", verifyCodeStr);
                    } else {
                        isUserNameRegister = true;
                        mPresenter.register("", pwdStr, userStr, "");
                    }
                }
                break;
            case R.id.rl_see_list1:
                // tvSee1's selected state tracks visibility: selected shows plain text through
                // HideReturnsTransformationMethod, and unselected masks it with
                // PasswordTransformationMethod.
                if (tvSee1.isSelected()) {
                    tvSee1.setSelected(false);
                    loginPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvSee1.setSelected(true);
                    loginPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            // Same toggle as above, applied to the confirmation field with tvSee2 as the state
            // holder.
            case R.id.rl_see_list2:
                if (tvSee2.isSelected()) {
                    tvSee2.setSelected(false);
                    loginEnsurePwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvSee2.setSelected(true);
                    loginEnsurePwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.send_code_text:
                // Sending a code needs a non-empty user name that passes isMobileNO. The countdown
                // starts only when getVerifyCodeSuccess arrives, not on this click.
                if (StringUtil.isEmpty(userStr)) {
                    showShortToast(getString(R.string.yyentermobile));
                    return;
                } else if (!FormatUtil.isMobileNO(userStr)) {
                    showShortToast(getString(R.string.yysrsjhgs));
                    return;
                } else {
                    mPresenter.getVerifyCode(userStr);
                }
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_yhxy:
                // Opens the agreement page in AdWebViewActivity; the next case opens the privacy
                // page the same way.
                AdWebViewActivity.startAction(mContext, "https://app-api.game-portal.example/v3/userAgreement");
                break;
            case R.id.tv_yszc:
                AdWebViewActivity.startAction(mContext, "https://app-api.game-portal.example/v3/privacyPolicy");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacks has to come before timeRunnable is nulled, because the pending tick is
        // matched by this reference.
        handler.removeCallbacks(timeRunnable);
        if(timeRunnable!=null){timeRunnable=null;}
        // Closing the helper also ends use of the mDatabase it handed out in initView.
        if (mHelper != null) {
            mHelper.close();
        }
    }
}
