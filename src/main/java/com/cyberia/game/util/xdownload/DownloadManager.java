/*
 * Manages game downloads. One lazily created instance keeps a record per download row id, persists
 * those records in an xUtils database named download, and starts transfers through xUtils HTTP on
 * a shared executor. startDownload creates or reuses a record and pairs it with a
 * DownloadCallback; mSavedDownloadInfo and callbackMap both use the row id string as key, which
 * the stop and remove methods use to find the callback to cancel. Observers hear of changes
 * through notifyDownloadProgressChange.
 */
package com.cyberia.game.util.xdownload;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.xutils.DbManager;
import com.cyberia.game.xutils.common.Callback;
import com.cyberia.game.xutils.common.task.PriorityExecutor;
import com.cyberia.game.xutils.common.util.LogUtil;
import com.cyberia.game.xutils.db.converter.ColumnConverterFactory;
import com.cyberia.game.xutils.ex.DbException;
import com.cyberia.game.xutils.http.RequestParams;
import com.cyberia.game.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class DownloadManager {
    /**
     * Pool size of the executor shared by every transfer; startDownload separately refuses new
     * work once three downloads are STARTED.
     */
    private static final int MAX_DOWNLOAD_THREAD = 7;
    private static volatile DownloadManager instance;
    private DbManager db;
    private final Executor executor = new PriorityExecutor(MAX_DOWNLOAD_THREAD, true);
    public HashMap<String, DownloadInfo> mSavedDownloadInfo = new HashMap<String, DownloadInfo>(); // 下载的信息
    /**
     * Holds the most recent callback for each row id so it can be cancelled, switched, or told of
     * install and removal.
     */
    private final ConcurrentHashMap<String, DownloadCallback> callbackMap =
            new ConcurrentHashMap<String, DownloadCallback>(5);

    private ArrayList<DownloadObserver> observers = new ArrayList<DownloadObserver>();

    static {
        // 注册自定义数据库类型的转换器
        ColumnConverterFactory.registerColumnConverter(DownloadState.class, new DownloadStateConverter());
    }

    /**
     * The DownloadState converter from the static block is already registered, since class
     * initialisation runs before this constructor opens the database. A DbException is only
     * logged, so the manager still comes up with whatever records were read.
     */
    private DownloadManager() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("download")
                .setDbVersion(1);
        try {
            db = x.getDb(daoConfig);
            List<DownloadInfo> infoList = db.selector(DownloadInfo.class).findAll();
            if (infoList != null) {
                for (DownloadInfo info : infoList) {
                    // Nothing is transferring when the manager is first built, so any unfinished
                    // state becomes STOPPED. INSTALLED stays as it is, and other finished records
                    // fall back to NONE when their file is gone. These changes are made only to
                    // the in-memory records.
                    if (info.getState().value() < DownloadState.FINISHED.value()) {
                        info.setState(DownloadState.STOPPED);
                    } else if(info.getState().value() == DownloadState.INSTALLED.value()){
                        info.setState(DownloadState.INSTALLED);
                    }else{
                        File file = new File(info.getFileSavePath());
                        if (!file.exists()){
                            info.setState(DownloadState.NONE);
                        }
                    }
                    mSavedDownloadInfo.put(info.getRowId() + "", info);
                }
            }
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }
    /**
     * 注册观察者
     */
    public void registerObserver(DownloadObserver ob){

        // Ignores null and duplicates, so each observer is notified once per event.
        if (ob!=null&&!observers.contains(ob)){
            observers.add(ob);
        }
    }

    /**
     * Counts only STARTED records; waiting or stopped ones do not count toward the limit of three
     * in startDownload.
     */
    public int getLoadingCount() {
        int i = 0;
        for (String key : mSavedDownloadInfo.keySet()) {
            if (mSavedDownloadInfo.get(key).getState() == DownloadState.STARTED) {
                i++;
            }
        }
        return i;
    }


    /**
     * 反注册观察者
     */
    public void unregisterObserver(DownloadObserver ob){
        if (ob!=null&&observers.contains(ob)){
            observers.remove(ob);
        }
    }

    /**
     * 通知状态改变
     */

    public void notifyDownloadStateChange(DownloadInfo downloadInfo){
        for(int i=0;i<observers.size();i++){
            observers.get(i).onDownloadStateChanged(downloadInfo);
        }
    }

    /**
     * 通知进度改变
     */
    public void notifyDownloadProgressChange(DownloadInfo downloadInfo){
        for(int i=0;i<observers.size();i++){
            observers.get(i).onDownloadProgressChanged(downloadInfo);
        }
    }

    public interface DownloadObserver{
        void onDownloadStateChanged(DownloadInfo downloadInfo);
        void onDownloadProgressChanged(DownloadInfo downloadInfo);
    }

    /**
     * Double-checked locking on a volatile field, so the constructor and its database reads run
     * once.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo) throws DbException {
        db.update(downloadInfo);
        notifyDownloadProgressChange(downloadInfo);
    }

    public void installedState(DownloadInfo downloadInfo) throws DbException {
        // Expects a callback registered by startDownload under this row id.
        DownloadCallback callback = callbackMap.get(downloadInfo.getRowId());
        callback.isInstalled();
    }

    public void removeState(DownloadInfo downloadInfo) throws DbException {
        DownloadCallback callback = callbackMap.get(downloadInfo.getRowId());
        callback.removed();
    }

    public int getDownloadListCount() {
        return mSavedDownloadInfo.size();
    }

    public DownloadInfo getDownloadInfo(String position) {
        return mSavedDownloadInfo.get(position);
    }


    public DownloadInfo getDownloadInfoPack(String packageName) {
        try {
            // Reads the database rather than the in-memory map and returns the first record with
            // this package name; returns null when there is none or when a DbException occurs.
            return db.selector(DownloadInfo.class).where("packageName", "=", packageName).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized void startDownload(
            String url,
            String label,
            String saveFilePath,
            boolean autoResume,
            boolean autoRename,
            String rowId,
            String packageName,
            String name,
            String game_intro,
            String titleImg,
            DownloadViewHolder viewHolder) throws DbException {

        // Example: with three records STARTED, a fourth call shows the toast and returns without
        // touching the database.
        if(getLoadingCount() >= 3){
           ToastUtil.showToast("最多同时支持下载3款游戏，请等待下载完成");
            return;
        }

        // Normalising to an absolute path lets the lookup below match the path stored when the
        // record was first saved.
        saveFilePath = new File(saveFilePath).getAbsolutePath();

        DownloadInfo downloadInfo = db.selector(DownloadInfo.class)
                .where("rowId", "=", rowId)
                .and("fileSavePath", "=", saveFilePath)
                .findFirst();
        if (downloadInfo != null) {
            // A live callback for this row id means a transfer may still be running. If it accepts
            // the new holder, only the UI is rebound and the method returns; otherwise it is
            // cancelled and a fresh transfer starts below.
            DownloadCallback callback = callbackMap.get(rowId);
            if (callback != null) {
                if (viewHolder == null) {
                    viewHolder = new DefaultDownloadViewHolder(null, downloadInfo);
                }
                if (callback.switchViewHolder(viewHolder)) {
                    return;
                } else {
                    callback.cancel();
                }
            }
        }

        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(url);
            downloadInfo.setAutoRename(autoRename);
            downloadInfo.setAutoResume(autoResume);
            downloadInfo.setLabel(label);
            downloadInfo.setRowId(rowId);
            downloadInfo.setPackageName(packageName);
            downloadInfo.setGameNameFu(name);
            downloadInfo.setIconPath(titleImg);
            downloadInfo.setGame_intro(game_intro);
            downloadInfo.setFileSavePath(saveFilePath);
            // Saves the new record and binds the generated id back onto the object.
            db.saveBindingId(downloadInfo);
        }

        if (viewHolder == null) {
            viewHolder = new DefaultDownloadViewHolder(null, downloadInfo);
        } else {
            // A caller's holder is pointed at the record actually used, which may be the one read
            // from the database.
            viewHolder.update(downloadInfo);
        }

        DownloadCallback downloadCallback = new DownloadCallback(viewHolder);
        downloadCallback.setDownloadManager(this);
        downloadCallback.switchViewHolder(viewHolder);

        // Resume, rename and save path come from the record, so a reused record keeps its first
        // settings even if the arguments differ.
        RequestParams params = new RequestParams(url);
        params.setAutoResume(downloadInfo.isAutoResume());
        params.setAutoRename(downloadInfo.isAutoRename());
        params.setSaveFilePath(downloadInfo.getFileSavePath());
        params.setExecutor(executor);
        params.setCancelFast(true);

        // Starts the GET; the returned handle goes to the callback so it can cancel its own
        // transfer.
        Callback.Cancelable cancelable = x.http().get(params, downloadCallback);

        downloadCallback.setCancelable(cancelable);

        // Replaces any earlier callback for this row id, so stop and remove act on the newest
        // transfer.
        callbackMap.put(downloadInfo.getRowId(), downloadCallback);

        if (mSavedDownloadInfo.containsKey(downloadInfo.getRowId())) {
            mSavedDownloadInfo.remove(downloadInfo.getRowId());
            mSavedDownloadInfo.put(downloadInfo.getRowId(), downloadInfo);
        } else {
            mSavedDownloadInfo.put(downloadInfo.getRowId(), downloadInfo);
        }
    }

    public void stopDownload(String position) {
        DownloadInfo downloadInfo = mSavedDownloadInfo.get(position);
        stopDownload(downloadInfo);
    }

    public void stopDownload(DownloadInfo downloadInfo) {
        // Only cancels; the record and its callback entry stay in place.
        Callback.Cancelable callback = callbackMap.get(downloadInfo.getRowId());
        if (callback != null) {
            callback.cancel();
        }
    }

    public void stopAllDownload() {
        for (String s : mSavedDownloadInfo.keySet()) {
            DownloadInfo info = mSavedDownloadInfo.get(s);
            Callback.Cancelable callback = callbackMap.get(info.getRowId());
            if (callback != null) {
                callback.cancel();
            }
        }
    }

    /**
     * Deletes the row and cancels the transfer, but leaves the downloaded files and observers
     * untouched.
     */
    public void removeDownload(String position) throws DbException {
        DownloadInfo downloadInfo = mSavedDownloadInfo.get(position);
        db.delete(downloadInfo);
        stopDownload(downloadInfo);
        mSavedDownloadInfo.remove(position);
    }
    /**
     * Full removal: deletes the row, cancels, marks the record NONE and reports it to observers
     * before dropping it from the map. It then unregisters ob and deletes the file and its .tmp
     * partial; file errors are only printed.
     */
    public void removeDownload(DownloadInfo downloadInfo,DownloadObserver ob) throws DbException {
        db.delete(downloadInfo);
        stopDownload(downloadInfo);
        downloadInfo.setState(DownloadState.NONE);
        notifyDownloadProgressChange(downloadInfo);
        mSavedDownloadInfo.remove(downloadInfo.getRowId());
        try {
            if (ob!=null){
                unregisterObserver(ob);
            }
            File saveFile = new File(downloadInfo.getFileSavePath());
            if (saveFile.exists()){
                saveFile.delete();
            }
            File tmpFile = new File(downloadInfo.getFileSavePath() + ".tmp");
            if (tmpFile.exists()){
                tmpFile.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //全部删除
    public void deleteAll(){
          // Keys are copied first because removeDownload removes entries from mSavedDownloadInfo,
          // which would break iteration over its live key set.
          ArrayList<String> arrayList = new ArrayList<>();
        for (String s : mSavedDownloadInfo.keySet()) {
            arrayList.add(s);
        }
        for (int i = 0; i < arrayList.size(); i++) {
            // Only records marked as chosen are removed. A DbException aborts the loop as a
            // RuntimeException, and removals already made stay done.
            if (mSavedDownloadInfo.get(arrayList.get(i)).isChoosed()) {
                 try {
                    removeDownload(mSavedDownloadInfo.get(arrayList.get(i)),null);
                } catch (DbException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public void getPermission(Activity activity) {
        // On Android 11 and later without all-files access, this opens the system settings page
        // for it. The call returns at once and does not wait for the user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R&&!Environment.isExternalStorageManager()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            activity.startActivity(intent);
        }
    }
}
