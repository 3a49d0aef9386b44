/*
 * Runs the registration screen: it validates the username and password fields and asks the
 * presenter to register. On success it records the account in a local SQLite table and decides
 * where to go next. initView must run before any click or callback, because it opens the writable
 * database that registerSuccess and updateData use; onDestroy closes the helper. Clicks on the six
 * bound views all enter onViewClicked, which copies the current field text into userStr and
 * pwdStr, and registerSuccess later writes those same fields as the stored row. A window-insets
 * listener slides the whole layout up by the keyboard's height.
 */
package com.cyberia.game.ui.dialog.logindialog;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseNoTitleActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.DBHelper;
import com.cyberia.game.bean.VerifyCodeInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.user.contract.RegisterContract;
import com.cyberia.game.ui.user.presenter.RegisterPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DouyinReport;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RegistDialogActivity extends BaseNoTitleActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.login_ensure_pwd_edit)
    EditText loginEnsurePwdEdit;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.tv_yhxy)
    TextView tv_yhxy;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;
    @BindView(R.id.tv_see1)
    TextView tvSee1;
    @BindView(R.id.rl_see_list1)
    LinearLayout rlSeeList1;
    @BindView(R.id.tv_see2)
    TextView tvSee2;
    @BindView(R.id.rl_see_list2)
    LinearLayout rlSeeList2;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Set to true just before each register request; registerSuccess reads it to choose the
     * bind-phone route.
     */
    boolean isUserNameRegister = false;
    String verifyCode = "";
    /**
     * Trimmed copies of the inputs, taken on every click, including clicks that are not on the
     * register button; registerSuccess writes them to the table.
     */
    String userStr, pwdStr;
    private DBHelper mHelper;
    /**
     * Opened once in initView from mHelper; closing the helper in onDestroy also closes this
     * database.
     */
    private SQLiteDatabase mDatabase;


    public static void startAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, RegistDialogActivity.class));
    }

    /**
     * The first argument becomes the extra's key, but registerSuccess reads only the key
     * isShowBindPhone, so callers must pass that exact key for the value to take effect.
     */
    public static void startAction(Context mContext, String isShowBindPhone, String value) {
        Intent i = new Intent(mContext, RegistDialogActivity.class);
        i.putExtra(isShowBindPhone, value);
        mContext.startActivity(i);
    }

    @Override
    public void initView() {
        View rootView = findViewById(R.id.root_layout);
        // Example: with an 800 px keyboard the root moves to translationY -800 over 300 ms; when
        // the keyboard hides, the bottom inset is 0 and the view slides back into place. The same
        // insets object is returned for the rest of the hierarchy.
        rootView.setOnApplyWindowInsetsListener((v, insets) -> {
            int keyboardHeight = insets.getSystemWindowInsetBottom();
            Log.e(TAG, "keyboardHeight: " + keyboardHeight);
            rootView.animate()
                    .translationY(-keyboardHeight)
                    .setDuration(300)
                    .start();
            return insets;
        });

        // The database must be open before registerSuccess runs, because the insert and updateData
        // use mDatabase without a null check.
        mHelper = new DBHelper(this);
        mDatabase = mHelper.getWritableDatabase();
        loginUserEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sends an analytics event recording that the screen was shown, once per initView call.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("RegisterViewAppear", "RegisterViewAppear");
        MobclickAgent.onEventObject(this, "RegisterViewAppear", eventValue);
    }

    /*修改登陆状态*/
    private void updateData(int number1, int number2, String name) {
        // Sets number to number1 for rows whose username equals name, and to number2 for every
        // other row, in two separate updates. Example: with rows a and b, updateData(1, 2, "b")
        // leaves b at 1 and a at 2. If name has no row, the first update changes nothing and every
        // row gets number2.
        ContentValues values = new ContentValues();
        values.put("number", number1);
        mDatabase.update("t_person", values, "username = ?", new String[]{String.valueOf(name)});
        ContentValues values1 = new ContentValues();
        values1.put("number", number2);
        mDatabase.update("t_person", values1, "username != ?", new String[]{String.valueOf(name)});
    }

    @Override
    public void getVerifyCode() {

    }

    @Override
    public void getVerifyCodeSuccess(VerifyCodeInfo bean) {

    }

    @Override
    public void registerSuccess() {
        // Reports the registration, then logs an analytics event keyed on the username, read again
        // from the field.
        DouyinReport.reportRegister("quick_register");
        Map<String, String> map = new HashMap<>();
        map.put("username", loginUserEdit.getText().toString().trim());
        MobclickAgent.onEvent(mContext, "001", map);

        // The new row starts with number 3, which the updateData call below overwrites at once.
        // The new user gets 1 and every existing row gets 2, so the newest account is the only row
        // marked 1.
        ContentValues value = new ContentValues();
        value.put("username", userStr);
        value.put("password", pwdStr);
        value.put("number", 3);
        mDatabase.insert("t_person", null, value);
        updateData(1, 2, userStr);
        //友盟统计账号注册成功
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("RegisteredSuccess", "RegisteredSuccess");
        MobclickAgent.onEventObject(this, "RegisteredSuccess", eventValue);
        // Requests config data once the account is stored.
        DataRequestUtil.getInstance(mContext).getConfigData();
        // When the screen was opened with isShowBindPhone set to "0", it returns result code 1003
        // to the caller and closes. Any other value, or no extra at all, falls through to the
        // navigation below.
        if (getIntent().getStringExtra("isShowBindPhone") != null && "0".equals(getIntent().getStringExtra("isShowBindPhone"))) {
            setResult(1003);
            finish();
        } else {

            // The bind-phone path starts BindPhoneActivity and closes this screen. The other path
            // starts MainActivity with NEW_TASK and CLEAR_TOP, so activities above an existing
            // MainActivity are cleared.
            if (isUserNameRegister) {
                showShortToast(getString(R.string.yyqbzsjhm));
                BindPhoneActivity.startAction(mContext, true, "", 0);
                this.finish();
            } else {
                showShortToast(getString(R.string.yyzccg));
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }


    @OnClick({R.id.back_img, R.id.register_btn, R.id.rl_see_list1, R.id.rl_see_list2, R.id.tv_yhxy, R.id.tv_yszc})
    public void onViewClicked(View view) {
        // Inputs are read and trimmed before the switch, so leading and trailing spaces never
        // reach the presenter or the table.
        userStr = loginUserEdit.getText().toString().trim();
        pwdStr = loginPwdEdit.getText().toString().trim();
        String ensurePwdStr = loginEnsurePwdEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.register_btn:
                // Checks run in order and stop at the first failure: terms checkbox, empty
                // username, empty password, empty confirmation, then mismatch. Both empty-password
                // cases show the same message.
                if (!checkbox.isChecked()) {
                    showShortToast("请同意服务条款");
                    return;
                }
                if (StringUtil.isEmpty(userStr)) {
                    showShortToast(getString(R.string.yysryhbnwk));
                    return;
                }
                if (StringUtil.isEmpty(pwdStr)) {
                    showShortToast(getString(R.string.yysrmmbnwk));
                    return;
                }
                if (StringUtil.isEmpty(ensurePwdStr)) {
                    showShortToast(getString(R.string.yysrmmbnwk));
                    return;
                }
                if (!pwdStr.equals(ensurePwdStr)) {
                    showShortToast(getString(R.string.yyxmmbyz));
                    return;
                }
                // The username goes in as the third argument, with empty strings first and fourth;
                // the outcome arrives through registerSuccess or registerFail.
                isUserNameRegister = true;
                mPresenter.register("", pwdStr, userStr, "");
                break;
            case R.id.rl_see_list1:
                // The selected state of tvSee1 tracks whether the password is shown. Selected
                // means plain text through HideReturnsTransformationMethod, and unselected means
                // masked through PasswordTransformationMethod; each click flips both together.
                if (tvSee1.isSelected()) {
                    tvSee1.setSelected(false);
                    loginPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvSee1.setSelected(true);
                    loginPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.rl_see_list2:
                // Same toggle for the confirmation field, with tvSee2 as its state.
                if (tvSee2.isSelected()) {
                    tvSee2.setSelected(false);
                    loginEnsurePwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvSee2.setSelected(true);
                    loginEnsurePwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_yhxy:
                // Both of these cases open a fixed web page in AdWebViewActivity.
                AdWebViewActivity.startAction(mContext, "https://app-api.portal.example/v3/userAgreement");
                break;
            case R.id.tv_yszc:
                AdWebViewActivity.startAction(mContext, "https://app-api.portal.example/v3/privacyPolicy");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the helper closes the database it handed out, so mDatabase must not be used
        // after this.
        if (mHelper != null) {
            mHelper.close();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist_dialog;
    }

    @Override
    public void registerFail() {

    }
}
