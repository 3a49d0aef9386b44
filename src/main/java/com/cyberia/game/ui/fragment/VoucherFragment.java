/*
 * Shows one of three voucher lists in a RecyclerView, ten per page, with pull to refresh and load
 * more. setDjjType records which list is wanted and sends a usage analytics event. initView then
 * sends the first request, whose parameters loadData derives from that type. Results arrive in
 * getvouchersSuccess, which on page 1 rebuilds the adapter and picks the visible state, or in
 * getreceivedVouchersFail. setDjjType has to run before initView, because loadData reads the type
 * it stores.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.VouchersInfo;
import com.cyberia.game.ui.main.adapter.VoucherAdapter;
import com.cyberia.game.ui.main.contract.VoucherContract;
import com.cyberia.game.ui.main.presenter.VoucherPresenter;
import com.cyberia.game.util.Constants;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import ezy.ui.layout.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

//优惠券
public class VoucherFragment extends BaseNewFragment<VoucherPresenter> implements VoucherContract.View {

    int djjTypes;//1可用  2已使用  3已过期

    @BindView(R.id.tradeListView)
    RecyclerView tradeListView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Pagination pagination;
    VoucherAdapter voucherAdapter;
    VouchersInfo gameInfos;

    /**
     * Each case sends a MobclickAgent event with the same four values from Constants, and only the
     * event name differs; age is converted to a string under the key "age1". A type outside 1 to 3
     * is stored but sends no event.
     */
    public void setDjjType(int djjType) {
        djjTypes = djjType;
        switch (djjTypes) {
            case 1:
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                MobclickAgent.onEventObject(getActivity(), "BrowseMyVouchers_Available", map);

                break;
            case 2:
                Map<String, Object> map1 = new HashMap<>();
                map1.put("age1", String.valueOf(Constants.age));
                map1.put("sex", Constants.sex);
                map1.put("level", Constants.level);
                map1.put("username", Constants.username);
                MobclickAgent.onEventObject(getActivity(), "BrowseMyVoucher_Used", map1);


                break;
            case 3:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("age1", String.valueOf(Constants.age));
                map2.put("sex", Constants.sex);
                map2.put("level", Constants.level);
                map2.put("username", Constants.username);
                MobclickAgent.onEventObject(getActivity(), "BrowseMyVoucher_Expired", map2);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_foreshowa;
    }

    @Override
    protected void initView() {
        loading.setEmptyText("暂无可使用的代金券");
        loading.setEmptyImage(R.mipmap.emprt_djj);
        pagination = new Pagination(1, 10);
        loadData();
        voucherAdapter = new VoucherAdapter(mContext);
        tradeListView.setAdapter(voucherAdapter);
        // The layout manager is set after the adapter; a RecyclerView lays out no rows until both
        // are present.
        tradeListView.setLayoutManager(new LinearLayoutManager(mContext));
        ToRefresh();
    }


    private void loadData() {
        // Maps the type to two flag strings for the presenter: type 1 sends "0","0", type 2 sends
        // "0","1", type 3 sends "1","0". If setDjjType was never called, djjTypes is 0, no case
        // matches and no request is sent.
        switch (djjTypes) {
            case 1:
                mPresenter.getvouchers("0", "0", djjTypes, pagination);
                break;
            case 2:
                mPresenter.getvouchers("0", "1", djjTypes, pagination);
                break;
            case 3:
                mPresenter.getvouchers("1", "0", djjTypes, pagination);
                break;
        }
    }

    @Override
    public void getvouchersSuccess(VouchersInfo vouchersInfo) {
        // Stored before anything else, so load more sees this response even when its list is
        // empty.
        gameInfos = vouchersInfo;
        if (pagination.page == 1) {
            voucherAdapter.clearData();
            // On page 1 the list view is hidden when the response has no items and shown when it
            // has some; e.g. a refresh returning three vouchers makes it visible again after an
            // earlier empty result.
            tradeListView.setVisibility((vouchersInfo.getList() == null || vouchersInfo.getList().size() == 0) ? View.GONE : View.VISIBLE);
        }
        // The voucher type is handed to the adapter together with each page of rows.
        voucherAdapter.addData(vouchersInfo.getList(), djjTypes);
        // The loading state is set after the rows are added, and only for page 1, so an empty
        // later page never switches to the empty view.
        if (pagination.page == 1) {
            if (vouchersInfo.getList() != null && vouchersInfo.getList().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
    }

    @Override
    public void getreceivedVouchersFail() {
        // Only the page counter is adjusted; rows, list visibility and loading state are left
        // unchanged.
        pagination.stepBack();
    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                // finishRefresh runs straight after the request is issued, before its response is
                // handled.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                try {
                    // more == 1 moves to the next page, e.g. from 1 to 2; a null gameInfos before
                    // the first response throws, and the catch reports load more as failed.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        loadData();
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
