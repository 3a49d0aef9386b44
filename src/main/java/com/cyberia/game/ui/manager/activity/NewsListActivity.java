/*
 * Shows a paged list of news items in a pull-to-refresh list and opens NewsDetailActivity for a
 * tapped row. initView builds the adapter and a Pagination(1, 10), then loads the first page
 * through NewsPresenter. Pulling down clears the adapter and reloads page 1. Pulling up asks for
 * the next page. getNewsListSuccess appends each reply to the list. A failed load ends the refresh
 * indicator and calls pagination.stepBack.
 */
package com.cyberia.game.ui.manager.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.NewsAdapter;
import com.cyberia.game.ui.manager.contract.NewsContract;
import com.cyberia.game.ui.manager.presenter.NewsPresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class NewsListActivity extends BaseActivity<NewsPresenter> implements NewsContract.View, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.full_list_view)
    FullListView fullListView;
    ListView listView;
    NewsAdapter adapter;
    Pagination pagination;

    @Override
    public int getLayoutId() {
        return R.layout.act_news_list;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yyhdgg), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewsListActivity.this.finish();
            }
        });
        fullListView.setDividerColor(Color.WHITE, 14);
        listView = fullListView.getPullListView().getRefreshableView();
        fullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        adapter = new NewsAdapter(mContext);
        listView.setAdapter(adapter);
        // Shared by both refresh directions and by every presenter request; page is the only field
        // of it that this class changes.
        pagination = new Pagination(1, 10);
        fullListView.getPullListView().setOnRefreshListener(this);
        fullListView.getPullListView().setOnItemClickListener(this);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadData() {
       mPresenter.getNewsList( pagination);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions run one ahead of adapter indices, so tapping position 1 opens adapter item
        // 0.
        NewsInfo.TopNewsListBean detailInfo = (NewsInfo.TopNewsListBean) adapter.getItem(position - 1);
        // The detail screen gets an empty content string and false for both flags, so it fetches
        // the item by its id.
        NewsDetailActivity.startAction(mContext, detailInfo.getNews_id(), detailInfo.getNews_title(),  "", false,false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing before the request means the page-1 reply replaces the list instead of being
        // appended after the old rows.
        adapter.clearData();
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pagination.page++;
        loadData();
    }

    @Override
    public void getNewsListSuccess(NewsInfo newsInfo) {
        fullListView.getPullListView().onRefreshComplete();
        adapter.addData(newsInfo.getTop_news_list());
    }

    @Override
    public void getNewsListSuccess(int type, NewsInfo newsInfo) {

    }

    @Override
    public void getNewsListFail() {
        // Success and failure both call onRefreshComplete, so the pull indicator is released
        // either way.
        fullListView.getPullListView().onRefreshComplete();
        pagination.stepBack();
    }

}
