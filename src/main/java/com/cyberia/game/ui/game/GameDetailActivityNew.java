/*
 * Shows one game's detail screen: it resolves which id to load from the launching intent, asks the
 * presenter for the game detail, and fans the result out to three tab fragments and a download
 * panel. Tab headers switch the pager by hand, since swiping is disabled, and the same index
 * styles the matching header. Presenter callbacks for comments, collecting, reserving and
 * trade-account lists update views that earlier click handlers stored in fields, so each success
 * callback relies on the handler that issued the request having run first. Video players register
 * in a static map keyed by game id and are all stopped when the screen pauses or is destroyed.
 */
package com.cyberia.game.ui.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.gson.Gson;
import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailDownloadStatusBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.XHUserNameCallBack;
import com.cyberia.game.ui.dialog.DialogUtils;
import com.cyberia.game.ui.dialog.GameDownLoadDialog;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.adapter.GamePageAdapter;
import com.cyberia.game.ui.game.bean.CloudHangingUp;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.fragment.GameDetailBaseInfoFragmentNew;
import com.cyberia.game.ui.game.fragment.GameDetailCommentFragment;
import com.cyberia.game.ui.game.fragment.GameDetailGjFragment;
import com.cyberia.game.ui.game.holder.GameDetailDownloadHolderNew;
import com.cyberia.game.ui.main.activity.ServiceActivity;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.manager.activity.GMPayWebActivity;
import com.cyberia.game.ui.manager.activity.GameCommentActivity;
import com.cyberia.game.ui.manager.contract.GameDetailContract;
import com.cyberia.game.ui.manager.presenter.GameDetailPresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.DouyinReport;
import com.cyberia.game.util.JpushUtil;
import com.cyberia.game.util.UiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetailActivityNew extends BasefActivity<GameDetailPresenter> implements GameDetailContract.View, OnRefreshListener, OnLoadMoreListener, View.OnClickListener, XExecutor.OnAllTaskEndListener {
    @BindView(R.id.vp_fragment)
    ViewPager2 vp_fragment;

    @BindView(R.id.rb_detail_img)
    ImageView rb_detail_img;
    @BindView(R.id.rb_comment_img)
    ImageView rb_comment_img;
    @BindView(R.id.rb_gj_img)
    ImageView rb_gj_img;

    @BindView(R.id.rb_detail_layout)
    LinearLayout rb_detail_layout;
    @BindView(R.id.rb_comment_layout)
    LinearLayout rb_comment_layout;
    @BindView(R.id.rb_gj_layout)
    LinearLayout rb_gj_layout;

    @BindView(R.id.rb_detail_txt)
    TextView rb_detail_txt;
    @BindView(R.id.rb_comment_txt)
    TextView rb_comment_txt;
    @BindView(R.id.rb_gj_txt)
    TextView rb_gj_txt;


    @BindView(R.id.rb_comment_num)
    TextView mTvCommentCount;
    @BindView(R.id.rb_gj_num)
    TextView rb_gj_num;


    @BindView(R.id.game_detail_back)
    ImageView game_detail_back;

    @BindView(R.id.rotatingImage)
    ImageView rotatingImage;

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    @BindView(R.id.game_service_btn)
    LinearLayout gameServiceBtn;

    @BindView(R.id.add_comment_img)
    LinearLayout addCommentImage;

    @BindView(R.id.cloud_game)
    ConstraintLayout cloud_game;
    @BindView(R.id.cl_donwload)
    ConstraintLayout clDownload;
    @BindView(R.id.get_fu_li)
    RelativeLayout get_fu_li;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.down_btn)
    RelativeLayout downBtn;
    @BindView(R.id.ll_xiazai)
    LinearLayout ll_xiazai;
    @BindView(R.id.ll_xz)
    LinearLayout ll_xz;

    @BindView(R.id.ll_gm)
    LinearLayout ll_gm;

    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.down_text1)
    TextView downText1;
    @BindView(R.id.down_progress)
    ProgressBar downProgress;
    @BindView(R.id.fuli_btn)
    TextView fuli_btn;

    @BindView(R.id.download_fl)
    FrameLayout download_fl;


    /**
     * Collect toggle view handed in by shoucang; stays null until shoucang runs, and the collect
     * callbacks read it.
     */
    ImageView down_img;
    GameDownLoadDialog gameDownLoadDialog;
    /**
     * Loading spinner rotation, started in initView and never stopped here; the whole loading
     * layout is hidden instead once data is shown.
     */
    private Animation animation;
    private NumberFormat numberFormat;
    private OkDownload okDownload;

    /**
     * Tab indicator images, indexed like the pager pages: 0 detail, 1 comments, 2 the tab shown by
     * fragments[2].
     */
    ImageView[] imageViews;
    TextView[] textViews;

    /**
     * Launch type from the intent; "11" and "12" make detail loading use the maiyou_gameid extra,
     * and "11" also makes collect changes post a refresh event.
     */
    public String type = "";

    /**
     * Reservation label and time views handed in by shoufaTip; the reserve callbacks write to
     * them, so they are null until shoufaTip runs.
     */
    TextView tv_yy, tv_yytime;
    /**
     * Fixed page order that every cast in this class relies on: index 0 base info, 1 comments, 2
     * the GjFragment.
     */
    Fragment[] fragments = new Fragment[3];

    private String gameId = "";
    private static String gameName= "";

    /**
     * Trade-account list from the last getXHListSuccess; null until that callback arrives.
     */
    List<XHUserNameInfo.XhListBean> xhList = null;

    /**
     * Opens the screen with the plain game id and type "0"; NEW_TASK allows starting from a
     * non-activity context and CLEAR_TOP reuses an existing instance in the stack.
     */
    public static void startAction(Context mContext, String gameId, String gameName) {
        Intent intent = new Intent(mContext, GameDetailActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("type", "0");
        mContext.startActivity(intent);
    }

    /**
     * Same as startAction but tags the launch as coming from search, which makes loadData record
     * the game name in search history.
     */
    public static void startActionFromSearch(Context mContext, String gameId, String gameName) {
        Intent intent = new Intent(mContext, GameDetailActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("type", "0");
        intent.putExtra("fromActivty", "Search");
        mContext.startActivity(intent);
    }
    /**
     * Adds needReport, which is forwarded to the download holder once detail data arrives.
     */
    public static void startActionFromSearch(Context mContext, String gameId, String gameName,boolean needReport) {
        Intent intent = new Intent(mContext, GameDetailActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("type", "0");
        intent.putExtra("fromActivty", "Search");
        intent.putExtra("needReport", needReport);

        mContext.startActivity(intent);
    }
    /**
     * Puts only maiyou_gameid and uses type "12", so loadData takes the maiyou id branch.
     */
    public static void startActionFromNewSearch(Context mContext, String gameId, String gameName,boolean needReport) {
        Intent intent = new Intent(mContext, GameDetailActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameName", gameName);
        intent.putExtra("type", "12");
        intent.putExtra("maiyou_gameid", gameId);
        intent.putExtra("fromActivty", "Search");
        intent.putExtra("needReport", needReport);
        mContext.startActivity(intent);
    }

    public static void startAction(Context mContext, String gameId) {
        Intent intent = new Intent(mContext, GameDetailActivityNew.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("type", "0");
        mContext.startActivity(intent);
    }

    /**
     * Caller-chosen type; if it is "11" or "12" the caller must also supply a maiyou id, since
     * only gameId is passed here.
     */
    public static void startAction(Context mContext, String gameId, String gameName, String type) {
        Intent intent = new Intent(mContext, GameDetailActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }


    /**
     * Carries both ids so either loading branch has one, depending on type.
     */
    public static void startAction(Context mContext, String gameId, String maiyou_gameid, String gameName, String type) {
        Intent intent = new Intent(mContext, GameDetailActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gameId", gameId);
        intent.putExtra("maiyou_gameid", maiyou_gameid);
        intent.putExtra("gameName", gameName);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    /**
     * Sends no gameId, so the detail request has an id only when type is "11" or "12"; isDownload
     * is passed on to the download holder.
     */
    public static void startAction(Context mContext, String maiyou_gameid, String type, boolean download) {
        Intent intent = new Intent(mContext, GameDetailActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("maiyou_gameid", maiyou_gameid);
        intent.putExtra("type", type);
        intent.putExtra("isDownload", download);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_game_detail_layout;
    }

    @Override
    public void initView() {


        // A limit of 3 with three pages keeps every fragment alive, so the direct calls on
        // fragments[...] reach pages that are already created.
        vp_fragment.setOffscreenPageLimit(3);
        fragments[0] = new GameDetailBaseInfoFragmentNew();
        fragments[1] = new GameDetailCommentFragment();
        fragments[2] = new GameDetailGjFragment();

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loading_rotate);
        rotatingImage.startAnimation(animation);

        // The adapter is built from the same fragments array, so later casts on fragments[i]
        // address the instances the pager shows.
        GamePageAdapter gamePageAdapter = new GamePageAdapter(GameDetailActivityNew.this, gameDetailInfo, fragments);
        vp_fragment.setAdapter(gamePageAdapter);
        // gameId holds this instance's id from the intent. It is also used as a key for the
        // reserve reminder.
        gameId = getIntent().getStringExtra("gameId");
        // Arrays are ordered to match fragment indexes so setTabView can style headers by page
        // index.
        imageViews = new ImageView[]{rb_detail_img, rb_comment_img, rb_gj_img};
        textViews = new TextView[]{rb_detail_txt, rb_comment_txt, rb_gj_txt};
        game_detail_back.setOnClickListener(this);

        rb_detail_layout.setOnClickListener(this);
        rb_comment_layout.setOnClickListener(this);
        rb_gj_layout.setOnClickListener(this);

        addCommentImage.setOnClickListener(this);
        cloud_game.setOnClickListener(this);
        ll_gm.setOnClickListener(this);
        get_fu_li.setOnClickListener(this);

        gameServiceBtn.setOnClickListener(this);

        // Swiping is off, so the page only changes through the header clicks, which keep the
        // header styling in sync.
        vp_fragment.setUserInputEnabled(false);

        // Percent formatting with at least two decimals, e.g. 0.1234 formats as 12.34%.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        //进度条显示百分比
        okDownload = OkDownload.getInstance();
        // Registers this activity for the all-tasks-ended event; onDestroy unregisters it.
        okDownload.addOnAllTaskEndListener(this);

        // A stored value of exactly 1 hides the download area; any other value shows it.
        if(BTwPreferenceManager.getInstance(this).getisDownload()==1){
            ll_download.setVisibility(View.GONE);
        }else{
            ll_download.setVisibility(View.VISIBLE);
        }

        // Read before loadData, which needs it to pick the id extra.
        type = getIntent().getStringExtra("type");
        DataRequestUtil.getInstance(mContext);
        DataRequestUtil.tgmReport(2);


        // Only for the two box ids named here does the screen also run the download real-name
        // check.
        if("107992".equals(getResources().getString(R.string.boxid))||"109410".equals(getResources().getString(R.string.boxid))){
            DataRequestUtil.getInstance(mContext);
            DataRequestUtil.checkDownloadRealAuthRequired();
        }


        DouyinReport.reportPurchase();
        // Must run last in initView, after the fragments, listeners and type are set.
        loadData();
    }


    /**
     * Requests detail with the id that matches the launch type, then, for search launches only,
     * records gameName in a comma-joined search history kept in shared preferences.
     */
    private void loadData() {
        // Types "11" and "12" carry the maiyou id; every other type uses the plain gameId read in
        // initView.
        if ("11".equals(type)||"12".equals(type)) {
            mPresenter.getGameDetail(getIntent().getStringExtra("maiyou_gameid"), type);
        } else {
            mPresenter.getGameDetail(gameId, type);
        }


        Log.d(TAG, "loadData: detail ");

        gameName = getIntent().getStringExtra("gameName");
        String fromActivity = getIntent().getStringExtra("fromActivty");

        // Launches without a source extra stop here, leaving the search history untouched.
        if(StringUtil.isEmpty(fromActivity)){
            return;
        }

        String contents = SPUtils.getSharedStringData(mContext, "sp_key_search_game_contents");
        Log.d("GameDetailActivity", "loadData contents: " + contents);

        List<String> list = new ArrayList<>();
        // The stored history is split on commas back into a list, so a game name containing a
        // comma would be split into two entries when read back.
        if(!StringUtil.isEmpty(contents)){
            String[] split = contents.split(",");
            for(String item :split){
                list.add(item);
            }

            // Only new names from a Search launch are appended; an existing name keeps its old
            // position.
            if(!list.contains(gameName)&&fromActivity.equals("Search")){

                list.add(gameName);
                // Caps history at 12 by dropping the oldest: with 12 stored, adding a 13th removes
                // index 0 and leaves 12.
                if (list.size()>12)list.remove(0);
            }
        }else{
            if(!list.contains(gameName)&&fromActivity.equals("Search")){

                list.add(gameName);
                if (list.size()>12)list.remove(0);
            }
        }

        // Rewritten even when nothing was added, e.g. "A,B" plus new "C" from search saves
        // "A,B,C"; an empty history plus a name saves just that name.
        String allName = String.join(",", list);

        SPUtils.setSharedStringData(mContext, "sp_key_search_game_contents", allName);
        Log.d("GameDetailActivity", "loadData allName : " + allName);
    }

    /**
     * Last loaded detail; null until getGameDetailSuccess, and most click handlers read it without
     * a null check.
     */
    GameDetailInfo gameDetailInfo;

    /**
     * Presenter callback: stores the detail, feeds fragments 0 and 2, decides whether the third
     * tab shows, rebuilds the download panel, then calls showView to fetch comments and hide the
     * loading layer.
     */
    @Override
    public void getGameDetailSuccess(GameDetailInfo gameDetailInfo) {
        this.gameDetailInfo = gameDetailInfo;
        ((GameDetailBaseInfoFragmentNew) fragments[0]).setViewData(gameDetailInfo);
        ((GameDetailGjFragment) fragments[2]).loadData(gameDetailInfo);
        CloudHangingUp cloudHangingUp = gameDetailInfo.getGame_info().getCloud_hanging_up();
        // The third tab is hidden when there is no hanging-up data or its list is empty; otherwise
        // its header badge shows the count.
        if (cloudHangingUp == null) {
            rb_gj_layout.setVisibility(View.GONE);
        } else {
            if (cloudHangingUp.getList().isEmpty()) {
                rb_gj_layout.setVisibility(View.GONE);
            } else {
                rb_gj_num.setText(cloudHangingUp.getNum() + "");
            }
        }

        // A fresh holder is inflated on every success, so a reload from onActivityResult rebuilds
        // the panel from the intent's isDownload and needReport flags.
        GameDetailDownloadHolderNew holder = new GameDetailDownloadHolderNew(View.inflate(this, R.layout.game_detail_download_layout_new, null),getIntent().getBooleanExtra("isDownload",false)
                ,getIntent().getBooleanExtra("needReport",false));
        holder.setData(gameDetailInfo,this);
        // Clearing first keeps reloads from stacking a second panel in the frame.
        download_fl.removeAllViews();
        download_fl.addView(holder.convertView);
        showView();

        // Runs after the list check, so a false trade state hides the third tab even when it has
        // data.
        if (!UiUtils.getJiaoYiState()) {
            rb_gj_layout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onAllTaskEnd() {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void getGameDetailFail() {
    }


    /**
     * The game detail is set before the comment data, so the fragment has the detail when it binds
     * comments.
     */
    @Override
    public void getCommentListSuccess(CommentInfo commentInfo) {
        ((GameDetailCommentFragment) fragments[1]).setGameDetail(gameDetailInfo);
        ((GameDetailCommentFragment) fragments[1]).setViewData(commentInfo);
    }

    @Override
    public void getCommentListFail() {

    }


    /**
     * Result of the ll_gm request; it replaces the stored list and immediately shows the picker.
     */
    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {
        xhList = xhUserNameInfo.getXh_list();
        showXHUserNameListData();
    }

    /**
     * A null or empty list only shows a toast; otherwise a selection opens the pay web page with
     * the chosen account name and the game's cp and maiyou ids.
     */
    private void showXHUserNameListData() {
        if (xhList != null && xhList.size() > 0) {

            DialogUtil.showSelectXHListDialogView(mContext
                    , xhList
                    , new XHUserNameCallBack() {
                @Override
                public void getCallBack(XHUserNameInfo.XhListBean info) {
                    Intent intent = new Intent();
                    intent.putExtra("Xh_username", info.getXh_username());
                    intent.putExtra("cp_game_id", gameDetailInfo.getGame_info().getCp_game_id());
                    intent.putExtra("cp_channel_id", gameDetailInfo.getGame_info().getCp_channel_id());
                    intent.putExtra("maiyou_gameid", gameDetailInfo.getGame_info().getMaiyou_gameid());
                    intent.setClass(GameDetailActivityNew.this, GMPayWebActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            showShortToast(getString(R.string.yyzwxhlb));
        }
    }

    /**
     * Marks the toggle selected so the next shoucang call cancels instead, and logs a collection
     * event with user and game attributes.
     */
    @Override
    public void getCollectGameSuccess() {
        showShortToast(getString(R.string.yycollectioned));
        down_img.setSelected(true);
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("gameName", gameDetailInfo.getGame_info().getGame_name());
        map.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
        map.put("game_classify_names", gameDetailInfo.getGame_info().getGame_classify_type());
        map.put("username",Constants.username);

        MobclickAgent.onEventObject(this,"CollectionGame",map);
        // Only type "11" launches post the refresh event, so subscribers that listen for that
        // string can update their collected list.
        if ("11".equals(type)) {
            EventBus.getDefault().post("收藏刷新");
        }
    }

    @Override
    public void getCancelCollectGameSuccess() {
        showShortToast(getString(R.string.yyqxsc));
        // Deselecting makes the next shoucang call collect again.
        down_img.setSelected(false);

        if ("11".equals(type)) {
            EventBus.getDefault().post("收藏刷新");
        }
    }

    /**
     * Schedules a local reminder and switches the label to its reserved state; hiding tv_yytime is
     * what shoufaTip later reads as "already reserved".
     */
    @Override
    public void getreserveGameSuccess() {
        showShortToast(getString(R.string.yyyycg));
        // starting_time is treated as seconds: times 1000 gives milliseconds, minus 1800000 ms
        // sets the reminder 30 minutes earlier, e.g. 1700000000 becomes 1699998200000.
        Long remindTime = Long.decode(gameDetailInfo.getGame_info().getStarting_time()) * 1000 - 1800000;
        JpushUtil.addLocalJush(mContext, gameDetailInfo.getGame_info().getGame_id()
                , gameId
                , gameDetailInfo.getGame_info().getGame_name()
                , getString(R.string.yyzjdyhyyyx) + gameDetailInfo.getGame_info().getGame_name() + getString(R.string.yyjjkfjsxz)
                , remindTime
                , gameDetailInfo.getGame_info().getGame_image().getThumb());

        tv_yy.setText(getString(R.string.yyqxtx));
        tv_yy.setTextSize(17f);
        tv_yytime.setVisibility(View.GONE);
    }

    @Override
    public void getreserveGameFail() {

    }

    /**
     * Removes the reminder keyed by the game's id and restores the unreserved label with the
     * formatted launch time visible, which flips shoufaTip back to reserving.
     */
    @Override
    public void getcancelReserveGameSuccess() {
        showShortToast(getString(R.string.yyyqxyy));
        JpushUtil.removeLocalJush(mContext, gameDetailInfo.getGame_info().getGame_id());
        tv_yy.setText(getString(R.string.yykqsftx));
        tv_yy.setTextSize(14f);
        tv_yytime.setVisibility(View.VISIBLE);
        tv_yytime.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHMS, Long.decode(gameDetailInfo.getGame_info().getStarting_time()) * 1000) + getString(R.string.yyshoufa));
    }

    @Override
    public void getcancelReserveGameFail() {

    }


    /**
     * Does nothing before detail data exists; otherwise it sets the GM entry, requests the first
     * comment page, fills the comment badge, checks download display and finally hides the loading
     * layer.
     */
    private void showView() {

        if (gameDetailInfo == null) {
            return;
        }

        // The GM entry only appears for species type 4.
        if(gameDetailInfo.getGame_info().getGame_species_type()==4){
            ll_gm.setVisibility(View.VISIBLE);
        }else{
            ll_gm.setVisibility(View.GONE);
        }
        // Uses the comment fragment's own pagination, so the request continues from the fragment's
        // paging state.
        mPresenter.getCommentList(gameDetailInfo.getComment_topic_id(), ((GameDetailCommentFragment) fragments[1]).commentPagination);
        // Empty or "0" hides the badge; other values must parse as an int, since parseInt throws
        // on anything else.
        if (StringUtil.isEmpty(gameDetailInfo.getGame_comment_num()) || "0".equals(gameDetailInfo.getGame_comment_num())) {
            mTvCommentCount.setVisibility(View.GONE);
        } else {
            mTvCommentCount.setVisibility(View.VISIBLE);
            int gameCommentNum = Integer.parseInt(gameDetailInfo.getGame_comment_num());

            // Counts above 99 collapse to "99+" at a smaller size, e.g. 150 shows "99+" while 42
            // shows "42".
            if (gameCommentNum > 99) {
                mTvCommentCount.setText("99+");
                mTvCommentCount.setTextSize(7);
            } else {
                mTvCommentCount.setText(gameCommentNum + "");
            }
        }

        resetDownloadStatus();

        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Runs only for one fixed package name; it fetches a JSON flag and sets the three download
     * views from it, and every branch hides the cloud and download layouts.
     */
    private void resetDownloadStatus() {
        if(!getPackageName().equals("com.example.gamebox")){
            return;
        }

        // Tagging the request with this activity lets OkGo cancel it by tag.
        OkGo.<String>get("http://api.example/1.1/classes/621f88066f77474716d61193")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Log.e("lazy", result);

                        Gson gson = new Gson();
                        GameDetailDownloadStatusBean itemData = gson.fromJson(result, GameDetailDownloadStatusBean.class);


                        // A missing body or empty isShow hides all three views.
                        if(itemData==null||TextUtils.isEmpty(itemData.getIsShow())){
                            cloud_game.setVisibility(View.GONE);
                            clDownload.setVisibility(View.GONE);
                            downBtn.setVisibility(View.GONE);
                        }else{
                            // Only "1" shows the download button; any other value hides it.
                            if(itemData.getIsShow().equals("1")){
                                cloud_game.setVisibility(View.GONE);
                                clDownload.setVisibility(View.GONE);
                                downBtn.setVisibility(View.VISIBLE);
                            }else{
                                cloud_game.setVisibility(View.GONE);
                                clDownload.setVisibility(View.GONE);
                                downBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * Public hook that jumps to the third tab with the same header styling as a click.
     */
    public void jiaoYiFragment() {
        vp_fragment.setCurrentItem(2, false);
        setTabView(2);
    }

    /**
     * Tab headers move the pager without animation and restyle headers; other ids open comment,
     * reservation, welfare and GM flows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.game_detail_back:
                finish();
                break;
            case R.id.rb_detail_layout:
                vp_fragment.setCurrentItem(0, false);
                setTabView(0);
                break;
            case R.id.rb_gj_layout:
                vp_fragment.setCurrentItem(2, false);
                setTabView(2);
                break;

            case R.id.rb_comment_layout:
                vp_fragment.setCurrentItem(1, false);
                setTabView(1);
                break;

            // Needs login and loaded detail; logs the click, then opens the comment editor for
            // this topic with request code 1000.
            case R.id.add_comment_img:

                if (DataUtil.isLogin(mContext)) {
                    if (null == gameDetailInfo)
                        return;
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username",Constants.username);
                    map.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
                    map.put("game_classify_names", gameDetailInfo.getGame_info().getGame_classify_type());

                    map.put("gameName", gameDetailInfo.getGame_info().getGame_name());

                    MobclickAgent.onEventObject(mContext,"ClickToReviewTheGame",map);

                    GameCommentActivity.startAction(mContext, gameDetailInfo.getComment_topic_id(), gameDetailInfo.getGame_info().getGame_name(), 1000);
                } else {
                    startActivity(new Intent(mContext, LoginDialogActivity.class));
                }

                break;

            // Opens the customer service screen.
            case R.id.image_kefu:
                startActivity(new Intent(mContext, ServiceActivity.class));
                break;

            // The reservation toggle uses the views stored in the fields, which shoufaTip
            // reassigns to themselves.
            case R.id.ll_yy:

                shoufaTip(tv_yy, tv_yytime);
                break;
            // Shows the welfare tip; its callback opens a download dialog for this game's info.
            case R.id.get_fu_li:
                DialogUtils.showFuLiGetTip(this, gameDetailInfo.getGame_info().getSpecialized(), new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        gameDownLoadDialog = new GameDownLoadDialog(GameDetailActivityNew.this, gameDetailInfo.getGame_info());
                        gameDownLoadDialog.show();

                    }
                }).show();
                break;
            // Logged-in users request up to 100 trade accounts on page 1; the reply arrives in
            // getXHListSuccess.
            case R.id.ll_gm:
                //自定义弹窗
                if (DataUtil.isLogin(mContext)) {

                    mPresenter.getSelfXhUserNameList(
                            false,
                            gameDetailInfo.getGame_info().getMaiyou_gameid(),
                            new Pagination(1, 100));

                } else {
                    startActivity(LoginDialogActivity.class);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Stores the label views for the reserve callbacks, then toggles: a hidden time view means
     * already reserved, so it cancels; otherwise it reserves. Logged-out users go to login.
     */
    public void shoufaTip(TextView tv_yy, TextView tv_yytime) {
        this.tv_yy = tv_yy;
        this.tv_yytime = tv_yytime;
        if (DataUtil.isLogin(mContext)) {
            if (this.tv_yytime.getVisibility() == View.GONE) {

                mPresenter.getcancelReserveGame(gameDetailInfo.getGame_info().getMaiyou_gameid(), "");

            } else {
                mPresenter.getreserveGame(gameDetailInfo.getGame_info().getMaiyou_gameid(), "");
            }
        } else {
            startActivity(new Intent(mContext, LoginDialogActivity.class));
        }
    }


    /**
     * Stores the toggle for the collect callbacks; its selected state decides between collect and
     * cancel, and logged-out users go to login.
     */
    public void shoucang(ImageView down_img) {

        this.down_img = down_img;
        if (DataUtil.isLogin(mContext)) {
            if (!this.down_img.isSelected()) {
                mPresenter.getCollectGame(gameDetailInfo.getGame_info().getMaiyou_gameid());
            } else {
                mPresenter.getCancelCollectGame(gameDetailInfo.getGame_info().getMaiyou_gameid());
            }
        } else {
            startActivity(new Intent(mContext, LoginDialogActivity.class));
        }
    }

    /**
     * Only request codes 300 and 550 reload the detail; other results, including the comment
     * editor's 1000, do nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 || requestCode == 550) {
            loadData();
        }
    }

    /**
     * Selected index gets a visible indicator and 18sp bold text; others get an INVISIBLE
     * indicator, which keeps its layout space, and 14sp normal text. Assumes exactly three
     * headers.
     */
    private void setTabView(int index) {
        Typeface bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD); // 字体加粗
        Typeface norml = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        for (int i = 0; i < 3; i++) {
            if (index == i) {
                imageViews[i].setVisibility(View.VISIBLE);
                textViews[i].setTextSize(18f);
                textViews[i].setTypeface(bold);
            } else {
                imageViews[i].setVisibility(View.INVISIBLE);
                textViews[i].setTextSize(14f);
                textViews[i].setTypeface(norml);

            }
        }
    }


    /**
     * Lets a video player on this screen be told to stop when the activity pauses or is destroyed.
     */
    public interface VideoPlayLisener {
        void stopPlayer();
    }

    /**
     * Static, so it is shared by every instance; one listener per game id.
     */
    private static Map<String, VideoPlayLisener> videoPlayListeners = new HashMap<>();

    /**
     * Registering again with the same id replaces the earlier listener.
     */
    public static void registerLisener(VideoPlayLisener lisener, String gameId) {
        videoPlayListeners.put(gameId, lisener);
    }

    /**
     * Stops every registered player, not only this game's.
     */
    @Override
    protected void onPause() {
        super.onPause();
        for (String key : videoPlayListeners.keySet()) {
            videoPlayListeners.get(key).stopPlayer();
        }
    }

    /**
     * Unregisters from the executor and stops all registered players; the map entries themselves
     * are kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        okDownload.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
        for (String key : videoPlayListeners.keySet()) {
            videoPlayListeners.get(key).stopPlayer();
        }
    }
}
