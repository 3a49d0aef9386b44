/*
 * Shows a non-cancellable dialog for a new app version. Once storage permission is granted, it
 * downloads the APK into the install directory, shows progress, and hands the finished file to the
 * installer. showDialog keeps a single instance in the static currentDialog, which the dismiss
 * listener clears. A tap on cv_bottom swaps the first layout for the progress layout and downloads
 * from down_url; a failed download swaps them back. getDownLoadApk is a second entry point: it
 * listens to a server-sent event stream on down_url and starts the same download once an event
 * reports the file ready.
 */
package com.cyberia.game.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.ui.game.bean.DownloadSSEBean;
import com.cyberia.game.ui.user.provider.GsonUtil;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.xutils.common.util.LogUtil;
import com.hjq.permissions.XXPermissions;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

public class AppUpdateDownLoadDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "AppUpdateDownLoadDialog";
    private TextView titleText;
    private TextView contentText;
    private ProgressBar updateBar;
    private RelativeLayout layoutOne;
    private RelativeLayout layoutTwo;
    private TextView progress_precent;
    /**
     * Static so showDialog can see a dialog opened earlier from any activity. It keeps a reference
     * to that dialog's Activity until the dialog is dismissed.
     */
    private static AppUpdateDownLoadDialog currentDialog = null;

    private Activity context;
    private VersionInfo infoBean;

    public AppUpdateDownLoadDialog(Activity context, VersionInfo infoBean) {
        super(context, R.style.Dialog_Common);
        this.context = context;
        this.infoBean = infoBean;
    }

    public static void showDialog(Activity context, VersionInfo infoBean) {
        // An already visible dialog wins: a second call while it shows is ignored, and the new
        // VersionInfo is dropped.
        if (currentDialog != null && currentDialog.isShowing())
            return;
        // A leftover instance that is not showing is dismissed. Any exception from dismiss is
        // swallowed, and the field is cleared either way.
        if (currentDialog != null) {
            try {
                currentDialog.dismiss();
            } catch (Exception ex) {
                // ignore
            } finally {
                currentDialog = null;
            }
        }
        currentDialog = new AppUpdateDownLoadDialog(context, infoBean);
        // Clearing the field on dismiss lets the next showDialog call create a fresh dialog right
        // away.
        currentDialog.setOnDismissListener(dialog -> currentDialog = null);
        currentDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        // Neither an outside touch nor the back key closes the dialog, so it ends only through
        // dismiss, which the download success path calls.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
    }

    private void initListener() {
        findViewById(R.id.cv_bottom).setOnClickListener(this);
    }

    private void initView() {

        layoutOne = findViewById(R.id.layout_one);
        layoutTwo = findViewById(R.id.layout_two);
        titleText = findViewById(R.id.title_text);
        contentText = findViewById(R.id.content_text);
        updateBar = findViewById(R.id.update_bar);
        progress_precent = findViewById(R.id.progress_precent);
        // update_content is rendered as HTML, so tags in the notes appear as formatting.
        contentText.setText(Html.fromHtml(infoBean.getUpdate_content()));
        titleText.setText("发现新版本v." + infoBean.getVersion_name());

    }

    private void downLoadAPK(String downUrl) {
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUitl.showShort(context.getString(R.string.no_net));
            return;
        }
        if (StringUtil.isEmpty(downUrl)) {
            ToastUitl.showShort(context.getString(R.string.yyxzljbnwk));
            return;
        }

        // The file name is fixed, so any existing APK at that path is deleted and each download
        // replaces it.
        String apkPath = Configuration.getInstallDirectoryPath() + "985sy.apk";
        if (FileUtil.fileIsExists(apkPath)) {
            FileUtil.deleteFile(apkPath);
        }
        DownFileUtil.getInstance().downFile(downUrl, apkPath,
                new DownFileUtil.FileDownInterface() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void onLoading(long total, final long current, boolean isUploading) {

                        // Progress is drawn only once bytes arrive. Example: current 5,242,880 of
                        // total 20,971,520 gives 25.0, shown as "25%". The bar uses raw byte
                        // counts for its max and progress.
                        if (current > 0) {
                            float value = (float) current /
                                    (float) total * 100;
                            // Exceptions from updating the views are swallowed inside the progress
                            // callback.
                            try {
                                progress_precent.setText((int) value + "%");
                                updateBar.setMax((int) total);
                                updateBar.setProgress((int) current);
                            } catch (Exception e) {
                            }

                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The installer is started before the dialog closes. Dismissing also
                        // clears currentDialog through the listener.
                        FileUtil.installApk(context, file);
                        dismiss();
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        // Restoring the first layout brings back the cv_bottom button, so the user
                        // can tap again to retry.
                        layoutOne.setVisibility(View.VISIBLE);
                        layoutTwo.setVisibility(View.GONE);
                        progress_precent.setText("100%");
                        ToastUitl.showShort(context.getString(R.string.yyxzsbcxxz));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // On Android 11 and above it checks all-files access; below that, external write access.
        // If the permission is missing, a request starts and the click ends, so the user must tap
        // again after granting.
        if (v.getId() == R.id.cv_bottom) {
            // 前台更新
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                if (!XXPermissions.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    ApkUtils.getPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE");
                    return;
                }
            } else {
                if (!XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ApkUtils.getPermission(context);
                    return;
                }
            }
            layoutOne.setVisibility(View.GONE);
            layoutTwo.setVisibility(View.VISIBLE);
            downLoadAPK(infoBean.getDown_url());
        }
    }

    // 通过SSE等待下载地址就绪后再下载
    public void getDownLoadApk(VersionInfo infoBean) {
        // A new client is created on each call. The returned EventSource is not kept, so the
        // stream stops only through the listener's own cancel calls.
        OkHttpClient httpClient = new OkHttpClient();
        LogUtil.e("downloadApk: " + infoBean.getDown_url());
        Request request = new Request.Builder()
                .url(infoBean.getDown_url())
                .build();
        EventSourceListener eventSourceListener = new EventSourceListener() {
            @Override
            public void onOpen(EventSource eventSource, Response response) {
                System.out.println("SSE opened!");
            }

            @Override
            public void onClosed(EventSource eventSource) {
                System.out.println("SSE closed!");
                eventSource.cancel();
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                System.out.println("SSE error!");
                if (t != null) t.printStackTrace();
                eventSource.cancel();
            }

            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                Log.d(TAG, "onEvent() called with: eventSource = [" + eventSource + "], id = [" + id + "], type = [" + type + "], data = [" + data + "]");
                // Each event's data payload is parsed from JSON into DownloadSSEBean.
                DownloadSSEBean downloadSSEBean = GsonUtil.get().fromJson(data, DownloadSSEBean.class);
                // The download starts only when code is 200, percentage is 100 and a download URL
                // is present. Earlier events, e.g. percentage 40, are only logged.
                if (downloadSSEBean.getCode() == 200 && downloadSSEBean.getPercentage() == 100 && !TextUtils.isEmpty(downloadSSEBean.getDownload())) {
                    downLoadAPK(downloadSSEBean.getDownload());
                    // Cancelling right after the download starts keeps later events from starting
                    // a second download.
                    eventSource.cancel();
                }
            }
        };
        EventSource.Factory factory = EventSources.createFactory(httpClient);
        factory.newEventSource(request, eventSourceListener);
    }
}
