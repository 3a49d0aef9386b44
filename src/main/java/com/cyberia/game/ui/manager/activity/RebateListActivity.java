/*
 * Shows a game's rebate groups as one flat list. The GameDetailInfo from the intent supplies the
 * game id for the presenter's request, and pull-to-refresh repeats that request. On success the
 * adapter is rebuilt with a local rebate group and article first, then each server group's title
 * row followed by its articles. Clicks inside rows reach onChildClick, which routes by view id to
 * the apply screen, the login screen, a news detail or a group's article list.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebateListBean;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.articlesFragment;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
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

public class RebateListActivity extends BaseActivity<RebateListPresenter> implements RebateListContract.RebateView, OnBinderItemChildListener {

    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Read from the intent in initView. loadData dereferences it, so the activity needs the
     * "gameDetailInfo" extra that startAction puts in.
     */
    GameDetailInfo gameDetailInfo;
    /**
     * One adapter holds two row types, and BaseBinderAdapter picks the binder by each item's
     * class.
     */
    private BaseBinderAdapter mAdapter = new BaseBinderAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.ac_rebate_list;
    }

    @Override
    public void initView() {
        gameDetailInfo = (GameDetailInfo) getIntent().getSerializableExtra("gameDetailInfo");
        loading.setEmptyImage(R.drawable.no_data_icon);
        loading.setEmptyText("咦～什么都没有…");
        back_img.setOnClickListener(view -> finish());
        // Binders are registered before the adapter is attached and before any data loads, so
        // every row added later has a binder for its class.
        initAdapter();
        rv.setAdapter(mAdapter);
        initRefresh();
        loadData();
    }

    private void initAdapter() {
        // Both binders report to onChildClick, which receives either a GroupsDTO or an ArticlesDTO
        // and tells them apart by the clicked view's id.
        mAdapter.addItemBinder(RebateListBean.GroupsDTO.class, new RebateListTitleBinderNew(this::onChildClick))
                .addItemBinder(RebateListBean.GroupsDTO.ArticlesDTO.class, new RebateListContentBinder(this::onChildClick));
    }

    @Override
    public void getRebateListDataSuccess(RebateListBean info) {
        loading.showContent();
        // Clearing first makes a refresh replace the rows instead of appending a second copy.
        mAdapter.setList(null);
        // This local group and the article after it are flagged rebate. A tv_option click on that
        // article goes to the apply flow instead of a news detail.
        RebateListBean.GroupsDTO groupsDTO = new RebateListBean.GroupsDTO();
        groupsDTO.setRebate(true);
        groupsDTO.setName("货币返利");
        mAdapter.addData(groupsDTO);
        RebateListBean.GroupsDTO.ArticlesDTO articlesDTO = new RebateListBean.GroupsDTO.ArticlesDTO();
        articlesDTO.setRebate(true);
        articlesDTO.setNews_title("日常货币返利，长期有效");
        mAdapter.addData(articlesDTO);
        // For example, server groups A with 3 articles and B with none give 7 rows: the local
        // title, the local article, A's title, A's 3 articles, and B's title.
        for (RebateListBean.GroupsDTO bean : info.getGroups()) {
            // Each server group is added as its title row, so "more" gets its id, followed by its
            // articles. A group with no articles gets only its title row.
            mAdapter.addData(bean);
            if (bean.getArticles() != null && !bean.getArticles().isEmpty()) {
                mAdapter.addData(bean.getArticles());
            }
        }
    }

    @Override
    public void getRebateListDataFail() {
        // Switches the loading layout to the empty image and text set in initView.
        loading.showEmpty();
    }

    private void initRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
                // The refresh indicator stops as soon as the request is issued, not when data
                // arrives. The list changes later, when getRebateListDataSuccess runs.
                refreshlayout.finishRefresh();
            }
        });
    }

    private void loadData() {
        mPresenter.getActivitiesGroups(gameDetailInfo.getGame_info().getGame_id());
    }

    public static void startAction(Context context, GameDetailInfo gameDetailInfo) {
        Intent intent = new Intent(context, RebateListActivity.class);
        intent.putExtra("gameDetailInfo", gameDetailInfo);
        // NEW_TASK lets a non-activity context start this screen. CLEAR_TOP reuses an existing
        // instance in the task by clearing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onChildClick(View view, Object object) {
        if (view.getId() == R.id.tv_option) {
            // The casts assume tv_option clicks carry an ArticlesDTO and tv_more clicks carry a
            // GroupsDTO, matching the two binders.
            RebateListBean.GroupsDTO.ArticlesDTO bean = (RebateListBean.GroupsDTO.ArticlesDTO) object;
            if (bean.isRebate()) {
                // The apply flow runs only when DeviceUtil.isFastClick returns true. Otherwise the
                // click does nothing.
                if (DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(mContext)) {
                        // The analytics event sends the user fields held in Constants, with age
                        // converted to a string under the key "age1".
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(mContext, "ClickToApplyForRebate", map);
                        startActivity(new Intent(mContext, FlsqAlreadyActivity.class));
                    } else {
                        startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
            } else {
                NewsDetailGameActivity.startAction(mContext, bean.getNews_id(), bean.getNews_title(), "b.getNew_content()", false, false, gameDetailInfo);
            }
        } else if (view.getId() == R.id.tv_more) {
            RebateListBean.GroupsDTO bean = (RebateListBean.GroupsDTO) object;
            // The group id is passed as a string by concatenating it with an empty string.
            articlesFragment.startAction(mContext, gameDetailInfo, "" + bean.getId());
        }
    }
}
