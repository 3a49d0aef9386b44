/*
 * Lists vouchers that can be bought with points, 10 rows per page, with pull-to-refresh and
 * load-more, and exchanges a tapped voucher. Requests go through DaijinPresenter with type 2, and
 * only for logged-in users. getTypeListSuccess replaces the rows on page 1 and appends them on
 * later pages. Tapping a row checks login and compares the stored points balance with the price,
 * then asks the presenter to exchange. The row position is passed along so getSendSuccess can
 * update that row's remaining count and make the hosting PointsMallActivity reload its points.
 */
package com.cyberia.game.ui.fragment.jifen;

import android.content.Intent;
import android.widget.Toast;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.jifen.daijin.DaijinMeContract;
import com.cyberia.game.ui.fragment.jifen.daijin.DaijinPresenter;
import com.cyberia.game.ui.fragment.jifen.daijin.PlatListBean;
import com.cyberia.game.ui.fragment.jifen.daijin.SendsDaijinInfo;
import com.cyberia.game.ui.fragment.jifen.daijin.VoucherList;
import com.cyberia.game.ui.fragment.jifen.gifts.SendsGiftsInfo;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.main.adapter.integral.LimitedAdapter;
import com.cyberia.game.ui.manager.presenter.NewsPresenter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class LimitedFragment extends BaseFragment<NewsPresenter> implements DaijinMeContract.View, LimitedAdapter.StartFavClick {
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared page cursor: refresh sets page to 1, load-more increments it, and getTypeListSuccess
     * reads it to decide between replacing and appending rows.
     */
    Pagination pagination;

    private DaijinPresenter mPresenter;

    LimitedAdapter limitedAdapter;
    String type="1";
    /**
     * Last voucher page received; its more flag drives load-more, and it is null before the first
     * reply.
     */
    VoucherList gameInfos;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_limited;
    }

    @Override
    public void initView() {
        // Ten rows per page, starting at page 1.
        pagination = new Pagination(1, 10);
        // Created before load, which uses it straight away.
        mPresenter = new DaijinPresenter(this);
        limitedAdapter=new LimitedAdapter(mContext);
        fullListView.setAdapter(limitedAdapter);

        // Row taps come back to onClick through this listener.
        limitedAdapter.setStartClick(this);

        load();

        ToRefresh();
    }

    private void load() {
        // Logged-out users only see the empty view. Refresh and load-more go through here too, so
        // they are covered by the same check.
        if(DataUtil.isLogin(getContext())){
            // Type 2 is sent with the current page; that page value later decides whether
            // getTypeListSuccess replaces or appends rows.
            mPresenter.getList(2, pagination);
        }else{
            loading.showEmpty();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getTypeListSuccess(VoucherList gameInfos) {
        // Only page 1 clears the adapter and chooses content or empty; an empty later page changes
        // nothing on screen.
        if (pagination.page == 1) {
            limitedAdapter.clearData();
            if(gameInfos.getVoucherList()!=null&&gameInfos.getVoucherList().size()>0){
                loading.showContent();
            }else{
                loading.showEmpty();
            }
        }
        this.gameInfos=gameInfos;
        limitedAdapter.addData(gameInfos.getVoucherList());



    }

    /**
     * The response carries the remaining exchange count for the row at position. That row of the
     * adapter, which holds all loaded pages, is updated and the list redrawn. The host must be a
     * PointsMallActivity.
     */
    @Override
    public void getSendSuccess(SendsDaijinInfo gameInfos,int position) {
        ((VoucherList.VoucherListBean) limitedAdapter.getItem(position)).setSurplus_converted_num(gameInfos.getSurplus_converted_num());
        limitedAdapter.notifyDataSetChanged();
        ((PointsMallActivity)getActivity()).getJifen();
        Toast.makeText(mContext,gameInfos.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getListFail() {

    }

    @Override
    public void getListSuccess(PlatListBean NewsInfo) {

    }

    @Override
    public void getPingtaiSuccess(SendsGiftsInfo goldsInfo) {

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes getTypeListSuccess clear the old rows before adding
                // the new ones.
                pagination.page = 1;
                load();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多数据
                try {
                    // With more == 1, page goes from, say, 1 to 2 and that page is requested. If
                    // no reply has come yet, gameInfos is null, this throws, and the catch ends
                    // the load as failed.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        pagination.page++;
                        load();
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
    public void onClick(VoucherList.VoucherListBean VoucherListBean,int position) {
        // Logged-out users are sent to the login screen rather than exchanging.
        if (DataUtil.isLogin(mContext)) {
            // Balance and price are both parsed from strings. A balance of 500 against a price of
            // 300 sends the exchange; a balance of 200 shows the insufficient-points toast.
            if(Integer.parseInt(BTwPreferenceManager.getInstance(getActivity()).getBtwJifen())>=Integer.parseInt(VoucherListBean.getGoods_price())){
                // The position travels with the request so getSendSuccess can update the remaining
                // count of this row.
                mPresenter.getDuihuan(1, VoucherListBean.getV_id(),position);
            }else{
                Toast.makeText(getActivity(),"积分不足",Toast.LENGTH_SHORT).show();
            }

        } else {
            startActivity(new Intent(getActivity(), LoginDialogActivity.class));
        }
    }
}
