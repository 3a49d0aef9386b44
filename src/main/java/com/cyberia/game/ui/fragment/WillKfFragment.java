/*
 * Lists upcoming server openings in a vertical list, with a horizontal strip of dates above it.
 * initView builds both lists through initViewPage and requests the first batch. Picking a date, or
 * calling setgameClassifyType from outside, re-requests with a fresh Pagination(1, 100), the date
 * string or the classify ids, or both. getKFListSuccess1 fills the opening list and the date
 * strip, and stores the date strings so that a tap position can be mapped back to a date.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.KFWillAdapter;
import com.cyberia.game.ui.main.contract.MenuTwoContract;
import com.cyberia.game.ui.main.presenter.MenuTwoPresenter;
import com.cyberia.game.ui.manager.adapter.TimeAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

public class WillKfFragment extends com.cyberia.common.base.BaseFragment<MenuTwoPresenter> implements
        AdapterView.OnItemClickListener, MenuTwoContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.recyclerview)
    RecyclerView todayKFListView;

    @BindView(R.id.rv_off)
    RecyclerView timeListView;


    TimeAdapter timeAdapter;
    KFWillAdapter kfAdapter;
    /**
     * Stays 1 in this class and is passed as the type argument of every getKFList1 call.
     */
    private int gameClassifyType = 1;

    /**
     * Filled only by getKFListSuccess1. The date strip also gets its items only there, so a date
     * can be tapped only after kaifudate is set.
     */
    List<String> kaifudate;

    private String game_classify_ids;

    Pagination pagination;


    @Override
    public void initView() {
        // initViewPage must run first because it creates pagination, which the request below uses.
        initViewPage();
        mPresenter.getKFList1(false, gameClassifyType, 20, "", "", "", pagination);
    }

    /**
     * Despite the parameter name, the string goes into game_classify_ids; the int field
     * gameClassifyType is left unchanged.
     */
    public void setgameClassifyType(String gameClassifyType) {
        this.game_classify_ids = gameClassifyType;
        // A new page-1 pagination is created here, so this call does not rely on the one from
        // initViewPage.
        pagination = new Pagination(1, 100);
        mPresenter.getKFList1(false, this.gameClassifyType, 20, "", "", game_classify_ids, pagination);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.act_menu_two;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private void initTime() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        timeListView.setLayoutManager(linearLayoutManager);
        timeAdapter = new TimeAdapter(mContext,false);
        timeListView.setAdapter(timeAdapter);
        // The first date is marked as selected before any data arrives.
        timeAdapter.setCurrentSelectPosition(0);
        timeAdapter.setOnItemClickLitener(new TimeAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                timeAdapter.setCurrentSelectPosition(position);
                pagination=new Pagination(1,100);
                // Sends the tapped date string and keeps the current classify ids, so both filters
                // apply together.
                mPresenter.getKFList1(false, gameClassifyType, 20, "", kaifudate.get(position), game_classify_ids, pagination);
            }
        });
    }
    private void initViewPage() {
        initTime();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        todayKFListView.setLayoutManager(linearLayoutManager);
        kfAdapter = new KFWillAdapter(mContext);
        todayKFListView.setAdapter(kfAdapter);
        // The page size is 100, and every request in this class starts again from page 1.
        pagination = new Pagination(1, 100);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void getKFListSuccess1(int gameType, KFInfo kfInfo) {
        // Nothing in this class advances pagination, so each success clears and refills the list.
        if (pagination.page == 1) {
            kfAdapter.clearData();
        }
        kfAdapter.addData(kfInfo.getKaifu_list());
        // The date strip is fed from the same response as the list on every success.
        timeAdapter.addAllData(kfInfo.getKaifu_date_list());
        kaifudate=kfInfo.getKaifu_date_list();
        loading.showContent();

    }

    @Override
    public void getKFListFail1() {

    }

    @Override
    public void getKFListSuccess2(int gameType, KFInfo kfInfo) {

    }

    @Override
    public void getKFListSuccess3(int gameType, KFInfo kfInfo) {
    }

    @Override
    public void getKFListFail2() {

    }

    @Override
    public void getKFListFail3() {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
