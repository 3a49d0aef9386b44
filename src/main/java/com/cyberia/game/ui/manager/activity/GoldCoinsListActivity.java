/*
 * Lists gold-coin records page by page, with pull-to-refresh and load-more. initView sets up the
 * adapter and a Pagination that starts at page 1 with size 20, requests that page with true as the
 * first argument, then wires the listeners, which pass false. getListSuccess clears the adapter
 * only on page 1 and appends the rows of each page. goldsInfos keeps the last response, and its
 * paginated more flag decides whether load-more asks for another page.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.GoldAdapter;
import com.cyberia.game.ui.manager.contract.GoldsContract;
import com.cyberia.game.ui.manager.presenter.GoldsPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class GoldCoinsListActivity extends BaseActivity<GoldsPresenter> implements GoldsContract.View {
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    GoldAdapter goldAdapter;
    Pagination pagination;
    /**
     * Last successful response; null until the first success arrives.
     */
    GoldsInfo goldsInfos;

    @Override
    public void initView() {
        showTitle(getString(R.string.yyrwls), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Must run before getList, since it creates the pagination that the request reads.
        initViewPage();
        mPresenter.getList(true, pagination);
        ToRefresh();
    }

    private void initViewPage() {
        loading.setEmptyText(getString(R.string.yyzwlsrw));
        loading.setEmptyImage(R.drawable.no_data_icon);
        goldAdapter = new GoldAdapter(mContext);
        fullListView.setAdapter(goldAdapter);
        pagination = new Pagination(1, 20);
    }

    @Override
    public void getListSuccess(GoldsInfo goldsInfo) {
        if (pagination.page == 1) {
            goldAdapter.clearData();
            // Emptiness is judged only on page 1; a later page with no rows just adds nothing.
            if (goldsInfo.getGold_list() == null || goldsInfo.getGold_list().size() <= 0) loading.showEmpty();
            else loading.showContent();
        }
        goldsInfos = goldsInfo;
        goldAdapter.addData(goldsInfo.getGold_list());
    }

    @Override
    public void getListFail() {
        // A failure on page 1 shows the empty state; a failed later page keeps the rows and gives
        // its page back for the next load-more.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_gold_list;
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both refresh and load-more change this one shared pagination object before they
                // request.
                pagination.page = 1;
                mPresenter.getList(false, pagination);
                // finishRefresh is called as soon as the request is issued, not when its result
                // comes back.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // A more flag of 1 means there are further pages; for example, on page 2 with
                    // more at 1 the page becomes 3 and is requested. If no response has come yet,
                    // goldsInfos is null and the catch ends the load-more as failed.
                    if (goldsInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        mPresenter.getList(false, pagination);
                        refreshlayout.finishLoadMore(true);
                    } else refreshlayout.finishLoadMoreWithNoMoreData();
                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }
            }
        });
    }
}
