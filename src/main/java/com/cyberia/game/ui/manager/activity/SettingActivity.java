/*
 * Settings screen showing the app version, cache size and a push-message switch. Its actions are
 * clearing the cache, downloading an update, feedback, logout, two web pages and copying device
 * details. initView fills the displayed state once. onStart asks the server for the latest version
 * on each start and shows newVersionIcon only when that version is newer than the installed one.
 * onViewClicked dispatches on view id; its update branch uses that icon's visibility as its only
 * sign that versionInfo holds a newer build with a download URL. The push switch keeps its state
 * in the sp_key_message_push preference and mirrors it in the two icons and the background.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.LoadingDialog;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.interfaces.VersionCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.ComplaintFeedbackActivity;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataClearManager;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.cache_text)
    TextView cacheText;
    @BindView(R.id.clear_cache_parent)
    LinearLayout clearCacheParent;
    @BindView(R.id.version_name_text)
    TextView versionNameText;
    @BindView(R.id.update_app_parent)
    LinearLayout updateAppParent;
    @BindView(R.id.login_out_btn)
    TextView loginOutBtn;
    @BindView(R.id.new_version_icon)
    ImageView newVersionIcon;
    @BindView(R.id.switch_parent)
    LinearLayout switchParent;
    @BindView(R.id.ll_mianze)
    LinearLayout ll_mianze;
    @BindView(R.id.switch_open_icon)
    ImageView switchOpenIcon;
    @BindView(R.id.switch_close_icon)
    ImageView switchCloseIcon;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    /**
     * Null until the onStart version callback runs; the update click reads it only while
     * newVersionIcon is visible, and only that callback makes the icon visible.
     */
    VersionInfo versionInfo;

    @Override
    public void initView() {
        showTitle(getString(R.string.yysetting), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        versionNameText.setText(DeviceUtil.getVersion(mContext));
        try {
            // If computing the cache size throws, the exception is only printed and the text keeps
            // its layout value.
            cacheText.setText(DataClearManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The logout button and the bottom frame are shown only for a logged-in user, and are
        // checked once when the view is set up.
        if (DataUtil.isLogin(mContext)) {
            loginOutBtn.setVisibility(View.VISIBLE);
            flBottom.setVisibility(View.VISIBLE);

        } else {
            loginOutBtn.setVisibility(View.GONE);
            flBottom.setVisibility(View.GONE);
        }

        // Defaults to true, so a user who never touched the switch sees it on.
        if (SPUtils.getSharedBooleanData(mContext, "sp_key_message_push", true)) {
            switchOpenIcon.setVisibility(View.VISIBLE);
            switchCloseIcon.setVisibility(View.INVISIBLE);
            switchParent.setBackgroundResource(R.mipmap.switch_bg);
        } else {
            switchOpenIcon.setVisibility(View.INVISIBLE);
            switchCloseIcon.setVisibility(View.VISIBLE);
            switchParent.setBackgroundResource(R.mipmap.switch_close_bg);

        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to the screen fetches the version again and
        // updates the icon.
        DataRequestUtil.getInstance(mContext).updateApp(new VersionCallBack() {
            @Override
            public void getCallBack(VersionInfo info) {
                versionInfo = info;
                int localVersionCode = DeviceUtil.getVersionCode(mContext);
                // The server sends version_code as a string; for example local 12 and server "13"
                // shows the icon, while 13 and "13" hides it.
                if (localVersionCode < Integer.parseInt(versionInfo.getVersion_code())) {
                    newVersionIcon.setVisibility(View.VISIBLE);
                } else {
                    newVersionIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setting;
    }

    @OnClick({R.id.clear_cache_parent, R.id.ll_feedback, R.id.update_app_parent, R.id.login_out_btn, R.id.switch_parent, R.id.ll_mianze,R.id.ll_zzxx,R.id.canshu_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_cache_parent:
                // The size is computed again after clearing so the label shows what remains.
                DataClearManager.clearAllCache(mContext);
                try {
                    cacheText.setText(DataClearManager.getTotalCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.update_app_parent:
                // Icon visibility is the gate: it is visible only after a callback found a newer
                // server build, so versionInfo is set here.
                if (newVersionIcon.getVisibility() == View.VISIBLE) {
                    downLoadAPK(versionInfo.getDown_url());
                } else {
                    showShortToast(getString(R.string.yyzwbb));
                }
                break;
            case R.id.ll_feedback:
                // Feedback needs a login; otherwise the login dialog activity opens instead.
                if (DataUtil.isLogin(mContext)) {
                    ComplaintFeedbackActivity.startAction(mContext);
                } else {
                    startActivity(new Intent(mContext, LoginDialogActivity.class));

                }
                break;
            case R.id.login_out_btn:
                // The logout event is posted before local data is cleared and before isNeedShow is
                // set.
                EventBus.getDefault().post("退出登录");
                DataUtil.clearData(mContext);
                SPUtils.setSharedBooleanData(SettingActivity.this,"isNeedShow",true);
                finish();
                break;
            case R.id.switch_parent:
                // The current state is read from which icon is visible, then the preference, both
                // icons and the background are flipped together so they stay in step.
                if (switchOpenIcon.getVisibility() == View.VISIBLE) {
                    SPUtils.setSharedBooleanData(mContext, "sp_key_message_push", false);
                    switchOpenIcon.setVisibility(View.INVISIBLE);
                    switchCloseIcon.setVisibility(View.VISIBLE);
                    switchParent.setBackgroundResource(R.mipmap.switch_close_bg);
                } else {
                    SPUtils.setSharedBooleanData(mContext, "sp_key_message_push", true);
                    switchOpenIcon.setVisibility(View.VISIBLE);
                    switchCloseIcon.setVisibility(View.INVISIBLE);
                    switchParent.setBackgroundResource(R.mipmap.switch_bg);
                }
                break;

            case R.id.ll_mianze:
                // The page URL is the api_server string resource plus a fixed path, passed with a
                // fixed title.
                AdWebViewActivity.startAction(mContext, getResources().getString(R.string.api_server) + "/privacyPolicy", "免责声明");
                break;
            case R.id.ll_zzxx:
                AdWebViewActivity.startAction(mContext, getResources().getString(R.string.pay_server) + "/home/licenseMsg", "证照信息");
                break;
            case R.id.canshu_copy:
                // Copies the JSON text built by getTiaoShiInfo to the clipboard.
                DeviceUtil.copyToClipboard(this,getTiaoShiInfo());
                break;
        }
    }
    /**
     * Collects phone brand, model, app version, system version, storage sizes and CPU ABI into a
     * map and returns it as JSON.
     */
    private String getTiaoShiInfo() {
        Map map = new HashMap<>();
        map.put("手机品牌", DeviceUtil.getPhoneBrand());
        map.put("手机型号", DeviceUtil.getPhoneModel());
        map.put("盒子版本", DeviceUtil.getVersion(this));
        map.put("手机系统版本号", DeviceUtil.getSystemVersion());
        map.put("手机内部总的存储空间", DeviceUtil.getTotalInternalMemorySize() + "");
        map.put("SDCARD剩余存储空间", DeviceUtil.getAvailableExternalMemorySize() + "");
        map.put("SDCARD总的存储空间", DeviceUtil.getTotalExternalMemorySize() + "");
        map.put("cpu", DeviceUtil.getDeviceCpuAbi() + "");
        try {
            // If no member info is stored, or the cast or getIp call throws, the exception is
            // printed and the JSON is built without an ip entry.
            MemberInfo memberInfo = (MemberInfo) SPUtils.getSharedObjectData(GameApplication.getAppContext(), "sp_key_member_info");
            map.put("ip", memberInfo.getIp());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is a HashMap, so key order in the JSON follows hash iteration, not insertion
        // order.
        return new Gson().toJson(map);
    }

    /**
     * 下载并安装程序
     */
    private void downLoadAPK(String apkLoadUrl) {
        // Stops early, with a toast, when there is no network or the download URL is empty.
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUitl.showShort(getString(R.string.no_net));
            return;
        }
        if (StringUtil.isEmpty(apkLoadUrl)) {
            ToastUitl.showShort(getString(R.string.yyxzljbnwk));
            return;
        }
        // Always the same file name in the install directory; an existing file is deleted first so
        // the download starts from nothing.
        final String filePath = Configuration.getInstallDirectoryPath() + "985sy.apk";
        if (FileUtil.fileIsExists(filePath)) {
            FileUtil.deleteFile(filePath);
        }

        DownFileUtil.getInstance().downFile(apkLoadUrl, filePath, new DownFileUtil.FileDownInterface() {
            @Override
            public void start() {
                try {
                    // Errors while showing the loading dialog are caught so they do not stop the
                    // download callbacks.
                    LoadingDialog.showDialogForLoading(mContext, getString(R.string.yybbgxqsh), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(File file) {
                // The dialog is closed before the install starts, on success and on failure alike.
                LoadingDialog.cancelDialogForLoading();
                FileUtil.installApk(mContext, file);
            }

            @Override
            public void onLoading(long total, long count, boolean flag) {

            }

            @Override
            public void onFailure(String errorInfo) {
                LoadingDialog.cancelDialogForLoading();
                ToastUitl.showShort(getString(R.string.yyxzsbcxxz));
            }
        });
    }

}
