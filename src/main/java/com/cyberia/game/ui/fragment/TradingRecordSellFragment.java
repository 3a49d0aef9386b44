/*
 * Shows collected games page by page with pull-to-refresh and load-more, and opens a game's detail
 * screen on a tap. Requests go through CollectPresenter.getcollectedGames with the shared
 * Pagination. getcollectedGamesSuccess clears the rows on page 1 and appends otherwise, and the
 * GameInfo it stores drives the load-more decision. An EventBus string event restarts loading from
 * page 1; the registration made in initView is removed in onDestroy.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.CollectContract;
import com.cyberia.game.ui.manager.presenter.CollectPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

public class TradingRecordSellFragment extends BaseFragment<CollectPresenter> implements AdapterView.OnItemClickListener, CollectContract.View {
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    /**
     * This is the adapter bound to the list; item clicks and the success callback use it.
     */
    GameAdapter gameAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    TradeAdapter tradeAdapter;
    /**
     * Last successful response. Its paginated more flag decides whether load-more requests another
     * page.
     */
    GameInfo gameInfos;
    Pagination pagination;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }

    @BindView(R.id.loading)
    LoadingLayout loading;

    @Override
    public void initView() {

        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
        loading.setEmptyText("暂未收藏任何游戏");
        loading.setEmptyImage(R.mipmap.empty_shoucang);

        // The first request is sent before the adapter is created and bound.
        pagination = new Pagination(1, 10);
        loadData();
        fullListView.setOnItemClickListener(this);
        gameAdapter = new GameAdapter(mContext, true);
        // The same updateData(GameAdapter.TYPE_ALL) call is repeated in onResume.
        gameAdapter.updateData(GameAdapter.TYPE_ALL);
        fullListView.setAdapter(gameAdapter);
        ToRefresh();
    }

    /**
     * The greenrobot EventBus delivers posted events to methods named onEventMainThread on the
     * main thread. Only the one matching string reloads. A new Pagination replaces the old, so
     * both listeners continue from page 1.
     */
    public void onEventMainThread(String event) {

        if ("收藏刷新".equals(event)) {
            pagination = new Pagination(1, 10);
            loadData();
        }
    }

    private void loadData() {
        mPresenter.getcollectedGames(pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //打开游戏详情
        GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) gameAdapter.getItem(position);
        // The row is cast to GameInfo.GameListBean; its game id, second id and name are passed
        // along with the fixed "11" argument.
        GameDetailActivityNew.startAction(mContext, gameListBean.getGame_id(), gameListBean.getMaiyou_gameid(), gameListBean.getGame_name(), "11");

    }

    @Override
    public void getcollectedGamesSuccess(GameInfo gameInfo) {

        // Page 1 clears the rows and shows either content or the empty state, depending on the
        // game list. Later pages only append.
        if (pagination.page == 1) {
            gameAdapter.clearData();
            if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Replaced on every success, so a page whose more flag is 0 makes the next load-more
        // finish with no more data.
        gameInfos = gameInfo;
        gameAdapter.addData(gameInfo.getGame_list(), 1);
    }

    @Override
    public void getcollectedGamesFail() {
        // A failed first page shows the empty state; a failed later page keeps the rows and steps
        // the page back so the next load-more requests it again.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    /**
     * The trade-collection callbacks required by the contract are not used by this screen.
     */
    @Override
    public void getcollectedTradesSuccess(TradeInfo tradeInfo) {

    }

    @Override
    public void getcollectedTradesFail() {

    }


    public void ToRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset in place before page 1 is requested; finishRefresh runs before
                // the response arrives.
                pagination.page = 1;
                loadData();

                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // gameInfos is null until the first success, so an early load-more throws here
                    // and finishes as failed.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        // The page is incremented before the request; a failed load steps it back.
                        pagination.page++;

                        loadData();
                        // The load is reported finished once the request is sent;
                        // getcollectedGamesSuccess appends the rows later.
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

    @Override
    public void onResume() {
        super.onResume();

        // The null check skips the update when initView has not created the adapter yet.
        if (gameAdapter != null) {
            gameAdapter.updateData(GameAdapter.TYPE_ALL);
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters the subscriber that initView registered before the fragment is destroyed, so
        // the bus holds no reference to it afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

}
