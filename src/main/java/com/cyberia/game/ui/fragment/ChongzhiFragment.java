/*
 * Shows a paged list of recharge records fetched through the presenter, with pull-to-refresh and
 * load-more. The page cursor in pagination is shared by the two listeners and the success
 * callback: the listeners change the page and request data, and getRechargeListSuccess clears the
 * adapter on page 1 and appends otherwise. The last response is kept so load-more can ask whether
 * the server reported another page.
 */
package com.cyberia.game.ui.fragment;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.ui.main.adapter.RechargeAdapter;
import com.cyberia.game.ui.manager.contract.CurrencyDetailContract;
import com.cyberia.game.ui.manager.presenter.CurrencyDetailPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class ChongzhiFragment extends com.cyberia.common.base.BaseFragment<CurrencyDetailPresenter> implements CurrencyDetailContract.View {

    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    RechargeAdapter rechargeAdapter;
    Pagination pagination;
    RechargeInfo rechargeInfos;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }

    @Override
    public void initView() {
        // The empty view is set up before the first request, so a page-1 response with no records
        // already has its text and image.
        loading.setEmptyText("暂无充值记录");
        loading.setEmptyImage(R.mipmap.empty_huobi);
        // Starts at page 1 with 20 rows per page.
        pagination = new Pagination(1, 20);
        loadData();
        rechargeAdapter = new RechargeAdapter(mContext);
        fullListView.setAdapter(rechargeAdapter);

        ToRefresh();

    }

    private void loadData() {
        mPresenter.getRechargeList(pagination);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void ToRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success callback clear the adapter before adding
                // the fresh rows.
                pagination.page = 1;
                loadData();
                // Ends the spinner as soon as the request is sent, not when the response arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // A getMore value of 1 means another page exists; before any response
                    // rechargeInfos is null, and the catch below then ends the load as failed.
                    if (rechargeInfos.getPaginated().getMore() == 1) {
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
    public void getListSuccess(ChargeInfo kfInfo) {

    }

    @Override
    public void getRechargeListSuccess(RechargeInfo kfInfo) {

        // Only a page-1 response decides between content and empty view; later pages just append.
        if (pagination.page == 1) {
            rechargeAdapter.clearData();
            if (kfInfo.getPay_list() != null && kfInfo.getPay_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        rechargeInfos = kfInfo;
        rechargeAdapter.addData(kfInfo.getPay_list());
    }

    @Override
    public void getListFail() {
        // The empty view is shown only when stepBack returns false.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }
}
