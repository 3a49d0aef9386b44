/*
 * Runs a home-page fragment that shows a banner carousel, a strip of recently played games and two
 * switchable game lists, hot (type 1) and new (type 3), all filled through the MenuOnePresenter
 * callbacks of MenuOneContract.View. onLazyLoad creates both Pagination objects and starts every
 * first load; load asks for the hot list at once and the new list a second later. A pull-down only
 * reloads the ad banner list, while a pull-up advances the page of whichever list currentShowView
 * selects and records it in pendingPage. getGameListSuccess confirms that page, clearing the
 * adapter on page 1 and appending otherwise, and getGameListFail steps it back so the next pull-up
 * retries it.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BannerModel;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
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
import com.cyberia.game.interfaces.GameListCallBack;
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.HomeHotGameAdapter;
import com.cyberia.game.ui.main.adapter.HomeRecentlyGameAdapter;
import com.cyberia.game.ui.main.contract.MenuOneContract;
import com.cyberia.game.ui.main.presenter.MenuOnePresenter;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomePageNewH5Fragment extends BaseNewFragment<MenuOnePresenter> implements BGABanner.Delegate<ImageView, String>
        , BGABanner.Adapter<ImageView, String>, MenuOneContract.View {

    /**
     * Set from the inflated layout by HomePageNewH5Fragment_ViewBinding, which also sets the other
     * view fields below; unbind nulls them again.
     */
    @BindView(R.id.pullToRefreshScrollView)
    com.handmark.pulltorefresh.library.PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.more_new_game_text)
    TextView more_new_game_text;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.newH5ListView)
    ListView newListView;
    @BindView(R.id.hotH5ListView)
    ListView hotListView;
    @BindView(R.id.banner_main_stack)
    BGABanner bannerMainStack;
    @BindView(R.id.home_search_edit)
    RelativeLayout homeSearchEdit;
    @BindView(R.id.recently_game_parent)
    LinearLayout recentlGameParent;
    @BindView(R.id.recentlyListView)
    HorizontalView recentlyListView;
    @BindView(R.id.hot_recommend_btn)
    LinearLayout hotRecommendBtn;
    @BindView(R.id.new_recommend_btn)
    LinearLayout newRecommendBtn;
    @BindView(R.id.hot_recommend_text)
    TextView hotRecommendText;
    @BindView(R.id.new_recommend_text)
    TextView newRecommendText;
    @BindView(R.id.hot_recommend_view)
    View hotRecommendView;
    @BindView(R.id.new_recommend_view)
    View newRecommendView;
    @BindView(R.id.new_recommend_unread_text)
    TextView newRecommendUnreadText;
    GameAdapter gameNewAdapter;
    HomeHotGameAdapter hotGameAdapter;
    /**
     * Paging state for the new list and, below, the hot list; null until onLazyLoad creates them,
     * advanced in place by pull-up and stepped back on failure.
     */
    Pagination newPage;
    Pagination hotPage;
    /**
     * Stored by getBannerListSuccess and indexed by carousel position in onBannerItemClick, so it
     * must stay aligned with the images given to the banner.
     */
    List<BannerInfo.BannerListBean> bannerInfoList;
    /**
     * Sent with every presenter and DataRequestUtil request; the hot adapter receives it once in
     * initViewPage, so a later change reaches only requests made afterwards.
     */
    private int gameClassifyType = 3;
    String newsId = "";
    List<TopNewInfo.TopNewsListBean> topNewList;//头条的集合

    HomeRecentlyGameAdapter gameRecentlyAdapter;

    /**
     * Reused by every scroll event instead of allocating a new Rect each time.
     */
    Rect scrollBounds = new Rect();

    /**
     * 1 when the hot list is shown, 2 for the new list; only onViewClicked changes it, and pull-up
     * reads it to choose which page to advance.
     */
    private int currentShowView = 1;

    /** The page advanced by the pull-up request still in flight, or null. */
    private Pagination pendingPage;

    /** Requests the new list; load posts it on handler. */
    private final Runnable loadNewGames = new Runnable() {
        @Override
        public void run() {
            // Type 3 is the list handled by the new-list branch of getGameListSuccess.
            mPresenter.getGameList(gameClassifyType, 0, 3, "", newPage);
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_h5;
    }

    @Override
    public void initView() {
        initViewPage();
        initScrollView();
        bannerMainStack.setDelegate(this);
    }

    /**
     * Has no effect on the hot adapter once initViewPage has run.
     */
    public void setGameClassifyType(int gameClassifyType) {
        this.gameClassifyType = gameClassifyType;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recorded on every resume, visible or not.
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "h5");
        // The first load of the recent strip comes from onLazyLoad; this reloads it on later
        // resumes while the fragment is visible to the user.
        if (getUserVisibleHint()) {
            loadRecentlyGameList();
        }
    }

    @Override
    protected void onLazyLoad() {
        // Both lists restart at page 1 with a size of 20, so a repeat lazy load starts paging
        // over.
        newPage = new Pagination(1, 20);
        hotPage = new Pagination(1, 20);
        mPresenter.getBannerList(gameClassifyType);
        loadRecentlyGameList();
        mPresenter.getGameBannerList(gameClassifyType);
        load(true, true);
    }

    private void loadRecentlyGameList() {
        DataRequestUtil.getInstance(mContext).getRecentlyGameList(3, new GameListCallBack() {
            @Override
            public void getCallBack(GameInfo gameInfo) {
                // A null or empty result hides the whole recent section rather than showing an
                // empty strip.
                if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                    recentlGameParent.setVisibility(View.VISIBLE);
                    gameRecentlyAdapter.addAllData(gameInfo.getGame_list());
                    recentlyListView.setAdapter(75, gameRecentlyAdapter);

                } else {
                    recentlGameParent.setVisibility(View.GONE);
                }
            }
        });
    }


    private void initScrollView() {
        // BOTH enables pull-down refresh and pull-up loading on the same scroll view.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only the ad banner list is reloaded; its success or failure callback closes the
                // refresh indicator.
                mPresenter.getGameBannerList(gameClassifyType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Example: hot list shown at page 1, the pull-up requests page 2 and marks hotPage
                // pending; on failure it drops back to 1.
                if (currentShowView == 1) {
                    hotPage.page++;
                    pendingPage = hotPage;
                    mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPage);
                } else {
                    newPage.page++;
                    pendingPage = newPage;
                    mPresenter.getGameList(gameClassifyType, 0, 3, "", newPage);
                }
            }
        });

        try {
            if (DeviceUtil.isLollipop()) {
                pullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // getLocalVisibleRect reports whether any part of the search box is on
                        // screen, so the floating search icon appears only once the box has
                        // scrolled fully out of view.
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


    /**
     * The flags pick which lists to request; the hot list uses the current hotPage immediately.
     */
    private void load(boolean isGameRecommend, boolean isGameNew) {
        if (isGameRecommend) {
            mPresenter.getGameList(gameClassifyType, 0, 1, "", hotPage);
        }
        if (isGameNew) {
            // The new list is requested 1000 ms after the hot one, on the main thread. A request
            // still waiting is replaced.
            handler.removeCallbacks(loadNewGames);
            handler.postDelayed(loadNewGames, 1000);
        }
    }


    /**
     * Builds every adapter; the list and banner callbacks assume these exist, so this must run
     * before any results arrive.
     */
    private void initViewPage() {
        gameRecentlyAdapter = new HomeRecentlyGameAdapter(mContext);
        gameNewAdapter = new GameAdapter(mContext, true);
        newListView.setAdapter(gameNewAdapter);
        hotGameAdapter = new HomeHotGameAdapter(mContext, true, gameClassifyType);
        hotGameAdapter.updateData(HomeHotGameAdapter.TYPE_ALL);
        hotGameAdapter.setGameInfoCallBack(new GameInfoCallBack() {
            @Override
            public void getCallBack(GameInfo.GameListBean item) {
                // A null item is ignored instead of opening a detail screen.
                if (item != null)
                    GameDetailActivityNew.startAction(mContext, item.getGame_id(), item.getGame_name());
            }
        });
        hotListView.setAdapter(hotGameAdapter);


        recentlyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the adapter directly, giving the game whose detail
                // screen opens.
                GameInfo.GameListBean item = (GameInfo.GameListBean) gameRecentlyAdapter.getItem(position);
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
    public void getBannerListSuccess(List<BannerInfo.BannerListBean> bannerInfoList, BannerModel bannerModel) {
        // Kept so that a click at carousel position n resolves to entry n of this list.
        this.bannerInfoList = bannerInfoList;
        bannerMainStack.setAdapter(this);
        bannerMainStack.setData(bannerModel.imgs, bannerModel.tips);
    }

    @Override
    public void getBannerListFail() {

    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // Opens the detail screen with the banner's id in place of a game id and an empty name.
        BannerInfo.BannerListBean bean = bannerInfoList.get(position);
        GameDetailActivityNew.startAction(mContext, bean.getBanner_id(), "");
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // The model string is handed to ImageLoaderUtils as the image source, with
        // R.mipmap.banner_photo as the fallback resource.
        ImageLoaderUtils.displayFITXY(mContext, itemView, model, R.mipmap.banner_photo);
    }

    /**
     * Static, so it is shared by every instance for the life of the process; each successful load
     * replaces its contents, and a null result keeps the previous ones.
     */
    public static List<GameBannerInfo.AdListBean> gameBannerInfoList = new ArrayList<>();

    @Override
    public void getGameBannerListSuccess(List<GameBannerInfo.AdListBean> bannerInfoList, BannerModel bannerModel) {
        // Closes the pull-down indicator whether or not any data came back.
        pullToRefreshScrollView.onRefreshComplete();
        if (bannerInfoList != null) {
            gameBannerInfoList.clear();
            gameBannerInfoList.addAll(bannerInfoList);
        }
    }

    @Override
    public void getGameBannerListFail() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    /**
     * Created on the thread that constructs the fragment and used only to post runnables;
     * handleMessage adds nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void getGameListSuccess(int type, final GameInfo gameInfo) {
        pullToRefreshScrollView.onRefreshComplete();
        // A success confirms whatever page the last pull-up advanced, so it must not be rolled
        // back later.
        pendingPage = null;
        switch (type) {
            case 1:
                // Page 1 means a first or restarted load, so the old rows are cleared and the
                // results replace them.
                if (hotPage.page == 1) {
                    hotGameAdapter.clearData();
                }
                if (hotPage.page == 1) {
                    // The first hot page is added only once the project games arrive, together
                    // with that ProjectInfo; later pages are appended at once.
                    DataRequestUtil.getInstance(mContext).getProjectGames(gameClassifyType, new ProjectInfoCallBack() {
                        @Override
                        public void getCallBack(ProjectInfo projectInfo) {
                            hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType, null, projectInfo);
                            StringUtil.setListViewHeightBasedOnChildren(hotListView);
                        }
                    });
                } else {
                    hotGameAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
                    StringUtil.setListViewHeightBasedOnChildren(hotListView);
                }
                break;
            case 3:
                if (newPage.page == 1) {
                    gameNewAdapter.clearData();
                }

                gameNewAdapter.addData(gameInfo.getGame_list(), gameClassifyType);
                if (newPage.page == 1) {
                    StringUtil.setListViewHeightBasedOnChildren(newListView);
                    // Posted so the jump to the top runs after the current message, once the list
                    // height has been set.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
                        }
                    });
                } else {
                    StringUtil.setListViewHeightBasedOnChildren(newListView);
                }

                break;
        }
    }


    @Override
    public void getGameListFail() {
        pullToRefreshScrollView.onRefreshComplete();
        // Example: a pull-up moved newPage from 2 to 3 and the request failed, so it returns to 2
        // and the next pull-up asks for 3 again; failures of non-paging loads leave pendingPage
        // null and change nothing.
        if (pendingPage != null) {
            pendingPage.page--;
            pendingPage = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a delayed new-list request still queued, so it cannot run after the views are
        // gone.
        handler.removeCallbacks(loadNewGames);
        super.onDestroyView();
    }

    @Override
    public void gettypeGeneralSuccess(TypeGeneralnfo typeGeneralnfo) {

    }

    @Override
    public void gettypeGeneralFail() {

    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> recommendGameInfoList) {

    }

    @Override
    public void getRecommendGameListFail() {

    }

    @Override
    public void getTopNewListSuccess(final List<TopNewInfo.TopNewsListBean> list) {

    }

    @Override
    public void getTopNewListFail() {

    }

    @Override
    public void getXHListSuccess(XHUserNameInfo xhUserNameInfo) {

    }

    /**
     * Wired by the view binding with a debouncing listener on each of these views.
     */
    @OnClick({R.id.home_search_edit, R.id.hot_recommend_btn,
            R.id.new_recommend_btn, R.id.more_new_game_text, R.id.search_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search box and the floating search icon open the same search screen.
            case R.id.search_img:
            case R.id.home_search_edit:
                NewSearchGameActivity.startAction(mContext, 1);
                break;
            case R.id.hot_recommend_btn:
                // Switches only which list is visible and which page pull-up advances; nothing is
                // reloaded.
                currentShowView = 1;
                hotRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
                newRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
                hotListView.setVisibility(View.VISIBLE);
                newListView.setVisibility(View.GONE);
                break;
            case R.id.new_recommend_btn:
                currentShowView = 2;
                // Once the new tab is opened, the unread marker is hidden; nothing in this class
                // shows it again.
                newRecommendUnreadText.setVisibility(View.GONE);
                hotRecommendText.setTextColor(getResources().getColor(R.color.color_3));
                hotRecommendView.setBackgroundColor(getResources().getColor(R.color.transparent));
                newRecommendText.setTextColor(getResources().getColor(R.color.color_5));
                newRecommendView.setBackgroundColor(getResources().getColor(R.color.color_5));
                newListView.setVisibility(View.VISIBLE);
                hotListView.setVisibility(View.GONE);
                break;

            case R.id.more_new_game_text:
                HomeRankActivity.startAction(mContext, true, 2);
                break;
        }
    }
}
