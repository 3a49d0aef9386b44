/*
 * Lists platform-coin offers that are bought with points, 10 rows per page, with pull-to-refresh
 * and load-more, and exchanges a tapped offer after a confirmation dialog. load asks
 * DaijinPresenter for the platform list without any login check. getListSuccess replaces the rows
 * on page 1 and appends them on later pages. An exchange is requested only after the balance check
 * passes and the user confirms. getPingtaiSuccess then has the hosting PointsMallActivity reload
 * its points and shows the server message; no row is changed.
 */
package com.cyberia.game.ui.fragment.jifen;

import android.content.Intent;
import android.widget.Toast;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.jifen.daijin.DaijinMeContract;
import com.cyberia.game.ui.fragment.jifen.daijin.DaijinPresenter;
import com.cyberia.game.ui.fragment.jifen.daijin.PlatListBean;
import com.cyberia.game.ui.fragment.jifen.daijin.SendsDaijinInfo;
import com.cyberia.game.ui.fragment.jifen.daijin.VoucherList;
import com.cyberia.game.ui.fragment.jifen.gifts.SendsGiftsInfo;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.main.adapter.integral.PlatAdapter;
import com.cyberia.game.ui.manager.presenter.NewsPresenter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class PlatformFragment extends BaseFragment<NewsPresenter> implements DaijinMeContract.View, PlatAdapter.StartFavClick {
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.fullListView)
    ExpandListView fullListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared page cursor: refresh sets page to 1, load-more increments it, and getListSuccess
     * reads it to decide between replacing and appending rows.
     */
    Pagination pagination;

    private DaijinPresenter mPresenter;

    PlatAdapter platAdapter;
    String type="1";
    /**
     * Last list reply; load-more reads its more flag, and it is null until the first reply
     * arrives.
     */
    PlatListBean gameInfos;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_platfrom;
    }

    @Override
    public void initView() {
        // Ten rows per page, starting at page 1.
        pagination = new Pagination(1, 10);
        // Created before load, which calls it at once.
        mPresenter = new DaijinPresenter(this);
        platAdapter=new PlatAdapter(mContext);
        fullListView.setAdapter(platAdapter);

        // Row taps come back to onClick through this listener.
        platAdapter.setStartClick(this);

        load();

        ToRefresh();
    }

    private void load() {
        // There is no login check here, so the list also loads for logged-out users; type 1 is
        // sent with the current page.
        mPresenter.getplatform(1, pagination);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getTypeListSuccess(VoucherList goldsInfo) {

    }

    @Override
    public void getListSuccess(PlatListBean gameInfos) {
        // Only page 1 clears the adapter and chooses content or empty; later pages are appended.
        if (pagination.page == 1) {
            platAdapter.clearData();
            if(gameInfos.getPtbList()!=null&&gameInfos.getPtbList().size()>0){
                loading.showContent();
            }else{
                loading.showEmpty();
            }
        }
        this.gameInfos=gameInfos;
        platAdapter.addData(gameInfos.getPtbList());



    }

    @Override
    public void getSendSuccess(SendsDaijinInfo goldsInfo,int position) {

    }

    @Override
    public void getPingtaiSuccess(SendsGiftsInfo gameInfos) {
        ((PointsMallActivity)getActivity()).getJifen();
        Toast.makeText(mContext,gameInfos.getMsg(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void getListFail() {

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes getListSuccess clear the old rows before adding the
                // new ones.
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
                    // With more == 1, page goes from, say, 1 to 2 and that page is requested. A
                    // null gameInfos, when no reply has come yet, throws here and the catch ends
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
    public void onClick(PlatListBean.PtbListBean info, int position) {
        // Logged-out users are sent to the login screen rather than exchanging.
        if(DataUtil.isLogin(getActivity())){
            // Balance and price are both parsed from strings. A balance of 500 against a price of
            // 300 opens the confirmation; a balance of 200 shows the insufficient-points toast.
            if(Integer.parseInt(BTwPreferenceManager.getInstance(getActivity()).getBtwJifen())>=Integer.parseInt(info.getGoods_price())){
                // The question names the price and the number of coins: a price of 100 with
                // flb_num 10 asks whether to spend 100 points on 10 coins. Only the confirm
                // callback sends the request.
                DialogUtil.showDialogWithCancelView(getActivity(), "您确定使用"+info.getGoods_price()+"积分兑换" + info.getFlb_num() + "福利币吗?", "取消", "确定", new CommonCallBack() {
                    @Override
                    public void getCallBack() {

                        // No row position is passed, because getPingtaiSuccess does not update any
                        // row.
                        mPresenter.getFuliBihuan(1,info.getG_id());
                    }
                });
            }else{
                Toast.makeText(getActivity(),"积分不足",Toast.LENGTH_SHORT).show();
            }


        }else{
            startActivity(new Intent(getActivity(), LoginDialogActivity.class));
        }

    }
}
