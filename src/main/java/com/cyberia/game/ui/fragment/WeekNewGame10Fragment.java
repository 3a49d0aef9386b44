/*
 * Shows a vertical list of this week's new games, ten per page. initView sends an analytics event
 * built from the profile values in Constants, registers with EventBus, sets up the RecyclerView
 * and adapter, and asks the presenter for page 1. The presenter reports back through
 * getoneWeekGameTopSuccess or getoneWeekGameTopFail. A "GameDetailActivity" string posted on
 * EventBus triggers a reload. Registration in initView is paired with unregistration in onDestroy.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyberia.game.R;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.WeekTopBean;
import com.cyberia.game.ui.main.adapter.WeekTopGameAdapter;
import com.cyberia.game.ui.manager.contract.WeekNewGameContract;
import com.cyberia.game.ui.manager.presenter.WeekNewGamePresenter;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import ezy.ui.layout.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class WeekNewGame10Fragment extends com.cyberia.common.base.BaseFragment<WeekNewGamePresenter> implements WeekNewGameContract.View {


    WeekTopGameAdapter weekTopGameAdapter;
    Pagination pagination;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.recyclerview)
    RecyclerView tradeListView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;


    @Override
    public void initView() {
        Map<String, Object> map = new HashMap<>();
        // Age is converted to a String, while sex, level and username go into the map as they are.
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(getActivity(), "BrowseTheNewGameReservationPage", map);
        // The fragment must be registered before any "GameDetailActivity" event can reach
        // onEventMainThread.
        EventBus.getDefault().register(this);// 注册
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        tradeListView.setLayoutManager(linearLayoutManager);
        weekTopGameAdapter = new WeekTopGameAdapter(mContext);
        tradeListView.setAdapter(weekTopGameAdapter);
        // Nothing in this class changes the page, so every request asks for page 1 with 10 items.
        pagination = new Pagination(1, 10);
        ll_bottom.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {
        mPresenter.getoneWeekGameTopGame(pagination);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_week_top_game;
    }


    /**
     * Under the greenrobot EventBus naming convention, a public onEventMainThread(String) receives
     * posted String events on the main thread. Any other string is ignored.
     */
    public void onEventMainThread(String event) {
        if ("GameDetailActivity".equals(event)) {
            loadData();
        }
    }

    @Override
    public void getoneWeekGameTopSuccess(WeekTopBean gameInfo) {
        // Because the page stays at 1, every success, including a reload after a
        // "GameDetailActivity" event, clears the list before adding the rows, so no entries are
        // duplicated.
        if (pagination.page == 1) {
            weekTopGameAdapter.clearData();
        }

        weekTopGameAdapter.addData(gameInfo.getList());
        loading.showContent();
    }

    @Override
    public void getoneWeekGameTopFail() {
        // On failure the loading view is still switched to content, and any rows already in the
        // adapter stay visible.
        loading.showContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 注销
    }

}
