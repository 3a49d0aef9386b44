/*
 * Shows a game's activity articles grouped under titles, fetched by game id through a presenter,
 * with pull-to-refresh. Taps open an article's detail, the rebate flow or a per-group list.
 * initView reads the game passed by generateIntent, sets up the adapter and refresh listener, and
 * sends the first request. The presenter then calls back getRebateListDataSuccess or
 * getRebateListDataFail. The adapter holds mixed item types, each drawn by the binder registered
 * for its class, and both the title and content binders report child taps to onChildClick.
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
import com.cyberia.game.bean.EmptyItem;
import com.cyberia.game.bean.RebateListBean;
import com.cyberia.game.bean.RebateListBean.GroupsDTO;
import com.cyberia.game.bean.RebateListBean.GroupsDTO.ArticlesDTO;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.fragment.articlesFragment;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.ui.manager.activity.adapter.EmptyBinder;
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

public class GameDetailsActivityListActivity extends BaseActivity<RebateListPresenter>
        implements RebateListContract.RebateView, OnBinderItemChildListener {

    /**
     * Extra key shared by generateIntent and initView; the game travels as a Serializable extra.
     */
    private static final String GAME_INFO = "game_activity";
    /**
     * One adapter for the whole screen; rows are appended in order, and each row's class picks its
     * binder.
     */
    private BaseBinderAdapter mAdapter = new BaseBinderAdapter();

    @BindView(R.id.back_img_gift_bag_list)
    TextView backImg;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.loading)
    LoadingLayout loading;
    private GameDetailInfo gameDetailInfo;


    public static Intent generateIntent(Context mContext, GameDetailInfo gameDetailInfo) {
        Intent intent = new Intent(mContext, GameDetailsActivityListActivity.class);
        intent.putExtra(GAME_INFO, gameDetailInfo);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_details_list;
    }

    @Override
    public void initView() {
        // Must run before loadData, which reads the game id from this object; without the extra
        // this is null and loadData fails.
        gameDetailInfo = (GameDetailInfo) getIntent().getSerializableExtra(GAME_INFO);
        //空数据显示文本及图片
        loading.setEmptyImage(R.drawable.no_data_icon);
        loading.setEmptyText("咦～什么都没有…");
        initAdapter();
        rv.setAdapter(mAdapter);
        initRefresh();
        loadData();
        backImg.setOnClickListener(view -> onBackPressed());
    }

    private void initAdapter() {
        // Binders are keyed by class: every GroupsDTO renders as a title, every ArticlesDTO as an
        // article row and every EmptyItem as a placeholder.
        mAdapter
                .addItemBinder(RebateListBean.GroupsDTO.class, new RebateListTitleBinderNew(this::onChildClick))
                .addItemBinder(RebateListBean.GroupsDTO.ArticlesDTO.class, new RebateListContentBinder(this::onChildClick))
                .addItemBinder(EmptyItem.class, new EmptyBinder());
    }

    public void loadData() {
        mPresenter.getActivitiesGroups(gameDetailInfo.getGame_info().getGame_id());
    }

    @Override
    public void onChildClick(View v, Object t) {
        // Both binders forward here; the view id tells what t is, an article for tv_option and a
        // group for tv_more.
        if (v.getId() == R.id.tv_option) {
            ArticlesDTO item = (ArticlesDTO) t;
            // Rows flagged as rebate, such as the fixed one added in getRebateListDataSuccess,
            // start the rebate flow; other articles open their news detail.
            if (item.isRebate()) {
                // The rebate branch proceeds only when isFastClick returns true; otherwise the tap
                // does nothing.
                if( DeviceUtil.isFastClick()) {
                    if (DataUtil.isLogin(this)) {//判断登录
                        // For a logged-in user, profile values from Constants are sent with the
                        // analytics event before the rebate screen opens; other users get the
                        // login dialog instead.
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickToApplyForRebate", map);
                        startActivity(new Intent(this, FlsqAlreadyActivity.class));
                    } else {
                        startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                }
            } else {
                NewsDetailGameActivity.startAction(this, item.getNews_id(), "活动详情", "b.getNew_content()", false,  false,gameDetailInfo);
            }

        } else if (v.getId() == R.id.tv_more) {
            GroupsDTO item = (GroupsDTO) t;
            // The group id is passed as a string; only the title binder's "more" tap reaches this
            // branch.
            articlesFragment.startAction(this, gameDetailInfo, item.getId() + "");
        }
    }


    private void initRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Asks the presenter again and closes the spinner at once, without waiting for the
                // response.
                loadData();
                refreshlayout.finishRefresh();
            }
        });
    }

    /**
     * First successful response; once it is set, later responses add no rows.
     */
    RebateListBean info = null;

    @Override
    public void getRebateListDataSuccess(RebateListBean info) {
        loading.showContent();
        // Only the first response fills the adapter. Later ones, such as after a pull-to-refresh,
        // just show the content and return, so rows are never duplicated.
        if (this.info != null) {
            return;
        }
        this.info = info;
        // A fixed title and one fixed article row come first. Both carry the rebate flag, which
        // onChildClick uses to route the article's option tap to the rebate flow.
        GroupsDTO groupsDTO = new GroupsDTO();
        groupsDTO.setRebate(true);
        groupsDTO.setName("货币返利");
        mAdapter.addData(groupsDTO);

        ArticlesDTO articlesDTO = new ArticlesDTO();
        articlesDTO.setRebate(true);
        articlesDTO.setNews_title("日常货币返利，长期有效");
        mAdapter.addData(articlesDTO);
        // For example, two server groups, one with three articles and one with none, give these
        // rows: rebate title, rebate article, group one, its three articles, group two, one
        // EmptyItem.
        for (GroupsDTO item : info.getGroups()) {


            // Each server group is its own title row, so "more" gets its id.
            mAdapter.addData(item);
            if (item.getArticles() == null || item.getArticles().isEmpty()) {
                // A null or empty article list still gets a placeholder row under its title.
                mAdapter.addData(new EmptyItem());
            } else {
                mAdapter.addData(item.getArticles());
            }


        }


    }


    @Override
    public void getRebateListDataFail() {
        // On failure, shows the empty image and text set in initView instead of the list.
        loading.showEmpty();

    }


    @Override
    public void onBackPressed() {
        finish();
    }
}
