/*
 * Base for views that follow one download. It holds the DownloadInfo being shown, optional list
 * data with its Activity, and abstract hooks for each download event and for installation and
 * removal. Both constructors run xUtils view injection on this object with the given view.
 */
package com.cyberia.game.util.xdownload;

import android.app.Activity;
import android.view.View;

import com.cyberia.game.xutils.common.Callback;
import com.cyberia.game.xutils.x;

import java.io.File;

public abstract class DownloadViewHolder<T> {

    public T mData;
    public Activity mActivity;
    
    public View convertView;
    
    public abstract void refreshView();
    
    public void setData(T data, Activity activity) {
        mData = data;
        mActivity = activity;
        // refreshView runs only for non-null data, so clearing the data leaves the view as it was.
        if (data != null) {
            refreshView();
        }
    }
    protected DownloadInfo downloadInfo;

    public DownloadViewHolder(View convertView) {
        this.convertView = convertView;
        x.view().inject(this, convertView);
    }

    /**
     * This constructor leaves convertView null.
     */
    public DownloadViewHolder(View convertView, DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        x.view().inject(this, convertView);
    }

    public final DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void update(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public abstract void onWaiting();

    public abstract void onStarted();

    public abstract void onLoading(long total, long current);

    public abstract void onSuccess(File result);

    public abstract void onError(Throwable ex, boolean isOnCallback);

    public abstract void onCancelled(Callback.CancelledException cex);

    public abstract void onInstalled();

    public abstract void onRemoved();
}
