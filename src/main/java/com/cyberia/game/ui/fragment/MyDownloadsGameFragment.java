/*
 * Lists the games the user has downloaded, ten per page, through DownloadGameViewPresenter, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. initView builds the adapter and
 * pagination. onStart and onResume then each request page 1 again, so the list is fetched anew
 * every time the fragment becomes visible. getDownloadListSuccess replaces the rows on page 1,
 * appends them on later pages and keeps the last response for the load-more check, while
 * getDownloadListFail steps the page back.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.bean.DownloadGameListInfo;
import com.cyberia.game.ui.main.adapter.DownloadsGameAdapter;
import com.cyberia.game.ui.manager.contract.DownloadGameViewContract;
import com.cyberia.game.ui.manager.presenter.DownloadGameViewPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class MyDownloadsGameFragment extends BaseFragment<DownloadGameViewPresenter> implements AdapterView.OnItemClickListener, DownloadGameViewContract.View {

    @BindView(R.id.viewPage)
    ExpandListView viewPage;
    @BindView(R.id.flsq_hint_text)
    TextView flsqHintText;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    DownloadsGameAdapter downloadsGameAdapter;
    Pagination pagination;
    /**
     * Latest page response, read by onLoadMore for its more flag; null until the first success.
     */
    DownloadGameListInfo downloadListInfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.act_download_game_view;
    }

    @Override
    protected void initView() {
        initViewPage();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Clearing here empties the list before the page-1 response arrives, so rows from an
        // earlier visit are not shown meanwhile.
        downloadsGameAdapter.clearData();
        pagination.page = 1;
        mPresenter.getDownLoadList(pagination);
    }

    @Override
    public void onResume() {
        super.onResume();
        pagination.page = 1;
        // On a normal start this runs right after onStart, so page 1 is requested twice; each
        // page-1 success clears before adding, so the rows end up listed once.
        mPresenter.getDownLoadList(pagination);
        // Redraws the rows the adapter already holds; the fresh data arrives later through
        // getDownloadListSuccess.
        downloadsGameAdapter.notifyDataSetChanged();
    }

    private void initViewPage() {
        loading.setEmptyText("暂无下载记录~");
        loading.setEmptyImage(R.mipmap.empty_fanli);
        // Makes the hint text view visible; its text comes from the layout.
        flsqHintText.setVisibility(View.VISIBLE);
        downloadsGameAdapter = new DownloadsGameAdapter(mContext);
        viewPage.setAdapter(downloadsGameAdapter);
        // pagination and the adapter are created here. onStart and onResume use both, so initView
        // has to run before them.
        pagination = new Pagination(1, 10);
        ToRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the next success clear the list before adding.
                pagination.page = 1;
                mPresenter.getDownLoadList(pagination);
                // Reported finished right after the request is sent, not when the response
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // downloadListInfo is null until the first response, and the exception ends
                    // load-more as failed. Only more == 1 requests the next page.
                    if (downloadListInfo.getPaginated().getMore() == 1) {
                        // The next page is derived from the current one, for example 2 becomes 3.
                        pagination.page = pagination.page + 1;
                        mPresenter.getDownLoadList(pagination);

                        // Load-more is marked successful as soon as the request is sent.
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


    /**
     * Page 1 replaces the rows and picks content or empty from this response, later pages only
     * append, and the response is stored for onLoadMore.
     */
    @Override
    public void getDownloadListSuccess(DownloadGameListInfo downloadList) {
        //需要刷新
        if (pagination.page == 1) {
            downloadsGameAdapter.clearData();
            // The empty view is shown when game_list is null or has no items.
            if (downloadList.getGame_list() != null && downloadList.getGame_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        downloadListInfo = downloadList;
        downloadsGameAdapter.addData(downloadList.getGame_list());
    }

    @Override
    public void getDownloadListFail() {
        // A failure on page 1 shows the empty view; a failed later page keeps the loaded rows and
        // gives its page back for the next load-more.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }
}
