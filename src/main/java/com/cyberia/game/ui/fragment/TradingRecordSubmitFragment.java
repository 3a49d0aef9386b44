/*
 * Lists the user's own trades, ten per page, and lets each one be taken off sale. Trades are
 * requested from TradeSelfListPresenter with type 2. initView sets up the empty state, sends the
 * first request, wires the adapter, then installs the refresh and swipe handlers; responses come
 * back through getTradeListSuccess or getTradeListFail. The pagination counter and the last
 * response in gameInfos are shared by the refresh listeners and those callbacks: refresh resets
 * the page to 1, and load more advances it only when the last response reported more pages. The
 * swipe item opens a confirm dialog, sends a request for that trade and drops the row locally in
 * the request's callback.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.gnet.uc.swipe.listview.SwipeMenu;
import com.gnet.uc.swipe.listview.SwipeMenuCreator;
import com.gnet.uc.swipe.listview.SwipeMenuItem;
import com.gnet.uc.swipe.listview.SwipeMenuListView;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeSelfListContract;
import com.cyberia.game.ui.manager.presenter.TradeSelfListPresenter;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DialogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

//已提交
public class TradingRecordSubmitFragment extends com.cyberia.common.base.BaseFragment<TradeSelfListPresenter> implements AdapterView.OnItemClickListener, TradeSelfListContract.View {

    @BindView(R.id.fullListView)
    SwipeMenuListView sellingSwipeMenuListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page state for every request: a success on page 1 rebuilds the adapter, and a success on any
     * other page appends to it.
     */
    Pagination pagination;
    /**
     * Holds the last response received; load more reads its paginated flag, and it stays null
     * until the first response arrives.
     */
    TradeInfo gameInfos;
    TradeAdapter allTradeAdapter;

    @Override
    public void initView() {
        loading.setEmptyText(getString(R.string.yyzwjyjl));
        loading.setEmptyImage(R.mipmap.empty_jiaoyi);
        pagination = new Pagination(1, 10);
        loadData();
        sellingSwipeMenuListView.setOnItemClickListener(this);
        allTradeAdapter = new TradeAdapter(mContext, true);
        sellingSwipeMenuListView.setAdapter(allTradeAdapter);
        ToRefresh();
        initSwipeMenuListView();
    }

    private void loadData(){
        // Type 2 selects the list shown on this tab; the same pagination object goes with every
        // call, so the page sent is whatever refresh or load more last set.
        mPresenter.getTradeList(2,pagination);
    }

    private void initSwipeMenuListView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem offShelfItem = new SwipeMenuItem(mContext);
                offShelfItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
                // 71 dp is converted to pixels, so the button keeps the same physical width on
                // every screen density.
                offShelfItem.setWidth(DisplayUtil.dip2px(71f));
                offShelfItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                offShelfItem.setTitle(getString(R.string.yyxj));
                offShelfItem.setTitleSize(15);
                offShelfItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(offShelfItem);
            }
        };
        sellingSwipeMenuListView.setMenuCreator(creator);
        // 监听侧滑菜单
        sellingSwipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener1() {

            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, so no other index has an action here.
                switch (index) {
                    case 0:
                        DialogUtil.showEnsureDialogView(mContext, getString(R.string.yyqdyxjm), new CommonCallBack() {
                            @Override
                            public void getCallBack() {
                                // The row is read from the adapter only after the user confirms,
                                // using the position captured when the menu was swiped.
                                TradeInfo.AccountListBean item = (TradeInfo.AccountListBean) allTradeAdapter.getItem(position);
                                // Sends "-1" as the operation for this trade id; this list changes
                                // only inside the callback passed here.
                                DataRequestUtil.getInstance(mContext).opetateTradeByTradeId(item.getTrade_id(), "-1", new CommonCallBack() {
                                    @Override
                                    public void getCallBack() {
                                        showShortToast(getString(R.string.yyxjcg));
                                        // Posts the trade id on the default EventBus before the
                                        // row is removed from this adapter.
                                        EventBus.getDefault().post(item.getTrade_id());
                                        allTradeAdapter.removeItemById(item.getTrade_id());
                                        // Removing the last row leaves nothing to show, so the
                                        // empty view replaces the list without a new request.
                                        if (allTradeAdapter.getCount() == 0){
                                            loading.showEmpty();
                                        }
                                    }
                                });
                            }
                        });
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TradeInfo.AccountListBean item = (TradeInfo.AccountListBean) allTradeAdapter.getItem(position);
        TradeDetailActivity.startAction(mContext,item.getTrade_id(),item.getGame_name());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tradsub;
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                // finishRefresh is called right after the request is issued, so the spinner closes
                // before the response is handled.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                try {
                    // more == 1 in the last response means another page exists; e.g. after page 1
                    // the counter becomes 2 and page 2 is requested. Before any response gameInfos
                    // is null, this throws, and the catch ends load more as failed.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        loadData();
                        refreshlayout.finishLoadMore(true);
                    } else {
                        // With no further page the footer shows the no more data state and the
                        // page counter is left as it is.
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void getTradeListSuccess(int type, TradeInfo tradeInfo) {
        // Only page 1 chooses between content and empty view; later pages append and never change
        // the loading state. E.g. page 1 with an empty account_list clears the adapter and shows
        // the empty view.
        if (pagination.page == 1) {
            allTradeAdapter.clearData();
            if (tradeInfo.getAccount_list() != null && tradeInfo.getAccount_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Stored for every page, so load more always checks the newest response.
        gameInfos = tradeInfo;
        allTradeAdapter.addData(tradeInfo.getAccount_list());
    }

    @Override
    public void getTradeListFail() {
        // On failure only the page counter is adjusted; the rows and loading state stay as they
        // were.
        pagination.stepBack();
    }

}
