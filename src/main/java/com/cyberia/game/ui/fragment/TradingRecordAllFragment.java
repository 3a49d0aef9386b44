/*
 * Lists trade records page by page with pull-to-refresh and load-more, and opens a trade's detail
 * screen when a row is tapped. The string type selects the list: loadData turns it into
 * TradeSelfListPresenter's numeric argument, and the result comes back in getTradeListSuccess or
 * getTradeListFail. The listeners and the callbacks share the Pagination cursor and the last
 * TradeInfo. Refresh and settype reset the page to 1, and load-more advances it only when the last
 * response reports more.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.ui.manager.adapter.TradeAdapter;
import com.cyberia.game.ui.manager.contract.TradeSelfListContract;
import com.cyberia.game.ui.manager.presenter.TradeSelfListPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

public class TradingRecordAllFragment extends BaseFragment<TradeSelfListPresenter> implements AdapterView.OnItemClickListener, TradeSelfListContract.View {
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    TradeAdapter allTradeAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Pagination pagination;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dealcollect;
    }

    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Last successful response. Its paginated more flag decides whether load-more requests another
     * page.
     */
    TradeInfo gameInfos;
    /**
     * Current filter; settype replaces it, and both listeners reload with it.
     */
    String type = "1";

    @Override
    public void initView() {

        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
        loading.setEmptyText(getString(R.string.yyzwjyjl));
        loading.setEmptyImage(R.mipmap.empty_jiaoyi);

        pagination = new Pagination(1, 10);
        loadData("1");
        fullListView.setOnItemClickListener(this);
        allTradeAdapter = new TradeAdapter(mContext, true);
        fullListView.setAdapter(allTradeAdapter);
        ToRefresh();
    }

    /**
     * Resets the page number to 1 before loading the new type.
     */
    public void settype(String type) {
        // The page is reset on the existing Pagination object, so the listeners keep working on
        // the same cursor.
        this.type = type;
        pagination.page = 1;
        loadData(type);
    }

    /**
     * Maps filter "1", "2" and "4" to presenter codes 0, 1 and 3. Any other string sends no
     * request, so the list keeps its rows and no callback arrives.
     */
    private void loadData(String type) {
        if ("1".equals(type)) {
            mPresenter.getTradeList(0, pagination);
        } else if ("2".equals(type)) {
            mPresenter.getTradeList(1, pagination);

        } else if ("4".equals(type)) {
            mPresenter.getTradeList(3, pagination);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows are TradeInfo.AccountListBean; the detail screen gets the row's trade id and game
        // name.
        TradeInfo.AccountListBean listBean = (TradeInfo.AccountListBean) allTradeAdapter.getItem(position);
        TradeDetailActivity.startAction(mContext, listBean.getTrade_id(),  listBean.getGame_name());
    }


    public void ToRefresh() {

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads page 1 of the current filter. finishRefresh runs immediately, before the
                // response.
                pagination.page = 1;
                loadData(type);

                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // gameInfos is null until the first success, so an early load-more throws here
                    // and finishes as failed.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        // Advanced before the request; a failed load steps it back so the next
                        // load-more requests the same page again.
                        pagination.page++;

                        loadData(type);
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


    /**
     * The int parameter is not used. Page 1 clears the rows and shows either content or the empty
     * state, depending on the account list. Later pages only append. gameInfos is replaced on
     * every success, so a page 2 with more equal to 0 makes the next load-more finish with no more
     * data.
     */
    @Override
    public void getTradeListSuccess(int type, TradeInfo tradeInfo) {
        if (pagination.page == 1) {
            allTradeAdapter.clearData();
            if (tradeInfo.getAccount_list() != null && tradeInfo.getAccount_list().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        gameInfos = tradeInfo;
        allTradeAdapter.addData(tradeInfo.getAccount_list());
    }

    @Override
    public void getTradeListFail() {
        // Shows the empty state only when no records are listed.
        pagination.stepBack();
        if (allTradeAdapter.getCount() == 0) {
            loading.showEmpty();
        }
    }
}
