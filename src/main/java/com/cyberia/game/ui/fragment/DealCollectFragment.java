/*
 * Lists the trades the user has collected, ten per page, with pull-to-refresh, load-more and
 * tap-to-open detail. The listeners move pagination and request data, and the success callback
 * clears the adapter on page 1 and appends otherwise. It also listens on EventBus for one string
 * event that restarts loading from page 1; registration happens in initView and unregistration in
 * onDestroyView.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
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

public class DealCollectFragment extends com.cyberia.common.base.BaseFragment<CollectPresenter> implements AdapterView.OnItemClickListener, CollectContract.View {
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    TradeAdapter tradeAdapter;
    TradeInfo tradeInfos;
    Pagination pagination;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }

    @Override
    public void initView() {
        try{
            // An exception from register, such as from registering the same subscriber twice, is
            // ignored.
            EventBus.getDefault().register(this);
        }catch(Exception e){

        }
        loading.setEmptyText("暂未收藏任何游戏");
        loading.setEmptyImage(R.mipmap.empty_shoucang);
        pagination = new Pagination(1, 10);
        loadData();
        tradeAdapter = new TradeAdapter(mContext);
        fullListView.setAdapter(tradeAdapter);
        fullListView.setOnItemClickListener(this);
        ToRefresh();

    }

    /**
     * EventBus delivers posted String events to this method on the main thread because of its
     * name; every string arrives here, and only the one matching the literal reloads.
     */
    public void onEventMainThread(String strEvent) {
        if ("游戏交易收藏".equals(strEvent)) {
            // A fresh Pagination puts the page back to 1, so the success callback clears the old
            // rows before adding.
            pagination = new Pagination(1, 10);
            loadData();
        }

    }

    //刷新
    public void ToRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // A getMore value of 1 means another page exists; a null tradeInfos before the
                    // first response ends in the catch as a failed load.
                    if (tradeInfos.getPaginated().getMore() == 1) {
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows hold AccountListBean items, so the adapter item is cast to that type before its
        // trade id and game name go to the detail screen.
        TradeInfo.AccountListBean trade = (TradeInfo.AccountListBean) tradeAdapter.getItem(position);
        TradeDetailActivity.startAction(mContext, trade.getTrade_id(),trade.getGame_name());

    }

    private void loadData() {
        mPresenter.getcollectedTrades(pagination);
    }

    @Override
    public void getcollectedGamesSuccess(GameInfo info) {

    }

    @Override
    public void getcollectedGamesFail() {

    }

    @Override
    public void getcollectedTradesSuccess(TradeInfo info) {
        if (pagination.page == 1) {
            tradeAdapter.clearData();

            if (info.getAccount_list() != null && info.getAccount_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        tradeInfos = info;
        tradeAdapter.addData(info.getAccount_list());
    }

    @Override
    public void getcollectedTradesFail() {
        // The empty view is shown only when stepBack returns false.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops events from reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
