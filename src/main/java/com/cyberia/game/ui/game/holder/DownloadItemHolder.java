/*
 * Binds one row of the download manager list to a DownloadInfo and drives its download. Each
 * holder registers as a DownloadManager observer when built, and repaints through updateUi for
 * state or progress events with mData's row id. The action button runs downLoad, which checks
 * login and storage permission and then starts, stops, installs or opens by saved state. The
 * delete icon asks first, then removes the record and unregisters. The checkbox and setisChecked
 * keep the selected look and mData's chosen flag equal, and remove deletes only when batch mode
 * and the checkbox are both on.
 */
package com.cyberia.game.ui.game.holder;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.DownManagerActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.SessionUtils;
import com.cyberia.game.util.SubpackageUtil;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.util.xdownload.DownloadInfo;
import com.cyberia.game.util.xdownload.DownloadManager;
import com.cyberia.game.util.xdownload.DownloadState;
import com.cyberia.game.util.xdownload.DownloadViewHolder;
import com.cyberia.game.xutils.common.Callback;
import com.cyberia.game.xutils.ex.DbException;
import com.cyberia.game.xutils.view.annotation.ViewInject;
import com.hjq.permissions.XXPermissions;

import java.io.File;

public class DownloadItemHolder extends DownloadViewHolder<DownloadInfo> implements View.OnClickListener, DownloadManager.DownloadObserver {
    /**
     * Each field is bound to the view id in its ViewInject annotation.
     */
    @ViewInject(R.id.game_icon)
    ImageView game_icon;
    @ViewInject(R.id.game_name)
    TextView game_name;
    @ViewInject(R.id.game_name_fu)
    TextView game_name_fu;
    @ViewInject(R.id.game_status)
    TextView game_status;
    @ViewInject(R.id.game_intro)
    TextView game_intro;
    @ViewInject(R.id.load_progress)
    ProgressBar load_progress;
    @ViewInject(R.id.delete_img)
    ImageView delete_img;
    @ViewInject(R.id.down_bar)
    TextView down_bar;
    @ViewInject(R.id.down_progress)
    ProgressBar down_progress;
    @ViewInject(R.id.rl_checkbox_img)
    RelativeLayout rl_checkbox_img;
    @ViewInject(R.id.checkbox_img)
    ImageView checkbox_img;
    /**
     * Set in refreshView by casting mActivity, so it is null before the first refresh and the host
     * must be a DownManagerActivity.
     */
    private DownManagerActivity activity;

    public DownloadItemHolder(View view) {
        super(view);
        // Registers once per holder; only the confirmed-delete path unregisters it.
        DownloadManager.getInstance().registerObserver(this);
    }


    @Override
    public void refreshView() {
        activity = (DownManagerActivity) mActivity;
        ImageLoaderUtils.displayCorners(mActivity, game_icon, mData.getIconPath(), R.mipmap.game_icon);
        game_name.setText(mData.getLabel());
        game_name_fu.setText(mData.getGameNameFu());

        // Listeners are set again on every refresh; all three go to onClick.
        delete_img.setOnClickListener(this);
        down_bar.setOnClickListener(this);
        rl_checkbox_img.setOnClickListener(this);
        // The first paint uses mData itself; later paints come from observer callbacks.
        updateUi(mData);
    }

    /**
     * Shows or hides the checkbox column used for batch selection.
     */
    public void setVisib(boolean visib) {
        if (visib) {
            rl_checkbox_img.setVisibility(View.VISIBLE);
        } else {
            rl_checkbox_img.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the view's selected state and the data's chosen flag the same.
     */
    public void setisChecked(boolean checked) {
        checkbox_img.setSelected(checked);
        mData.setChoosed(checked);
    }

    /**
     * Removes this download only when visib is true and the checkbox is selected, then redraws the
     * whole list through the activity's adapter. A DbException is rethrown as an unchecked
     * exception.
     */
    public void remove(boolean visib) {
        if (visib) {
            if (checkbox_img.isSelected()) {
                try {
                    DownloadManager.getInstance().removeDownload(mData, this);
                    activity.adapter.notifyDataSetChanged();
                } catch (DbException e) {
                    throw new RuntimeException(e);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.delete_img:
                // Removal runs only after the user confirms; it then unregisters this holder and
                // asks the activity to reload its data.
                DialogUtil.showDialogWithCancelView(mActivity, mActivity.getString(R.string.yyscrw), mActivity.getString(R.string.yycancle), mActivity.getString(R.string.yysure), new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        try {
                            DownloadManager.getInstance().removeDownload(mData, DownloadItemHolder.this);
                            DownloadManager.getInstance().unregisterObserver(DownloadItemHolder.this);
                            activity.refreshData();
                        } catch (DbException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                break;
            case R.id.down_bar:
                // Sent before downLoad, so it fires even when downLoad returns early for login or
                // permission.
                UiUtils.onNotifyDownload("notify_download");
                downLoad(mData.getUrl());
                break;
            case R.id.rl_checkbox_img:
                if (checkbox_img.isSelected()) {
                    checkbox_img.setSelected(false);
                    mData.setChoosed(false);
                } else {
                    checkbox_img.setSelected(true);
                    mData.setChoosed(true);
                }
                break;
        }
    }

    public void downLoad(String url) {
        // A login screen opens only when the user is logged out and
        // SessionUtils.getDownLoadState() is false; either one being true lets it go on.
        if (!DataUtil.isLogin(mActivity) && !SessionUtils.getDownLoadState()) {
            mActivity.startActivity(new Intent(mActivity, LoginDialogActivity.class));
            return;
        }
        // From Android 11 (API 30) all-files access is checked, and below that write-storage; a
        // missing grant requests it and returns without downloading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!XXPermissions.isGranted(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ApkUtils.getPermission(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                return;
            }
        } else {
            if (!XXPermissions.isGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ApkUtils.getPermission(mActivity);
                return;
            }
        }
        try {
            // The URL passed in replaces mData's before the state is read.
            mData.setUrl(url);
            DownloadState state = mData.getState();
            // mData's state decides the action. NONE, ERROR and STOPPED start the download.
            // WAITING and STARTED stop it. FINISHED writes the APK. INSTALLED opens the game.
            switch (state) {
                case NONE:
                    // The save path comes from getFilePath with the row id, and this holder is
                    // passed as the callback.
                    DownloadManager.getInstance().startDownload(url,
                            mData.getLabel(),
                            getFilePath(mData.getRowId()),
                            true, false,
                            mData.getRowId(),
                            mData.getPackageName(),
                            mData.getGameNameFu(),
                            mData.getGame_intro(),
                            mData.getIconPath(),
                            DownloadItemHolder.this);
                    break;
                case WAITING:
                case STARTED:
                    DownloadManager.getInstance().stopDownload(mData);
                    break;
                case ERROR:
                case STOPPED:
                    DownloadManager.getInstance().startDownload(url,
                            mData.getLabel(),
                            getFilePath(mData.getRowId()),
                            true, false,
                            mData.getRowId(),
                            mData.getPackageName(),
                            mData.getGameNameFu(),
                            mData.getGame_intro(),
                            mData.getIconPath(),
                            DownloadItemHolder.this);
                    break;
                case FINISHED:
                    SubpackageUtil.writeApk(new File(mData.getFileSavePath()), SubpackageUtil.getTag(), mActivity);
                    break;
                case INSTALLED:
                    FileUtil.doStartApplicationWithPackageName(mActivity, mData.getPackageName(), null);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds <external storage>/apk/<rowId>.apk, so row id 42 gives .../apk/42.apk. Returns null
     * when the folder cannot be made, and that null goes on to startDownload.
     */
    public static String getFilePath(String rowId) {

        String dirPath = Environment.getExternalStorageDirectory() + "/apk/";
        if (createDir(dirPath))
            return dirPath + rowId + ".apk";
        else return null;
    }

    /**
     * True when the path exists and is not a plain file; otherwise it tries mkdirs, which returns
     * false when a file of that name is already there.
     */
    public static boolean createDir(String dirPath) {
        File file = new File(dirPath);
        if (file.exists() && !file.isFile()) {
            return true;
        } else return file.mkdirs();
    }

    /**
     * Copies the incoming state into mData first, so the next tap in downLoad acts on the latest
     * state. Progress and the loaded/total text are set for every state, and FINISHED then
     * replaces that text.
     */
    private void updateUi(DownloadInfo downloadInfo) {
        DownloadState state = downloadInfo.getState();
        mData.setState(state);
        down_progress.setProgress(downloadInfo.getProgress());
        String loaded = StringUtil.formatFileSize(downloadInfo.getDownloadLength());
        String total = StringUtil.formatFileSize(downloadInfo.getFileLength());
        game_intro.setText(loaded + "/" + total);
        // NONE and ERROR show the same labels; STOPPED and INSTALLED change only the button and
        // leave game_status as it was.
        switch (state) {
            case NONE:
                game_status.setText("停止");
                down_bar.setText("下载");
                break;
            case WAITING:
                game_status.setText("等待中");
                down_bar.setText("等待");
                break;
            case STARTED:
                down_bar.setText("暂停");
                game_status.setText("");
                down_progress.setProgress(downloadInfo.getProgress());
                break;
            case ERROR:
                game_status.setText("停止");
                down_bar.setText("下载");
                break;
            case STOPPED:
                down_bar.setText("继续");
                break;
            case FINISHED:
                down_bar.setText("安装");
                game_status.setText("可安装");
                game_intro.setText("下载完成");
                break;
            case INSTALLED:
                down_bar.setText("打开");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDownloadStateChanged(DownloadInfo downloadInfo) {
        // Every constructed holder observes the manager, so each event reaches all of them and the
        // row id check drops the others.
        if (downloadInfo.getRowId().equals(mData.getRowId())) {
            updateUi(downloadInfo);
        }
    }

    @Override
    public void onDownloadProgressChanged(DownloadInfo downloadInfo) {
        if (downloadInfo.getRowId().equals(mData.getRowId())) {
            updateUi(downloadInfo);
        }
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current) {

    }

    @Override
    public void onSuccess(File result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onRemoved() {

    }

    @Override
    public void onInstalled() {

    }

}
