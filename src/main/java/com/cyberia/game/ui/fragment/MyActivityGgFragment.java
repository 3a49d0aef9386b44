/*
 * Lists news of category 2 from NewsPresenter in ActNewsAdapter rows, with pull-to-refresh and
 * automatic load-more. One Pagination is shared: refresh sets it to 1, and load-more advances it
 * only while the last response's paging flag is 1. Answers on page 1 replace the rows and choose
 * between the content and empty views, later pages append. Each answer is kept so that load-more
 * can decide whether another page exists.
 */
package com.cyberia.game.ui.fragment;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.ActNewsAdapter;
import com.cyberia.game.ui.manager.contract.NewsContract;
import com.cyberia.game.ui.manager.presenter.NewsPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class MyActivityGgFragment extends com.cyberia.common.base.BaseFragment<NewsPresenter> implements NewsContract.View {
    String type = "1";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    ActNewsAdapter newsAdapter;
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
        newsAdapter = new ActNewsAdapter(mContext);
        fullListView.setAdapter(newsAdapter);
        ToRefresh();
    }


    private void load() {
        // Category 2 is requested, at the page the shared pagination currently holds.
        mPresenter.getNewsList(2, pagination);
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the next answer replace the rows; the spinner is closed without
                // waiting for that answer.
                pagination.page = 1;
                load();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // Throws while no response has arrived yet; the catch then ends load-more as
                    // failed and leaves the page unchanged.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        load();
                        // Closed right after sending; the new rows are appended later by
                        // getNewsListSuccess.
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
        // A first-page answer drops the old rows, and an empty or null list switches to the empty
        // view.
        if (pagination.page == 1) {
            newsAdapter.clearData();
            if (gameInfos.getTop_news_list() != null && gameInfos.getTop_news_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Stored so onLoadMore can check whether more pages exist.
        this.gameInfos = gameInfos;
        newsAdapter.addData(gameInfos.getTop_news_list());
    }

    @Override
    public void getNewsListSuccess(NewsInfo gameInfos) {

    }

    @Override
    public void getNewsListFail() {
        // Shows the empty view only when the first page fails. A later page is given back.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }
}
