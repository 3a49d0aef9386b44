/*
 * Builds a game home page for one classification (gameClassifyType, 1 or 2) with a banner
 * carousel, a rotating top-news line, a horizontal recommended strip, and two switchable vertical
 * lists, hot and new. onLazyLoad starts the requests, and the presenter reports back through the
 * MenuOneContract.View callbacks. The banner result triggers the top-news request, and the
 * top-news result triggers the recommended-strip request. Hot and new lists page through their own
 * Pagination objects, and currentShowView decides which one a pull-up advances and which one a
 * failure rolls back. A Timer thread and the main-thread handler share topNewList and
 * currentTopNewsItem to rotate the news line, and onDestroy stops both.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BannerModel;
import cn.bingoogolapple.bgabanner.transformer.ScaleInTransformer;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.BannerInfo;
import com.cyberia.game.bean.GameBannerInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.bean.TopNewInfo;
import com.cyberia.game.bean.TypeGeneralnfo;
import com.cyberia.game.bean.XHUserNameInfo;
import com.cyberia.game.interfaces.GameInfoCallBack;
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.GameCenterActivity;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.HomeHotGameAdapter;
import com.cyberia.game.ui.main.adapter.HomeRecommendGameAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.manager.activity.DownManagerNewActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the banner's click delegate and image adapter as well as the presenter's view; callbacks
 * it has no use for are left empty.
 */
public class HomePageBtDisFragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String>, MenuOneContract.View {
    @BindView(R.id.banner_main_stack)
    BGABanner bannerMainStack;
    Unbinder unbinder;
    @BindView(R.id.new_recommend_btn)
    LinearLayout newRecommendBtn;
    @BindView(R.id.new_recommend_text)
    TextView newRecommendText;
    @BindView(R.id.new_recommend_unread_text)
    TextView newRecommendUnreadText;
    @BindView(R.id.new_recommend_view)
    View newRecommendView;
    @BindView(R.id.hot_recommend_text)
    TextView hotRecommendText;
    @BindView(R.id.hot_recommend_view)
    View hotRecommendView;
    @BindView(R.id.hotListView)
    ListView hotListView;
    @BindView(R.id.newListView)
    ListView newListView;
    @BindView(R.id.game_type_parent)
    LinearLayout gameTypeParent;
    @BindView(R.id.game_type_img)
    LinearLayout gameTypeImg;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.home_search_edit)
    RelativeLayout homeSearchEdit;
    @BindView(R.id.down_img)
    ImageView downImg;
    @BindView(R.id.game_new_icon)
    ImageView gameNewIcon;
    @BindView(R.id.game_rank_icon)
    ImageView gameRankIcon;
    @BindView(R.id.more_new_game_text)
    TextView more_new_game_text;
    @BindView(R.id.act_parent)
    LinearLayout actParent;
    @BindView(R.id.act_type_text)
    TextView actTypeText;
    @BindView(R.id.act_title_text)
    TextView actTitleText;
    @BindView(R.id.top_news_text)
    TextView topNewsText;
    @BindView(R.id.center_parent)
    LinearLayout centerParent;
    @BindView(R.id.hot_recommend_btn)
    LinearLayout hotRecommendBtn;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.recommendListView)
    HorizontalView recommendListView;
    /**
     * Chooses the data set for every presenter request and some layout choices;
     * setGameClassifyType only affects requests and views set up after it is called.
     */
    private int gameClassifyType = 1;
    HomeHotGameAdapter gameHotAdapter;
    GameAdapter gameNewAdapter;
    HomeRecommendGameAdapter gameRecommendAdapter;

    /**
     * Built as Pagination(1, 20) on every onLazyLoad; page starts at 1, and getGameListSuccess
     * checks it to choose between replacing and appending rows.
     */
    Pagination newPage;
    Pagination hotPage;

    /**
     * Banner beans in the same order as the carousel images, so a click position indexes straight
     * into it; null until the first banner result.
     */
    List<BannerInfo.BannerListBean> bannerInfoList;
    /**
     * Static, so shared by every instance of this fragment: type 1 results land in
     * gameBannerInfoList, type 2 results in gameDisBannerInfoList.
     */
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList = new ArrayList<>();
    public static List<GameBannerInfo.AdListBean> gameDisBannerInfoList = new ArrayList<>();
    private static Handler handlers = new Handler();

    List<TopNewInfo.TopNewsListBean> topNewList;
    /**
     * Index of the next top-news item; the Timer thread reads it, and the handler advances it and
     * wraps it to 0 after the last item.
     */
    int currentTopNewsItem = 0;
    Timer topNewsTimer;
    /** Requests the new-game list; load posts it on handler. */
    private final Runnable loadNewGames = new Runnable() {
        @Override
        public void run() {
            mPresenter.getGameList(gameClassifyType, 0, 3, "", newPage);
        }
    };

    /**
     * Set by the timer just before the handler shows that item, so a click on the news row opens
     * the item now on screen; empty before the first tick.
     */
    String newsId = "";

    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }

    /**
     * Resets both page cursors, asks for the carousel banners and the per-type ad banners, then
     * loads both lists: hot now, new one second later.
     */
    @Override
    protected void onLazyLoad() {
        newPage = new Pagination(1, 20);
        hotPage = new Pagination(1, 20);
        mPresenter.getBannerList(gameClassifyType);
        mPresenter.getGameBannerList(gameClassifyType);
        load(true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gameHotAdapter != null) {
            gameHotAdapter.notifyDataSetChanged();
        }
        if (gameNewAdapter != null) {
            gameNewAdapter.updateData(GameAdapter.TYPE_ALL);
        }
        // Only a type 2 page reports this browse task through DataRequestUtil, and it does so on
        // every resume.
        if (gameClassifyType == 2) {
            DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "discount");
        }
    }

    @Override
    public void initView() {
        initViewPage();
        initScrollView();

        // The unread marker on the new-games tab shows on the first view of each day: a stored
        // time of 0 counts as never seen, and either that or an earlier day shows it and saves
        // now, so later views that day hide it.
        long lastTime = SPUtils.getSharedlongData(mContext, "sp_key_is_today");
        if (TimeUtil.isToday(lastTime) && lastTime != 0) {
            newRecommendUnreadText.setVisibility(View.GONE);
        } else {
            newRecommendUnreadText.setVisibility(View.VISIBLE);
            SPUtils.setSharedlongData(mContext, "sp_key_is_today", System.currentTimeMillis());
        }
        bannerMainStack.setDelegate(this);
    }

    /**
     * Pull-down reloads only the recommended strip; pull-up loads the next page of whichever list
     * tab is showing.
     */
    private void initScrollView() {
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPresenter.getRecommendGameList(gameClassifyType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // currentShowView 1 pages the hot list with request type 1, any other value the
                // new list with type 3; the page is advanced before the request, and
                // getGameListFail undoes that step on error.
                if (currentShowView == 1) {
                    hotPage.page++;
                    mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPage);
                    // 新游推荐
                } else {
                    newPage.page++;
                    mPresenter.getGameList(gameClassifyType, 0, 3, "", newPage);
                }
            }
        });
        // Any exception while installing the listener is swallowed, so the floating search icon
        // then keeps its layout visibility.
        try {
            if (DeviceUtil.isLollipop()) {
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // getLocalVisibleRect returns false once no part of the inline search box
                        // is inside the visible area, and only then is the floating search icon
                        // shown.
                        pullToRefreshScrollView.getHitRect(scrollBounds);
                        if (homeSearchEdit.getLocalVisibleRect(scrollBounds)) {
                            searchImg.setVisibility(View.GONE);
                        } else {
                            searchImg.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }

    }

    // isGameRecommend 是否获取游戏推荐的数据
    // isGameNew 是否获取游戏新游推荐的数据
    private void load(boolean isGameRecommend, boolean isGameNew) {
        // Hot uses request type 1 with hotPage, new uses type 3 with newPage; these are the codes
        // getGameListSuccess switches on.
        if (isGameRecommend) {
            mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPage);

        }
        if (isGameNew) {
            // The new-game request is sent 1000 ms later on the main thread, after the hot list
            // request has gone out. A request still waiting is replaced.
            handler.removeCallbacks(loadNewGames);
            handler.postDelayed(loadNewGames, 1000);

        }


    }

    /**
     * Creates the three adapters and wires item clicks; each click opens the game detail screen
     * for the tapped game.
     */
    private void initViewPage() {
        gameRecommendAdapter = new HomeRecommendGameAdapter(mContext);
        gameRecommendAdapter.setShowLableView(gameClassifyType == 1);
        // Type 1 keeps the strip's layout height and passes true to setShowLableView; other types
        // pass false and set the strip to 85 dp.
        if (gameClassifyType != 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(85));
            recommendListView.setLayoutParams(layoutParams);
        }
        gameNewAdapter = new GameAdapter(mContext, true);
        gameNewAdapter.updateData(GameAdapter.TYPE_ALL);
        gameNewAdapter.setNewRecommend(true);
        newListView.setAdapter(gameNewAdapter);
        gameHotAdapter = new HomeHotGameAdapter(mContext, true, gameClassifyType);
        gameHotAdapter.updateData(HomeHotGameAdapter.TYPE_ALL);
        gameHotAdapter.setGameInfoCallBack(new GameInfoCallBack() {
            @Override
            public void getCallBack(GameInfo.GameListBean item) {
                if (item != null) {
                    GameDetailActivityNew.startAction(mContext, item.getGame_id(), item.getGame_name());
                }
            }
        });
        hotListView.setAdapter(gameHotAdapter);

        recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes gameRecommendAdapter directly, so the strip must show this
                // adapter's items in the same order.
                RecommendGameInfo.GameListBean item = (RecommendGameInfo.GameListBean) gameRecommendAdapter.getItem(position);
                GameDetailActivityNew.startAction(mContext, item.getGame_id(), item.getGame_name());
            }
        });
        newListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameInfo.GameListBean item = (GameInfo.GameListBean) gameNewAdapter.getItem(position);
                GameDetailActivityNew.startAction(mContext, item.getGame_id(), item.getGame_name());
            }
        });
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // Same position as in bannerInfoList, stored alongside the images; the banner id is passed
        // as the id to open, with an empty name.
        BannerInfo.BannerListBean bean = bannerInfoList.get(position);
        GameDetailActivityNew.startAction(mContext, bean.getBanner_id(), "");
    }


    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_bt;
    }


    /**
     * Binds images and tips to the carousel, then chains the top-news request, which in turn
     * chains the recommended strip; after a banner failure neither is requested on load.
     */
    @Override
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> bannerInfoList, BannerModel bannerModel) {
        this.bannerInfoList = bannerInfoList;
        bannerMainStack.setAdapter(this);
        bannerMainStack.setData(bannerModel.imgs, bannerModel.tips);
        bannerMainStack.setPageTransformer(new ScaleInTransformer());
        mPresenter.getTopNewList(gameClassifyType);

    }

    @Override
    public void getBannerListFail() {

    }

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> bannerInfoList, BannerModel bannerModel) {
        // A null list leaves the shared static list as it was; any type other than 1 or 2 is
        // ignored.
        if (bannerInfoList != null) {
            if (gameClassifyType == 1) {
                gameBannerInfoList.clear();
                gameBannerInfoList.addAll(bannerInfoList);
            } else if (gameClassifyType == 2) {
                gameDisBannerInfoList.clear();
                gameDisBannerInfoList.addAll(bannerInfoList);
            }
        }
    }

    @Override
    public void getGameBannerListFail() {

    }

    private int currentShowView = 1;// 显示新游推荐 还是 热点推荐 1-热点推荐-默认 2-新游推荐

    /**
     * gameType 1 fills the hot list and 3 the new list; any other value only ends the refresh. On
     * page 1 the rows are replaced, on later pages they are appended.
     */
    @Override
    public void getGameListSuccess(int gameType, final GameInfo gameInfo) {
        pullToRefreshScrollView.onRefreshComplete();

        if (gameType == 1) {// 热点推荐
            if (hotPage.page == 1) {
                gameHotAdapter.clearData();
            }
            // On page 1 the hot rows are added only once project info arrives, together with it
            // and GameApplication.homeTradeInfo; since the list was cleared above, it stays empty
            // until that callback runs.
            if (hotPage.page == 1) {// 获取项目标签信息
                DataRequestUtil.getInstance(mContext).getProjectGames(gameClassifyType, new ProjectInfoCallBack() {
                    @Override
                    public void getCallBack(ProjectInfo projectInfo) {
                        gameHotAdapter.addData(gameInfo.getGame_list(), gameClassifyType, GameApplication.homeTradeInfo, projectInfo);
                        StringUtil.setListViewHeightBasedOnChildren(hotListView);
                    }
                });
            } else {
                gameHotAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
                StringUtil.setListViewHeightBasedOnChildren(hotListView);
            }


        } else if (gameType == 3) {// 新游推荐
            if (newPage.page == 1) {
                gameNewAdapter.clearData();
            }
            gameNewAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
            if (newPage.page == 1) {
                StringUtil.setListViewHeightBasedOnChildren(newListView);
                // Posted rather than called directly, so the scroll to the top runs after the
                // current message and after the height change above.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
                    }
                });
            } else {
                StringUtil.setListViewHeightBasedOnChildren(newListView);
            }
        }

    }

    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // A failed pull-up gives its page back so the next pull-up asks for it again.
        if (currentShowView == 1) {
            hotPage.stepBack();
        } else {
            newPage.stepBack();
        }
    }

    /**
     * Ends a pull-down refresh, adds the results to the strip's adapter and hands the adapter to
     * the strip again.
     */
    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> recommendGameInfoList) {
        pullToRefreshScrollView.onRefreshComplete();
        gameRecommendAdapter.addAllData(recommendGameInfoList);
        recommendListView.setAdapter(80, gameRecommendAdapter);
    }

    @Override
    public void getRecommendGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    /**
     * Requests the recommended strip first, whatever the news result. A non-empty list shows the
     * news row and restarts rotation from item 0: first tick after 1 second, then one every 4
     * seconds. A null or empty list hides the row.
     */
    @Override
    public void getTopNewListSuccess(List<TopNewInfo.TopNewsListBean> topNewsListBean) {
        mPresenter.getRecommendGameList(gameClassifyType);
        topNewList = topNewsListBean;
        currentTopNewsItem = 0;
        if (topNewList != null && topNewList.size() > 0) {
            actParent.setVisibility(View.VISIBLE);
            if (topNewsTimer == null) {
                topNewsTimer = new Timer();
            } else {
                topNewsTimer.cancel();
                // a cancelled Timer cannot schedule again
                topNewsTimer = new Timer();
            }
            topNewsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Runs on the Timer thread: it records the id of the item about to show
                        // and hands the view update to handler, because views may only change on
                        // the main thread. Any exception drops that tick.
                        newsId = topNewList.get(currentTopNewsItem).getNews_id();
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                    }
                }
            }, 1000, 4000);

        } else {
            actParent.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the fragment on the main thread, so handleMessage can update views; it also
     * runs loadNewGames and the scroll-to-top post.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    // An empty news title keeps the previous text, while an empty act title or
                    // type falls back to a string resource.
                    if (!StringUtil.isEmpty(topNewList.get(currentTopNewsItem).getNews_title())) {
                        topNewsText.setText(topNewList.get(currentTopNewsItem).getNews_title());
                    }
                    if (!StringUtil.isEmpty(topNewList.get(currentTopNewsItem).getAct_title())) {
                        actTitleText.setText(topNewList.get(currentTopNewsItem).getAct_title());
                    } else {
                        actTitleText.setText(getString(R.string.gpprohj));
                    }
                    if (!StringUtil.isEmpty(topNewList.get(currentTopNewsItem).getAct_type())) {
                        actTypeText.setText(topNewList.get(currentTopNewsItem).getAct_type());
                    } else {
                        actTypeText.setText(getString(R.string.gpdjhd));
                    }
                    // Advance and wrap: with 3 items the index goes 0, 1, 2, 0, so each tick shows
                    // the next item.
                    currentTopNewsItem++;
                    if (currentTopNewsItem > topNewList.size() - 1) {
                        currentTopNewsItem = 0;
                    }
                } catch (Exception e) {

                }

            }

            super.handleMessage(msg);
        }

    };

    /**
     * Reused by every scroll event to hold the scroll view's hit rectangle instead of a new Rect
     * per event.
     */
    Rect scrollBounds = new Rect();

    @Override
    public void getTopNewListFail() {

    }

    /**
     * The two tab buttons switch currentShowView and which list is visible; every other id opens
     * another screen.
     */
    @OnClick({R.id.game_type_img, R.id.search_img, R.id.game_new_icon,
            R.id.game_rank_icon, R.id.hot_recommend_btn, R.id.new_recommend_btn, R.id.act_parent, R.id.down_img,
            R.id.more_new_game_text, R.id.home_search_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_img:
                // Passes gameClassifyType - 1, so type 1 gives 0 and type 2 gives 1; the rank
                // screens below get the same value.
                GameCenterActivity.startAction(mContext, false, gameClassifyType - 1);
                break;
            case R.id.search_img:
                NewSearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.home_search_edit:
                NewSearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.act_parent:
                try {
                    // Opens the news item set by the last timer tick; before the first tick newsId
                    // is still empty.
                    NewsDetailActivity.startAction(mContext, newsId, "", "", false, false);

                } catch (Exception e) {

                }
                break;
            case R.id.down_img:
                DownManagerNewActivity.startAction(mContext);
                break;
            case R.id.more_new_game_text:
                HomeRankActivity.startAction(mContext, true, gameClassifyType - 1);
                break;
            case R.id.game_new_icon:
                HomeRankActivity.startAction(mContext, false, gameClassifyType - 1);
                break;
            case R.id.game_rank_icon:
                HomeRankActivity.startAction(mContext, true, gameClassifyType - 1);
                break;
            case R.id.new_recommend_btn:// 新游推荐
                // Switching tabs loads nothing: it shows the list already filled and makes later
                // pull-ups and failures act on this list.
                currentShowView = 2;
                newRecommendUnreadText.setVisibility(View.GONE);
                hotRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
                newRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
                newListView.setVisibility(View.VISIBLE);
                hotListView.setVisibility(View.GONE);
                break;
            case R.id.hot_recommend_btn:// 热点推荐
                currentShowView = 1;
                hotRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
                newRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
                hotListView.setVisibility(View.VISIBLE);
                newListView.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Cancels the rotation timer and clears all pending handler messages and callbacks, including
     * a loadNewGames not yet run, so no queued news tick or delayed new-list request runs after
     * destruction.
     */
    @Override
    public void onDestroy() {
        if (topNewsTimer != null) {
            topNewsTimer.cancel();
            topNewsTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    @Override
    public void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralnfo) {

    }

    @Override
    public void gettypeGeneralFail() {

    }
}
