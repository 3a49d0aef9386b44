/*
 * Stand-in for OkServer 2 (com.lzy.okserver.OkDownload), which no registry serves: the download
 * manager. Keeps the task list (one task per tag), the download folder and the thread pool.
 */
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.download.DownloadThreadPool;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {

    private String mFolder;
    private final DownloadThreadPool mThreadPool = new DownloadThreadPool();
    private final ConcurrentHashMap<String, DownloadTask> mTaskMap = new ConcurrentHashMap<>();

    @SuppressWarnings("deprecation")
    private OkDownload() {
        mFolder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
    }

    public static OkDownload getInstance() {
        return Holder.INSTANCE;
    }

    /** The task of this tag, made from the request when there is none yet. */
    public static DownloadTask request(String tag, Request<?, ?> request) {
        Map<String, DownloadTask> taskMap = getInstance().getTaskMap();
        DownloadTask task = taskMap.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
            taskMap.put(tag, task);
        }
        return task;
    }

    /** The tasks of the saved progresses, reusing the ones already known. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        Map<String, DownloadTask> taskMap = getInstance().getTaskMap();
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            DownloadTask task = taskMap.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                taskMap.put(progress.tag, task);
            }
            tasks.add(task);
        }
        return tasks;
    }

    public OkDownload setFolder(String folder) {
        mFolder = folder;
        return this;
    }

    public String getFolder() {
        return mFolder;
    }

    public DownloadThreadPool getThreadPool() {
        return mThreadPool;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return mTaskMap;
    }

    public DownloadTask getTask(String tag) {
        return mTaskMap.get(tag);
    }

    public DownloadTask removeTask(String tag) {
        return mTaskMap.remove(tag);
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        mThreadPool.getExecutor().addOnAllTaskEndListener(listener);
    }

    /**
     * Tasks are paused in map order, unlike OkServer, which first pauses the tasks that are not
     * loading and then the loading ones.
     */
    public void pauseAll() {
        for (DownloadTask task : mTaskMap.values()) {
            task.pause();
        }
    }

    private static final class Holder {
        private static final OkDownload INSTANCE = new OkDownload();
    }
}
