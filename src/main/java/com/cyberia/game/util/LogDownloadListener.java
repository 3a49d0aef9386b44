/*
 * Logs every download callback with the task's tag, which lets downloads be followed in logcat
 * without affecting them.
 */
package com.cyberia.game.util;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 下载任务的日志监听
 */
public class LogDownloadListener extends DownloadListener {
    private static final String TAG = "LogDownloadListener";

    public LogDownloadListener() {
        // The string passed to super is the listener's own tag, used by the download library to
        // tell listeners apart.
        super("LogDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
        Log.i(TAG, "onStart: " + progress.tag);
    }

    @Override
    public void onProgress(Progress progress) {
        Log.i(TAG, "onProgress: " + progress.tag + " " + progress.fraction);
    }

    @Override
    public void onError(Progress progress) {
        // Passing the exception logs its stack trace along with the tag.
        Log.e(TAG, "onError: " + progress.tag, progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        // A null file is logged as an empty path instead of throwing.
        Log.i(TAG, "onFinish: " + progress.tag + " " + (file == null ? "" : file.getAbsolutePath()));
    }

    @Override
    public void onRemove(Progress progress) {
        Log.i(TAG, "onRemove: " + progress.tag);
    }
}
