/*
 * Binds a list of game entries to two row layouts and ties each row's button to an OkDownload task
 * whose progress it shows. The caller fills the rows with addData or addAllData and chooses the
 * download set with updateData(type). getView then matches each game id against the restored tasks
 * and wires the button to start, pause, install or open the download. Each row also picks up an
 * optional banner from fragment-wide static lists, a rank label and a discount badge.
 * ListDownloadListener pushes progress back into the row's Holder, and a finished download
 * refreshes the task list through updateData. unRegister detaches those listeners when the list
 * goes away.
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
import com.cyberia.game.util.PermissionUtils;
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

/**
 * Adapter whose rows are GameListBean items in modelList; row state that changes over time comes
 * from taskList and the Holder tag.
 */
public class GameAdapter extends BaseAdapter {
    /**
     * 所有
     */
    public static final int TYPE_ALL = 0;
    /**
     * 完成
     */
    public static final int TYPE_FINISH = 1;
    /**
     * 等待和下载中
     */
    public static final int TYPE_ING = 2;

    /**
     * Filter last passed to updateData; refresh and onFinish reuse it to reload taskList from the
     * same download set.
     */
    private int type;
    private List<GameInfo.GameListBean> modelList;
    /**
     * Restored download tasks searched by game id in getView; it stays null until updateData runs,
     * so every row then shows the default "下载" state.
     */
    private List<DownloadTask> taskList;
    boolean isShowBanner = false;
    boolean isNewRecommend = false;
    boolean isRank = false;
    /**
     * Set by the two-argument addData; when it is 44, getView hides down_btn and shows rl_xiazai
     * for every row.
     */
    int GameSpecialType = 0;
    private setOnItemClickListener mOnItemClickListener = null;

    public GameAdapter(Activity context) {
        super(context);
        modelList = new ArrayList<>();
    }

    public void setOnItemClickLitener(setOnItemClickListener mLitener) {
        this.mOnItemClickListener = mLitener;
    }

    /**
     * Rebuilds taskList from the download database for the given filter and redraws, so rows pick
     * up newly created, finished or removed tasks; a type outside the three constants keeps the
     * old list.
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
     * Walks every task in OkDownload's map and drops the listener registered under that task's
     * tag. Tasks are created with the game id as tag and ListDownloadListener is built with the
     * same id, so this detaches the row listeners; call it when the list goes away so tasks stop
     * holding Holders.
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * Task tag, which is the game id handed to OkDownload.request when the task was created.
     */
    private String createTag(DownloadTask task) {
        return task.progress.tag;
    }

    /**
     * Same as the one-argument constructor, but isShowbanner lets getView show the
     * position-matched banner inside rows.
     */
    public GameAdapter(Activity context, boolean isShowbanner) {
        super(context);
        this.isShowBanner = isShowbanner;
        modelList = new ArrayList<>();
    }

    public void setRank(boolean isRank) {
        this.isRank = isRank;
    }

    public void setNewRecommend(boolean isNewCommend) {
        isNewRecommend = isNewCommend;
    }

    /**
     * The base class is updated first and modelList second, so both lists drop the same position
     * before the redraw.
     */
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

    /**
     * Appends to the current rows without clearing, so repeated calls build a paged list.
     */
    public void addData(List<GameInfo.GameListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Appends like addData, and also stores specialType for getView; the value applies to all
     * rows, not only the new ones.
     */
    public void addData(List<GameInfo.GameListBean> monomerModels, int specialType) {
        modelList.addAll(monomerModels);
        GameSpecialType = specialType;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows: clearData empties both this list and the base class's data before the new
     * items are appended.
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

    /**
     * Two layouts are used, and getItemViewType keeps them apart so a recycled convertView always
     * has the layout its position expects.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Species type 2 maps to view type 1 (item_dis_game); every other species maps to 0
        // (item_game), matching the inflate choice in getView.
        return modelList.get(position).getGame_species_type() == 2 ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A one-element array so the anonymous click listener can create the task later and store
        // it where both the listener and this method see it.
        final DownloadTask[] task = {null};
        final GameInfo.GameListBean itemModel = modelList.get(position);
        int item_type = itemModel.getGame_species_type();
        // A new Holder is made only for a fresh view; recycled views reuse the one stored as the
        // view's tag.
        if (convertView == null) {
            holder = new Holder();
            if (item_type == 2) {
                convertView = layoutInflater.inflate(R.layout.item_dis_game, null);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_game, null);
            }

            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A stored preference value of 1 hides the download button on every row.
        if (BTwPreferenceManager.getInstance(GameApplication.getAppContext()).getisDownload() == 1) {
            holder.down_btn.setVisibility(View.GONE);
        } else {
            holder.down_btn.setVisibility(View.VISIBLE);
        }

        holder.game_name.setText(itemModel.getGame_name_main());
        holder.game_name_fu.setText(itemModel.getGame_name_branch());
        holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
        final String types = itemModel.getGame_classify_type();
        // Runs after the preference check, so a specialType of 44 hides the button even when the
        // preference would show it.
        if (GameSpecialType == 44) {
            holder.down_btn.setVisibility(View.GONE);
            holder.rl_xiazai.setVisibility(View.VISIBLE);
        }

        // The click handler is attached only if a listener was set before this row was bound;
        // setting one later affects only rows bound afterwards.
        if (mOnItemClickListener != null) {
            holder.game_top_parent.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mOnItemClickListener.onItemClick(itemModel.getGame_id(), itemModel.getGame_name());
                }
            });
        }
        // Species type 3 rows show only the category; others append the Android size, e.g. "RPG ·
        // 500M" for a size string of "500M".
        if (itemModel.getGame_species_type() == 3) {
            holder.game_intro.setText(types);
        } else {
            holder.game_intro.setText(types + " · " + itemModel.getGama_size().getAndroid_size());
        }
        // A non-empty introduction replaces the welfare chips; otherwise the chips are rebuilt
        // from game_desc.
        if (!StringUtil.isEmpty(itemModel.getIntroduction())) {
            holder.intro_text.setText(itemModel.getIntroduction());
            holder.intro_text.setVisibility(View.VISIBLE);
            holder.welfare_parent.setVisibility(View.GONE);
        } else {
            holder.welfare_parent.setVisibility(View.VISIBLE);
            holder.intro_text.setVisibility(View.GONE);
            String welfare_str = itemModel.getGame_desc();
            // Old chips are removed first because the recycled LinearLayout may still hold chips
            // from another game.
            holder.welfare_parent.removeAllViews();
            // Splits on a literal plus sign, so "A+B+C" gives three chips; text with no plus
            // yields one element and goes to the single-chip branch.
            String[] welfare_array = welfare_str == null ? null : welfare_str.split("\\+");
            if (welfare_array != null && welfare_array.length > 1) {
                for (int i = 0, len = welfare_array.length; i < len; i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(welfare_array[i]);

                    // Chips are colored by position: first color_ff5, second color_ffa, third
                    // color_00a, fourth and later color_10.
                    if (i == 0) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                    } else if (i == 1) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_ffa));
                    } else if (i == 2) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_00a));
                    } else {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_10));
                    }

                    holder.welfare_parent.addView(textView);
                }
            } else if (!StringUtil.isEmpty(welfare_str)) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                textView.setLayoutParams(layoutParams);
                textView.setSingleLine(true);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);

                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                textView.setText(welfare_str);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                // Alpha 40 out of 255 makes the chip background mostly transparent while the text
                // stays opaque.
                textView.getBackground().setAlpha(40);

                holder.welfare_parent.addView(textView);
            }
        }


        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);
        GameBannerInfo.AdListBean bannerItem = null;

        // Species type 3 rows have no APK download; they skip task matching and get the play
        // button in the else branch.
        if (itemModel.getGame_species_type() != 3) {
            try {
                String tag = "";
                int k = 0;
                // Linear search for a task whose tag equals the game id. On a match the loop
                // breaks with task[0] set; otherwise task[0] is reset each pass and ends null.
                if (taskList != null && taskList.size() > 0) {
                    for (; k < taskList.size(); k++) {
                        task[0] = taskList.get(k);
                        tag = createTag(task[0]);
                        if (tag.equals(itemModel.getGame_id()))
                            break;
                        task[0] = null;
                    }
                } else {
                    tag = "";
                }

                // Rechecks the tag because, with no match, tag holds the last task's tag or the
                // empty string.
                if (tag.equals(itemModel.getGame_id())) {
                    // Registers the row listener under the game id, so a later registration for
                    // the same tag replaces it and unRegister can remove it.
                    task[0].register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
                    // The Holder tag is what ListDownloadListener checks before drawing, so
                    // setting it here binds this recycled row to this game.
                    holder.setTag(tag);
                    holder.setTask(task[0]);
                    holder.refresh(task[0].progress);
                } else {
                    //如果不存在，就要显示默认状态
                    holder.setTag(null);
                    holder.down_text.setText("下载");
                    holder.down_progress.setProgress(0);
                }

                // Rebound on every getView so the click always refers to this row's itemModel and
                // task.
                holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        List<Progress> downLoadData = DownloadManager.getInstance().getDownloading();
                        // A game with no stored download record is refused once 3 or more
                        // downloads are active; games already recorded can still be resumed or
                        // opened.
                        if (DownloadManager.getInstance().get(itemModel.getGame_id()) == null && downLoadData.size() >= 3) {
                            Toast.makeText(mContext, mContext.getString(R.string.gyzuidzc), Toast.LENGTH_SHORT).show();
                        } else {

                            // Reports the download click to the analytics event "GameListDownload"
                            // together with the user profile fields held in Constants.
                            Map<String, Object> map = new HashMap<>();
                            map.put("gameName", itemModel.getGame_name());
                            map.put("age1", String.valueOf(Constants.age));
                            map.put("sex", Constants.sex);
                            map.put("level", Constants.level);
                            map.put("username", Constants.username);
                            map.put("game_species_type1", String.valueOf(itemModel.getGame_species_type()));
                            map.put("game_classify_names", itemModel.getGame_classify_type());
                            MobclickAgent.onEventObject(mContext, "GameListDownload", map);

                            // The first click creates and saves the task under the game id, named
                            // "<game name>.apk", with the name and thumbnail stored as extras;
                            // later clicks reuse task[0].
                            if (task[0] == null) {
                                PostRequest<String> request = OkGo.<String>post(itemModel.getGama_url().getAndroid_url())
                                        .headers("1", "1")
                                        .params("1", "1");
                                holder.setTag(itemModel.getGame_id());
                                task[0] = OkDownload.request(itemModel.getGame_id(), request)
                                        .extra1(itemModel.getGame_name())
                                        .extra2(itemModel.getGame_image().getThumb())
                                        .save()
                                        .fileName(itemModel.getGame_name() + ".apk")
                                        .register(new ListDownloadListener(itemModel.getGame_id(), holder))
                                        .register(new LogDownloadListener());
                            }
                            holder.setTask(task[0]);
                            // The button toggles by task status: paused, new or failed tasks start
                            // (or request permissions first), and a running task pauses.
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
                                // Finished downloads open the installed app when ApkUtils reports
                                // it available, install the file if it is still in the install
                                // folder, and otherwise download again.
                                case Progress.FINISH:
                                    //已安装的，点开直接打开游戏
                                    File file = new File(task[0].progress.filePath);
                                    if (ApkUtils.isAvailable(mContext, file)) {
                                        FileUtil.doStartApplicationWithPackageName(mContext, ApkUtils.getPackageName(mContext, task[0].progress.filePath), task[0].progress.filePath);
                                    } else {
                                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + task[0].progress.fileName)) {
                                            File files = new File(task[0].progress.filePath);
                                            ApkUtils.installApk(mContext, files);
                                        } else {
                                            task[0].start();
                                        }
                                    }
                                    break;
                            }
                            // Redraws the label and bar at once from the updated status instead of
                            // waiting for the next listener callback.
                            holder.refresh(task[0].progress);
                        }
                    }
                });

            } catch (Exception e1) {
                // Any exception while wiring the download state is logged and the rest of the row
                // is still bound.
                Log.e("GameAdapter Exception ", e1.toString());
            }
        } else {
            // Play rows clear the tag so stale download listeners cannot rewrite their label.
            holder.setTag(null);
            holder.down_text.setText(mContext.getString(R.string.yybegin));
            holder.down_btn.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The H5 game opens only for a logged-in user, with the game's URL, id and
                    // screen orientation; otherwise the login dialog is shown.
                    if (DataUtil.isLogin(mContext)) {
                        H5GameWebActivity.startAction(mContext, itemModel.getGama_url().getAndroid_url(), itemModel.getGame_id(), itemModel.getScreen_orientation());
                    } else {
                        Intent intent = new Intent(mContext, LoginDialogActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

        }

        try {
            if (isNewRecommend) {
                holder.divider_view.setVisibility(View.VISIBLE);
            } else {
                holder.divider_view.setVisibility(View.GONE);
            }

            // The banner source depends on item type: type 1 and type 2 read the two
            // HomePageBtDisFragment lists, and others read HomePageNewH5Fragment's list.
            if (item_type == 1) {
                for (int i = 0; i < HomePageBtDisFragment.gameBannerInfoList.size(); i++) {
                    GameBannerInfo.AdListBean bannerInfoItem = HomePageBtDisFragment.gameBannerInfoList.get(i);
                    // A banner matches when its project_location parses to this position and its
                    // show_type is "2"; if several match, the last one in the list wins.
                    if (!StringUtil.isEmpty(bannerInfoItem.getProject_location()) && position == Integer.parseInt(bannerInfoItem.getProject_location())
                            && !StringUtil.isEmpty(bannerInfoItem.getShow_type()) && "2".equals(bannerInfoItem.getShow_type())) {
                        bannerItem = bannerInfoItem;
                    }
                }
            } else if (item_type == 2) {
                for (int i = 0; i < HomePageBtDisFragment.gameDisBannerInfoList.size(); i++) {
                    GameBannerInfo.AdListBean bannerInfoItem = HomePageBtDisFragment.gameDisBannerInfoList.get(i);
                    if (!StringUtil.isEmpty(bannerInfoItem.getProject_location()) && position == Integer.parseInt(bannerInfoItem.getProject_location())
                            && !StringUtil.isEmpty(bannerInfoItem.getShow_type()) && "2".equals(bannerInfoItem.getShow_type())) {
                        bannerItem = bannerInfoItem;
                    }
                }
            } else {
                for (int i = 0; i < HomePageNewH5Fragment.gameBannerInfoList.size(); i++) {
                    GameBannerInfo.AdListBean bannerInfoItem = HomePageNewH5Fragment.gameBannerInfoList.get(i);
                    if (!StringUtil.isEmpty(bannerInfoItem.getProject_location()) && position == Integer.parseInt(bannerInfoItem.getProject_location())
                            && !StringUtil.isEmpty(bannerInfoItem.getShow_type()) && "2".equals(bannerInfoItem.getShow_type())) {
                        bannerItem = bannerInfoItem;
                    }
                }
            }
            // A final copy is needed for the anonymous click listener below.
            final GameBannerInfo.AdListBean finalBannerItem = bannerItem;

            // The banner is shown only if this adapter was built with banner display on and a
            // banner matched this position.
            if (isShowBanner && bannerItem != null) {
                holder.banner_view.setVisibility(View.VISIBLE);
                holder.banner_game_content.setText(bannerItem.getAd_name());

                // The banner image uses fitXY with a size of 115 dp converted to pixels.
                ImageLoaderUtils.displayFITXY(mContext, holder.banner_game_icon, bannerItem.getAd_image().getThumb(), R.mipmap.banner_photo, DisplayUtil.dip2px(115));
                holder.banner_view.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Routes on link_route: "inner_web" needs login before the in-app web
                        // view, "outer_web" sends an ACTION_VIEW intent with the URL, "game_info"
                        // opens game details, and "news_info" opens the news page. Other routes do
                        // nothing.
                        switch (finalBannerItem.getLink_info().getLink_route()) {
                            case "inner_web":
                                if (DataUtil.isLogin(mContext)) {
                                    AdWebViewActivity.startAction(mContext, finalBannerItem.getLink_info().getLink_value());
                                } else {
                                    LoginDialogActivity.startAction(mContext);
                                }
                                break;
                            case "outer_web":
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(finalBannerItem.getLink_info().getLink_value());
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                                break;
                            case "game_info":
                                GameDetailActivityNew.startAction(mContext, finalBannerItem.getLink_info().getLink_value(), finalBannerItem.getAd_name());
                                break;
                            case "news_info":
                                NewsDetailActivity.startAction(mContext, finalBannerItem.getLink_info().getLink_value() + "", "", "", true, false);
                                break;
                        }
                    }
                });

            } else {
                holder.banner_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Exceptions here, such as a project_location that is not a number, are logged without
            // stopping the bind.
            Log.e("SelectGameAdapter Exception ", e.toString());

        }

        // Rank rows number from 4, so position 0 reads "NO.4" and position 49 reads "NO.53";
        // positions 50 and up show no label.
        if (isRank && position < 50) {
            String tagStr = "NO." + (position + 4);
            SpannableString spannableString = new SpannableString(tagStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#676767"));
            // The span runs from index 2 to the end, so in "NO.4" the ".4" part is drawn in
            // #676767 and "NO" keeps the view's color.
            spannableString.setSpan(foregroundColorSpan, 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.rank_tag_text.setVisibility(View.VISIBLE);
            holder.rank_tag_text.setText(spannableString);

        } else {
            holder.rank_tag_text.setVisibility(View.GONE);
        }

        // Type 1 always hides the badge. Types 2 and 3 show one when discount is not 1, e.g. 0.8
        // becomes the string "8.0" passed to StringUtil.getSingleDouble2, followed by 折 or the
        // yyzhe string.
        switch (item_type) {
            case 1:
                holder.dis_tag.setText("");
                holder.dis_tag.setVisibility(View.GONE);
                break;
            case 2:
                if (itemModel.getDiscount() != 1f) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2("" + itemModel.getDiscount() * 10f) + "折");
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (itemModel.getDiscount() != 1f) {
                    holder.dis_tag.setText(StringUtil.getSingleDouble2("" + itemModel.getDiscount() * 10f) + mContext.getString(R.string.yyzhe));
                    holder.dis_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.dis_tag.setText("");
                    holder.dis_tag.setVisibility(View.GONE);
                }
                break;
        }

        // A new GameKfAdapter is built on each bind so the grid never shows another game's server
        // list.
        List<GameInfo.KaifuListBean> kaifuListBeans = itemModel.getKaifu_list();
        if (kaifuListBeans != null && kaifuListBeans.size() > 0) {

            holder.kfGridView.setVisibility(View.VISIBLE);
            GameKfAdapter gameKfAdapter = new GameKfAdapter(mContext);
            gameKfAdapter.addAllData(kaifuListBeans);
            holder.kfGridView.setAdapter(gameKfAdapter);
        } else {
            holder.kfGridView.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Caches a row's views and records which download tag and task the row currently stands for.
     */
    class Holder {
        private TextView game_name;
        private TextView game_name_fu;
        private TextView rank_tag_text;
        private View divider_view;
        private TextView game_intro;
        private TextView down_text;
        private ImageView game_icon;
        private LinearLayout welfare_parent;
        private LinearLayout banner_view;
        private TextView banner_game_content;
        private ImageView banner_game_icon;
        private TextView dis_tag;
        private TextView intro_text;
        MyGridView kfGridView;

        private RelativeLayout down_btn;
        private ProgressBar down_progress;
        /**
         * Looked up in initView but not used elsewhere in this adapter.
         */
        private ProgressBar load_progress;

        private RelativeLayout rl_xiazai;

        /**
         * Game id of the download this row shows, or null; listeners compare it to their own tag
         * before drawing.
         */
        private String tag;
        private DownloadTask task;
        private LinearLayout game_top_parent;

        /**
         * Both row layouts are read with the same ids, so each id is expected in item_game and
         * item_dis_game.
         */
        void initView(View itemView) {
            game_name = (TextView) itemView.findViewById(R.id.game_name);
            game_name_fu = itemView.findViewById(R.id.game_name_fu);
            rank_tag_text = itemView.findViewById(R.id.rank_tag_text);
            divider_view = itemView.findViewById(R.id.divider_view);
            game_intro = itemView.findViewById(R.id.game_intro);
            down_text = itemView.findViewById(R.id.down_text);
            game_icon = itemView.findViewById(R.id.game_icon);
            welfare_parent = itemView.findViewById(R.id.welfare_parent);
            banner_view = itemView.findViewById(R.id.banner_view);
            banner_game_content = itemView.findViewById(R.id.banner_game_content);
            banner_game_icon = itemView.findViewById(R.id.banner_game_icon);
            dis_tag = itemView.findViewById(R.id.dis_tag);
            intro_text = itemView.findViewById(R.id.intro_text);
            game_top_parent = itemView.findViewById(R.id.game_top_parent);
            kfGridView = itemView.findViewById(R.id.kaifu_grid);

            down_btn = itemView.findViewById(R.id.down_btn);
            rl_xiazai = itemView.findViewById(R.id.rl_xiazai);
            down_progress = itemView.findViewById(R.id.down_progress);
            load_progress = itemView.findViewById(R.id.load_progress);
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
         * Maps download status to the button label and fills the bar. Error reads "继续", the same
         * as pause, so one click resumes it.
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
                    // A finished task reads "打开" if the APK is available, "安装" if it is still in
                    // the install folder, and otherwise it is deleted and the list reloaded.
                    if (ApkUtils.isAvailable(mContext, new File(progress.filePath))) {
                        down_text.setText("打开");
                    } else {
                        if (FileUtil.fileIsExists(Configuration.getInstallGamePath() + progress.fileName)) {
                            down_text.setText("安装");
                        } else {
                            down_text.setText("下载");
                            // Deletes the task and its file, then reloads taskList so the row
                            // falls back to its default state on the next bind.
                            getTask().remove(true);
                            updateData(type);
                        }
                    }
                    break;
            }
            // Uses a scale of 10000 so fractions keep two decimal places of a percent, e.g.
            // fraction 0.2534 sets progress 2534.
            down_progress.setMax(10000);
            down_progress.setProgress((int) (progress.fraction * 10000));

        }
    }

    /**
     * Per-row download listener keyed by the game id. It reaches its row only through the Holder
     * it was given, and only while the Holder still carries that tag.
     */
    private class ListDownloadListener extends DownloadListener {
        private Holder holder;

        ListDownloadListener(Object tag, Holder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onProgress(Progress progress) {
            // Refreshes only while the Holder still carries this listener's tag, so a recycled row
            // showing another game is not overwritten.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Reloads taskList with the current filter so finished tasks move between the finished
            // and in-progress sets, then hands the file to SubpackageUtil.writeApk with
            // SubpackageUtil's tag.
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

    /**
     * Callback for taps on a row's top area, given the game id and name of the tapped item.
     */
    public interface setOnItemClickListener {
        void onItemClick(String game_id, String game_name);
    }
}
