/*
 * Shows a paged list of games filtered by one classification, with a grid of classifications
 * placed as a list header above the rows. startAction passes the starting classification id and
 * game type through the Intent, and initView reads them back and asks the presenter for both the
 * grid and the first page of games. Pull-down, tapping a grid cell and text edits each clear the
 * game adapter, set pagination.page to 1 and call loadData. Pull-up increments the page so that
 * new rows are appended. The presenter answers through the getGameList and getGameClassify
 * callbacks, which end the refresh indicator and fill the adapters.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.ClassifyAdapter;
import com.cyberia.game.ui.main.adapter.GameAdapter;
import com.cyberia.game.ui.manager.contract.GameContract;
import com.cyberia.game.ui.manager.presenter.GamePresenter;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ClassifyGameMoreActivity extends BaseActivity<GamePresenter> implements TextWatcher, GameContract.View, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Collects game rows across pages. It is emptied before every reload from page 1 and appended
     * to by getGameListSuccess.
     */
    GameAdapter gameAdapter;
    /**
     * Paging state shared by every getGameList request. initView creates it at page 1 with 10 per
     * page, and the refresh, filter and failure handlers change it in place.
     */
    Pagination pagination;
    // 游戏列表
    @BindView(R.id.full_list_view)
    FullListView gameFullListView;
    /**
     * Inner list of the pull-to-refresh widget. It holds the game adapter and the classification
     * header.
     */
    ListView gameListView;

    /**
     * Classification grid inside the separately inflated header layout, so initView finds it by id
     * instead of binding it.
     */
    GridView classifyGrid;

    /**
     * Passed unchanged on every getGameList call; nothing in this class assigns it.
     */
    private int gameSpeciesType = 1;

    /**
     * Trimmed search text sent with each request. It starts empty and is replaced on each
     * afterTextChanged.
     */
    private String searchContent = "";

    /**
     * Selected classification id. It is seeded from the Intent and replaced when a grid cell is
     * tapped, and it drives both the list request and the grid highlight.
     */
    String game_classify_type;

    /**
     * initView overwrites the initial 1 with the Intent extra, or with 0 when the extra is absent.
     */
    int gameType = 1;
    ClassifyAdapter classifyAdapter;

    /**
     * The two extras are read back under the same keys in initView.
     */
    public static void startAction(Context mContext, String game_classify_type, int gameType) {
        Intent intent = new Intent(mContext, ClassifyGameMoreActivity.class);
        intent.putExtra("game_classify_type", game_classify_type);
        intent.putExtra("gameType", gameType);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_game_classify_more;
    }

    @Override
    public void initView() {
        // Inflated without a parent because it is attached to the list as a header view further
        // down.
        View gridLayout = LayoutInflater.from(mContext).inflate(R.layout.game_classify_more_header_view, null);
        classifyGrid = gridLayout.findViewById(R.id.classify_grid);
        game_classify_type = getIntent().getStringExtra("game_classify_type");
        gameType = getIntent().getIntExtra("gameType",0);
        showTitle(getString(R.string.yymore), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        gameListView = gameFullListView.getPullListView().getRefreshableView();
        // BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
        gameFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        gameAdapter = new GameAdapter(mContext);
        gameAdapter.updateData(GameAdapter.TYPE_ALL);
        gameListView.setAdapter(gameAdapter);
        pagination = new Pagination(1, 10);
        gameFullListView.getPullListView().setOnRefreshListener(this);
        gameFullListView.getPullListView().setOnItemClickListener(this);
        gameListView.addHeaderView(gridLayout);
        classifyAdapter = new ClassifyAdapter(mContext);
        // A tap switches the filter: it stores the new id, moves the highlight, empties the rows
        // and reloads page 1 with that id.
        classifyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ClassifyInfo.GameClassifyListBean classifyBean = (ClassifyInfo.GameClassifyListBean) classifyAdapter.getItem(i);
                game_classify_type = classifyBean.getGame_classify_id();
                classifyAdapter.setCurrentClassifyId(String.valueOf(game_classify_type));
                gameAdapter.clearData();
                pagination.page = 1;
                loadData();
            }
        });
        // Both requests go out together, so the grid and the first page of games load
        // independently of each other.
        mPresenter.getGameClassify(game_classify_type);
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sends every current filter with the shared pagination. Callers set pagination.page first, so
     * the page requested is whatever value they left there.
     */
    private void loadData() {
        mPresenter.getGameList(gameSpeciesType, game_classify_type, gameType , searchContent,pagination);

    }


    /**
     * The gameType argument is not used. Rows are always appended, which is why every path that
     * reloads page 1 clears the adapter first to avoid duplicates.
     */
    @Override
    public void getGameListSuccess(int gameType, GameInfo gameInfo) {
        gameFullListView.getPullListView().onRefreshComplete();


        gameAdapter.addData(gameInfo.getGame_list());


    }


    @Override
    public void getGameListFail() {
        // The refresh indicator is stopped on failure as well as on success; stepBack is applied
        // to the same Pagination that pull-up advanced.
        gameFullListView.getPullListView().onRefreshComplete();
        pagination.stepBack();
    }

    @Override
    public void getGameClassifySuccess(ClassifyInfo classifyInfo) {
        // The adapter is attached only once data arrives. The grid height is then set from the
        // item count, and the highlight is set to the id from the Intent or from the last tap.
        classifyAdapter.addAllData(classifyInfo.getGame_classify_list());
        classifyGrid.setAdapter(classifyAdapter);
        StringUtil.setGridViewHeightBasedOnChildren(classifyGrid, classifyAdapter.getCount());
        classifyAdapter.setCurrentClassifyId(String.valueOf(game_classify_type));
    }

    @Override
    public void getGameClassifyFail() {

    }

    /**
     * Opens the detail screen for the tapped game by id and name. List position 2 maps to adapter
     * item 0, and position 5 maps to item 3.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 列表前面有两个头部视图，位置需减去偏移
        GameInfo.GameListBean game = (GameInfo.GameListBean) gameAdapter.getItem(position - 2);
        GameDetailActivityNew.startAction(mContext, game.getGame_id(), game.getGame_name());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 在此进行刷新操作操作
        gameAdapter.clearData();
        // Rows are cleared before the reset to page 1, because getGameListSuccess only appends.
        pagination.page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 在此进行加载更多操作
        pagination.page++;
        // The page is incremented before the request, so the first pull-up asks for page 2.
        loadData();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit restarts the list from page 1 with the trimmed text. Input made only of spaces
        // sends an empty search.
        searchContent = editable.toString().trim();
        gameAdapter.clearData();
        pagination.page = 1;
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gameAdapter != null) {
            // Reapplies the same updateData(TYPE_ALL) as initView whenever the page returns. It is
            // guarded in case the adapter was never created.
            gameAdapter.updateData(GameAdapter.TYPE_ALL);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
