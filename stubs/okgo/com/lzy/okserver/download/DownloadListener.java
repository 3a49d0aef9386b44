/*
 * Stand-in for OkServer 2 (com.lzy.okserver.download.DownloadListener), which no registry serves.
 * A task keeps one listener per tag; all calls come on the main thread.
 */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    /** Any change of state or bytes: waiting, loading, paused, error, finished. */
    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
