/*
 * Lists trade listings for one game in a RecyclerView inside a pull-to-refresh layout, loading
 * them page by page. findWidgets creates the pagination before initComponent wires the refresh
 * listeners and the adapter. The host then calls setViewData with the game, which fetches the
 * current page. Pull to refresh clears the list and restarts at page 1, and load more moves to the
 * next page. Every response is appended to the list shared with JiaoYiAdapter. getData reads
 * gameDetailInfo, so refreshing before setViewData has run is not supported.
 */
package com.cyberia.game.ui.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.TradeInfoCallBack;
import com.cyberia.game.ui.base.BaseFragment;
import com.cyberia.game.ui.game.adapter.JiaoYiAdapter;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.util.DataRequestUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GameDetailJiaoYiFragment extends BaseFragment {
    RecyclerView rv_game_list;
    SmartRefreshLayout srl_game_list;
    Pagination tradePagination;
    LinearLayout no_data_view;
    GameDetailInfo gameDetailInfo;
    private List<TradeInfo.AccountListBean> list = new ArrayList<>();
    private JiaoYiAdapter jiaoYiAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater.inflate(R.layout.fragment_game_detail_jiaoyi,container,false));
    }

    @Override
    protected void findWidgets() {
        no_data_view = findView(R.id.no_data_view);
        rv_game_list=findView(R.id.rv_game_list);
        srl_game_list = findView(R.id.srl_game_list);
        // Page 1 with size 10. The "< 10" check in getData assumes this page size.
        tradePagination = new Pagination(1, 10);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        initRefresh();
        initAdapter();
    }
    //刷新数据
    public void setViewData(GameDetailInfo gameDetailInfo) {
        this.gameDetailInfo = gameDetailInfo;

        getData();
    }

    private void initRefresh() {
        srl_game_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //重置列表
                list.clear();
                jiaoYiAdapter.notifyDataSetChanged();
                srl_game_list.setNoMoreData(false);
                tradePagination.page = 1;
                getData();
            }
        });
        srl_game_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // From page 2 this requests page 3. The result is appended, not swapped in.
                tradePagination.page ++;
                getData();
            }
        });
    }
    private void initAdapter() {
        jiaoYiAdapter = new JiaoYiAdapter(list, getActivity());
        rv_game_list.setAdapter(jiaoYiAdapter);
    }
    public void getData() {
        DataRequestUtil.getInstance(getActivity()).getTradeListByGameId( gameDetailInfo.getGame_info().getGame_id(),tradePagination, new TradeInfoCallBack() {
            @Override
            public void getCallBack(TradeInfo tradeInfo) {
                // The adapter holds this same list, so adding to it and then calling notify is
                // enough to redraw.
                list.addAll(tradeInfo.getAccount_list());
                jiaoYiAdapter.notifyDataSetChanged();
                // Both indicators are stopped, because the same callback serves a refresh and a
                // load more.
                srl_game_list.finishRefresh();
                srl_game_list.finishLoadMore();
                // A page of 10 keeps load more on. A page of 7 marks the end of the data.
                if(tradeInfo.getAccount_list().size() < 10) {
                    srl_game_list.setNoMoreData(true);
                }
                // When nothing was loaded at all, the whole refresh layout is hidden.
                if (list.size() == 0) {
                    srl_game_list.setVisibility(View.GONE);
                }
            }
        });
    }
}
