/*
 * Lists download tasks restored from the okserver database and binds each row to its task.
 * updateData picks the set by type and runs again after a delete or a finished download, so the
 * list follows the database. getView registers a per-row progress listener, fills in text, icon
 * and check state, and wires the check box, the delete icon and the action button. The button's
 * action comes from onDownClick and its label from Holder.refresh, and both switch on the same
 * Progress status. Check marks live in progress.extra3 and are written to the database at once, so
 * they survive reloads.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.LogDownloadListener;
import com.cyberia.game.util.PermissionUtils;
import com.cyberia.game.util.SubpackageUtil;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the download manager (okserver tasks stored in the download database): icon, name,
 * status, size and progress, a button that starts, pauses, installs or opens, and a delete icon.
 * In edit mode (addflag(false)) each row shows a check box; a checked task carries the mark "2" in
 * progress.extra3, which the host's delete button reads.
 */
public class DownNewAdapter extends BaseAdapter {

    /**
     * Filters for updateData; the chosen one is kept in type so that reloads after a delete or
     * finish use the same set.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    /**
     * progress.extra3 of a checked task; any other value is unchecked.
     */
    private static final String MARK_CHECKED = "2";
    /**
     * Written when a task is unchecked; a task never marked has a null extra3, which also counts
     * as unchecked.
     */
    private static final String MARK_UNCHECKED = "1";

    /**
     * Rows are read from this list, not from BaseAdapter's own data; removeItem and clearData
     * update both.
     */
    private List<DownloadTask> taskList = new ArrayList<>();
    private int type = TYPE_ALL;
    /**
     * true: normal mode, false: edit mode with check boxes.
     */
    private boolean normalMode = true;
    private setOnItemClickListener mOnItemClickListener = null;

    public DownNewAdapter(Activity context) {
        super(context);
    }

    /**
     * Called after a row removed its task, so the host can leave edit mode or show the empty view.
     */
    public interface setOnItemClickListener {
        void onItemClick();
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Reloads the tasks from the download database: all, finished or still downloading.
     */
    public void updateData(int type) {
        this.type = type;
        // Any other type value leaves the current list unchanged but is still stored in type and
        // redraws.
        if (type == TYPE_ALL) taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH) taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == TYPE_ING) taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        notifyDataSetChanged();
    }

    /**
     * true leaves edit mode (check boxes hidden), false enters it.
     */
    public void addflag(boolean normalMode) {
        this.normalMode = normalMode;
        notifyDataSetChanged();
    }

    /**
     * Marks every task: 0 checks all, 1 unchecks all. The mark is saved with the task.
     */
    public void addbiaoshi(int biaoshi) {
        // Marks every stored task whatever filter the list shows; any biaoshi other than 0
        // unchecks.
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        for (DownloadTask task : tasks) {
            task.progress.extra3 = biaoshi == 0 ? MARK_CHECKED : MARK_UNCHECKED;
            DownloadManager.getInstance().update(task.progress);
        }
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // position must be valid for taskList as well as for the base list, or remove throws.
        taskList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        taskList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return taskList == null ? 0 : taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_down, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final DownloadTask task = taskList.get(position);
        final Progress progress = task.progress;
        final Holder storeHolder = holder;
        // Stored before the listener is registered; when this row view is reused for another task,
        // the old listener's tag check fails and it stops updating the row.
        holder.task = task;
        // The listener is keyed by the task tag, so binding the row again replaces it.
        task.register(new ListDownloadListener(progress.tag, holder)).register(new LogDownloadListener());

        // extra1 holds the name and extra2 the icon address; null gives an empty name or the
        // placeholder icon.
        holder.game_name.setText(progress.extra1 == null ? "" : String.valueOf(progress.extra1));
        holder.game_name_fu.setText("");
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, progress.extra2 == null ? "" : String.valueOf(progress.extra2), R.mipmap.game_icon);
        // Visibility and check state are set on every bind, because reused views keep the values
        // of their previous row.
        holder.rl_checkbox_img.setVisibility(normalMode ? View.GONE : View.VISIBLE);
        holder.checkbox_img.setSelected(MARK_CHECKED.equals(progress.extra3));
        holder.refresh(progress);

        holder.rl_checkbox_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the view's current state and saves the mark at once, so a reload
                // keeps it.
                boolean checked = !storeHolder.checkbox_img.isSelected();
                storeHolder.checkbox_img.setSelected(checked);
                progress.extra3 = checked ? MARK_CHECKED : MARK_UNCHECKED;
                DownloadManager.getInstance().update(progress);
            }
        });
        holder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDialogWithCancelView(mContext, mContext.getString(R.string.yyscrw), mContext.getString(R.string.yycancle), mContext.getString(R.string.yysure), new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        // The task is removed with its file, then the list reloads with the
                        // current filter, and the host is told afterwards.
                        task.remove(true);
                        updateData(type);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick();
                        }
                    }
                });
            }
        });
        holder.down_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownClick(task);
                // Refreshes straight away so the label changes, for example from 暂停 to 继续 after a
                // pause, without waiting for a listener callback.
                storeHolder.refresh(task.progress);
            }
        });
        return convertView;
    }

    /**
     * PAUSE, NONE and ERROR start (or ask for the storage permissions first), LOADING pauses,
     * FINISH opens the installed game, else installs the file, else downloads again.
     */
    private void onDownClick(DownloadTask task) {
        // WAITING does nothing; a status with no case here also does nothing.
        switch (task.progress.status) {
            case Progress.PAUSE:
            case Progress.NONE:
            case Progress.ERROR:
                if (PermissionUtils.isAllGranted(mContext)) {
                    task.start();
                } else {
                    PermissionUtils.requestPermisson(mContext);
                }
                break;
            case Progress.LOADING:
                task.pause();
                break;
            case Progress.FINISH:
                if (ApkUtils.isAvailable(mContext, new File(task.progress.filePath))) {
                    FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, task.progress.filePath), task.progress.filePath);
                } else if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + task.progress.fileName)) {
                    ApkUtils.installApk(mContext, new File(task.progress.filePath));
                } else {
                    task.start();
                }
                break;
            case Progress.WAITING:
                break;
        }
    }

    /**
     * Caches a row's views together with the task bound to it now, which the listener uses for its
     * tag check.
     */
    class Holder {
        private ImageView game_icon;
        private TextView game_name;
        private TextView game_name_fu;
        private TextView game_status;
        private TextView game_intro;
        private ProgressBar load_progress;
        private ImageView delete_img;
        private TextView down_bar;
        private ProgressBar down_progress;
        private RelativeLayout rl_checkbox_img;
        private ImageView checkbox_img;
        private DownloadTask task;

        void initView(View view) {
            game_icon = view.findViewById(R.id.game_icon);
            game_name = view.findViewById(R.id.game_name);
            game_name_fu = view.findViewById(R.id.game_name_fu);
            game_status = view.findViewById(R.id.game_status);
            game_intro = view.findViewById(R.id.game_intro);
            load_progress = view.findViewById(R.id.load_progress);
            delete_img = view.findViewById(R.id.delete_img);
            down_bar = view.findViewById(R.id.down_bar);
            down_progress = view.findViewById(R.id.down_progress);
            rl_checkbox_img = view.findViewById(R.id.rl_checkbox_img);
            checkbox_img = view.findViewById(R.id.checkbox_img);
        }

        /**
         * Sizes are formatted for display; fraction runs from 0 to 1 and is scaled and truncated,
         * so 0.456 becomes 45 on both bars.
         */
        void refresh(Progress progress) {
            String loaded = StringUtil.formatFileSize(progress.currentSize);
            String total = StringUtil.formatFileSize(progress.totalSize);
            game_intro.setText(loaded + "/" + total);
            switch (progress.status) {
                case Progress.NONE:
                    game_status.setText("停止");
                    down_bar.setText("下载");
                    break;
                case Progress.WAITING:
                    game_status.setText("等待中");
                    down_bar.setText("等待");
                    break;
                case Progress.LOADING:
                    game_status.setText("下载中");
                    down_bar.setText("暂停");
                    break;
                case Progress.PAUSE:
                    game_status.setText("已暂停");
                    down_bar.setText("继续");
                    break;
                case Progress.ERROR:
                    game_status.setText("下载出错");
                    down_bar.setText("重试");
                    break;
                case Progress.FINISH:
                    game_status.setText("下载完成");
                    // Uses the same check as onDownClick's first FINISH branch, so the label
                    // matches what a tap will do.
                    down_bar.setText(ApkUtils.isAvailable(mContext, new File(progress.filePath)) ? "打开" : "安装");
                    break;
            }
            int value = (int) (progress.fraction * 100);
            down_progress.setMax(100);
            down_progress.setProgress(value);
            load_progress.setMax(100);
            load_progress.setProgress(value);
        }
    }

    /**
     * Progress of one row's task; updates the row only while it still shows that task.
     */
    private class ListDownloadListener extends DownloadListener {
        private Holder holder;

        ListDownloadListener(Object tag, Holder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Refreshes only when the row still shows this listener's task.
            if (holder.task != null && tag.equals(holder.task.progress.tag)) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            if (progress.exception != null) {
                progress.exception.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads with the current filter; with TYPE_ING the finished task drops out of the
            // list. The file is then passed to SubpackageUtil.writeApk.
            updateData(type);
            SubpackageUtil.writeApk(file, SubpackageUtil.getTag(), mContext);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }
}
