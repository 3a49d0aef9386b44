/*
 * Downloads a URL to a file with OkHttp and reports to callbacks on the main thread. get wraps
 * each request in a DownloadTask, posts onWaiting, and runs the task on the request's executor or
 * on a shared five-thread FIFO PriorityExecutor. The task streams the body into path.tmp, resuming
 * from that file's length when allowed. It then renames the file to the target and posts
 * onSuccess, onError or onCancelled, each followed by onFinished. Cancellation is a volatile flag
 * checked at several points, and it can also abort the OkHttp call when cancelFast is set.
 */
package com.cyberia.game.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyberia.game.xutils.common.Callback;
import com.cyberia.game.xutils.common.task.PriorityExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于 OkHttp 的文件下载：写入 "保存路径.tmp"，完成后改名为保存路径；
 * autoResume 时从已有的 .tmp 文件续传。回调都在主线程执行。
 */
public final class HttpManager {

    /**
     * Minimum milliseconds between onLoading updates during the copy loop; one final update is
     * sent after the body is read.
     */
    private static final long LOADING_INTERVAL = 300;
    private static volatile HttpManager instance;

    private final OkHttpClient client;
    private final Executor defaultExecutor = new PriorityExecutor(5, true);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still create a single
     * client and executor.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * GET 下载 params.getSaveFilePath() 指定的文件，结果为下载完成的 File。
     */
    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        DownloadTask<T> task = new DownloadTask<T>(params, callback);
        // onWaiting is posted before the task is queued; if get runs on the main thread, it fires
        // synchronously inside get.
        task.waiting();
        Executor executor = params.getExecutor() != null ? params.getExecutor() : defaultExecutor;
        executor.execute(task);
        return task;
    }

    /**
     * One object serves as both the runnable and the Cancelable handle returned to the caller,
     * sharing the cancelled flag and the current call.
     */
    private final class DownloadTask<T> implements Runnable, Callback.Cancelable {
        private final RequestParams params;
        private final Callback.CommonCallback<T> callback;
        private volatile boolean cancelled;
        private volatile Call call;

        DownloadTask(RequestParams params, Callback.CommonCallback<T> callback) {
            this.params = params;
            this.callback = callback;
        }

        void waiting() {
            if (callback instanceof Callback.ProgressCallback) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            ((Callback.ProgressCallback<T>) callback).onWaiting();
                        }
                    }
                });
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            Call c = call;
            // Without cancelFast only the flag is set; a blocking request then runs until the
            // response arrives, and the copy loop stops at its next buffer.
            if (c != null && params.isCancelFast()) {
                c.cancel();
            }
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void run() {
            try {
                if (cancelled) {
                    throw new Callback.CancelledException("cancelled before request");
                }
                if (TextUtils.isEmpty(params.getSaveFilePath())) {
                    throw new IllegalArgumentException("save file path is empty: " + params.getUri());
                }
                if (callback instanceof Callback.ProgressCallback) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ((Callback.ProgressCallback<T>) callback).onStarted();
                        }
                    });
                }
                final File result = download();
                post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        try {
                            // An exception thrown from onSuccess itself is reported to onError
                            // with true, and onFinished follows either way.
                            callback.onSuccess((T) result);
                        } catch (Throwable e) {
                            callback.onError(e, true);
                        } finally {
                            callback.onFinished();
                        }
                    }
                });
            } catch (final Throwable e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Once the flag is set, any failure, such as the IOException a
                            // cancelled OkHttp call throws, is reported as onCancelled, wrapped in
                            // a new CancelledException when it is not already one.
                            if (cancelled || e instanceof Callback.CancelledException) {
                                callback.onCancelled(e instanceof Callback.CancelledException
                                        ? (Callback.CancelledException) e
                                        : new Callback.CancelledException("cancelled by user"));
                            } else {
                                callback.onError(e, false);
                            }
                        } finally {
                            callback.onFinished();
                        }
                    }
                });
            }
        }

        private File download() throws IOException {
            File target = new File(params.getSaveFilePath());
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            File temp = new File(target.getAbsolutePath() + ".tmp");
            // Without autoResume a leftover temp file is removed, so the download starts from byte
            // zero.
            if (!params.isAutoResume() && temp.exists()) {
                temp.delete();
            }
            // The temp file's length is the resume offset; e.g. 1000 bytes on disk sends RANGE:
            // bytes=1000-.
            long range = temp.exists() ? temp.length() : 0;

            Request.Builder builder = new Request.Builder().url(params.getUri()).get();
            if (range > 0) {
                builder.header("RANGE", "bytes=" + range + "-");
            }
            call = client.newCall(builder.build());
            // Covers a cancel that arrived before call was assigned, when cancel saw null and
            // could not abort anything.
            if (cancelled && params.isCancelFast()) {
                call.cancel();
            }
            Response response = call.execute();
            try {
                // Only applies when a range was sent; the body is ignored, and finish renames the
                // existing temp file as the result.
                if (response.code() == 416 && range > 0) {
                    // 续传位置超出文件长度，说明 .tmp 已是完整内容
                    return finish(temp, target, response);
                }
                if (!response.isSuccessful()) {
                    throw new IOException("response code " + response.code() + ": " + params.getUri());
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty body: " + params.getUri());
                }
                // Bytes are appended only when the server answers the range with 206; a plain 200
                // carries the whole file, so the temp file is overwritten and counting restarts at
                // 0.
                boolean append = range > 0 && response.code() == 206;
                if (!append) {
                    range = 0;
                }
                long contentLength = body.contentLength();
                // The total adds the bytes already on disk to the remaining length, or is -1 when
                // unknown; e.g. 1000 bytes on disk and a Content-Length of 4000 give a total of
                // 5000, with current starting at 1000.
                final long total = contentLength < 0 ? -1 : contentLength + range;
                long current = range;
                long lastNotify = 0;
                InputStream in = body.byteStream();
                FileOutputStream out = new FileOutputStream(temp, append);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        // Checked after each read, so a cancel stops the copy within one 8 KB
                        // buffer; the partial temp file is kept for a later resume.
                        if (cancelled) {
                            throw new Callback.CancelledException("download stopped");
                        }
                        out.write(buffer, 0, len);
                        current += len;
                        long now = System.currentTimeMillis();
                        if (now - lastNotify >= LOADING_INTERVAL) {
                            lastNotify = now;
                            notifyLoading(total, current);
                        }
                    }
                    out.flush();
                } finally {
                    out.close();
                    in.close();
                }
                // With an unknown total, current is reported as the total, so listeners still see
                // completion.
                notifyLoading(total < 0 ? current : total, current);
                return finish(temp, target, response);
            } finally {
                response.close();
            }
        }

        private File finish(File temp, File target, Response response) throws IOException {
            // autoRename swaps in the server's file name while keeping the target directory; it
            // needs a parent directory to apply.
            if (params.isAutoRename()) {
                String name = getResponseFileName(response);
                if (!TextUtils.isEmpty(name) && target.getParentFile() != null) {
                    target = new File(target.getParentFile(), name);
                }
            }
            // An existing file is deleted first rather than relying on renameTo to overwrite it;
            // if deletion fails, the download is reported as an error.
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target.getAbsolutePath());
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp.getAbsolutePath());
            }
            return target;
        }

        private void notifyLoading(final long total, final long current) {
            // Each update is posted to the main thread and dropped if the task was cancelled by
            // the time it runs.
            if (callback instanceof Callback.ProgressCallback) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            ((Callback.ProgressCallback<T>) callback).onLoading(total, current, true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads the file name after the first filename= in Content-Disposition: it cuts at the next
     * ';', trims, strips surrounding quotes and URL-decodes as UTF-8, keeping the raw text if
     * decoding fails. For example, attachment; filename="a%20b.apk" gives a b.apk. Returns null
     * when the header or parameter is missing or the name ends up empty.
     */
    private static String getResponseFileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (TextUtils.isEmpty(disposition)) {
            return null;
        }
        int index = disposition.indexOf("filename=");
        if (index < 0) {
            return null;
        }
        String name = disposition.substring(index + "filename=".length());
        int end = name.indexOf(";");
        if (end > 0) {
            name = name.substring(0, end);
        }
        name = name.trim();
        if (name.startsWith("\"") && name.endsWith("\"") && name.length() > 1) {
            name = name.substring(1, name.length() - 1);
        }
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
        }
        // Keeping only the last path segment stops names such as ../x.apk from leaving the target
        // directory; that name becomes x.apk.
        name = new File(name).getName();
        return name.length() > 0 ? name : null;
    }

    private void post(Runnable runnable) {
        // On the main thread the runnable runs at once, so callbacks can fire synchronously; from
        // a worker thread it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
