/*
 * Shows a list of KFInfo kaifu entries next to a horizontal time axis and keeps the two in step.
 * initView registers with EventBus and builds both lists through initViewPage. Only after that
 * does it ask the presenter for data, because todayPage is created inside initViewPage.
 * getKFListSuccess1 fills the list adapter and hands the adapter's time list to the axis. Tapping
 * the axis scrolls the list to the same position, and scrolling the list moves and selects the
 * axis item at the first visible row; isClickToday keeps a tap from being echoed back.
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
import com.cyberia.game.ui.main.adapter.KFTodayAdapter;
import com.cyberia.game.ui.main.contract.MenuTwoContract;
import com.cyberia.game.ui.main.presenter.MenuTwoPresenter;
import com.cyberia.game.ui.manager.adapter.TimeAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

public class TodayKfFragment extends com.cyberia.common.base.BaseFragment<MenuTwoPresenter> implements   AdapterView.OnItemClickListener, MenuTwoContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Pagination todayPage;
    @BindView(R.id.rv_off)
    RecyclerView timeListView;

    TimeAdapter timeAdapter = null;
    KFTodayAdapter todayKFAdapter;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Set by a tap on the axis and cleared by the next onScrolled call, so it suppresses exactly
     * one sync callback.
     */
    boolean isClickToday;//true：是 手动点击时间；false默认是自动滚动;
    String todayStartTime = "";

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initViewPage();
        // Sends the stored type, 10, the empty todayStartTime and two empty strings; the third
        // string is the classify id that setgameClassifyType fills in.
        mPresenter.getKFList1(false,gameClassifyType, 10, todayStartTime, "","",todayPage);
    }
    private int gameClassifyType=1;//1：bt；2：zk； 3：h5
    /**
     * Only stores the type; nothing reloads until initView or setgameClassifyType sends a request.
     */
    public void setGameClassifyType(int gameClassifyType) {

        this.gameClassifyType = gameClassifyType;
    }
    /**
     * Reloads with the given classify id and the type already stored, so setGameClassifyType must
     * run first if the type should change.
     */
    public void setgameClassifyType(String game_classify_id) {
        mPresenter.getKFList1(false,gameClassifyType, 10, todayStartTime, "",game_classify_id,todayPage);

    }

    private void initTime() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeListView.setLayoutManager(mLayoutManager);
        // Positions on this axis are used directly as list positions, and the list uses them the
        // same way back, so item i of both adapters must match.
        timeAdapter = new TimeAdapter(mContext, true);
        timeListView.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickLitener(new TimeAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                timeAdapter.setCurrentSelectPosition(position);
                isClickToday = true;
                // The plain scroll brings the row into view, and the offset call then pins it to
                // the top edge.
                recyclerview.scrollToPosition(position);
                ((LinearLayoutManager) recyclerview.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on each return; todayKFAdapter exists only once initViewPage has run.
        todayKFAdapter.notifyDataSetChanged();
    }

    private void initViewPage() {
        initTime();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        todayKFAdapter = new KFTodayAdapter(mContext);
        recyclerview.setAdapter(todayKFAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // The first visible list row drives the axis, so positions on both sides must
                    // line up.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    if (isClickToday) {
                        //手动点击时间，不需要改变时间轴；
                        isClickToday = false;
                    } else {
                        //时间轴跟随列表滚动；
                        timeListView.getLayoutManager().scrollToPosition(position);
                        timeAdapter.setCurrentSelectPosition(position);
                    }
                }
            }
        });

        // Page 1 with a page size of 1000, created before initView sends its first request.
        todayPage = new Pagination(1, 1000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void getKFListFail1() {

    }
    @Override
    public void getKFListSuccess1(int game_species_type, KFInfo kfInfo) {
        // Page 1 replaces the list instead of appending to it.
        if (todayPage.page == 1) {
            todayKFAdapter.clearData();
        }
        todayKFAdapter.addData(kfInfo.getKaifu_list());
        // Jumps to the adapter's current position, then rebuilds the axis from the time list of
        // the data just added.
        recyclerview.getLayoutManager().scrollToPosition(todayKFAdapter.getCurrentPosition());
        timeAdapter.addAllData(todayKFAdapter.getTimeList());
        loading.showContent();
    }

    @Override
    public void getKFListFail2() {

    }

    @Override
    public void getKFListSuccess2(int game_species_type, KFInfo kfInfo) {

    }

    @Override
    public void getKFListFail3() {

    }

    @Override
    public void getKFListSuccess3(int game_species_type, KFInfo kfInfo) {
    }

    /**
     * EventBus delivers Integer events here on the main thread by method-name convention; the
     * value is only unboxed into a local.
     */
    public void onEventMainThread(Integer integer) {
        int type = integer;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.act_menu_two;
    }
    @Override
    public void onDestroy() {
        // Undoes the registration made in initView, so no events arrive after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
