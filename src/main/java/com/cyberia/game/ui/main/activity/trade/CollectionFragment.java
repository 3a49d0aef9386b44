/*
 * Shows a paged list of trades the member has collected, fetched through CollectPresenter and
 * drawn by NewTradeAdapter inside a pull-to-refresh layout. Every request goes through loadData
 * with the shared pagination object. The success callback replaces the rows on page 1 and appends
 * on later pages, while tradeInfos keeps the last response for the load-more check. Loading starts
 * only once the page is both visible and resumed, and it repeats from page 1 when the member id
 * changes or a matching String event arrives on EventBus.
 */
package com.cyberia.game.ui.main.activity.trade;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.PageVisibleCallback;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.adapter.NewTradeAdapter;
import com.cyberia.game.ui.manager.contract.CollectContract;
import com.cyberia.game.ui.manager.presenter.CollectPresenter;
import com.cyberia.game.util.DataUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;

/**
 * 收藏的游戏交易
 */

public class CollectionFragment extends BaseFragment<CollectPresenter> implements OnItemClickListener, CollectContract.View, PageVisibleCallback {
    @BindView(R.id.fullListView)
    RecyclerView fullListView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    NewTradeAdapter tradeAdapter;
    TradeInfo tradeInfos;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collection;
    }


    Pagination pagination;

    /**
     * 是否已经可见
     */
    private boolean pageVisible = false;
    private boolean isResumed = false;
    private boolean hasLoaded = false;
    private String lastMemberId;

    @Override
    public void initView() {

        try {
            // Any exception from registration, such as EventBus rejecting an object that is
            // already registered, is swallowed so view setup continues.
            EventBus.getDefault().register(this);
        }catch (Exception e){

        }
        loadingLayout.setEmptyText("暂无对应数据");
        loadingLayout.setEmptyImage(R.mipmap.empty_shoucang);
        pagination = new Pagination(1, 10);
        tradeAdapter = new NewTradeAdapter(new ArrayList<>(), -1);
        fullListView.setAdapter(tradeAdapter);
        tradeAdapter.setOnItemClickListener(this);
        // Only installs the refresh and load-more listeners; the first request is sent later by
        // tryLoad.
        ToRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers every posted String here on the main thread, and only the exact string
     * compared below resets to a fresh page-1 Pagination and reloads.
     */
    public void onEventMainThread(String str) {
        if ("游戏交易收藏".equals(str)) {
            pagination = new Pagination(1, 10);
            loadData();
        }
    }

    private void loadData() {
        mPresenter.getcollectedTrades(pagination);
    }


    @Override
    public void getcollectedGamesSuccess(GameInfo gameInfos) {

    }

    @Override
    public void getcollectedGamesFail() {
    }

    @Override
    public void getcollectedTradesSuccess(TradeInfo tradeInfo) {
        // On page 1 the old rows are cleared first, and the empty view is chosen only here, so a
        // later empty page leaves the earlier rows shown.
        if (pagination.page == 1) {
            tradeAdapter.setList(new ArrayList<>());
            if (tradeInfo == null || tradeInfo.getAccount_list() == null || tradeInfo.getAccount_list().size() <= 0) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
            }
        }
        // Saved for onLoadMore, which reads its paginated more flag to decide whether another page
        // exists.
        tradeInfos = tradeInfo;
        if (tradeInfo != null) {
            tradeAdapter.addData((tradeInfo.getAccount_list()));
        }
    }

    @Override
    public void getcollectedTradesFail() {
        // The list is cleared and the empty view shown only when stepBack() returns false;
        // otherwise the rows already shown are kept.
        if (!pagination.stepBack()) {
            tradeAdapter.setList(new ArrayList<>());
            loadingLayout.showEmpty();
        }
    }

    /**
     * 下拉刷新、上拉加载更多
     */
    public void ToRefresh() {


        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                // Ends the refresh animation right away, without waiting for the response.
                refreshlayout.finishRefresh();

            }
        });
//上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // Before the first successful load tradeInfos is null, so this throws and the
                    // catch ends load-more as failed; when more is 1 the page goes, e.g., from 2
                    // to 3 before the request.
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
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        TradeInfo.AccountListBean item = tradeAdapter.getItem(pos);
        TradeDetailActivity.startAction(mContext, item.getTrade_id(), item.getGame_name());
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        tryLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }
    @Override
    public void onPageVisible() {
        pageVisible = true;
        tryLoad();
    }

    /**
     * Loads only when both flags are true, whichever of onResume or onPageVisible comes last, and
     * pageVisible is never cleared here. The first pass always loads; later passes reload from
     * page 1 only if the member id differs, with TextUtils.equals counting two nulls as equal.
     */
    private void tryLoad() {
        if (pageVisible && isResumed) {
            String currentMemberId = DataUtil.getMemberInfo(getContext()).getMember_id();
            if (!hasLoaded) {
                hasLoaded = true;
                lastMemberId = currentMemberId;
                loadData();
                return;
            }

            if (!TextUtils.equals(currentMemberId, lastMemberId)) {
                lastMemberId = currentMemberId;
                pagination.page = 1;
                loadData();
            }
        }
    }
}
