/*
 * Lists trade offers for one game in pages, with pull-to-refresh and load-more, and opens a
 * trade's detail on tap. initView finds the views, starts paging at page 1 and makes the first
 * request. getData appends each returned page to the list shared with the adapter, then ends the
 * refresh or load-more state. Refresh resets the list and the page counter before fetching, while
 * load-more only advances the page.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.TradeInfoCallBack;
import com.cyberia.game.ui.game.adapter.NewJiaoYiAdapter;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GameDetailsJiaoYiActivity extends BaseActivity {

    private static final String GAME_INFO = "game_activity";
    private NewJiaoYiAdapter jiaoYiAdapter;
    /**
     * Backing list owned here and handed to the adapter; changes show once notifyDataSetChanged is
     * called.
     */
    private List<TradeInfo.AccountListBean> list = new ArrayList<>();
    GameDetailInfo gameDetailInfo;
    Pagination tradePagination;
    //xml
    private TextView back_img_gift_bag_list;
    RecyclerView rv_game_list;
    SmartRefreshLayout srl_game_list;
    LinearLayout no_data_view;

    public static Intent generateIntent(Context mContext, GameDetailInfo gameDetailInfo) {
        Intent intent = new Intent(mContext, GameDetailsJiaoYiActivity.class);
        intent.putExtra(GAME_INFO, gameDetailInfo);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_details_jiao_yi;
    }

    @Override
    public void initView() {
        gameDetailInfo = (GameDetailInfo) getIntent().getSerializableExtra(GAME_INFO);
        back_img_gift_bag_list = this.findViewById(R.id.back_img_gift_bag_list);
        no_data_view = this.findViewById(R.id.no_data_view);
        rv_game_list = this.findViewById(R.id.rv_game_list);
        srl_game_list = this.findViewById(R.id.srl_game_list);
        // Page numbering starts at 1, the same value refresh resets it to.
        tradePagination = new Pagination(1, 10);
        initRefresh();
        // The adapter must exist before getData, because the response callback notifies it.
        initAdapter();
        getData();
        back_img_gift_bag_list.setOnClickListener(view -> {
            finish();

        });
    }


    private void initRefresh() {
        srl_game_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared before requesting because getData only appends; without this, a refresh
                // would add page 1 again after the old rows.
                list.clear();
                jiaoYiAdapter.notifyDataSetChanged();
                // Re-enables load-more, which an earlier short page may have switched off.
                srl_game_list.setNoMoreData(false);
                tradePagination.page = 1;
                getData();
            }
        });
        srl_game_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so after the first page the next call asks
                // for page 2.
                tradePagination.page += 1;
                getData();
            }
        });
    }

    private void initAdapter() {
        jiaoYiAdapter = new NewJiaoYiAdapter(list);
        rv_game_list.setAdapter(jiaoYiAdapter);
        jiaoYiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position indexes the same list given to the adapter, which supplies the trade id
                // and game name for the detail screen.
                TradeDetailActivity.startAction(mContext, jiaoYiAdapter.getItem(position).getTrade_id(), jiaoYiAdapter.getItem(position).getGame_name());
            }
        });
    }


    public void getData() {
        DataRequestUtil.getInstance(this).getTradeListByGameId(gameDetailInfo.getGame_info().getGame_id(), tradePagination, new TradeInfoCallBack() {
            @Override
            public void getCallBack(TradeInfo tradeInfo) {
                // Each response is appended, whether refresh or load-more triggered it.
                list.addAll(tradeInfo.getAccount_list());
                jiaoYiAdapter.notifyDataSetChanged();
                // A page with fewer than 10 entries counts as the last. For example, 7 results end
                // both refresh and load-more with no more data, while exactly 10 keep load-more
                // on, so the next call may return an empty page, which then ends paging.
                if (tradeInfo.getAccount_list().size() < 10) {
                    srl_game_list.finishRefreshWithNoMoreData();
                    srl_game_list.finishLoadMoreWithNoMoreData();
                } else {
                    srl_game_list.finishRefresh();
                    srl_game_list.finishLoadMore();
                }
                // When nothing has been loaded at all, the whole refresh layout, list included, is
                // hidden.
                if (list.size() == 0) {
                    srl_game_list.setVisibility(View.GONE);
                }
            }
        });

    }
}
