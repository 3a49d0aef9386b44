/*
 * Stand-in for OkGo 3's download table (com.lzy.okgo.db.DownloadManager), which no registry
 * serves. Keeps the saved download tasks in memory for the running process, in the order they
 * were saved.
 */
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {

    private final Map<String, Progress> mProgresses = new LinkedHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized Progress get(String tag) {
        return mProgresses.get(tag);
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(mProgresses.values());
    }

    public synchronized List<Progress> getFinished() {
        List<Progress> result = new ArrayList<>();
        for (Progress progress : mProgresses.values()) {
            if (progress.status == Progress.FINISH) {
                result.add(progress);
            }
        }
        return result;
    }

    public synchronized List<Progress> getDownloading() {
        List<Progress> result = new ArrayList<>();
        for (Progress progress : mProgresses.values()) {
            if (progress.status != Progress.FINISH) {
                result.add(progress);
            }
        }
        return result;
    }

    /** Saves the task, adding it when new. */
    public synchronized void replace(Progress progress) {
        mProgresses.put(progress.tag, progress);
    }

    /** Saves the task only when it is already saved. */
    public synchronized void update(Progress progress) {
        if (mProgresses.containsKey(progress.tag)) {
            mProgresses.put(progress.tag, progress);
        }
    }

    public synchronized void delete(String tag) {
        mProgresses.remove(tag);
    }

    private static final class Holder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }
}
