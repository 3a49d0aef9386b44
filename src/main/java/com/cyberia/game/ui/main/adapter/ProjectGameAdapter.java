/*
 * Binds a list of game entries to list rows, inflating a discount layout or a standard layout by
 * species type, and ties each downloadable row to a download task keyed by the game id. updateData
 * loads the stored download records for one of three filters into taskList, and getView scans that
 * list to find a row's task, register a ListDownloadListener and drive the button through start,
 * pause, open and install. The listener pushes progress into the Holder still showing that game,
 * and on finish reloads the same filter and starts installation. Banner ads are read from static
 * lists on two home fragments and matched to rows by position.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.HomePageBtDisFragment;
import com.cyberia.game.ui.fragment.HomePageNewH5Fragment;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.H5GameWebActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.util.ApkUtils;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.LogDownloadListener;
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

/**
 * Builds on the project's BaseAdapter, which supplies mContext, layoutInflater and its own
 * removeItem and clearData; the overrides here keep modelList in step with those base calls.
 */
public class ProjectGameAdapter extends BaseAdapter {

    /**
     * Rows backing getCount, getItem, getItemViewType and getView; the add methods append and
     * notify, and addAllData clears first.
     */
    private List<GameInfo.GameListBean> modelList;
    /**
     * Last filter passed to updateData; ListDownloadListener.onFinish and Holder.refresh reuse it
     * to reload the same filter.
     */
    private int type;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;
    /**
     * Download tasks restored by updateData and scanned by getView to match rows by game id; it
     * stays null until updateData has run once.
     */
    private List<DownloadTask> taskList;

    /**
     * Only the two-argument constructor sets this; a banner row appears only when it is true and
     * an ad matches the row position.
     */
    boolean isShowBanner = false;


    /**
     * Controls the divider under each row and gates the label text.
     */
    boolean isNewRecommend = false;


    /**
     * When true, the first 50 rows get a "NO." rank tag.
     */
    boolean isRank = false;

    /**
     * Set only by the two-argument addData and applied to every row; 44 hides the download button
     * and shows rl_xiazai. clearData does not reset it.
     */
    int GameSpecialType = 0;


    public ProjectGameAdapter(Activity activity) {
        super(activity);

        modelList = new ArrayList<>();
    }

    public ProjectGameAdapter(Activity activity, boolean isShowBanner) {
        super(activity);
        this.isShowBanner = isShowBanner;

        modelList = new ArrayList<>();
    }

    /**
     * Each known filter picks a different query on the stored download records and turns them into
     * DownloadTask objects; any other value leaves taskList as it was but still redraws the list.
     */
    public void updateData(final int type) {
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
     * 取消任务的注册，防止内存泄露
     */
    public void unRegister() {
        // Removes, from every task OkDownload holds, the listener stored under that task's own
        // tag, which is the tag ListDownloadListener is built with here; those listeners keep
        // Holder references, and through them row views, alive.
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            task.unRegister(createTag(task));
        }
    }


    /**
     * 生成该任务的唯一标识tag
     */
    private String createTag(DownloadTask task) {
        // progress.tag is the id passed to OkDownload.request, which here is always the game id,
        // so this value is the join key between a task and GameListBean.getGame_id().
        return task.progress.tag;
    }

    /**
     * 以游戏名生成下载文件名，去掉路径分隔符
     */
    private static String apkFileName(String gameName) {
        // String.valueOf turns a null name into "null"; slashes become underscores, so "A/B" gives
        // "A_B.apk".
        return String.valueOf(gameName).replace('/', '_').replace('\\', '_') + ".apk";
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setRank(boolean isRank) {
        this.isRank = isRank;
    }

    public void setNewRecommend(boolean isNewRecommend) {
        this.isNewRecommend = isNewRecommend;
    }

    /**
     * Removes from the base list and from modelList together; the position must be valid for
     * modelList or remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GameInfo.GameListBean> monomerModels) {
        this.modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Appends rows and records the special type that getView then applies to all rows, including
     * ones added earlier.
     */
    public void addData(List<GameInfo.GameListBean> monomerModels, int gameSpecialType) {
        this.modelList.addAll(monomerModels);
        GameSpecialType = gameSpecialType;

        notifyDataSetChanged();
    }

    /**
     * Replaces the contents: clearData empties both lists, then the new rows are appended.
     */
    public void addAllData(List<GameInfo.GameListBean> monomerModels) {
        clearData();
        this.modelList.addAll(monomerModels);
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
    public long getItemId(int i) {
        return i;
    }

    /**
     * Two row layouts, matching the two inflate branches in getView.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Species 2 maps to view type 1 and every other species to 0; this must agree with the
        // inflate choice in getView, or a recycled view with the wrong layout would be handed
        // back.
        return modelList.get(position).getGame_species_type() == 2 ? 1 : 0;
    }

    /**
     * Row click callback; getView attaches it only when it is non-null at bind time.
     */
    private setOnItemClickListener mOnItemClickListener = null;

    @Override
    public View getView(final int position, final View convertView, ViewGroup viewGroup) {

        Holder holder = null;
        final GameInfo.GameListBean itemModel = modelList.get(position);
        // A one-element array lets the anonymous click listener create a task and store it, which
        // a plain final local would not allow.
        final DownloadTask[] task = {null};
        View view = convertView;

        //3H5游戏  2折扣游戏  1普通游戏
        int game_species_type = itemModel.getGame_species_type();

        //首次加载这个item的view
        if (view == null) {
            // Created once per inflated view and kept in the view tag, so recycled rows reuse
            // their looked-up views.
            holder = new Holder();
            //布局 画面 实例化
            if (game_species_type == 2) {
                view = layoutInflater.inflate(R.layout.item_dis_game1, null);
            } else {
                view = layoutInflater.inflate(R.layout.item_game1, null);
            }

            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // A stored preference value of 1 hides the download button on every row; the type-44 check
        // below runs afterwards and overrides this.
        if (BTwPreferenceManager.getInstance(GameApplication.getAppContext()).getisDownload() == 1) {
            holder.down_btn.setVisibility(View.GONE);
        } else {
            holder.down_btn.setVisibility(View.VISIBLE);
        }

        //游戏名
        holder.game_name.setText(itemModel.getGame_name());
        // Reset on every bind because recycled views keep whatever color was set on them before.
        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        //游戏类型
        String game_classify_type = itemModel.getGame_classify_type();
        if (!StringUtil.isEmpty(itemModel.getLabel()) && isNewRecommend) {//角标文字
            holder.label_text.setText(itemModel.getLabel());
            holder.label_text.setVisibility(View.GONE);
        } else {
            holder.label_text.setVisibility(View.GONE);
        }

        // 两个图标都先隐藏
        if ("direct".equals(itemModel.getUse_type())) {
            holder.tv_ssc.setVisibility(View.GONE);
        } else {
            holder.tv_ssc.setVisibility(View.GONE);
        }
        if ("deduct".equals(itemModel.getUse_type())) {
            holder.tv_djj.setVisibility(View.GONE);
        } else {
            holder.tv_djj.setVisibility(View.GONE);
        }


        // A special type of 44 replaces the download button with the rl_xiazai block for all rows.
        if (GameSpecialType == 44) {
            // 没有下载按钮
            holder.down_btn.setVisibility(View.GONE);
            holder.rl_xiazai.setVisibility(View.VISIBLE);
        }


        // listview事件
        if (null != mOnItemClickListener) {
            // OnNoDoubleClickListener wraps the click so a quick repeat tap does not fire the
            // callback twice.
            holder.game_top_parent.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mOnItemClickListener.onItemClick(itemModel.getGame_id(), itemModel.getGame_name());
                }
            });
        }

        //大小
        if (itemModel.getGame_species_type() == 3) {
            //H5游戏不显示大小
            holder.game_intro.setText(game_classify_type);
        } else {
            // Joins category and Android size, so category "RPG" and size "512M" display as "RPG ·
            // 512M".
            holder.game_intro.setText(game_classify_type + " · " + itemModel.getGama_size().getAndroid_size());
        }

        // A non-empty introduction wins; game_desc chips are built only when it is empty.
        String introduction = itemModel.getIntroduction();
        if (!StringUtil.isEmpty(introduction)) {//简介
            holder.intro_text.setText(introduction);
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {//右边文字列表
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            String game_desc = itemModel.getGame_desc();

            //分割字符串
            holder.welfare_parent.removeAllViews();
            // Splits on a literal plus sign: "A+B+C" gives three chips colored ff5, ffa and 00a,
            // and a fourth or later chip gets color_10. "A+" splits to one element and falls to
            // the single-chip branch, which shows "A+" unchanged.
            String[] ss = game_desc == null ? null : game_desc.split("\\+");
            if (null != ss && ss.length > 1) {
                for (int m = 0; m < ss.length; m++) {
                    TextView temp = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    temp.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    params.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    temp.setLayoutParams(params);
                    temp.setSingleLine(true);
                    // dip2px gives pixels, so the size is passed with COMPLEX_UNIT_PX to keep it
                    // at 12dp.
                    temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    temp.setText(ss[m]);
                    if (m == 0) {
                        temp.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                    } else if (m == 1) {
                        temp.setTextColor(mContext.getResources().getColor(R.color.color_ffa));
                    } else if (m == 2) {
                        temp.setTextColor(mContext.getResources().getColor(R.color.color_00a));
                    }else {
                        temp.setTextColor(mContext.getResources().getColor(R.color.color_10));
                    }

                    holder.welfare_parent.addView(temp);
                }
            }else if (!StringUtil.isEmpty(game_desc)) {
                // With no plus sign, the whole description becomes one padded chip on a rounded
                // background.
                TextView temp = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                temp.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                temp.setLayoutParams(params);
                temp.setSingleLine(true);
                temp.setBackgroundResource(R.drawable.text_yuan_lv);
                temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                temp.setText(game_desc);
                temp.setBackgroundResource(R.drawable.text_yuan_lv);
                // Alpha 40 out of 255 leaves the chip background mostly transparent.
                temp.getBackground().setAlpha(40);

                holder.welfare_parent.addView(temp);
            }

        }
        //游戏图标
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);

        //游戏下载管理    游戏后边下载按钮
        if (itemModel.getGame_species_type() != 3) {
            // Download binding for every species other than H5 (3); any exception here is
            // swallowed, and the row then keeps whatever button state and click handler it had.
            try {
                String tag = "";
                // Linear search for the first task whose tag equals this game id; if none matches,
                // tag stays "" and task[0] ends null.
                if (taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        DownloadTask downloadTask = taskList.get(i);
                        String taskTag = createTag(downloadTask);
                        if (taskTag.equals(itemModel.getGame_id())) {
                            tag = taskTag;
                            task[0] = downloadTask;
                            break;
                        } else {
                            task[0] = null;
                        }
                    }
                }
                // A match attaches this row's holder to the task; the task keeps listeners by tag,
                // so a fresh ListDownloadListener under the same game id takes the place of one
                // bound to an earlier holder.
                if (tag.equals(itemModel.getGame_id())) {
                    //绑定监听
                    task[0].register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
                    holder.setTag(tag);
                    holder.setTask(task[0]);
                    holder.refresh(task[0].progress);
                } else {
                    // With no task, the holder is cleared so a recycled view does not show another
                    // game's progress or state.
                    holder.setTag(null);
                    holder.setTask(null);
                    holder.down_text.setText("下载");
                    holder.down_progress.setProgress(0);
                }

                // 传参形成对象  给按钮绑定上点击事件
                final Holder finalHolder = holder;
                holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // Counts downloads in progress only when tapped, so the limit reflects the
                        // moment of the click.
                        List<Progress> downloading = DownloadManager.getInstance().getDownloading();
                        //判断该任务是否存在，最多同时下载数量限制
                        if (DownloadManager.getInstance().get(itemModel.getGame_id()) == null && downloading.size() >= 3) {
                            Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                        } else {

                            //友盟统计点击事件
                            Map<String, Object> map = new HashMap<>();
                            map.put("gameName", itemModel.getGame_name());
                            map.put("age1", String.valueOf(Constants.age));//年龄
                            map.put("sex", Constants.sex);//性别
                            map.put("level", Constants.level);
                            map.put("username", Constants.username);
                            map.put("game_species_type1", String.valueOf(itemModel.getGame_species_type()));
                            map.put("game_classify_names", itemModel.getGame_classify_type());
                            MobclickAgent.onEventObject(mContext, "GameListDownload", map);

                            //判断该任务是否存在
                            if (task[0] == null) {
                                // Only reached on a first tap for a game with no task; the Android
                                // URL becomes the download request.
                                String loadUrl = itemModel.getGama_url().getAndroid_url();
                                //新建一个任务
                                PostRequest<File> request = OkGo.<File>post(loadUrl).headers("1", "1").params("1", "1");
                                //以该游戏的唯一id作为tag
                                finalHolder.setTag(itemModel.getGame_id());
                                // save() writes the Progress record, so later updateData calls
                                // restore this task; extra1 and extra2 carry the name and
                                // thumbnail, and the file is named by apkFileName.
                                task[0] = OkDownload.request(itemModel.getGame_id(), request)
                                        .extra1(itemModel.getGame_name())
                                        .extra2(itemModel.getGame_image().getThumb())
                                        .save()
                                        .fileName(apkFileName(itemModel.getGame_name()))
                                        .register(new ListDownloadListener(itemModel.getGame_id(), finalHolder))
                                        .register(new LogDownloadListener());
                                finalHolder.setTask(task[0]);
                            }
                            // NONE, PAUSE and ERROR start the task, LOADING pauses it and FINISH
                            // opens or installs; WAITING and any other status fall to default and
                            // do nothing.
                            switch (task[0].progress.status) {
                                case Progress.NONE:
                                    //开始下载
                                    task[0].start();
                                    break;
                                case Progress.PAUSE:
                                    //开始下载
                                    task[0].start();
                                    break;
                                case Progress.LOADING:
                                    //暂停下载
                                    task[0].pause();
                                    break;
                                case Progress.ERROR:
                                    //开始下载
                                    task[0].start();
                                    break;
                                case Progress.FINISH:
                                    //打开文件
                                    if (ApkUtils.isAvailable(mContext, new File(task[0].progress.filePath))) {
                                        FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, task[0].progress.filePath), task[0].progress.filePath);
                                    } else if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + task[0].progress.fileName)) {
                                        //安装
                                        File downUrl = new File(task[0].progress.filePath);
                                        ApkUtils.installApk(mContext, downUrl);
                                    } else
                                        //开始下载  文件被删除   但是状态没改变
                                        task[0].start();
                                    break;
                                default:
                                    break;
                            }

                            //刷新界面
                            finalHolder.refresh(task[0].progress);
                        }

                    }
                });

            } catch (Exception e) {
            }
        } else {

            // H5 rows have no download: the button shows the start text and opens the web game, or
            // the login dialog for a user who is not logged in.
            holder.down_text.setText(mContext.getString(R.string.yybegin));
            // 传参形成对象  给按钮绑定上点击事件
            holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (DataUtil.isLogin(mContext)) {
                        H5GameWebActivity.startAction(mContext, itemModel.getGama_url().getAndroid_url(), itemModel.getGame_id(),itemModel.getScreen_orientation());
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
            });
        }
        // Exceptions in the divider and banner section are logged and do not stop the rest of the
        // bind.
        try {
            if (isNewRecommend) {
                holder.divider_view.setVisibility(View.VISIBLE);
            } else {
                holder.divider_view.setVisibility(View.GONE);
            }

            // No break in the loops, so when several ads match the same position, the last one in
            // the list wins.
            GameBannerInfo.AdListBean gameBannerInfo = null;
            // Species 1 reads one fragment list, species 2 the discount list, and every other
            // species the H5 fragment's list.
            if (game_species_type == 1) {
                for (int i1 = 0; i1 < HomePageBtDisFragment.gameBannerInfoList.size(); i1++) {
                    GameBannerInfo.AdListBean gameBannerInfo1 = HomePageBtDisFragment.gameBannerInfoList.get(i1);
                    if (!StringUtil.isEmpty(gameBannerInfo1.getProject_location())) {
                        // An ad matches when its project_location parses to this position and
                        // show_type is "2"; for example, location "5" places the ad on the sixth
                        // row. A non-numeric location throws NumberFormatException, which the
                        // catch below logs.
                        if (position == Integer.parseInt(gameBannerInfo1.getProject_location())
                                && !StringUtil.isEmpty(gameBannerInfo1.getShow_type()) && "2".equals(gameBannerInfo1.getShow_type())) {
                            gameBannerInfo = gameBannerInfo1;
                        }
                    }
                }
            } else if (game_species_type == 2) {
                for (int i2 = 0; i2 < HomePageBtDisFragment.gameDisBannerInfoList.size(); i2++) {
                    GameBannerInfo.AdListBean gameBannerInfo1 = HomePageBtDisFragment.gameDisBannerInfoList.get(i2);
                    if (!StringUtil.isEmpty(gameBannerInfo1.getProject_location())) {
                        if (position == Integer.parseInt(gameBannerInfo1.getProject_location())
                                && !StringUtil.isEmpty(gameBannerInfo1.getShow_type()) && "2".equals(gameBannerInfo1.getShow_type())) {
                            gameBannerInfo = gameBannerInfo1;
                        }
                    }
                }
            } else {
                for (int i3 = 0; i3 < HomePageNewH5Fragment.gameBannerInfoList.size(); i3++) {
                    GameBannerInfo.AdListBean gameBannerInfo1 = HomePageNewH5Fragment.gameBannerInfoList.get(i3);
                    if (!StringUtil.isEmpty(gameBannerInfo1.getProject_location())) {
                        if (position == Integer.parseInt(gameBannerInfo1.getProject_location())
                                && !StringUtil.isEmpty(gameBannerInfo1.getShow_type()) && "2".equals(gameBannerInfo1.getShow_type())) {
                            gameBannerInfo = gameBannerInfo1;
                        }
                    }
                }
            }

            // An ad is shown only on adapters built with the banner flag; the image is loaded at a
            // 115dp size.
            if (isShowBanner && gameBannerInfo != null) {
                holder.banner_view.setVisibility(View.VISIBLE);
                holder.banner_game_content.setText(gameBannerInfo.getAd_name());
                ImageLoaderUtils.displayFITXY(mContext, holder.banner_game_icon, gameBannerInfo.getAd_image().getThumb(), R.mipmap.banner_photo, DisplayUtil.dip2px(115));

                final GameBannerInfo.AdListBean finalBannerItem = gameBannerInfo;
                holder.banner_view.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // Routes the banner by link_route; any route outside these four cases does
                        // nothing.
                        switch (finalBannerItem.getLink_info().getLink_route()) {
                            case "game_info":
                                GameDetailActivityNew.startAction(mContext, finalBannerItem.getLink_info().getLink_value(), finalBannerItem.getAd_name());
                                break;
                            case "news_info":
                                NewsDetailActivity.startAction(mContext, finalBannerItem.getLink_info().getLink_value() + "", "", "", true, false);
                                break;
                            case "inner_web":
                                if (DataUtil.isLogin(mContext)) {
                                    AdWebViewActivity.startAction(mContext, finalBannerItem.getLink_info().getLink_value());
                                } else {
                                    LoginDialogActivity.startAction(mContext);
                                }
                                break;
                            case "outer_web":
                                //打开系统浏览器
                                Intent intent = new Intent();
                                // An ACTION_VIEW intent with the link URI opens it outside the
                                // app.
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(finalBannerItem.getLink_info().getLink_value());
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                                break;
                        }
                    }
                });
            } else {
                holder.banner_view.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("SelectGameAdapter Exception ", e.toString());
        }


        // Position 0 shows "NO.4", and the span from index 2 colors ".4" grey; the last tagged row
        // is position 49, shown as "NO.53".
        if (isRank && position < 50) {
            String text = "NO." + (position + 4);
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#676767"));
            ss.setSpan(span, 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.rank_tag_text.setVisibility(View.VISIBLE);
            holder.rank_tag_text.setText(ss);
        } else {
            holder.rank_tag_text.setVisibility(View.GONE);
        }


        // A discount of 1 means no tag; otherwise the discount is multiplied by 10 and formatted,
        // so 0.5 becomes 5.0 before getSingleDouble2 formats it. Species 2 appends a literal "折"
        // and species 3 a string resource.
        switch (itemModel.getGame_species_type()) {//游戏类型//3H5游戏  2折扣游戏  1普通游戏
            case 1:
                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                if (itemModel.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2((itemModel.getDiscount() * 10) + "") + "折");
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (itemModel.getDiscount() != 1) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2((itemModel.getDiscount() * 10) + "") + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
        }
        //开服清单
        List<GameInfo.KaifuListBean> kaifu_list = itemModel.getKaifu_list();
        // A null or empty list hides the grid; otherwise a new GameKfAdapter is built on every
        // bind.
        if (null == kaifu_list || kaifu_list.size() <= 0) {
            holder.kfGridView.setVisibility(View.GONE);
        } else {
            holder.kfGridView.setVisibility(View.VISIBLE);
            GameKfAdapter adapter = new GameKfAdapter(mContext);
            adapter.addAllData(kaifu_list);
            holder.kfGridView.setAdapter(adapter);
        }

        // The view type chosen above keeps this view matched to the layout inflated for this
        // species.
        return view;
    }

    /**
     * One instance per bind, tied to a game id and the holder showing it; OkDownload keys it by
     * that id.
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

            // Skips updates once the holder has been rebound to a different game, so progress does
            // not show on the wrong row.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // The error state is not shown here; the button label comes from refresh when the row
            // is next bound or tapped.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        /**
         * Reloads the task list with the current filter, so finished tasks move between filtered
         * lists, and then starts installing the downloaded file.
         */
        @Override
        public void onFinish(File file, Progress progress) {
            // 刷新本页面
            updateData(type);

            //安装
            ApkUtils.installApk(mContext, file);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Per-row view cache, plus the game id and task the row currently shows; both layouts are read
     * through the same ids.
     */
    class Holder {
        private RelativeLayout rl_xiazai;
        private TextView tv_ssc;
        private TextView tv_djj;
        private TextView game_name;
        private TextView label_text;
        private TextView rank_tag_text;
        private TextView game_intro;
        private TextView game_comment_num;
        private TextView down_text;
        private TextView banner_game_content;
        private TextView dis_tag;
        private TextView intro_text;
        private ImageView game_icon;
        private LinearLayout welfare_parent;
        private LinearLayout game_comment_num_parent;
        private LinearLayout banner_view;
        private LinearLayout game_top_parent;
        private ImageView banner_game_icon;
        private ProgressBar down_progress;
        private ProgressBar load_progress;
        private RelativeLayout down_btn;
        private MyGridView kfGridView;
        private View divider_view;
        /**
         * 当前Item的tag，用于在ListView滑动过程中防止加载错乱
         */
        private String tag;

        /**
         * getView and the download click set this, and ListDownloadListener.onProgress compares
         * against it.
         */
        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }


        /**
         * 当前任务
         */
        private DownloadTask task;

        /**
         * refresh reads this when a finished file has disappeared, so it must be set before
         * refresh sees that state.
         */
        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public DownloadTask getTask() {
            return task;
        }


        /**
         * Called once per inflated view; views missing from a layout are left null.
         */
        void initView(View convertView) {
            tv_ssc = convertView.findViewById(R.id.tv_ssc);
            tv_djj = convertView.findViewById(R.id.tv_djj);

            game_name = convertView.findViewById(R.id.game_name);
            label_text = convertView.findViewById(R.id.label_text);
            rank_tag_text = convertView.findViewById(R.id.rank_tag_text);
            divider_view = convertView.findViewById(R.id.divider_view);
            game_intro = convertView.findViewById(R.id.game_intro);
            game_comment_num = convertView.findViewById(R.id.game_comment_num);
            down_text = convertView.findViewById(R.id.down_text);
            game_icon = convertView.findViewById(R.id.game_icon);
            welfare_parent = convertView.findViewById(R.id.welfare_parent);
            game_comment_num_parent = convertView.findViewById(R.id.game_comment_num_parent);
            banner_view = convertView.findViewById(R.id.banner_view);
            banner_game_content = convertView.findViewById(R.id.banner_game_content);
            banner_game_icon = convertView.findViewById(R.id.banner_game_icon);
            dis_tag = convertView.findViewById(R.id.dis_tag);
            intro_text =  convertView.findViewById(R.id.intro_text);
            game_top_parent = convertView.findViewById(R.id.game_top_parent);
            kfGridView = convertView.findViewById(R.id.kaifu_grid);
            down_btn = convertView.findViewById(R.id.down_btn);
            rl_xiazai = convertView.findViewById(R.id.rl_xiazai);
            down_progress = convertView.findViewById(R.id.down_progress);
            load_progress = convertView.findViewById(R.id.load_progress);
        }


        /**
         * 更新界面
         */
        public void refresh(Progress progress) {
            // Sets the button label from the task status, then the bar, from the same Progress
            // snapshot.
            switch (progress.status) {
                case Progress.NONE:
                    down_text.setText("下载");
                    break;
                case Progress.PAUSE:
                    down_text.setText("继续");
                    break;
                case Progress.LOADING:
                    down_text.setText("暂停");
                    break;
                case Progress.WAITING:
                    down_text.setText("等待");
                    break;
                case Progress.ERROR:
                    down_text.setText("继续");
                    break;
                case Progress.FINISH:
                    // Mirrors the click handler's checks: an installed package reads "打开" and a
                    // file on disk reads "安装". If neither holds, the task is removed together with
                    // its file and the list is reloaded, so getTask() must not be null here.
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                        down_text.setText("安装");
                    } else {
                        down_text.setText("下载");
                        getTask().remove(true);
                        updateData(type);
                    }
                    break;
            }

            // A maximum of 10000 gives finer steps than a percentage: a fraction of 0.4567 maps to
            // 4567.
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));
        }
    }

    /**
     * Called from a row click with the game's id and name.
     */
    public interface setOnItemClickListener {
        void onItemClick(String gameId, String gameName);
    }
}
