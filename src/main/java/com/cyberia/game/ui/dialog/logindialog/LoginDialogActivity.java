/*
 * Runs a login screen with three routes: saved account and password, phone number plus SMS code,
 * and carrier one-tap login through PhoneNumberAuthHelper. Saved accounts live in the local SQLite
 * table t_person, whose "number" column ranks them. chaxun pre-fills the last user, queryData
 * feeds the drop-down list, and loginSuccess inserts or re-ranks the account. Each success path
 * stores login data in shared preferences, writes an AES-encoded SaveAccountBean through
 * GameFileUtils and posts UpdateEvent; most paths also finish with result 1003. One-tap runs from
 * accelerateLoginPage to getLoginToken, then the token listener, then cellularLogin, and reaches a
 * picker dialog through an EventBus "UMlogin" string when several accounts match.
 */
package com.cyberia.game.ui.dialog.logindialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.cyberia.common.base.BaseNoTitleActivity;
import com.cyberia.common.commonutils.Base64;
import com.cyberia.common.commonutils.FormatUtil;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.app.DBHelper;
import com.cyberia.game.app.DeviceHelper;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.CellularLoginInfo;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.LoginCheckInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.UserNameListInfo;
import com.cyberia.game.interfaces.CellularLoginCallBack;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.interfaces.LoginCodeCheckCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.ui.main.adapter.UserNameListAdapter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.SetPassWordActivity;
import com.cyberia.game.ui.manager.adapter.OpenServicesAdapter;
import com.cyberia.game.ui.user.contract.LoginContract;
import com.cyberia.game.ui.user.event.UpdateEvent;
import com.cyberia.game.ui.user.presenter.LoginPresenter;
import com.cyberia.game.ui.user.provider.GameFileUtils;
import com.cyberia.game.ui.user.provider.GsonUtil;
import com.cyberia.game.ui.user.provider.KeyAes;
import com.cyberia.game.ui.user.provider.info.SaveAccountBean;
import com.cyberia.game.util.AESUtils;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.PreferUtils;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.UlinkUtils;
import com.cyberia.game.widget.ExpandListView;
import com.cyberia.game.xutils.x;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password login goes through LoginPresenter, which reports back through loginSuccess or
 * loginFail. Clicks are split: onClick handles the account and quick-login buttons, and the
 * ButterKnife-bound onViewClicked handles every other button.
 */
public class LoginDialogActivity extends BaseNoTitleActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    /**
     * Built again by showTypeDialog1 each time the list opens. The row-select listener in initView
     * dismisses it, so that listener relies on the popup already existing.
     */
    private PopupWindow popupWindow;
    /**
     * List inside the popup. queryData(false) sets its adapter, so it must be inflated by
     * showTypeDialog1 before any queryData(false) call. Both callers in this class run while the
     * popup is open.
     */
    private ListView lv_xhlist;
    int min = 10;
    /**
     * Submits phone-plus-code login; the checks and request are in onViewClicked.
     */
    @BindView(R.id.login_btn_phone)
    TextView login_btn_phone;
    @BindView(R.id.phone_layout)
    LinearLayout phone_layout;
    /**
     * Field for the SMS code. Despite its name, it is read as the code, not as a phone number.
     */
    @BindView(R.id.phone_code)
    TextView login_code_edit;
    @BindView(R.id.login_phone_edit)
    TextView login_phone_edit;
    /**
     * Starts the SMS captcha. While mTimeCount runs, it is not clickable and shows the seconds
     * left.
     */
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.account_layout)
    LinearLayout account_layout;
    /**
     * Opens the saved-account drop-down. queryData hides it when t_person has no rows.
     */
    @BindView(R.id.rl_pass_list)
    LinearLayout rl_pass_list;
    /**
     * Toggles whether the password field shows plain text; tv_see's selected state records the
     * current mode.
     */
    @BindView(R.id.rl_see_list)
    LinearLayout rl_see_list;
    /**
     * Quick-login button; each click runs the whole one-tap setup again through initAliyunVerify.
     */
    @BindView(R.id.login_btn_quick)
    TextView loginBtnQuick;

    /**
     * One adapter shared by every popup instance. queryData appends to it, so callers clear it
     * first to avoid duplicate rows.
     */
    private UserNameListAdapter userNameListAdapter;
    /**
     * Scratch holder that queryData overwrites for each row. Only the list mDatas keeps the row
     * objects.
     */
    private UserNameListInfo userNameListInfo;

    /**
     * Starts the screen with no extras. getStringExtra("isShowBindPhone") is then null, so
     * registration opens without waiting for a result.
     */
    public static void startAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_dialog;
    }

    @Override
    public void loginFail() {

    }

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_user_edit)
    EditText loginUserEdit;

    @BindView(R.id.tv_see)
    TextView tv_see;
    @BindView(R.id.tv_yhxy)
    TextView tv_yhxy;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;
    @BindView(R.id.tv_zhan)
    TextView tv_zhan;
    @BindView(R.id.login_pwd_edit)
    EditText loginPwdEdit;
    @BindView(R.id.forget_pwd_btn)
    TextView forgetPwdBtn;
    @BindView(R.id.register_btn)
    TextView registerBtn;

    @BindView(R.id.login_type_1)
    TextView login_type_1;//方式一登录
    @BindView(R.id.login_type_2)
    TextView login_type_2;//方式二登录
    /**
     * Credentials of the current attempt. loginSuccess reads both fields to write milutext.txt and
     * the t_person row, so every path must set them before it calls loginSuccess. The phone-code
     * paths set the password to an empty string.
     */
    private String ed_password_str;
    private String ed_phone_str;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    private ProgressDialog mProgressDialog;
    /**
     * Opened in initView and shared by chaxun, queryData, deleteData and updateData; onDestroy
     * closes the helper.
     */
    private DBHelper mHelper;
    private SQLiteDatabase mDatabase;

    private TextView switchTV;
    /**
     * Read only in the single-account one-tap path. While it is false, that path closes the auth
     * page after the login data is stored.
     */
    private boolean checkRet;
    private int flag = 1;
    private int time = 60;
    /**
     * 60-second countdown for get_code. getPhoneCode starts it only after the server confirms the
     * SMS was sent.
     */
    private TimeCount mTimeCount;

    @Override
    public void initView() {
        // The root view moves up by the keyboard's bottom inset over 300 ms, so the fields stay
        // above the keyboard. The listener returns the insets unchanged so normal inset handling
        // still runs.
        final View rootView = findViewById(R.id.root_layout);
        rootView.setOnApplyWindowInsetsListener((v, insets) -> {
            int keyboardHeight = insets.getSystemWindowInsetBottom();
            Log.e(TAG, "keyboardHeight: " + keyboardHeight);
            rootView.animate()
                    .translationY(-keyboardHeight)
                    .setDuration(300)
                    .start();
            return insets;
        });


        // EventBus throws when the same subscriber is registered twice. The exception is swallowed
        // so that a repeat registration does not abort initView.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ignored) {
        }
        ImmersionBar.with(this).statusBarColor("#f6f7f9").statusBarDarkFont(true).init();
        GameFileUtils.newInstance(this);
        loginBtn.setOnClickListener(this);
        loginBtnQuick.setOnClickListener(this);
        // The database must be open before chaxun, because chaxun queries t_person for the saved
        // password.
        mHelper = new DBHelper(this);
        mDatabase = mHelper.getWritableDatabase();
        chaxun();
        // The quick-register button shows only when the cached config has is_quick_register equal
        // to "1". A missing config also hides it.
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(this, "sp_key_config_info");
        if (configInfo != null && "1".equals(configInfo.getIs_quick_register())) {
            registerBtn.setVisibility(View.VISIBLE);
        } else {
            registerBtn.setVisibility(View.GONE);
        }
        // 60000 ms in total with 1000 ms ticks, so the label counts down by one second from about
        // 60s.
        mTimeCount = new TimeCount(60000, 1000);
        // One-tap login starts as soon as the screen opens. The auth page appears only if the
        // number prefetch succeeds.
        initAliyunVerify();
        userNameListAdapter = new UserNameListAdapter(this);
        // Delete callback for a row. If the deleted name is the one in the field, both fields are
        // cleared. The row is then removed, the adapter is emptied and the list is rebuilt from
        // the database. Example: the field holds "alice"; deleting "alice" clears the fields,
        // deleting "bob" leaves them.
        userNameListAdapter.setOnItemClickLitener(new UserNameListAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String userName, String passWord, int i) {
                if (mDatas != null && mDatas.size() != 0 && loginUserEdit.getText().toString().trim().equals(userName)) {
                    loginUserEdit.setText("");
                    loginPwdEdit.setText("");
                }

                deleteData(userName);
                userNameListAdapter.clearData();
                queryData(false);


            }
        });
        userNameListAdapter.setOnItemClickLiteners(new UserNameListAdapter.setOnItemClickListeners() {
            @Override
            public void onItemClick(String userName, String passWord) {

                // The manual-entry placeholder that queryData puts at index 0 clears the fields.
                // Any real row fills in its saved name and password.
                if (!"手动输入".equals(userName)) {
                    loginUserEdit.setText(userName);
                    loginPwdEdit.setText(passWord);
                } else {
                    loginUserEdit.setText("");
                    loginPwdEdit.setText("");
                }
                popupWindow.dismiss();

            }
        });

        initViews();

        // Analytics event sent through MobclickAgent each time the screen is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("LoginViewAppear", "LoginViewAppear");
        MobclickAgent.onEventObject(LoginDialogActivity.this, "LoginViewAppear", map);

    }

    private void initViews() {
    }

    /**
     * Pre-fills the last username from SPUtils and looks up its password in t_person. It scans
     * every row and stops at the first name match. With no stored name, nothing is filled and the
     * table is not read.
     */
    public void chaxun() {
        String lastUserName = SPUtils.getUserName(mContext);
        Log.e(TAG, "chaxun: " + lastUserName);
        if (!StringUtil.isEmpty(lastUserName)) {
            Log.e(TAG, "chaxun: " + lastUserName);
            loginUserEdit.setText(SPUtils.getUserName(mContext));
            // Puts the cursor after the last character so the user can keep typing at the end.
            loginUserEdit.setSelection(lastUserName.length());

            String sql = "select * from t_person";
            Cursor cursor = mDatabase.rawQuery(sql, null);
            // Column positions are taken once from the result set and reused for every row.
            int indexName = cursor.getColumnIndex("username");
            int indexPwd = cursor.getColumnIndex("password");

            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String username = cursor.getString(indexName);
                    if (lastUserName.equals(username)) {
                        Log.e(TAG, "chaxun: password found");
                        loginPwdEdit.setText(cursor.getString(indexPwd));
                        break;
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
    }

    /**
     * Shared end point for password and SMS-code login. It refreshes config, writes the encoded
     * account file, sends events, saves or re-ranks the account in t_person and then finishes with
     * 1003. The cached member info from DataUtil, not loginInfo, supplies the phone, name and auth
     * flag.
     */
    @Override
    public void loginSuccess(LoginInfo loginInfo) {

        DataRequestUtil.getInstance(mContext).getConfigData();//获取网站配置信息
        SPUtils.setSharedBooleanData(mContext, "isNeedShow", true);

        // DeviceHelper.startView runs only when no device id is stored yet.
        String aoyou_device_id = PreferUtils.getString("aoYouDeviceId", "");
        if (TextUtils.isEmpty(aoyou_device_id)) {
            DeviceHelper.startView(x.app());
        }

        SaveAccountBean saveAccountBean = new SaveAccountBean();
        MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
        if (!StringUtil.isEmpty(memberInfo.getMobile())) {
            saveAccountBean.setPhone(memberInfo.getMobile());
        }
        if (memberInfo != null && memberInfo.getMember_name() != null) {
            saveAccountBean.setUsername(memberInfo.getMember_name());
        }

        // isAuth is 1 only when both the ID card and the real name are non-empty. For example, a
        // real name with an empty ID card gives 0.
        if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card()) || StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
            saveAccountBean.setIsAuth(0);
        } else {
            saveAccountBean.setIsAuth(1);
        }
        saveAccountBean.setXh_name("");
        saveAccountBean.setUpdateDate(System.currentTimeMillis());
        // Fixed package name stored with the account record, whatever the app's own package is.
        saveAccountBean.setPackage_name("com.aoyou.xty005");
        saveAccountBean.setToken(loginInfo.getToken());
        String accoutJson = GsonUtil.get().toJson(saveAccountBean);
        // The JSON is encoded with KeyAes and Constants.AES256KEY before
        // GameFileUtils.saveServerInfo writes it.
        String accoutAesJson = KeyAes.encode(Constants.AES256KEY, accoutJson);
        LogUtils.loge("query11111", "query11111 ==  " + "来源于游戏 data" + "   " + accoutJson);
        GameFileUtils.newInstance(GameApplication.getAppContext()).saveServerInfo(accoutAesJson);
        DataRequestUtil.getInstance(mContext).getisDownload();
        EventBus.getDefault().post(new UpdateEvent());
        Map<String, Object> map = new HashMap<>();
        map.put("LoginSuccess", "LoginSuccess");
        MobclickAgent.onEventObject(LoginDialogActivity.this, "LoginSuccess", map);

        // Writes "name,password" to milutext.txt. For SMS-code logins the password part is empty,
        // giving "name,".
        writeFileData(ed_phone_str + "," + ed_password_str);
        Cursor cursor = null;
        // Inserts or updates the account. It scans for ed_phone_str; a match is only re-ranked,
        // and a new name is inserted with number 3 and then re-ranked. updateData(1, 2, name) sets
        // this row to 1 and all others to 2, so queryData's ascending sort lists it first. The 3
        // is overwritten at once.
        try {
            String sql = "select * from t_person";
            cursor = mDatabase.rawQuery(sql, null);
            int indexName = cursor.getColumnIndex("username");
            boolean isHave = false;

            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String username = cursor.getString(indexName);
                    if (ed_phone_str.equals(username)) {
                        isHave = true;
                        break;
                    }
                    cursor.moveToNext();
                }
                if (isHave) {
                    updateData(1, 2, ed_phone_str);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("username", ed_phone_str);
                    cv.put("password", ed_password_str);
                    cv.put("number", 3);
                    mDatabase.insert("t_person", null, cv);
                    updateData(1, 2, ed_phone_str);
                }
            } else {
                ContentValues cv = new ContentValues();
                cv.put("username", ed_phone_str);
                cv.put("password", ed_password_str);
                cv.put("number", 3);
                mDatabase.insert("t_person", null, cv);
                updateData(1, 2, ed_phone_str);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        // Result 1003 tells the caller that login finished. onActivityResult passes the same code
        // on when registration returns it.
        setResult(1003);
        finish();
    }

    /**
     * Overwrites milutext.txt in the app's files directory, because FileOutputStream opens without
     * append mode. getBytes uses the platform default charset. Errors are printed and swallowed.
     * The method is static so callbacks can call it without the activity.
     */
    public static void writeFileData(String message) {
        String filePath = GameApplication.getAppContext().getFilesDir() + "/milutext.txt";
        FileOutputStream out;
        try {
            out = new FileOutputStream(filePath);
            out.write(message.getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateData(int number1, int number2, String userName, int k) {
        ContentValues cv = new ContentValues();

        cv.put("number", number1);
        mDatabase.update("t_person", cv, "username = ?", new String[]{String.valueOf(userName)});

        ContentValues cv1 = new ContentValues();

        cv1.put("number", number2);
        mDatabase.update("t_person", cv1, "username != ?", new String[]{String.valueOf(userName)});

    }

    /**
     * Marks userName as most recent (number1) and every other row as number2, inside one
     * transaction. If either update throws, setTransactionSuccessful is skipped and endTransaction
     * rolls both back. Example: rows a, b, c with updateData(1, 2, "b") give b=1, a=2, c=2. SQLite
     * leaves the order of the rows tied at 2 unspecified.
     */
    private void updateData(int number1, int number2, String userName) {
        mDatabase.beginTransaction();

        try {
            ContentValues cv = new ContentValues();
            cv.put("number", number1);
            mDatabase.update("t_person", cv, "username = ?", new String[]{String.valueOf(userName)});
            ContentValues cv1 = new ContentValues();
            cv1.put("number", number2);
            mDatabase.update("t_person", cv1, "username != ?", new String[]{String.valueOf(userName)});
            mDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mDatabase.endTransaction();
        }
    }

    /**
     * Builds a new focusable popup that closes on an outside touch, refills the list (placeholder
     * first) and shows it under the username field once the view has been laid out.
     */
    private void showTypeDialog1() {

        View popView = View.inflate(this, R.layout.dialog_dbxhlist, null);
        lv_xhlist = popView.findViewById(R.id.lv_xhlist);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        userNameListAdapter.clearData();
        queryData(false);
        popupWindow.setBackgroundDrawable(getDrawable(R.drawable.botton_yuan_bai));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(10.0f); // 设置阴影
        }

        // Runs after the current layout pass, so the field's width and screen location are final
        // when they are read.
        loginUserEdit.post(() -> {
            // Only the manual-entry item: no saved accounts to list.
            if (mDatas.size() <= 1) {
                return;
            }
            // Measuring with UNSPECIFIED gives the popup's natural content width. Example: field
            // left edge at 40 px, field 600 px wide, popup 300 px wide gives xOffset 40 + 600 -
            // 300 = 340.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupWidth = popupWindow.getContentView().getMeasuredWidth();
            int[] location = new int[2];
            loginUserEdit.getLocationOnScreen(location);
            int xOffset = location[0] + loginUserEdit.getWidth() - popupWidth;
            popupWindow.showAsDropDown(loginUserEdit, xOffset, 0);
        });
        // Runs before the posted block, so this update applies to a popup that is not yet showing.
        popupWindow.update();
    }

    /**
     * Rebuilt by every queryData call. After queryData(false), index 0 is the manual-entry
     * placeholder, so a size of 1 or less means no saved accounts.
     */
    private List<UserNameListInfo> mDatas;

    /**
     * Loads every t_person row in ascending "number" order, so the row ranked 1 comes first.
     * isInsert true only refreshes mDatas; false also attaches the adapter and adds the
     * placeholder. Every caller here passes false.
     */
    private void queryData(boolean isInsert) {
        // 指定查询字段
        String sql = "select * from t_person order by number asc";
        Cursor cursor = mDatabase.rawQuery(sql, null);
        //依次获取每个字段值
        int indexName = cursor.getColumnIndex("username");
        int indexPwd = cursor.getColumnIndex("password");
        int indexNumber = cursor.getColumnIndex("number");
        mDatas = new ArrayList<>();

        while (cursor.moveToNext()) {
            userNameListInfo = new UserNameListInfo();
            String username = cursor.getString(indexName);
            String pwd = cursor.getString(indexPwd);
            // "number" is read as a string because UserNameListInfo stores it that way.
            String numbers = cursor.getString(indexNumber);
            userNameListInfo.setUserName(username);
            userNameListInfo.setPassWord(pwd);
            userNameListInfo.setNumber(numbers);

            mDatas.add(userNameListInfo);
        }
        cursor.close();
        // This check runs before the placeholder is added, so the placeholder alone never keeps
        // the list button visible.
        if (mDatas.isEmpty()) {
            rl_pass_list.setVisibility(View.INVISIBLE);
        }
        if (!isInsert) {
            lv_xhlist.setAdapter(userNameListAdapter);
            mDatas.add(0, new UserNameListInfo("手动输入", "", ""));
            userNameListAdapter.addData(mDatas);
        }

    }

    /**
     * Removes every row whose username matches exactly. Duplicate rows with the same name are all
     * removed.
     */
    private void deleteData(String userNames) {
        //删除指定数据
        mDatabase.delete("t_person",
                "username = ?",
                new String[]{userNames});
    }


    /**
     * ButterKnife routes these ids here. login_btn and login_btn_quick are not in the list,
     * because initView sends them to onClick.
     */
    @OnClick({R.id.login_type_2, R.id.forget_pwd_btn,
            R.id.back_img, R.id.register_btn, R.id.tv_yszc,
            R.id.tv_yhxy, R.id.rl_pass_list, R.id.rl_see_list,
            R.id.login_type_1, R.id.get_code, R.id.login_btn_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tab one shows the phone-and-code form, which has its own submit button, so the
            // account login button is hidden.
            case R.id.login_type_1:
                setSelectedLoginTypeStyle((TextView) view);
                phone_layout.setVisibility(View.VISIBLE);
                account_layout.setVisibility(View.GONE);
                loginBtn.setVisibility(View.GONE);
                loginBtnQuick.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_type_2:
                setSelectedLoginTypeStyle((TextView) view);
                phone_layout.setVisibility(View.GONE);
                account_layout.setVisibility(View.VISIBLE);
                loginBtn.setVisibility(View.VISIBLE);
                loginBtnQuick.setVisibility(View.INVISIBLE);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_yhxy:
                AdWebViewActivity.startAction(mContext, "https://app-api.playhub.example/v3/userAgreement?type=" + GameApplication.getAppContext().getString(R.string.app_type), "用户协议");

                break;
            case R.id.tv_yszc:
                AdWebViewActivity.startAction(mContext, "https://app-api.playhub.example/v3/privacyPolicy?type=" + GameApplication.getAppContext().getString(R.string.app_type), "隐私政策");
                break;
            case R.id.register_btn:
                // Without the extra, registration opens normally. With it, registration opens with
                // request code 200, and onActivityResult passes its 1003 result on.
                if (null == getIntent().getStringExtra("isShowBindPhone")) {
                    RegistDialogActivity.startAction(mContext, "isShowBindPhone", getIntent().getStringExtra("isShowBindPhone"));
                } else {
                    IntentUtils.startAtyForResult(mContext, RegistDialogActivity.class, "isShowBindPhone", getIntent().getStringExtra("isShowBindPhone"), 200);
                }
                break;
            case R.id.forget_pwd_btn:
                startActivity(ForgetPwdDialogActivity.class);
                break;
            // The keyboard is hidden first. The 500 ms delay is longer than the 300 ms keyboard
            // translation set in initView, so the field's screen position has settled when the
            // popup measures it.
            case R.id.rl_pass_list:
                hideKeyboard();
                rl_pass_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTypeDialog1();
                    }
                }, 500);

                break;
            case R.id.rl_see_list:
                if (tv_see.isSelected()) {
                    tv_see.setSelected(false);
                    loginPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tv_see.setSelected(true);
                    loginPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;

            case R.id.get_code:
                getPhoneCode();
                break;

            // Phone login requires the terms checkbox, a phone of exactly 11 characters starting
            // with "1", and a non-empty code. For example, a 10-digit number or one starting with
            // "2" is rejected. After the server accepts the code, the first returned user gets its
            // id copied into user_id, and setUser_id's return value goes to loginSuccess.
            case R.id.login_btn_phone:
                if (!checkbox.isChecked()) {
                    showShortToast("请同意服务条款");
                    return;
                }
                String phone = login_phone_edit.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || (phone.length() != 11) || !phone.startsWith("1")) {
                    ToastUitl.showLong("手机号格式有误");
                } else {
                    String code = login_code_edit.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUitl.showLong("请输入验证码");
                        return;
                    }
                    DataRequestUtil.getInstance(this).checkLoginCode(phone, code, new LoginCodeCheckCallBack() {
                        @Override
                        public void getCallBack(LoginCheckInfo checkInfo) {
                            // ed_phone_str and ed_password_str are set before loginSuccess,
                            // because it writes them to the file and to t_person.
                            ed_phone_str = phone;
                            ed_password_str = "";
                            SPUtils.setSharedStringData(mContext, "sp_user_name", phone);
                            UlinkUtils.shangchuanUlink2();
                            loginSuccess(checkInfo.getUsers().get(0).setUser_id(checkInfo.getUsers().get(0).getId()));
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * Passes a completed registration on: request 200 returning 1003 closes this screen with the
     * same result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 1003) {
            setResult(1003);
            finish();
        }
    }

    //一键登录后的账号选择框
    public void onEventMainThread(String str) {
        // EventBus calls this on the main thread for posted String events. The one-tap path posts
        // "UMlogin" after storing the multi-account result under sp_key_is_cellularlogininfo,
        // which is read back here. Other strings are ignored.
        switch (str) {
            case "UMlogin":
                CellularLoginInfo cellularLoginInfos = (CellularLoginInfo) SPUtils.getSharedObjectData(mContext, "sp_key_is_cellularlogininfo");
                usernameList(cellularLoginInfos);
                break;
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside or Back, listing the accounts
     * linked to the phone. Picking one stores LoginInfo and fetches member info. It then saves the
     * same encoded account file and events as loginSuccess, but does not write t_person. Cancel
     * closes the dialog and the screen.
     */
    private void usernameList(CellularLoginInfo cellularLoginInfos) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View popView = View.inflate(this, R.layout.dialog_xhlist, null);
        alertDialog.setView(popView);
        alertDialog.show();
        alertDialog.setCancelable(false);
        ExpandListView newListView = popView.findViewById(R.id.newListView);
        TextView quxiao = popView.findViewById(R.id.btnCancel);

        OpenServicesAdapter openServicesAdapter = new OpenServicesAdapter(this);
        newListView.setAdapter(openServicesAdapter);
        openServicesAdapter.addData(cellularLoginInfos.getUsers());

        openServicesAdapter.setOnItemClickLitener((username, token, isSetPassword, id, Tick, is_new_user) -> {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setToken(token);
            loginInfo.setUser_id(id);
            loginInfo.setIs_new_user(is_new_user);
            // Writes "username," plus the AES-decrypted Tick value into milutext.txt.
            writeFileData(username + "," + AESUtils.decrypt(Tick));
            Log.e("asdasdasdas", "getCallBack");
            SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginInfo);
            //存放用户信息
            SPUtils.setSharedIntData(mContext, "sp_key_user_info_is_new_user", loginInfo.getIs_new_user());

            DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                @Override
                public void getCallBack(MemberInfo memberInfo) {
                    Log.d(TAG, "getCallBack() called with: memberInfo = [" + memberInfo + "]");

                    SPUtils.setSharedStringData(mContext, "sp_user_name", memberInfo.getMember_name());
                    UlinkUtils.shangchuanUlink2();
                    Map<String, Object> map = new HashMap<>();
                    map.put("LoginSuccess", "LoginSuccess");
                    MobclickAgent.onEventObject(LoginDialogActivity.this, "LoginSuccess", map);
                    MobclickAgent.onProfileSignIn(memberInfo.getMember_name());

                    SaveAccountBean saveAccountBean = new SaveAccountBean();
                    if (!StringUtil.isEmpty(memberInfo.getMobile())) {
                        saveAccountBean.setPhone(memberInfo.getMobile());
                    }
                    if (memberInfo != null && memberInfo.getMember_name() != null) {
                        saveAccountBean.setUsername(memberInfo.getMember_name());
                    }

                    // The auth flag comes from the cached member info in DataUtil, not from the
                    // memberInfo passed to this callback. It is 1 only when both the ID card and
                    // the real name are set.
                    if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card()) || StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
                        saveAccountBean.setIsAuth(0);
                    } else {
                        saveAccountBean.setIsAuth(1);
                    }
                    saveAccountBean.setToken(token);
                    saveAccountBean.setPackage_name("com.aoyou.xty005");
                    saveAccountBean.setUpdateDate(System.currentTimeMillis());
                    String accoutJson = GsonUtil.get().toJson(saveAccountBean);
                    String accoutAesJson = KeyAes.encode(Constants.AES256KEY, accoutJson);

                    SPUtils.setSharedBooleanData(mContext, "isNeedShow", true);
                    GameFileUtils.newInstance(GameApplication.getAppContext()).saveServerInfo(accoutAesJson);
                    DataRequestUtil.getInstance(mContext).getisDownload();
                    EventBus.getDefault().post(new UpdateEvent());

                    // Accounts that already have a password finish with 1003. Others go to
                    // SetPassWordActivity with their username and token, and this screen stays
                    // open.
                    if (isSetPassword) {
                        setResult(1003);
                        finish();
                    } else { //没有设置密码,去设置登录密码
                        SetPassWordActivity.startActionForResult(mContext, username, token);
                    }
                }
            });

        });

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safeDismiss(alertDialog);
                if (!isFinishing()) {
                    finish();
                }
            }
        });


    }

    /**
     * Dialog dismissal must happen on the main thread, so calls from other threads are posted to
     * the main Looper. The isShowing check skips dialogs that are already closed, and exceptions
     * from a window that is no longer attached are swallowed.
     */
    private void safeDismiss(Dialog dialog) {
        if (dialog == null) return;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }
            });
        }
    }

    /**
     * Obtained through PhoneNumberAuthHelper.getInstance in initAliyunVerify, which runs again on
     * each quick-login click.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    TokenResultListener mTokenListener;
    /**
     * Tag used for most of this class's log lines.
     */
    private static final String TAG = "initVerify";

    /**
     * Last one-tap token received. cellularLogin exchanges it for account data.
     */
    private String token;

    /**
     * Sets up one-tap login. It creates the token listener, gets the helper with it and sets the
     * SDK key from resources. It then prefetches the number with a 5 s timeout. Prefetch success
     * configures the auth page and requests a login token; the listener then handles the result.
     * Each call builds a new listener.
     */
    private void initAliyunVerify() {
        mTokenListener = new TokenResultListener() {
            // SDK callbacks may arrive off the main thread, so the work is moved to the UI thread
            // with runOnUiThread. Only the success code continues; any other code the SDK delivers
            // here is ignored.
            @Override
            public void onTokenSuccess(final String ret) {

                Log.e(TAG, "UM 初始化失败channel 0000000  " + ret);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                            if ("600000".equals(tokenRet.getCode())) {
                                //获取token成功
                                token = tokenRet.getToken();
                                // The server exchanges the token for accounts. With more than one
                                // account, the result is stored, the auth page closes and
                                // "UMlogin" opens the picker. With exactly one, it logs in
                                // directly. A null or empty result shows a toast and closes the
                                // page.
                                DataRequestUtil.getInstance(mContext).cellularLogin(token, new CellularLoginCallBack() {
                                    @Override
                                    public void getCallBack(CellularLoginInfo cellularLoginInfo) {

                                        Log.d(TAG, "getCallBack() called with: cellularLoginInfo = [" + new Gson().toJson(cellularLoginInfo) + "]");

                                        if (null != cellularLoginInfo && cellularLoginInfo.getUsers().size() > 0) {
                                            if (cellularLoginInfo.getUsers().size() > 1) {
                                                SPUtils.setSharedObjectData(mContext, "sp_key_is_cellularlogininfo", cellularLoginInfo);
                                                Log.e("lazy", "670");
                                                mPhoneNumberAuthHelper.quitLoginPage();
                                                EventBus.getDefault().post("UMlogin");
                                            } else if (cellularLoginInfo.getUsers().size() == 1) {
                                                LoginInfo loginInfo = new LoginInfo();
                                                loginInfo.setToken(cellularLoginInfo.getUsers().get(0).getToken());
                                                loginInfo.setUser_id(cellularLoginInfo.getUsers().get(0).getId());
                                                loginInfo.setIs_new_user(cellularLoginInfo.getUsers().get(0).getIs_new_user());
                                                // Same "username,decrypted Tick" record that the
                                                // picker path writes.
                                                writeFileData(cellularLoginInfo.getUsers().get(0).getUsername() + "," + AESUtils.decrypt(cellularLoginInfo.getUsers().get(0).getTick()));
                                                Log.e("asdasdasdas", "getCallBack");
                                                SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginInfo);
                                                //存放用户信息
                                                SPUtils.setSharedIntData(mContext, "sp_key_user_info_is_new_user", loginInfo.getIs_new_user());

                                                DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                                                    @Override
                                                    public void getCallBack(MemberInfo memberInfo) {
                                                        Log.d(TAG, "getCallBack() called with: memberInfo = [" + memberInfo + "]");

                                                        SPUtils.setSharedStringData(mContext, "sp_user_name", memberInfo.getMember_name());
                                                        UlinkUtils.shangchuanUlink2();
                                                        Map<String, Object> map = new HashMap<>();
                                                        map.put("LoginSuccess", "LoginSuccess");
                                                        MobclickAgent.onEventObject(LoginDialogActivity.this, "LoginSuccess", map);
                                                        MobclickAgent.onProfileSignIn(memberInfo.getMember_name());

                                                        SaveAccountBean saveAccountBean = new SaveAccountBean();
                                                        if (!StringUtil.isEmpty(memberInfo.getMobile())) {
                                                            saveAccountBean.setPhone(memberInfo.getMobile());
                                                        }
                                                        if (memberInfo != null && memberInfo.getMember_name() != null) {
                                                            saveAccountBean.setUsername(memberInfo.getMember_name());
                                                        }

                                                        // Same auth rule as elsewhere: 1 only when both the
                                                        // cached ID card and the real name are set.
                                                        if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card()) || StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
                                                            saveAccountBean.setIsAuth(0);
                                                        } else {
                                                            saveAccountBean.setIsAuth(1);
                                                        }
                                                        saveAccountBean.setToken(cellularLoginInfo.getUsers().get(0).getToken());
                                                        saveAccountBean.setPackage_name("com.aoyou.xty005");
                                                        saveAccountBean.setUpdateDate(System.currentTimeMillis());
                                                        String accoutJson = GsonUtil.get().toJson(saveAccountBean);
                                                        String accoutAesJson = KeyAes.encode(Constants.AES256KEY, accoutJson);

                                                        SPUtils.setSharedBooleanData(mContext, "isNeedShow", true);
                                                        GameFileUtils.newInstance(GameApplication.getAppContext()).saveServerInfo(accoutAesJson);
                                                        DataRequestUtil.getInstance(mContext).getisDownload();
                                                        EventBus.getDefault().post(new UpdateEvent());
                                                        // While checkRet is false and the activity's views
                                                        // are still bound, the auth page is closed once the
                                                        // login data has been stored.
                                                        if (!checkRet) {

                                                            if (login_type_1 != null) {
                                                                mPhoneNumberAuthHelper.quitLoginPage();
                                                            }

                                                        }

                                                        // isSetPassword() equal to 1 finishes with 1003. Any
                                                        // other value opens SetPassWordActivity with this
                                                        // account's username and token.
                                                        if (cellularLoginInfo.getUsers().get(0).isSetPassword() == 1) {
                                                            setResult(1003);
                                                            finish();
                                                        } else { //没有设置密码,去设置登录密码
                                                            SetPassWordActivity.startActionForResult(mContext, cellularLoginInfo.getUsers().get(0).getUsername(), cellularLoginInfo.getUsers().get(0).getToken());
                                                        }


                                                    }
                                                });


                                            } else {
                                                Log.e("lazy", "728");
                                                mPhoneNumberAuthHelper.quitLoginPage();
                                            }
                                        } else {
                                            Toast.makeText(mContext, "服务器连接失败", Toast.LENGTH_SHORT).show();
                                            Log.e("lazy", "733");
                                            mPhoneNumberAuthHelper.quitLoginPage();

                                        }

                                        // Stored after every branch, including the null-result
                                        // branch, so sp_key_is_cellularlogininfo holds the latest
                                        // server reply.
                                        SPUtils.setSharedObjectData(mContext, "sp_key_is_cellularlogininfo", cellularLoginInfo);
                                        Log.e("lazy", "737");
                                    }
                                }, new ClassifyIdCallBack() {
                                    @Override
                                    public void getCallBack(String message) {
                                        Log.d(TAG, "getCallBack() called with: message = [" + message + "]");
                                        mPhoneNumberAuthHelper.quitLoginPage();
                                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Parse failures and exceptions thrown in callbacks are only printed,
                            // and the auth page stays as it is.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String ret) {
                LogUtils.loge("UM 初始化失败channel   " + ret);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        Log.e("lazy", "775");
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                });
            }
        };
        // 创建授权页面管理类
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mPhoneNumberAuthHelper.setAuthSDKInfo(getResources().getString(R.string.aliyun_appscret));
        mPhoneNumberAuthHelper.checkEnvAvailable(1);

        // Prefetch with a 5000 ms timeout. Success configures the auth page and requests a token
        // with the same timeout. Failure only logs, so the auth page never appears.
        mPhoneNumberAuthHelper.accelerateLoginPage(5 * 1000,
                new PreLoginResultListener() {
                    @Override
                    public void onTokenSuccess(final String vendor) {
                        Log.e(TAG, "onTokenSuccess: " + vendor);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                configLoginTokenPort();
                                mPhoneNumberAuthHelper.getLoginToken(LoginDialogActivity.this, 5 * 1000);

                            }
                        });
                    }

                    //预取号失败
                    @Override
                    public void onTokenFailed(final String vendor, final String ret) {
                        Log.d(TAG, "onTokenFailed() called with: vendor = [" + vendor + "], ret = [" + ret + "]");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                });
        // 回调点击事件
        mPhoneNumberAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
            }
        });
    }


    /**
     * Removes earlier custom views and XML configs so repeated setup does not stack them. It
     * registers switchTV as a custom view whose click finishes this activity. It then applies the
     * bottom-dialog auth page style.
     */
    private void configLoginTokenPort() {
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();

        mPhoneNumberAuthHelper.addAuthRegistViewConfig("back_icon", new AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(1)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(final Context context) {
                        finish();
                    }
                })
                .build());
        // Android 8.0 throws when a translucent activity requests a fixed orientation. On that
        // release the page uses BEHIND, which takes the orientation of the activity below.
        int loginOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            loginOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        mPhoneNumberAuthHelper.setAuthPageUseDayLight(false);

        // 授权页面AuthUIConfig配置
        mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setLogoHidden(true)
                .setSloganText("本机一键登录")
                .setSloganTextColor(Color.parseColor("#333333"))
                .setSloganTextSizeDp(16)
                .setSloganOffsetY(0)
                .setNumFieldOffsetY(71)
                .setNumberSizeDp(24)
                .setNumberColor(Color.parseColor("#333333"))
                .setLogBtnText("本机号码一键登录")
                .setLogBtnOffsetY(127)
                .setLogBtnHeight(52)
                .setLogBtnMarginLeftAndRight(26)
                .setLogBtnTextSizeDp(16)
                .setLogBtnBackgroundPath("loginbtn_bg")

                .setSwitchAccHidden(false)
                .setSwitchAccText("其他方式登录")
                .setSwitchAccTextColor(Color.parseColor("#6C7278"))
                .setSwitchOffsetY(193)

                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyOffsetY_B(10)
                .setDialogHeight(412)

                .setAppPrivacyOne("《用户协议》", "https://app-api.playhub.example/v3/userAgreement")
                .setAppPrivacyTwo("《隐私政策》", "https://app-api.playhub.example/v3/privacyPolicy")
                .setAppPrivacyColor(Color.parseColor("#6C7278"), Color.parseColor("#0348CC"))
                .setPrivacyTextSizeDp(12)
                .setProtocolLayoutGravity(Gravity.LEFT) // 协议栏内容靠左显示
                .setNavHidden(true)
                //  设置webview的状态栏颜色
                .setWebViewStatusBarColor(Color.TRANSPARENT)
                // 登录界面背景图
                .setPageBackgroundPath("dialog_page_background")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                // 弹窗方式显示
                .setDialogBottom(true)
                .setScreenOrientation(loginOrientation)
                .setTapAuthPageMaskClosePage(false)
                .create());
    }

    /**
     * login_btn needs the terms checkbox and non-empty, trimmed username and password. Input that
     * passes FormatUtil.isMobileNO goes to the presenter as the phone argument; anything else goes
     * as the third argument. Example: an 11-digit mobile number goes in the first slot, "player01"
     * in the third.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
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
                DataRequestUtil.getInstance(mContext).getConfigData();
                if (FormatUtil.isMobileNO(ed_phone_str)) {
                    mPresenter.login(ed_phone_str, ed_password_str, "");
                } else {
                    mPresenter.login("", ed_password_str, ed_phone_str);
                }
                break;
            // Runs the full one-tap setup again, including a new prefetch, instead of reusing the
            // earlier one.
            case R.id.login_btn_quick://一键秒登录
                initAliyunVerify();
                break;

        }
    }

    /**
     * Resets both tabs to 15 sp, normal weight and color_66, then sets the chosen tab to 18 sp
     * bold black. The keyboard is hidden because switching tabs hides the field being edited.
     */
    private void setSelectedLoginTypeStyle(TextView textView) {
        ((TextView) findViewById(R.id.login_type_1)).setTypeface(null, Typeface.NORMAL);
        ((TextView) findViewById(R.id.login_type_2)).setTypeface(null, Typeface.NORMAL);
        ((TextView) findViewById(R.id.login_type_1)).setTextSize(15);
        ((TextView) findViewById(R.id.login_type_2)).setTextSize(15);
        ((TextView) findViewById(R.id.login_type_1)).setTextColor(UiUtils.getColor(R.color.color_66));
        ((TextView) findViewById(R.id.login_type_2)).setTextColor(UiUtils.getColor(R.color.color_66));
        textView.setTextSize(18);
        textView.setTextColor(UiUtils.getColor(R.color.black));
        textView.setTypeface(null, Typeface.BOLD);

        hideKeyboard();
    }

    public void hideKeyboard() {

        // Falls back to the decor view so a window token exists even when no view has focus.
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Methods callable from JavaScript once an instance is added to a WebView. The WebView calls
     * them on its own background thread, not on the main thread.
     */
    public class JsToJava {
        @JavascriptInterface
        public void showToast(String message) {
            showShortToast(message);
        }

        /**
         * Expects Base64 text that decodes to UTF-8 JSON with "username" and "code" fields. After
         * the terms check, it runs the same checkLoginCode and loginSuccess sequence as the phone
         * button. Decode and parse errors are only logged. A JSONException inside the success
         * callback is rethrown as a RuntimeException.
         */
        @JavascriptInterface
        public void codeVerifyAli(String data) {
            Log.e(TAG, "codeVerifyAli: " + data);
            try {
                byte[] decoded = Base64.decode(data);
                String decodedString = new String(decoded, StandardCharsets.UTF_8);
                Log.e(TAG, "codeVerifyAli: " + decodedString);

                if (!checkbox.isChecked()) {
                    showShortToast("请同意服务条款");
                    return;
                }
                DataRequestUtil.getInstance(mContext).getConfigData();

                // An empty decoded string sends no request, but getConfigData has already run.
                if (!TextUtils.isEmpty(decodedString)) {
                    JSONObject jsonObject = new JSONObject(decodedString);
                    DataRequestUtil.getInstance(LoginDialogActivity.this).checkLoginCode(jsonObject.getString("username"), jsonObject.getString("code"), new LoginCodeCheckCallBack() {
                        @Override
                        public void getCallBack(LoginCheckInfo checkInfo) {
                            try {
                                ed_phone_str = jsonObject.getString("username");
                                ed_password_str = "";
                                SPUtils.setSharedStringData(mContext, "sp_user_name", jsonObject.getString("username"));
                                UlinkUtils.shangchuanUlink2();
                                loginSuccess(checkInfo.getUsers().get(0).setUser_id(checkInfo.getUsers().get(0).getId()));
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            } catch (IOException e) {
                Log.e(TAG, "getSlideData: " + "base64解码失败");
            } catch (JSONException e) {
                Log.e(TAG, "getSlideData: " + "解析失败");
            }
        }
    }


    /**
     * Drives the get_code label. Each tick disables the button and shows whole seconds left; for
     * example, 42999 ms shows "42s". Finishing restores the label and makes it clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (get_code == null) {
                return;
            }
            get_code.setText("获取验证码");
            get_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Ticks can still arrive while the activity is closing; they are dropped so that no
            // view is touched.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (get_code == null) {
                return;
            }
            get_code.setClickable(false);
            get_code.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Validates the phone with FormatUtil.isMobileNO, then opens the captcha dialog, which sends
     * the SMS. Only a reply whose status.succeed equals "1" starts the countdown. Other replies
     * show their msg, and a parse failure shows a generic failure toast.
     */
    private void getPhoneCode() {
        if (!FormatUtil.isMobileNO(login_phone_edit.getText().toString().trim())) {
            ToastUitl.showLong("手机号格式有误");
        } else {
            ToastUitl.showLong("验证码发送中......");
            AliSmsCaptchaHelperDialog aliSmsCaptchaHelperDialog = AliSmsCaptchaHelperDialog.newInstance(login_phone_edit.getText().toString().trim());
            aliSmsCaptchaHelperDialog.setAliSmsCaptchaHelperDialogListener(new AliSmsCaptchaHelperDialog.AliSmsCaptchaHelperDialogListener() {
                @Override
                public void onSuccess(String mBaseRes) {
                    try {
                        JSONObject jsonObject = new JSONObject(mBaseRes);
                        String succeed = jsonObject.getJSONObject("status").getString("succeed");//1:成功
                        if (succeed.equals("1")) {
                            mTimeCount.start();
                            ToastUitl.showLong("验证码已发送");
                        } else {
                            ToastUitl.showLong(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUitl.showLong("验证码发送失败");
                    }
                }
            });
            aliSmsCaptchaHelperDialog.showSafe(getSupportFragmentManager(), "AliSmsCaptchaHelperDialog");

        }
    }

    /**
     * Cancelling the timer stops ticks after destroy. Unregistering EventBus matches the
     * registration in initView. Closing the helper closes the database that initView opened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        EventBus.getDefault().unregister(this);
        if (mHelper != null) {
            mHelper.close();
        }
    }
}
