/*
 * Shows a full paged list under the strip title passed in from the coupon screen, using only the
 * presenter's getLatePlayGames request. initView reads the "Title" extra for the header and
 * requests page 1, then ToRefresh wires refresh and load-more. Both of those reissue
 * getLatePlayGames with the shared pagination. getLatePlayGamesSuccess replaces the rows on page 1
 * and appends on later pages, and it stores each response for the next load-more check.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewVoucherList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.BsCenterAdapter;
import com.cyberia.game.ui.manager.contract.BringStockCenterContract;
import com.cyberia.game.ui.manager.presenter.BringStockCenterPresenter;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class BringStockCenterMoreActivity extends BaseActivity<BringStockCenterPresenter> implements BringStockCenterContract.View, AdapterView.OnItemClickListener {

    private static final String TAG = "MainActivity";
    @BindView(R.id.detail_page_lv_comment)
    ExpandListView refreshExpandableListView;
    private BsCenterAdapter adapter;
    /**
     * The title goes into the "Title" extra, which initView reads for the header. The context must
     * be an Activity for the cast to succeed.
     */
    public static void startAction(Context mContext,String title) {
        Intent intent = new Intent(mContext, BringStockCenterMoreActivity.class);
        intent.putExtra("Title",title);
        ((Activity) mContext).startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_bsc_more;
    }

    /**
     * Load-more raises pagination.page before it requests, so on failure the counter is handed to
     * stepBack.
     */
    @Override
    public void getLatePlayGamesFail() {
        pagination.stepBack();
    }

    @Override
    public void getGameDetailFail() {

    }

    @Override
    public void getGameDetailSuccess(NewVoucherList voucherList) {

    }

    @Override
    public void getLatePlayGamesSuccess(NewVoucherList newVoucherList) {
        // Page 1 always clears the old rows and picks the content or empty state. Later pages append.
        if (pagination.page == 1) {
            adapter.clearData();
            if (newVoucherList.getList() != null && newVoucherList.getList().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        // Stored on every page, so load-more checks the more flag of the latest response.
        voucherPage=newVoucherList;
        adapter.DateAll(newVoucherList.getList());
    }

    @Override
    public void initView() {
        showTitle(getIntent().getStringExtra("Title"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loading.setEmptyText("暂无可领取代金券");
        loading.setEmptyImage(R.drawable.no_data_icon);
        // Created before the first request and before ToRefresh, since both read pagination.page.
        pagination=new Pagination(1,10);
        adapter = new BsCenterAdapter(this);
        refreshExpandableListView.setAdapter(adapter);
        mPresenter.getLatePlayGames(pagination);
        ToRefresh();
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
    NewVoucherList voucherPage;
    Pagination pagination;
    public void ToRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                // Refresh returns to page 1, which makes the success callback clear the list. The
                // spinner closes right away, not when the data arrives.
                mPresenter.getLatePlayGames(pagination);
                refreshlayout.finishRefresh();
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {


                // Throws while voucherPage is still null before the first response, and the catch
                // reports a failed load.
                try {
                    if (voucherPage.getPaginated().getMore()==1){
                        // Example: page 2 shown with more equal to 1 becomes page 3, and its rows
                        // are appended. Any other more value shows the bottom row and stops
                        // further load-more.
                        pagination.page++;
                        mPresenter.getLatePlayGames(pagination);
                        refreshlayout.finishLoadMore(true);
                    }else {
                        ll_bottom.setVisibility(View.VISIBLE);
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }

                } catch (Exception e) {
                    refreshlayout.finishLoadMore(false);
                }
            }
        });


    }
}
