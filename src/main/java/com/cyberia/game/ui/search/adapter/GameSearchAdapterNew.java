/*
 * Binds a list of searched games, one row per GameInfo.GameListBean in modelList, and drives each
 * row's action button. Rows for H5 games (species type 3) open a web activity for a logged-in
 * user, in landscape when the screen orientation is 2. Other rows are matched by game id against
 * taskList, which updateData(type) reloads from the OkGo download database, and their button
 * starts, pauses, installs or opens that download. Each row's Holder keeps the tag and task it is
 * bound to, and ListDownloadListener refreshes a holder only while that tag still matches, because
 * ListView reuses row views. A finished download reloads taskList with the last requested type.
 */
package com.cyberia.game.ui.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivityLand;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.LogDownloadListener;
import com.cyberia.game.util.NumberUitils;
import com.cyberia.game.util.PermissionUtils;
import com.cyberia.game.util.SessionUtils;
import com.cyberia.game.util.SubpackageUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameSearchAdapterNew extends BaseAdapter {
    /**
     * Rows shown by the adapter; getCount, getItem and getView all read this list, so removeItem
     * and clearData must change it too.
     */
    private List<GameInfo.GameListBean> modelList = new ArrayList<>();
    /**
     * Stays null until updateData runs; download rows look up their task here by game id.
     */
    private List<DownloadTask> taskList;

    /**
     * Filters for updateData: every stored download, finished ones only, or those still
     * downloading.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    /**
     * Last filter passed to updateData, reused when a download finishes or a finished file has
     * vanished, so the reload keeps the same filter.
     */
    private int type;
    public GameSearchAdapterNew(Activity context) {
        super(context);
    }
    /**
     * OkDownload.restore rebuilds DownloadTask objects from the stored Progress records; a value
     * other than the three constants leaves taskList as it was but still stores the type and
     * redraws.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL) taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH) taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == TYPE_ING) taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        notifyDataSetChanged();
    }

    /**
     * Removes, from every task OkDownload currently holds, the listener registered under that
     * task's progress tag, which is the game id ListDownloadListener is created with, so those
     * listeners stop referencing row holders.
     */
    public void unRegister() {
        Collection<DownloadTask> tasks = OkDownload.getInstance().getTaskMap().values();
        for (DownloadTask task : tasks) {
            task.unRegister(createTag(task));
        }
    }

    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * File.getName keeps only the last path segment, so "a/b" gives "b.apk"; a null name becomes
     * "null.apk" through String.valueOf.
     */
    private String apkFileName(String gameName) {
        return new File(String.valueOf(gameName)).getName() + ".apk";
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo.GameListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends, because clearData empties modelList first; the list is redrawn
     * twice.
     */
    public void addAllData(List<GameInfo.GameListBean> monomerModels) {
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A one-element array lets the click listener below, which may only capture final
        // variables, replace the task it creates on the first tap.
        final DownloadTask[] task = {null};
        final GameInfo.GameListBean itemModel = modelList.get(position);
        Holder holder;
        LogUtils.loge("gameSpeciesType  " + itemModel.getGame_species_type());
        // Inflates and caches the Holder only for a new view; a reused view still carries the
        // previous game's texts and listeners, so everything below is rebound on every call.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_game_search, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.game_name.setText(itemModel.getGame_name_main());
        if (itemModel.getDiscount() < 1) {
            holder.dis_count.setVisibility(View.GONE);//折
            holder.dis_count.setText(NumberUitils.getDoubleOne("" + itemModel.getDiscount()));//折
        } else {
            holder.dis_count.setVisibility(View.GONE);
        }
        holder.game_name_fu.setText(itemModel.getGame_name_branch());
        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        String game_classify_type = itemModel.getGame_classify_type();

        if (!StringUtil.isEmpty(itemModel.getLabel())) {
            holder.label_text.setText(itemModel.getLabel());//标签
            holder.label_text.setVisibility(View.GONE);
        } else {
            holder.label_text.setVisibility(View.GONE);
        }
        // H5 rows show the category alone; other rows append " · " and the Android size, and if
        // reading the size throws the row falls back to the category alone.
        try {
            if (itemModel.getGame_species_type() == 3) {
                holder.game_intro.setText(game_classify_type);
            } else {
                holder.game_intro.setText(game_classify_type + " · " + itemModel.getGama_size().getAndroid_size());
            }

        } catch (Exception e) {
            holder.game_intro.setText(game_classify_type);
        }//类型


        // A non-empty introduction replaces the welfare tags; otherwise game_desc is split on a
        // literal plus sign, escaped because split takes a regular expression.
        String introduction = itemModel.getIntroduction();
        if (!StringUtil.isEmpty(introduction)) {
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            String welfare = itemModel.getGame_desc();
            String[] welfareArr = welfare.split("\\+");
            // Example: "A+B+C+D" gives four single-line tags coloured color_ff5, color_ffa and
            // color_00a, then color_10 for the fourth and any later ones; tags left from a reused
            // row are removed first.
            if (welfareArr != null && welfareArr.length > 1) {
                LinearLayout.LayoutParams params;
                holder.welfare_parent.removeAllViews();
                TextView text;
                for (int i = 0, len = welfareArr.length; i < len; i++) {
                    text = new TextView(mContext);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    text.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);//圆外边距
                    text.setLayoutParams(params);
                    text.setSingleLine(true);
                    // The size is given in pixels from dip2px(12), so it follows screen density
                    // but not the user's font scale.
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    text.setText(welfareArr[i]);
                    if (i == 0)
                        text.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                    else if (i == 1)
                        text.setTextColor(mContext.getResources().getColor(R.color.color_ffa));
                    else if (i == 2)
                        text.setTextColor(mContext.getResources().getColor(R.color.color_00a));
                    else text.setTextColor(mContext.getResources().getColor(R.color.color_10));
                    holder.welfare_parent.addView(text);
                }
            } else {
                // A single part means there was no plus sign: the whole text becomes one tag on
                // the rounded background, whose alpha of 40 out of 255 makes it faint.
                if (!StringUtil.isEmpty(welfare)) {
                    TextView text = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    text.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    text.setLayoutParams(params);
                    text.setSingleLine(true);
                    text.setBackgroundResource(R.drawable.text_yuan_lv);//可设置背景
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    text.setText(welfare);
                    text.setBackgroundResource(R.drawable.text_yuan_lv);
                    text.getBackground().setAlpha(40);
                    holder.welfare_parent.removeAllViews();
                    holder.welfare_parent.addView(text);
                }

            }
        }

        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);

        // Clearing tag and task matters for reused rows: a listener still attached to the previous
        // game's download compares its tag with the holder's and stops updating this row.
        if (itemModel.getGame_species_type() == 3) {//H5游戏
            holder.down_text.setText(mContext.getString(R.string.yybegin));
            holder.down_btn.setOnClickListener(null);
            holder.setTag(null);
            holder.setTask(null);
            holder.down_progress.setProgress(0);
            // Opens the game page with its Android URL, game id and orientation only for a
            // logged-in user; anyone else gets the login dialog.
            holder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (DataUtil.isLogin(mContext)) {
                        if (2 == itemModel.getScreen_orientation())
                            H5GameWebActivityLand.startAction(mContext, itemModel.getGama_url().getAndroid_url(), itemModel.getGame_id(), itemModel.getScreen_orientation());
                        else
                            H5GameWebActivity.startAction(mContext, itemModel.getGama_url().getAndroid_url(), itemModel.getGame_id(), itemModel.getScreen_orientation());
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
            });

        } else {//手游、bt
            // Linear search by game id: task[0] is reset to null after each miss, so after the
            // loop it holds the matching task or null.
            try {
                if (taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        task[0] = taskList.get(i);
                        String tag = createTag(task[0]);
                        if (tag.equals(itemModel.getGame_id())) {
                            break;
                        }
                        task[0] = null;
                    }
                }
                String tag = task[0] == null ? "" : createTag(task[0]);
                // A match gets a listener bound to this holder, plus the holder's tag and task,
                // and refresh shows its state and percentage; with no match the row shows the
                // plain download label and an empty bar.
                if (tag.equals(itemModel.getGame_id())) {
                    task[0].register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
                    holder.setTag(tag);
                    holder.setTask(task[0]);
                    holder.refresh(task[0].progress);
                } else {
                    holder.setTag(null);
                    holder.setTask(null);
                    holder.down_text.setText("下载");
                    holder.down_progress.setProgress(0);
                }
                // Drops the click handler an H5 row may have left on the label of a reused view,
                // so taps go to down_btn.
                holder.down_text.setOnClickListener(null);
                holder.down_text.setClickable(false);
                holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {

                    @Override
                    public void onNoDoubleClick(View v) {
                        // Downloading needs a login unless SessionUtils.getDownLoadState() returns
                        // true.
                        if (!DataUtil.isLogin(mContext) && !SessionUtils.getDownLoadState()) {
                            mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                        } else {
                            List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                            // At most three downloads may run at once, but the cap only blocks a
                            // game with no stored record: with three downloading, a new game gets
                            // a toast while a stored one can still be resumed or opened.
                            if (DownloadManager.getInstance().get(itemModel.getGame_id()) == null && downloading.size() >= 3) {
                                Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("gameName", itemModel.getGame_name());
                                map.put("username", Constants.username);
                                map.put("game_species_type1", String.valueOf(itemModel.getGame_species_type()));
                                map.put("game_classify_names", itemModel.getGame_classify_type());
                                // Each accepted tap sends the analytics event GameListDownload
                                // with the game name, user name, species type and category.
                                MobclickAgent.onEventObject(mContext, "GameListDownload", map);
                                // The holder's tag is set to the game id before a listener with
                                // the same id is registered, so onProgress updates this row;
                                // save() writes the record that later DownloadManager queries and
                                // restore calls find, and extra1 and extra2 carry the name and
                                // thumbnail.
                                if (task[0] == null) {
                                    PostRequest<File> request = OkGo.<File>post(itemModel.getGama_url().getAndroid_url())
                                            .headers("1", "1")
                                            .params("1", "1");
                                    holder.setTag(itemModel.getGame_id());
                                    task[0] = OkDownload.request(itemModel.getGame_id(), request)
                                            .extra1(itemModel.getGame_name())
                                            .extra2(itemModel.getGame_image().getThumb())
                                            .save()
                                            .fileName(apkFileName(itemModel.getGame_name()))
                                            .register(new ListDownloadListener(itemModel.getGame_id(), holder))
                                            .register(new LogDownloadListener());
                                    holder.setTask(task[0]);
                                }
                                // Paused, new and failed downloads start only once every
                                // permission is granted, otherwise a permission request is made
                                // and the tap must be repeated; a loading download is paused, and
                                // a waiting one is left alone.
                                switch (task[0].progress.status) {
                                    case Progress.PAUSE:
                                    case Progress.NONE:
                                    case Progress.ERROR:
                                        if (PermissionUtils.isAllGranted(mContext)) {
                                            task[0].start();
                                        } else {
                                            PermissionUtils.requestPermisson(mContext);
                                        }
                                        break;
                                    case Progress.LOADING:
                                        task[0].pause();
                                        break;
                                    case Progress.FINISH:
                                        // A finished file that ApkUtils.isAvailable accepts is
                                        // launched by the package name read from the apk;
                                        // otherwise the apk is installed if it is still in the
                                        // install folder, and if it is gone the download runs
                                        // again.
                                        if (ApkUtils.isAvailable(mContext, new File(task[0].progress.filePath))) {
                                            FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, task[0].progress.filePath),task[0].progress.filePath);
                                        } else {
                                            if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + task[0].progress.fileName)) {
                                                File apkFile = new File(task[0].progress.filePath);
                                                ApkUtils.installApk(mContext, apkFile);
                                            } else {
                                                task[0].start();
                                            }
                                        }

                                        break;
                                    case Progress.WAITING:

                                        break;
                                }
                                // Refreshes at once so the label reflects the new state without
                                // waiting for a listener callback.
                                holder.refresh(task[0].progress);
                            }
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
        LogUtils.loge("gameSpeciesType类型  " + itemModel.getGame_species_type());
        // Badge by species type; values other than 1, 2 and 3 leave the badge views as the reused
        // row had them.
        switch (itemModel.getGame_species_type()) {
            case 1://BT
                holder.dis_tag.setText("BT");
                holder.dis_tag.setVisibility(View.VISIBLE);
                holder.dis_dis_tag.setVisibility(View.GONE);
                holder.rl_manze.setVisibility(View.VISIBLE);
                break;

            case 2://手游
                // A discount of exactly 1 counts as none; 0.8 becomes "8.0" before
                // StringUtil.getSingleDouble2 formats it and the yyzhe string is appended.
                if (itemModel.getDiscount() != 1) {
                    holder.dis_dis_tag.setText(StringUtil.getSingleDouble2("" + itemModel.getDiscount() * 10) + mContext.getString(R.string.yyzhe));//折
                    holder.dis_dis_tag.setVisibility(View.VISIBLE);
                    holder.dis_tag.setVisibility(View.GONE);
                    holder.rl_manze.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("折扣");
                    holder.dis_dis_tag.setText("");
                    holder.dis_dis_tag.setVisibility(View.GONE);
                    holder.rl_manze.setVisibility(View.VISIBLE);
                }

                break;

            // H5 games without a discount show the H5 badge instead of a rate.
            case 3://H5
                if (itemModel.getDiscount() != 1) {
                    holder.dis_dis_tag.setText(StringUtil.getSingleDouble2("" + itemModel.getDiscount() * 10) + mContext.getString(R.string.yyzhe));//折
                    holder.dis_dis_tag.setVisibility(View.VISIBLE);
                    holder.dis_tag.setVisibility(View.GONE);
                    holder.rl_manze.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setVisibility(View.VISIBLE);
                    holder.dis_tag.setText("H5");
                    holder.dis_dis_tag.setVisibility(View.GONE);
                    holder.rl_manze.setVisibility(View.VISIBLE);
                }

                break;
        }
        return convertView;
    }


    /**
     * Created for one download and one holder; the tag passed to super is the game id that
     * unRegister later uses to detach it.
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
            // The holder's tag is compared by reference; once the holder is rebound to another
            // game, or to an H5 row with a null tag, progress from this download is ignored.
            if (tag == holder.getTag()) {//用于判断当前cell复用的holder
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        /**
         * Reloads taskList for the last filter and redraws, then passes the file and
         * SubpackageUtil.getTag() to SubpackageUtil.writeApk.
         */
        @Override
        public void onFinish(File file, Progress progress) {
            updateData(type);
            SubpackageUtil.writeApk(file, SubpackageUtil.getTag(), mContext);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }


    /**
     * Caches one row's views; tag and task name the download currently bound to the row and are
     * null for H5 rows and rows without a task.
     */
    class Holder {
        private String tag;
        private DownloadTask task;
        private TextView game_name;
        private ImageView game_icon;
        private TextView down_text;
        private TextView dis_count;
        private TextView game_intro;
        private TextView game_name_fu;
        private LinearLayout welfare_parent;
        private TextView dis_tag;
        private TextView dis_dis_tag;
        private TextView label_text;
        private TextView intro_text;

        private LinearLayout game_top_parent;
        private RelativeLayout down_btn;
        private ProgressBar down_progress;
        private RelativeLayout rl_manze;

        void initView(View convertView) {
            game_name = convertView.findViewById(R.id.game_name);
            game_intro = convertView.findViewById(R.id.game_intro);
            game_name_fu = convertView.findViewById(R.id.game_name_fu);
            dis_count = convertView.findViewById(R.id.dis_count);
            down_text = convertView.findViewById(R.id.down_text);

            label_text = convertView.findViewById(R.id.label_text);

            game_icon = convertView.findViewById(R.id.game_icon);
            welfare_parent = convertView.findViewById(R.id.welfare_parent);
            dis_tag = convertView.findViewById(R.id.dis_tag);
            dis_dis_tag = convertView.findViewById(R.id.dis_dis_tag);
            intro_text = convertView.findViewById(R.id.intro_text);
            game_top_parent = convertView.findViewById(R.id.game_top_parent);
            down_btn = convertView.findViewById(R.id.down_btn);
            rl_manze = convertView.findViewById(R.id.rl_manze);
            down_progress = convertView.findViewById(R.id.down_progress);
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public DownloadTask getTask() {
            return task;
        }

        /**
         * Maps the download status to the button label and the completed fraction to the progress
         * bar.
         */
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.WAITING://等待
                    down_text.setText("等待");
                    break;
                case Progress.PAUSE:
                    down_text.setText("继续");
                    break;
                case Progress.ERROR:
                    down_text.setText("继续");
                    break;
                case Progress.LOADING://暂停
                    down_text.setText("暂停");
                    break;
                // A finished task shows Open when ApkUtils.isAvailable accepts the file and
                // Install when the apk is still in the install folder; otherwise the task is
                // removed along with its file and the list is reloaded, so the row goes back to a
                // plain download.
                case Progress.FINISH://打开
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else {
                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                            down_text.setText("安装");
                        } else {
                            down_text.setText("下载");
                            getTask().remove(true);
                            GameSearchAdapterNew.this.updateData(type);
                        }
                    }
                    break;
                case Progress.NONE://下载
                    down_text.setText("下载");
                    break;
            }
            // The bar runs from 0 to 10000: a fraction of 0.4567 gives 4567, so each step is a
            // hundredth of a percent.
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));
        }
    }

}
