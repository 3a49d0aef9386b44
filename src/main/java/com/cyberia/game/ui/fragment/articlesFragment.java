/*
 * Activity screen that lists articles for one game, 10 per page, with pull-to-refresh and
 * load-more. startAction launches it with a GameDetailInfo and, in one overload, a group id.
 * initView reads both, shows the game name as the title, requests page 1, attaches ArticlesAdapter
 * and wires the back button and the refresh listeners. getarticlesSuccess clears rows on page 1,
 * appends the list, resizes the list view and stores the response. Load-more checks that stored
 * response's "more" flag. Tapping a row opens NewsDetailGameActivity for that article.
 */
package com.cyberia.game.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.adapter.ArticlesAdapter;
import com.cyberia.game.ui.main.contract.ArticlesContract;
import com.cyberia.game.ui.main.presenter.ArticlesPresenter;
import com.cyberia.game.ui.manager.activity.NewsDetailGameActivity;
import com.cyberia.game.widget.ExpandListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

public class articlesFragment extends BaseActivity<ArticlesPresenter> implements
        AdapterView.OnItemClickListener, ArticlesContract.View {
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.title_text)
    TextView tv_title;
    ArticlesAdapter articlesAdapter;
    Pagination pagination;
    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.tradeListView)
    ExpandListView tradeListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    GameDetailInfo gameDetailInfo;
    /**
     * Latest successful response; load-more reads its paginated flag.
     */
    ActivityInfo articleInfos;
    ActivityInfo gameInfos;

    /**
     * Null when the screen is started through the overload without a group id. It is passed to the
     * presenter unchanged.
     */
    private String mGroupId;

    public static void startAction(Context mContext, GameDetailInfo gameDetailInfo) {
        Intent intent = new Intent(mContext, articlesFragment.class);
        intent.putExtra("gameDetailInfo", gameDetailInfo);
        // NEW_TASK lets a non-activity Context start the screen. CLEAR_TOP removes any activities
        // above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    public static void startAction(Context mContext, GameDetailInfo gameDetailInfo, String group_id) {
        Intent intent = new Intent(mContext, articlesFragment.class);
        intent.putExtra("gameDetailInfo", gameDetailInfo);
        intent.putExtra("group_id", group_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }


    @Override
    public void initView() {
        // Both startAction overloads put this extra; initView and loadData dereference it without
        // a null check.
        gameDetailInfo = (GameDetailInfo) getIntent().getSerializableExtra("gameDetailInfo");
        mGroupId = getIntent().getStringExtra("group_id");

        tv_title.setText(gameDetailInfo.getGame_info().getGame_name());

        loading.setEmptyImage(R.drawable.no_data_icon);
        loading.setEmptyText("咦～什么都没有…");
        // Page 1, 10 articles per page.
        pagination = new Pagination(1, 10);

        // The request is sent before the adapter is created and attached below.
        loadData();

        tradeListView.setOnItemClickListener(this);
        articlesAdapter = new ArticlesAdapter(mContext);
        tradeListView.setAdapter(articlesAdapter);

        ToRefresh();


        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadData() {
        // The game id comes from the launch extra; the second argument is always an empty string
        // here.
        mPresenter.getarticles(gameDetailInfo.getGame_info().getGame_id(), "", pagination, mGroupId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_foreshowc;
    }


    @Override
    public void getarticlesSuccess(ActivityInfo articles) {
        // gameInfos and articleInfos both end up holding the same latest response.
        gameInfos = articles;
        if (pagination.page == 1) {
            articlesAdapter.clearData();
            if (articles.getList() != null && articles.getList().size() > 0) {
                loading.showContent();
            } else {
                loading.showEmpty();
            }
        }
        articlesAdapter.addData(articles.getList());
        // Recomputes the list view's height from its current rows after each append, so newly
        // added pages are measured.
        StringUtil.setListViewHeightBasedOnChildren(tradeListView);
        articleInfos = articles;

    }

    @Override
    public void gearticlesFail() {
        // A failed first page shows the empty view. A failed later page keeps the rows and moves
        // the page back, so the next load-more asks for it again.
        if (!pagination.stepBack()) {
            loading.showEmpty();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items are cast to TopNewsListBeans, so the adapter has to hold that type.
        ActivityInfo.TopNewsListBeans item = (ActivityInfo.TopNewsListBeans) articlesAdapter.getItem(position);
        // The two false flags are passed unchanged, together with the game detail from the launch
        // intent.
        NewsDetailGameActivity.startAction(mContext, item.getNews_id(), item.getNews_title(), item.getNew_content(), false, false, gameDetailInfo);

    }

    public void ToRefresh() {
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes getarticlesSuccess clear the old rows and re-evaluate
                // the empty state.
                pagination.page = 1;
                loadData();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    //如果返回更多为1,则表示有更多数据刷新加1
                    if (articleInfos.getPaginated().getMore() == 1) {
                        // For example, with page 1 loaded and more == 1, this asks for page 2,
                        // which is appended below the first 10 articles.
                        pagination.page += 1;
                        loadData();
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
