/*
 * Lists game gifts that can be exchanged for points, 10 rows per page, with pull-to-refresh and
 * load-more, and runs the exchange for a tapped row. Requests go through GiftsMePresenter only
 * when the user is logged in; otherwise the empty view is shown. Tapping a row that is not yet
 * received opens an ExchangeGiftIntegralPopup, which calls back into sendGiftsDialog. That method
 * checks the stored points balance against the gift price before it asks the presenter to
 * exchange. On success, getSendsSuccess marks the row received and asks the hosting
 * PointsMallActivity to reload its points.
 */
package com.cyberia.game.ui.fragment.jifen;

import android.content.Intent;
import android.widget.Toast;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.jifen.dialog.ExchangeGiftIntegralPopup;
import com.cyberia.game.ui.fragment.jifen.dialog.GiftsSendDialog;
import com.cyberia.game.ui.fragment.jifen.gifts.GiftsMeContract;
import com.cyberia.game.ui.fragment.jifen.gifts.GiftsMePresenter;
import com.cyberia.game.ui.fragment.jifen.gifts.PointsGiftsInfo;
import com.cyberia.game.ui.fragment.jifen.gifts.SendsGiftsInfo;
import com.cyberia.game.ui.main.activity.jifen.PointsMallActivity;
import com.cyberia.game.ui.main.activity.jifen.utils.BTwPreferenceManager;
import com.cyberia.game.ui.main.adapter.integral.GameGiftsAdapter;
import com.cyberia.game.ui.manager.presenter.NewsPresenter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.ExpandListView;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class GameGiftsFragment extends BaseFragment<NewsPresenter> implements GiftsMeContract.View, GameGiftsAdapter.StartFavClick, GiftsSendDialog.ActionCallBlack {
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

    /**
     * Created in initView; load and sendGiftsDialog make their calls through this field.
     */
    private GiftsMePresenter mPresenter;

    GameGiftsAdapter gameGiftsAdapter;
    String type = "1";
    PointsGiftsInfo gameInfos;
    /**
     * Last list reply; load-more reads its more flag, and it is null until the first reply
     * arrives.
     */
    PointsGiftsInfo mGameInfos;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_game_gifts;
    }

    @Override
    public void initView() {
        // Pages of 10 rows, starting at page 1.
        pagination = new Pagination(1, 10);
        // Must be created before load runs below, because load uses it at once.
        mPresenter = new GiftsMePresenter(this);
        gameGiftsAdapter = new GameGiftsAdapter(mContext);
        fullListView.setAdapter(gameGiftsAdapter);

        // Row taps come back to onClick through this listener.
        gameGiftsAdapter.setStartClick(this);

        load();

        ToRefresh();
    }

    private void load() {
        // Logged-out users get no request, only the empty view. Refresh and load-more also go
        // through here, so the same check applies to them.
        if (DataUtil.isLogin(getContext())) {
            mPresenter.getList(true, pagination);
        } else {
            loading.showEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getListSuccess(PointsGiftsInfo goldsInfo) {
        // Only page 1 clears the adapter and chooses content or empty, so later pages are appended
        // to what is already shown.
        if (pagination.page == 1) {
            gameGiftsAdapter.clearData();
            if (goldsInfo.getUserDetailedList() != null && goldsInfo.getUserDetailedList().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        mGameInfos = goldsInfo;
        gameGiftsAdapter.addData(goldsInfo.getUserDetailedList());
    }

    /**
     * position indexes the adapter's rows, those of all loaded pages. That row is marked received
     * and the list is redrawn. The host must be a PointsMallActivity so its points can be reloaded.
     */
    @Override
    public void getSendsSuccess(SendsGiftsInfo goldsInfo, int position) {
        ((PointsGiftsInfo.UserDetailedListBean) gameGiftsAdapter.getItem(position)).setIs_receive(1);
        gameGiftsAdapter.notifyDataSetChanged();
        ((PointsMallActivity)getActivity()).getJifen();
        Toast.makeText(mContext, goldsInfo.getMsg(), Toast.LENGTH_SHORT).show();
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
                    // A more flag of 1 moves page from, say, 1 to 2 and loads it. A null
                    // mGameInfos, when no reply has come yet, throws here and the catch ends the
                    // load as failed.
                    if (mGameInfos.getPaginated().getMore() == 1) {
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
    public void onClick(PointsGiftsInfo.UserDetailedListBean info,int position) {
        // Only rows whose is_receive is 0 open the popup, so taps on received rows do nothing. The
        // popup gets this fragment as its callback and the row position, so the exchange can find
        // the same row later.
        if (info.getIs_receive() == 0) {
            new XPopup.Builder(getContext()).asCustom(new ExchangeGiftIntegralPopup(getContext(), info,position).setActionCallBlack(this)).show();
        }
    }

    @Override
    public void sendGiftsDialog(PointsGiftsInfo.UserDetailedListBean UserDetailedListBean,int position) {
        if (DataUtil.isLogin(getActivity())) {
            // Both the stored balance and the price are strings parsed as integers. A balance of
            // 500 against a price of 300 sends the exchange; a balance of 200 shows the
            // insufficient-points toast instead.
            if(Integer.parseInt(BTwPreferenceManager.getInstance(getActivity()).getBtwJifen())>=Integer.parseInt(UserDetailedListBean.getGoods_price())){
                // The position is passed on so getSendsSuccess can mark that same row as received.
                mPresenter.getDuihuan(1, UserDetailedListBean.getG_id(),position);
            }else{
                Toast.makeText(getActivity(),"积分不足",Toast.LENGTH_SHORT).show();
            }


        } else {
            // Logged-out users are sent to the login screen instead of exchanging.
            startActivity(new Intent(getActivity(), LoginDialogActivity.class));
        }
    }

}
