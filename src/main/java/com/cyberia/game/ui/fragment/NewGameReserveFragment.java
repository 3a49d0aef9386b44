/*
 * Shows a pull-to-refresh screen with two lists: reservable games grouped by start date, and a
 * separate coming-soon section. initView builds both adapters and asks the presenter for both data
 * sets. The presenter answers through the ReserveView callbacks, which fill the adapters or switch
 * the loading layout. Reserving or cancelling a game adds or removes a local reminder and then
 * reloads both lists.
 */
package com.cyberia.game.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.common.base.BaseNewsFragment;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.CommingSoonGameListBean;
import com.cyberia.game.bean.NewGameReserveBean;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.main.contract.NewGameReserveContract;
import com.cyberia.game.ui.main.presenter.NewGameReservePresenter;
import com.cyberia.game.ui.manager.activity.adapter.CommingSoonGameAdapter;
import com.cyberia.game.ui.manager.activity.adapter.NewGamesReserveAdapter;
import com.cyberia.game.util.JpushUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;

public class NewGameReserveFragment extends BaseNewsFragment<NewGameReservePresenter> implements NewGameReserveContract.ReserveView {
    @BindView(R.id.loading_reserve)
    LoadingLayout loadingLayout;

    @BindView(R.id.bottom_layout)
    View bottom_layout;

    @BindView(R.id.srl_new_game_reserve)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_new_game_reserve)
    RecyclerView mRv;


    @BindView(R.id.rv_new_game_comming_soon)
    RecyclerView mRv2;


    @BindView(R.id.lin_comming_soon_game)
    LinearLayout lin_comming_soon_game;

    private NewGamesReserveAdapter mAdapter;
    private CommingSoonGameAdapter mComingSoonAdapter;

    /**
     * The game that the reserve and cancel callbacks act on; while it is null, both callbacks skip
     * the local reminder step and only reload.
     */
    private NewGameReserveBean.GameListDTO gameInfoBean;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_game_reserve;
    }

    @Override
    protected void initView(View rootView) {
        // Posting defers the visibility check to a later UI-thread pass, so
        // MainActivity.isCardViewShow() is read after this call returns rather than during view
        // setup.
        bottom_layout.post(() -> {
            bottom_layout.setVisibility(MainActivity.isCardViewShow() ? View.VISIBLE : View.GONE);
        });
        loadingLayout.setEmptyImage(R.drawable.no_data_icon);
        loadingLayout.setEmptyText("咦～什么都没有…");

        // Both adapters start with empty lists; rows arrive only through the presenter callbacks
        // below.
        mAdapter = new NewGamesReserveAdapter(R.layout.layout_new_game_reverve_item_list,new ArrayList<>());
        mComingSoonAdapter = new CommingSoonGameAdapter(R.layout.new_game_reserve_item,new ArrayList<>());
        mRv.setAdapter(mAdapter);
        mRv2.setAdapter(mComingSoonAdapter);



        initRefresh();

        loadListData();
    }

    private void loadListData() {
        mPresenter.getReserveListData();

        mPresenter.getCommingSoonListData();
    }

    private void initRefresh() {
        // Both lists are cleared before reloading, so rows from the previous load are not shown
        // with the new ones. finishRefresh runs right after the requests are issued, not when the
        // callbacks arrive.
        mSrl.setOnRefreshListener(refreshLayout -> {
            mAdapter.setList(new ArrayList<>());
            mComingSoonAdapter.setList(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
            mComingSoonAdapter.notifyDataSetChanged();
            loadListData();
            refreshLayout.finishRefresh();
        });
    }



    @Override
    public void getStarterListDataSuccess(NewGameReserveBean info) {
        loadingLayout.showContent();
        // Guarantees a non-null group list for the loop below; any groups already present are kept
        // and new groups are appended after them.
        if (info.getGameGroupLists() == null || info.getGameGroupLists().size() == 0) {
            info.setGameGroupLists(new ArrayList<>());
        }

        // group consecutive games by their start date (month-day)
        if(info.getGame_list() != null && info.getGame_list().size() > 0) {
            String date0 = TimeUtil.formatData(TimeUtil.dateFormatMD, Long.decode(info.getGame_list().get(0).getStarting_time()) * 1000);
            // Only consecutive games merge: each game joins the last group if its month-day
            // matches that group's name, otherwise it starts a new group. Example: dates 03-01,
            // 03-01, 03-02, 03-01 give three groups of sizes 2, 1 and 1.
            for (int i = 0; i < info.getGame_list().size(); i++){
                // starting_time is a string of seconds, turned into milliseconds for formatting; a
                // value Long.decode cannot parse throws NumberFormatException and aborts this
                // callback.
                String date = TimeUtil.formatData(TimeUtil.dateFormatMD, Long.decode(info.getGame_list().get(i).getStarting_time()) * 1000);
                if(info.getGameGroupLists().size() > 0){
                    if(date.equals( info.getGameGroupLists().get(info.getGameGroupLists().size()-1).getGroupName())){
                        info.getGameGroupLists().get(info.getGameGroupLists().size()-1).getGame_list().add(info.getGame_list().get(i));
                    }else{
                        info.getGameGroupLists().add(new NewGameReserveBean.GameGroupList( TimeUtil.formatData(TimeUtil.dateFormatMD, Long.decode(info.getGame_list().get(i).getStarting_time()) * 1000),info.getGame_list().get(i)));
                    }
                }else{
                    info.getGameGroupLists().add(new NewGameReserveBean.GameGroupList( TimeUtil.formatData(TimeUtil.dateFormatMD, Long.decode(info.getGame_list().get(i).getStarting_time()) * 1000),info.getGame_list().get(i)));
                }
            }
        }

        for (int i = 0; i < info.getGameGroupLists().size(); i++){
            Log.e(TAG, "getStarterListDataSuccess: "+ info.getGameGroupLists().get(i).getGroupName()+"\t\t"+info.getGameGroupLists().get(i).getGame_list().size() );
        }
        // setList replaces the adapter's rows rather than appending, so each reload shows only the
        // latest groups.
        mAdapter.setList(info.getGameGroupLists());

    }

    @Override
    public void getStarterListDataFail() {
        // Rows already on screen stay on failure; the empty view appears only when nothing has
        // loaded yet.
        if (mAdapter.getData().isEmpty()) {
            loadingLayout.showEmpty();
        }
    }

    @Override
    public void getcancelReserveGameSuccess() {
        showShortToast(getString(R.string.yyyqxyy));

        if (gameInfoBean != null) {
            JpushUtil.removeLocalJush(mContext,gameInfoBean.getGame_id());
        }
        loadListData();
    }

    @Override
    public void getcancelReserveGameFail() {

    }

    @Override
    public void getreserveGameSuccess() {
        showShortToast(getString(R.string.yyyycg));
        // local reminder fires 30 minutes before the game starts
        if (gameInfoBean != null) {
            // Seconds to milliseconds, minus 30 minutes. Example: starting_time "3600" gives
            // 3,600,000 − 1,800,000 = 1,800,000 ms.
            Long remindTime = Long.decode(gameInfoBean.getStarting_time()) * 1000 - 30 * 60 * 1000;

            JpushUtil.addLocalJush(mContext,gameInfoBean.getGame_id(),gameInfoBean.getGame_id(),gameInfoBean.getGame_name()
                    ,getString(R.string.yyzjdyhyyyx)+gameInfoBean.getGame_name()+getString(R.string.yyjjkfjsxz),remindTime,gameInfoBean.getGame_image().getThumb());
        }
        loadListData();
    }

    @Override
    public void getreserveGameFail() {

    }

    @Override
    public void getCommingSoonListDataSuccess(CommingSoonGameListBean info) {
        // A null, missing or empty list hides the whole coming-soon block; otherwise the block is
        // shown and its rows are replaced.
        if (info == null || info.getGame_list() == null || info.getGame_list().size() == 0) {
            lin_comming_soon_game.setVisibility(View.GONE);
        }else {
            lin_comming_soon_game.setVisibility(View.VISIBLE);
            mComingSoonAdapter.setList(info.getGame_list());
        }
    }

    @Override
    public void getCommingSoonListDataFail() {

    }



}
