/*
 * Receives one download request's callbacks and mirrors them into a DownloadInfo record. Each
 * state callback updates the record, saves it through DownloadManager.updateDownloadInfo,
 * broadcasts the state change, then forwards to the DownloadViewHolder bound at that moment. The
 * holder can be swapped while the download runs, and DownloadManager also reports install and
 * uninstall through isInstalled and removed. Without a manager set, nothing is saved or broadcast.
 * switchViewHolder and the end-state callbacks lock on the class object, a lock shared by every
 * instance, so rebinding never interleaves with them.
 */
package com.cyberia.game.util.xdownload;

import com.cyberia.game.xutils.common.Callback;
import com.cyberia.game.xutils.common.util.LogUtil;
import com.cyberia.game.xutils.ex.DbException;

import java.io.File;

/**
 * 一次下载请求的回调：把状态与进度写回 DownloadInfo 并入库，通知观察者和当前绑定的 DownloadViewHolder。
 */
public class DownloadCallback implements
        Callback.CommonCallback<File>,
        Callback.ProgressCallback<File>,
        Callback.Cancelable {

    /**
     * Taken from the bound holder, so whichever holder is bound decides which record this callback
     * updates.
     */
    private DownloadInfo downloadInfo;
    private DownloadViewHolder viewHolder;
    private DownloadManager downloadManager;
    /**
     * Set by cancel and cleared in onFinished.
     */
    private boolean cancelled = false;
    /**
     * The running request's handle, which cancel is forwarded to.
     */
    private Callback.Cancelable cancelable;

    public DownloadCallback(DownloadViewHolder viewHolder) {
        this.switchViewHolder(viewHolder);
    }

    /**
     * 换绑显示进度的 holder；请求已结束或已取消时返回 false
     */
    public boolean switchViewHolder(DownloadViewHolder viewHolder) {
        // A null holder changes nothing and reports false.
        if (viewHolder == null) return false;

        synchronized (DownloadCallback.class) {
            // The first bind, with no record yet, is always accepted; later binds are refused once
            // the download is cancelled or past STARTED.
            if (downloadInfo != null) {
                if (this.isStopped()) {
                    return false;
                }
            }
            this.downloadInfo = viewHolder.getDownloadInfo();
            this.viewHolder = viewHolder;
        }
        return true;
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    private DownloadViewHolder getViewHolder() {
        return viewHolder;
    }

    private void saveAndNotify(boolean stateChanged) {
        // With no record bound there is nothing to save or broadcast.
        if (downloadInfo == null) {
            return;
        }
        try {
            if (downloadManager != null) {
                downloadManager.updateDownloadInfo(downloadInfo);
            }
        } catch (DbException ex) {
            // A database failure is only logged; the state change is still broadcast and the
            // holder is still notified.
            LogUtil.e(ex.getMessage(), ex);
        }
        // Progress ticks pass false, so progress is saved on every tick but not broadcast as a
        // state change.
        if (stateChanged && downloadManager != null) {
            downloadManager.notifyDownloadStateChange(downloadInfo);
        }
    }

    @Override
    public void onWaiting() {
        if (downloadInfo != null) {
            downloadInfo.setState(DownloadState.WAITING);
            saveAndNotify(true);
        }
        DownloadViewHolder holder = this.getViewHolder();
        if (holder != null) {
            holder.onWaiting();
        }
    }

    @Override
    public void onStarted() {
        if (downloadInfo != null) {
            downloadInfo.setState(DownloadState.STARTED);
            saveAndNotify(true);
        }
        DownloadViewHolder holder = this.getViewHolder();
        if (holder != null) {
            holder.onStarted();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // Callbacks with isDownloading false change nothing and reach no holder.
        if (isDownloading && downloadInfo != null) {
            downloadInfo.setState(DownloadState.STARTED);
            downloadInfo.setFileLength(total);
            downloadInfo.setDownloadLength(current);
            // Computed in long before the int cast, so large files do not overflow; total 200 and
            // current 50 give 50 * 100 / 200 = 25, and an unknown total of 0 or less gives 0.
            downloadInfo.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
            saveAndNotify(false);
            DownloadViewHolder holder = this.getViewHolder();
            if (holder != null) {
                holder.onLoading(total, current);
            }
        }
    }

    @Override
    public void onSuccess(File result) {
        synchronized (DownloadCallback.class) {
            if (downloadInfo != null) {
                downloadInfo.setState(DownloadState.FINISHED);
                downloadInfo.setProgress(100);
                // With a file, both lengths are set to its size so the saved record reads as
                // complete; a null result keeps the earlier lengths.
                if (result != null) {
                    downloadInfo.setFileSavePath(result.getAbsolutePath());
                    downloadInfo.setDownloadLength(result.length());
                    downloadInfo.setFileLength(result.length());
                }
                saveAndNotify(true);
            }
            DownloadViewHolder holder = this.getViewHolder();
            if (holder != null) {
                holder.onSuccess(result);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        synchronized (DownloadCallback.class) {
            if (downloadInfo != null) {
                downloadInfo.setState(DownloadState.ERROR);
                saveAndNotify(true);
            }
            DownloadViewHolder holder = this.getViewHolder();
            if (holder != null) {
                holder.onError(ex, isOnCallback);
            }
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        synchronized (DownloadCallback.class) {
            if (downloadInfo != null) {
                downloadInfo.setState(DownloadState.STOPPED);
                saveAndNotify(true);
            }
            DownloadViewHolder holder = this.getViewHolder();
            if (holder != null) {
                holder.onCancelled(cex);
            }
        }
    }

    @Override
    public void onFinished() {
        // Runs after the end callbacks, so from then on isStopped depends on the state alone.
        cancelled = false;
    }

    /**
     * 应用安装完成后由 DownloadManager.installedState 调用
     */
    public void isInstalled() {
        synchronized (DownloadCallback.class) {
            if (downloadInfo != null) {
                // Marks the record INSTALLED and broadcasts it like any other state change.
                downloadInfo.setState(DownloadState.INSTALLED);
                saveAndNotify(true);
            }
            DownloadViewHolder holder = this.getViewHolder();
            if (holder != null) {
                holder.onInstalled();
            }
        }
    }

    /**
     * 应用被卸载后由 DownloadManager.removeState 调用
     */
    public void removed() {
        synchronized (DownloadCallback.class) {
            if (downloadInfo != null) {
                // Resets the record to NONE, as if it had never been downloaded.
                downloadInfo.setState(DownloadState.NONE);
                saveAndNotify(true);
            }
            DownloadViewHolder holder = this.getViewHolder();
            if (holder != null) {
                holder.onRemoved();
            }
        }
    }

    private boolean isStopped() {
        // Only called from switchViewHolder after its null check on downloadInfo; any state whose
        // value() exceeds STARTED's counts as stopped.
        DownloadState state = downloadInfo.getState();
        return isCancelled() || state.value() > DownloadState.STARTED.value();
    }

    @Override
    public void cancel() {
        // The flag is set before forwarding, so isStopped sees the cancel even when no request
        // handle has been set.
        cancelled = true;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
