/*
 * Stand-in for OkServer 2 (com.lzy.okserver.download.DownloadTask), which no registry serves. One
 * download: the request runs through OkHttp on the download thread pool and the body is written
 * into the folder of OkDownload (resuming with a Range header after a pause). Start, progress
 * (at most every 300 ms), pause, error, finish and removal go to the registered listeners on
 * the main thread.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    private static final int BUFFER_SIZE = 8192;
    private static final long REFRESH_MS = 300;

    public Progress progress;
    public final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();

    private final Handler mDelivery = OkGo.getInstance().getDelivery();
    private XExecutor mExecutor;

    public DownloadTask(String tag, Request<?, ?> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.folder = OkDownload.getInstance().getFolder();
        progress.url = request.getUrl();
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.request = request;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Puts the task into the download list (DownloadManager). */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** Listeners are kept by their tag: a new one with the same tag replaces the old one. */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    public synchronized void start() {
        if (OkDownload.getInstance().getTask(progress.tag) == null || DownloadManager.getInstance().get(progress.tag) == null) {
            throw new IllegalStateException("you must call DownloadTask#save() before DownloadTask#start()!");
        }
        // For a finished task whose file is missing or has the wrong length, this stub resets the
        // progress and downloads again, unlike OkServer, which reports an error and leaves the new
        // download to restart().
        if (progress.status == Progress.FINISH) {
            File file = progress.filePath == null ? null : new File(progress.filePath);
            if (file != null && file.isFile() && file.length() == progress.totalSize) {
                postOnFinish(file);
                return;
            }
            // the file is gone or damaged: download it again
            progress.currentSize = 0;
            progress.fraction = 0;
            progress.filePath = null;
            progress.status = Progress.NONE;
        }
        if (progress.status == Progress.NONE || progress.status == Progress.PAUSE || progress.status == Progress.ERROR) {
            postOnStart();
            postWaiting();
            mExecutor = OkDownload.getInstance().getThreadPool().getExecutor();
            mExecutor.execute(this);
        }
    }

    public synchronized void pause() {
        if (mExecutor != null) {
            mExecutor.remove(this);
        }
        if (progress.status == Progress.WAITING) {
            postPause();
        } else if (progress.status == Progress.LOADING) {
            // the download loop stops and reports the pause
            progress.speed = 0;
            progress.status = Progress.PAUSE;
        }
    }

    /** Stops the task, takes it out of the list and, if asked, deletes its file. */
    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile && !TextUtils.isEmpty(progress.filePath)) {
            new File(progress.filePath).delete();
        }
        DownloadManager.getInstance().delete(progress.tag);
        DownloadTask task = OkDownload.getInstance().removeTask(progress.tag);
        postOnRemove();
        return task;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (progress.status != Progress.WAITING) {
                return;
            }
            progress.status = Progress.LOADING;
        }
        long startPosition = progress.currentSize;
        // When the partly loaded file is gone this stub restarts from byte 0, unlike OkServer,
        // which ends the task with an error.
        if (startPosition > 0 && (TextUtils.isEmpty(progress.filePath) || !new File(progress.filePath).isFile())) {
            // the part already loaded is gone: start over
            startPosition = 0;
        }
        Response response;
        try {
            Request<?, ?> request = progress.request;
            if (request == null) {
                throw new IOException("no request for the download " + progress.tag);
            }
            request.headers("Range", "bytes=" + startPosition + "-");
            response = request.execute();
        } catch (IOException | RuntimeException e) {
            postOnError(e);
            return;
        }
        try {
            download(response, startPosition);
        } catch (IOException | RuntimeException e) {
            postOnError(e);
        } finally {
            response.close();
        }
    }

    private void download(Response response, long startPosition) throws IOException {
        int code = response.code();
        if (code == 404 || code >= 500) {
            throw new IOException("network error! http response code is " + code);
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("the response has no body");
        }
        if (startPosition > 0 && code != 206) {
            // the server sends the whole file again
            startPosition = 0;
        }
        if (startPosition == 0) {
            progress.totalSize = body.contentLength();
        }
        if (TextUtils.isEmpty(progress.fileName)) {
            progress.fileName = fileName(response);
        }
        File folder = new File(progress.folder);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create the folder " + folder);
        }
        File file = TextUtils.isEmpty(progress.filePath) ? new File(folder, progress.fileName) : new File(progress.filePath);
        progress.filePath = file.getAbsolutePath();
        if (startPosition == 0 && file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }
        progress.currentSize = startPosition;
        updateFraction();
        postLoading();

        RandomAccessFile out = new RandomAccessFile(file, "rw");
        InputStream in = body.byteStream();
        try {
            out.seek(startPosition);
            byte[] buffer = new byte[BUFFER_SIZE];
            long lastTime = System.currentTimeMillis();
            long lastSize = startPosition;
            int len;
            while (progress.status == Progress.LOADING && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                long now = System.currentTimeMillis();
                if (now - lastTime >= REFRESH_MS) {
                    progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                    lastTime = now;
                    lastSize = progress.currentSize;
                    updateFraction();
                    postLoading();
                }
            }
        } finally {
            out.close();
        }
        if (progress.status == Progress.PAUSE) {
            postPause();
            return;
        }
        if (progress.status != Progress.LOADING) {
            return;
        }
        // With no Content-Length the stub takes the bytes written as the total and finishes,
        // whereas OkServer keeps the unknown size and its final length check ends in an error.
        if (progress.totalSize <= 0) {
            progress.totalSize = progress.currentSize;
        }
        if (file.length() != progress.totalSize) {
            throw new IOException("the download ended at " + file.length() + " of " + progress.totalSize + " bytes");
        }
        postOnFinish(file);
    }

    private void updateFraction() {
        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
    }

    private String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int index = disposition.indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + "filename=".length());
                int end = name.indexOf(';');
                name = (end >= 0 ? name.substring(0, end) : name).replace("\"", "").trim();
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "nofilename" : last;
    }

    private void postOnStart() {
        progress.speed = 0;
        progress.status = Progress.NONE;
        DownloadManager.getInstance().update(progress);
        post(new Notify() {
            @Override
            void call(DownloadListener listener) {
                listener.onStart(progress);
            }
        });
    }

    private void postWaiting() {
        progress.speed = 0;
        progress.status = Progress.WAITING;
        postLoading();
    }

    private void postPause() {
        progress.speed = 0;
        progress.status = Progress.PAUSE;
        postLoading();
    }

    private void postLoading() {
        DownloadManager.getInstance().update(progress);
        post(new Notify() {
            @Override
            void call(DownloadListener listener) {
                listener.onProgress(progress);
            }
        });
    }

    private void postOnError(Throwable throwable) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = throwable;
        DownloadManager.getInstance().update(progress);
        post(new Notify() {
            @Override
            void call(DownloadListener listener) {
                listener.onProgress(progress);
                listener.onError(progress);
            }
        });
    }

    private void postOnFinish(final File file) {
        progress.speed = 0;
        progress.fraction = 1f;
        progress.status = Progress.FINISH;
        DownloadManager.getInstance().update(progress);
        post(new Notify() {
            @Override
            void call(DownloadListener listener) {
                listener.onProgress(progress);
                listener.onFinish(file, progress);
            }
        });
    }

    private void postOnRemove() {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : new ArrayList<>(listeners.values())) {
                    listener.onRemove(progress);
                }
                listeners.clear();
            }
        });
    }

    private void post(final Notify notify) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // a copy: listeners may register or unregister from their callbacks
                for (DownloadListener listener : new ArrayList<>(listeners.values())) {
                    notify.call(listener);
                }
            }
        });
    }

    private abstract static class Notify {
        abstract void call(DownloadListener listener);
    }
}
