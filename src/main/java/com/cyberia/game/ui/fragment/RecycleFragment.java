/*
 * Paged list of recycled alt accounts, fetched through TrumpetRecyXhPresenter with the list kind
 * held in djjTypes. Requests go out from initView, every resume, pull-to-refresh and load-more,
 * and all of them share one Pagination. getRecycledAltsSuccess clears the adapter on page 1 and
 * appends otherwise, and it keeps the response so load-more can check whether more pages exist.
 * For kind 1, tapping an item asks for confirmation and then opens the redemption page in a web
 * view.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.api.H5UrlConstants;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.adapter.RecycleAdapter;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.contract.TrumpetRecyXhContract;
import com.cyberia.game.ui.manager.presenter.TrumpetRecyXhPresenter;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

//回收站
public class RecycleFragment extends com.cyberia.common.base.BaseFragment<TrumpetRecyXhPresenter> implements AdapterView.OnItemClickListener, TrumpetRecyXhContract.View {

    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    /**
     * Last page response; load-more reads its paging flag from here, and it stays null until the
     * first success arrives.
     */
    RecyclableAltGamesInfo gameInfos;//显示数据

    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Pagination pagination;
    RecycleAdapter recycleAdapter;

    /**
     * List kind passed to the presenter; only 1, 2 and 3 trigger a request, and only kind 1 reacts
     * to item taps.
     */
    int djjTypes = 1;

    /**
     * Call this before initView, because the first request and the adapter data both use the
     * value.
     */
    public void setDjjType(int types) {
        djjTypes = types;
    }

    @Override
    protected void initView() {
        loading.setEmptyText("暂无对应数据");
        loading.setEmptyImage(R.mipmap.empty_hsjl);
        // Pages of 10 items, starting at page 1.
        pagination = new Pagination(1, 10);
        loadData();
        tradeListView.setOnItemClickListener(this);
        recycleAdapter = new RecycleAdapter(mContext);
        tradeListView.setAdapter(recycleAdapter);

        ToRefresh();//加载
    }


    /**
     * All three kinds issue the same request with the kind as its argument, and any other value
     * requests nothing.
     */
    private void loadData() {
        switch (djjTypes) {
            case 1:
                mPresenter.getRecycledAlts(pagination, djjTypes);
                break;
            case 2:
                mPresenter.getRecycledAlts(pagination, djjTypes);
                break;
            case 3:
                mPresenter.getRecycledAlts(pagination, djjTypes);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so the success handler clears the adapter before adding
        // rows.
        pagination.page = 1;
        switch (djjTypes) {
            case 1:
                mPresenter.getRecycledAlts(pagination, djjTypes);
                break;
            case 2:
                mPresenter.getRecycledAlts(pagination, djjTypes);
                break;
            case 3:
                mPresenter.getRecycledAlts(pagination, djjTypes);
                break;
        }


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_xhlist;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only kind 1 items can be redeemed; the dialog shows the item's redeem amount and runs
        // the callback once the user confirms.
        if (djjTypes == 1) {
            DialogUtil.showqrshView(mContext, ((RecyclableAltGamesInfo.ListBean) recycleAdapter.getItem(position)).getRedeemdAmount(), new CommonCallBack() {
                @Override
                public void getCallBack() {
                    RecyclableAltGamesInfo.ListBean item = (RecyclableAltGamesInfo.ListBean) recycleAdapter.getItem(position);
                    // The item id is appended directly to the redemption page address, followed by
                    // an extra query parameter, and the page opens in a web view with a redemption
                    // title.
                    AdWebViewActivity.startAction(mContext, H5UrlConstants.TRANSACTION_REDEMPTION + item.getId() + "&bottomsafe=20&", "小号赎回");
                    // Notifies EventBus subscribers with a plain string event.
                    EventBus.getDefault().post("SelectRecycleActivity");
                }
            });
        }
    }

    @Override
    public void getRecyclableAltsSuccess(RecyclableAltGamesInfo recyclableAltGamesInfo) {
    }

    @Override
    public void getRecyclableAltsFail() {

    }

    @Override
    public void getRecyclableAltGamesSuccess(RecyclableAltGamesInfo recyclableAltGamesInfo) {

    }

    @Override
    public void getRecycledAltsSuccess(RecyclableAltGamesInfo recyclableAltGamesInfo) {
        // Page 1 replaces the list and chooses between the empty and content views; later pages
        // only append, so an empty later page leaves the current view as it is.
        if (pagination.page == 1) {
            recycleAdapter.clearData();
            if (recyclableAltGamesInfo.getList() == null || recyclableAltGamesInfo.getList().size() <= 0) {
                loading.showEmpty();
            } else {
                loading.showContent();
            }
        }
        gameInfos = recyclableAltGamesInfo;
        recycleAdapter.addData(recyclableAltGamesInfo.getList(), djjTypes);

    }

    @Override
    public void getRecyclableAltGamesFail() {

    }

    @Override
    public void getRecycledAltsFail() {
        // A failure shows the empty view only when stepBack returns false.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                // The refresh indicator closes as soon as the request is issued, not when the data
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // The next page is requested only when the last response reported more as 1.
                    // Before any response gameInfos is null, and the resulting exception ends the
                    // load as failed through the catch.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        loadData();

                        // The load is marked finished once the request is issued, before its data
                        // arrives.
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
}
