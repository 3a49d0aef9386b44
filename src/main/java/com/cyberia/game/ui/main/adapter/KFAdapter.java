/*
 * Binds a list of server-opening entries to rows, and each row shows a game's names, genre, size,
 * server name and start time plus one action button. When isWillKF is set, the button turns a
 * local reminder on or off through JpushUtil. Otherwise it opens an H5 game for species type 3, or
 * controls an OkDownload task keyed by the game id. updateData(type) loads the restored download
 * tasks that onBindViewHolder searches by tag, so it needs to run before rows bind download
 * entries. Each TypeHolder records the game id and task it currently shows. ListDownloadListener
 * refreshes that holder on progress and reloads the tasks on finish, and unRegister detaches
 * listeners by each task's tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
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

import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.JpushUtil;
import com.cyberia.game.util.LogDownloadListener;
import com.cyberia.game.util.PermissionUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows come from modelList, which addData and addAllData fill, while download state comes
 * separately from taskList.
 */
public class KFAdapter extends RecyclerView.Adapter<KFAdapter.TypeHolder> {
    private List<KFInfo.KaifuListBean> modelList = null;
    Activity mContext = null;
    /**
     * Only these three values pick a task list in updateData; any other type keeps the current
     * taskList but still redraws the rows.
     */
    public static final int TYPE_ALL = 0;//全部任务
    public static final int TYPE_FINISH = 1;//下载完成的任务
    public static final int TYPE_ING = 2;//正在下载的任务
    /**
     * Also read by ListDownloadListener.onFinish and TypeHolder.refresh, which reload the same
     * kind of list after a change.
     */
    private int type;//当前显示任务列表页，全部任务，下载完成，正在下载

    /**
     * When true, rows show reminder buttons instead of play or download buttons; only the
     * two-argument constructor sets it.
     */
    private boolean isWillKF = false;

    /**
     * Starts with an empty row list and isWillKF false.
     */
    public KFAdapter(Activity mContext) {
        this.mContext = mContext;
        this.modelList = new ArrayList<KFInfo.KaifuListBean>();
    }

    public KFAdapter(Activity mContext, boolean isWillKF) {
        this.isWillKF = isWillKF;
        this.mContext = mContext;

        this.modelList = new ArrayList<KFInfo.KaifuListBean>();

    }

    /**
     * Row taps call this listener directly, so it has to be set before the list can be tapped.
     */
    private setOnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the game id and name of the tapped row.
     */
    public interface setOnItemClickListener {
        void onItemClick(String game_id, String game_name);
    }

    //当前类型下的下载任务
    private List<DownloadTask> taskList;

    //更新任务对应的type
    public void updateData(int type) {
        this.type = type;
        // Each branch reads the matching Progress records from the OkGo download database, and
        // OkDownload.restore turns them into tasks; for example, TYPE_FINISH keeps only the
        // finished records.
        if (type == TYPE_ALL) {
            List<Progress> list = DownloadManager.getInstance().getAll();
            taskList = OkDownload.restore(list);
        }
        if (type == TYPE_FINISH) {
            List<Progress> list = DownloadManager.getInstance().getFinished();
            taskList = OkDownload.restore(list);
        }
        if (type == TYPE_ING) {
            List<Progress> list = DownloadManager.getInstance().getDownloading();
            taskList = OkDownload.restore(list);
        }
        // Redrawing every row lets each one search the new taskList for its game id.
        notifyDataSetChanged();
    }


    /**
     * Walks every task in OkDownload's shared task map, not only those in taskList, and removes
     * the listener registered under that task's tag.
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * The tag is the game id given to OkDownload.request, and rows match tasks by comparing it
     * with their game id.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Bound to one holder; the holder can later be rebound to another game, so onProgress compares
     * the listener's tag with the holder's current tag before refreshing.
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
            //progress.tag是id，会传过来
            if (tag == (holder.getTag())) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Only prints the stored exception, if there is one; the row is not relabelled here.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads the task list for the current type so that a finished task moves between
            // lists, then passes the file to SubpackageUtil together with its tag.
            updateData(type);
            //分包替换
            SubpackageUtil.writeApk(file, SubpackageUtil.getTag(), mContext);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    public void removeItem(int position) {
        // The position must be within the list; the whole list is redrawn, not just one row.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * 增量新加数据
     *
     * @param monomerModels
     */
    public void addData(List<KFInfo.KaifuListBean> monomerModels) {
        // Appends after the existing rows; nothing is removed.
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }


    public void addAllData(List<KFInfo.KaifuListBean> monomerModels) {
        // Replaces the rows: clearData empties the list and notifies, then the new items are added
        // and the adapter notifies again.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }


    public KFInfo.KaifuListBean getItem(int position) {
        // Positions outside 0..size-1 throw, as List.get does.
        return modelList.get(position);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_kf, whatever the viewType.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_kf, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        final KFInfo.KaifuListBean itemModel = modelList.get(position);
        // A one-element array, so the click listeners below can read and replace the task that was
        // found or created for this row.
        final DownloadTask[] downloadTask = {null};

        final TypeHolder pHolder = holder;
        pHolder.game_name.setText(itemModel.getGame_name_main());
        pHolder.game_name_fu.setText(itemModel.getGame_name_branch());
        // A missing field or an unparsable date stops the filling at that point, and the later
        // texts keep whatever the recycled view showed before.
        try {
            String game_genre_text = itemModel.getGame_classify_type();
            pHolder.game_intro.setText(game_genre_text + " · " + itemModel.getGama_size().getAndroid_size());

            pHolder.game_qufu.setText(itemModel.getKaifu_name());

            // The start date is a string of seconds and is scaled to milliseconds; for example, 60
            // becomes 60000. Long.decode also reads 0x, # and leading-zero forms.
            pHolder.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM,
                    Long.decode(itemModel.getKaifu_start_date()) * 1000));
        } catch (Exception e) {
        }
        pHolder.ll_game_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(itemModel.getGame_id(), itemModel.getGame_name());
            }
        });


        // A non-empty introduction shows intro_text and hides welfare_parent, and an empty one
        // does the reverse; neither view's content is set here.
        if (!StringUtil.isEmpty(itemModel.getIntroduction())) {
            pHolder.intro_text.setVisibility(View.VISIBLE);
            pHolder.welfare_parent.setVisibility(View.GONE);
        } else {
            pHolder.welfare_parent.setVisibility(View.VISIBLE);
            pHolder.intro_text.setVisibility(View.GONE);
        }

        // Loads the thumbnail with rounded corners and passes R.mipmap.game_icon as the default
        // image.
        ImageLoaderUtils.displayCorners(mContext, pHolder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);

        //按钮操作
        // A missing or unreadable start date counts as 0, as the guarded block above leaves the
        // time empty: a waiting row then shows the server as open, with no reminder to set.
        long kaifuTime = 0;
        try {
            kaifuTime = Long.decode(itemModel.getKaifu_start_date()) * 1000;//这里要1000
        } catch (Exception e) {
        }
        // Boxed and final so the reminder click listener can pass it to addLocalJush.
        final Long startTime = kaifuTime;

        // The holder takes this game's id until a task of this game is found below, so a task of
        // the game it showed before no longer refreshes it.
        pHolder.setTag(itemModel.getGame_id());
        pHolder.setTask(null);
        // Rows waiting for a server never read taskList or touch down_btn.
        if (isWillKF) {//待开服状态，不应该显示下载按钮，应该显示提醒预约按钮
            // Once the start time is reached, any reminder for this kaifu id is removed and the
            // button is made non-clickable.
            if (startTime <= System.currentTimeMillis()) {//当前时间大于开服时间

                //当前时间大于开服时间，停止定时器
                JpushUtil.removeLocalJush(mContext, itemModel.getKaifu_id());

                pHolder.down_text.setText(mContext.getString(R.string.yyykf));
                pHolder.down_text.setClickable(false);
            } else {
                pHolder.down_text.setClickable(true);
                // The label shows whether a reminder for this kaifu id exists, and each click
                // flips both the stored reminder and the label, so the two stay in step.
                if (JpushUtil.isSetPush(mContext, itemModel.getKaifu_id())) {
                    pHolder.down_text.setText(mContext.getString(R.string.yycancle));
                } else {
                    pHolder.down_text.setText(mContext.getString(R.string.yytx));
                }
                pHolder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (JpushUtil.isSetPush(mContext, itemModel.getKaifu_id())) {
                            JpushUtil.removeLocalJush(mContext, itemModel.getKaifu_id());
                            pHolder.down_text.setText(mContext.getString(R.string.yytx));
                        } else {
                            // The reminder gets the kaifu and game ids, the game name, a text made
                            // of the game name, server name and a resource string, the start time
                            // in milliseconds, and the thumbnail.
                            JpushUtil.addLocalJush(mContext,
                                    itemModel.getKaifu_id(),
                                    itemModel.getGame_id(),
                                    itemModel.getGame_name(),
                                    itemModel.getGame_name() + itemModel.getKaifu_name() + mContext.getString(R.string.yyjjkf),
                                    startTime,
                                    itemModel.getGame_image().getThumb());
                            pHolder.down_text.setText(mContext.getString(R.string.yycancle));
                        }
                    }
                });
            }
        } else {


            //如果是h5游戏就跳转h5游戏页面，普通游戏的话就下载
            if (itemModel.getGame_species_type() == 3) {
                // Species type 3 is played in a web page: logged-in users open H5GameWebActivity
                // with the Android URL and screen orientation, and everyone else gets the login
                // screen.
                pHolder.down_text.setText(mContext.getString(R.string.yybegin));
                pHolder.down_text.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (DataUtil.isLogin(mContext)) {
                            H5GameWebActivity.startAction(mContext, itemModel.getGama_url().getAndroid_url(), itemModel.getGame_id(), itemModel.getScreen_orientation());
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                        }
                    }
                });

            } else {
                // Holds the tag compared last. After the loop it equals the game id only when a
                // matching task was found; an empty taskList sets it to an empty string.
                final String[] tagName = new String[1];
                try {
                    // A linear search of taskList by tag; for example, with tasks tagged 5 and 9
                    // and a row for game 9, the loop stops at the second task.
                    if (taskList.size() > 0) {
                        for (int i = 0; i < taskList.size(); i++) {
                            DownloadTask task = taskList.get(i);
                            tagName[0] = createTag(task);
                            if (tagName[0].equals(itemModel.getGame_id())) {
                                downloadTask[0] = task;
                                break;
                            } else {
                                downloadTask[0] = null;
                            }
                        }
                    } else {
                        tagName[0] = "";
                    }

                    // On a match, the holder gets listeners on that task, takes the task and shows
                    // its current progress. Otherwise the row shows the plain download label at
                    // zero progress.
                    if (tagName[0].equals(itemModel.getGame_id())) {
                        downloadTask[0].register(new ListDownloadListener(tagName[0], pHolder))
                                .register(new LogDownloadListener());
                        pHolder.setTag(tagName[0]);
                        pHolder.setTask(downloadTask[0]);
                        pHolder.refresh(downloadTask[0].progress);
                    } else {
                        pHolder.down_text.setText("下载");
                        pHolder.down_progress.setProgress(0);
                    }

                    // A stored preference value of 1 hides the download button on every row, and
                    // any other value shows it.
                    if (BTwPreferenceManager.getInstance(GameApplication.getAppContext()).getisDownload() == 1) {
                        pHolder.down_btn.setVisibility(View.GONE);
                    } else {
                        pHolder.down_btn.setVisibility(View.VISIBLE);
                    }

                    pHolder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            //用户游戏下载的时候，如果已经下载了 3 个游戏，则
                            //显示 Toast “为保证下载速度，最多允许同时下载 3 个游戏”

                            List<Progress> list = DownloadManager.getInstance().getDownloading();
                            // The limit of 3 applies only to games with no download record yet. A
                            // game already in the database can be resumed or opened even while 3
                            // downloads are running.
                            if (DownloadManager.getInstance().get(itemModel.getGame_id()) == null && list.size() >= 3) {
                                Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                            } else {
                                // Reports the click to Umeng analytics with the profile fields
                                // from Constants and the game's species type, genre and name,
                                // before any download action.
                                Map<String, Object> map = new HashMap<>();
                                map.put("age1", String.valueOf(Constants.age));
                                map.put("sex", Constants.sex);
                                map.put("level", Constants.level);
                                map.put("username", Constants.username);
                                map.put("game_species_type1", String.valueOf(itemModel.getGame_species_type()));
                                map.put("game_classify_names", itemModel.getGame_classify_type());
                                map.put("gameName", itemModel.getGame_name());
                                MobclickAgent.onEventObject(mContext, "ClickToDownloadGameInTheList", map);

                                // With no existing task, this creates one keyed by the game id. It
                                // stores the name and thumbnail as extras, saves the record, names
                                // the file after the game and attaches this row's listeners. The
                                // switch below then acts on the task's status.
                                if (downloadTask[0] == null) {
                                    PostRequest<File> request = OkGo.<File>post(itemModel.getGama_url().getAndroid_url())//
                                            .headers("1", "1")//
                                            .params("1", "1");

                                    pHolder.setTag(itemModel.getGame_id());
                                    downloadTask[0] = OkDownload.request(itemModel.getGame_id(), request)//
                                            .extra1(itemModel.getGame_name())//
                                            .extra2(itemModel.getGame_image().getThumb())//
                                            .save()//
                                            .fileName(itemModel.getGame_name() + ".apk")//
                                            .register(new ListDownloadListener(itemModel.getGame_id(), pHolder))//
                                            .register(new LogDownloadListener());
                                    pHolder.setTask(downloadTask[0]);
                                }


                                // NONE, PAUSE and ERROR start the task if every permission is
                                // granted; otherwise permissions are requested and nothing starts.
                                // LOADING pauses the task, and WAITING does nothing.
                                switch (downloadTask[0].progress.status) {
                                    case Progress.NONE:
                                    case Progress.PAUSE:
                                    case Progress.ERROR:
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
                                        // The game is launched by package name when
                                        // ApkUtils.isAvailable accepts the saved file. Otherwise
                                        // the file is installed if a file with that name exists
                                        // under the install game path, and downloaded again if
                                        // not.
                                        if (ApkUtils.isAvailable(mContext, new File(downloadTask[0].progress.filePath))) {
                                            FileUtil.doStartApplicationWithPackageName(mContext,
                                                    ApkUtils.getPackageName(mContext, downloadTask[0].progress.filePath),
                                                    downloadTask[0].progress.filePath);
                                        } else {
                                            if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + downloadTask[0].progress.fileName)) {
                                                File file = new File(downloadTask[0].progress.filePath);
                                                ApkUtils.installApk(mContext, file);
                                            } else {
                                                downloadTask[0].start();
                                            }
                                        }

                                        break;
                                    case Progress.WAITING:
                                        break;
                                }
                                // Relabels the button right away from the state left by the
                                // action.
                                pHolder.refresh(downloadTask[0].progress);
                            }
                        }
                    });
                } catch (Exception e) {
                }

            }
        }


        //标签处理
        switch (itemModel.getGame_species_type()) {
            // Type 1 never shows a discount tag, and types 2 and 3 show one unless the discount is
            // exactly 1. Any other type leaves dis_tag as the recycled view had it.
            case 1:
                pHolder.dis_tag.setText("");
                pHolder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                if (itemModel.getDiscount() != 1) {
                    // The discount is scaled by 10 before formatting; for example, 0.8 becomes
                    // 8.0, which is passed to StringUtil.getSingleDouble2 and followed by a
                    // resource suffix.
                    pHolder.dis_tag.setText(StringUtil.getSingleDouble2((itemModel.getDiscount() * 10) + "") + mContext.getString(R.string.yyzhe));
                    pHolder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    pHolder.dis_tag.setText("");
                    pHolder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (itemModel.getDiscount() != 1) {
                    pHolder.dis_tag.setText(StringUtil.getSingleDouble2((itemModel.getDiscount() * 10) + "") + mContext.getString(R.string.yyzhe));
                    pHolder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    pHolder.dis_tag.setText("");
                    pHolder.dis_tag.setVisibility(View.GONE);
                }
                break;
        }

    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted or removed.
        return position;
    }


    /**
     * Besides its views, the holder records the game id and task it shows, and listeners compare
     * against that id before refreshing.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView game_name_fu;
        private TextView game_name;
        private TextView game_intro;
        private TextView game_qufu;
        private TextView down_text;
        private ImageView game_icon;
        private LinearLayout welfare_parent;
        private LinearLayout ll_game_item;
        private TextView dis_tag;
        private TextView intro_text;
        private RelativeLayout down_btn;
        private ProgressBar down_progress;

        /**
         * The game id of the row currently bound; it is set on every bind and again when a task is
         * attached.
         */
        private String tag;
        private DownloadTask task;

        public TypeHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            game_name_fu = view.findViewById(R.id.game_name_fu);
            game_name = (TextView) view.findViewById(R.id.game_name);
            game_intro = view.findViewById(R.id.game_intro);
            game_qufu = view.findViewById(R.id.game_qufu);
            down_text = view.findViewById(R.id.down_text);
            game_icon = view.findViewById(R.id.game_icon);
            welfare_parent = view.findViewById(R.id.welfare_parent);
            ll_game_item = view.findViewById(R.id.ll_game_item);
            dis_tag = view.findViewById(R.id.dis_tag);
            intro_text = view.findViewById(R.id.intro_text);
            down_btn = view.findViewById(R.id.down_btn);
            down_progress = view.findViewById(R.id.down_progress);
        }

        public void setTag(String s) {
            this.tag = s;
        }

        public String getTag() {
            return tag;
        }

        public void setTask(DownloadTask s) {
            this.task = s;
        }

        public DownloadTask getTask() {
            return task;
        }

        /**
         * Maps a task state to a button label and sets the progress bar on a 0..10000 scale; for
         * example, a fraction of 0.25 becomes 2500.
         */
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.NONE:
                    down_text.setText("下载");
                    break;
                case Progress.PAUSE:
                case Progress.ERROR:
                    down_text.setText("继续");
                    break;
                case Progress.LOADING:
                    down_text.setText("暂停");
                    break;
                case Progress.FINISH: {
                    // When a finished APK is neither available nor present under the install path,
                    // the label falls back to download and the task is removed together with its
                    // file.
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else {
                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                            down_text.setText("安装");
                        } else {
                            down_text.setText("下载");
                            getTask().remove(true);
                            // Reloaded after the layout pass, as a bind may be what got here.
                            itemView.post(() -> updateData(type));
                        }
                    }
                    break;
                }
                case Progress.WAITING:
                    down_text.setText("等待");
                    break;
            }
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));
        }
    }


}
