package com.cyberia.game.ui.main.videogame.newvideo;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches the videos of a video feed into the cache (ProxyVideoCacheManager) while their rows are
 * bound, so a swipe to them can start from the local copy. Rows add their video when bound and
 * remove it when they leave the screen; getPlayUrl gives the address to play.
 */
public class PreloadManager {

    private static PreloadManager sInstance;

    private final ProxyVideoCacheManager cache;
    /**
     * Preload tasks by video address, with the list position each was added for.
     */
    private final Map<String, Integer> tasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        cache = ProxyVideoCacheManager.getProxy(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context);
        }
        return sInstance;
    }

    /**
     * Starts fetching the video of the row at position, unless it is cached or already fetched.
     */
    public synchronized void addPreloadTask(String rawUrl, int position) {
        if (rawUrl == null || cache.isCached(rawUrl) || tasks.containsKey(rawUrl)) {
            return;
        }
        tasks.put(rawUrl, position);
        cache.cache(rawUrl);
    }

    /**
     * Stops fetching the video (its row has left the screen).
     */
    public synchronized void removePreloadTask(String rawUrl) {
        if (tasks.remove(rawUrl) != null) {
            cache.cancel(rawUrl);
        }
    }

    /**
     * The address to play the video from: the cached copy when the fetch has completed, else the
     * network address.
     */
    public synchronized String getPlayUrl(String rawUrl) {
        // The fetch of the video now playing is kept: it fills the cache for the next time.
        tasks.remove(rawUrl);
        return cache.getProxyUrl(rawUrl);
    }
}
