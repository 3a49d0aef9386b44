/*
 * Shows a paged list of gifts in a pull-to-refresh RecyclerView and opens a claim popup for a
 * tapped gift. The first load, pull-to-refresh and load-more all go through loadGiftListData,
 * which asks the presenter for the page held in pagination. The presenter answers through
 * getGiftListDataSuccess or getGiftListDataFail, which fill or append adapter data, advance the
 * page, and settle both the refresh layout and the loading layout. Tapping an item first fetches
 * game details, and the popup appears only when that fetch succeeds.
 */
package com.cyberia.game.ui.manager.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.GiftCenterInfoBean;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.dialog.GiftCenterReceivePopup;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.activity.adapter.GiftCenterAdapter;
import com.cyberia.game.ui.manager.contract.GiftCenterContract;
import com.cyberia.game.ui.manager.presenter.GiftCenterPresenter;
import com.cyberia.game.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class GiftCenterActivity extends BaseActivity<GiftCenterPresenter> implements GiftCenterContract.View {
    /**
     * Adapter data is what the callbacks check to choose between the empty view and the content
     * view.
     */
    private GiftCenterAdapter mAdapter = new GiftCenterAdapter();
    /**
     * pagination.page is the page the next request asks for. Refresh resets it to 1, and only a
     * successful response with more == 1 advances it. For example, if page 1 returns more == 1,
     * the next load-more requests page 2.
     */
    private Pagination pagination = new Pagination(1, 10);
    @BindView(R.id.loading_gift_center)
    LoadingLayout loadingLayout;
    @BindView(R.id.srl_gift_center)
    SmartRefreshLayout srl;
    @BindView(R.id.rv_gift_center)
    RecyclerView rv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_center;
    }

    @Override
    public void initView() {
        // The empty image and text appear whenever a load ends with no items in the adapter.
        loadingLayout.setEmptyImage(R.drawable.no_data_icon);
        loadingLayout.setEmptyText("咦～什么都没有…");
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's data. The presenter receives the whole item
                // plus its game id, and hands the item back to getGameDetailSuccess along with the
                // details.
                GiftCenterInfoBean.ListDTO item = mAdapter.getData().get(position);
                mPresenter.getGameDetail(item,item.getGame_id());
            }
        });
        rv.setAdapter(mAdapter);
        initRefresh();
        // The first load runs with page 1, so it shows the loading overlay and enables load-more.
        loadGiftListData();
    }

    /**
     * Back finishes the screen, while the other two views open the my-gifts and search screens.
     */
    @OnClick({R.id.back_img, R.id.tv_my_gift, R.id.ifv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_my_gift://我的礼包
                startActivity(MyGiftActivity.class);
                break;
            case R.id.ifv_search:
                startActivity(GiftCenterSearchActivity.class);
                break;
        }
    }

    private void initRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes loadGiftListData clear the list and makes the success
                // callback replace the data instead of appending to it.
                pagination.page = 1;
                loadGiftListData();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which the last successful response has already
                // advanced.
                loadGiftListData();
            }
        });
    }

    /**
     * Only page 1 resets the screen: it re-enables load-more, empties the adapter if it holds
     * items, and shows the loading overlay. Later pages leave the visible list in place.
     */
    private void loadGiftListData() {
        if (pagination.page == 1) {
            srl.setEnableLoadMore(true);
            if (!mAdapter.getData().isEmpty()) {
                mAdapter.setNewInstance(new ArrayList<>());
            }
            loadingLayout.showLoading();
        }
        // The keyword is always an empty string here; the search screen passes typed text through
        // the same presenter call.
        mPresenter.getGiftListData("", pagination);
    }

    @Override
    public void getGiftListDataSuccess(GiftCenterInfoBean infoBean) {
        srl.finishRefresh();
        if (infoBean.getList() != null) {
            loadingLayout.showContent();
            List<GiftCenterInfoBean.ListDTO> list = infoBean.getList();
            if (!list.isEmpty()) {
                // Items are applied only when pagination info is present. Without it, the
                // load-more state is closed and the list is left unchanged.
                if (infoBean.getPaginated() != null) {
                    if (pagination.page == 1) {
                        mAdapter.setNewInstance(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // The page advances on a successful response rather than when the request is
                    // sent, so a failed request retries the same page.
                    if (infoBean.getPaginated().getMore() == 1) {
                        pagination.page++;
                        srl.finishLoadMore(true);
                    } else {
                        srl.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    srl.finishLoadMore();
                }
            } else {
                // For an empty page, the empty view shows only if nothing is loaded at all. For
                // example, a page-1 refresh that returns no items follows the clearing step in
                // loadGiftListData, so the empty view appears.
                srl.finishLoadMore();
                if (mAdapter.getData().isEmpty()) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }
        } else {
            // A null list is handled the same way as an empty one.
            srl.finishLoadMore();
            if (mAdapter.getData().isEmpty()) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
            }
        }
    }

    @Override
    public void getGiftListDataFail() {
        // On failure the page is not changed. The empty view replaces the loading overlay only
        // when no items are loaded, and load-more is marked as failed.
        srl.finishRefresh();
        if (mAdapter.getData().isEmpty()) {
            loadingLayout.showEmpty();
        }
        srl.finishLoadMore(false);
    }

    @Override
    public void getGameDetailSuccess(GiftCenterInfoBean.ListDTO bean, GameDetailInfo gameDetailInfo) {
        // Dragging is disabled on the popup, which is built from the fetched game details.
        new XPopup.Builder(this).enableDrag(false)
                .asCustom(new GiftCenterReceivePopup(GiftCenterActivity.this, gameDetailInfo))
                .show();
    }

    @Override
    public void getGameDetailFail() {
        // A failed detail fetch only shows a toast; the list and paging state stay as they were.
        ToastUtil.showToast("加载礼包详情失败,请稍后重试！");
    }
}
