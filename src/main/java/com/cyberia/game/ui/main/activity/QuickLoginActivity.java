/*
 * Lets another installed app obtain this app's login. It reads a packageName query parameter from
 * the Intent's data URI and shows that package's icon and label. When the user confirms, it
 * broadcasts the stored token and user name addressed to that package. If no user is logged in, it
 * shows a toast and opens the login dialog activity instead. onActivityResult adds nothing beyond
 * calling super.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.ToastUtil;

/**
 * 其他应用快捷授权登录界面
 */
public class QuickLoginActivity extends BasefActivity implements View.OnClickListener {
    private ImageView imgHead;
    private TextView tvAppName;
    private String mUser_package_name;

    @Override
    public void initView() {
        imgHead = findViewById(R.id.img_head);
        tvAppName = findViewById(R.id.tv_app_name);

        findViewById(R.id.bt_confirm_login).setOnClickListener(this::onClick);


        Uri uri = getIntent().getData();

        // mUser_package_name is shared between initView and onClick: here it selects the icon and
        // name, and later it addresses the broadcast.
        mUser_package_name = uri.getQueryParameter("packageName");

        // 1.显示头像
        imgHead.setImageDrawable(getAppIconByPackageName(mUser_package_name));

        // 2.显示应用名称
        tvAppName.setText(getAppName(mUser_package_name));


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorization_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 确认当前登录按钮
            case R.id.bt_confirm_login:
                if (DataUtil.isLogin(mContext)) {
                    Intent intent = new Intent();

                    // setPackage limits delivery to the requesting app, so receivers in other
                    // packages registered for the same action do not get this intent.
                    intent.setAction("aoyou.com.sdk.9917.login");
                    intent.setPackage(mUser_package_name);

                    intent.putExtra("token", DataUtil.getToken(this));
                    intent.putExtra("userName", SPUtils.getSharedStringData(this, "sp_user_name"));

                    sendBroadcast(intent);

                    // The page closes immediately after sending; nothing waits for the receiving
                    // app to respond.
                    finish();


                } else {
                    ToastUtil.showToast("请先登录app");
                    // Opens the login dialog for a result, using request code 999.
                    IntentUtils.startAtyForResult(this, LoginDialogActivity.class, 999);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Falls back to this app's launcher icon when no package with that name is installed, instead
     * of propagating the exception.
     */
    public Drawable getAppIconByPackageName(String ApkTempPackageName) {
        // 获取icon图标
        Drawable logo;
        PackageManager pm = getPackageManager();
        try {
            logo = pm.getApplicationIcon(ApkTempPackageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            logo = ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher);
        }
        return logo;
    }


    /**
     * Returns "" when the package is not found, so the name label is left blank rather than the
     * page failing.
     */
    public String getAppName(String ApkPackageName) {
        String strApplicationName = "";
        PackageManager pm = mContext.getPackageManager();
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(ApkPackageName,
                    0);
            if (appinfo != null) {
                strApplicationName = (String) pm.getApplicationLabel(appinfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return strApplicationName;// 得到应用的名称
    }
}
