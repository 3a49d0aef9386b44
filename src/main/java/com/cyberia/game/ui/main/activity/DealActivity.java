/*
 * Lists the user's collected trades in a paged list with pull-to-refresh and load-more. initView
 * registers with EventBus, starts pagination at page 1 and asks CollectPresenter for that page.
 * Results arrive in getcollectedTradesSuccess, which resets the list and the empty/content state
 * on page 1 and appends every page. Load-more moves to the next page only when the last response's
 * paginated more flag is 1. The EventBus message "游戏交易收藏" reloads from page 1, and tapping a row
 * opens TradeDetailActivity.
 */
package com.cyberia.game.ui.main.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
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

public class DealActivity extends BaseActivity<CollectPresenter> implements AdapterView.OnItemClickListener, CollectContract.View {

    TradeAdapter tradeAdapter;

    /**
     * Last successful response; load-more reads its paginated flag. It is null until the first
     * success.
     */
    TradeInfo tradeInfos;

    Pagination pagination;

    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.fullListView)
    ExpandListView fullListView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public void initView() {
        try{
            // Any exception from registering, such as for a subscriber already registered, is
            // ignored.
            EventBus.getDefault().register(this);
        }catch (Exception e){}
        showTitle("收藏中心");
        loading.setEmptyText("暂未收藏");
        loading.setEmptyImage(R.mipmap.empty_shoucang);
        // The list starts from page 1; refresh and the EventBus reload return to this page.
        pagination = new Pagination(1,10);
        loadData();
        tradeAdapter = new TradeAdapter(mContext);
        fullListView.setAdapter(tradeAdapter);
        fullListView.setOnItemClickListener(this);
        ToRefresh();
    }
    /**
     * EventBus delivers posted String events here on the main thread; only this exact text
     * triggers a reload, and the pagination is replaced to restart at page 1.
     */
    public void onEventMainThread(String msg) {
        if ("游戏交易收藏".equals(msg)) {
            pagination = new Pagination(1,10);
            loadData();
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are AccountListBean items; the trade id and game name are passed on to the detail
        // screen.
        TradeInfo.AccountListBean item = (TradeInfo.AccountListBean) tradeAdapter.getItem(position);
        TradeDetailActivity.startAction(mContext,item.getTrade_id(),item.getGame_name());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_deal;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载收藏的交易
     */
    private void loadData(){
        mPresenter.getcollectedTrades(pagination);
    }

    @Override
    public void getcollectedGamesFail() {

    }

    @Override
    public void getcollectedGamesSuccess(GameInfo gameInfo) {

    }

    @Override
    public void getcollectedTradesSuccess(TradeInfo tradeInfo) {
        // Page 1 replaces the list, and only that page decides between the empty state and
        // content; later pages only append.
        if (pagination.page == 1) {
            tradeAdapter.clearData();
            if (tradeInfo.getAccount_list()==null||tradeInfo.getAccount_list().size()<=0) {
                loading.showEmpty();
            }
            else {
                loading.showContent();
            }
        }
        tradeInfos = tradeInfo;
        tradeAdapter.addData(tradeInfo.getAccount_list());
    }

    @Override
    public void getcollectedTradesFail() {
        // A failed later page is rolled back and the list stays; a failed first page shows the
        // empty state.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    public void ToRefresh() {
        // With auto load-more on, scrolling to the bottom fires onLoadMore below.
        refreshLayout.setEnableAutoLoadMore(true);// 加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The same Pagination object is reset to page 1. finishRefresh is called right
                // after the request is issued, not when the response arrives.
                pagination.page = 1;
                loadData();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // With more == 1 on page 2, page 3 is requested next; any other value ends
                    // load-more with no more data. Any exception, such as tradeInfos still being
                    // null before the first success, ends load-more as failed.
                    if (tradeInfos.getPaginated().getMore()==1){
                        pagination.page = pagination.page+1;
                        loadData();
                        refreshlayout.finishLoadMore(true);
                    }else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                }
                catch (Exception e){
                    refreshlayout.finishLoadMore(false);
                }
            }
        });
    }
}
