package com.cyberia.common.commonutils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载 (apk updates, game packages). The file is fetched with OkHttp on its thread and written
 * to the given path; progress and the result are reported on the main thread.
 */
public class DownFileUtil {
    private static volatile DownFileUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DownFileUtil() {
    }

    public static DownFileUtil getInstance() {
        if (instance == null) {
            synchronized (DownFileUtil.class) {
                if (instance == null) {
                    instance = new DownFileUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 下载文件 from url to the file path savePath (its folder is created when missing).
     * start() is called at once; then onLoading(total, current, false) while bytes arrive, and
     * onSuccess(file) or onFailure(message) at the end.
     */
    public void downFile(String url, final String savePath, final FileDownInterface callback) {
        callback.start();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(callback, "HTTP " + response.code());
                    response.close();
                    return;
                }
                final File file = new File(savePath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                final long total = body.contentLength();
                long current = 0;
                long lastReport = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        long now = System.currentTimeMillis();
                        if (now - lastReport > 200) {
                            lastReport = now;
                            loading(callback, total, current);
                        }
                    }
                    out.flush();
                    loading(callback, total > 0 ? total : current, current);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    fail(callback, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void loading(final FileDownInterface callback, final long total, final long current) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, false);
            }
        });
    }

    private void fail(final FileDownInterface callback, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(msg);
            }
        });
    }

    /**
     * 下载回调, called on the main thread.
     */
    public interface FileDownInterface {
        void start();

        /**
         * @param total       file size in bytes (-1 when the server does not say)
         * @param current     bytes received so far
         * @param isUploading always false for a download
         */
        void onLoading(long total, long current, boolean isUploading);

        void onSuccess(File file);

        void onFailure(String strMsg);
    }
}
