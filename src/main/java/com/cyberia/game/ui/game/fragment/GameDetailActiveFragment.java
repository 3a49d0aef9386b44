/*
 * Shows a game's activities and rebates: loadData stores the game detail and asks the presenter
 * for activity groups by game id, and the presenter answers through getRebateListDataSuccess or
 * getRebateListDataFail. On success a fixed rebate title and entry lead the list, followed by each
 * server group and its articles, all in one multi-type adapter. Taps from both binders reach
 * onChildClick, which routes to rebate application, login, article detail or a group's article
 * list using the stored game detail.
 */
package com.cyberia.game.ui.game.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebateListBean;
import com.cyberia.game.ui.base.BaseFragment;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.articlesFragment;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailGameActivity;
import com.cyberia.game.ui.manager.activity.adapter.OnBinderItemChildListener;
import com.cyberia.game.ui.manager.activity.adapter.RebateListContentBinder;
import com.cyberia.game.ui.manager.activity.adapter.RebateListTitleBinderNew;
import com.cyberia.game.ui.manager.contract.RebateListContract;
import com.cyberia.game.ui.manager.presenter.RebateListPresenter;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import ezy.ui.layout.LoadingLayout;

import java.util.HashMap;
import java.util.Map;

public class GameDetailActiveFragment extends BaseFragment<RebateListPresenter> implements RebateListContract.RebateView, OnBinderItemChildListener {


    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Rows are a flat mixed list and each item's class picks its binder, so only GroupsDTO and
     * ArticlesDTO objects may be added.
     */
    private BaseBinderAdapter mAdapter = new BaseBinderAdapter();

    RebateListBean info = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.createView(inflater.inflate(R.layout.fragment_game_detail_huodong, container, false));
    }

    @Override
    protected void findWidgets() {
        loading = findView(R.id.loading);
        srl = findView(R.id.srl);
        rv = findView(R.id.rv);

        loading.setEmptyImage(R.drawable.no_data_icon);
        loading.setEmptyText("咦～什么都没有…");
        initAdapter();
        rv.setAdapter(mAdapter);

        initRefresh();


    }



    private void initAdapter() {
        mAdapter
                .addItemBinder(
                        RebateListBean.GroupsDTO.class,
                        new RebateListTitleBinderNew(this::onChildClick))
                .addItemBinder(
                        RebateListBean.GroupsDTO.ArticlesDTO.class,
                        new RebateListContentBinder(this::onChildClick));
    }



    private GameDetailInfo gameDetailInfo;

    public void loadData(GameDetailInfo gameDetailInfo) {
        // Stored before the request so that onChildClick can pass it on to the screens it opens.
        this.gameDetailInfo = gameDetailInfo;
        mPresenter.getActivitiesGroups(gameDetailInfo.getGame_info().getGame_id());
    }

    @Override
    public void onChildClick(@NonNull View v, Object t) {
        // The child id decides the cast of t: tv_option rows carry an ArticlesDTO, and tv_more
        // rows carry a GroupsDTO.
        if (v.getId() == R.id.tv_option) {
            RebateListBean.GroupsDTO.ArticlesDTO article = (RebateListBean.GroupsDTO.ArticlesDTO) t;
            if (article.isRebate()) { //申请返利
                // Acts only when isFastClick returns true. A logged-in user gets an analytics
                // event built from the cached profile fields and then the rebate screen. Anyone
                // else gets the login screen.
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(getActivity())) {
                        //友盟统计
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(getActivity(), "ClickToApplyForRebate", map);

                        startActivity(new Intent(getActivity(), FlsqAlreadyActivity.class));
                    } else {//进行登录
                        startActivity(new Intent(getActivity(), LoginDialogActivity.class));
                    }
                }
            } else {//文章
                //文章，进入文章二级详情页
                NewsDetailGameActivity.startAction(getActivity(), article.getNews_id(), "活动详情", "b.getNew_content()", false, false, gameDetailInfo);                        }
        } else if (v.getId() == R.id.tv_more) {//更多
            RebateListBean.GroupsDTO group = (RebateListBean.GroupsDTO) t;
            articlesFragment.startAction(getActivity(), gameDetailInfo, group.getId() + "");
        }

    }

    private void initRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    public void getRebateListDataSuccess(RebateListBean info) {
        loading.showContent();
        // Only the first result is kept. Later successes still show content but return here, so
        // the fixed rows and groups are never appended twice.
        if (this.info != null){
            return;
        }
        this.info = info;
        // These client-built rows are flagged as rebate, so a tap on the entry's option goes down
        // the rebate branch of onChildClick.
        RebateListBean.GroupsDTO group = new RebateListBean.GroupsDTO();
        group.setRebate(true);
        group.setName("货币返利");
        mAdapter.addData(group);


        RebateListBean.GroupsDTO.ArticlesDTO article = new RebateListBean.GroupsDTO.ArticlesDTO();
        article.setRebate(true);
        article.setNews_title("日常货币返利，长期有效");
        mAdapter.addData(article);

        // Example: group A with three articles and group B with none give seven rows: title,
        // rebate entry, A, its three articles, then B. A null or empty article list adds only the
        // group row.
        for (RebateListBean.GroupsDTO g:info.getGroups()) {
            mAdapter.addData(g);
            if(g.getArticles() != null&& !g.getArticles().isEmpty())
            mAdapter.addData(g.getArticles());
        }

    }

    @Override
    public void getRebateListDataFail() {
        loading.showEmpty();
    }
}
