/*
 * Shows a paged game list in two modes chosen by classifyID. The value "-1" is a featured mode
 * with an auto-playing banner and groups of hand-picked games, and any other id is a category mode
 * with a filter bar and sort tabs. Requests go out through the presenter's getGameList, and
 * results return in getGameListSuccess, which merges plain games and featured groups into one
 * multi-type adapter. Featured results are also saved to shared preferences, and several paths
 * that switch back to featured mode redraw from that cache instead of requesting again.
 * classifyID, tab, type, gameClassifyType and pagination are shared state that every request
 * reads, so each switch sets them before calling the presenter.
 */
package com.cyberia.game.ui.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.base.BaseNewsFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.ClassifyListAdapter;
import com.cyberia.game.ui.main.adapter.HandPickAdapter;
import com.cyberia.game.ui.main.adapter.ImageAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.popup.NewTypeViewHolder;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.widget.ChampionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopBtFragment extends BaseNewsFragment<GameCenterPresenter> implements GameCenterContract.View {
    /**
     * "-1" marks featured mode; it is the starting value, and a non-empty Constants.ClassId
     * replaces it in initView.
     */
    String classifyID = "-1";
    /**
     * Passed unchanged as the type argument of every getGameList call; set only by
     * setgameClassifyType.
     */
    int type = 0;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_moren)
    TextView tvMoren;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.lv_fl)
    ListView lv_fl;
    @BindView(R.id.ll_fenlei)
    LinearLayout ll_fenlei;
    /**
     * Backs the category ListView lv_fl; the selected id is also pushed into it through
     * setleixing.
     */
    ClassifyListAdapter classifyListAdapter;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last successful response; onLoadMore reads its paginated more flag, so it stays null until
     * the first success.
     */
    GameInfo gameInfos;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Page number and size for requests; created as page 1 of 10 in initView and again in
     * setgameClassifyType.
     */
    Pagination pagination;
    BannerViewPager<GameInfo.BannerListBean, NewTypeViewHolder> convenientBanner;

    ChampionView btChampionView;
    /**
     * Sent as the first argument of every getGameList call; it also decides how the ids "-1" and
     * "0" map onto each other here and in the category click handler.
     */
    private int gameClassifyType = 1;

    /**
     * Switches the game type and sort type from outside and restarts at page 1. When the type is
     * not 1, the featured id "-1" becomes "0", and when it is 1, "0" becomes "-1", so this mapping
     * keeps featured mode for type 1 only. Example: classifyID "-1" with gameClassifyType 2
     * becomes "0" and triggers a network request; with 1 it stays "-1" and the list is filled from
     * the cache.
     */
    public void setgameClassifyType(int gameClassifyType, int type) {
        this.gameClassifyType = gameClassifyType;
        this.type = type;
        if (gameClassifyType != 1) {
            if ("-1".equals(classifyID)) {
                classifyID = "0";
            }
        } else {
            if ("0".equals(classifyID)) {
                classifyID = "-1";
            }
        }
        pagination = new Pagination(1, 10);
        if ("-1".equals(classifyID)) {
            // The null checks let this run before the views are bound; other methods such as Load
            // assume they are bound.
            if (ll_fenlei != null) {
                ll_fenlei.setVisibility(View.GONE);

            }
            if (convenientBanner != null) {
                convenientBanner.setVisibility(View.VISIBLE);
                convenientBanner.refreshData((List<GameInfo.BannerListBean>) SPUtils.getSharedObjectData(mContext, "sp_key_jing_xuan_banner"));
            }

            // Featured mode reads the game groups saved by getGameListSuccess and sends no
            // request, so the page shows what the last featured response cached.
            adapter.setList((List<GameInfo.GameCateBean>) SPUtils.getSharedObjectData(mContext, "sp_key_jing_xuan_gamelist"));
        } else {
            if (ll_fenlei != null) {
                ll_fenlei.setVisibility(View.VISIBLE);

            }
            if (convenientBanner != null) {
                convenientBanner.setVisibility(View.GONE);

            }
            // Uses the type argument, which is also stored in the field for every later request.
            mPresenter.getGameList(gameClassifyType, classifyID, type, "", tab, pagination, true);

        }

    }

    /**
     * Requests the current category, sort tab and page; in featured mode it first shows the banner
     * and hides the filter bar. isshowlog is passed through as the presenter's last argument.
     * Unlike setgameClassifyType, it uses ll_fenlei and convenientBanner without null checks, so
     * it needs bound views.
     */
    public void Load(boolean isshowlog) {
        if ("-1".equals(classifyID)) {
            ll_fenlei.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);
            mPresenter.getGameList(gameClassifyType, classifyID, type, "", tab, pagination, isshowlog);
        } else {
            mPresenter.getGameList(gameClassifyType, classifyID, type, "", tab, pagination, isshowlog);
        }

    }

    /**
     * Sets a flag on the category list adapter through setydy.
     */
    public void showGuideView1() {
        classifyListAdapter.setydy(true);
    }


    /**
     * Category entries handed to classifyListAdapter: the local featured entry first, then the
     * server's groups; cleared and rebuilt on each successful category response.
     */
    List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> listList = new ArrayList<>();


    /**
     * Returns the current sort key, which the tab buttons set to "def", "new" or "hot".
     */
    public String getTab() {
        return tab;
    }

    /**
     * Sort key sent with every request and read by both row binders: GameItemBinder shows labels
     * only when it is "new", and HandPickBinder passes it to HandPickAdapter.
     */
    public String tab = "def";

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void initView(View view) {

        // Created before Load runs and before any listener wired in initViews can change
        // pagination.page.
        pagination = new Pagination(1, 10);
        // Looked up by hand rather than bound like the other views; the category click and refresh
        // listeners use it, so it is set before initViews.
        convenientBanner = view.findViewById(R.id.banner_view);
        initViews();
        // A category id stored in Constants.ClassId before this fragment opens overrides the
        // featured default for the first request.
        if (!TextUtils.isEmpty(Constants.ClassId)) {
            classifyID = Constants.ClassId;
        }
        loading.setEmptyText(getString(R.string.gyzwcyx));
        loading.setEmptyImage(R.mipmap.empty_game);
        // Runs after pagination and the views are set. Starting in featured mode, this request
        // fills the banner and game_cate caches that other featured paths read.
        Load(false);
        // Fetches the category list; its result arrives in getClassifyGameListSuccess, which also
        // clears Constants.ClassId.
        mPresenter.getClassifyGameList();
        // Reports a page view to the analytics SDK with the age, sex, level and username held in
        // Constants.
        Map<String, Object> map = new HashMap();
        //传入参数
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(getActivity(), "BrowseTheGameCategoryListPage", map);

        setupViewPager();
    }

    /**
     * Each sort tab resets to page 1 so getGameListSuccess replaces the list, sends a request with
     * the new tab, and colors the chosen tab color_25 and the other two color_99. This path does
     * not check classifyID, so the request also goes out in featured mode.
     */
    @OnClick({R.id.tv_moren, R.id.tv_new, R.id.tv_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_moren:
                tab = "def";
                pagination.page = 1;

                mPresenter.getGameList(gameClassifyType, classifyID, type, "", tab, pagination, true);
                tvMoren.setTextColor(getResources().getColor(R.color.color_25));
                tvNew.setTextColor(getResources().getColor(R.color.color_99));
                tvHot.setTextColor(getResources().getColor(R.color.color_99));
                break;
            case R.id.tv_new:
                tab = "new";
                pagination.page = 1;

                mPresenter.getGameList(gameClassifyType, classifyID, type, "", tab, pagination, true);
                tvMoren.setTextColor(getResources().getColor(R.color.color_99));
                tvNew.setTextColor(getResources().getColor(R.color.color_25));
                tvHot.setTextColor(getResources().getColor(R.color.color_99));
                break;
            case R.id.tv_hot:
                tab = "hot";

                pagination.page = 1;
                mPresenter.getGameList(gameClassifyType, classifyID, type, "", tab, pagination, true);
                tvMoren.setTextColor(getResources().getColor(R.color.color_99));
                tvNew.setTextColor(getResources().getColor(R.color.color_99));
                tvHot.setTextColor(getResources().getColor(R.color.color_25));
                break;
        }
    }


    /**
     * Configures the featured banner: auto-play every 6000 ms with a 700 ms slide, 8 dp rounded
     * corners, and indicator sliders 4 dp apart, 4 dp and 10 dp wide, in color_ee and orange. The
     * click and page-change listeners read items by position from convenientBanner.getData(), so
     * that data must match the pages shown.
     */
    private void setupViewPager() {
        convenientBanner
                .setAutoPlay(true)
                .setRoundCorner(DisplayUtil.dip2px(8))
                .setScrollDuration(700)

                // round-rect indicator
                .setIndicatorStyle(4)

                .setLifecycleRegistry(getLifecycle())
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_4), getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setIndicatorSliderColor(getResources().getColor(R.color.color_ee), getResources().getColor(R.color.orange))
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(6000)
                .setAdapter(new ImageAdapter())
                .setOnPageClickListener(position -> {
                    // A click sends an analytics event with the banner game's category and name,
                    // then opens that game's detail screen with its id and name.
                    Map<String, Object> map = new HashMap();
                    //传入参数
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);
                    map.put("username", Constants.username);
                    map.put("game_classify_names", convenientBanner.getData().get(position).getGame_classify_type());
                    map.put("gameName", convenientBanner.getData().get(position).getGame_name());
                    MobclickAgent.onEventObject(getActivity(), "ClickFeaturedBannerOfGameHall", map);
                    GameDetailActivityNew.startAction(mContext, convenientBanner.getData().get(position).getGame_id(), convenientBanner.getData().get(position).getGame_name());
                })
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    // Each newly shown page sends a view event with the same user fields plus the
                    // banner item's category and name.
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        Map<String, Object> map = new HashMap();
                        //传入参数
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        map.put("game_classify_names", convenientBanner.getData().get(position).getGame_classify_type());
                        map.put("gameName", convenientBanner.getData().get(position).getGame_name());
                        MobclickAgent.onEventObject(getActivity(), "ShowFeaturedBannerOfGameHall", map);
                    }
                })
                .create();

    }

    /**
     * Multi-type adapter: GameListBean rows use GameItemBinder and GameCateBean rows use
     * HandPickBinder, so getGameListSuccess can put both kinds in one list.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();

    /**
     * Wires the category list, the game RecyclerView with its binders and header, and the
     * pull-to-refresh listeners. Called from initView after pagination and the banner are set.
     */
    public void initViews() {
        classifyListAdapter = new ClassifyListAdapter(mContext);
        lv_fl.setAdapter(classifyListAdapter);
        classifyListAdapter.setOnItemClickLitener(new ClassifyListAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String getGame_classify_id, String Game_classify_name) {
                // Logs the category click with its name before classifyID changes.
                Map<String, Object> map = new HashMap();
                //传入参数
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("title ", Game_classify_name);
                map.put("username", Constants.username);
                MobclickAgent.onEventObject(getActivity(), "ClickGameCategory", map);
                // Maps the clicked id by game type: for types other than 1, choosing "-1" or
                // leaving "-1" gives "0"; for type 1, a current id of "0" becomes "-1", and
                // otherwise the clicked id is taken. Example: type 2 at "-1", clicking "5" sets
                // "0".
                if (gameClassifyType != 1) {
                    if ("-1".equals(classifyID) || "-1".equals(getGame_classify_id)) {
                        classifyID = "0";
                    } else {
                        classifyID = getGame_classify_id;
                    }
                } else {
                    if ("0".equals(classifyID)) {
                        classifyID = "-1";
                    } else {
                        classifyID = getGame_classify_id;
                    }
                }

                // Page 1 makes the coming result replace the list instead of appending.
                pagination.page = 1;
                if ("-1".equals(classifyID)) {
                    ll_fenlei.setVisibility(View.GONE);
                    convenientBanner.setVisibility(View.VISIBLE);
                    convenientBanner.refreshData((List<GameInfo.BannerListBean>) SPUtils.getSharedObjectData(mContext, "sp_key_jing_xuan_banner"));

                    // The cached groups are copied into a new list before setList; a null or empty
                    // cache gives an empty list, and showContent hides any empty or loading view
                    // left from category mode.
                    List<GameInfo.GameCateBean> sharedObjectData = (List<GameInfo.GameCateBean>) SPUtils.getSharedObjectData(mContext, "sp_key_jing_xuan_gamelist");
                    List<GameInfo.GameCateBean> data = new ArrayList<>();
                    if (sharedObjectData != null && sharedObjectData.size() > 0) {
                        for (int i = 0; i < sharedObjectData.size(); i++) {

                            data.add(sharedObjectData.get(i));
                        }
                    }

                    adapter.setList(data);
                    loading.showContent();
                } else {
                    mPresenter.getGameList(gameClassifyType, classifyID, type, "", tab, pagination, true);


                }
                // Scrolls the outer NestedScrollView to the top so the new list starts at its
                // first row.
                scrollView.fullScroll(View.FOCUS_UP);


            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(manager);
        // One binder is registered per bean class; getGameListSuccess only adds items of these two
        // classes.
        adapter.addItemBinder(GameInfo.GameListBean.class, new GameItemBinder()).addItemBinder(GameInfo.GameCateBean.class, new HandPickBinder());
        // Inflated once and placed above all rows as the adapter's header.
        View view = getLayoutInflater().inflate(R.layout.item_game_view, null, false);
        adapter.setHeaderView(view);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        ToRefresh();
    }

    /**
     * Scrolls the page to the top, the same call used after a category click.
     */
    public void Istop() {
        scrollView.fullScroll(View.FOCUS_UP);
    }


    /**
     * Applies a category id stored in Constants.ClassId while the fragment is already open: marks
     * it in the category list, switches to it at page 1, and either redraws from the featured
     * cache for "-1" or requests that category. An empty Constants.ClassId does nothing, and this
     * method leaves the stored id in place.
     */
    public void fenlei() {
        if (!TextUtils.isEmpty(Constants.ClassId)) {
            classifyListAdapter.setleixing(Constants.ClassId);
            classifyID = Constants.ClassId;
            pagination.page = 1;

            if ("-1".equals(classifyID)) {
                ll_fenlei.setVisibility(View.GONE);
                convenientBanner.setVisibility(View.VISIBLE);
                convenientBanner.refreshData((List<GameInfo.BannerListBean>) SPUtils.getSharedObjectData(mContext, "sp_key_jing_xuan_banner"));
                adapter.setList((List<GameInfo.GameCateBean>) SPUtils.getSharedObjectData(mContext, "sp_key_jing_xuan_gamelist"));
            } else {
                mPresenter.getGameList(gameClassifyType, classifyID, type, "", tab, pagination, true);

            }
        }
    }


    /**
     * Presenter callback for getGameList. In featured mode it refreshes the banner and caches its
     * list under sp_key_jing_xuan_banner; in category mode it shows the filter bar and hides the
     * banner. Plain games come first and featured groups after them in the merged list, and the
     * groups are cached under sp_key_jing_xuan_gamelist whenever non-empty, in either mode.
     * Example: 3 games and 2 groups on page 1 give 5 rows.
     */
    @Override
    public void getGameListSuccess(int gameType, GameInfo gameInfo) {
        if ("-1".equals(classifyID)) {
            convenientBanner.refreshData(gameInfo.getBanner_list());
            SPUtils.setSharedObjectData(mContext, "sp_key_jing_xuan_banner", gameInfo.getBanner_list());
        } else {
            ll_fenlei.setVisibility(View.VISIBLE);
            convenientBanner.setVisibility(View.GONE);
        }
        List data = new ArrayList();
        if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
            for (int i = 0; i < gameInfo.getGame_list().size(); i++) {
                data.add(gameInfo.getGame_list().get(i));
            }
        }
        if (gameInfo.getGame_cate() != null && gameInfo.getGame_cate().size() > 0) {
            for (int i = 0; i < gameInfo.getGame_cate().size(); i++) {
                data.add(gameInfo.getGame_cate().get(i));
            }
            SPUtils.setSharedObjectData(mContext, "sp_key_jing_xuan_gamelist", gameInfo.getGame_cate());
        }

        // Page 1 replaces the list and later pages append, so every path that starts a new query
        // must reset pagination.page to 1 first.
        if (pagination.page == 1) {
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }


        // Kept for onLoadMore, which reads its paginated more flag.
        gameInfos = gameInfo;

        // In category mode the empty view depends only on game_list, so a response with groups but
        // no games still shows the empty view; featured mode always shows content.
        if (!"-1".equals(classifyID)) {
            if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        } else {
            loading.showContent();
        }
    }


    /**
     * Shows the content view instead of leaving the loading view up, then calls stepBack on
     * pagination for the request that failed.
     */
    @Override
    public void getGameListFail() {
        loading.showContent();
        pagination.stepBack();
    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo gameClassifyInfo) {
        if (gameClassifyInfo != null
                && gameClassifyInfo.getGame_classify_list() != null
                && gameClassifyInfo.getGame_classify_list().size() > 0) {

            // The category list always starts with a local featured entry whose id is "-1". From
            // each top-level group, only the first element of its sub_classify_list is added; that
            // element is itself a list of sub-categories. A group with no sub list is skipped.
            ClassifyInfo.GameClassifyListBean.SubClassifyListBean subClassifyListBean = new ClassifyInfo.GameClassifyListBean.SubClassifyListBean();
            subClassifyListBean.setGame_classify_id("-1");
            subClassifyListBean.setGame_classify_name("精选");
            listList.clear();
            listList.add(subClassifyListBean);
            listList.addAll(gameClassifyInfo.firstSubClassifies());
            // Passes Constants.ClassId along with the entries, then empties it so later category
            // responses receive an empty id; a null or empty response changes nothing.
            classifyListAdapter.addData(listList, Constants.ClassId);
            Constants.ClassId = "";//清空Id
        }
    }

    /**
     * A failed category request leaves the list with whatever entries it already had.
     */
    @Override
    public void getClassifyGameListFail() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_topbt;
    }

    /**
     * Sets pull-to-refresh and load-more on refreshLayout. Both listeners finish the refresh or
     * load right after starting the request, not when the response arrives.
     */
    public void ToRefresh() {
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // Refresh starts from page 1; featured mode redraws from the cache without a
                // network request, and category mode requests again with false as the last
                // argument.
                pagination.page = 1;
                if ("-1".equals(classifyID)) {
                    ll_fenlei.setVisibility(View.GONE);
                    convenientBanner.setVisibility(View.VISIBLE);
                    convenientBanner.refreshData((List<GameInfo.BannerListBean>) SPUtils.getSharedObjectData(mContext, "sp_key_jing_xuan_banner"));
                    adapter.setList((List<GameInfo.GameCateBean>) SPUtils.getSharedObjectData(mContext, "sp_key_jing_xuan_gamelist"));
                } else {
                    mPresenter.getGameList(gameClassifyType, classifyID, type, "", tab, pagination, false);

                }
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // gameInfos is null until the first success, so an early load-more throws and the
                // catch reports a failed load.
                try {
                    // A more flag of 1 means another page exists. Featured mode never pages and
                    // reports a failed load; category mode increments the page and calls Load, so
                    // page 2 follows page 1 and getGameListSuccess appends it. Any other flag
                    // value marks the end of the data.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        if ("-1".equals(classifyID)) {
                            refreshlayout.finishLoadMore(false);
                        } else {
                            pagination.page++;
                            Load(false);

                            refreshlayout.finishLoadMore(true);
                        }

                    } else {

                        refreshlayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多
                    }
                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }


            }
        });
    }

    /**
     * Binds one plain game row (item_flgames): name, category, size, icon, discount tag, and
     * either an intro line or welfare tags. The view fields are reassigned from the holder on
     * every convert, so they only point at the row being bound.
     */
    private final class GameItemBinder extends QuickItemBinder<GameInfo.GameListBean> {
        private LinearLayout game_comment_num_parent, welfare_parent, banner_view, game_top_parent;
        private TextView banner_game_content, game_name, label_text, game_comment_num, game_intro, dis_tag, intro_text, tv_ssc, tv_ssc1, tv_djj;
        private View divider_view;
        private ImageView game_icon, banner_game_icon;
        private RelativeLayout rl_xiazai;

        @Override
        public void convert(BaseViewHolder storeHolder, GameInfo.GameListBean itemModel) {

            tv_ssc = storeHolder.getView(R.id.tv_ssc);
            tv_ssc1 = storeHolder.getView(R.id.tv_ssc1);
            tv_djj = storeHolder.getView(R.id.tv_djj);

            game_name = storeHolder.getView(R.id.game_name);
            label_text = storeHolder.getView(R.id.label_text);
            divider_view = storeHolder.getView(R.id.divider_view);
            game_intro = storeHolder.getView(R.id.game_intro);
            game_comment_num = storeHolder.getView(R.id.game_comment_num);
            game_icon = storeHolder.getView(R.id.game_icon);
            welfare_parent = storeHolder.getView(R.id.welfare_parent);
            game_comment_num_parent = storeHolder.getView(R.id.game_comment_num_parent);
            banner_view = storeHolder.getView(R.id.banner_view);
            banner_game_content = storeHolder.getView(R.id.banner_game_content);
            banner_game_icon = storeHolder.getView(R.id.banner_game_icon);
            dis_tag = storeHolder.getView(R.id.dis_tag);
            intro_text = storeHolder.getView(R.id.intro_text);
            game_top_parent = storeHolder.getView(R.id.game_top_parent);
            rl_xiazai = storeHolder.getView(R.id.rl_xiazai);

            game_name.setText(itemModel.getGame_name());
            game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));
            String game_classify_type = itemModel.getGame_classify_type();
            // A non-empty label appears only while the "new" tab is selected.
            if (!StringUtil.isEmpty(itemModel.getLabel())) {
                label_text.setText(itemModel.getLabel());
                if (!"new".equals(tab)) {
                    label_text.setVisibility(View.GONE);
                } else {
                    label_text.setVisibility(View.VISIBLE);
                }
            } else {
                label_text.setVisibility(View.GONE);
            }


            if ("direct".equals(itemModel.getUse_type())) {
                tv_ssc.setVisibility(View.GONE);
            } else {
                tv_ssc.setVisibility(View.GONE);
            }
            if ("deduct".equals(itemModel.getUse_type())) {
                tv_djj.setVisibility(View.GONE);
            } else {

                tv_djj.setVisibility(View.GONE);
            }


            // Species type 3 shows the category alone; other types append " · " and the Android
            // size, which needs getGama_size() to be non-null.
            if (itemModel.getGame_species_type() == 3) {
                game_intro.setText(game_classify_type);
            } else {
                game_intro.setText(game_classify_type + " · " + itemModel.getGama_size().getAndroid_size());
            }

            String intro_text_str = itemModel.getIntroduction();
            // A non-empty introduction replaces the welfare tags; only an empty introduction shows
            // tags built from game_desc.
            if (!StringUtil.isEmpty(intro_text_str)) {
                intro_text.setText(intro_text_str);
                intro_text.setVisibility(View.VISIBLE);
                welfare_parent.setVisibility(View.GONE);
            } else {
                welfare_parent.setVisibility(View.VISIBLE);
                intro_text.setVisibility(View.GONE);
                String game_desc = itemModel.getGame_desc() == null ? "" : itemModel.getGame_desc();

                // game_desc is split on "+"; two or more parts become one small tag each, and a
                // single non-empty part becomes one pill. Example: "A+B+C+D" gives four tags
                // colored color_ff5, color_ffa and color_00a, and the fourth keeps the default
                // color.
                String[] game_descs = game_desc.split("\\+");
                if (game_descs != null && game_descs.length > 1) {
                    // Clearing before adding keeps a recycled row from showing the tags of an
                    // earlier game.
                    welfare_parent.removeAllViews();
                    for (int i = 0, length = game_descs.length; i < length; i++) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                        layoutParams.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                        textView.setLayoutParams(layoutParams);
                        textView.setSingleLine(true);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));

                        textView.setText(game_descs[i]);
                        if (i == 0) {
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                        } else if (i == 1) {
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_ffa));
                        } else if (i == 2) {
                            textView.setTextColor(mContext.getResources().getColor(R.color.color_00a));
                        }
                        welfare_parent.addView(textView);
                    }
                } else if (!StringUtil.isEmpty(game_desc)) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                    textView.setLayoutParams(layoutParams);
                    textView.setSingleLine(true);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(11));
                    textView.setText(game_desc);
                    textView.setBackgroundResource(R.drawable.text_yuan_lv);
                    // An alpha of 40 out of 255 makes the pill background faint behind its text.
                    textView.getBackground().setAlpha(40);
                    welfare_parent.removeAllViews();
                    welfare_parent.addView(textView);
                }
            }

            ImageLoaderUtils.displayCorners(mContext, game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);
            int game_species_type = itemModel.getGame_species_type();
            // Species 2 and 3 show a discount tag when discount is not 1; species 1 always hides
            // it, and other values leave the tag as it was. Example: a discount of 0.5 builds
            // "5.0" from 10 * 0.5, which getSingleDouble2 formats before the yyzhe text is
            // appended.
            switch (game_species_type) {
                case 2:
                    if (itemModel.getDiscount() != 1) {
                        dis_tag.setText(StringUtil.getSingleDouble2(((10 * itemModel.getDiscount()) + "")) + mContext.getString(R.string.yyzhe));
                        dis_tag.setVisibility(View.VISIBLE);
                    } else {
                        dis_tag.setText("");
                        dis_tag.setVisibility(View.GONE);
                    }

                    break;
                case 3:
                    if (itemModel.getDiscount() != 1) {
                        dis_tag.setText(StringUtil.getSingleDouble2(((10 * itemModel.getDiscount()) + "")) + mContext.getString(R.string.yyzhe));
                        dis_tag.setVisibility(View.VISIBLE);
                    } else {
                        dis_tag.setText("");
                        dis_tag.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    dis_tag.setText("");
                    dis_tag.setVisibility(View.GONE);
                    break;

            }


        }

        /**
         * Tapping a game row opens its detail screen with the game's id and name.
         */
        @Override
        public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, GameInfo.GameListBean data, int position) {
            GameDetailActivityNew.startAction(getActivity(), data.getGame_id(), data.getGame_name());


        }

        @Override
        public int getLayoutId() {
            return R.layout.item_flgames;
        }
    }

    /**
     * Binds one featured group (item_jingxuan): a titled header and a three-column grid of up to
     * six of its games. Tapping the header switches the page to that group's category at page 1
     * and marks it in the category list; an id of "-1" redraws from the cache, and any other id is
     * requested.
     */
    private final class HandPickBinder extends QuickItemBinder<GameInfo.GameCateBean> {
        RelativeLayout rl_rm;
        TextView tv_rm_name;
        private RecyclerView recyclerview;

        @Override
        public void convert(BaseViewHolder storeHolder, GameInfo.GameCateBean itemModel) {
            // Any exception, such as from a null game list, is caught here and leaves the row only
            // partly bound.
            try {
                rl_rm = storeHolder.getView(R.id.rl_rm);
                tv_rm_name = storeHolder.getView(R.id.tv_rm_name);
                recyclerview = storeHolder.getView(R.id.recyclerview);
                rl_rm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap();
                        //传入参数
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        map.put("tetle", itemModel.getGame_classify_name());
                        MobclickAgent.onEventObject(getActivity(), "ClickSelectedFeature", map);
                        classifyListAdapter.setleixing(itemModel.getGame_classify_id());
                        classifyID = itemModel.getGame_classify_id();
                        pagination.page = 1;
                        if ("-1".equals(classifyID)) {
                            ll_fenlei.setVisibility(View.GONE);
                            convenientBanner.setVisibility(View.VISIBLE);
                            convenientBanner.refreshData((List<GameInfo.BannerListBean>) SPUtils.getSharedObjectData(mContext, "sp_key_jing_xuan_banner"));
                            adapter.setList((List<GameInfo.GameCateBean>) SPUtils.getSharedObjectData(mContext, "sp_key_jing_xuan_gamelist"));
                        } else {
                            mPresenter.getGameList(gameClassifyType, classifyID, type, "", tab, pagination, true);

                        }
                    }
                });
                tv_rm_name.setText(itemModel.getGame_classify_name());
                // A new grid manager and HandPickAdapter are made on every bind, so a recycled row
                // starts from an empty grid instead of the group it held before.
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
                mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerview.setLayoutManager(mGridLayoutManager);
                HandPickAdapter handPickAdapter = new HandPickAdapter(mContext);
                recyclerview.setAdapter(handPickAdapter);
                // Only the first six games are shown, two rows of three; subList gives a view of
                // the model's list rather than a copy.
                if (itemModel.getGame_listX().size() > 6) {
                    handPickAdapter.addData(itemModel.getGame_listX().subList(0, 6), tab);
                } else {
                    handPickAdapter.addData(itemModel.getGame_listX(), tab);

                }
            } catch (Exception e) {


            }

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_jingxuan;
        }

        /**
         * Row taps do nothing; only the header listener set in convert reacts.
         */
        @Override
        public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, GameInfo.GameCateBean data, int position) {
        }
    }
}
