/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more. initView
 * sets up paging and asks the presenter for page 1. Replies arrive in getRechargeListSuccess,
 * which clears the adapter on page 1 and appends rows on later pages. The latest reply is kept so
 * the load-more listener can read its more flag before it advances the page. The shared Pagination
 * object is read by both listeners and by the callbacks to choose between replacing and appending
 * rows.
 */
package com.cyberia.game.ui.fragment.jifen;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;
import com.cyberia.game.ui.manager.activity.adapter.ChongzhiAdapter;
import com.cyberia.game.ui.manager.contract.CurrencyDetailContract;
import com.cyberia.game.ui.manager.presenter.CurrencyDetailPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class ChongzhiFragment01 extends BaseFragment<CurrencyDetailPresenter> implements CurrencyDetailContract.View {

    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared page cursor: refresh resets page to 1, load-more increments it, and
     * getRechargeListSuccess checks it to decide whether to clear the list first.
     */
    Pagination pagination;

    ChongzhiAdapter rechargeAdapter;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Last reply received; it stays null until the first page arrives.
     */
    RechargeInfo rechargeInfos;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_chongzhi;
    }

    @Override
    public void initView() {
        loading.setEmptyText("暂无充值记录");
        loading.setEmptyImage(R.mipmap.empty_huobi);

        // Start at page 1 with 20 rows per page.
        pagination = new Pagination(1, 20);

        loadData();

        rechargeAdapter = new ChongzhiAdapter(mContext);
        fullListView.setAdapter(rechargeAdapter);

        ToRefresh();
    }

    private void loadData() {
        mPresenter.getRechargeList(pagination);

    }




    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes getRechargeListSuccess clear the old rows instead of
                // appending to them.
                pagination.page = 1;
                loadData();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多数据
                try {
                    // A more flag of 1 in the last reply means another page exists: after page 1
                    // comes back with more == 1, page becomes 2 and that reply is appended. If no
                    // reply has arrived yet, rechargeInfos is null, the call throws, and the catch
                    // below ends the load as failed.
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getListSuccess(ChargeInfo kfInfo) {

    }

    @Override
    public void getRechargeListSuccess(RechargeInfo kfInfo) {
        // Only page 1 chooses between the content and empty views, so an empty later page leaves
        // the current view as it is.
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
        // When stepBack returns false the empty view is shown; when it returns true the view is
        // left unchanged.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }
}
