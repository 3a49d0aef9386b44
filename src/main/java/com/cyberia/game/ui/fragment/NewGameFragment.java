/*
 * Shows newly listed games in a vertical RecyclerView, fetched in pages of three groups through
 * the presenter. Each response's groups are flattened into one NewGameList row per game. Only the
 * first row of each group carries the group value. Refresh and load-more share one page counter
 * with the failure callback, and load-more moves forward only while the last response reports more
 * data.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.common.base.BaseFragment;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameInfoList;
import com.cyberia.game.bean.NewGameList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;
import com.cyberia.game.ui.main.adapter.NewGameAdapter;
import com.cyberia.game.ui.main.contract.NewGameContract;
import com.cyberia.game.ui.main.presenter.NewGamePresenter;
import com.cyberia.game.widget.NewGameView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class NewGameFragment extends BaseFragment<NewGamePresenter> implements NewGameContract.View {
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView tradeListView;
    @BindView(R.id.tv_myy)
    TextView tv_myy;
    NewGameAdapter gameNewAdapter;
    NewGameView newGameView;
    Pagination pagination;
    /**
     * Set to a page size of 30 but never passed to a request.
     */
    Pagination paginations;
    /**
     * Latest response; load-more reads its paginated flag.
     */
    GameInfoList gameInfoList;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_newgame;
    }

    @Override
    public void initView() {
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until initView has run, so an early resume skips the refresh.
        if (gameNewAdapter != null) {
            gameNewAdapter.updateData(NewGameAdapter.TYPE_ALL);
        }
    }

    public void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tradeListView.setLayoutManager(manager);
        gameNewAdapter = new NewGameAdapter(mContext);
        gameNewAdapter.updateData(NewGameAdapter.TYPE_ALL);
        tradeListView.setAdapter(gameNewAdapter);
        // Page size 3 counts outer groups, not games; a page may hold many more rows.
        pagination = new Pagination(1, 3);
        paginations = new Pagination(1, 30);
        // Hides tv_myy, which this screen does not use.
        tv_myy.setVisibility(View.GONE);
        loadData();
        ToRefresh();
    }

    private void loadData() {
        mPresenter.getnewGames(pagination);
    }

    @Override
    public void getnewGamesFail() {
        // A failed request gives back the page that load-more took, and no view is changed.
        pagination.stepBack();
    }

    @Override
    public void getnewGamesSuccess(GameInfoList gameInfo) {
        // Only page 1 clears old rows and hides the list when it is empty. The loading layout is
        // still switched to content below.
        if (pagination.page == 1) {
            gameNewAdapter.clearData();
            if (gameInfo.getList() == null || gameInfo.getList().size() == 0) {
                tradeListView.setVisibility(View.GONE);
            } else {
                tradeListView.setVisibility(View.VISIBLE);
            }
        }
        gameInfoList = gameInfo;
        List<NewGameList> list = new ArrayList<>();
        // The null check sits in the loop condition, so a null outer list adds no rows. Each inner
        // list, and the url, image and size objects read from each game, are dereferenced without
        // a check.
        for (int i = 0; gameInfo.getList() != null && i < gameInfo.getList().size(); i++) {
            // Example: groups of 2 and 3 games give 5 rows. Rows 0 and 2 get the group value, and
            // the other three leave it unset.
            boolean isFirst = true;

            for (int j = 0; j < gameInfo.getList().get(i).getList().size(); j++) {
                NewGameList newGameInfo = new NewGameList();
                newGameInfo.setDiscount(gameInfo.getList().get(i).getList().get(j).getDiscount());
                newGameInfo.setAndroid_url(gameInfo.getList().get(i).getList().get(j).getGama_url().getAndroid_url());
                newGameInfo.setGame_classify_type(gameInfo.getList().get(i).getList().get(j).getGame_classify_type());
                newGameInfo.setGame_desc(gameInfo.getList().get(i).getList().get(j).getGame_desc());
                newGameInfo.setGame_id(gameInfo.getList().get(i).getList().get(j).getGame_id());
                newGameInfo.setGame_name(gameInfo.getList().get(i).getList().get(j).getGame_name());
                newGameInfo.setMaiyou_gameid(gameInfo.getList().get(i).getList().get(j).getMaiyou_gameid());
                newGameInfo.setGame_species_type(gameInfo.getList().get(i).getList().get(j).getGame_species_type());
                newGameInfo.setThumb(gameInfo.getList().get(i).getList().get(j).getGame_image().getThumb());
                newGameInfo.setGame_download_num(gameInfo.getList().get(i).getList().get(j).getGame_download_num());
                newGameInfo.setScreen_orientation(gameInfo.getList().get(i).getList().get(j).getScreen_orientation());
                newGameInfo.setLabel(gameInfo.getList().get(i).getList().get(j).getLabel());
                newGameInfo.setIs_give_first_recharge(gameInfo.getList().get(i).getList().get(j).isIs_give_first_recharge());
                newGameInfo.setUse_type(gameInfo.getList().get(i).getList().get(j).getUse_type());
                newGameInfo.setHas_voucher(gameInfo.getList().get(i).getList().get(j).isHas_voucher());
                newGameInfo.setGame_comment_num(gameInfo.getList().get(i).getList().get(j).getGame_comment_num());
                newGameInfo.setIntroduction(gameInfo.getList().get(i).getList().get(j).getIntroduction());
                newGameInfo.setAndroid_size(gameInfo.getList().get(i).getList().get(j).getGama_size().getAndroid_size());
                newGameInfo.setGame_name_main(gameInfo.getList().get(i).getList().get(j).getGame_name_main());
                newGameInfo.setGame_name_branch(gameInfo.getList().get(i).getList().get(j).getGame_name_branch());
                if (isFirst) {
                    newGameInfo.setGroup(gameInfo.getList().get(i).getList().get(j).getGroup());
                }
                list.add(newGameInfo);
                isFirst = false;
            }
        }
        // Appends, so rows from later pages follow earlier ones.
        gameNewAdapter.addData(list);
        loading.showContent();
    }

    @Override
    public void getreservedGamesSuccess(int gameType, GameInfo gameInfo) {

    }

    @Override
    public void getreservedGamesFail() {

    }

    @Override
    public void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> recommendGameInfoList) {

    }

    @Override
    public void getRecommendGameListFail() {

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pagination.page = 1;
                loadData();
                // Runs updateData on the adapter at once, before the page-1 request returns.
                gameNewAdapter.updateData(NewGameAdapter.TYPE_ALL);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                try {
                    // Before the first success, gameInfoList is null; the exception is caught and
                    // the load-more ends as failed.
                    if (gameInfoList.getPaginated().getMore() == 1) {
                        pagination.page++;
                        // Same request as loadData, sent directly.
                        mPresenter.getnewGames(pagination);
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

}
