/*
 * Shows the trade records for one tab as a paged list, fetched through TradeSelfListPresenter.
 * initView restores the tab type, builds the adapter and wires refresh and load-more. tryLoad
 * sends the first request once the tab is visible and resumed, and sends it again from page 1 when
 * the member changes. Responses arrive in getTradeListSuccess or getTradeListFail, and the last
 * response is kept in gameInfos for the load-more check. A child click on a row asks for
 * confirmation, sends an operation for that trade, and removes the row locally when the request's
 * callback runs.
 */
package com.cyberia.game.ui.main.activity.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.PageVisibleCallback;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.adapter.NewTradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeSelfListContract;
import com.cyberia.game.ui.manager.presenter.TradeSelfListPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;

public class TradeRecordListFragment extends BaseFragment<TradeSelfListPresenter> implements OnItemClickListener, OnItemChildClickListener, TradeSelfListContract.View, PageVisibleCallback {

    @BindView(R.id.rv_trade_record)
    RecyclerView fullListView;



    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    NewTradeAdapter allTradeAdapter;

    /**
     * Defaults to 1. The title constructor or initView sets it, and it is passed both to each
     * request and to NewTradeAdapter.
     */
    private int TRADE_TYPE = 1;
    /**
     * Gate state for tryLoad. pageVisible comes from onPageVisible, isResumed follows onResume and
     * onPause, and lastMemberId is the member the shown list was loaded for.
     */
    private boolean hasLoaded = false;
    private boolean pageVisible = false;
    private boolean isResumed = false;
    private String lastMemberId;

    /**
     * For the system, when it makes the tab again; initView takes the type back from the
     * arguments.
     */
    public TradeRecordListFragment() {
    }

    /**
     * Maps the tab title to the type given to both the presenter and NewTradeAdapter. A title that
     * matches no case keeps 1. The type goes in the arguments.
     */
    public TradeRecordListFragment(String title) {
        switch (title) {
            case "出售中":
                TRADE_TYPE = 2;
                break;
            case "已出售":
                TRADE_TYPE = 4;
                break;
            case "已提交":
                TRADE_TYPE = 3;
                break;
            case "已购买":
                TRADE_TYPE = 1;
                break;
        }
        Bundle args = new Bundle();
        args.putInt("TRADE_TYPE", TRADE_TYPE);
        setArguments(args);
    }


    @Override
    public void initView() {
        // Restoring from the arguments keeps a fragment recreated through the empty constructor on
        // the same tab.
        TRADE_TYPE = getArguments().getInt("TRADE_TYPE");
        loadingLayout.setEmptyText("暂无对应数据");
        loadingLayout.setEmptyImage(R.mipmap.empty_shoucang);
        // Page 1 with 10 items per page; no request is sent until tryLoad runs.
        pagination = new Pagination(1, 10);
        // The adapter also receives TRADE_TYPE, so the type is taken from the arguments first.
        allTradeAdapter = new NewTradeAdapter(new ArrayList<>(),TRADE_TYPE);
        allTradeAdapter.setEmptyView(R.layout.layout_empty_view);
        allTradeAdapter.setOnItemClickListener(this);
        allTradeAdapter.setOnItemChildClickListener(this);
        fullListView.setAdapter(allTradeAdapter);
        ToRefresh();
    }

    Pagination pagination;



    private void loadData(int mTabType) {
        mPresenter.getTradeList(mTabType, pagination);
    }

    public void ToRefresh() {
        // Auto load-more is on here, so reaching the end of the list can trigger onLoadMore
        // without a pull.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData(TRADE_TYPE);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                try {
                    // Uses the more flag of the last response. While gameInfos is still null the
                    // call throws, and load-more ends as failed with the page unchanged. Otherwise
                    // the page is advanced before the request, and the indicator closes without
                    // waiting for the result.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        loadData(TRADE_TYPE);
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
    protected int getLayoutResource() {
        return R.layout.fragment_trade_record_list;
    }

    TradeInfo gameInfos;
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getTradeListSuccess(int tabType, TradeInfo gameInfos) {
        // On page 1 the old items are cleared and the layout switches between content and empty;
        // on later pages items are only appended. The response is stored first so the next
        // load-more reads its more flag.
        if (pagination.page == 1) {
            allTradeAdapter.setList(new ArrayList<TradeInfo.AccountListBean>());
            if (gameInfos != null && gameInfos.getAccount_list() != null && gameInfos.getAccount_list().size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
        }
        this.gameInfos = gameInfos;
        allTradeAdapter.addData(gameInfos.getAccount_list());

    }

    @Override
    public void getTradeListFail() {
        // stepBack decides whether this was a later page. If it was not, the list is cleared and
        // the empty view is shown.
        if (!pagination.stepBack()) {
            allTradeAdapter.setList(new ArrayList<TradeInfo.AccountListBean>());
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        TradeInfo.AccountListBean item = allTradeAdapter.getItem(position);
        TradeDetailActivity.startAction(mContext,item.getTrade_id(),item.getGame_name());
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
     * Runs the first load once the tab is visible, resumed and attached. After that it reloads
     * from page 1 only when the member id no longer equals the one last loaded.
     */
    private void tryLoad() {
        if (pageVisible && isResumed && isAdded()) {
            String memberId = DataUtil.getMemberInfo(getContext()).getMember_id();
            if (!hasLoaded) {
                hasLoaded = true;
                lastMemberId = memberId;
                loadData(TRADE_TYPE);
            } else if (!TextUtils.equals(memberId, lastMemberId)) {
                lastMemberId = memberId;
                pagination.page = 1;
                loadData(TRADE_TYPE);
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The request is sent only from the dialog's confirm callback, with "-1" passed as the
        // operation for the tapped row's trade id.
        DialogUtil.showXiaJiaDialogView(mContext, "下架提醒", "下架后该商品将不再展示\n是否继续", new CommonCallBack() {
            @Override
            public void getCallBack() {
                // The item is looked up at confirmation time and kept, so the later removal
                // targets that object rather than a position that may have shifted.
                TradeInfo.AccountListBean accountListBean = allTradeAdapter.getItem(position);
                DataRequestUtil.getInstance(mContext).opetateTradeByTradeId(accountListBean.getTrade_id(), "-1", new CommonCallBack() {
                    @Override
                    public void getCallBack() {
                        allTradeAdapter.remove(accountListBean);
                        showShortToast(getString(R.string.yyxjcg));
                        // Removing the last row switches the loading layout to its empty state;
                        // otherwise content stays shown.
                        if (allTradeAdapter.getItemCount() == 0) {
                            loadingLayout.showEmpty();
                        } else {
                            loadingLayout.showContent();
                        }
                    }
                });
            }
        });
    }
}
