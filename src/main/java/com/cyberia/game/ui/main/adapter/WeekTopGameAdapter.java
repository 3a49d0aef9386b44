/*
 * Shows a weekly top-games ranking in a RecyclerView and runs each row's download button through
 * OkDownload. Rows come from modelList, which addData and addAllData fill; download tasks come
 * from taskList, which updateData restores from the stored download records. When a row is bound,
 * its game id is matched against task tags. A ListDownloadListener is registered on the matching
 * task and refreshes the holder for as long as the holder still carries that tag. Clicks create,
 * start, pause, open or install the download, and a finished or vanished file triggers updateData
 * again. unRegister detaches those listeners when the list is no longer used.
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
import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.WeekTopBean;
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

public class WeekTopGameAdapter extends RecyclerView.Adapter<WeekTopGameAdapter.TypeHolder> {
    private Activity mContext;
    /**
     * Restored download tasks of the subset last picked by updateData; null until updateData is
     * first called, in which case no row finds a task.
     */
    private List<DownloadTask> taskList;

    /**
     * Selectors for updateData: all stored download records, only finished ones, or only those
     * still downloading.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;
    private List<WeekTopBean.ListBean> modelList;
    /**
     * Subset picked by the last updateData call, kept so that listeners and refresh reload the
     * same subset.
     */
    private int type;
    /**
     * Overwritten with the current row's species type on each bind and read only inside that bind.
     */
    int GameSpecialType = 0;

    public WeekTopGameAdapter(Activity mContext) {
        this.mContext = mContext;
        modelList = new ArrayList<WeekTopBean.ListBean>();
    }
    /**
     * Only taskList is reloaded here; modelList is untouched, so rows keep their games and just
     * rematch tasks. A type outside the three constants leaves taskList as it was.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        } if (type == TYPE_FINISH) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        } if (type == TYPE_ING) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }
        notifyDataSetChanged();
    }

    /**
     * Removes, from every task OkDownload holds, the listener keyed by that task's tag. Those
     * listeners hold a holder and, through it, this adapter.
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * Tasks created in this adapter are requested with the game id as their tag, so this value is
     * what rows are matched against.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    //根据position删除数据
    public void removeItem(int position) {
        modelList.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows, while addAllData replaces them through clearData first.
     */
    public void addData(List<WeekTopBean.ListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<WeekTopBean.ListBean> monomerModels) {
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_week_top_game, viewGroup, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final TypeHolder storeHolder, final int position) {
        // A one-element array, so that the click listener below can assign a newly created task to
        // a variable captured from this method.
        final DownloadTask[] downloadTask = {null};
        final WeekTopBean.ListBean itemModel = modelList.get(position);
        GameSpecialType = itemModel.getGame_species_type();

        storeHolder.game_name.setText(itemModel.getGame_name_main());
        storeHolder.game_name_fu.setText(itemModel.getGame_name_branch());
        storeHolder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        String game_classify_type = itemModel.getGame_classify_type();

        if (!StringUtil.isEmpty(itemModel.getLabel())) {
            storeHolder.label_text.setText(itemModel.getLabel());
              storeHolder.label_text.setVisibility(View.GONE);
        } else {
            storeHolder.label_text.setVisibility(View.GONE);
        }

        //直冲
        if("direct".equals(itemModel.getUse_type())){
            storeHolder.tv_ssc.setVisibility(View.GONE);
        }else{
            storeHolder.tv_ssc.setVisibility(View.GONE);
        }
        //代金券
        if("deduct".equals(itemModel.getUse_type())){
            storeHolder.tv_djj.setVisibility(View.GONE);
        }else{
            storeHolder.tv_djj.setVisibility(View.GONE);
        }

        // A species type of 44 swaps the download button for the rl_xiazai view.
        if(GameSpecialType == 44){
            storeHolder.down_btn.setVisibility(View.GONE);
            storeHolder.rl_xiazai.setVisibility(View.VISIBLE);
        }else{
            storeHolder.down_btn.setVisibility(View.VISIBLE);
            storeHolder.rl_xiazai.setVisibility(View.GONE);
        }
        // Runs after the species check, so a stored flag of 1 hides the download button even for
        // rows that would otherwise show it.
        if(BTwPreferenceManager.getInstance(GameApplication.getAppContext()).getisDownload()==1){
            storeHolder.down_btn.setVisibility(View.GONE);
        }

        // The first three positions get image badges with no text; from position 3 on, the rank is
        // position + 1 on a white background, e.g. position 3 shows "4".
        if (position == 0) {
            storeHolder.rank_tag_text.setBackground(mContext.getResources().getDrawable(R.mipmap.weektop_one_icon));
            storeHolder.rank_tag_text.setText("");
        } else if (position == 1) {
            storeHolder.rank_tag_text.setBackground(mContext.getResources().getDrawable(R.mipmap.weektop_two_icon));
            storeHolder.rank_tag_text.setText("");
        } else if (position == 2) {
            storeHolder.rank_tag_text.setBackground(mContext.getResources().getDrawable(R.mipmap.weektop_three_icon));
            storeHolder.rank_tag_text.setText("");
        } else {
            storeHolder.rank_tag_text.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            String sumString = String.valueOf(position+1);
            storeHolder.rank_tag_text.setText(sumString);
        }
        // Any exception in this block, such as a missing size object, is swallowed, so the rest
        // of the row still binds.
        try {

            // Species type 3 shows only the classification; other types append " · " and the
            // Android size, which throws if the size object is null.
            if (itemModel.getGame_species_type()==3) {
                storeHolder.game_intro.setText(game_classify_type);
            } else {
                storeHolder.game_intro.setText(game_classify_type + " · " + itemModel.getGame_size().getAndroid_size());
            }





            // A non-empty introduction is shown as plain text and hides the chips; otherwise the
            // chips are built from game_desc.
            String introduction = itemModel.getIntroduction();
            if (!StringUtil.isEmpty(introduction)) {
                storeHolder.intro_text.setText(introduction);
                storeHolder.intro_text.setVisibility(View.VISIBLE);
                storeHolder.welfare_parent.setVisibility(View.GONE);
            }else{
                storeHolder.welfare_parent.setVisibility(View.VISIBLE);
                storeHolder.intro_text.setVisibility(View.GONE);

                String game_desc = itemModel.getGame_desc();

                // The description is split on "+" into chips. "a+b+c" gives three chips coloured
                // by index, and the fourth and later chips share one colour. A text without "+"
                // becomes a single chip. Recycled holders still carry the previous item's chips,
                // so they are cleared before new ones are added.
                storeHolder.welfare_parent.removeAllViews();
                String[] split = game_desc == null ? null : game_desc.split("\\+");
                if (split==null||split.length<=1){
                    if (!StringUtil.isEmpty(game_desc)) {
                        TextView item_popular_game_text = new TextView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A single chip gets 5 dp by 3 dp padding and a tinted background, while
                        // multiple chips get smaller padding, a 2 dp right margin and no
                        // background.
                        item_popular_game_text.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));

                        item_popular_game_text.setLayoutParams(params);
                        item_popular_game_text.setSingleLine(true);
                        item_popular_game_text.setBackgroundResource(R.drawable.text_yuan_lv);

                        // The size is given in pixels from a dp conversion, so 12 dp does not
                        // follow the user's font scale.
                        item_popular_game_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                        item_popular_game_text.setText(game_desc);
                        item_popular_game_text.setBackgroundResource(R.drawable.text_yuan_lv);
                        // An alpha of 40 out of 255 leaves the background faint behind the text.
                        item_popular_game_text.getBackground().setAlpha(40);
                        storeHolder.welfare_parent.addView(item_popular_game_text);
                    }
                    
                }else{
                    for (int i = 0; i < split.length; i++) {

                        TextView item_popular_game_text = new TextView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        item_popular_game_text.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                        params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                        item_popular_game_text.setLayoutParams(params);
                        item_popular_game_text.setSingleLine(true);

                        item_popular_game_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                        item_popular_game_text.setText(split[i]);
                        if (i==0){
                            item_popular_game_text.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                        }else if(i==1){
                            item_popular_game_text.setTextColor(mContext.getResources().getColor(R.color.color_ffa));
                        }else if(i==2){
                            item_popular_game_text.setTextColor(mContext.getResources().getColor(R.color.color_00a));
                        }else{
                            item_popular_game_text.setTextColor(mContext.getResources().getColor(R.color.color_10));
                        }
                        storeHolder.welfare_parent.addView(item_popular_game_text);
                    }
                }
            }
        }catch (Exception e){

        }
        LogUtils.loge("itemModel.getIsActivity()==  "+itemModel.getGame_species_type());

        ImageLoaderUtils.displayCorners(mContext, storeHolder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);
        // The holder takes this game's id until a task of this game is found below, so a task of
        // the game it showed before no longer refreshes it.
        storeHolder.setTag(itemModel.getGame_id());
        // Drops any task left over from the recycled row; only a matching task found below sets
        // one again.
        storeHolder.setTask(null);
        // Type 3 rows open the game URL in H5GameWebActivity instead of downloading, and login is
        // required first.
        if (itemModel.getGame_species_type()==3) {
            storeHolder.down_text.setText(mContext.getString(R.string.yybegin));
            storeHolder.down_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DataUtil.isLogin(mContext)) {
                        H5GameWebActivity.startAction(mContext, itemModel.getGama_url().getAndroid_url(), itemModel.getGame_id(), 1);

                    } else {
                        mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
            });
        } else {
            try {

                String tag = "";
                // Each task is tried in turn: on a match the loop stops with it in
                // downloadTask[0]; otherwise the slot is reset to null. If nothing matches, tag is
                // left as the last task's tag.
                if (taskList != null && taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        downloadTask[0] = taskList.get(i);
                        tag = createTag(downloadTask[0]);
                        if (tag.equals(itemModel.getGame_id())) {
                            break;
                        } else {
                            downloadTask[0] = null;
                        }
                    }
                }
                // Checking the tag rather than the slot still works when nothing matched, because
                // tag is then "" or another game's id. For example, tasks tagged "7" and "9" and a
                // row with id "9" end with tag "9" and that task registered.
                if (tag.equals(itemModel.getGame_id())) {
                    // A listener is added on every bind, keyed by the game id, so the task reports
                    // progress to this holder.
                    downloadTask[0].register(new ListDownloadListener(tag, storeHolder)).register(new LogDownloadListener());
                    storeHolder.setTag(tag);
                    storeHolder.setTask(downloadTask[0]);
                    storeHolder.refresh(downloadTask[0].progress);
                } else {
                    // With no task the button resets to the download label and an empty bar,
                    // clearing whatever the recycled row showed.
                    storeHolder.down_text.setText("下载");
                    storeHolder.down_progress.setProgress(0);
                }

                storeHolder.down_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.loge("itemModel.getIsActivity()==mkmkmk  "+itemModel.getGame_species_type());

                        // Downloading is allowed when the user is logged in or when SessionUtils
                        // reports the download state as true; otherwise the login dialog opens.
                        if ((DataUtil.isLogin(mContext)) ||SessionUtils.getDownLoadState()) {
                            //判断当前下载列表是否已有三个任务
                            List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                            // A game that already has a stored record always passes, so resuming
                            // or opening never hits the limit. Only a new game is refused while
                            // three or more downloads are running.
                            if (DownloadManager.getInstance().get(itemModel.getGame_id()) == null && downloading.size() >= 3) {
                                Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                            } else {
                                // An analytics event mixing game fields with user fields held in
                                // Constants is sent before the task is acted on.
                                Map<String, Object> map = new HashMap();
                                map.put("gameName", itemModel.getGame_name());
                                map.put("age1", String.valueOf(Constants.age));
                                map.put("sex", Constants.sex);
                                map.put("level", Constants.level);
                                map.put("username", Constants.username);
                                map.put("game_species_type1", String.valueOf(itemModel.getGame_species_type()));
                                map.put("game_classify_names", itemModel.getGame_classify_type());

                                MobclickAgent.onEventObject(mContext, "GameListDownload", map);
                                // The task is created on the first tap only. It is saved to the
                                // download database under the game id, carries the name and
                                // thumbnail as extras, writes to "<game name>.apk", and is
                                // captured for later taps.
                                if (downloadTask[0] == null) {
                                    PostRequest<Object> request = OkGo.<Object>post(itemModel.getGama_url().getAndroid_url())
                                            .headers("1", "1")
                                            .params("1", "1");

                                    storeHolder.setTag(itemModel.getGame_id());
                                    downloadTask[0] = OkDownload.request(itemModel.getGame_id(), request)
                                            .extra1(itemModel.getGame_name())
                                            .extra2(itemModel.getGame_image().getThumb())
                                            .save()
                                            .fileName(itemModel.getGame_name() + ".apk")
                                            .register(new ListDownloadListener(itemModel.getGame_id(), storeHolder))
                                            .register(new LogDownloadListener());
                                    storeHolder.setTask(downloadTask[0]);
                                }
                                // NONE, PAUSE and ERROR start the task, FINISH opens or installs
                                // the file, LOADING pauses, and WAITING and other states do
                                // nothing.
                                switch (downloadTask[0].progress.status) {
                                    case Progress.PAUSE:
                                    case Progress.NONE:
                                    case Progress.ERROR:
                                        // Without every permission the task is not started; the
                                        // user has to tap again after granting.
                                        if (PermissionUtils.isAllGranted(mContext)) {
                                            downloadTask[0].start();

                                        } else {
                                            PermissionUtils.requestPermisson(mContext);
                                        }
                                        break;
                                    case Progress.FINISH:
                                        // Same order as refresh: open an APK that checks out, else
                                        // install if the file is in the install path, else
                                        // download again.
                                        if (ApkUtils.isAvailable(mContext, new File(downloadTask[0].progress.filePath))) {
                                            FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, downloadTask[0].progress.filePath), downloadTask[0].progress.filePath);
                                        } else {
                                            if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + downloadTask[0].progress.fileName)) {
                                                File file = new File(downloadTask[0].progress.filePath);
                                                //安装apk
                                                ApkUtils.installApk(mContext, file);
                                            } else {
                                                downloadTask[0].start();
                                            }
                                        }
                                        break;
                                    case Progress.LOADING:
                                        downloadTask[0].pause();
                                        break;
                                    default:
                                        break;
                                }
                                // Updates the label right after the action instead of waiting for
                                // the listener's first callback.
                                storeHolder.refresh(downloadTask[0].progress);

                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                        }

                    }
                });
            } catch (Exception e) {

            }
        }

        // Type 1 hides the discount tag. Types 2 and 3 show it unless the discount is exactly 1,
        // and other types leave the tag as the recycled row had it.
        switch (itemModel.getGame_species_type()){
            case 1:  //普通游戏
                storeHolder.dis_tag.setText("");
                storeHolder.dis_tag.setVisibility(View.GONE);
                break;
            case 2: //折扣游戏
                // The discount is scaled by ten before formatting, e.g. 0.8 passes "8.0" to
                // getSingleDouble2, followed by the yyzhe string.
                if(itemModel.getDiscount() != 1) {
                    storeHolder.dis_tag.setText(StringUtil.getSingleDouble2(itemModel.getDiscount() * 10 + "") +mContext.getString(R.string.yyzhe) );
                    storeHolder.dis_tag.setVisibility(View.VISIBLE);
                }else{
                    storeHolder.dis_tag.setText("");
                    storeHolder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3://H5跳转
                if(itemModel.getDiscount() != 1) {
                    storeHolder.dis_tag.setText(StringUtil.getSingleDouble2(itemModel.getDiscount() * 10 + "") + mContext.getString(R.string.yyzhe));
                    storeHolder.dis_tag.setVisibility(View.VISIBLE);
                }else{
                    storeHolder.dis_tag.setText("");
                    storeHolder.dis_tag.setVisibility(View.GONE);
                }
            break;
        }

        // Tapping the row, rather than the button, opens the game's detail page.
        storeHolder.rl_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailActivityNew.startAction(mContext, itemModel.getGame_id(), itemModel.getGame_name());
            }
        });

    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one row's views plus the game id and task it currently stands for; listeners check
     * that id before refreshing the row.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView rank_tag_text;
        private TextView game_name_fu;
        private ImageView game_icon;
        private TextView game_name;
        private TextView label_text;
        private TextView game_intro;
        private TextView game_comment_num;
        private TextView down_text;
        private LinearLayout ll_item;
        private TextView tv_ssc;
        private TextView tv_djj;
        private RelativeLayout down_btn;
        private RelativeLayout rl_game;
        private RelativeLayout rl_xiazai;
        private ProgressBar down_progress;
        private MyGridView kfGridView;
        private LinearLayout welfare_parent;
        private TextView dis_tag;
        private TextView intro_text;
        /**
         * Game id of the row now bound, compared in onProgress so that a reused holder ignores
         * another game's task.
         */
        private String tag;
        private DownloadTask task;

        public TypeHolder(final View view) {
            super(view);

            ll_item = view.findViewById(R.id.ll_item);
            tv_ssc = view.findViewById(R.id.tv_ssc);
            tv_djj = view.findViewById(R.id.tv_djj);
            rank_tag_text = view.findViewById(R.id.rank_tag_text);
            game_name_fu = view.findViewById(R.id.game_name_fu);
            game_name = view.findViewById(R.id.game_name);
            label_text = view.findViewById(R.id.label_text);
            game_intro = view.findViewById(R.id.game_intro);
            game_comment_num = view.findViewById(R.id.game_comment_num);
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
         * Maps the task status to the button label and the bar. NONE shows download, PAUSE and
         * ERROR show continue, WAITING shows wait and LOADING shows pause. FINISH shows open,
         * install or download depending on the file.
         */
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.NONE:
                    down_text.setText("下载");
                    break;
                case Progress.PAUSE:
                    down_text.setText("继续");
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
                case Progress.FINISH:
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                       down_text.setText("打开");
                    } else {
                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                            down_text.setText("安装");
                        } else {
                            down_text.setText("下载");
                            // The finished record no longer has a file, so the task is removed.
                            getTask().remove(true);
                            // Reloaded after the layout pass, as a bind may be what got here.
                            itemView.post(() -> updateData(type));
                        }
                    }
                    break;
            }
            // A fraction from 0 to 1 is scaled onto a 0 to 10000 bar, e.g. 0.4567 becomes 4567,
            // which keeps two decimals of a percent.
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));
        }
    }
    /**
     * Per-row download listener registered under a game id; it keeps the holder it was bound with,
     * even after the holder is reused.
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
            //这里做个判断，防止下载过程中，用户删除了任务，进度条监听不能及时移除的问题
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed, and the row label is not refreshed here.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads the task list for the current subset, then hands the downloaded file and
            // SubpackageUtil's tag to SubpackageUtil.writeApk.
            updateData(type);
            SubpackageUtil.writeApk(file, SubpackageUtil.getTag(), mContext);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

}
