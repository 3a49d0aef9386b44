/*
 * Lists the entries of each response's kaifu list in a RecyclerView with pull-to-refresh and
 * load-more, ten per page, and opens a game's detail page on item click. initView builds the
 * adapter and page object, sends the first request and then attaches the refresh handlers.
 * setgameClassifyType starts again from page 1 with a species filter that later requests keep. A
 * page 1 success replaces the adapter's data and later pages are added after it, while the last
 * stored response decides whether another page may be loaded.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.KFAdapter;
import com.cyberia.game.ui.main.contract.MenuTwoContract;
import com.cyberia.game.ui.main.presenter.MenuTwoPresenter;
import com.lzy.okserver.OkDownload;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class HistoryKfFragment extends com.cyberia.common.base.BaseFragment<MenuTwoPresenter>
        implements  MenuTwoContract.View, AdapterView.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    KFAdapter kfAdapter;
    Pagination pagination;
    /**
     * Sent as the classify type of every request here, and nothing in this class changes it from
     * 1.
     */
    private int gameClassifyType = 1;//游戏分类的类型
    /**
     * Empty until setgameClassifyType is called; after that every refresh and load-more keeps the
     * chosen filter.
     */
    private String game_species_type="";
    private OkDownload okDownload;
    /**
     * Holds the latest successful response, whose paginated more flag load-more reads; it stays
     * null until the first success.
     */
    KFInfo kfInfos;
    @Override
    protected int getLayoutResource() {
        return R.layout.act_history_kf;
    }

    @Override
    public void initView() {
        // initViewPage must run first because it creates pagination, which the first request uses.
        initViewPage();
        mPresenter.getKFList1(false, gameClassifyType,30, "", "","",pagination);
        ToRefresh();
    }
    public  void setgameClassifyType(String gameClassifyId){
        game_species_type=gameClassifyId;
        // A new page object at page 1 makes the success handler clear the old rows, so switching
        // type shows only the new type's entries.
        pagination = new Pagination(1, 10);
        mPresenter.getKFList1(false, gameClassifyType,30, "", "",game_species_type,pagination);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (kfAdapter!= null) {
            // Calls updateData(0) on each resume, the same call made when the adapter is created.
            kfAdapter.updateData(  0);
        }
    }

    private void initViewPage() {
        rl_time.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        kfAdapter = new KFAdapter(mContext);
        kfAdapter.updateData(  0);
        recyclerview.setAdapter(kfAdapter);
        pagination = new Pagination(1, 10);
        okDownload = OkDownload.getInstance();
        kfAdapter.setOnItemClickLitener(new KFAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String game_id , String GameSpeciesType) {
                GameDetailActivityNew.startAction(mContext, game_id, GameSpeciesType);
            }
        });
    }
    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1 so the response replaces the list. finishRefresh runs right after
                // the request is sent, so the spinner stops before any data arrives.
                pagination.page = 1;
                mPresenter.getKFList1(false, gameClassifyType,30, "", "",game_species_type,pagination);
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    // Another page is loaded only when the last response's more flag is 1. If no
                    // response has arrived yet, kfInfos is null, the call throws, and the catch
                    // ends load-more as failed.
                    if (kfInfos.getPaginated().getMore() == 1) {
                        // For example, after page 1 returns with more set to 1, this asks for page
                        // 2, and its rows are appended.
                        pagination.page = pagination.page + 1;
                        mPresenter.getKFList1(false, gameClassifyType,30, "", "",game_species_type,pagination);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void getKFListSuccess1(int kfType, KFInfo kfInfo) {
        // Compared against the shared page, so a page 1 response clears the rows before adding.
        // The response is stored so the next load-more can check its flag.
        if (pagination.page == 1) {
            kfAdapter.clearData();
        }
        kfInfos=kfInfo;
        kfAdapter.addData(kfInfo.getKaifu_list());
        loading.showContent();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls unRegister on the adapter when the fragment is destroyed.
        kfAdapter.unRegister();
    }

    @Override
    public void getKFListFail1() {
        // stepBack is called after a failed request because load-more raises the page before
        // sending it.
        if (pagination != null) {
            pagination.stepBack();
        }
    }

    @Override
    public void getKFListSuccess2(int kfType, KFInfo kfInfo) {
    }

    @Override
    public void getKFListFail2() {

    }

    @Override
    public void getKFListSuccess3(int mgameClassifyType, KFInfo kfInfo) {

    }

    @Override
    public void getKFListFail3() {

    }
}
