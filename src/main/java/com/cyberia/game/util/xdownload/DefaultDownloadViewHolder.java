/*
 * Fallback view holder with no view of its own. Only success and failure give feedback, as long
 * toasts shown through the xUtils application context; every other download event is ignored.
 */
package com.cyberia.game.util.xdownload;

import android.view.View;
import android.widget.Toast;

import com.cyberia.game.xutils.common.Callback;
import com.cyberia.game.xutils.x;

import java.io.File;

public class DefaultDownloadViewHolder extends DownloadViewHolder {
    /**
     * DownloadManager builds it with a null view when startDownload is called without a holder.
     */
    public DefaultDownloadViewHolder(View convertView, DownloadInfo downloadInfo) {
        super(convertView, downloadInfo);
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current) {

    }

    @Override
    public void onSuccess(File result) {
        Toast.makeText(x.app(), "下载完成", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(x.app(), "下载失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onInstalled() {

    }

    @Override
    public void onRemoved() {

    }

    @Override
    public void refreshView() {

    }
}
