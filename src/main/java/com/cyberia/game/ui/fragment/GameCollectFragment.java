/*
 * Shows the user's collected games in a paged list, refilling one list in place and notifying the
 * adapter after each response. Requests go through loadData with the shared pagination. Page 1
 * clears the rows and picks the empty or content view, and later pages append. An EventBus string
 * event restarts the cursor and reloads. Pull-to-refresh and load-more follow the same page rules
 * as the other paged lists.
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
import com.cyberia.game.ui.manager.contract.CollectContract;
import com.cyberia.game.ui.manager.presenter.CollectPresenter;
import com.cyberia.game.ui.mine.adapter.CollectAdapter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class GameCollectFragment extends com.cyberia.common.base.BaseFragment<CollectPresenter> implements AdapterView.OnItemClickListener, CollectContract.View {
    @BindView(R.id.fullListView)
    ExpandListView fullListView;

    @BindView(R.id.loading)
    LoadingLayout loading;
    Pagination pagination;
    GameInfo gameInfos;
    /**
     * Created once and passed to CollectAdapter; responses clear and fill this same list in place
     * and then call notifyDataSetChanged.
     */
    private List<GameInfo.GameListBean> modelList = new ArrayList<>();
    CollectAdapter collectAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }


    @Override
    public void initView() {
        // Any exception from registering is swallowed, so the rest of the setup still runs.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        loading.setEmptyText("暂未收藏任何游戏");
        loading.setEmptyImage(R.mipmap.empty_shoucang);
        pagination = new Pagination(1, 10);
        loadData();
        collectAdapter = new CollectAdapter(mContext, modelList);
        fullListView.setAdapter(collectAdapter);

        ToRefresh();
    }


    public void onEventMainThread(String status) {
        if ("收藏刷新".equals(status)) {
            // Only this exact event string reloads; a new Pagination object replaces the old one,
            // so the cursor restarts at page 1 with the constructor's values.
            pagination = new Pagination(1, 10);
            loadData();
        }
    }

    private void loadData() {

        mPresenter.getcollectedGames(pagination);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row at position from the adapter and opens the game detail screen with its ids
        // and name; an item that is not a GameListBean makes the cast throw ClassCastException.
        GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) collectAdapter.getItem(position);
        GameDetailActivityNew.startAction(mContext, gameListBean.getGame_id(),
                gameListBean.getMaiyou_gameid(), gameListBean.getGame_name(), "11");
    }


    @Override
    public void getcollectedGamesSuccess(GameInfo gameInfo) {
        // Page 1 discards previous rows and decides between the empty and content views from this
        // page alone.
        if (pagination.page == 1) {
            modelList.clear();
            if (gameInfo.getGame_list() != null && gameInfo.getGame_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Kept for the more flag that load-more reads, whatever page this is.
        gameInfos = gameInfo;
        if (gameInfo.getGame_list() != null) {
            modelList.addAll(gameInfo.getGame_list());
        }
        // Runs even when the list is null, so a cleared first page is redrawn empty.
        collectAdapter.notifyDataSetChanged();
    }

    @Override
    public void getcollectedGamesFail() {
        // When stepBack returns false the empty view replaces the list; otherwise the rows on
        // screen stay.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    /**
     * Only games are requested here, so the trade callbacks of the shared contract do nothing.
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
                pagination.page = 1;
                loadData();
                // Closes the indicator right after sending, without waiting for the response.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {

                try {
                    // A null gameInfos before the first response makes this call throw, and the
                    // catch fails the load-more and leaves the page unchanged.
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
}
