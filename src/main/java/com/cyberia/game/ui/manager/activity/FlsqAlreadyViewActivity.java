/*
 * Shows a paged list of rebate records in a fragment, requesting pages through the presenter and
 * adding each result to a RebatedAdapter. A Pagination object is shared by initView, onResume and
 * the refresh callbacks and holds the page to request. Pull-to-refresh resets it to page 1, and
 * load-more advances it when the last response reports more data. getFlsqListSuccess clears the
 * adapter only for page 1 and switches the LoadingLayout between its content and empty states.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.ui.main.adapter.RebatedAdapter;
import com.cyberia.game.ui.manager.contract.FlsqAlreadyViewContract;
import com.cyberia.game.ui.manager.presenter.FlsqAlreadyViewPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class FlsqAlreadyViewActivity extends BaseFragment<FlsqAlreadyViewPresenter> implements AdapterView.OnItemClickListener, FlsqAlreadyViewContract.View{

    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshListView)
    ExpandListView refreshListView;

    RebatedAdapter rebatedAdapter;

    Pagination pagination;
    /**
     * rebatedInfos holds the last successful response, and the load-more listener reads its
     * paginated flag.
     */
    RebatedInfo rebatedInfo, rebatedInfos;
    @Override
    protected int getLayoutResource() {
        return R.layout.full_list_views;
    }
    @Override
    public void initView() {
        loading.setEmptyText(getString(R.string.yyzwflsqjl));
        loading.setEmptyImage(R.mipmap.empty_fanli);

        // Must run before the request below, because it creates the pagination object passed to
        // it.
        initViewPage();
        mPresenter.getFlsqList(pagination);
        ToRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the pagination object with page 1 and 10 items per page. The
        // refresh listeners read this field, so they see the new object.
        pagination=new Pagination(1,10);
        mPresenter.getFlsqList(pagination);
    }

    private void initViewPage() {

        rebatedAdapter = new RebatedAdapter(mContext);
        refreshListView.setAdapter(rebatedAdapter);

        pagination = new Pagination(1, 10);

    }



    @Override
    public void getFlsqListSuccess(RebatedInfo rebatedInfo) {
        // Only a first-page result resets the list. A null or empty first page shows the empty
        // state without calling clearData.
        if (pagination.page == 1) {
            if (rebatedInfo.getRebate_list() != null && rebatedInfo.getRebate_list().size() > 0) {
                rebatedAdapter.clearData();
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        rebatedInfos=rebatedInfo;
        // Every page, including page 1 after clearData, is appended here.
        rebatedAdapter.addData(rebatedInfo.getRebate_list());
    }

    @Override
    public void getFlsqListFail() {
        // The empty state is shown only when stepBack returns false. Otherwise the current content
        // stays.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 so that the success handler clears the old rows.
                // finishRefresh runs at once and does not wait for the response.
                pagination.page=1;
                mPresenter.getFlsqList(pagination);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Until a first response arrives, rebatedInfos is null. The resulting exception is
                // caught and ends load-more as failed.
                try {
                    // A getMore value of 1 means another page exists. For example, after page 2
                    // returns 1, page 3 is requested.
                    if (rebatedInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        mPresenter.getFlsqList(pagination);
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

    }

}
