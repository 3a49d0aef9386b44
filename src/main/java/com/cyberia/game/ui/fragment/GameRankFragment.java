/*
 * Shows four game lists (all, dis, h5, gm) in a ViewPager with matching tabs. Each list has its
 * own pull-to-refresh FullListView, GameAdapter and Pagination. initViewPage builds every list but
 * adds to the pager only those whose DataUtil open flag is set, hiding the tabs of the rest;
 * initView then asks the presenter for page 1 of all four. Results return through
 * getGameListSuccess keyed by game type 1 to 4, and when type is 2 the first three games of page 1
 * go into a ChampionView header instead of the adapter. Tab clicks, swipes, pulls and item clicks
 * map the current pager index to a list through listOf, and an optional classify bar reloads every
 * list for a chosen classify id.
 */
package com.cyberia.game.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.main.adapter.SubClassifyAdapter;
import com.cyberia.game.ui.main.adapter.ViewPageAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.ChampionView;
import com.cyberia.game.widget.FullListView;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own item click, presenter view, pull refresh and page change listener for all four
 * lists, so each handler below must first work out which list is on screen.
 */
public class GameRankFragment extends BaseNewFragment<GameCenterPresenter> implements AdapterView.OnItemClickListener, GameCenterContract.View, PullToRefreshBase.OnRefreshListener2, ViewPager.OnPageChangeListener {

    //全部
    ListView typeListView;
    /**
     * Adapter of the all list, created in initViewPage and filled only by responses of game type
     * 1.
     */
    GameAdapter gameBTAdapter;
    /**
     * Page counter of the all list, created at page 1 in initViewPage; pull down and classify
     * changes reset it to 1, pull up moves it on by one.
     */
    Pagination btPage;
    FullListView typeFullListView;
    //独家
    ListView rankListView;
    /**
     * Adapter of the dis list, filled by responses of game type 2; its counter below follows the
     * same reset and step rules as btPage.
     */
    GameAdapter gameDisAdapter;
    Pagination disPage;
    FullListView rankFullListView;
    //h5
    ListView newListView;
    /**
     * Adapter of the h5 list, filled by responses of game type 3, with h5Page kept like btPage.
     */
    GameAdapter gameH5Adapter;
    Pagination h5Page;
    FullListView newFullListView;
    /**
     * Created only in initViewPage, and only when isShowClassifyView is true at that moment;
     * otherwise it stays null.
     */
    SubClassifyAdapter classifyAdapter;
    @BindView(R.id.bt_tab)
    TextView btTab;
    @BindView(R.id.dis_tab)
    TextView disTab;
    @BindView(R.id.h5_tab)
    TextView h5Tab;
    @BindView(R.id.gm_tab)
    TextView gm_tab;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    /**
     * The default "0" is also the id of the leading all entry that getClassifyGameListSuccess puts
     * first in the classify bar.
     */
    String classifyID = "0";//根据分类ID请求游戏列表
    int type = 2;//ListView容器,2为排名的容器(前三名显示在头部)
    /**
     * A pager index, not a list number; it is applied only at the end of initViewPage, so setting
     * it later does not move the pager.
     */
    int currentPosition = 0;
    /**
     * Read in initViewPage and setClassifyID; it must be true before initView for the classify bar
     * to be shown and its adapter built.
     */
    boolean isShowClassifyView = false;

    public void setShowClassifyView(boolean showClassifyView) {
        isShowClassifyView = showClassifyView;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Must be called before initView, because the ChampionView headers and the rank mode of each
     * adapter are only set up in initViewPage when type is 2.
     */
    public void setType(int type) {// 2为排名的容器(前三名显示在头部)
        this.type = type;
    }

    /**
     * Stores the id used by every later load and, when the bar is shown, marks it selected in the
     * bar. With isLoadData true each list is reset to page 1 and requested again, which needs the
     * four Pagination objects, so initView must already have run.
     */
    public void setClassifyID(String cID, boolean isLoadData) {
        classifyID = cID;
        if (isShowClassifyView)
            classifyAdapter.setCurrentClassifyId(cID);
        if (isLoadData) {
            btPage.page = 1;
            load(true, false, false, false);
            disPage.page = 1;
            load(false, true, false, false);
            h5Page.page = 1;
            load(false, false, true, false);
            gmPage.page = 1;
            load(false, false, false, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapters only exist once initViewPage has run, so the null checks cover a resume
        // before the view is built.
        if (gameBTAdapter != null)
            gameBTAdapter.updateData(GameAdapter.TYPE_ALL);
        if (gameDisAdapter != null)
            gameDisAdapter.updateData(GameAdapter.TYPE_ALL);
        if (gameH5Adapter != null)
            gameH5Adapter.updateData(GameAdapter.TYPE_ALL);
        if (gameGMAdapter != null)
            gameGMAdapter.updateData(GameAdapter.TYPE_ALL);
    }

    /**
     * The dis tab can use fixed index 1 because dis is the first optional page and its tab is GONE
     * when closed. The h5 and gm positions depend on which pages are open, so they are looked up
     * in pages.
     */
    @OnClick({R.id.bt_tab, R.id.dis_tab, R.id.gm_tab, R.id.h5_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_tab:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false, false);
                break;
            case R.id.dis_tab:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false, false);
                break;
            case R.id.h5_tab:
                viewPage.setCurrentItem(pages.indexOf(newFullListView));
                showSelectView(false, false, true, false);
                break;
            case R.id.gm_tab:
                viewPage.setCurrentItem(pages.indexOf(gmFullListView));
                showSelectView(false, false, false, true);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_game_rank;
    }

    @Override
    public void initView() {
        initViewPage();
        // Runs after initViewPage so the Pagination objects exist; all four lists are requested,
        // including those whose page was left out of the pager.
        load(true, true, true, true);
    }


    /**
     * Each true flag sends one request. The first argument is the game type that
     * getGameListSuccess later switches on (1 all, 2 dis, 3 h5, 4 gm), and each list passes its
     * own Pagination and the current classifyID and type.
     */
    private void load(boolean bt, boolean dis, boolean h5, boolean gm) {
        if (bt)
            mPresenter.getGameList(1, classifyID, type, "", "", btPage, false);
        if (dis)
            mPresenter.getGameList(2, classifyID, type, "", "", disPage, false);
        if (h5)
            mPresenter.getGameList(3, classifyID, type, "", "", h5Page, false);
        if (gm)
            mPresenter.getGameList(4, classifyID, type, "", "", gmPage, false);
    }

    /**
     * Filled from the package manager only on Android O and later; on older versions it keeps
     * false.
     */
    boolean haveInstallPermission = false;
    /**
     * The pager pages in order, built once in initViewPage from the open flags.
     */
    List<View> pages;

    private void initViewPage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
        }

        // The classify list is requested here, and getClassifyGameListSuccess fills the adapter
        // built next.
        if (isShowClassifyView) {
            mPresenter.getClassifyGameList();
            classifyParent.setVisibility(View.VISIBLE);
            classifyAdapter = new SubClassifyAdapter(mContext);
            classifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Picking a classify highlights it, reloads all four lists from page 1 for
                    // that id and posts the id on the default EventBus.
                    classifyListView.setSelect(i);
                    ClassifyInfo.GameClassifyListBean.SubClassifyListBean gameClassify = (ClassifyInfo.GameClassifyListBean.SubClassifyListBean) classifyAdapter.getItem(i);
                    setClassifyID(gameClassify.getGame_classify_id(), true);
                    EventBus.getDefault().post(gameClassify.getGame_classify_id());
                }
            });
        }

        pages = new ArrayList<>();
        typeFullListView = new FullListView(mContext);
        typeFullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        // The inner ListView takes the headers and the adapter, so positions reported to
        // onItemClick count these headers too.
        typeListView = typeFullListView.getPullListView().getRefreshableView();
        gameBTAdapter = new GameAdapter(mContext);
        gameBTAdapter.updateData(GameAdapter.TYPE_ALL);
        // In rank mode the ChampionView header is added before setAdapter and will hold the top
        // three games of page 1, and the adapter is switched to rank display.
        if (type == 2) {
            btChampionView = new ChampionView(mContext);
            typeListView.addHeaderView(btChampionView);
            gameBTAdapter.setRank(true);
        }
        typeListView.setAdapter(gameBTAdapter);


        rankFullListView = new FullListView(mContext);
        rankFullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        rankListView = rankFullListView.getPullListView().getRefreshableView();
        gameDisAdapter = new GameAdapter(mContext);
        gameDisAdapter.updateData(GameAdapter.TYPE_ALL);
        if (type == 2) {
            disChampionView = new ChampionView(mContext);
            rankListView.addHeaderView(disChampionView);
            gameDisAdapter.setRank(true);
        }
        rankListView.setAdapter(gameDisAdapter);

        newFullListView = new FullListView(mContext);
        newFullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        newListView = newFullListView.getPullListView().getRefreshableView();
        gameH5Adapter = new GameAdapter(mContext);
        gameH5Adapter.updateData(GameAdapter.TYPE_ALL);
        if (type == 2) {
            h5ChampionView = new ChampionView(mContext);
            newListView.addHeaderView(h5ChampionView);
            gameH5Adapter.setRank(true);
        }
        newListView.setAdapter(gameH5Adapter);

        gmFullListView = new FullListView(mContext);
        gmFullListView.setRefreshCallBack(new CommonCallBack() {
            @Override
            public void getCallBack() {
            }
        });
        gmListView = gmFullListView.getPullListView().getRefreshableView();
        gameGMAdapter = new GameAdapter(mContext);
        gameGMAdapter.updateData(GameAdapter.TYPE_ALL);
        if (type == 2) {
            GMChampionView = new ChampionView(mContext);
            gmListView.addHeaderView(GMChampionView);
            gameGMAdapter.setRank(true);
        }
        gmListView.setAdapter(gameGMAdapter);

        // Mode BOTH enables pull down and pull up, which drive onPullDownToRefresh and
        // onPullUpToRefresh.
        typeFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        rankFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        newFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        gmFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);

        // The all page is always first; the other three follow in fixed order, each only if its
        // flag is set, so a page's pager index depends on which earlier pages are open.
        pages.add(typeFullListView);

        if (DataUtil.getIsOpenDis(mContext)) {
            pages.add(rankFullListView);
        } else {
            disTab.setVisibility(View.GONE);
        }

        if (DataUtil.getIsOpenH5(mContext)) {
            pages.add(newFullListView);
        } else {
            h5Tab.setVisibility(View.GONE);
        }

        if (DataUtil.getIsOpenGm(mContext)) {
            pages.add(gmFullListView);
        } else {
            gm_tab.setVisibility(View.GONE);
        }

        // With none of the optional lists open only the all page is left, so the whole tab row is
        // hidden.
        if (!DataUtil.getIsOpenDis(mContext) && !DataUtil.getIsOpenH5(mContext) && !DataUtil.getIsOpenGm(mContext)) {
            typeSelectParent.setVisibility(View.GONE);
        }

        viewPage.setAdapter(new ViewPageAdapter(pages));
        // Registering this fragment lets onPageSelected keep the tab highlight in step with
        // swipes.
        viewPage.setOnPageChangeListener(this);
        typeFullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1f));
        rankFullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1f));
        newFullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1f));
        gmFullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1f));
        // All four lists share this fragment as refresh and item click listener, so the handlers
        // pick the list from the current pager page, not from the view passed in.
        typeFullListView.getPullListView().setOnRefreshListener(this);
        rankFullListView.getPullListView().setOnRefreshListener(this);
        newFullListView.getPullListView().setOnRefreshListener(this);
        gmFullListView.getPullListView().setOnRefreshListener(this);
        typeFullListView.getPullListView().setOnItemClickListener(this);
        rankFullListView.getPullListView().setOnItemClickListener(this);
        newFullListView.getPullListView().setOnItemClickListener(this);
        gmFullListView.getPullListView().setOnItemClickListener(this);


        // Every load reads these counters, so load must not run before this point; initView and
        // setClassifyID both rely on that order.
        btPage = new Pagination(1, 10);
        disPage = new Pagination(1, 10);
        h5Page = new Pagination(1, 10);
        gmPage = new Pagination(1, 10);

        // With closed pages this index may show a different list than the same number means in
        // listOf.
        viewPage.setCurrentItem(currentPosition);
    }

    /**
     * Every tab is set on each call, so one true flag leaves exactly one tab with the selected
     * colour and background.
     */
    private void showSelectView(boolean bt, boolean dis, boolean h5, boolean gm) {
        btTab.setTextColor(bt ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        btTab.setBackgroundResource(bt ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
        disTab.setTextColor(dis ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        disTab.setBackgroundResource(dis ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
        h5Tab.setTextColor(h5 ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        h5Tab.setBackgroundResource(h5 ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
        gm_tab.setTextColor(gm ? Color.parseColor("#FF802F") : Color.parseColor("#99A6A0"));
        gm_tab.setBackgroundResource(gm ? R.drawable.kf_press_bg : R.drawable.kf_normal_bg);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // The pager index is mapped to its list first. Any list from 3 up highlights the gm tab.
        i = listOf(i);
        // Example: with dis closed and h5 open, pages holds all, h5, gm, so pager index 1 maps to
        // list 2 and the h5 tab is highlighted.
        if (i == 0) {
            showSelectView(true, false, false, false);
        } else if (i == 1) {
            showSelectView(false, true, false, false);
        } else if (i == 2) {
            showSelectView(false, false, true, false);
        } else {
            showSelectView(false, false, false, true);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Maps a pager index to the list it shows (0 all, 1 dis, 2 h5, 3 gm), skipping closed pages.
     */
    private int listOf(int item) {
        // indexOf finds the page at that pager index among the four lists in fixed order, which
        // gives its list number whichever pages were left out.
        return Arrays.asList(typeFullListView, rankFullListView, newFullListView, gmFullListView)
                .indexOf(pages.get(item));
    }

    /**
     * Pull down restarts the visible list at page 1. The response then clears the adapter before
     * filling it. The shown list is 0..3 for all, dis, h5, gm, after closed pages are skipped.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Example: with only the all and gm pages open, pager index 1 maps to list 3, so gmPage is
        // reset and the gm list is reloaded.
        switch (listOf(viewPage.getCurrentItem())) {
            case 0:
                btPage.page = 1;
                load(true, false, false, false);
                break;
            case 1:
                disPage.page = 1;
                load(false, true, false, false);
                break;
            case 2:
                h5Page.page = 1;
                load(false, false, true, false);
                break;
            case 3:
                gmPage.page = 1;
                load(false, false, false, true);
                break;
        }
    }

    Pagination gmPage;

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Each counter moves on before its load, so a pull up after page 1 asks for page 2;
        // getGameListFail steps it back if that request fails.
        switch (listOf(viewPage.getCurrentItem())) {
            case 0:
                btPage.page++;
                load(true, false, false, false);
                break;
            case 1:
                disPage.page++;
                load(false, true, false, false);
                break;
            case 2:
                h5Page.page++;
                load(false, false, true, false);
                break;
            case 3:
                gmPage.page++;
                load(false, false, false, true);
                break;
        }
    }

    ChampionView btChampionView;
    ChampionView disChampionView;
    ChampionView h5ChampionView;
    ChampionView GMChampionView;
    FullListView gmFullListView;
    ListView gmListView;
    GameAdapter gameGMAdapter;

    @Override
    public void getGameListSuccess(int gameType, GameInfo gameInfo) {
        // The refresh indicator ended here belongs to the list shown now, picked through listOf,
        // while the data below is routed by gameType.
        switch (listOf(viewPage.getCurrentItem())) {
            case 0:
                typeFullListView.getPullListView().onRefreshComplete();
                break;
            case 1:
                rankFullListView.getPullListView().onRefreshComplete();
                break;
            case 2:
                newFullListView.getPullListView().onRefreshComplete();
                break;
            case 3:
                gmFullListView.getPullListView().onRefreshComplete();
                break;
        }
        List<GameInfo.GameListBean> tempList;
        switch (gameType) {
            case 1:
                // Page 1 replaces the list: the adapter is cleared and the no-data view is shown
                // when the response has no games. Later pages are appended whole, with no header
                // split.
                if (btPage.page == 1) {
                    gameBTAdapter.clearData();
                    typeFullListView.showNoDataView(gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0);
                    // In rank mode page 1 is split. Example: 10 games put games 0 to 2 in
                    // btChampionView and 7 rows in the adapter; 2 games fill only the header and
                    // leave the adapter empty; none hides the header.
                    if (type == 2) {//滑动一起
                        tempList = gameInfo.getGame_list();
                        if (tempList == null || tempList.size() == 0) {
                            btChampionView.setVisibility(View.GONE);
                        } else if (tempList != null && tempList.size() >= 3) {
                            btChampionView.setVisibility(View.VISIBLE);
                            btChampionView.setData(tempList.subList(0, 3));
                            gameBTAdapter.addData(tempList.subList(3, tempList.size()));
                        } else {
                            btChampionView.setData(tempList.subList(0, tempList.size()));
                            btChampionView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        gameBTAdapter.addData(gameInfo.getGame_list());
                    }
                } else {
                    gameBTAdapter.addData(gameInfo.getGame_list());
                }
                break;
            case 2:
                // Same page 1 rules as the all list, using the dis header, adapter, counter and
                // list view.
                if (disPage.page == 1) {
                    gameDisAdapter.clearData();
                    rankFullListView.showNoDataView(gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0);
                    if (type == 2) {//滑动一起
                        tempList = gameInfo.getGame_list();
                        if (tempList == null || tempList.size() == 0) {
                            disChampionView.setVisibility(View.GONE);
                        } else if (tempList != null && tempList.size() >= 3) {
                            disChampionView.setVisibility(View.VISIBLE);
                            disChampionView.setData(tempList.subList(0, 3));
                            gameDisAdapter.addData(tempList.subList(3, tempList.size()));
                        } else {
                            disChampionView.setVisibility(View.VISIBLE);
                            disChampionView.setData(tempList.subList(0, tempList.size()));
                        }
                    } else {
                        gameDisAdapter.addData(gameInfo.getGame_list());
                    }
                } else {
                    gameDisAdapter.addData(gameInfo.getGame_list());
                }
                break;
            case 3:
                // Same page 1 rules as the all list, using the h5 header, adapter, counter and
                // list view.
                if (h5Page.page == 1) {
                    gameH5Adapter.clearData();
                    newFullListView.showNoDataView(gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0);
                    if (type == 2) {//滑动一起
                        tempList = gameInfo.getGame_list();
                        if (tempList == null || tempList.size() == 0) {
                            h5ChampionView.setVisibility(View.GONE);
                        } else if (tempList != null && tempList.size() >= 3) {
                            h5ChampionView.setVisibility(View.VISIBLE);
                            h5ChampionView.setData(tempList.subList(0, 3));
                            gameH5Adapter.addData(tempList.subList(3, tempList.size()));
                        } else {
                            h5ChampionView.setVisibility(View.VISIBLE);
                            h5ChampionView.setData(tempList.subList(0, tempList.size()));
                        }
                    } else {
                        gameH5Adapter.addData(gameInfo.getGame_list());
                    }
                } else {
                    gameH5Adapter.addData(gameInfo.getGame_list());
                }
                break;

            case 4:
                // Same page 1 rules as the all list, using the gm header, adapter, counter and
                // list view.
                if (gmPage.page == 1) {
                    gameGMAdapter.clearData();
                    gmFullListView.showNoDataView(gameInfo.getGame_list() == null || gameInfo.getGame_list().size() == 0);
                    if (type == 2) {//滑动一起
                        tempList = gameInfo.getGame_list();
                        if (tempList == null || tempList.size() == 0) {
                            GMChampionView.setVisibility(View.GONE);
                        } else if (tempList != null && tempList.size() >= 3) {
                            GMChampionView.setVisibility(View.VISIBLE);
                            GMChampionView.setData(tempList.subList(0, 3));
                            gameGMAdapter.addData(tempList.subList(3, tempList.size()));
                        } else {
                            GMChampionView.setVisibility(View.VISIBLE);
                            GMChampionView.setData(tempList.subList(0, tempList.size()));
                        }
                    } else {
                        gameGMAdapter.addData(gameInfo.getGame_list());
                    }
                } else {
                    gameGMAdapter.addData(gameInfo.getGame_list());
                }

                break;
        }
    }

    @Override
    public void getGameListFail() {
        // A failed load ends the refresh indicator. A counter moved on by a pull up is moved back,
        // so the next pull up asks for the same page again.
        switch (listOf(viewPage.getCurrentItem())) {
            case 0:
                btPage.stepBack();
                typeFullListView.getPullListView().onRefreshComplete();
                break;
            case 1:
                disPage.stepBack();
                rankFullListView.getPullListView().onRefreshComplete();
                break;
            case 2:
                h5Page.stepBack();
                newFullListView.getPullListView().onRefreshComplete();
                break;
            case 3:
                gmPage.stepBack();
                gmFullListView.getPullListView().onRefreshComplete();
                break;
        }
    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo gameClassifyInfo) {
        // Nothing is built when the bar is off or the response has no top-level classifies, so the
        // bar keeps whatever it showed before.
        if (!isShowClassifyView || gameClassifyInfo == null || gameClassifyInfo.getGame_classify_list() == null || gameClassifyInfo.getGame_classify_list().size() <= 0)
            return;
        List<ClassifyInfo.GameClassifyListBean.SubClassifyListBean> subClassifyListBeans = new ArrayList<>();
        ClassifyInfo.GameClassifyListBean.SubClassifyListBean subClassifyListBean = new ClassifyInfo.GameClassifyListBean.SubClassifyListBean();

        // The leading entry carries id "0", the same as the default classifyID, so choosing it
        // calls setClassifyID with the unfiltered id.
        subClassifyListBean.setGame_classify_id("0");
        subClassifyListBean.setGame_classify_name(getString(R.string.gpall));
        subClassifyListBeans.add(subClassifyListBean);

        // For each top-level classify, only element 0 of its sub list is added. A top-level entry
        // with an empty sub list is skipped.
        subClassifyListBeans.addAll(gameClassifyInfo.firstSubClassifies());

        // classifyAdapter exists here because the check above returns early unless
        // isShowClassifyView is true, the same flag that made initViewPage build it.
        classifyAdapter.addAllData(subClassifyListBeans);
        classifyListView.setAdapter(45, classifyAdapter);
    }

    @Override
    public void getClassifyGameListFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include headers: in rank mode two leading positions come before the first
        // adapter item, otherwise one. Example: with type 2, position 2 is adapter item 0, the
        // fourth game of page 1, since the first three sit in the header.
        if (type == 2 && position < 2)
            return;
        // The shown list selects the adapter: 0 all, 1 dis, 2 h5, 3 gm.
        switch (listOf(viewPage.getCurrentItem())) {
            case 0:
                GameInfo.GameListBean gameBean = (GameInfo.GameListBean) gameBTAdapter.getItem(type == 2 ? position - 2 : position - 1);
                GameDetailActivityNew.startAction(mContext, gameBean.getGame_id(), gameBean.getGame_name());
                break;
            case 1:
                GameInfo.GameListBean gameBeanDis = (GameInfo.GameListBean) gameDisAdapter.getItem(type == 2 ? position - 2 : position - 1);
                GameDetailActivityNew.startAction(mContext, gameBeanDis.getGame_id(), gameBeanDis.getGame_name());
                break;
            case 2:
                GameInfo.GameListBean gameBeanH5 = (GameInfo.GameListBean) gameH5Adapter.getItem(type == 2 ? position - 2 : position - 1);
                GameDetailActivityNew.startAction(mContext, gameBeanH5.getGame_id(), gameBeanH5.getGame_name());
                break;
            case 3:
                GameInfo.GameListBean gameBeanGM = (GameInfo.GameListBean) gameGMAdapter.getItem(type == 2 ? position - 2 : position - 1);
                GameDetailActivityNew.startAction(mContext, gameBeanGM.getGame_id(), gameBeanGM.getGame_name());

                break;
        }
    }

    @BindView(R.id.classifyListView)
    HorizontalView classifyListView;
    @BindView(R.id.classify_parent)
    LinearLayout classifyParent;
    @BindView(R.id.type_select_parent)
    LinearLayout typeSelectParent;

    @Override
    public void onDestroy() {
        // The base teardown runs first, then this fragment is removed from the default EventBus.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
