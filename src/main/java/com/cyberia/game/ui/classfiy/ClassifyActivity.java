/*
 * Shows a category list beside a game list for the selected category, with three sort options and
 * a rotating search hint. initView requests the categories through the presenter, and
 * getAppCategorizeSuccess fills classifies and selects the first category or a cached one. Each
 * category request is answered in getAppCategorizeDataSuccess, which refills the shared lists
 * gameInfoBeanList, special and banners that GameListAdapter holds by reference. It also switches
 * headers and sort bars by the category's page type "1", "2" or "3". An EventBus event can pick a
 * category by id, and a Timer cycles the search hint keywords every three seconds.
 */
package com.cyberia.game.ui.classfiy;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.cyberia.common.base.BasexActivity;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.baserx.RxManager;
import com.cyberia.common.commonutils.StatusBarUtil;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.Classify;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.ui.classfiy.adapter.GameListAdapter;
import com.cyberia.game.ui.classfiy.bean.ClassifyGameInfo;
import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.ui.classfiy.bean.GameSpecialBean;
import com.cyberia.game.ui.classfiy.http.ClassesifyContract;
import com.cyberia.game.ui.classfiy.http.ClassesifyPresenter;
import com.cyberia.game.ui.game.DownManagerActivity;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.UiUtils;
import com.cyberia.game.widget.AutoHintLayoutByTextView;
import com.cyberia.game.widget.MyLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter calls back through the ClassesifyContract.View methods below, and onItemClick
 * handles taps on the category list's TypeAdapter.
 */
public class ClassifyActivity extends BasexActivity<ClassesifyPresenter> implements ClassesifyContract.View, OnItemClickListener {

    /**
     * Category column; its TypeAdapter is created only once the categories have arrived.
     */
    @BindView(R.id.rv_game_type)
    RecyclerView mRv;
    /**
     * Game list; its adapter is replaced whenever the selected category's page type changes.
     */
    @BindView(R.id.rv_game_list)
    RecyclerView mRvGameList;

    /**
     * Null until getAppCategorizeSuccess runs; setSelect calls notifyDataSetChanged on it, so a
     * selection must wait for the categories, which is why the event handler caches early ids.
     */
    private TypeAdapter typeAdapter;

    @BindView(R.id.srl_game_list)
    SmartRefreshLayout mSrl;

    /**
     * Sort values passed as the third argument of every getAppCategorizeData call.
     */
    private static final String TAB_TYPE_DEF = "def";
    private static final String TAB_TYPE_HOT = "hot";
    private static final String TAB_TYPE_NEW = "new";
    /**
     * The current sort is kept when the category changes, because setSelect reuses it.
     */
    private String mSelectTabType = TAB_TYPE_DEF;
    /**
     * One-based page of the current request. It is reset to 1 on refresh, sort change and category
     * change, incremented on load more and rolled back on failure, and getAppCategorizeDataSuccess
     * uses page == 1 to choose between replacing the lists and appending to them.
     */
    private int page = 1;
    private int scrollY;
    private float scrollSpeed;
    public GameListAdapter adapter;
    private boolean isClick = false;
    /**
     * True after a sort option is tapped; a page-1 response for a type "3" category with a header
     * then scrolls to the tab header, and every page-1 response clears it.
     */
    private boolean isTabClick = false;
    /**
     * Categories from the server, indexed by position. Refresh and load more read
     * classifies.get(position), so they need a non-empty list.
     */
    private List<Classify> classifies = new ArrayList<>();
    /**
     * Page type of the category the current adapter was built for. It starts empty, so the first
     * page-1 response with a non-empty type installs a fresh adapter.
     */
    private String type = "";

    /**
     * Banner header, inflated once and reused by each new GameListAdapter.
     */
    private View mHeaderView;
    /**
     * Sort-tab header placed under the banner for type "3" categories; it holds the third copy of
     * the sort options.
     */
    private View classifyHeaderGameTab;

    /**
     * Header copies of the sort options; resetHeaderOptionStatus keeps them coloured like the two
     * bound copies.
     */
    private TextView tvOptionHeaderNew;
    private TextView tvOptionHeaderDef;
    private TextView tvOptionHeaderHot;

    /**
     * Sort bars outside the list. tab_one is shown when a category has no banner header, and
     * tab_two is the copy the scroll listener shows once a type "3" list scrolls past its headers.
     */
    @BindView(R.id.tab_one)
    LinearLayout tab_one;
    @BindView(R.id.tab_two)
    LinearLayout tab_two;

    /**
     * Two bound copies of the sort options; with the header copy they are all routed to
     * onViewClicked in initView.
     */
    @BindView(R.id.tv_option_new2)
    TextView tvNew2;
    @BindView(R.id.tv_option_def2)
    TextView tvDef2;
    @BindView(R.id.tv_option_hot2)
    TextView tvHot2;

    @BindView(R.id.tv_option_new3)
    TextView tvNew3;
    @BindView(R.id.tv_option_def3)
    TextView tvDef3;
    @BindView(R.id.tv_option_hot3)
    TextView tvHot3;

    /**
     * Their visibility follows MainActivity.isCardViewShow() after layout.
     */
    @BindView(R.id.bottom_left)
    View bottom_left;
    @BindView(R.id.bottom_right)
    View bottom_right;

    /**
     * Its top margin is pushed below the status bar in initView.
     */
    @BindView(R.id.search_bar_classify)
    ConstraintLayout searchLayout;

    /**
     * Switches between the empty view and the content after each page-1 response.
     */
    @BindView(R.id.loading_game_page)
    LoadingLayout loadingLayout;

    // 用于处理未加载完成时的数据缓存
    private boolean isDataLoaded = false;
    /**
     * Set when a category event arrives before the categories load. While it is non-null,
     * getAppCategorizeSuccess skips the first category's request.
     */
    private String pendingClassifyId = null; // 存储未处理的 classifyId
    /**
     * Main-thread handler that runs the delayed pending selection.
     */
    private android.os.Handler uiHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.act_game_classify;
    }


    /**
     * Every step runs inside one try block, so an exception logs and skips the remaining setup.
     * The header views are inflated before their listeners are set, and the adapter is built
     * before the category request so the callbacks find it.
     */
    @Override
    public void initView() {
        try {
            mRvGameList.setLayoutManager(new MyLinearLayoutManager(this));
            // Registers onEventMainThread; onDestroy unregisters it.
            EventBus.getDefault().register(this);

            // Inflated with no parent; they get their layout params when GameListAdapter attaches
            // them as headers.
            mHeaderView = LayoutInflater.from(this).inflate(R.layout.classify_header_game_banner, null);
            classifyHeaderGameTab = LayoutInflater.from(this).inflate(R.layout.classify_header_game_tab, null);
            tvOptionHeaderNew = classifyHeaderGameTab.findViewById(R.id.tv_option_header_new);
            tvOptionHeaderDef = classifyHeaderGameTab.findViewById(R.id.tv_option_header_def);
            tvOptionHeaderHot = classifyHeaderGameTab.findViewById(R.id.tv_option_header_hot);

            // @OnClick lists only the search and download ids, and the header views live in a
            // separately inflated layout, so all nine sort views are wired by hand here.
            tvDef2.setOnClickListener(this::onViewClicked);
            tvHot2.setOnClickListener(this::onViewClicked);
            tvNew2.setOnClickListener(this::onViewClicked);
            tvDef3.setOnClickListener(this::onViewClicked);
            tvHot3.setOnClickListener(this::onViewClicked);
            tvNew3.setOnClickListener(this::onViewClicked);
            tvOptionHeaderNew.setOnClickListener(this::onViewClicked);
            tvOptionHeaderDef.setOnClickListener(this::onViewClicked);
            tvOptionHeaderHot.setOnClickListener(this::onViewClicked);


            loadingLayout.setEmptyImage(R.drawable.no_data_icon);
            loadingLayout.setEmptyText("咦～什么都没有…");

            initRefresh();
            initAdapter();
            loadGameTypeListData();

            // Dark status-bar icons on a white bar.
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();

            // The cast requires the search bar's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
            // Status-bar height in pixels plus 5; for example, a 72 px status bar gives a 77 px
            // margin.
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this) + 5;
            searchLayout.setLayoutParams(layoutParams);

            // Posted so that visibility is set after the views are attached.
            bottom_left.post(() -> {
                bottom_left.setVisibility(MainActivity.isCardViewShow() ? View.VISIBLE : View.GONE);
            });
            bottom_right.post(() -> {
                bottom_right.setVisibility(MainActivity.isCardViewShow() ? View.VISIBLE : View.GONE);
            });

            // Uses the stored default search title if one exists, otherwise a fixed prompt;
            // getKeyWords replaces it when keywords arrive.
            if (!TextUtils.isEmpty(DataUtil.getApp_home_search_default_title(mContext))) {
                hintLayout.setHint(DataUtil.getApp_home_search_default_title(mContext), false);
            } else {
                hintLayout.setHint("请输入关键词搜索", false);
            }

            // Asynchronous; on success it shows the first keyword and starts the rotation timer.
            getKeyWords();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Owned here and shared by reference with every GameListAdapter. They are only cleared and
     * refilled in place, so any adapter sees new contents after notifyDataSetChanged.
     */
    List<GameInfoBean> gameInfoBeanList = new ArrayList<>();
    List<GameInfoBean> banners = new ArrayList<>();
    List<GameSpecialBean> special = new ArrayList<>();

    private void initAdapter() {
        adapter = new GameListAdapter(gameInfoBeanList, this, special, banners);
        mRvGameList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super and cancels the keyword timer, so no more hint updates are
        // posted.
        EventBus.getDefault().unregister(this);
        stopTimer();
        super.onDestroy();
    }

    /**
     * 根据id 返回position，找不到时返回0
     */
    private int getPosition(String id) {
        // Linear search by id; for ids [a, b, c], "c" gives 2 and "z" gives 0, so an unknown id
        // resolves to the first category.
        int position = 0;
        for (int i = 0; i < classifies.size(); i++) {
            if (classifies.get(i).getId().equals(id)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Index of the selected category in classifies. Every request and response handler reads it,
     * and only setSelect changes it.
     */
    private int position = 0;

    private void initRefresh() {
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh keeps the category and sort and starts again at page 1, so the
                // response replaces the lists.
                page = 1;
                isTabClick = false;

                mPresenter.getAppCategorizeData(classifies.get(position).getId(), page + "", mSelectTabType);
            }
        });

        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; if page 2 becomes 3 and the call fails,
                // getAppCategorizeDataFail sets it back to 2.
                page++;
                mPresenter.getAppCategorizeData(classifies.get(position).getId(), page + "", mSelectTabType);
            }
        });

        mRvGameList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only type "3" categories have the sticky tab bar.
                if (classifies.get(position).getPagetype().equals("3")) {

                    // The cast requires a LinearLayoutManager; the method returns -1 when no item
                    // is fully visible.
                    int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                    // A value of 0 or 1, or -1, means the banner or tab header may still be on
                    // screen, so both outer bars are hidden. Beyond that, tab_two stands in for
                    // the scrolled-away tab header.
                    if (firstItemPosition <= 1) {
                        Log.d("mRvGameList333", "onScrolled() called with: scrollY = [" + scrollY + "]");
                        scrollY = 0;
                        tab_one.setVisibility(View.GONE);
                        tab_two.setVisibility(View.GONE);
                    } else {
                        tab_one.setVisibility(View.GONE);
                        tab_two.setVisibility(View.VISIBLE);
                    }
                }
                Log.d("mRvGameList", "onScrolled() " + dx + " dx = [" + scrollSpeed + "], dy = [" + dy + "], scrollY = [" + scrollY + "]");
            }
        });
    }

    /**
     * Starts a smooth scroll to positon with RecycleScrollTopScroller. Only positon 1 also shows
     * tab_two, records the header height in scrollY and clears isClick after 500 ms.
     */
    public void scrolleRecycle(int positon, RecyclerView rv) {
        RecycleScrollTopScroller topSmoothScroller = new RecycleScrollTopScroller(this);
        topSmoothScroller.setTargetPosition(positon); //设置平滑移动的目标位置

        isClick = true;
        rv.getLayoutManager().startSmoothScroll(topSmoothScroller);
        if (positon == 1) {
            tab_one.setVisibility(View.GONE);
            tab_two.setVisibility(View.VISIBLE);
            scrollY = mHeaderView.getHeight();
            // new Handler() binds to the calling thread's looper, which is the main thread for
            // these callers.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isClick = false;
                }
            }, 500);
        }
    }

    @OnClick({R.id.ifv_search, R.id.iv_download})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.ifv_search:
                    NewSearchGameActivity.startAction(mContext, 1, "分类");
                    break;
                case R.id.iv_download:
                    DownManagerActivity.startAction(mContext);
                    break;

                case R.id.tv_option_new2:
                case R.id.tv_option_new3:
                case R.id.tv_option_header_new:
                    // Tapping the sort that is already selected does not reload; it only scrolls
                    // to the tab header when the list has one.
                    isTabClick = true;
                    if (mSelectTabType.equals(TAB_TYPE_NEW)) {
                        if (adapter.getHeaderView() != null) {
                            scrolleRecycle(1, mRvGameList);
                        }
                        return;
                    }
                    // Set before resetHeaderOptionStatus, which reads mSelectTabType.
                    mSelectTabType = TAB_TYPE_NEW;
                    resetHeaderOptionStatus();
                    break;
                case R.id.tv_option_def2:
                case R.id.tv_option_def3:
                case R.id.tv_option_header_def:
                    isTabClick = true;
                    if (mSelectTabType.equals(TAB_TYPE_DEF)) {
                        if (adapter.getHeaderView() != null) {
                            scrolleRecycle(1, mRvGameList);
                        }
                        return;
                    }
                    mSelectTabType = TAB_TYPE_DEF;
                    resetHeaderOptionStatus();
                    break;
                case R.id.tv_option_hot2:
                case R.id.tv_option_hot3:
                case R.id.tv_option_header_hot:
                    isTabClick = true;
                    if (mSelectTabType.equals(TAB_TYPE_HOT)) {
                        if (adapter.getHeaderView() != null) {
                            scrolleRecycle(1, mRvGameList);
                        }
                        return;
                    }
                    mSelectTabType = TAB_TYPE_HOT;
                    resetHeaderOptionStatus();

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys all nine sort views and highlights the three copies of the current sort. It then
     * restarts the current category at page 1 with that sort, so it triggers a reload as well as
     * recolouring.
     */
    private void resetHeaderOptionStatus() {
        tvNew2.setTextColor(Color.parseColor("#999999"));
        tvDef2.setTextColor(Color.parseColor("#999999"));
        tvHot2.setTextColor(Color.parseColor("#999999"));

        tvNew3.setTextColor(Color.parseColor("#999999"));
        tvDef3.setTextColor(Color.parseColor("#999999"));
        tvHot3.setTextColor(Color.parseColor("#999999"));

        tvOptionHeaderNew.setTextColor(Color.parseColor("#999999"));
        tvOptionHeaderDef.setTextColor(Color.parseColor("#999999"));
        tvOptionHeaderHot.setTextColor(Color.parseColor("#999999"));

        if (mSelectTabType.equals(TAB_TYPE_DEF)) {
            tvDef2.setTextColor(Color.parseColor("#FEC106"));
            tvDef3.setTextColor(Color.parseColor("#FEC106"));
            tvOptionHeaderDef.setTextColor(Color.parseColor("#FEC106"));
        } else if (mSelectTabType.equals(TAB_TYPE_NEW)) {
            tvNew2.setTextColor(Color.parseColor("#FEC106"));
            tvNew3.setTextColor(Color.parseColor("#FEC106"));
            tvOptionHeaderNew.setTextColor(Color.parseColor("#FEC106"));
        } else if (mSelectTabType.equals(TAB_TYPE_HOT)) {
            tvHot2.setTextColor(Color.parseColor("#FEC106"));
            tvHot3.setTextColor(Color.parseColor("#FEC106"));
            tvOptionHeaderHot.setTextColor(Color.parseColor("#FEC106"));
        }
        page = 1;
        // Re-enables load more in case the previous sort had reached its end.
        mSrl.setNoMoreData(false);

        mPresenter.getAppCategorizeData(classifies.get(position).getId(), page + "", mSelectTabType);
    }

    private void loadGameTypeListData() {
        // The result arrives in getAppCategorizeSuccess or getAppCategorizeFail.
        mPresenter.getAppCategorize();
    }

    /**
     * Used by the keyword TimerTask to get back from the timer thread to the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void getAppCategorizeSuccess(List<Classify> data) {
        // A null or empty list leaves the screen unchanged and isDataLoaded false, so later events
        // keep being cached.
        if (data == null || data.isEmpty()) {
            return;
        }
        page = 1;
        classifies.clear();
        classifies.addAll(data);

        if (!classifies.isEmpty()) {
            // The first category is marked selected by default; a pending id changes this in
            // processPendingSelection.
            classifies.get(0).setSelected(true);
        }
        // A new TypeAdapter is made on each load, and its item taps go to onItemClick.
        typeAdapter = new TypeAdapter(classifies);
        mRv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(this);

        // With a pending id, only the pending selection's request is sent, so the list is not
        // loaded twice.
        if (mPresenter != null && !classifies.isEmpty() && pendingClassifyId == null) {
            mPresenter.getAppCategorizeData(classifies.get(0).getId(), page + "", mSelectTabType);
        }

        // 标记数据已加载
        isDataLoaded = true;

        // 处理未处理的 classifyId
        processPendingSelection();
    }


    /**
     * 处理待处理的分类选择
     */
    private void processPendingSelection() {
        // Runs right after the categories load. A cached selection skips the first category's
        // request and issues its own about 100 ms later.
        if (pendingClassifyId != null && !classifies.isEmpty()) {
            // getPosition falls back to 0, so an id that is not found selects the first category.
            int targetPosition = getPosition(pendingClassifyId);
            if (targetPosition >= 0 && targetPosition < classifies.size()) {
                uiHandler.postDelayed(() -> {
                    setSelect(targetPosition);
                    pendingClassifyId = null;
                }, 100);
            } else {
                Log.w(TAG, "Pending classifyId not found: " + pendingClassifyId);
                pendingClassifyId = null;
            }
        }
    }

    /**
     * Called on the main thread for each posted sub-category bean. It selects that category, or
     * stores its id while the categories are still loading.
     */
    public void onEventMainThread(ClassifyInfo.GameClassifyListBean.SubClassifyListBean bean) {

        if (bean == null) return;

        // Reset even when the id is only cached; setSelect sets it again.
        page = 1;

        String classifyId = bean.getGame_classify_id();

        // 检查数据是否已加载
        if (!isDataLoaded || classifies == null || classifies.isEmpty()) {
            Log.d(TAG, "Event received before data loaded, caching: " + classifyId);
            pendingClassifyId = classifyId;
            return;
        }

        // An unknown id resolves to index 0 through getPosition, so the first category is shown.
        int targetPosition = getPosition(classifyId);
        if (targetPosition >= 0 && targetPosition < classifies.size()) {
            setSelect(targetPosition);
        } else {
            Log.w(TAG, "Event classifyId not found: " + classifyId);
            setSelect(0);
        }
    }


    @Override
    public void getAppCategorizeFail() {
        // Only logs; the category column stays empty and no game request is made.
        Log.d(TAG, "getAppCategorizeFail() called");
    }


    @Override
    public void getAppCategorizeDataSuccess(ClassifyGameInfo data) {
        Log.d(TAG, "getAppCategorizeDataSuccess() called with: info = [" + data + "]");
        if (page == 1) {

            gameInfoBeanList.clear();
            special.clear();

            mSrl.finishRefresh();

            if (!this.type.equals(classifies.get(position).getPagetype())) {
                // The new adapter wraps the same lists and starts without headers, so the header
                // checks below add them as needed.
                adapter = new GameListAdapter(gameInfoBeanList, this, special, banners);
                mRvGameList.setAdapter(adapter);
                this.type = classifies.get(position).getPagetype();
            }

            // Type "1" shows only the banner header, with no tab header and both outer bars
            // hidden.
            if ("1".equals(classifies.get(position).getPagetype())) {
                tab_one.setVisibility(View.GONE);
                tab_two.setVisibility(View.GONE);

                if (data.getOne().getBanner().isEmpty()) {
                    // With no banners the header is removed, so the stale contents of banners are
                    // not displayed.
                    adapter.setHeaderView(null, null);
                } else {
                    if (adapter.getHeaderView() == null) {
                        adapter.setHeaderView(mHeaderView, null);
                    }
                    this.banners.clear();
                    this.banners.addAll(data.getOne().getBanner());
                }
            } else if ("3".equals(classifies.get(position).getPagetype())) {
                // Type "3" with banners puts the banner and tab header inside the list and leaves
                // the outer bars to the scroll listener; without banners tab_one is shown as a
                // fixed bar.
                if (data.getThree().getBanner().isEmpty()) {
                    adapter.setHeaderView(null, null);
                    tab_one.setVisibility(View.VISIBLE);
                    tab_two.setVisibility(View.GONE);
                } else {
                    tab_one.setVisibility(View.GONE);
                    tab_two.setVisibility(View.GONE);

                    if (adapter.getHeaderView() == null) {
                        adapter.setHeaderView(mHeaderView, classifyHeaderGameTab);
                    }
                    this.banners.clear();
                    this.banners.addAll(data.getThree().getBanner());
                }

            } else {
                // Any other page type, such as "2", gets the fixed tab_one and no header.
                tab_one.setVisibility(View.VISIBLE);
                tab_two.setVisibility(View.GONE);
                adapter.setHeaderView(null, null);
            }
        }

        //专题数据
        if (classifies.get(position).getPagetype().equals("1")) {
            if (data.getOne().getSpecial().size() > 0) {

                this.special.addAll(data.getOne().getSpecial());
                mRvGameList.stopScroll();
                // stopScroll, then a posted notify, so the data change is applied outside the
                // current scroll and layout pass.
                mRvGameList.post(() -> adapter.notifyDataSetChanged());
                mSrl.setNoMoreData(true);
            } else {
                mSrl.setNoMoreData(true);
            }

        } else if (classifies.get(position).getPagetype().equals("2")) {
            if (data.getTwo().getGame().size() > 0) {
                gameInfoBeanList.addAll(data.getTwo().getGame());
                mRvGameList.stopScroll();
                mRvGameList.post(() -> adapter.notifyDataSetChanged());
                // For types "2" and "3", a non-empty page ends the load-more spinner. An empty
                // page marks the end; for example, page 3 with 0 games leaves page at 3 and
                // disables load more.
                mSrl.finishLoadMore();
            } else {
                mSrl.setNoMoreData(true);
            }
        } else if (classifies.get(position).getPagetype().equals("3")) {
            if (data.getThree().getGame().size() > 0) {
                gameInfoBeanList.addAll(data.getThree().getGame());
                mRvGameList.stopScroll();
                mRvGameList.post(() -> adapter.notifyDataSetChanged());
                mSrl.finishLoadMore();

            } else {
                mSrl.setNoMoreData(true);
            }
        }

        // After a sort tap on a type "3" list with a header, the first page scrolls the tab header
        // into place.
        if (page == 1 && adapter.getHeaderView() != null && classifies.get(position).getPagetype().equals("3") && isTabClick) {
            scrolleRecycle(1, mRvGameList);
        }
        if (page == 1) {
            isTabClick = false;
        }
        // Reads all three sections whatever the page type, so the response must carry getOne,
        // getTwo and getThree. The empty view appears only when all four lists are empty on page
        // 1.
        if (page == 1 && data.getOne().getSpecial().size() == 0 && data.getOne().getBanner().size() == 0 && data.getTwo().getGame().size() == 0
                && data.getThree().getGame().size() == 0) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    @Override
    public void getAppCategorizeDataFail() {
        Log.d(TAG, "getAppCategorizeDataFail() called");
        // Both indicators are stopped because the failed call may have been a refresh or a load
        // more.
        mSrl.finishRefresh();
        mSrl.finishLoadMore();
        if (page > 1) {
            // Rolls back the increment from onLoadMore, so the next load more retries the same
            // page; for example, 4 fails, back to 3, and the next pull requests 4 again. Page 1
            // stays 1.
            page--;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // Here position is the tapped row, not the field; tapping the selected category does
        // nothing.
        if (classifies.get(position).isSelected()) {
            return;
        }
        isTabClick = false;

        setSelect(position);
        gameInfoBeanList.clear();
        special.clear();
        // The adapter parameter shadows the field, so this refreshes the category list rather than
        // the game list.
        mRvGameList.post(() -> adapter.notifyDataSetChanged());
    }

    /**
     * Requires typeAdapter to be set and position to lie within classifies. It clears the games at
     * once so the old category's items are not shown while the new page loads, and keeps the
     * current sort.
     */
    public void setSelect(int position) {
        this.position = position;
        mRvGameList.stopScroll();
        gameInfoBeanList.clear();
        special.clear();
        adapter.notifyDataSetChanged();
        for (int i = 0; i < classifies.size(); i++) {

            if (i == position) {
                classifies.get(i).setSelected(true);
            } else {
                classifies.get(i).setSelected(false);
            }
        }

        scrollY = 0;
        // Redraws the category column so only the new selection is highlighted.
        typeAdapter.notifyDataSetChanged();
        page = 1;
        mSrl.setNoMoreData(false);

        mPresenter.getAppCategorizeData(classifies.get(position).getId(), page + "", mSelectTabType);
    }


    /**
     * Renders the category column; each row's look comes from Classify.isSelected, which setSelect
     * and getAppCategorizeSuccess maintain.
     */
    public class TypeAdapter extends BaseQuickAdapter<Classify, TypeAdapter.ViewHolder> {

        public TypeAdapter(List<Classify> data) {
            super(R.layout.item_game_classeify_type, data);
        }

        @Override
        protected void convert(TypeAdapter.ViewHolder viewHolder, Classify classify) {
            viewHolder.tvGameName.setText(classify.getTitle());

            // Selected rows show the tag, highlight colour and background drawable. Unselected
            // rows use INVISIBLE for the tag, so it keeps its space and the text does not shift.
            if (classify.isSelected()) {
                viewHolder.ifvSelectTag.setVisibility(View.VISIBLE);
                viewHolder.tvGameName.setTextColor(UiUtils.getColor(R.color.game_classify_type));
                viewHolder.tab_bg.setBackgroundResource(R.drawable.classify_type_item_bg);

            } else {
                viewHolder.ifvSelectTag.setVisibility(View.INVISIBLE);
                viewHolder.tvGameName.setTextColor(UiUtils.getColor(R.color.game_classify_type_text_selected));
                viewHolder.tab_bg.setBackgroundColor(UiUtils.getColor(R.color.game_classify_type_bg));
            }

        }

        /**
         * Caches the row's tag, title and background views once per holder.
         */
        public class ViewHolder extends BaseViewHolder {
            private View ifvSelectTag;
            private TextView tvGameName;
            private RelativeLayout tab_bg;

            public ViewHolder(View view) {
                super(view);
                ifvSelectTag = view.findViewById(R.id.ifv_select_tag);
                tvGameName = view.findViewById(R.id.tv_game_name);
                tab_bg = view.findViewById(R.id.tab_bg);
            }
        }

    }

    /**
     * At most one keyword timer runs at a time, because startTimer cancels the previous one.
     */
    private Timer timer;

    /**
     * Does nothing without keywords. Otherwise it fires every 3 s after a 3 s delay and posts to
     * the main thread, showing keyWord[keyWordPosition] and then advancing modulo the size. With
     * three keywords the hint goes k0 on load, then k1, k2, k0 and so on.
     */
    private void startTimer() {
        if (keyWord == null || keyWord.isEmpty()) return;

        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    // The TimerTask can fire after the activity finishes and before onDestroy
                    // cancels it, so the update is skipped then.
                    if (!isFinishing() && !isDestroyed()) {
                        if (hintLayout != null) {
                            // With one keyword, index 0 is used because keyWordPosition starts at
                            // 1; the next step sets it to (1 + 1) % 1 = 0.
                            String key = (keyWord.size() == 1) ? keyWord.get(0) : keyWord.get(keyWordPosition);
                            hintLayout.setHint(key, true);
                        }
                        keyWordPosition = (keyWordPosition + 1) % keyWord.size();
                    }
                });
            }
        }, 3000, 3000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Refilled in place on each keyword response.
     */
    private List<String> keyWord = new ArrayList<>();
    /**
     * Starts at 1 because _onNext already shows index 0.
     */
    private int keyWordPosition = 1;

    @BindView(R.id.hint_layout)
    AutoHintLayoutByTextView hintLayout;

    /**
     * 获取搜索关键词
     */
    private void getKeyWords() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RxManager rxManager = new RxManager();
        rxManager.addSubscription(Api.getDefault().getSearchGameList(body), new RxSubscriber<BaseResponse<SearchGameInfo>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<SearchGameInfo> response) {
                keyWord.clear();
                // Assumes the response data and its keyword list are non-null.
                keyWord.addAll(response.getData().getSearch_keyword());

                if (keyWord.size() > 0) {
                    hintLayout.setHint(keyWord.get(0), false);
                } else {
                    hintLayout.setHint("请输入关键字搜索", false);
                }
                // Restarting is safe because startTimer cancels any earlier timer first.
                startTimer();
            }

            @Override
            protected void _onError(String message) {

            }
        });

    }


}
