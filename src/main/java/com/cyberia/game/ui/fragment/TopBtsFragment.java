/*
 * Shows a ranked or plain list of games for one of three classify types. Each type has its own
 * ListView and GameSAdapter, and only the current type's list is visible. Requests go to
 * GameCenterPresenter.getGameList with the current type, classifyID, type and the shared
 * pagination. getGameListSuccess drops replies for another type and rebuilds the list on page 1,
 * putting the top three games in a ChampionView header when type is 2. Pull-to-refresh resets to
 * page 1, and load-more advances the page only while the last reply in gameInfos reports more. A
 * failed request steps the page back. setgameClassifyType switches type, restarts paging and logs
 * a Umeng event for types 2 and 3.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.adapter.GameSAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.widget.ChampionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import ezy.ui.layout.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopBtsFragment extends BaseNewFragment<GameCenterPresenter>
        implements  GameCenterContract.View {
    @BindView(R.id.bt_ListView)
    ListView bt_ListView;
    @BindView(R.id.zk_ListView)
    ListView zk_ListView;
    @BindView(R.id.h5_ListView)
    ListView h5_ListView;

    GameSAdapter gameh5Adapter;
    GameSAdapter gamezkAdapter;
    GameSAdapter gameBTAdapter;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    private int gameClassifyType=1;//1：bt；2：zk； 3：h5
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last accepted reply, read by load-more for its paginated more flag; it stays null until the
     * first success.
     */
    GameInfo gameInfos;
    /**
     * Classify id sent with every request; it stays "0" throughout this class.
     */
    String classifyID = "0";
    /**
     * Header views for the three lists, created in initViews only when type is 2 at that moment
     * and left null otherwise.
     */
    ChampionView btChampionView1;
    ChampionView btChampionView2;
    ChampionView btChampionView3;
    /**
     * 2 turns on rank display and the champion header, while 3 turns rank display off. Headers
     * follow the value at initViews time, but later replies read the current value.
     */
    int type=2;

    Pagination pagination;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_topbts;
    }

    @Override
    public void initView() {
        // The page size is 10; pagination is shared by refresh, load-more and type switches.
        pagination = new Pagination(1, 10);
        initViews();

        // First load, with false as the last argument; setgameClassifyType passes true instead.
        mPresenter.getGameList(gameClassifyType,classifyID, type, "", "",pagination,false);
    }
    public void setgameClassifyType(int gameClassifyType,int type) {
        this.gameClassifyType = gameClassifyType;
        this.type = type;

        // A fresh Pagination at page 1 sends the coming reply into the page-1 branch, so the newly
        // chosen list is cleared and rebuilt.
        pagination = new Pagination(1, 10);
        mPresenter.getGameList(gameClassifyType,classifyID, type, "", "",pagination,true);
        // Only the adapter of the chosen type is reset with updateData(0); the other two keep
        // their rows while hidden.
        switch (gameClassifyType){
            case 1:
                if (gameBTAdapter != null) { gameBTAdapter.updateData(0);}
                break;
            case 2:
                if (gamezkAdapter != null) { gamezkAdapter.updateData(0);}
                // Types 2 and 3 log different Umeng event names with the same four values from
                // Constants; type 1 logs nothing.
                Map<String, Object> map2 = new HashMap<>();
                map2.put("age1", String.valueOf(Constants.age));
                map2.put("sex",Constants.sex );
                map2.put("level",Constants.level);
                map2.put("username",Constants.username);
                MobclickAgent.onEventObject(getActivity(), "BrowseTheHotGameListPage", map2);
                break;
            case 3:
                if (gameh5Adapter != null) { gameh5Adapter.updateData(0);}
                Map<String, Object> map3 = new HashMap<>();
                map3.put("age1", String.valueOf(Constants.age));
                map3.put("sex",Constants.sex );
                map3.put("level",Constants.level);
                map3.put("username",Constants.username);
                MobclickAgent.onEventObject(getActivity(), "BrowseTheNewGameListPage", map3);
                break;
        }
    }

    public void Istop() {
        scrollView.fullScroll(View.FOCUS_UP);//滚动到顶部
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resets the current type's adapter on each return; the null checks skip this while
        // initViews has not yet built the adapters.
        switch (gameClassifyType){
            case 1:
                if (gameBTAdapter != null) { gameBTAdapter.updateData(0);}
                break;
            case 2:
                if (gamezkAdapter != null) { gamezkAdapter.updateData(0);}
                break;
            case 3:
                if (gameh5Adapter != null) { gameh5Adapter.updateData(0);}
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the three adapters the same way, adding each header before the matching setAdapter
     * call; setRank is not called when type is neither 2 nor 3.
     */
    public void initViews() {
        gameBTAdapter = new GameSAdapter(mContext);
        gameBTAdapter.updateData(0);
        if(type==2){
            btChampionView1 = new ChampionView(mContext);
            bt_ListView.addHeaderView(btChampionView1);
            gameBTAdapter.setRank(true);
        }
        if(type==3){
            gameBTAdapter.setRank(false);
        }
        bt_ListView.setAdapter(gameBTAdapter);
        gamezkAdapter = new GameSAdapter(mContext);
        gamezkAdapter.updateData(0);
        if(type==2){
            btChampionView2 = new ChampionView(mContext);
            zk_ListView.addHeaderView(btChampionView2);
            gamezkAdapter.setRank(true);
        }
        if(type==3){
            gamezkAdapter.setRank(false);
        }
        zk_ListView.setAdapter(gamezkAdapter);
        gameh5Adapter = new GameSAdapter(mContext);
        gameh5Adapter.updateData(0);
        if(type==2){
            btChampionView3 = new ChampionView(mContext);
            h5_ListView.addHeaderView(btChampionView3);
            gameh5Adapter.setRank(true);
        }
        if(type==3){
            gameh5Adapter.setRank(false);
        }

        h5_ListView.setAdapter(gameh5Adapter);
        // Listeners are attached last, once all three adapters exist, because both refresh
        // handlers use them.
        ToRefresh();
    }

    @Override
    public void getGameListSuccess(int game_classify_type, GameInfo gameInfo) {
        // A response for a type other than the current one is dropped; the rest go to the list
        // of the current type.
        if (game_classify_type != gameClassifyType) {
            return;
        }
        switch (gameClassifyType){
            case 1:
                bt_ListView.setVisibility(View.VISIBLE);
                zk_ListView.setVisibility(View.GONE);
                h5_ListView.setVisibility(View.GONE);
                if (pagination.page == 1) {
                    gameBTAdapter.clearData();
                    // A null or empty list shows noDataView and hides the list; any rows reverse
                    // that.
                    noDataView.setVisibility(gameInfo.getGame_list()!=null && gameInfo.getGame_list().size()!=0? View.GONE:View.VISIBLE);
                    bt_ListView.setVisibility(gameInfo.getGame_list()!=null && gameInfo.getGame_list().size()!=0? View.VISIBLE:View.GONE);
                    if (type == 2) {
                        List<GameInfo.GameListBean> temp = gameInfo.getGame_list();
                        if (temp != null && temp.size() != 0) {
                            // With type 2 the first three games go to the header and the rest to
                            // the adapter, so 10 games give 3 in the header and 7 rows. With 1 or
                            // 2 games, all of them go to the header, the adapter stays empty and
                            // the height is not recomputed.
                            if (temp != null && temp.size()>=3) {
                                btChampionView1.setVisibility(View.VISIBLE);
                                btChampionView1.setData(temp.subList(0,3));
                                // subList(3, size) starts after the header's three, so for exactly
                                // 3 games it is empty.
                                gameBTAdapter.addData(temp.subList(3,temp.size()));
                                StringUtil.setListViewHeightBasedOnChildren(bt_ListView);
                            } else {
                                btChampionView1.setData(temp.subList(0,temp.size()));
                                btChampionView1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // No games hide the header as well as the list.
                            btChampionView1.setVisibility(View.GONE);
                        }
                    } else {
                        gameBTAdapter.addData(gameInfo.getGame_list());
                        StringUtil.setListViewHeightBasedOnChildren(bt_ListView);
                    }
                } else {
                    // Later pages append to the list without touching the header or noDataView.
                    gameBTAdapter.addData(gameInfo.getGame_list());
                    StringUtil.setListViewHeightBasedOnChildren(bt_ListView);
                }
                break;
            case 2:
                // Same steps as type 1, using the zk list and the second header.
                bt_ListView.setVisibility(View.GONE);
                zk_ListView.setVisibility(View.VISIBLE);
                h5_ListView.setVisibility(View.GONE);
                if (pagination.page == 1) {
                    gamezkAdapter.clearData();
                    noDataView.setVisibility(gameInfo.getGame_list()!=null && gameInfo.getGame_list().size()!=0? View.GONE:View.VISIBLE);
                    zk_ListView.setVisibility(gameInfo.getGame_list()!=null && gameInfo.getGame_list().size()!=0? View.VISIBLE:View.GONE);
                    if (type == 2) {
                        List<GameInfo.GameListBean> temp = gameInfo.getGame_list();
                        if (temp != null && temp.size() != 0) {
                            if (temp != null && temp.size()>=3) {
                                btChampionView2.setVisibility(View.VISIBLE);
                                btChampionView2.setData(temp.subList(0,3));
                                gamezkAdapter.addData(temp.subList(3,temp.size()));
                                StringUtil.setListViewHeightBasedOnChildren(zk_ListView);
                            } else {
                                btChampionView2.setData(temp.subList(0,temp.size()));
                                btChampionView2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            btChampionView2.setVisibility(View.GONE);
                        }
                    } else {
                        gamezkAdapter.addData(gameInfo.getGame_list());
                        StringUtil.setListViewHeightBasedOnChildren(zk_ListView);
                    }

                } else {
                    gamezkAdapter.addData(gameInfo.getGame_list());
                    StringUtil.setListViewHeightBasedOnChildren(zk_ListView);
                }
                break;
            case 3:
                // Same steps again, using the h5 list and the third header.
                bt_ListView.setVisibility(View.GONE);
                zk_ListView.setVisibility(View.GONE);
                h5_ListView.setVisibility(View.VISIBLE);

                if (pagination.page == 1) {
                    gameh5Adapter.clearData();
                    noDataView.setVisibility(gameInfo.getGame_list()!=null && gameInfo.getGame_list().size()!=0? View.GONE:View.VISIBLE);
                    h5_ListView.setVisibility(gameInfo.getGame_list()!=null && gameInfo.getGame_list().size()!=0? View.VISIBLE:View.GONE);
                    if (type == 2) {
                        List<GameInfo.GameListBean> temp = gameInfo.getGame_list();
                        if (temp != null && temp.size() != 0) {
                            if (temp != null && temp.size()>=3) {
                                btChampionView3.setVisibility(View.VISIBLE);
                                btChampionView3.setData(temp.subList(0,3));
                                gameh5Adapter.addData(temp.subList(3,temp.size()));
                                StringUtil.setListViewHeightBasedOnChildren(h5_ListView);
                            } else {
                                btChampionView3.setData(temp.subList(0,temp.size()));
                                btChampionView3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            btChampionView3.setVisibility(View.GONE);
                        }
                    } else {
                        gameh5Adapter.addData(gameInfo.getGame_list());
                        StringUtil.setListViewHeightBasedOnChildren(h5_ListView);
                    }
                } else {
                    gameh5Adapter.addData(gameInfo.getGame_list());
                    StringUtil.setListViewHeightBasedOnChildren(h5_ListView);
                }
                break;
        }
        // Stored after every accepted reply, whether page 1 or later, so load-more reads the
        // newest more flag.
        gameInfos = gameInfo;
        loading.showContent();
    }
    @Override
    public void getClassifyGameListFail() {

    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo gameClassifyInfo) {

    }
    @Override
    public void getGameListFail() {
        // stepBack pairs with the page++ in onLoadMore so a failed page can be requested again;
        // the loading layout still switches to content.
        pagination.stepBack();
        loading.showContent();
    }

    public void ToRefresh() {
        // Auto load-more lets the layout request the next page when the user scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新
                // Resets the page on the same Pagination object instead of replacing it, so every
                // holder of that object sees page 1.
                pagination.page = 1;
                mPresenter.getGameList(gameClassifyType,classifyID, type, "", "",pagination,false);
                switch (gameClassifyType){
                    case 1:
                        gameBTAdapter.updateData(0);
                        break;
                    case 2:
                        gamezkAdapter.updateData(0);
                        break;
                    case 3:
                        gameh5Adapter.updateData(0);
                        break;
                }

                // Refresh is marked finished right after the request is sent, before any reply
                // comes back.
                refreshlayout.finishRefresh();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try{
                    // gameInfos is null before the first success, and a null paginated part throws
                    // as well; both land in the catch and end load-more as failed.
                    if (gameInfos.getPaginated().getMore() == 1) {
                        // The page is raised before the request, so getGameListSuccess sees a page
                        // above 1 and appends.
                        pagination.page++;
                        mPresenter.getGameList(gameClassifyType,classifyID, type, "", "",pagination,false);
                        // Marked successful at once, before the reply arrives; a later failure
                        // goes through getGameListFail.
                        refreshlayout.finishLoadMore(true);
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                }catch (Exception e){
                    refreshlayout.finishLoadMore(false);
                }
            }
        });
    }

}
