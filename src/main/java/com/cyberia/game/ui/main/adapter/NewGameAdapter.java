/*
 * Shows a list of games, optionally grouped under date headers. Each row has an intro or welfare
 * tags, a discount tag, and a button that either opens an H5 game in a web page or drives an
 * OkDownload task through download, pause, resume, install and launch. Rows live in modelList,
 * while updateData fills taskList with download tasks restored from OkDownload's database;
 * updateData has to run before rows for downloadable games bind, since binding looks each game's
 * task up there by id. Each such row registers a ListDownloadListener keyed by game id that
 * redraws its holder's button and bar as the task reports, and unRegister detaches those listeners
 * again. A finished download reloads taskList, which rebinds every row.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.NewGameList;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.LogDownloadListener;
import com.cyberia.game.util.PermissionUtils;
import com.cyberia.game.util.SessionUtils;
import com.cyberia.game.util.SubpackageUtil;
import com.cyberia.game.widget.MyGridView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGameAdapter extends RecyclerView.Adapter<NewGameAdapter.TypeHolder> {





    /**
     * Rows in display order; positions given to removeItem and onBindViewHolder index into this
     * list.
     */
    private List<NewGameList> modelList = null;

    /**
     * Kept as an Activity because it is used to start activities, show toasts and request
     * permissions.
     */
    private Activity mContext;
    /**
     * Download tasks restored for the current filter, null until updateData first runs; rows find
     * theirs by comparing the task tag with the game id, the key each task is created with below.
     */
    private List<DownloadTask> taskList;
    /**
     * Last filter passed to updateData, reused when a finished or vanished download reloads
     * taskList.
     */
    private int type;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    /**
     * Overwritten on every bind with that row's species, so it holds the last bound row's value,
     * not a per-row one.
     */
    int GameSpecialType = 0;
    public NewGameAdapter(Activity context) {
        mContext = context;
        modelList = new ArrayList<>();

    }

    /**
     * Reloads taskList from OkDownload's database for TYPE_ALL, TYPE_FINISH or TYPE_ING and
     * rebinds every row; any other value keeps the old taskList but still rebinds.
     */
    public void updateData(int type) {
        this.type = type;
        if (type==TYPE_ALL) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        }
        if (type==TYPE_FINISH) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        }
        if (type==TYPE_ING) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }
        notifyDataSetChanged();
    }

    /**
     * For every task OkDownload holds, removes the listener registered under that task's own tag;
     * ListDownloadListener instances use the game id, which is the task tag, so tasks stop holding
     * and redrawing row holders.
     */
    public void unRegister() {
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * A task's tag is the key it was created with, which in this adapter is the game id.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    public void removeItem(int position) {
        modelList.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<NewGameList> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }
    /**
     * Replaces the rows: clearData empties and notifies, then the new list is appended and all
     * rows are notified again.
     */
    public void addAllData(List<NewGameList> monomerModels) {
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_newgame_time, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder storeHolder, int position) {
        // One-element array so the anonymous click listener below can replace the task it found or
        // created; a plain local would have to be effectively final.
        final DownloadTask[] downloadTask = {null};
        final NewGameList itemModel = modelList.get(position);

        // A non-null group opens a date header on this row; today's and yesterday's dates,
        // compared as strings with TimeUtil's formats, become resource strings, and any other
        // group is shown as given.
        if (itemModel.getGroup() != null) {
            storeHolder.ll_time.setVisibility(View.VISIBLE);

            if (TimeUtil.getCurrentDay3().equals(itemModel.getGroup())) {
                storeHolder.tv_time.setText(mContext.getString(R.string.yyjrsf));
            } else if (TimeUtil.getNextDays(-1).equals(itemModel.getGroup())) {
                storeHolder.tv_time.setText(mContext.getString(R.string.yyzrsf));
            } else {
                storeHolder.tv_time.setText(itemModel.getGroup());
            }


        } else {
            storeHolder.ll_time.setVisibility(View.GONE);
        }

        GameSpecialType = itemModel.getGame_species_type();
        // 游戏名称
        storeHolder.game_name.setText(itemModel.getGame_name_main());
        storeHolder.game_name_fu.setText(itemModel.getGame_name_branch());
        storeHolder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        //游戏分类
        final String game_classify_type = itemModel.getGame_classify_type();

        // When the stored flag equals 1, the download button is hidden for every row. Both views
        // are set on every bind, so a recycled holder doesn't keep a species-44 row's state.
        if (BTwPreferenceManager.getInstance(GameApplication.getAppContext()).getisDownload() == 1) {
            storeHolder.down_btn.setVisibility(View.GONE);
        } else {
            storeHolder.down_btn.setVisibility(View.VISIBLE);
        }

        // Runs after the stored-flag check, so species 44 always hides the download button and
        // shows rl_xiazai instead.
        if (GameSpecialType == 44) {
            storeHolder.down_btn.setVisibility(View.GONE);
            storeHolder.rl_xiazai.setVisibility(View.VISIBLE);

        } else {
            storeHolder.rl_xiazai.setVisibility(View.GONE);
        }
        // Species 3 rows show only the category; other species append a dot and the Android size.
        if (itemModel.getGame_species_type() == 3) {

            storeHolder.game_intro.setText(game_classify_type);
        } else {
            // 游戏分类 包名大小
            storeHolder.game_intro.setText(game_classify_type + " · " + itemModel.getAndroid_size());
        }

        final String introduction = itemModel.getIntroduction();
        // A non-empty introduction replaces the welfare tags; otherwise game_desc becomes tags.
        if (!StringUtil.isEmpty(introduction)) {
            storeHolder.intro_text.setText(introduction);
            storeHolder.intro_text.setVisibility(View.VISIBLE);
            storeHolder.welfare_parent.setVisibility(View.GONE);
        } else {

            storeHolder.welfare_parent.setVisibility(View.VISIBLE);
            storeHolder.intro_text.setVisibility(View.GONE);
            // welfare_parent is emptied just below before tags are added, because a recycled
            // holder still carries the previous row's tag views.
            final String game_desc = itemModel.getGame_desc();
            // 福利描述以"+"分隔，每项显示为一个标签

            storeHolder.welfare_parent.removeAllViews();
            // split drops trailing empty pieces, so "A+B" yields two tags, while "A+" yields one
            // piece and takes the single-tag path showing "A+" whole.
            String[] ss = game_desc == null ? null : game_desc.split("\\+");
            if (ss != null && ss.length > 1) {
                for (int i = 0, length = ss.length; i < length; i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams;
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(ss[i]);


                    // The first three tags get their own colours in order; the fourth and later
                    // all share color_10.
                    if (i==0){
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                    }else if (i==1){
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_ffa));
                    }else if (i==2){
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_00a));
                    }else {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_10));

                    }





                    storeHolder.welfare_parent.addView(textView);
                }
            } else {
                // One piece or none: the whole description, when not empty, becomes one tag on a
                // rounded background with alpha 40 of 255.
                if (!StringUtil.isEmpty(game_desc)) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams;
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);

                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(game_desc);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.getBackground().setAlpha(40);
                    storeHolder.welfare_parent.addView(textView);

                }
            }

        }
        // 游戏图标
        ImageLoaderUtils.displayCorners(mContext,
                storeHolder.game_icon, itemModel.getThumb(), R.mipmap.game_icon);
        // The holder takes this game's id until a task of this game is found below, so a task of
        // the game it showed before no longer refreshes it.
        storeHolder.setTag(itemModel.getGame_id());
        storeHolder.setTask(null);
        //H5游戏直接打开
        if (itemModel.getGame_species_type() == 3) {
            // H5 rows get the start label, and no download task is looked up or registered for
            // them.
            storeHolder.down_text.setText(mContext.getString(R.string.yybegin));
            storeHolder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Logged-in users open the game URL with its id and screen orientation; others
                    // get the login dialog.
                    if (DataUtil.isLogin(mContext)) {
                        H5GameWebActivity.startAction(mContext, itemModel.getAndroid_url(), itemModel.getGame_id(), itemModel.getScreen_orientation());
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
            });
        } else {
            try {
                //页面刷新时,根据tag查找对应的下载task
                String tag = "";
                // After the loop, tag equals this game's id only when a match caused the break;
                // with no match it holds the last task's tag, or stays empty for an empty list,
                // and the check below fails.
                if (taskList.size() > 0) {
                    for (int j = 0; j < taskList.size(); j++) {
                        DownloadTask task = taskList.get(j);
                        tag = createTag(task);
                        if (tag.equals(itemModel.getGame_id())) {
                            downloadTask[0] = task;
                            break;
                        } else {
                            downloadTask[0] = null;
                        }
                    }
                }

                // 游戏下载
                if (tag.equals(itemModel.getGame_id())) {
                    // The found task gets both listeners; the ListDownloadListener carries this
                    // game id, so its updates redraw this holder only while it still shows this
                    // game.
                    downloadTask[0].register(new ListDownloadListener(tag, storeHolder)).register(new LogDownloadListener());
                    storeHolder.setTag(tag);
                    storeHolder.setTask(downloadTask[0]);
                    storeHolder.refresh(downloadTask[0].progress);
                } else {
                    // No task yet: label and bar are reset, since the holder may have shown
                    // another game's progress.
                    storeHolder.down_text.setText("下载");
                    storeHolder.down_progress.setProgress(0);
                }
                storeHolder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Downloading needs a login and SessionUtils' download state; failing
                        // either opens the login dialog.
                        if (DataUtil.isLogin(mContext) && SessionUtils.getDownLoadState()) {
                            List<Progress> progresses = DownloadManager.getInstance().getDownloading();
                            // New downloads are capped at three running: with 3 in the downloading
                            // list, a game with no stored record is refused with a toast, while a
                            // game already recorded still reaches the status switch.
                            if (DownloadManager.getInstance().get(itemModel.getGame_id()) == null && progresses.size() >= 3) {
                                Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Sends a GameListDownload analytics event with game and user
                            // attributes before acting on the tap.
                            Map<String, Object> map = new HashMap<>();
                            map.put("gameName", itemModel.getGame_name());
                            map.put("age1", String.valueOf(Constants.age));
                            map.put("sex", Constants.sex);
                            map.put("level", Constants.level);
                            map.put("username", Constants.username);
                            map.put("game_species_type1", String.valueOf(itemModel.getGame_species_type()));
                            map.put("game_classify_names", itemModel.getGame_classify_type());
                            MobclickAgent.onEventObject(mContext, "GameListDownload", map);

                            // First tap with no task creates one keyed by game id, stored in
                            // OkDownload's table with an .apk file name after the game; it is not
                            // started here but by the NONE case below.
                            if (downloadTask[0] == null) {
                                //当前下载任务为空,初始化task
                                PostRequest<File> request = OkGo.<File>post(itemModel.getAndroid_url())
                                        .headers("1", "1")
                                        .params("1", "1");
                                storeHolder.setTag(itemModel.getGame_id());
                                downloadTask[0] = OkDownload.request(itemModel.getGame_id(), request)
                                        .extra1(itemModel.getGame_name())//extra1在表里用于保存游戏名称
                                        .extra2(itemModel.getThumb())//extra2在表里用于保存游戏图标thumb
                                        .save()
                                        .fileName(itemModel.getGame_name()+".apk")
                                        .register(new ListDownloadListener(itemModel.getGame_id(), storeHolder))
                                        .register(new LogDownloadListener());
                                storeHolder.setTask(downloadTask[0]);
                            }

                            // Acts on current status: NONE, ERROR and PAUSE start the task once
                            // all permissions are granted, otherwise only request them; LOADING
                            // pauses; FINISH launches, installs or downloads again; WAITING has no
                            // case, so only the refresh runs.
                            switch (downloadTask[0].progress.status) {
                                case Progress.NONE:
                                case Progress.ERROR:
                                    if (PermissionUtils.isAllGranted(mContext)) {
                                        downloadTask[0].start();
                                    } else {
                                        PermissionUtils.requestPermisson(mContext);
                                    }

                                    break;
                                case Progress.PAUSE:
                                    if (PermissionUtils.isAllGranted(mContext)) {
                                        downloadTask[0].start();
                                    } else {
                                        PermissionUtils.requestPermisson(mContext);
                                    }

                                    break;
                                case Progress.LOADING:
                                    downloadTask[0].pause();
                                    break;
                                case Progress.FINISH:
                                    // An installed package is launched by the name read from the
                                    // apk; otherwise the apk is installed if it still exists under
                                    // the install path, or downloaded again if it is gone.
                                    if (ApkUtils.isAvailable(mContext, new File(downloadTask[0].progress.filePath))) {
                                        FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, downloadTask[0].progress.filePath), downloadTask[0].progress.filePath);
                                    } else {
                                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + downloadTask[0].progress.fileName)) {
                                            File file = new File(downloadTask[0].progress.filePath);
                                            ApkUtils.installApk(mContext, file);
                                        } else {
                                            downloadTask[0].start();
                                        }

                                    }

                                    break;
                            }
                            // Redraws label and bar at once, without waiting for the next listener
                            // callback.
                            storeHolder.refresh(downloadTask[0].progress);


                        } else {
                            mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                        }
                    }
                });
            } catch (Exception e) {
            }
        }

        // 游戏类型标签设置
        switch (itemModel.getGame_species_type()) {
            case 1:
                storeHolder.dis_tag.setText("");
                storeHolder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                if (itemModel.getDiscount() != 1) {

                    // The discount is scaled by ten first, so 0.5 becomes the string "5.0" passed
                    // to StringUtil.getSingleDouble2, and the resource suffix is appended.
                    storeHolder.dis_tag.setText(StringUtil.getSingleDouble2(itemModel.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                    storeHolder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    storeHolder.dis_tag.setText("");
                    storeHolder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (itemModel.getDiscount() != 1) {
                    storeHolder.dis_tag.setText(StringUtil.getSingleDouble2(itemModel.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                    storeHolder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    storeHolder.dis_tag.setText("");
                    storeHolder.dis_tag.setVisibility(View.GONE);
                }
                break;
        }


        // Tapping rl_game opens the detail page with this row's game id and name.
        storeHolder.rl_game.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GameDetailActivityNew.startAction(mContext, itemModel.getGame_id(), itemModel.getGame_name());
            }
        });


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one row's views plus the game id and download task it currently shows; listeners
     * compare that id to decide whether their progress still belongs here.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;

        private LinearLayout ll_time;
        private TextView tv_time;
        private TextView game_name;
        private TextView game_name_fu;
        private ImageView game_icon;
        private TextView game_intro;
        private LinearLayout welfare_parent;
        private TextView dis_tag;

        private TextView down_text;
        private RelativeLayout down_btn;
        private RelativeLayout rl_game;
        private TextView intro_text;
        private RelativeLayout rl_xiazai;
        private ProgressBar down_progress;
        //游戏标识
        private String tag;
        private MyGridView kfGridView;
        /**
         * Task bound to this row, or null; reset on each bind and read by refresh when a finished
         * file has vanished.
         */
        private DownloadTask task;


        public TypeHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            ll_time = view.findViewById(R.id.ll_time);
            tv_time = view.findViewById(R.id.tv_time);
            game_name = view.findViewById(R.id.game_name);
            game_intro = view.findViewById(R.id.game_intro);
            game_name_fu = view.findViewById(R.id.game_name_fu);
            down_text = view.findViewById(R.id.down_text);
            game_icon = view.findViewById(R.id.game_icon);
            welfare_parent = view.findViewById(R.id.welfare_parent);
            dis_tag = view.findViewById(R.id.dis_tag);
            intro_text = view.findViewById(R.id.intro_text);
            down_btn = view.findViewById(R.id.down_btn);
            rl_xiazai = view.findViewById(R.id.rl_xiazai);
            rl_game = view.findViewById(R.id.rl_game);
            down_progress = view.findViewById(R.id.down_progress);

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
         * Maps status to the button label and fraction to the bar; FINISH reads open when the
         * package is installed, install when the apk is still under the install path, and
         * otherwise download, dropping the task.
         */
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.FINISH:
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else {
                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                            down_text.setText("安装");

                        } else {
                            down_text.setText("下载");
                            // Removes the task together with its file, so the next bind finds no
                            // task and the row starts over.
                            getTask().remove(true);
                            // Reloaded after the layout pass, as a bind may be what got here.
                            itemView.post(() -> updateData(type));
                        }

                    }

                    break;
                case Progress.PAUSE:

                    down_text.setText("继续");

                    break;
                case Progress.NONE:

                    down_text.setText("下载");

                    break;
                case Progress.ERROR:

                    down_text.setText("继续");

                    break;
                case Progress.WAITING:

                    down_text.setText("等待");

                    break;
                case Progress.LOADING:

                    down_text.setText("暂停");

                    break;
            }
            // The bar uses 10000 steps for finer resolution than percent: a fraction of 0.25 draws
            // as 2500 of 10000.
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));
        }
    }

    /**
     * Forwards one task's callbacks to the holder it was registered with, tagged by game id.
     */
    private class ListDownloadListener extends DownloadListener {
        private TypeHolder holder;

        ListDownloadListener(Object tag, TypeHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // The holder may since be bound to another game; only while its tag still matches does
            // the update draw.
            if (tag == holder.getTag()) holder.refresh(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // A finished download reloads taskList for the current filter and rebinds all rows,
            // then passes the file to SubpackageUtil.writeApk with its tag.
            updateData(type);
            SubpackageUtil.writeApk(file, SubpackageUtil.getTag(), mContext);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

}
