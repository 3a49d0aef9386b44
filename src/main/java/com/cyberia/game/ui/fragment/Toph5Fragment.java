/*
 * Shows one of three game lists on a single scrolling screen, picking which of three ListViews is
 * visible from gameClassifyType (1, 2 or 3) and filling it through GameCenterPresenter. initView
 * builds the three adapters, installs the pull-to-refresh and load-more listeners, then requests
 * page 1; setgameClassifyType switches category and requests page 1 again. Results arrive in
 * getGameListSuccess, which drops answers for a category that is no longer current, replaces rows
 * on page 1 and appends them on later pages. The request path, the listeners and the callbacks all
 * read the pagination, gameClassifyType, type and last-response fields when they run, so each sees
 * the current values.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.GameSAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.widget.ChampionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import ezy.ui.layout.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Toph5Fragment extends BaseNewFragment<GameCenterPresenter> implements GameCenterContract.View {

    @BindView(R.id.content_parent)
    RelativeLayout contentParent;

    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.no_data_view)
    LinearLayout noDataView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.bt_ListView)
    ListView bt_ListView;

    @BindView(R.id.zk_ListView)
    ListView zk_ListView;

    @BindView(R.id.h5_ListView)
    ListView h5_ListView;

    /**
     * Each category has its own adapter, so switching categories leaves the other lists' rows in
     * place until their next page-1 response clears them.
     */
    GameSAdapter gameBTAdapter, gamezkAdapter, gameh5Adapter;

    /**
     * Shared request cursor. The listeners read this field each time they fire, so they also see a
     * replacement made by setgameClassifyType.
     */
    Pagination pagination;
    String classifyID = "0";//二级分类
    /**
     * Sent with every request. When it equals 2, a page-1 response routes its first rows to a
     * ChampionView instead of the list.
     */
    int type = 3;
    /**
     * Selects which ListView, adapter and ChampionView the callbacks use. Only 1, 2 and 3 have
     * branches, so any other value makes every switch here do nothing.
     */
    private int gameClassifyType=1;
    /**
     * Last successful response. The load-more listener reads its paginated more flag to decide
     * whether another page exists.
     */
    GameInfo gameInfos;



    @Override
    public void initView() {

        // pagination must exist before the first request. The refresh listeners installed in
        // initViews also mutate this same object.
        pagination = new Pagination(1, 10);
        initViews();

        mPresenter.getGameList(gameClassifyType, classifyID, type, "", "", pagination, false);
    }

    /**
     * Both fields are set before the request, so the success callback, which compares against
     * gameClassifyType, accepts the new category's answer and drops the old one's. A fresh
     * Pagination starts again from page 1. Categories 2 and 3 also send an analytics event built
     * from the age, sex, level and username values in Constants; category 1 sends none.
     */
    public void setgameClassifyType(int gameClassifyType, int type) {
        this.gameClassifyType = gameClassifyType;
        this.type = type;
        pagination = new Pagination(1, 10);
        mPresenter.getGameList(gameClassifyType, classifyID, type, "", "", pagination, true);

        switch (gameClassifyType) {
            case 1:
                //爆炸
                if (gameBTAdapter != null) {
                    gameBTAdapter.updateData(0);
                }
                break;
            case 2:
                //折扣
                if (gamezkAdapter != null) {
                    gamezkAdapter.updateData(0);
                }
                Map<String, Object> map1 = new HashMap<>();
                // The age is sent as a String under the key age1, while the other values go in
                // unconverted.
                map1.put("age1", String.valueOf(Constants.age));
                map1.put("sex", Constants.sex);
                map1.put("level", Constants.level);
                map1.put("username", Constants.username);
                MobclickAgent.onEventObject(getActivity(), "BrowseTheHotGameListPage", map1);
                break;
            case 3:
                //上新
                if (gameh5Adapter != null) {
                    gameh5Adapter.updateData(0);
                }
                Map<String, Object> map2 = new HashMap<>();
                map2.put("age1", String.valueOf(Constants.age));
                map2.put("sex", Constants.sex);
                map2.put("level", Constants.level);
                map2.put("username", Constants.username);
                MobclickAgent.onEventObject(getActivity(), "BrowseTheNewGameListPage", map2);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_topbts;
    }

    /**
     * Scrolls the outer NestedScrollView to its top; the lists sit inside it, so this resets the
     * whole page.
     */
    public void Istop() {
        scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible category's adapter gets updateData(0); the null checks skip the call
        // when the adapters have not been created yet.
        switch (gameClassifyType) {
            case 1:
                //爆炸
                if (gameBTAdapter != null) {
                    gameBTAdapter.updateData(0);
                }
                break;
            case 2:
                //折扣
                if (gamezkAdapter != null) {
                    gamezkAdapter.updateData(0);
                }
                break;
            case 3:
                //上新
                if (gameh5Adapter != null) {
                    gameh5Adapter.updateData(0);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * All three adapters get the same setup (updateData(0), setRank(false)) before being attached.
     * ToRefresh must run after this, because its refresh listener calls these adapters without
     * null checks.
     */
    public void initViews() {

        gameBTAdapter = new GameSAdapter(mContext);
        gameBTAdapter.updateData(0);
        gameBTAdapter.setRank(false);
        bt_ListView.setAdapter(gameBTAdapter);

        gamezkAdapter = new GameSAdapter(mContext);
        gamezkAdapter.updateData(0);
        gamezkAdapter.setRank(false);
        zk_ListView.setAdapter(gamezkAdapter);

        gameh5Adapter = new GameSAdapter(mContext);
        gameh5Adapter.updateData(0);
        gameh5Adapter.setRank(false);
        h5_ListView.setAdapter(gameh5Adapter);

        ToRefresh();

    }

    /**
     * These views receive the leading rows of a page-1 response when type is 2, one view per
     * category.
     */
    ChampionView btChampionView1, btChampionView2, btChampionView3;

    @Override
    public void getGameListSuccess(int gameType, GameInfo gameInfo) {
        // A response for another category is dropped so it cannot fill the wrong list. For
        // example, a category-1 answer that arrives after setgameClassifyType(2, …) never reaches
        // the second list.
        if (gameType != gameClassifyType) {
            return;
        }
        switch (gameClassifyType) {
            case 1:
                bt_ListView.setVisibility(View.VISIBLE);
                zk_ListView.setVisibility(View.GONE);
                h5_ListView.setVisibility(View.GONE);
                // The page is read when the response arrives, not when the request was sent. Page
                // 1 means a fresh load, so old rows are cleared and the empty view shows when the
                // list is null or has no items.
                if (pagination.page == 1) {
                    gameBTAdapter.clearData();

                    noDataView.setVisibility((gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0) ? View.VISIBLE : View.GONE);
                    bt_ListView.setVisibility((gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0) ? View.GONE : View.VISIBLE);

                    // With type 2, a page-1 list is split. For 5 games, items 0–2 go to the
                    // champion view and items 3–4 to the adapter. For 2 games, both go to the
                    // champion view and the adapter stays empty. Later pages always append the
                    // whole list.
                    if (type == 2) {
                        List<GameInfo.GameListBean> champion = gameInfo.getGame_list();
                        if (champion == null || champion.size() == 0) {
                            btChampionView1.setVisibility(View.GONE);
                        } else {
                            if (champion != null && champion.size() >= 3) {
                                btChampionView1.setVisibility(View.VISIBLE);
                                btChampionView1.setData(champion.subList(0, 3));
                                gameBTAdapter.addData(champion.subList(3, champion.size()));
                                // The list's height is recomputed from all its children after each
                                // add, since the ListView sits inside the scroll view.
                                StringUtil.setListViewHeightBasedOnChildren(bt_ListView);
                            } else {
                                btChampionView1.setData(champion.subList(0, champion.size()));
                                btChampionView1.setVisibility(View.VISIBLE);

                            }
                        }
                    } else {
                        gameBTAdapter.addData(gameInfo.getGame_list());
                        StringUtil.setListViewHeightBasedOnChildren(bt_ListView);
                    }


                } else {
                    // Later pages append to what is already shown.
                    gameBTAdapter.addData(gameInfo.getGame_list());
                    StringUtil.setListViewHeightBasedOnChildren(bt_ListView);
                }
                break;
            // Same flow as category 1, using the second list, adapter and champion view.
            case 2:
                bt_ListView.setVisibility(View.GONE);
                zk_ListView.setVisibility(View.VISIBLE);
                h5_ListView.setVisibility(View.GONE);

                if (pagination.page == 1) {
                    gamezkAdapter.clearData();

                    noDataView.setVisibility((gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0) ? View.VISIBLE : View.GONE);
                    zk_ListView.setVisibility((gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0) ? View.GONE : View.VISIBLE);

                    if (type == 2) {
                        List<GameInfo.GameListBean> champion = gameInfo.getGame_list();
                        if (champion == null || champion.size() == 0) {
                            btChampionView2.setVisibility(View.GONE);
                        } else {
                            if (champion != null && champion.size() >= 3) {
                                btChampionView2.setVisibility(View.VISIBLE);
                                btChampionView2.setData(champion.subList(0, 3));
                                gamezkAdapter.addData(champion.subList(3, champion.size()));
                                StringUtil.setListViewHeightBasedOnChildren(zk_ListView);
                            } else {
                                btChampionView2.setData(champion.subList(0, champion.size()));
                                btChampionView2.setVisibility(View.VISIBLE);

                            }
                        }
                    } else {
                        gamezkAdapter.addData(gameInfo.getGame_list());
                        StringUtil.setListViewHeightBasedOnChildren(zk_ListView);
                    }


                } else {
                    gamezkAdapter.addData(gameInfo.getGame_list());
                    StringUtil.setListViewHeightBasedOnChildren(zk_ListView);
                }
                break;
            // Same flow as category 1, using the third list, adapter and champion view.
            case 3:
                bt_ListView.setVisibility(View.GONE);
                zk_ListView.setVisibility(View.GONE);
                h5_ListView.setVisibility(View.VISIBLE);

                if (pagination.page == 1) {
                    gameh5Adapter.clearData();
                    noDataView.setVisibility((gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0) ? View.VISIBLE : View.GONE);
                    h5_ListView.setVisibility((gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0) ? View.GONE : View.VISIBLE);

                    if (type == 2) {
                        List<GameInfo.GameListBean> champion = gameInfo.getGame_list();
                        if (champion == null || champion.size() == 0) {
                            btChampionView3.setVisibility(View.GONE);
                        } else {
                            if (champion != null && champion.size() >= 3) {
                                btChampionView3.setVisibility(View.VISIBLE);
                                btChampionView3.setData(champion.subList(0, 3));
                                gameh5Adapter.addData(champion.subList(3, champion.size()));
                                StringUtil.setListViewHeightBasedOnChildren(h5_ListView);
                            } else {
                                btChampionView3.setData(champion.subList(0, champion.size()));
                                btChampionView3.setVisibility(View.VISIBLE);

                            }
                        }
                    } else {
                        gameh5Adapter.addData(gameInfo.getGame_list());
                        StringUtil.setListViewHeightBasedOnChildren(h5_ListView);
                    }

                } else {
                    gameh5Adapter.addData(gameInfo.getGame_list());
                    StringUtil.setListViewHeightBasedOnChildren(h5_ListView);
                }
                break;
        }
        // Stored after the lists are filled, so the next load-more decides from this page's more
        // flag.
        gameInfos = gameInfo;
        loading.showContent();

    }

    @Override
    public void getGameListFail() {
        // On failure the rows already loaded are kept, a failed later page is stepped back so
        // the next load-more retries it, and the loading state is cleared.
        pagination.stepBack();
        loading.showContent();
    }

    /**
     * The classify callbacks required by the contract are not used by this screen.
     */
    @Override
    public void getClassifyGameListSuccess(ClassifyInfo classifyGameInfo) {

    }


    @Override
    public void getClassifyGameListFail() {

    }

    public void ToRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset in place on the same Pagination object before page 1 is
                // requested. The page-1 branch of getGameListSuccess then clears the old rows.
                pagination.page = 1;
                mPresenter.getGameList(gameClassifyType, classifyID, type, "", "", pagination, false);
                switch (gameClassifyType) {
                    case 1:
                        //爆炸
                        gameBTAdapter.updateData(0);
                        break;
                    case 2:
                        //折扣
                        gamezkAdapter.updateData(0);
                        break;
                    case 3:
                        //上新
                        gameh5Adapter.updateData(0);
                        break;
                }
                // finishRefresh is called right after the request is issued, so the indicator
                // closes before the response arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // Before the first successful response, gameInfos is null. This line then
                    // throws, and the catch reports a failed load instead of requesting page 2.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        // The page is advanced before the request; getGameListFail steps it back
                        // if the request fails.
                        pagination.page++;
                        mPresenter.getGameList(gameClassifyType, classifyID, type, "", "", pagination, false);

                        // The load is reported finished as soon as the request is sent;
                        // getGameListSuccess appends the rows later.
                        refreshlayout.finishLoadMore(true);
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }

            }
        });
    }

}
