/*
 * Lists the games the user has collected, ten per page, with pull to refresh and load more, and
 * opens a game's detail screen on tap. initView registers the fragment with EventBus, sends the
 * first getcollectedGames request and sets up the game adapter. Responses land in
 * getcollectedGamesSuccess or getcollectedGamesFail. The pagination object and the last response
 * in gameInfos are shared by the refresh listeners and those callbacks, and a posted "收藏刷新" string
 * restarts loading from page 1. Registration in initView is paired with unregistration in
 * onDestroy.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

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

public class TradingRecordbuyFragment extends com.cyberia.common.base.BaseFragment<CollectPresenter> implements AdapterView.OnItemClickListener, CollectContract.View {

    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Pagination pagination;
    GameAdapter gameAdapter;
    TradeAdapter tradeAdapter;
    GameInfo gameInfos;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }

    @Override
    public void initView() {
        try {
            // Any exception thrown by register is swallowed, and setup continues.
            EventBus.getDefault().register(this);
        }catch (Exception e){}
        loading.setEmptyText("暂未收藏任何游戏");
        loading.setEmptyImage(R.mipmap.empty_shoucang);
        pagination = new Pagination(1, 10);
        loadData();
        fullListView.setOnItemClickListener(this);
        gameAdapter = new GameAdapter(mContext, true);
        gameAdapter.updateData(GameAdapter.TYPE_ALL);
        fullListView.setAdapter(gameAdapter);
        ToRefresh();
    }

    /**
     * EventBus calls this on the main thread for each posted String; only the exact text "收藏刷新"
     * triggers a reload, and other strings are ignored. A fresh Pagination replaces the old one,
     * so the next success is treated as page 1 and rebuilds the list.
     */
    public void onEventMainThread(String str){
        if ("收藏刷新".equals(str)){
            pagination = new Pagination(1, 10);
            loadData();
        }
    }

    private void loadData() {
        mPresenter.getcollectedGames(pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GameInfo.GameListBean item = (GameInfo.GameListBean) gameAdapter.getItem(position);
        GameDetailActivityNew.startAction(mContext,item.getGame_id(), item.getMaiyou_gameid(), item.getGame_name()
                , "11");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until initView has run, so before then this refresh is skipped.
        if (gameAdapter != null) {
            gameAdapter.updateData(GameAdapter.TYPE_ALL);
        }
    }

    @Override
    public void getcollectedGamesSuccess(GameInfo gameInfo) {
        // Only page 1 clears the adapter and decides between content and empty view; later pages
        // just append their rows.
        if (pagination.page == 1) {
            gameAdapter.clearData();
            if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Kept so that load more can read the paginated flag of the latest page.
        gameInfos = gameInfo;
        gameAdapter.addData(gameInfo.getGame_list(), 1);
    }

    @Override
    public void getcollectedTradesSuccess(TradeInfo tradeInfo) {

    }

    @Override
    public void getcollectedGamesFail() {
        // A failed first page switches to the empty state; a failed later page keeps the rows
        // and steps the page counter back so that page is requested again.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    @Override
    public void getcollectedTradesFail() {

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                // The refresh indicator is closed right after the request is issued, not when the
                // response arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                try {
                    // If no page has loaded yet, gameInfos is null, this line throws, and the
                    // catch reports load more as failed.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        loadData();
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
    public void onDestroy() {
        // Unregisters before the base class tears down, matching the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
