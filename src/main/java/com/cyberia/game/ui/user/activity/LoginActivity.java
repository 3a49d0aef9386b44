/*
 * Runs the full-screen login in two modes. In account mode it checks the terms box and both
 * fields, then passes the credentials to LoginPresenter. The presenter's loginSuccess callback
 * saves the account to t_person and closes the screen with result 1003. In phone mode a WebView
 * page reports success through the maiyou bridge, and onCodeVerified checks the code with
 * DataRequestUtil, caches the login info, fetches member info and then takes the same loginSuccess
 * path. The writable database opened in initView serves the list, fill and save helpers until
 * onDestroy releases it.
 */
package com.cyberia.game.ui.user.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseNoTitleActivity;
import com.cyberia.common.commonutils.Base64;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.DBHelper;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.LoginCheckInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.UserNameListInfo;
import com.cyberia.game.interfaces.LoginCodeCheckCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.dialog.logindialog.ForgetPwdDialogActivity;
import com.cyberia.game.ui.dialog.logindialog.RegistDialogActivity;
import com.cyberia.game.ui.main.adapter.UserNameListAdapter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.user.contract.LoginContract;
import com.cyberia.game.ui.user.event.UpdateEvent;
import com.cyberia.game.ui.user.presenter.LoginPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.UlinkUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页 (full-screen version of the login). Two modes switched by tv_yijian: account and password
 * (account_layout, LoginPresenter), or phone code in the phone_layout web page, which reports the
 * verified phone and code back through the "maiyou" bridge (codeVerifyAli, Base64 JSON
 * {"username","code"}). Saved accounts come from the local t_person table (DBHelper) and drop down
 * under the user name. On success the result is 1003, as for LoginDialogActivity.
 */
public class LoginActivity extends BaseNoTitleActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_btn_back)
    CardView loginBtnBack;
    @BindView(R.id.forget_pwd_btn)
    TextView forgetPwdBtn;
    @BindView(R.id.tv_yhxy)
    TextView tv_yhxy;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.tv_zhan)
    TextView tv_zhan;
    @BindView(R.id.tv_yijian)
    TextView tv_yijian;
    @BindView(R.id.v_xhlist)
    View v_xhlist;
    @BindView(R.id.rl_pass_list)
    LinearLayout rl_pass_list;
    @BindView(R.id.rl_see_list)
    LinearLayout rl_see_list;
    @BindView(R.id.tv_see)
    TextView tv_see;
    @BindView(R.id.login_head_icon)
    ImageFilterView loginHeadIcon;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.phone_layout)
    WebView phone_layout;
    @BindView(R.id.account_layout)
    LinearLayout account_layout;

    /**
     * Opened in initView and released in onDestroy; every read and write of t_person in this
     * screen goes through mDatabase.
     */
    private DBHelper mHelper;
    private SQLiteDatabase mDatabase;
    /**
     * One adapter is reused by every popup that showAccountList builds; the two listeners set in
     * initView handle deleting a row and picking a row.
     */
    private UserNameListAdapter userNameListAdapter;
    /**
     * Holds the latest popup, or null before the first one opens; dismissAccountList checks both
     * cases.
     */
    private PopupWindow popupWindow;
    /**
     * Set by accountLogin and read by loginSuccess to save the account; the code login empties
     * ed_phone_str so that saveAccount skips it.
     */
    private String ed_phone_str = "";
    private String ed_password_str = "";
    /**
     * true while the phone-code page is shown instead of the account fields.
     */
    private boolean phoneMode = false;

    /**
     * Uses plain startActivity, so the 1003 result set on success is not delivered to this caller.
     */
    public static void startAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Opened writable because the delete listener and saveAccount change t_person.
        mHelper = new DBHelper(this);
        mDatabase = mHelper.getWritableDatabase();
        loginHeadIcon.setImageResource(R.mipmap.ic_login_icon_9917);
        // The quick-register button shows only when a cached config exists and its flag is exactly
        // "1"; a missing config hides it.
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(this, "sp_key_config_info");
        if (configInfo != null && "1".equals(configInfo.getIs_quick_register())) {
            registerBtn.setVisibility(View.VISIBLE);
        } else {
            registerBtn.setVisibility(View.GONE);
        }
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountLogin();
            }
        });
        userNameListAdapter = new UserNameListAdapter(this);
        // Delete callback: it removes the row, clears both fields if they showed the deleted name,
        // and then refills the adapter from the table.
        userNameListAdapter.setOnItemClickLitener(new UserNameListAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String userName, String passWord, int position) {
                if (loginUserEdit.getText().toString().trim().equals(userName)) {
                    loginUserEdit.setText("");
                    loginPwdEdit.setText("");
                }
                mDatabase.delete("t_person", "username = ?", new String[]{userName});
                userNameListAdapter.clearData();
                List<UserNameListInfo> accounts = queryAccounts();
                // With no accounts left, the popup closes and the dropdown trigger is hidden;
                // INVISIBLE keeps the trigger's space in the layout.
                if (accounts.isEmpty()) {
                    dismissAccountList();
                    rl_pass_list.setVisibility(View.INVISIBLE);
                } else {
                    // The manual-entry row goes at index 0 here, as in showAccountList, so saved
                    // accounts start at index 1.
                    accounts.add(0, new UserNameListInfo("手动输入", "", ""));
                    userNameListAdapter.addData(accounts);
                }
            }
        });
        // Pick callback: a saved row fills both fields and puts the cursor at the end of the name;
        // the manual-entry row clears both fields.
        userNameListAdapter.setOnItemClickLiteners(new UserNameListAdapter.setOnItemClickListeners() {
            @Override
            public void onItemClick(String userName, String passWord) {
                if (!"手动输入".equals(userName)) {
                    loginUserEdit.setText(userName);
                    loginUserEdit.setSelection(userName.length());
                    loginPwdEdit.setText(passWord);
                } else {
                    loginUserEdit.setText("");
                    loginPwdEdit.setText("");
                }
                dismissAccountList();
            }
        });
        // Hides the dropdown trigger at start when nothing is saved.
        if (queryAccounts().isEmpty()) {
            rl_pass_list.setVisibility(View.INVISIBLE);
        }
        // Order matters: fillLastAccount reads from mDatabase, and showMode(false) starts in
        // account mode while the phone page loads hidden behind it.
        fillLastAccount();
        initPhoneLayout();
        showMode(false);

        // Reports the screen view to Umeng analytics, using the event name as both key and value.
        Map<String, Object> map = new HashMap<>();
        map.put("LoginViewAppear", "LoginViewAppear");
        MobclickAgent.onEventObject(this, "LoginViewAppear", map);
    }

    @OnClick({R.id.forget_pwd_btn, R.id.tv_yhxy, R.id.tv_yszc, R.id.back_img, R.id.register_btn,
            R.id.tv_yijian, R.id.rl_pass_list, R.id.rl_see_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // back_img closes the screen without setting a result.
            case R.id.back_img:
                finish();
                break;
            case R.id.forget_pwd_btn:
                startActivity(ForgetPwdDialogActivity.class);
                break;
            case R.id.register_btn:
                // Passes on this screen's isShowBindPhone extra, which is null when the caller set
                // none.
                RegistDialogActivity.startAction(mContext, "isShowBindPhone", getIntent().getStringExtra("isShowBindPhone"));
                break;
            case R.id.tv_yhxy:
                // Both legal pages add the app_type string resource as the type parameter.
                AdWebViewActivity.startAction(mContext, "https://app-api.playhub.example/v3/userAgreement?type=" + GameApplication.getAppContext().getString(R.string.app_type), "用户协议");
                break;
            case R.id.tv_yszc:
                AdWebViewActivity.startAction(mContext, "https://app-api.playhub.example/v3/privacyPolicy?type=" + GameApplication.getAppContext().getString(R.string.app_type), "隐私政策");
                break;
            case R.id.tv_yijian:
                showMode(!phoneMode);
                break;
            case R.id.rl_pass_list:
                showAccountList();
                break;
            case R.id.rl_see_list:
                // Toggles the password between masked and plain text; tv_see being selected marks
                // plain text.
                if (tv_see.isSelected()) {
                    tv_see.setSelected(false);
                    loginPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tv_see.setSelected(true);
                    loginPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation change.
                loginPwdEdit.setSelection(loginPwdEdit.getText().length());
                break;
        }
    }

    /**
     * Switches between the account fields and the phone-code page.
     */
    private void showMode(boolean phone) {
        // phoneMode is the state that tv_yijian flips. The login button card is hidden along with
        // the account fields in phone mode. tv_zhan names the current mode and tv_yijian offers
        // the other one.
        phoneMode = phone;
        account_layout.setVisibility(phone ? View.GONE : View.VISIBLE);
        loginBtnBack.setVisibility(phone ? View.GONE : View.VISIBLE);
        phone_layout.setVisibility(phone ? View.VISIBLE : View.GONE);
        tv_zhan.setText(phone ? "验证码登录" : "账号登录");
        tv_yijian.setText(phone ? "账号密码登录" : "验证码登录");
    }

    private void initPhoneLayout() {
        WebSettings settings = phone_layout.getSettings();
        // The page needs script and DOM storage enabled; LOAD_NO_CACHE fetches it fresh on each
        // load.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes JsToJava to the page under the name maiyou; its codeVerifyAli method is how
        // phone mode reports success.
        phone_layout.addJavascriptInterface(new JsToJava(), "maiyou");
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        phone_layout.setWebViewClient(new WebViewClient());
        // The page address is the pay_server resource with the channel appended as the agent
        // parameter.
        phone_layout.loadUrl(getString(R.string.pay_server) + "home/smsLogin?agent=" + DeviceUtil.getChannel(GameApplication.getAppContext()));
    }

    private void accountLogin() {
        // The checkbox is tested before the fields are read, so a refusal leaves ed_phone_str and
        // ed_password_str as they were after the last attempt.
        if (!checkbox.isChecked()) {
            showShortToast("请同意服务条款");
            return;
        }
        ed_phone_str = loginUserEdit.getText().toString().trim();
        ed_password_str = loginPwdEdit.getText().toString().trim();
        if (StringUtil.isEmpty(ed_phone_str)) {
            showShortToast(getString(R.string.yysryhbnwk));
            return;
        }
        if (StringUtil.isEmpty(ed_password_str)) {
            showShortToast(getString(R.string.yysrmmbnwk));
            return;
        }
        // Requests the config again on each login attempt.
        DataRequestUtil.getInstance(mContext).getConfigData();
        // Both values are trimmed. A name that FormatUtil.isMobileNO accepts is sent as phone and
        // anything else as uName; the password is sent either way. The outcome comes back through
        // loginSuccess or loginFail.
        if (FormatUtil.isMobileNO(ed_phone_str)) {
            mPresenter.login(ed_phone_str, ed_password_str, "");
        } else {
            mPresenter.login("", ed_password_str, ed_phone_str);
        }
    }

    /**
     * Puts the last used account (and its saved password) into the fields.
     */
    private void fillLastAccount() {
        // Uses the stored last user name. The password is filled only if that name also has a row
        // in t_person; otherwise the field stays empty.
        String userName = SPUtils.getUserName(mContext);
        if (StringUtil.isEmpty(userName)) {
            return;
        }
        loginUserEdit.setText(userName);
        loginUserEdit.setSelection(userName.length());
        for (UserNameListInfo info : queryAccounts()) {
            if (userName.equals(info.getUserName())) {
                loginPwdEdit.setText(info.getPassWord());
                break;
            }
        }
    }

    /**
     * Saved accounts, the last used first.
     */
    private List<UserNameListInfo> queryAccounts() {
        List<UserNameListInfo> list = new ArrayList<>();
        // saveAccount sets number to 1 for the last used account and 2 for the rest, so ascending
        // order puts that account first; rows that share 2 come back in no set order.
        Cursor cursor = mDatabase.rawQuery("select * from t_person order by number asc", null);
        int indexName = cursor.getColumnIndex("username");
        int indexPwd = cursor.getColumnIndex("password");
        int indexNumber = cursor.getColumnIndex("number");
        while (cursor.moveToNext()) {
            list.add(new UserNameListInfo(cursor.getString(indexName), cursor.getString(indexPwd), cursor.getString(indexNumber)));
        }
        // Each call builds a fresh list, so callers can insert the manual-entry row without
        // changing stored data.
        cursor.close();
        return list;
    }

    private void showAccountList() {
        List<UserNameListInfo> accounts = queryAccounts();
        // No popup opens when nothing is saved.
        if (accounts.isEmpty()) {
            return;
        }
        View popView = View.inflate(this, R.layout.dialog_dbxhlist, null);
        ListView lv_xhlist = popView.findViewById(R.id.lv_xhlist);
        lv_xhlist.setAdapter(userNameListAdapter);
        // The shared adapter is emptied before it is refilled, so rows from earlier popups do not
        // pile up.
        userNameListAdapter.clearData();
        accounts.add(0, new UserNameListInfo("手动输入", "", ""));
        userNameListAdapter.addData(accounts);
        // Width matches the parent and height wraps the list. Focusable true together with
        // outside-touchable lets a tap outside dismiss the popup.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getDrawable(R.drawable.botton_yuan_bai));
        // v_xhlist is selected while the popup shows and is cleared on any dismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_xhlist.setSelected(false);
            }
        });
        v_xhlist.setSelected(true);
        // The popup drops down below account_layout.
        popupWindow.showAsDropDown(account_layout);
    }

    private void dismissAccountList() {
        // Covers three cases: no popup has opened yet, the popup is already closed, or the
        // activity is finishing.
        if (popupWindow != null && popupWindow.isShowing() && !isFinishing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        // Reached by both modes; the code path arrives from onCodeVerified with ed_phone_str
        // already emptied.
        SPUtils.setSharedBooleanData(mContext, "isNeedShow", true);
        DataRequestUtil.getInstance(mContext).getisDownload();
        EventBus.getDefault().post(new UpdateEvent());
        Map<String, Object> map = new HashMap<>();
        map.put("LoginSuccess", "LoginSuccess");
        MobclickAgent.onEventObject(this, "LoginSuccess", map);
        // Saves the credentials captured in accountLogin; with ed_phone_str empty, as after a code
        // login, nothing is saved.
        saveAccount(ed_phone_str, ed_password_str);
        // Result 1003 tells the caller the login succeeded before the screen closes.
        setResult(1003);
        finish();
    }

    /**
     * On failure the screen and its fields stay as they are, so the user can try again.
     */
    @Override
    public void loginFail() {
    }

    /**
     * Stores (or refreshes) the account in t_person and marks it as the last used one
     * (number 1, the others 2).
     */
    private void saveAccount(String userName, String password) {
        // An empty name is skipped; this is how a code login avoids storing an entry.
        if (StringUtil.isEmpty(userName)) {
            return;
        }
        boolean isHave = false;
        for (UserNameListInfo info : queryAccounts()) {
            if (userName.equals(info.getUserName())) {
                isHave = true;
                break;
            }
        }
        // All writes share one transaction. Example: with A=1 and B=2, a login as the new user C
        // inserts C with 3, then sets C to 1 and both A and B to 2, so C lists first next time. An
        // existing name only has its password refreshed before the renumbering.
        mDatabase.beginTransaction();
        try {
            if (isHave) {
                ContentValues pwd = new ContentValues();
                pwd.put("password", password);
                mDatabase.update("t_person", pwd, "username = ?", new String[]{userName});
            } else {
                ContentValues cv = new ContentValues();
                cv.put("username", userName);
                cv.put("password", password);
                cv.put("number", 3);
                mDatabase.insert("t_person", null, cv);
            }
            ContentValues first = new ContentValues();
            first.put("number", 1);
            mDatabase.update("t_person", first, "username = ?", new String[]{userName});
            ContentValues others = new ContentValues();
            others.put("number", 2);
            mDatabase.update("t_person", others, "username != ?", new String[]{userName});
            mDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If an exception skips setTransactionSuccessful, endTransaction rolls back every
            // change above. The error is only printed, and the login still completes.
            mDatabase.endTransaction();
        }
    }

    public class JsToJava {
        @JavascriptInterface
        public void showToast(String message) {
            // Lets the page show a native toast with its own text.
            showShortToast(message);
        }

        /**
         * Called by the phone-code page once the phone and code are verified.
         */
        @JavascriptInterface
        public void codeVerifyAli(final String data) {
            // Bridge calls arrive on a WebView thread; the check and the requests run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCodeVerified(data);
                }
            });
        }
    }

    /**
     * The phone-code page passed its check: data is Base64 of {"username":phone,"code":code}.
     */
    private void onCodeVerified(String data) {
        // The decode sits inside the try, so bad input falls to the generic catch. The terms
        // checkbox is tested only after decoding.
        try {
            String decodedString = new String(Base64.decode(data), StandardCharsets.UTF_8);
            if (!checkbox.isChecked()) {
                showShortToast("请同意服务条款");
                return;
            }
            if (TextUtils.isEmpty(decodedString)) {
                return;
            }
            // Both "username" and "code" are required; a missing key throws JSONException and
            // stops the flow.
            final JSONObject jsonObject = new JSONObject(decodedString);
            final String phone = jsonObject.getString("username");
            DataRequestUtil.getInstance(mContext).getConfigData();
            DataRequestUtil.getInstance(mContext).checkLoginCode(phone, jsonObject.getString("code"), new LoginCodeCheckCallBack() {
                @Override
                public void getCallBack(LoginCheckInfo checkInfo) {
                    // A null result or an empty users list counts as failure; otherwise the first
                    // user is used.
                    if (checkInfo == null || checkInfo.getUsers() == null || checkInfo.getUsers().isEmpty()) {
                        showShortToast("登录失败");
                        return;
                    }
                    // The value returned by setUser_id, after it copies id into user_id, is used
                    // as the LoginInfo and cached.
                    final LoginInfo loginInfo = checkInfo.getUsers().get(0).setUser_id(checkInfo.getUsers().get(0).getId());
                    SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginInfo);
                    SPUtils.setSharedIntData(mContext, "sp_key_user_info_is_new_user", loginInfo.getIs_new_user());
                    // Only inside the member-info callback is the phone stored as the last user
                    // name (which fillLastAccount reads) and loginSuccess called.
                    DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                        @Override
                        public void getCallBack(MemberInfo memberInfo) {
                            SPUtils.setSharedStringData(mContext, "sp_user_name", phone);
                            UlinkUtils.shangchuanUlink2();
                            // Emptied so that saveAccount, called from loginSuccess, stores
                            // nothing for a code login.
                            ed_phone_str = "";
                            loginSuccess(loginInfo);
                        }
                    });
                }
            });
        } catch (JSONException e) {
            // Malformed JSON or a missing key lands here; any other exception from this block,
            // whatever its source, is logged with the Base64 message below.
            Log.e(TAG, "codeVerifyAli: 解析失败");
        } catch (Exception e) {
            Log.e(TAG, "codeVerifyAli: base64解码失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the popup before the window goes away.
        dismissAccountList();
        if (phone_layout != null) {
            // The WebView is stopped, detached from its client and bridge, and then destroyed.
            phone_layout.stopLoading();
            phone_layout.setWebViewClient(null);
            phone_layout.removeJavascriptInterface("maiyou");
            phone_layout.destroy();
        }
        if (mHelper != null) {
            // Releases the helper that opened mDatabase in initView.
            mHelper.close();
        }
        super.onDestroy();
    }
}
