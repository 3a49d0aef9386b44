/*
 * Lists the games the user has reserved, ten per page, through ReserveGameViewPresenter, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. initView builds the adapter and
 * pagination. onStart and onResume then each request page 1, so the list is fetched again every
 * time the fragment becomes visible. getReserveGameSuccess replaces the rows on page 1, appends
 * them on later pages and keeps the response for the load-more check, while getReserveGameFail
 * steps the page back.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.manager.adapter.ReserveAdapter;
import com.cyberia.game.ui.manager.contract.ReserveGameViewContract;
import com.cyberia.game.ui.manager.presenter.ReserveGameViewPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class MyReservesGameFragment extends BaseFragment<ReserveGameViewPresenter>implements AdapterView.OnItemClickListener, ReserveGameViewContract.View  {

    @BindView(R.id.viewPage)
    ExpandListView viewPage;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ReserveAdapter reserveAdapter;
    Pagination pagination;
    /**
     * Latest page response, read by onLoadMore for its more flag; null until the first success.
     */
    GameInfo gameInfos;

    @Override
    protected int getLayoutResource() {
        return R.layout.act_reserve_game_view;
    }

    @Override
    protected void initView() {
        initViewPage();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Empties the list before the page-1 response arrives, so rows from an earlier visit are
        // not shown meanwhile.
        reserveAdapter.clearData();
        pagination.page = 1;
        mPresenter.getReserveGameList(pagination);
    }

    @Override
    public void onResume() {
        super.onResume();
        pagination.page = 1;
        // Runs right after onStart on a normal start, so page 1 is requested twice; each page-1
        // success clears before adding, so rows are not listed twice.
        mPresenter.getReserveGameList(pagination);
        // Redraws the rows already held; fresh data arrives later through getReserveGameSuccess.
        reserveAdapter.notifyDataSetChanged();
    }
    private void initViewPage() {
        loading.setEmptyText("暂无预约记录~");
        loading.setEmptyImage(R.mipmap.empty_fanli);
        reserveAdapter = new ReserveAdapter(mContext);
        viewPage.setAdapter(reserveAdapter);
        // pagination is created here and used by onStart and onResume, so initView must run first.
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
                mPresenter.getReserveGameList(pagination);
                // Reported finished right after sending, not when the response arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // gameInfos is null until the first response, and the exception ends
                    // load-more as failed. Only more == 1 advances the page.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        // The next page comes from the current one, for example 1 becomes 2.
                        pagination.page = pagination.page + 1;
                        mPresenter.getReserveGameList(pagination);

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
     * Page 1 replaces the rows and chooses content or empty from this response, later pages only
     * append, and the response is stored for onLoadMore.
     */
    @Override
    public void getReserveGameSuccess(GameInfo reserveGames) {
        //需要刷新
        if (pagination.page == 1) {
            reserveAdapter.clearData();
            // The empty view is shown when game_list is null or has no items.
            if (reserveGames.getGame_list() != null && reserveGames.getGame_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        gameInfos = reserveGames;
        reserveAdapter.addData(reserveGames.getGame_list());
    }
    @Override
    public void getReserveGameFail() {
        // A failure on page 1 shows the empty view; a failed later page keeps the loaded rows and
        // gives its page back for the next load-more.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }
}
