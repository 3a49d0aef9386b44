/*
 * Runs as an unbound service that downloads an APK from the fileUrl intent extra and passes it to
 * the installer. downLoadAPK checks network, the isDowning flag and an empty URL in that order,
 * then deletes any old tracePro.apk and starts the download. isDowning turns true when
 * DownFileUtil reports start, and both the success and failure callbacks stop the service.
 */
package com.cyberia.game.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.util.Configuration;

import java.io.File;

public class DownService extends Service {

    String fileUrl = "";
    boolean isDowning = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system can get a null intent; stopping here avoids
        // reading an extra from it.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        fileUrl = intent.getStringExtra("fileUrl");
        downLoadAPK(fileUrl);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void downLoadAPK(String fileUrl) {
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUitl.showShort(getString(R.string.no_net));
            // An active download is left running; only an idle service stops itself here.
            if (!isDowning) stopSelf();
            return;
        }
        if (isDowning) {
            ToastUitl.showShort("正在下载中，请勿重复点击...");
            return;
        }
        if (StringUtil.isEmpty(fileUrl)) {
            stopSelf();
            return;
        }
        String FilePath = Configuration.getInstallDirectoryPath() + "tracePro.apk";
        // Every download reuses this one file name, so any earlier copy is removed before writing.
        if (FileUtil.fileIsExists(FilePath)) FileUtil.deleteFile(FilePath);
        DownFileUtil.getInstance().downFile(fileUrl, FilePath, new DownFileUtil.FileDownInterface() {
            @Override
            public void onLoading(long total, long progress, boolean isDowning) {
            }

            @Override
            public void onSuccess(File file) {
                stopSelf();
                // Installs through the application context, because this service has just been
                // asked to stop.
                FileUtil.installApk(GameApplication.getAppContext(), file);
            }

            @Override
            public void onFailure(String strMsg) {
                stopSelf();
                ToastUitl.showShort("文件下载失败，请重新点击下载...");
            }

            @Override
            public void start() {
                isDowning = true;
                ToastUitl.showShort("正在为您下载最新版本，请稍后...");
            }
        });
    }

    private void stop() {
        isDowning=false;
        stopSelf();
    }
}
