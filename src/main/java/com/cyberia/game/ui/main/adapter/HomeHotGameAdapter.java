/*
 * Feeds a ListView of home-page games and mixes three kinds of rows: plain game rows, one optional
 * trade block, and project blocks placed at fixed 1-based slots. addData fills modelList and,
 * through setCurrentProjectInfo, fills projectMap and tradeLocation. getCount, getCurrentViewType
 * and getCurrentItemGameRealPosition all read those three to turn a list position into a row kind
 * and a modelList index. Game rows also show download state: updateData restores stored OkDownload
 * tasks into taskList, getView links a row's Holder to the task whose tag equals the game id, and
 * ListDownloadListener pushes progress back into that Holder. Species-type-3 games open a web
 * activity instead of downloading.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.HomePageBtDisFragment;
import com.cyberia.game.ui.fragment.HomePageNewH5Fragment;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.HomeTradeNewActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.ProjectListActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.LogDownloadListener;
import com.cyberia.game.util.PermissionUtils;
import com.cyberia.game.util.SubpackageUtil;
import com.cyberia.game.widget.HorizontalView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeHotGameAdapter extends BaseAdapter {

    /**
     * Modes for updateData that pick which stored download records it restores into taskList: all
     * of them, only finished ones, or only those still downloading.
     */
    public final static int TYPE_ALL = 0;
    public final static int TYPE_FINISH = 1;
    public final static int TYPE_ING = 2;
    /**
     * Last mode passed to updateData. Holder.refresh and ListDownloadListener.onFinish pass it
     * back to updateData so the same set of tasks is reloaded.
     */
    private int type;
    /**
     * Tasks restored by updateData; getView scans it for the task whose tag equals a row's game
     * id. It stays null until updateData is first called, so until then every game row shows the
     * plain download state with an empty bar.
     */
    private List<DownloadTask> taskList;
    private static NumberFormat numberFormat;//百分比格式
    /**
     * When false, game rows never show an ad banner, even if a banner's project_location matches
     * the row.
     */
    boolean isShowBanner = false;

    /**
     * Holds only the game rows. Trade and project rows are not stored here, so a list position
     * must go through getCurrentItemGameRealPosition before it indexes this list.
     */
    private List<GameInfo.GameListBean> modelList;
    /**
     * Picks the game row layout (2 inflates item_dis_game, any other value item_game) and the
     * static banner list getView searches: 1 and 2 read the HomePageBtDisFragment lists, any other
     * value reads HomePageNewH5Fragment's list.
     */
    private int gameSpeciesType = 1;

    public HomeHotGameAdapter(Activity context, boolean isShowBanner, int gameSpeciesType) {
        super(context);
        this.isShowBanner = isShowBanner;
        this.gameSpeciesType = gameSpeciesType;
        // The field is static, so each new adapter replaces the format shared by all instances
        // with a percent format that shows two fraction digits.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        modelList = new ArrayList<>();
    }

    /**
     * Receives the bound game when the top part of a game row is tapped; a tap does nothing while
     * this is null.
     */
    GameInfoCallBack gameInfoCallBack;

    public void setGameInfoCallBack(GameInfoCallBack gameInfoCallBack) {
        this.gameInfoCallBack = gameInfoCallBack;
    }

    /**
     * 1-based list slot of the trade block. It starts at 8, addData replaces it with the first
     * project's trade_location, and setCurrentProjectInfo pushes it down when projects claim the
     * same slot.
     */
    private int tradeLocation = 8;
    /**
     * Trade data drawn as a single extra row. Null means there is no trade row, and getCount,
     * getCurrentViewType and getCurrentItemGameRealPosition then skip the trade offset.
     */
    TradeInfo currentTradeInfo;
    /**
     * Projects from the last addData call that had a non-empty project list. setCurrentProjectInfo
     * reads it again each time more games arrive.
     */
    List<ProjectInfo.ProjectListBean> currentProjectInfo = new ArrayList<>();
    /**
     * Maps a 1-based list slot to the project drawn there. getCount adds one row per entry.
     */
    HashMap<Integer, ProjectInfo.ProjectListBean> projectMap = new HashMap<>();

    /**
     * Puts each project whose slot is within modelList's size into projectMap, keeping the first
     * project for each slot, and moves the trade slot down by one for each project that sits on
     * the starting trade slot. Example: trade slot 8, projects at 3 and 8, 20 games: the map gets
     * 3 and 8, and tradeLocation becomes 9.
     */
    private void setCurrentProjectInfo() {
        int currentLocation = tradeLocation;
        for (int i = 0; i < currentProjectInfo.size(); i++) {
            int projectLocation = currentProjectInfo.get(i).getProject_location();
            // A project past the end of the games loaded so far is skipped here. A later call can
            // place it once modelList has grown enough.
            if (projectLocation <= modelList.size()) {
                // The test uses the field, not currentLocation, so every project listed at the
                // starting trade slot adds one, duplicates included.
                if (projectLocation == this.tradeLocation) {
                    currentLocation++;
                }
                // The first project wins a slot; later ones listed at the same location never
                // show.
                if (!projectMap.containsKey(projectLocation)) {
                    projectMap.put(projectLocation, currentProjectInfo.get(i));
                }
            }
        }
        this.tradeLocation = currentLocation;
    }

    /**
     * Reloads taskList from OkDownload's stored records for the given mode and redraws, so rows
     * pick up tasks that were created, finished or removed. A type that is none of the three
     * constants leaves taskList unchanged but is still stored and still triggers a redraw.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        }
        if (type == TYPE_FINISH) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        }
        if (type == TYPE_ING) {
            taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }
        notifyDataSetChanged();
    }

    /**
     * Removes, from every task OkDownload holds, the listener registered under that task's own
     * tag. Calling this when the list is torn down stops tasks from calling back into Holders of
     * views that are gone.
     */
    public void unRegister() {
        Collection<DownloadTask> values = OkDownload.getInstance().getTaskMap().values();
        for (DownloadTask task : values) {
            String tag = createTag(task);
            task.unRegister(tag);
        }
    }

    /**
     * Tasks started from a row are created with the game id as their tag (see the click handler),
     * which is the value getView matches rows against.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    boolean haveInstallPermissions;

    /**
     * Removes the same index from the base adapter's list and from modelList, so the two lists
     * stay aligned. Trade and project rows are not touched.
     */
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Empties only the games. projectMap and currentTradeInfo are kept, so getCount still counts
     * their rows after this call.
     */
    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends games and runs project placement again, so projects whose slot now fits within the
     * longer list appear. The second argument is not read.
     */
    public void addData(List<GameInfo.GameListBean> monomerModels, int gameSpecialType) {
        modelList.addAll(monomerModels);
        setCurrentProjectInfo();
        notifyDataSetChanged();
    }

    /**
     * Appends games and, only on a real device, installs trade and project data; on an emulator
     * both are ignored and the list shows games alone. A null tradeInfo or projectInfo keeps
     * whatever was set before.
     */
    public void addData(List<GameInfo.GameListBean> monomerModels, int gameSpecialType, TradeInfo tradeInfo, ProjectInfo projectInfo) {
        modelList.addAll(monomerModels);
        if (!DeviceUtil.isSimulator(mContext)) {
            if (tradeInfo != null) {
                // The trade block is taken only when it has more than four accounts and
                // gameSpecialType is 1. Otherwise any earlier currentTradeInfo stays in place.
                if (tradeInfo.getAccount_list() != null && tradeInfo.getAccount_list().size() > 4 && gameSpecialType == 1) {
                    currentTradeInfo = tradeInfo;
                }
            }
            if (projectInfo != null) {
                // The map is cleared even when the new project list is null or empty, which
                // removes every project row.
                projectMap.clear();
                if (projectInfo.getProject_list() != null) {
                    if (projectInfo.getProject_list().size() > 0) {
                        // The trade slot comes from the first project entry. setCurrentProjectInfo
                        // then shifts it past any project on that slot.
                        tradeLocation = projectInfo.getProject_list().get(0).getTrade_location();
                        currentProjectInfo = projectInfo.getProject_list();
                        setCurrentProjectInfo();
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Row kinds. Their ordinals are the ids getItemViewType returns, so reordering them changes
     * the ids the ListView recycles views by.
     */
    enum ViewType {
        GAMEITEM, TRADEITEM, PROJECTITEMONE, PROJECTITEMTWO, PROJECTITEMTHREE
    }

    /**
     * Read only in getView to show the row divider; nothing in this class sets it.
     */
    boolean isNewRecommend = false;
    /**
     * When true, the first 50 positions that are game rows get a rank label; nothing in this class
     * sets it.
     */
    boolean isRank = false;

    /**
     * Overwritten at the start of each getView call. It holds the kind of the row being bound, not
     * any per-row state.
     */
    ViewType viewType = ViewType.GAMEITEM;

    /**
     * Counts the games, plus one row per placed project, plus one row for the trade block.
     * Example: 20 games, projects at 3 and 8, and a trade block give 23.
     */
    @Override
    public int getCount() {
        int size = modelList.size();
        if (projectMap != null && projectMap.size() > 0) {
            size = size + projectMap.size();
        }
        if (currentTradeInfo != null) {
            size++;
        }
        return size;
    }

    /**
     * Indexes modelList with the raw position, without the offset that
     * getCurrentItemGameRealPosition applies for trade and project rows.
     */
    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Turns the 0-based list position into the 1-based slot used by tradeLocation and the
     * projectMap keys. The trade block wins a slot over a project. project_type "1", "2" and "3"
     * pick the three project layouts, and any other value falls back to the first.
     */
    private ViewType getCurrentViewType(int position) {
        position++;
        if (position == (tradeLocation) && currentTradeInfo != null) {
            return ViewType.TRADEITEM;
        } else if (projectMap.containsKey(position)) {
            ViewType viewType = ViewType.PROJECTITEMONE;
            String project_type = projectMap.get(position).getProject_type();
            switch (project_type) {
                case "1":
                    viewType = ViewType.PROJECTITEMONE;
                    break;
                case "2":
                    viewType = ViewType.PROJECTITEMTWO;
                    break;
                case "3":
                    viewType = ViewType.PROJECTITEMTHREE;
                    break;
            }
            return viewType;
        } else {
            return ViewType.GAMEITEM;
        }
    }

    /**
     * Must cover every ViewType so the ListView keeps a separate recycle pool for each kind.
     * getView relies on this to find the right holder tag on a recycled view.
     */
    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getCurrentViewType(position).ordinal();
    }

    /**
     * Creates or reuses the row view for the position's kind, then binds data to it. Each holder
     * is stored under its own tag id. Because getItemViewType splits recycling by kind, a recycled
     * view always carries the holder that the second switch reads back.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder viewHolder = null;
        // A one-element array, so the click listener below can replace the task it captured when
        // it starts a new download.
        final DownloadTask[] task = {null};
        // Holds the game-row holder on both the new-view and recycled-view paths; the other
        // holders are filled only in their own branches.
        Holder finalViewHolder1 = viewHolder;
        ProjectOneHolder projectOneHolder = null;
        ProjectTwoHolder projectTwoHolder = null;
        ProjectThreeHolder projectThreeHolder = null;
        TradeHolder tradeHolder = null;
        viewType = getCurrentViewType(i);

        // Inflating with a null parent ignores the layout root's own layout_ attributes; the
        // ListView supplies default layout params instead.
        if (view == null) {
            switch (viewType) {
                case GAMEITEM:
                    viewHolder = new Holder();
                    // Both game layouts must contain every id that Holder.initView looks up,
                    // because the binding code below uses those fields without null checks.
                    if (gameSpeciesType == 2) {
                        view = layoutInflater.inflate(R.layout.item_dis_game, null);
                    } else {
                        view = layoutInflater.inflate(R.layout.item_game, null);
                    }
                    viewHolder.initView(view);
                    finalViewHolder1 = viewHolder;
                    view.setTag(R.id.tag_game, viewHolder);
                    break;
                case TRADEITEM:
                    tradeHolder = new TradeHolder();
                    view = layoutInflater.inflate(R.layout.view_home_trade, null);
                    tradeHolder.initView(view);
                    view.setTag(R.id.tag_trade, tradeHolder);
                    break;
                case PROJECTITEMONE:
                    projectOneHolder = new ProjectOneHolder();
                    view = layoutInflater.inflate(R.layout.view_home_project_one, null);
                    projectOneHolder.initView(view);
                    view.setTag(R.id.tag_projectone, projectOneHolder);
                    break;
                case PROJECTITEMTWO:
                    projectTwoHolder = new ProjectTwoHolder();
                    view = layoutInflater.inflate(R.layout.view_home_project_two, null);
                    projectTwoHolder.initView(view);
                    view.setTag(R.id.tag_projecttwo, projectTwoHolder);
                    break;
                case PROJECTITEMTHREE:
                    projectThreeHolder = new ProjectThreeHolder();
                    view = layoutInflater.inflate(R.layout.view_home_project_three, null);
                    projectThreeHolder.initView(view);
                    view.setTag(R.id.tag_projectthree, projectThreeHolder);
                    break;
            }

        } else {
            // A recycled view came from the same row kind, so the holder stored under that kind's
            // tag id is the one to read.
            switch (viewType) {
                case GAMEITEM:
                    finalViewHolder1 = (Holder) view.getTag(R.id.tag_game);
                    break;
                case TRADEITEM:
                    tradeHolder = (TradeHolder) view.getTag(R.id.tag_trade);
                    break;
                case PROJECTITEMONE:
                    projectOneHolder = (ProjectOneHolder) view.getTag(R.id.tag_projectone);
                    break;
                case PROJECTITEMTWO:
                    projectTwoHolder = (ProjectTwoHolder) view.getTag(R.id.tag_projecttwo);
                    break;
                case PROJECTITEMTHREE:
                    projectThreeHolder = (ProjectThreeHolder) view.getTag(R.id.tag_projectthree);
                    break;
            }
        }
        switch (viewType) {
            case GAMEITEM:
                // Index into modelList after the trade and project rows above this position are
                // taken out.
                int currentPosition = getCurrentItemGameRealPosition(i);
                // With no games loaded, a game row is left unbound.
                if (modelList != null && modelList.size() > 0) {
                    final GameInfo.GameListBean itemModel = modelList.get(currentPosition);

                    // The listener is set again on every bind so a recycled row reports the game
                    // it now shows, not the one it showed before.
                    finalViewHolder1.game_top_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (gameInfoCallBack != null) {
                                gameInfoCallBack.getCallBack(itemModel);
                            }
                        }
                    });
                    finalViewHolder1.game_name.setText(itemModel.getGame_name_main());
                    finalViewHolder1.game_name_fu.setText(itemModel.getGame_name_branch());
                    finalViewHolder1.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
                    String game_classify_type = itemModel.getGame_classify_type();
                    // Species-type-3 rows show only the category and no package size.
                    if (itemModel.getGame_species_type() == 3) {
                        finalViewHolder1.game_intro.setText(game_classify_type);
                    } else {
                        finalViewHolder1.game_intro.setText(game_classify_type + " · " + itemModel.getGama_size().getAndroid_size());
                    }
                    // A non-empty introduction replaces the welfare tag strip; otherwise the strip
                    // is built from game_desc.
                    String introduction = itemModel.getIntroduction();
                    if (!StringUtil.isEmpty(introduction)) {
                        finalViewHolder1.intro_text.setText(introduction);
                        finalViewHolder1.intro_text.setVisibility(View.VISIBLE);
                        finalViewHolder1.welfare_parent.setVisibility(View.GONE);
                    } else {
                        finalViewHolder1.welfare_parent.setVisibility(View.VISIBLE);
                        finalViewHolder1.intro_text.setVisibility(View.GONE);
                        String game_desc = itemModel.getGame_desc();
                        // Recycled rows still hold the previous game's tags, so those are removed
                        // before new ones are added.
                        finalViewHolder1.welfare_parent.removeAllViews();
                        // game_desc is split on "+". Two or more parts become separate coloured
                        // tags; a single part becomes one tag with a faded background. Example:
                        // "A+B+C+D" gives four tags coloured color_ff5, color_ffa, color_00a and
                        // color_10.
                        String[] split0 = game_desc == null ? null : game_desc.split("\\+");
                        if (split0 != null && split0.length > 1) {
                            int index = 0;
                            for (String s : split0) {
                                final TextView textView = new TextView(mContext);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                                textView.setLayoutParams(layoutParams);
                                textView.setSingleLine(true);
                                // dip2px has already converted to pixels, so the size is given in
                                // px to avoid scaling it twice.
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                                textView.setText(s);
                                if (index == 0) {
                                    textView.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                                } else if (index == 1) {
                                    textView.setTextColor(mContext.getResources().getColor(R.color.color_ffa));
                                } else if (index == 2) {
                                    textView.setTextColor(mContext.getResources().getColor(R.color.color_00a));
                                } else {
                                    textView.setTextColor(mContext.getResources().getColor(R.color.color_10));
                                }
                                finalViewHolder1.welfare_parent.addView(textView);
                                index = index + 1;
                            }
                        } else {
                            if (!StringUtil.isEmpty(game_desc)) {
                                TextView textView = new TextView(mContext);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                                textView.setLayoutParams(layoutParams);
                                textView.setSingleLine(true);
                                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                                textView.setText(game_desc);
                                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                                // An alpha of 40 out of 255 leaves the tag background mostly
                                // transparent.
                                textView.getBackground().setAlpha(40);
                                finalViewHolder1.welfare_parent.addView(textView);
                            }
                        }
                    }
                    ImageLoaderUtils.displayCorners(mContext, finalViewHolder1.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);

                    GameBannerInfo.AdListBean currentBanner = null;
                    // Downloadable games go through this branch; species type 3 is handled as a
                    // web game in the else branch.
                    if (itemModel.getGame_species_type() != 3) {
                        try {
                            String tag = "";
                            // Looks for the restored task whose tag equals this game's id. task[0]
                            // is reset to null after each miss, so it is non-null only when a
                            // match is found.
                            if (taskList != null && taskList.size() > 0) {
                                for (int taskIndex = 0; taskIndex < taskList.size(); taskIndex++) {
                                    task[0] = taskList.get(taskIndex);
                                    tag = createTag(task[0]);
                                    if (tag.equals(modelList.get(currentPosition).getGame_id())) {
                                        break;
                                    }
                                    task[0] = null;
                                }
                            } else {
                                task[0] = null;
                            }
                            String finalTag = tag;
                            // On a match, the row gets a row listener and a log listener, takes
                            // the task's tag and shows the task's current progress. With no match,
                            // the row is reset so a recycled view does not keep another game's
                            // download state.
                            if (finalTag.equals(modelList.get(currentPosition).getGame_id())) {
                                task[0].register(new ListDownloadListener(finalTag, finalViewHolder1))
                                        .register(new LogDownloadListener());
                                // ListDownloadListener compares against this holder tag, so
                                // setting it ties that task's progress callbacks to this row.
                                finalViewHolder1.setTag(finalTag);
                                finalViewHolder1.setTask(task[0]);
                                finalViewHolder1.refresh(task[0].progress);
                            } else {
                                finalViewHolder1.setTag(null);
                                finalViewHolder1.down_text.setText("下载");
                                finalViewHolder1.down_progress.setProgress(0);
                            }

                            Holder clickHolder = finalViewHolder1;
                            // Refuses a new download when three or more are already running and
                            // this game has no stored record. Otherwise it reports the click to
                            // the analytics service and acts on the task's current status.
                            finalViewHolder1.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view2) {
                                    List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                                    // A game that already has a stored record may always proceed,
                                    // whatever the number of running downloads.
                                    if (DownloadManager.getInstance().get(itemModel.getGame_id()) == null && downloading.size() >= 3) {
                                        Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Map<String, Object> eventMaps1 = new HashMap<>();
                                        eventMaps1.put("gameName", itemModel.getGame_name());
                                        eventMaps1.put("game_species_type1", String.valueOf(itemModel.getGame_species_type()));
                                        eventMaps1.put("game_classify_names", itemModel.getGame_classify_type());
                                        MobclickAgent.onEventObject(mContext, "GameListDownload", eventMaps1);

                                        // On the first click for a game with no task, builds a
                                        // POST download of the game's Android URL. It is saved
                                        // under the game id, with the game name and thumbnail as
                                        // extras and the game name plus ".apk" as file name, and
                                        // gets row and log listeners.
                                        if (task[0] == null) {
                                            PostRequest<File> request = OkGo.<File>post(itemModel.getGama_url().getAndroid_url())//
                                                    .headers("1", "1")//
                                                    .params("1", "1");
                                            // The tag is set before the task is built, so the row
                                            // listener registered below already matches this row.
                                            clickHolder.setTag(itemModel.getGame_id());
                                            task[0] = OkDownload.request(itemModel.getGame_id(), request)//
                                                    .extra1(itemModel.getGame_name())//一些参数
                                                    .extra2(itemModel.getGame_image().getThumb())
                                                    .save()//
                                                    .fileName(itemModel.getGame_name() + ".apk")
                                                    .register(new ListDownloadListener(itemModel.getGame_id(), clickHolder))
                                                    .register(new LogDownloadListener());
                                        }
                                        clickHolder.setTask(task[0]);
                                        Progress progress1 = task[0].progress;
                                        // NONE, PAUSE and ERROR start the task once every required
                                        // permission is granted, and otherwise ask for the
                                        // permissions. LOADING pauses the task. FINISH opens the
                                        // installed app, installs the found package, or downloads
                                        // again.
                                        switch (progress1.status) {
                                            case Progress.NONE:
                                            case Progress.PAUSE:
                                                if (PermissionUtils.isAllGranted(mContext)) {
                                                    task[0].start();
                                                } else {
                                                    PermissionUtils.requestPermisson(mContext);
                                                }
                                                break;
                                            case Progress.LOADING:
                                                task[0].pause();
                                                break;
                                            case Progress.ERROR:
                                                if (PermissionUtils.isAllGranted(mContext)) {
                                                    task[0].start();
                                                } else {
                                                    PermissionUtils.requestPermisson(mContext);
                                                }
                                                break;
                                            case Progress.FINISH:
                                                //先看本地手机里是否有安装，直接去调用系统安装后打开
                                                if (ApkUtils.isAvailable(mContext, new File(task[0].progress.filePath))) {
                                                    FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, task[0].progress.filePath), task[0].progress.filePath);
                                                } else {//否则去安装目录去查找这个安装包
                                                    if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + task[0].progress.fileName)) {//找到直接安装
                                                        File file = new File(task[0].progress.filePath);
                                                        ApkUtils.installApk(mContext, file);
                                                    } else {//否则就重新启动下载这个文件
                                                        task[0].start();
                                                    }

                                                }
                                                break;
                                        }
                                        // Updates the button text and the bar at once instead of
                                        // waiting for the next progress callback.
                                        clickHolder.refresh(task[0].progress);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Any exception while binding the download state is only logged; the
                            // rest of the row is still bound below.
                            Log.e("HomeHotGameAdapter", e.toString());
                        }
                    } else {
                        // Web-game rows drop any download tag so they ignore progress meant for a
                        // game they showed before. Their button opens the game in a web activity,
                        // or the login dialog when the user is not logged in.
                        finalViewHolder1.setTag(null);
                        finalViewHolder1.down_text.setText(mContext.getString(R.string.yybegin));
                        finalViewHolder1.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                if (DataUtil.isLogin(mContext)) {
                                    H5GameWebActivity.startAction(mContext, itemModel.getGama_url().getAndroid_url(), itemModel.getGame_id(), itemModel.getScreen_orientation());
                                } else {
                                    mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                                }
                            }
                        });
                    }

                    try {
                        if (isNewRecommend) {
                            finalViewHolder1.divider_view.setVisibility(View.VISIBLE);
                        } else {
                            finalViewHolder1.divider_view.setVisibility(View.GONE);
                        }
                        // Finds this row's ad banner in the static list chosen by gameSpeciesType.
                        // project_location is compared with the 0-based position, not the 1-based
                        // slot used for trade and project rows. When several banners match with
                        // show_type "1", the last one wins.
                        boolean haveBanner = false;
                        if (gameSpeciesType == 1) {
                            for (int j = 0; j < HomePageBtDisFragment.gameBannerInfoList.size(); j++) {
                                GameBannerInfo.AdListBean adListBean = HomePageBtDisFragment.gameBannerInfoList.get(j);
                                if (!StringUtil.isEmpty(adListBean.getProject_location())) {
                                    // A project_location that is not a number makes parseInt
                                    // throw; the catch below logs it, and banner_view keeps the
                                    // visibility it had.
                                    if (i == Integer.parseInt(adListBean.getProject_location())) {
                                        if (!StringUtil.isEmpty(adListBean.getShow_type())) {
                                            boolean isShow = "1".equals(adListBean.getShow_type());
                                            if (isShow) {
                                                haveBanner = true;
                                                currentBanner = adListBean;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (gameSpeciesType == 2) {
                            for (int j = 0; j < HomePageBtDisFragment.gameDisBannerInfoList.size(); j++) {
                                GameBannerInfo.AdListBean adListBean = HomePageBtDisFragment.gameDisBannerInfoList.get(j);
                                if (!StringUtil.isEmpty(adListBean.getProject_location())) {
                                    if (i == Integer.parseInt(adListBean.getProject_location())) {
                                        if (!StringUtil.isEmpty(adListBean.getShow_type())) {
                                            boolean isShow = "1".equals(adListBean.getShow_type());
                                            if (isShow) {
                                                haveBanner = true;
                                                currentBanner = adListBean;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            for (int j = 0; j < HomePageNewH5Fragment.gameBannerInfoList.size(); j++) {
                                GameBannerInfo.AdListBean adListBean = HomePageNewH5Fragment.gameBannerInfoList.get(j);
                                if (!StringUtil.isEmpty(adListBean.getProject_location())) {
                                    if (i == Integer.parseInt(adListBean.getProject_location())) {
                                        if (!StringUtil.isEmpty(adListBean.getShow_type())) {
                                            boolean isShow = "1".equals(adListBean.getShow_type());
                                            if (isShow) {
                                                haveBanner = true;
                                                currentBanner = adListBean;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Shown only when the adapter allows banners and a match was found;
                        // otherwise it is hidden so a recycled row loses an old banner.
                        if (isShowBanner && haveBanner) {
                            finalViewHolder1.banner_view.setVisibility(View.VISIBLE);
                            finalViewHolder1.banner_game_content.setText(currentBanner.getAd_name());
                            ImageLoaderUtils.displayFITXY(mContext, finalViewHolder1.banner_game_icon, currentBanner.getAd_image().getThumb(), R.mipmap.banner_photo, DisplayUtil.dip2px(115));
                            GameBannerInfo.AdListBean finalBannerItem = currentBanner;
                            finalViewHolder1.banner_view.setOnClickListener(new OnNoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    // Routes by link type. inner_web needs login and opens the
                                    // in-app web view, game_info opens the game detail, news_info
                                    // opens the article, and outer_web hands the link to another
                                    // app with ACTION_VIEW. Other routes do nothing.
                                    switch (finalBannerItem.getLink_info().getLink_route()) {
                                        case "inner_web":
                                            if (DataUtil.isLogin(mContext)) {
                                                AdWebViewActivity.startAction(mContext, finalBannerItem.getLink_info().getLink_value());
                                            } else {
                                                LoginDialogActivity.startAction(mContext);
                                            }
                                            break;
                                        case "game_info":
                                            GameDetailActivityNew.startAction(mContext, finalBannerItem.getLink_info().getLink_value(), finalBannerItem.getAd_name());
                                            break;
                                        case "news_info":
                                            NewsDetailActivity.startAction(mContext, finalBannerItem.getLink_info().getLink_value() + "", "", "", true, false);
                                            break;
                                        case "outer_web":
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(finalBannerItem.getLink_info().getLink_value()));
                                            mContext.startActivity(intent);
                                            break;
                                    }
                                }
                            });
                        } else {
                            finalViewHolder1.banner_view.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.e("SelectGameAdapter excep", e.toString());
                    }

                    // The rank label counts from 4: position 0 shows "NO.4" and position 49 shows
                    // "NO.53". The colour span starts at index 2, the dot, and runs to the end of
                    // the text.
                    if (isRank && i < 50) {
                        int position2 = i + 1;
                        String s = "NO." + (position2 + 3);
                        SpannableString spannableStringBuilder = new SpannableString(s);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#676767"));
                        spannableStringBuilder.setSpan(foregroundColorSpan, 2, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        finalViewHolder1.rank_tag_text.setVisibility(View.VISIBLE);
                        finalViewHolder1.rank_tag_text.setText(spannableStringBuilder);
                    } else {
                        finalViewHolder1.rank_tag_text.setVisibility(View.GONE);
                    }
                    // Species 2 and 3 show a discount badge when the discount is not 1. The text
                    // is the discount times ten, so 0.5 gives "5.0" for
                    // StringUtil.getSingleDouble2, followed by a suffix string. Species 1 hides
                    // the badge, and any other value leaves it as it was.
                    switch (itemModel.getGame_species_type()) {
                        case 1:
                            finalViewHolder1.dis_tag.setText("");
                            finalViewHolder1.dis_tag.setVisibility(View.GONE);
                            break;
                        case 2:
                            if (itemModel.getDiscount() != 1) {
                                finalViewHolder1.dis_tag.setText(StringUtil.getSingleDouble2((itemModel.getDiscount() * 10) + "") + mContext.getString(R.string.yyzhe));
                                finalViewHolder1.dis_tag.setVisibility(View.VISIBLE);
                            } else {
                                finalViewHolder1.dis_tag.setText("");
                                finalViewHolder1.dis_tag.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (itemModel.getDiscount() != 1) {
                                finalViewHolder1.dis_tag.setText(StringUtil.getSingleDouble2((itemModel.getDiscount() * 10) + "") + mContext.getString(R.string.yyzhe));
                                finalViewHolder1.dis_tag.setVisibility(View.VISIBLE);
                            } else {
                                finalViewHolder1.dis_tag.setText("");
                                finalViewHolder1.dis_tag.setVisibility(View.GONE);
                            }
                            break;
                    }

                }
                break;
            case TRADEITEM:
                // The heading shows the paginated total plus a suffix string. A new
                // HomeTradeGameAdapter with the account list is built and handed to the horizontal
                // view on every bind.
                if (currentTradeInfo != null) {
                    tradeHolder.tradeNum.setText(currentTradeInfo.getPaginated().getTotal() + mContext.getString(R.string.yybi));
                    tradeHolder.moreTrade.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeTradeNewActivity.startAction(mContext);
                        }
                    });
                    List<TradeInfo.AccountListBean> account_list = currentTradeInfo.getAccount_list();
                    HomeTradeGameAdapter homeTradeGameAdapter = new HomeTradeGameAdapter(mContext);
                    homeTradeGameAdapter.addAllData(account_list);
                    tradeHolder.tradeListView.setAdapter(80, homeTradeGameAdapter);
                }
                break;
            case PROJECTITEMONE:
                // Project rows are looked up by the 1-based slot, the same keys
                // setCurrentProjectInfo stored.
                ProjectInfo.ProjectListBean currentOneProjectInfo = projectMap.get(i + 1);
                if (currentOneProjectInfo != null) {

                    if (!StringUtil.isEmpty(currentOneProjectInfo.getProject_icon())) {
                        ImageLoaderUtils.displayCorners(mContext, projectOneHolder.project_icon, currentOneProjectInfo.getProject_icon(), R.mipmap.game_icon);
                    }
                    projectOneHolder.project_name.setText(currentOneProjectInfo.getProject_title());
                    projectOneHolder.project_label.setText(currentOneProjectInfo.getProject_label());
                    projectOneHolder.project_intro.setText(currentOneProjectInfo.getProject_desc());
                    // mutate gives this view its own drawable state, so the alpha of 80 does not
                    // spread to other views that share the label background.
                    projectOneHolder.project_label.getBackground().mutate().setAlpha(80);
                    projectOneHolder.gameParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProjectListActivity.startAction(mContext, currentOneProjectInfo);
                        }
                    });
                    projectOneHolder.project_look.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProjectListActivity.startAction(mContext, currentOneProjectInfo);
                        }
                    });
                }
                break;
            case PROJECTITEMTWO:
                ProjectInfo.ProjectListBean currentTwoProjectInfo = projectMap.get(i + 1);
                if (currentTwoProjectInfo != null) {
                    projectTwoHolder.project_name.setText(currentTwoProjectInfo.getProject_title());
                    projectTwoHolder.titleParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProjectListActivity.startAction(mContext, currentTwoProjectInfo);
                        }
                    });
                    // The game list goes into the horizontal view through a new PicAdapters on
                    // every bind.
                    PicAdapters bannerAdapter = new PicAdapters(mContext, currentTwoProjectInfo.getGame_list());
                    projectTwoHolder.gamelist.setAdapter(133, bannerAdapter);
                }
                break;
            case PROJECTITEMTHREE:
                ProjectInfo.ProjectListBean currentThreeProjectInfo = projectMap.get(i + 1);
                projectThreeHolder.hot_recommend_text.setText(currentThreeProjectInfo.getProject_title());
                if (currentThreeProjectInfo != null) {
                    projectThreeHolder.moreData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProjectListActivity.startAction(mContext, currentThreeProjectInfo);
                        }
                    });
                    projectThreeHolder.bannerImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProjectListActivity.startAction(mContext, currentThreeProjectInfo);
                        }
                    });
                    if (!StringUtil.isEmpty(currentThreeProjectInfo.getProject_banner())) {
                        ImageLoaderUtils.displayFITXY(mContext, projectThreeHolder.bannerImg, currentThreeProjectInfo.getProject_banner(), R.mipmap.banner_photo);
                    }
                    // A new grid adapter is built on every bind; tapping an item opens the detail
                    // of that grid entry. The click's own i parameter is the grid index and hides
                    // the outer list position.
                    HomeProjectThreeAdapter homeProjectThreeAdapter = new HomeProjectThreeAdapter(mContext);
                    homeProjectThreeAdapter.addAllData(currentThreeProjectInfo.getGame_list());
                    projectThreeHolder.gamelist.setAdapter(homeProjectThreeAdapter);
                    projectThreeHolder.gamelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            GameInfo.GameListBean item = (GameInfo.GameListBean) homeProjectThreeAdapter.getItem(i);
                            GameDetailActivityNew.startAction(mContext, item.getGame_id(), item.getGame_name());
                        }
                    });
                }
                break;
        }
        return view;
    }

    /**
     * Subtracts one for the trade row when its slot is at or before this position's 1-based slot,
     * and one for each project slot at or before it, then clamps the result at 0. Example: trade
     * at 9, projects at 3 and 8, position 9 (slot 10) gives 9 - 1 - 2 = 6, the seventh game.
     */
    private int getCurrentItemGameRealPosition(int i) {
        int currentPosition = i;
        if (currentTradeInfo != null && (i + 1) >= tradeLocation) {
            currentPosition--;
        }
        int size = projectMap.size();
        if (size > 0) {
            Set<Integer> keySet = projectMap.keySet();
            List<Integer> integerList = new ArrayList<>(keySet);
            for (int j = 0; j < integerList.size(); j++) {
                if ((i + 1) >= integerList.get(j)) {
                    currentPosition--;
                }
            }
        }
        // Only the lower bound is clamped; the result is not checked against modelList's size.
        return currentPosition >= 0 ? currentPosition : 0;
    }

    /**
     * Views of one game row, plus the download tag and task currently bound to it. The tag decides
     * whether ListDownloadListener callbacks may redraw this row.
     */
    class Holder {
        private TextView game_name, game_name_fu, game_intro, down_text, rank_tag_text;
        private ProgressBar down_progress, load_progress;
        private TextView dis_tag;
        private RelativeLayout down_btn;
        private ImageView game_icon;
        private LinearLayout welfare_parent;
        private LinearLayout game_top_parent;
        private TextView intro_text;
        private LinearLayout banner_view;
        private TextView banner_game_content;
        private ImageView banner_game_icon;
        private View divider_view;

        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            game_name_fu = view.findViewById(R.id.game_name_fu);
            rank_tag_text = view.findViewById(R.id.rank_tag_text);
            divider_view = view.findViewById(R.id.divider_view);
            game_intro = view.findViewById(R.id.game_intro);
            down_text = view.findViewById(R.id.down_text);
            game_icon = view.findViewById(R.id.game_icon);
            welfare_parent = view.findViewById(R.id.welfare_parent);
            banner_view = view.findViewById(R.id.banner_view);
            banner_game_content = view.findViewById(R.id.banner_game_content);
            banner_game_icon = view.findViewById(R.id.banner_game_icon);
            dis_tag = view.findViewById(R.id.dis_tag);
            intro_text = view.findViewById(R.id.intro_text);
            game_top_parent = view.findViewById(R.id.game_top_parent);
            down_btn = view.findViewById(R.id.down_btn);
            down_progress = view.findViewById(R.id.down_progress);
            load_progress = view.findViewById(R.id.load_progress);
        }

        //绑定的tag
        private String tag;

        /**
         * The task last bound to this row or started from it. refresh removes this task when a
         * finished download can be neither opened nor found in the install directory.
         */
        private DownloadTask task;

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
         * Maps a task status to the button text and sets the bar on a 0 to 10000 scale; for
         * example, a fraction of 0.4567 gives 4567. A finished task whose app is not available and
         * whose file is not in the install directory is removed, and the list reloads in the
         * current mode.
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
                    //先看本地手机里是否有安装，直接去调用系统安装后打开
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else {//否则去安装目录去查找这个安装包
                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {//找到直接安装
                            down_text.setText("安装");
                        } else {//否则移除这个任务
                            down_text.setText("下载");
                            // remove(true) also deletes the downloaded file. updateData then
                            // reloads taskList, so on the next bind this row no longer finds the
                            // task.
                            getTask().remove(true);
                            updateData(type);
                        }
                    }
            }

            down_progress.setMax(10000);
            float fraction = progress.fraction * 10000;
            down_progress.setProgress((int) fraction);
        }
    }

    /**
     * Views of the trade block: the total count, the "more" button and the horizontal account
     * list.
     */
    class TradeHolder {
        private HorizontalView tradeListView;
        private LinearLayout moreTrade;
        private TextView tradeNum;

        void initView(View view) {
            tradeNum = view.findViewById(R.id.traded_num);
            moreTrade = view.findViewById(R.id.more_trade);
            tradeListView = view.findViewById(R.id.tradeListView);
        }
    }

    /**
     * Views of a type-one project card; gameParent reuses the game_top_parent id that the game row
     * layout also uses.
     */
    class ProjectOneHolder {
        private ImageView project_icon;
        private TextView project_name;
        private TextView project_label;
        private TextView project_intro;
        private TextView project_look;
        private LinearLayout gameParent;

        void initView(View view) {
            project_icon = view.findViewById(R.id.project_icon);
            project_name = view.findViewById(R.id.project_name);
            project_label = view.findViewById(R.id.project_label);
            project_intro = view.findViewById(R.id.project_intro);
            project_look = view.findViewById(R.id.project_look);
            gameParent = view.findViewById(R.id.game_top_parent);
        }
    }

    /**
     * Views of a type-two project: a title bar and a horizontal game list.
     */
    class ProjectTwoHolder {
        private TextView project_name;
        private LinearLayout titleParent;
        private HorizontalView gamelist;

        void initView(View view) {
            project_name = view.findViewById(R.id.project_name);
            gamelist = view.findViewById(R.id.gamelist);
            titleParent = view.findViewById(R.id.title_parent);
        }
    }

    /**
     * Views of a type-three project: title, banner image, "more" button and a grid of games.
     */
    class ProjectThreeHolder {
        private TextView hot_recommend_text;
        private ImageView bannerImg;
        private LinearLayout moreData;
        private GridView gamelist;

        void initView(View view) {
            hot_recommend_text = view.findViewById(R.id.hot_recommend_text);
            bannerImg = view.findViewById(R.id.banner_img);
            moreData = view.findViewById(R.id.more_data);
            gamelist = view.findViewById(R.id.gamelist);

        }
    }

    /**
     * Links one download task to one row Holder. Its tag is compared by reference with the
     * Holder's current tag, so once the Holder is cleared or rebound to another game, progress
     * from this task no longer redraws it.
     */
    private class ListDownloadListener extends DownloadListener {
        private Holder holder;

        ListDownloadListener(Object tag, Holder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onProgress(Progress progress) {
            // == compares object identity, so a string with the same text held in a different
            // object does not match.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {

            // Errors are only printed as a stack trace; this callback changes no row text.
            Throwable throwable = progress.exception;

            if (throwable != null)

                throwable.printStackTrace();

        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads tasks so every row sees the finished state, then hands the downloaded file
            // to SubpackageUtil.writeApk.
            updateData(type);
            SubpackageUtil.writeApk(file, SubpackageUtil.getTag(), mContext);

        }

        @Override
        public void onRemove(Progress progress) {
        }

        @Override
        public void onStart(Progress progress) {
        }
    }
}
