/*
 * Lists activity news of category 1 from NewsPresenter, with pull-to-refresh and automatic
 * load-more. A single Pagination drives both: refresh resets it to page 1, and load-more
 * increments it when the last response says more pages exist. getNewsListSuccess replaces the rows
 * on page 1 and appends them otherwise. It also keeps the response so that load-more can read the
 * response's paging flag.
 */
package com.cyberia.game.ui.fragment;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.RecommendNewsAdapter;
import com.cyberia.game.ui.manager.contract.NewsContract;
import com.cyberia.game.ui.manager.presenter.NewsPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class MyActivityFragment extends com.cyberia.common.base.BaseFragment<NewsPresenter> implements NewsContract.View {
    String type = "1";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    RecommendNewsAdapter newsAdapter;
    Pagination pagination;
    NewsInfo gameInfos;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }

    @Override
    public void initView() {
        loading.setEmptyText("暂无活动~");
        loading.setEmptyImage(R.drawable.no_data_icon);
        pagination = new Pagination(1, 10);
        load();
        newsAdapter = new RecommendNewsAdapter(mContext);
        fullListView.setAdapter(newsAdapter);
        ToRefresh();
    }


    private void load() {
        // The first argument selects news category 1; the page comes from the shared pagination.
        mPresenter.getNewsList(1, pagination);
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to page 1 so the answer replaces the list; the spinner closes at once
                // rather than waiting for the answer.
                pagination.page = 1;
                load();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // Reads the paging flag of the last response. Before any response gameInfos is
                    // null, so the exception is caught and the load-more is reported as failed.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        load();
                        // Reported as finished as soon as the request is sent; the rows are
                        // appended when the answer arrives.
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
    public void getNewsListSuccess(int type, NewsInfo gameInfos) {
        // On page 1 the old rows are dropped, and the empty view shows if the new list is null or
        // empty.
        if (pagination.page == 1) {
            newsAdapter.clearData();
            if (gameInfos.getTop_news_list() != null && gameInfos.getTop_news_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Kept for onLoadMore's more-pages check.
        this.gameInfos = gameInfos;
        newsAdapter.addData(gameInfos.getTop_news_list());
    }

    @Override
    public void getNewsListSuccess(NewsInfo gameInfos) {

    }

    @Override
    public void getNewsListFail() {
        // A failure on page 1 switches to the empty view; later pages keep the loaded list and
        // give their page back for the next load-more.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }
}
