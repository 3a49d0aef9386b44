/*
 * Collects a new password for the account named by the username and token in the launching Intent,
 * and completes the login with it. A save click checks the input and calls finalCellularLogin. It
 * stores the returned token, user id and new-user flag in shared preferences, then requests member
 * info. Only when that second callback arrives does it send analytics events, set result 1003 and
 * finish. The title back button, the back key and a successful save all set result 1003 before
 * finishing, so a caller using startActionForResult gets that code however the screen closes.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.FinalCellularLoginIifo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.interfaces.FinalCellularLoginCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SetPassWordActivity extends BaseActivity {

    /**
     * One instance is reused: the login callback fills its token, user id and new-user flag, then
     * it is saved to preferences as a single object.
     */
    LoginInfo loginInfo = new LoginInfo();
    @BindView(R.id.ed_password)
    EditText ed_password;
    /**
     * Stays null until the save button is clicked, because onViewClicked reads username and token
     * from the Intent rather than initView.
     */
    private String username;
    private String token;
    @BindView(R.id.save_btn)
    Button saveBtn;

    /**
     * Starts the screen without asking for a result, so the setResult(1003) calls reach no caller.
     */
    public static void startAction(Context mContext, String username, String token) {
        Intent intent = new Intent(mContext, SetPassWordActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("token", token);
        mContext.startActivity(intent);
    }

    /**
     * Starts with request code 200; the cast requires mContext to be an Activity and throws
     * ClassCastException for any other Context.
     */
    public static void startActionForResult(Context mContext, String username, String token) {
        Intent intent = new Intent(mContext, SetPassWordActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("token", token);
        ((Activity) mContext).startActivityForResult(intent, 200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setpassword;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.gyszmm), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setResult(1003);
                finish();
            }
        });
    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        // Trimmed first, so input made only of spaces counts as empty and is rejected by the next
        // check.
        String password = ed_password.getText().toString().trim();
        if (StringUtil.isEmpty(password)) {
            showShortToast(getString(R.string.gymmbnwk));
            return;
        }
        // Passwords with emoji are refused with a toast before any network call is made.
        if (StringUtil.isEmoji(password)) {
            showShortToast(getString(R.string.gybnytsfh));
            return;
        }
        username = getIntent().getStringExtra("username");
        token = getIntent().getStringExtra("token");
        // The request is asynchronous; this method returns at once, and the screen stays open
        // until both nested callbacks have run.
        DataRequestUtil.getInstance(mContext).finalCellularLogin(username, token, password, new FinalCellularLoginCallBack() {
            @Override
            public void getCallBack(FinalCellularLoginIifo finalIifo) {
                writeFileData(username + "," + password);
                loginInfo.setToken(finalIifo.getToken());
                loginInfo.setUser_id(finalIifo.getId());
                loginInfo.setIs_new_user(finalIifo.getIs_new_user());
                // Login info and the new-user flag are written before getMemberInfo is called, so
                // they are in preferences by the time the member-info request starts.
                SPUtils.setSharedObjectData(mContext, "sp_key_login_info", loginInfo);
                SPUtils.setSharedIntData(mContext, "sp_key_user_info_is_new_user", loginInfo.getIs_new_user());
                DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        // Sets the same isNeedShow preference that SettingActivity sets on logout.
                        SPUtils.setSharedBooleanData(mContext,"isNeedShow",true);
                        Map<String, Object> map = new HashMap<>();
                        // Age is turned into a String for the event map; sex, level and username
                        // are passed as read from Constants.
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(SetPassWordActivity.this, "LoginSuccess", map);
                        // Links later analytics to the member name from the member-info response.
                        MobclickAgent.onProfileSignIn(memberInfo.getMember_name());
                        setResult(1003);
                        finish();

                    }
                });

            }
        });
    }

    /**
     * 写入txt文件
     */
    public void writeFileData(String userpass) {
        String filePath = getFilesDir() + "/milutext.txt";
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            byte[] bytes = userpass.getBytes();
            fos.write(bytes);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A back key release sets result 1003 and finishes, and the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1003);
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, so it is in place before the activity
        // closes.
        setResult(1003);
        super.onBackPressed();
        finish();
    }
}
