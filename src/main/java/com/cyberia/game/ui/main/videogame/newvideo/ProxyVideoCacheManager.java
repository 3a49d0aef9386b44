package com.cyberia.game.ui.main.videogame.newvideo;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's video cache. getProxy(context).getProxyUrl(url) gives the address to play a video
 * from: the cached copy once the video has been fetched, otherwise the network address, and the
 * video is then fetched into the cache in the background for the next time. PreloadManager fills
 * the same cache ahead of playback.
 *
 * Videos are kept as files in the app's cache folder under the MD5 of their address; a download
 * goes to a temporary ".download" file first and takes the final name only when complete.
 */
public class ProxyVideoCacheManager {

    private static ProxyVideoCacheManager sInstance;

    private final File cacheDir;
    private final OkHttpClient client;
    /**
     * Downloads in progress, by video address.
     */
    private final Map<String, Call> running = new HashMap<>();

    private ProxyVideoCacheManager(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized ProxyVideoCacheManager getProxy(Context context) {
        if (sInstance == null) {
            sInstance = new ProxyVideoCacheManager(context);
        }
        return sInstance;
    }

    /**
     * The address to play the video from (see the class comment).
     */
    public String getProxyUrl(String url) {
        if (isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        cache(url);
        return url;
    }

    public boolean isCached(String url) {
        return url != null && getCacheFile(url).isFile();
    }

    File getCacheFile(String url) {
        return new File(cacheDir, md5(url));
    }

    /**
     * Starts fetching the video into the cache, unless it is cached already or being fetched.
     * Only http(s) addresses are fetched.
     */
    synchronized void cache(final String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        if (isCached(url) || running.containsKey(url)) {
            return;
        }
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            return;
        }
        final File target = getCacheFile(url);
        // Each download has its own temporary file, so a cancelled one cannot spoil the next.
        final File temp = new File(cacheDir, target.getName() + "." + System.nanoTime() + ".download");
        Call call = client.newCall(new Request.Builder().url(url).build());
        running.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                temp.delete();
                finished(url, call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        write(body.byteStream(), temp);
                        if (!temp.renameTo(target)) {
                            temp.delete();
                        }
                    }
                } catch (IOException e) {
                    temp.delete();
                } finally {
                    response.close();
                    finished(url, call);
                }
            }
        });
    }

    /**
     * Stops fetching the video; a partly fetched file is dropped.
     */
    synchronized void cancel(String url) {
        Call call = running.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    private synchronized void finished(String url, Call call) {
        if (running.get(url) == call) {
            running.remove(url);
        }
    }

    private static void write(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
