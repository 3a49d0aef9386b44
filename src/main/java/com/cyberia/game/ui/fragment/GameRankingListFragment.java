/*
 * Shows a paged ranking list of games with three sort tabs, pull-to-refresh, load-more and a
 * search bar whose hint rotates through server keywords. loadListData is the single entry point:
 * it asks the presenter for the list of mCurType at mPagination's page and for the keyword list,
 * and the answers return through getGameListSuccess, getGameListFail and
 * getRecommendGameListSuccess. mPagination.page is shared state: refresh and tab changes reset it
 * to 1, and only a successful response that reports more data advances it. A search icon owned by
 * the host activity is shown only while the app bar is fully collapsed, judged from verticalOffset
 * against totalScroll. Keyword rotation runs on a Timer that posts to a main-thread Handler and is
 * stopped in onDestroy.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.cyberia.common.base.BaseNewsFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.PaginatedBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.ui.fragment.adapter.GameRankingListAdapter;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.contract.GameRankingListContract;
import com.cyberia.game.ui.main.presenter.GameRankingListPresenter;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.AutoHintLayoutByTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameRankingListFragment extends BaseNewsFragment<GameRankingListPresenter>
        implements GameRankingListContract.View {
    /**
     * Type codes passed to getGameList.
     */
    private static final int TYPE_HOT = 2;
    private static final int TYPE_NEW = 3;
    private static final int TYPE_DOWNLOAD = 4;

    @BindView(R.id.loading_ranking_list)
    LoadingLayout loadingLayout;
    @BindView(R.id.v_hot)
    TextView vHot;
    @BindView(R.id.v_new)
    TextView vNew;
    @BindView(R.id.v_download)
    TextView vDownload;
    @BindView(R.id.srl_ranking_list)
    SmartRefreshLayout srl;
    @BindView(R.id.rv_ranking_list)
    RecyclerView rv;
    @BindView(R.id.ifv_search)
    LinearLayout ifv_search;
    @BindView(R.id.hint_layout)
    AutoHintLayoutByTextView hintLayout;
    @BindView(R.id.v_empty)
    View v_empty;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    /**
     * Paging info from the last successful list response; its getMore() decides whether load-more
     * stays enabled.
     */
    private PaginatedBean mPaginatedBean;
    private int mCurType = TYPE_HOT;
    private Pagination mPagination = new Pagination(1, 10);
    private GameRankingListAdapter mAdapter = new GameRankingListAdapter();
    private ImageView searchIcon;
    /**
     * Last offset reported by the app bar listener; 0 means fully expanded, and the value is
     * reused in onResume.
     */
    private int verticalOffset=0;
    /**
     * Stays 0 until the posted measurement in initView runs, so a check made before then treats
     * the bar as collapsed (0 >= 0).
     */
    private int totalScroll;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_game_ranking_list;
    }

    private List<String> keyWord = new ArrayList<>();
    private Timer timer;
    /**
     * Starts at 1 because keyword 0 is already shown as soon as the keywords arrive, so the first
     * timer tick moves on to the second.
     */
    private int position = 1;
    /**
     * Bound to the main looper so the Timer thread can hand hint updates to the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void initView(View rootView) {
        loadingLayout.setEmptyImage(R.drawable.no_data_icon);
        loadingLayout.setEmptyText("咦～什么都没有…");
        rv.setAdapter(mAdapter);
        // Each tab sets the type first because resetOptionStatus reloads page 1 with whatever
        // mCurType holds.
        vHot.setOnClickListener(view -> {
            mCurType = TYPE_HOT;
            resetOptionStatus(vHot);
        });
        vNew.setOnClickListener(view -> {
            mCurType = TYPE_NEW;
            resetOptionStatus(vNew);
        });
        vDownload.setOnClickListener(view -> {
            mCurType = TYPE_DOWNLOAD;
            resetOptionStatus(vDownload);
        });

        // Fetches page 1 of the default hot list; the refresh listeners are attached right after.
        loadListData();
        initRefresh();
        ifv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSearchGameActivity.startAction(mContext, 1, "排行榜");
            }
        });
        // The icon lives in the host activity's layout, not this fragment's root, so it is found
        // through getActivity().
        searchIcon = getActivity().findViewById(R.id.ifv_search_img);
        // 在初始化方法中添加以下代码来处理折叠和展开的监听
        appBarLayout.post(() -> {
            // 初始化时检查一次AppBarLayout的状态
            totalScroll = appBarLayout.getTotalScrollRange();
            // On the first run verticalOffset is still 0, so the icon is hidden unless the bar has
            // no scroll range.
            if (Math.abs(verticalOffset) >= totalScroll) {
                // AppBarLayout完全折叠时
                searchIcon.setVisibility(View.VISIBLE);
            } else {
                // AppBarLayout展开或部分展开时
                searchIcon.setVisibility(View.GONE);
            }
            appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                // Stored so onResume can restore the icon state without waiting for the next
                // offset event.
                this.verticalOffset=verticalOffset;
                if (Math.abs(verticalOffset) >= totalScroll) {
                    // AppBarLayout完全折叠时
                    if (searchIcon.getVisibility() != View.VISIBLE) {
                        searchIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    // AppBarLayout展开或部分展开时
                    if (searchIcon.getVisibility() != View.GONE) {
                        searchIcon.setVisibility(View.GONE);
                    }
                }
            });
        });
        // Posted so the host activity's card state is read after layout; the spacer shows only
        // while that card is visible.
        v_empty.post(() -> v_empty.setVisibility(MainActivity.isCardViewShow() ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新时根据当前滚动状态设置搜索图标的可见性
        if (Math.abs(verticalOffset) >= totalScroll) {
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.GONE);
        }
    }

    private void initRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1; load-more below reuses the page that
                // getGameListSuccess has already advanced.
                mPagination.page = 1;
                loadListData();
            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadListData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast relies on the adapter holding only GameInfo.GameListBean rows.
                GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) adapter.getData().get(position);
                GameDetailActivityNew.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
            }
        });
    }

    private void resetOptionStatus(TextView view) {
        // All three tabs are reset to the unselected grey style first, then only the clicked one
        // is highlighted.
        vNew.setTextColor(Color.parseColor("#666666"));
        vHot.setTextColor(Color.parseColor("#666666"));
        vDownload.setTextColor(Color.parseColor("#666666"));

        vNew.setBackgroundResource(R.drawable.back_e7e7e7_115dp);
        vHot.setBackgroundResource(R.drawable.back_e7e7e7_115dp);
        vDownload.setBackgroundResource(R.drawable.back_e7e7e7_115dp);

        view.setTextColor(Color.parseColor("#ffffff"));
        view.setBackgroundResource(R.drawable.back_222222_115dp);
        // Resetting to page 1 makes loadListData clear the old rows and show the loading state for
        // the new type.
        mPagination.page = 1;
        loadListData();
    }

    private void loadListData() {
        // Page 1 ends any pending load-more and empties the adapter, so rows of the previous type
        // are not shown under the new tab.
        if (mPagination.page == 1) {
            srl.finishLoadMore(true);
            if (!mAdapter.getData().isEmpty()) {
                mAdapter.setNewInstance(new ArrayList<>());
            }
            loadingLayout.showLoading();
        }
        // The refresh indicator closes as soon as the request is sent, without waiting for the
        // response.
        srl.finishRefresh();
        mPresenter.getGameList(mCurType, mPagination);
        // Keywords are requested on every load, load-more included, and each answer restarts the
        // hint rotation.
        mPresenter.getRecommendGameList();
        // This default hint is replaced once getRecommendGameListSuccess receives keywords.
        if (!TextUtils.isEmpty(DataUtil.getApp_home_search_default_title(mContext))) {
            hintLayout.setHint(DataUtil.getApp_home_search_default_title(mContext), false);
        } else {
            hintLayout.setHint("请输入关键词搜索", false);
        }
    }

    @Override
    public void getGameListSuccess(GameInfo gameInfo) {
        loadingLayout.showContent();
        mPaginatedBean = gameInfo.getPaginated();
        // Page 1 replaces the adapter contents; any later page is appended.
        if (mPagination.page == 1) {
            mAdapter.setNewInstance(gameInfo.getGame_list());
        } else {
            mAdapter.addData(gameInfo.getGame_list());
        }

        // Only getMore() == 1 advances the page. Example: page 1 succeeds with more = 1, page
        // becomes 2, and the next load-more requests page 2.
        if (mPaginatedBean.getMore() == 1) {
            mPagination.page++;
            srl.finishLoadMore(true);
        } else {
            // Any other value turns off load-more until a page-1 load runs again.
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    private void startTimer() {
        // With no keywords any running rotation is stopped and the static hint stays.
        if (keyWord == null || keyWord.isEmpty()) {
            stopTimer();
            return;
        }
        // The previous timer is cancelled first so only one rotation runs at a time.
        stopTimer();
        timer = new Timer();
        // TimerTask runs on the Timer's own thread, so the view work is posted to the main-thread
        // handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 更新UI界面
                handler.post(() -> {
                    FragmentActivity activity = getActivity();
                    // The tick may arrive after the activity has closed, so the hint is touched
                    // only while it is alive.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        if (hintLayout != null) {
                            // With one keyword it is shown every tick; otherwise position picks
                            // the entry.
                            hintLayout.setHint(keyWord.size() == 1 ? keyWord.get(0) : keyWord.get(position), true);
                        }
                        // Wraps the index. Example with 3 keywords: position 1 shows keyword 1 and
                        // becomes 2, then keyword 2 and 0, then keyword 0 and 1.
                        position = (position + 1) % keyWord.size();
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

    @Override
    public void getGameListFail() {
        // The empty state appears only when no rows are shown, so a failed load-more keeps the
        // existing list.
        if (mAdapter.getData().isEmpty()) {
            loadingLayout.showEmpty();
        }
        // The page was not advanced, so the next load-more asks for the same page again.
        srl.finishLoadMore(false);
    }

    @Override
    public void getRecommendGameListSuccess(SearchGameInfo searchGameInfo) {
        // The keyword list is replaced wholesale and the rotation index restarts at 1.
        keyWord.clear();
        keyWord.addAll(searchGameInfo.getSearch_keyword());
        position = 1;
        if (keyWord.size() > 0) {
            hintLayout.setHint(keyWord.get(0), false);
        } else {
            hintLayout.setHint("请输入关键字搜索", false);
        }
        startTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no more ticks are posted after the fragment is gone.
        stopTimer();
    }
}
