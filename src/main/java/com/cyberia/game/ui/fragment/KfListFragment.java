/*
 * Shows three lists of open-server entries, each in its own pull-to-refresh FullListView with its
 * own adapter and Pagination. Refresh, paging, failure and click events go to whichever list the
 * type field selects (0, 1 or 2). initView builds the views and page objects, then asks
 * MenuTwoPresenter for all three lists, and the presenter answers through getKFListSuccessN or
 * getKFListFailN. The Pagination objects are passed to the presenter, so the page number at answer
 * time decides the outcome: page 1 replaces the rows and any later page appends them. List 1 also
 * feeds a TimeAdapter whose selection follows scrolling.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.KFAdapter;
import com.cyberia.game.ui.main.adapter.KFTodayAdapter;
import com.cyberia.game.ui.main.contract.MenuTwoContract;
import com.cyberia.game.ui.main.presenter.MenuTwoPresenter;
import com.cyberia.game.ui.manager.adapter.TimeAdapter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KfListFragment extends com.cyberia.common.base.BaseFragment<MenuTwoPresenter> implements AdapterView.OnItemClickListener
        , MenuTwoContract.View, PullToRefreshBase.OnRefreshListener2 {
    ListView todayKFListView1;
    FullListView todayKFFullListView1;
    Pagination todayPage1;
    KFTodayAdapter todayKFAdapter1;
    ListView todayKFListView2;
    FullListView todayKFFullListView2;
    Pagination todayPage2;
    KFAdapter todayKFAdapter2;
    ListView todayKFListView3;
    FullListView todayKFFullListView3;
    Pagination todayPage3;
    KFAdapter todayKFAdapter3;
    TimeAdapter timeAdapter;
    String todayStartTime = "";
    /**
     * When set, the next scroll callback of list 1 only clears this flag instead of moving the
     * time selection.
     */
    boolean isClickToday;
    /**
     * Category id sent with every request; changed by setgameClassifyType.
     */
    private int gameClassifyType = 1;
    /**
     * Index of the active list, 0, 1 or 2; any other value makes the switches below do nothing.
     */
    private int type = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.act_menu_two;
    }


    @Override
    public void initView() {
        // Paired with unregister in onDestroy; onEventMainThread is the subscriber method.
        EventBus.getDefault().register(this);
        // Must run first, because it creates todayPage1 to todayPage3, which the requests below
        // hand to the presenter.
        initViewPage();
        // The three requests carry their own codes 10, 20 and 30 and their own page objects, and
        // their answers return through separate callbacks.
        mPresenter.getKFList1(false, gameClassifyType, 10,
                todayStartTime, "", "", todayPage1);
        mPresenter.getKFList2(false, gameClassifyType, 20, "", todayPage2);
        mPresenter.getKFList3(false, gameClassifyType, 30, "", todayPage3);
        // Makes list 0 active and requests it once more with its page reset to 1.
        setgameClassifyType(1, 0);
        // Sends a page-view event to Umeng analytics with the age, sex, level and username held in
        // Constants.
        Map<String, Object> maps1 = new HashMap<>();
        maps1.put("age1", String.valueOf(Constants.age));
        maps1.put("sex", Constants.sex);
        maps1.put("level", Constants.level);
        maps1.put("username", Constants.username);
        MobclickAgent.onEventObject(getActivity(), "BrowseTodayServiceListPage", maps1);
    }

    /**
     * Switches the category and the active list, then reloads only that list from page 1, so its
     * success callback clears the old rows first.
     */
    public void setgameClassifyType(int game_species_type, int type) {
        this.gameClassifyType = game_species_type;
        this.type = type;
        try {
            switch (type) {
                case 0:
                    todayPage1.page = 1;
                    mPresenter.getKFList1(false, gameClassifyType, 10,
                            todayStartTime, "", "", todayPage1);
                    break;
                case 1:
                    todayPage2.page = 1;
                    mPresenter.getKFList2(false, gameClassifyType, 20, "", todayPage2);
                    break;
                case 2:
                    todayPage3.page = 1;
                    mPresenter.getKFList3(false, gameClassifyType, 30, "", todayPage3);
                    break;
            }
        } catch (Exception e) {
        }


    }

    private void initTime() {
        timeAdapter = new TimeAdapter(mContext, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adapter 1 is only redrawn; adapters 2 and 3 are reset through updateData with TYPE_ALL.
        todayKFAdapter1.notifyDataSetChanged();
        if (null != todayKFAdapter2) {
            todayKFAdapter2.updateData(KFAdapter.TYPE_ALL);
        }
        if (null != todayKFAdapter3) {
            todayKFAdapter3.updateData(KFAdapter.TYPE_ALL);
        }

    }

    /**
     * Each block below wires its pull list's refresh and click events to this fragment, so those
     * shared handlers rely on type to tell the three lists apart.
     */
    private void initViewPage() {
        initTime();
        List<View> todayLists1 = new ArrayList<>();
        todayKFFullListView1 = new FullListView(mContext);
        todayKFFullListView1.setDividerColor(getResources().getColor(R.color.white), 5);
        todayKFFullListView1.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        todayKFListView1 = todayKFFullListView1.getPullListView().getRefreshableView();
        todayKFAdapter1 = new KFTodayAdapter(mContext);
        // Mode BOTH enables pull-down to reload and pull-up at the end of the list.
        todayKFFullListView1.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        todayLists1.add(todayKFFullListView1);
        todayKFListView1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isClickToday) {
                    isClickToday = false;
                } else {
                    // Keeps the time selector on the entry shown at the top of the visible list.
                    timeAdapter.setCurrentSelectPosition(firstVisibleItem);
                }
            }
        });
        todayKFFullListView1.getPullListView().setOnRefreshListener(this);
        todayKFFullListView1.getPullListView().setOnItemClickListener(this);
        // List 1 is built with 1000 where lists 2 and 3 use 10, and its page stays at 1 because
        // pull-up never advances it.
        todayPage1 = new Pagination(1, 1000);

        List<View> todayLists2 = new ArrayList<>();
        todayKFFullListView2 = new FullListView(mContext);
        todayKFFullListView2.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        todayKFListView2 = todayKFFullListView2.getPullListView().getRefreshableView();
        todayKFAdapter2 = new KFAdapter(mContext, true);
        todayKFAdapter2.updateData(KFAdapter.TYPE_ALL);
        todayLists2.add(todayKFFullListView2);
        todayKFFullListView2.setDividerColor(getResources().getDrawable(R.drawable.listview_divider)
                , DisplayUtil.dip2px(1));
        todayKFFullListView2.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        todayKFFullListView2.getPullListView().setOnRefreshListener(this);
        todayKFFullListView2.getPullListView().setOnItemClickListener(this);
        todayPage2 = new Pagination(1, 10);


        List<View> todayLists3 = new ArrayList<>();
        todayKFFullListView3 = new FullListView(mContext);
        todayKFFullListView3.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        todayKFListView3 = todayKFFullListView3.getPullListView().getRefreshableView();
        todayKFAdapter3 = new KFAdapter(mContext);
        todayKFAdapter3.updateData(KFAdapter.TYPE_ALL);
        todayLists3.add(todayKFFullListView3);
        todayKFFullListView3.setDividerColor(getResources().getDrawable(R.drawable.listview_divider)
                , DisplayUtil.dip2px(1));
        todayKFFullListView3.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        todayKFFullListView3.getPullListView().setOnRefreshListener(this);
        todayKFFullListView3.getPullListView().setOnItemClickListener(this);
        todayPage3 = new Pagination(1, 10);

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reloads only the active list, from page 1.
        switch (this.type) {
            case 0:
                todayPage1.page = 1;
                mPresenter.getKFList1(false, gameClassifyType, 10,
                        todayStartTime, "", "", todayPage1);
                break;
            case 1:
                todayPage2.page = 1;
                mPresenter.getKFList2(false, gameClassifyType, 20, "", todayPage2);
                break;
            case 2:
                todayPage3.page = 1;
                mPresenter.getKFList3(false, gameClassifyType, 30, "", todayPage3);

                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For lists 2 and 3, page is advanced before the request so the success callback appends.
        // Example: list 2 on page 1 asks for page 2, and on failure stepBack winds it back. List 1
        // only has its spinner stopped.
        switch (this.type) {
            case 0:
                todayKFFullListView1.getPullListView().onRefreshComplete();
                break;
            case 1:
                todayPage2.page++;
                mPresenter.getKFList2(false, gameClassifyType, 20, "", todayPage2);
                break;
            case 2:
                todayPage3.page++;
                mPresenter.getKFList3(false, gameClassifyType, 30, "", todayPage3);
                break;
        }
    }


    @Override
    public void getKFListSuccess1(int type, KFInfo gameInfos) {
        // Stops the spinner before rebuilding; it is stopped again after the rows are added.
        todayKFFullListView1.getPullListView().onRefreshComplete();
        if (todayPage1.page == 1) {
            todayKFAdapter1.clearData();
            // On page 1, a null or empty result shows the no-data view instead of a blank list.
            todayKFFullListView1.showNoDataView((gameInfos.getKaifu_list() == null ||
                    gameInfos.getKaifu_list().size() == 0));
        }
        todayKFAdapter1.addData(gameInfos.getKaifu_list());
        // Scrolls to the adapter's current position, then copies the adapter's time list into the
        // time selector so both show the same entries.
        todayKFListView1.setSelection(todayKFAdapter1.getCurrentPosition());
        todayKFFullListView1.getPullListView().onRefreshComplete();
        timeAdapter.addAllData(todayKFAdapter1.getTimeList());
    }

    @Override
    public void getKFListFail1() {
        // List 1 keeps its page on failure; the spinner stopped is that of the active list, which
        // need not be list 1.
        switch (this.type) {
            case 0:
                todayKFFullListView1.getPullListView().onRefreshComplete();
                break;
            case 1:
                todayKFFullListView2.getPullListView().onRefreshComplete();
                break;
            case 2:
                todayKFFullListView3.getPullListView().onRefreshComplete();
                break;
        }
    }

    @Override
    public void getKFListSuccess2(int type, KFInfo gameInfos) {
        todayKFFullListView2.getPullListView().onRefreshComplete();
        if (todayPage2.page == 1) {
            todayKFAdapter2.clearData();
            todayKFFullListView2.showNoDataView((gameInfos.getKaifu_list() == null ||
                    gameInfos.getKaifu_list().size() == 0));
        }
        todayKFAdapter2.addData(gameInfos.getKaifu_list());
    }

    @Override
    public void getKFListFail2() {
        // Winds back the page a failed pull-up advanced, so the next pull-up asks for that page
        // again.
        todayPage2.stepBack();
        switch (this.type) {
            case 0:
                todayKFFullListView1.getPullListView().onRefreshComplete();
                break;
            case 1:
                todayKFFullListView2.getPullListView().onRefreshComplete();
                break;
            case 2:
                todayKFFullListView3.getPullListView().onRefreshComplete();
                break;
        }
    }


    @Override
    public void getKFListSuccess3(int type, KFInfo gameInfos) {
        // Same page-1 replace and later-page append rule as list 2, applied to list 3.
        todayKFFullListView3.getPullListView().onRefreshComplete();
        if (todayPage3.page == 1) {
            todayKFAdapter3.clearData();
            todayKFFullListView3.showNoDataView((gameInfos.getKaifu_list() == null ||
                    gameInfos.getKaifu_list().size() == 0));
        }
        todayKFAdapter3.addData(gameInfos.getKaifu_list());
    }

    @Override
    public void getKFListFail3() {
        // Winds back list 3's page after a failed load-more; then only the active list's spinner
        // is stopped.
        todayPage3.stepBack();
        switch (this.type) {
            case 0:
                todayKFFullListView1.getPullListView().onRefreshComplete();
                break;
            case 1:
                todayKFFullListView2.getPullListView().onRefreshComplete();
                break;
            case 2:
                todayKFFullListView3.getPullListView().onRefreshComplete();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                GameDetailActivityNew.
                        startAction(mContext, todayKFAdapter2.getItem(position).getGame_id(),
                                todayKFAdapter2.getItem(position).getGame_name());
                break;
            case 2:
                GameDetailActivityNew.
                        startAction(mContext, todayKFAdapter3.getItem(position).getGame_id(),
                                todayKFAdapter3.getItem(position).getGame_name());
                break;

        }

    }

    /**
     * Receives Integer events from EventBus on the main thread; the body does nothing with them.
     */
    public void onEventMainThread(Integer position_one) {

    }


    @Override
    public void onDestroy() {
        // Unregistering here ends the registration made in initView, so the bus stops delivering
        // events to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
