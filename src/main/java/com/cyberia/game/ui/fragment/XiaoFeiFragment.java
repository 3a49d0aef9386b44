/*
 * Shows the user's consumption records in a list that supports pull-to-refresh and load-more, 20
 * records per page. initView sets the empty state, requests page 1, attaches CurrencyAdapter and
 * wires the refresh listeners in ToRefresh. getListSuccess clears the rows on page 1, stores the
 * latest ChargeInfo and appends its orders. Load-more reads that stored ChargeInfo's paginated
 * "more" flag to decide whether to request the next page. getListFail handles failures by page.
 */
package com.cyberia.game.ui.fragment;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.ui.main.adapter.CurrencyAdapter;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.CurrencyDetailContract;
import com.cyberia.game.ui.manager.presenter.CurrencyDetailPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class XiaoFeiFragment extends com.cyberia.common.base.BaseFragment<CurrencyDetailPresenter> implements CurrencyDetailContract.View {


    TradeAdapter tradeAdapter;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    Pagination pagination;

    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Holds the most recent successful response; load-more uses only its paginated flag.
     */
    ChargeInfo chargeInfos;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    public void initView() {
        // Empty state shown when page 1 has no orders or fails.
        loading.setEmptyText("暂无消费记录");
        loading.setEmptyImage(R.mipmap.empty_huobi);
        // Page 1, 20 records per page.
        pagination = new Pagination(1, 20);

        loadData();
        currencyAdapter = new CurrencyAdapter(mContext);
        fullListView.setAdapter(currencyAdapter);
        ToRefresh();
    }

    private void loadData() {
        mPresenter.getList(pagination);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset to page 1 so that getListSuccess clears the old rows before adding the new
                // ones.
                pagination.page = 1;
                loadData();
                // The refresh indicator is closed right after the request is sent, without waiting
                // for the response.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    //如果返回更多为1,则表示有更多数据刷新加1
                    if (chargeInfos.getPaginated().getMore() == 1) {
                        // For example, on page 2 with more == 1, this requests page 3, and its
                        // orders are appended to the existing rows.
                        pagination.page += 1;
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
        super.onDestroy();
    }

    CurrencyAdapter currencyAdapter;

    @Override
    public void getRechargeListSuccess(RechargeInfo kfInfo) {

    }

    @Override
    public void getListSuccess(ChargeInfo kfInfo) {
        // The empty or content state is decided only on page 1; later pages just append.
        if (pagination.page == 1) {
            currencyAdapter.clearData();
            if (kfInfo.getOrder_list() != null && kfInfo.getOrder_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Updated on every success, so the next load-more checks the flag of the most recently
        // loaded page.
        chargeInfos = kfInfo;
        currencyAdapter.addData(kfInfo.getOrder_list());
    }

    @Override
    public void getListFail() {
        // A failed first page switches to the empty view; a failed later page keeps the rows and
        // steps the page back so the next load-more requests it again.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }
}
