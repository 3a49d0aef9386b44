/*
 * Runs a game search screen that switches between four panels in one layout: a start page, live
 * suggestions, a paged result list and a category list, plus a no-data page. Typing, taps and key
 * actions call the presenter, whose callbacks fill the adapters and decide which panel is visible.
 * Shared state links the two sides: the current words, the page counters and the visibility of
 * each panel. Callbacks check which panel is visible before drawing, so a late answer does not
 * replace the panel the user has since moved to. A handler rotates the hint text, and history is
 * kept as one comma-joined string in shared preferences.
 */
package com.cyberia.game.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.NewGameSearchInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;
import com.cyberia.game.bean.SuggestionsRecommandBean;
import com.cyberia.game.ui.classfiy.bean.ClassifyGameInfo;
import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.ui.dialog.DialogUtils;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.activity.HomeRankActivity;
import com.cyberia.game.ui.main.adapter.SearchRecommandGameAdapter;
import com.cyberia.game.ui.manager.contract.NewSearchGameContract;
import com.cyberia.game.ui.manager.presenter.NewSearchGamePresenter;
import com.cyberia.game.ui.search.adapter.ClassifyGamesAdapter;
import com.cyberia.game.ui.search.adapter.NewRecommendClassifyAdapterOfRecyclerview;
import com.cyberia.game.ui.search.adapter.NewRecommendGamesAdapterOfRecyclerview;
import com.cyberia.game.ui.search.adapter.NewRecommendWordsAdapterOfRecyclerview;
import com.cyberia.game.ui.search.adapter.NewSearchAdapterOfRecyclerview;
import com.cyberia.game.ui.search.adapter.NoDataRecommedAdapter;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.SearchActionReport;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.widget.AutoHintLayout;
import com.cyberia.game.widget.ClearableEditText;
import com.cyberia.game.widget.ExpandListView;
import com.cyberia.game.widget.XCFlowLayout;
import com.cyberia.game.widget.XCFlowLayout2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 游戏搜索页. Opened with startAction(context, type[, from]): type is the game type sent with every
 * search (1 from all entries), from the entry that opened it ("首页", "分类", "排行榜", "新游"),
 * which starts the search report chain.
 * <ul>
 * <li>Before typing: search history (stored in SP under "sp_key_search_game_contents", newest
 * first, the basket clears it), the hot keywords (which also rotate as the box's hint) and the
 * hot games with a link to the full ranking.</li>
 * <li>While typing: suggestions for the word (recommended games, categories, then game names
 * paged on scroll).</li>
 * <li>On search (button, keyboard, a chip or a suggested name): the result list, paged; an empty
 * result shows the no-data page with five recommended games and the "求游戏" request.</li>
 * <li>A suggested category shows that category's games instead.</li>
 * </ul>
 */
public class NewSearchGameActivity extends BaseActivity<NewSearchGamePresenter> implements NewSearchGameContract.View {

    /**
     * Key under which the history is stored as one comma-separated string; saveSearchEvent writes
     * it, getLocalSearchData reads it, and the basket resets it to an empty string.
     */
    private static final String SP_KEY_SEARCH_CONTENTS = "sp_key_search_game_contents";
    private static final String DEFAULT_HINT = "请输入关键词搜索";
    /**
     * Page size for both paginations; a page with fewer rows than this is taken to be the last.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Delay in milliseconds between two hint rotations, used both for the first post and for each
     * repost.
     */
    private static final long HINT_INTERVAL = 3000;

    @BindView(R.id.search_game_back)
    TextView tvBack;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.home_search_edit)
    ClearableEditText homeSearchEdit;
    @BindView(R.id.game_full_list_view)
    RecyclerView gameFullListView;
    @BindView(R.id.recommend_grid_view)
    ExpandListView recommend_grid_view;
    @BindView(R.id.history_flowlayout)
    XCFlowLayout2 history_flowlayout;
    @BindView(R.id.recommend_flowlayout)
    XCFlowLayout recommend_flowlayout;
    @BindView(R.id.recommend_parent)
    LinearLayout recommendParent;
    @BindView(R.id.history_hint)
    LinearLayout historyHint;
    @BindView(R.id.basket_parent)
    LinearLayout basketParent;
    @BindView(R.id.recommend_hint)
    TextView recommendHint;
    @BindView(R.id.tv_hot_game)
    TextView tv_hot_game;
    @BindView(R.id.game_rank)
    TextView game_rank;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout)
    AutoHintLayout hintLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.no_data_layout)
    RelativeLayout no_data_layout;
    @BindView(R.id.no_data_layout_child)
    LinearLayout no_data_layout_child;
    @BindView(R.id.secrch_reslut_expalin)
    TextView secrch_reslut_expalin;
    @BindView(R.id.recomment_five)
    ListView recomment_five;
    @BindView(R.id.repley_game)
    RelativeLayout repley_game;
    @BindView(R.id.repley_game2)
    RelativeLayout repley_game2;
    @BindView(R.id.bottom_no_data)
    LinearLayout bottom_no_data;
    @BindView(R.id.suggestion_words)
    RecyclerView suggestion_words;
    @BindView(R.id.srl_game_list)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_game_list)
    RecyclerView mRvGameList;

    /**
     * Game type sent with each search.
     */
    private int searchType = 1;
    /**
     * The word of the result list shown (or being loaded).
     */
    private String searchWord = "";
    /**
     * The word the suggestions are for.
     */
    private String suggestWord = "";
    /**
     * The category title whose games are shown.
     */
    private String categoryTitle = "";
    /**
     * One-based page of the category list, sent to the presenter as a string; it is reset by
     * loadCategory and lowered again when a later page fails.
     */
    private int categoryPage = 1;
    /**
     * Clicks on result games since the last search, reported with each click.
     */
    private int clickNums = 0;
    /**
     * Set while the box text is changed by the screen itself, so no suggestions are requested.
     */
    private boolean ignoreTextChange = false;

    /**
     * Result paging and suggestion paging use separate objects, so scrolling the suggestions never
     * moves the result page or the reverse.
     */
    private final Pagination searchPagination = new Pagination(1, PAGE_SIZE);
    private final Pagination suggestPagination = new Pagination(1, PAGE_SIZE);

    private final NewSearchAdapterOfRecyclerview searchAdapter = new NewSearchAdapterOfRecyclerview();
    private final NewRecommendGamesAdapterOfRecyclerview suggestGamesAdapter = new NewRecommendGamesAdapterOfRecyclerview();
    private final NewRecommendClassifyAdapterOfRecyclerview suggestClassifyAdapter = new NewRecommendClassifyAdapterOfRecyclerview();
    private final NewRecommendWordsAdapterOfRecyclerview suggestWordsAdapter = new NewRecommendWordsAdapterOfRecyclerview();
    private final ClassifyGamesAdapter classifyGamesAdapter = new ClassifyGamesAdapter();
    /**
     * Created in initHotGames rather than at declaration because it needs the activity;
     * showHomePanel still checks it for null.
     */
    private SearchRecommandGameAdapter hotGameAdapter;

    /**
     * Filled only by getRecommendGameListSuccess, and read by the hint rotation.
     */
    private final List<String> hotKeywords = new ArrayList<>();
    private int hintIndex = 0;
    private final Handler hintHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run moves the hint to the next keyword and posts itself again, so one chain keeps
     * running until its callbacks are removed. With three keywords the index goes 0, 1, 2, 0, one
     * step every three seconds.
     */
    private final Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            if (hotKeywords.isEmpty()) {
                return;
            }
            // The modulo wraps the index back to the first keyword; the empty check above guards
            // against division by zero when the keywords have been cleared.
            hintIndex = (hintIndex + 1) % hotKeywords.size();
            hintLayout.setHint(hotKeywords.get(hintIndex), true);
            hintHandler.postDelayed(this, HINT_INTERVAL);
        }
    };

    /**
     * Built lazily and then shared by every history and keyword chip, giving 12dp on the right and
     * 10dp on top.
     */
    private ViewGroup.MarginLayoutParams chipParams;

    /**
     * Without a "from" extra, initView reports a null source.
     */
    public static void startAction(Context mContext, int type) {
        Intent intent = new Intent(mContext, NewSearchGameActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    public static void startAction(Context mContext, int type, String from) {
        Intent intent = new Intent(mContext, NewSearchGameActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_new_search_game;
    }

    @Override
    public void initView() {
        setFitsSystemWindows(false);
        // Defaults to 1 when no type was passed; the value then goes with every result search and
        // every click report.
        searchType = getIntent().getIntExtra("type", 1);
        String from = getIntent().getStringExtra("from");
        // Reported once when the screen opens; this is where the report chain starts.
        SearchActionReport.reportSearchFrom(mContext, from);

        // A configured default title replaces the placeholder. Only the exact placeholder makes
        // searchFromBox refuse an empty box.
        if (!TextUtils.isEmpty(DataUtil.getApp_home_search_default_title(mContext))) {
            hintLayout.setHint(DataUtil.getApp_home_search_default_title(mContext), false);
        } else {
            hintLayout.setHint(DEFAULT_HINT, false);
        }
        recommendHint.setText("热门搜索");
        tv_hot_game.setText("热门游戏");

        // Adapters and listeners are set up before the presenter is called, so each callback finds
        // its adapter ready.
        initSearchBox();
        initResultList();
        initSuggestList();
        initCategoryList();
        initHotGames();
        initNoData();

        // History is drawn before the start page is shown, so showHomePanel can hide the history
        // part when it has no chips.
        getLocalSearchData();
        showHomePanel();
        // Two independent requests, for the hot keywords and the hot games; each callback redraws
        // the start page only if it is still shown.
        mPresenter.getRecommendGameList();
        mPresenter.getNewRecommendGameList();
    }

    private void initSearchBox() {
        // The keyboard search action runs the same path as the search button, including the
        // fallback to the hint.
        homeSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFromBox();
                    return true;
                }
                return false;
            }
        });
        homeSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set while setBoxText runs, so writing a word or clearing the box from code does
                // not request suggestions or leave the result panel.
                if (ignoreTextChange) {
                    return;
                }
                String word = s.toString().trim();
                // Clearing the box goes back to the start page, and every non-empty change starts
                // a new suggestion request from page 1. Text that is only spaces counts as empty.
                if (TextUtils.isEmpty(word)) {
                    suggestWord = "";
                    showHomePanel();
                } else {
                    loadSuggestions(word);
                }
            }
        });
    }

    private void initResultList() {
        gameFullListView.setLayoutManager(new LinearLayoutManager(this));
        gameFullListView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewGameSearchInfo.ListDTO item = searchAdapter.getItem(position);
                // Counts clicks since the last search, and search() resets it. A third-row click
                // after one earlier click reports position 3 with a count of 2.
                clickNums++;
                SearchActionReport.reportClickedGames(mContext, item.getMainName(), String.valueOf(searchType), position + 1, clickNums);
                GameDetailActivityNew.startActionFromNewSearch(mContext, item.getGameId(), item.getMainName(), true);
            }
        });
        // Only loading more is allowed here; the page grows by one and the same word and type are
        // sent again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page is raised before the request. getGameListFail lowers it again, so a
                // failed page is asked for again on the next scroll.
                searchPagination.page++;
                mPresenter.getGameList(searchType, searchWord, searchPagination);
            }
        });
    }

    private void initSuggestList() {
        suggestion_words.setLayoutManager(new LinearLayoutManager(this));
        // The three suggestion sections appear in this order in one list: recommended games,
        // categories, then game names, the last being the only paged one.
        suggestion_words.setAdapter(new ConcatAdapter(suggestGamesAdapter, suggestClassifyAdapter, suggestWordsAdapter));
        suggestGamesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SuggestionsRecommandBean.RecommendGamesDTO item = suggestGamesAdapter.getItem(position);
                SearchActionReport.reportSuggestionWords(mContext, suggestWord, "推荐游戏", item.getMainName(), String.valueOf(searchType));
                GameDetailActivityNew.startActionFromNewSearch(mContext, item.getGameId(), item.getMainName(), true);
            }
        });
        suggestClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SuggestionsRecommandBean.GameCategoriesDTO item = suggestClassifyAdapter.getItem(position);
                SearchActionReport.reportSuggestionWords(mContext, suggestWord, "分类", item.getTitle(), String.valueOf(searchType));
                loadCategory(item.getTitle());
            }
        });
        suggestWordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewGameSearchInfo.ListDTO item = suggestWordsAdapter.getItem(position);
                // Same text as the row: "main-second". The search sends the part before "-".
                String word = item.getMainName().trim() + (TextUtils.isEmpty(item.getSecondName()) ? "" : ("-" + item.getSecondName()));
                SearchActionReport.reportSuggestionWords(mContext, suggestWord, "联想词", word, String.valueOf(searchType));
                // Passing false keeps this word out of the typed-word report, because it has
                // already been reported as a suggestion click above.
                search(word, false);
            }
        });
        // Later pages reuse suggestWord, so they belong to the word the list was started for.
        suggestWordsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                suggestPagination.page++;
                mPresenter.getNewWordsRecommendGameName(suggestWord, suggestPagination);
            }
        });
    }

    private void initCategoryList() {
        mRvGameList.setLayoutManager(new LinearLayoutManager(this));
        mRvGameList.setAdapter(classifyGamesAdapter);
        classifyGamesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GameInfoBean item = classifyGamesAdapter.getItem(position);
                GameDetailActivityNew.startAction(mContext, item.getGame_id(), item.getGame_name());
            }
        });
        // As with the result list, pull-to-refresh is off and only loading more drives paging.
        mSrl.setEnableRefresh(false);
        mSrl.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page is raised before the request; getAppCategorizeDataFail lowers it again
                // when a later page fails.
                categoryPage++;
                mPresenter.getAppCategorizeData(categoryTitle, categoryPage + "");
            }
        });
    }

    private void initHotGames() {
        // A ListView adapter, unlike the other lists, so showHomePanel checks it with getCount.
        hotGameAdapter = new SearchRecommandGameAdapter(this);
        recommend_grid_view.setAdapter(hotGameAdapter);
        recommend_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GameInfo.GameListBean item = (GameInfo.GameListBean) hotGameAdapter.getItem(position);
                GameDetailActivityNew.startAction(mContext, item.getGame_id(), item.getGame_name());
            }
        });
        game_rank.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HomeRankActivity.startAction(mContext, true, 0);
            }
        });
    }

    private void initNoData() {
        // One listener serves both request buttons; the dialog later returns the typed name
        // through repley.
        OnNoDoubleClickListener repleyListener = new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DialogUtils.showNewRepleyGameDialog(NewSearchGameActivity.this);
            }
        };
        repley_game.setOnClickListener(repleyListener);
        repley_game2.setOnClickListener(repleyListener);
    }

    @OnClick({R.id.search_game_back, R.id.search_text, R.id.basket_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_game_back:
                finish();
                break;
            case R.id.search_text:
                searchFromBox();
                break;
            case R.id.basket_parent:
                // Writing an empty string makes getLocalSearchData find no history, so the redraw
                // hides the history header and chips.
                SPUtils.setSharedStringData(mContext, SP_KEY_SEARCH_CONTENTS, "");
                getLocalSearchData();
                break;
        }
    }

    /**
     * Searches the box text; an empty box searches the shown hint unless it is the placeholder.
     */
    private void searchFromBox() {
        // With an empty box, the hint currently shown is searched, which may be a rotating hot
        // keyword. Only an empty hint or the placeholder gives the toast instead.
        String word = homeSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
            // The hint is null-checked and trimmed before it is compared with the placeholder.
            String hint = hintLayout.getHint() == null ? "" : hintLayout.getHint().trim();
            if (TextUtils.isEmpty(hint) || DEFAULT_HINT.equals(hint)) {
                ToastUtil.showToast("请输入搜索内容");
                return;
            }
            word = hint;
        }
        search(word, true);
    }

    /**
     * Shows the first page of results for a word, puts the word in the box and the history.
     *
     * @param report whether the word goes to the search report as typed (suggestions are reported
     *               as suggestion clicks instead)
     */
    private void search(String word, boolean report) {
        // The box text is set through setBoxText, so the change does not start suggestions that
        // would replace the result panel.
        setBoxText(word);
        KeyBordUtil.hideSoftKeyboard(homeSearchEdit);
        saveSearchEvent(word);
        getLocalSearchData();
        if (report) {
            SearchActionReport.reportSearWord(mContext, word);
        }
        // Recorded with the presenter whether or not the word was reported as typed.
        mPresenter.searchRecord(word);

        // State is reset before the panel is shown: page 1, the click counter at zero and an empty
        // list, so rows from the previous word never mix with the new ones.
        searchWord = word;
        clickNums = 0;
        searchPagination.page = 1;
        searchAdapter.setList(new ArrayList<NewGameSearchInfo.ListDTO>());
        // The result panel must be visible before the request, because getGameListSuccess and
        // getGameListFail drop any answer that arrives while it is hidden.
        showResultPanel();
        loading.showLoading();
        mPresenter.getGameList(searchType, searchWord, searchPagination);
    }

    private void loadSuggestions(String word) {
        // The three sections are emptied before the two requests, so rows from the previous word
        // do not stay while the new ones load.
        suggestWord = word;
        suggestPagination.page = 1;
        suggestGamesAdapter.setList(new ArrayList<SuggestionsRecommandBean.RecommendGamesDTO>());
        suggestClassifyAdapter.setList(new ArrayList<SuggestionsRecommandBean.GameCategoriesDTO>());
        suggestWordsAdapter.setList(new ArrayList<NewGameSearchInfo.ListDTO>());
        showSuggestPanel();
        mPresenter.getNewWordsRecommendGamesAndClassify(word);
        // The game-name section is requested on its own and paged; the games-and-categories
        // request is not paged.
        mPresenter.getNewWordsRecommendGameName(word, suggestPagination);
    }

    private void loadCategory(String title) {
        KeyBordUtil.hideSoftKeyboard(homeSearchEdit);
        categoryTitle = title;
        categoryPage = 1;
        classifyGamesAdapter.setList(new ArrayList<GameInfoBean>());
        // Clears the "no more data" state left by a previous category, so loading more works
        // again.
        mSrl.setNoMoreData(false);
        showCategoryPanel();
        loading.showLoading();
        mPresenter.getAppCategorizeData(categoryTitle, categoryPage + "");
    }

    private void setBoxText(String text) {
        // afterTextChanged runs during setText, so the flag has to be set before the call and
        // cleared after it. Moving the cursor to the end leaves the caret after the word.
        ignoreTextChange = true;
        homeSearchEdit.setText(text);
        homeSearchEdit.setSelection(homeSearchEdit.getText().length());
        ignoreTextChange = false;
    }

    /**
     * 求游戏: sends the name typed in the request dialog.
     */
    public void repley(String gameName) {
        // Forwards the name to the presenter; repleySuccess or repleyFail shows the outcome as a
        // toast.
        mPresenter.repleyGame(gameName);
    }

    // ------------------------------------------------------------------ panels

    private void setHomeVisibility(int visibility) {
        // These are all the views of the start page; each panel method switches them together
        // before it sets its own list.
        historyHint.setVisibility(visibility);
        history_flowlayout.setVisibility(visibility);
        recommendParent.setVisibility(visibility);
        tv_hot_game.setVisibility(visibility);
        game_rank.setVisibility(visibility);
        recommend_grid_view.setVisibility(visibility);
    }

    private void showHomePanel() {
        // Ends any loading state left by a search or a category that was still running.
        loading.showContent();
        setHomeVisibility(View.VISIBLE);
        // Empty parts stay hidden.
        if (history_flowlayout.getChildCount() == 0) {
            historyHint.setVisibility(View.GONE);
            history_flowlayout.setVisibility(View.GONE);
        }
        if (recommend_flowlayout.getChildCount() == 0) {
            recommendParent.setVisibility(View.GONE);
        }
        // Hot games stay hidden until at least one game has arrived, and so does the link to the
        // ranking.
        if (hotGameAdapter == null || hotGameAdapter.getCount() == 0) {
            tv_hot_game.setVisibility(View.GONE);
            game_rank.setVisibility(View.GONE);
            recommend_grid_view.setVisibility(View.GONE);
        }
        suggestion_words.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        mSrl.setVisibility(View.GONE);
        no_data_layout.setVisibility(View.GONE);
        bottom_no_data.setVisibility(View.GONE);
    }

    private void showSuggestPanel() {
        loading.showContent();
        setHomeVisibility(View.GONE);
        suggestion_words.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        mSrl.setVisibility(View.GONE);
        no_data_layout.setVisibility(View.GONE);
        bottom_no_data.setVisibility(View.GONE);
    }

    private void showResultPanel() {
        setHomeVisibility(View.GONE);
        suggestion_words.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Resets the end-of-list state from a previous word, so the new word can page again.
        refreshLayout.setNoMoreData(false);
        mSrl.setVisibility(View.GONE);
        no_data_layout.setVisibility(View.GONE);
        bottom_no_data.setVisibility(View.GONE);
    }

    private void showCategoryPanel() {
        setHomeVisibility(View.GONE);
        suggestion_words.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        mSrl.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
        bottom_no_data.setVisibility(View.GONE);
    }

    // ------------------------------------------------------------------ history

    /**
     * Keeps the history oldest first, one comma-separated string; a repeated word moves to the end.
     */
    private void saveSearchEvent(String word) {
        // Old entries are read, every copy of the word is dropped, and the word is added again at
        // the end. Stored "a,b,c" with the search "b" becomes "a,c,b".
        String searchContents = SPUtils.getSharedStringData(mContext, SP_KEY_SEARCH_CONTENTS);
        List<String> list = new ArrayList<>();
        if (!StringUtil.isEmpty(searchContents)) {
            for (String content : searchContents.split(",")) {
                // The comparison uses the word with commas turned into spaces, the same form that
                // is stored, so a word with a comma is also de-duplicated.
                if (!TextUtils.isEmpty(content) && !content.equals(word.replace(",", " "))) {
                    list.add(content);
                }
            }
        }
        // Commas are replaced because the comma separates the entries; "x,y" is stored as "x y".
        list.add(word.replace(",", " "));
        SPUtils.setSharedStringData(mContext, SP_KEY_SEARCH_CONTENTS, TextUtils.join(",", list));
    }

    /**
     * Draws the history chips, newest first.
     */
    private void getLocalSearchData() {
        history_flowlayout.removeAllViews();
        String searchContents = SPUtils.getSharedStringData(mContext, SP_KEY_SEARCH_CONTENTS);
        if (StringUtil.isEmpty(searchContents)) {
            historyHint.setVisibility(View.GONE);
            history_flowlayout.setVisibility(View.GONE);
            return;
        }
        List<String> list = new ArrayList<>();
        for (String content : searchContents.split(",")) {
            if (!TextUtils.isEmpty(content)) {
                list.add(content);
            }
        }
        // Storage is oldest first, so reversing puts the newest first: "a,c,b" is drawn as b, c,
        // a.
        Collections.reverse(list);
        for (String word : list) {
            history_flowlayout.addView(newChip(word), getChipParams());
        }
        // The history is made visible only on the start page, so redrawing it during a search does
        // not show it over the results.
        boolean home = isHomeShown();
        historyHint.setVisibility(home && !list.isEmpty() ? View.VISIBLE : View.GONE);
        history_flowlayout.setVisibility(home && !list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private ViewGroup.MarginLayoutParams getChipParams() {
        // The same params instance is returned on every call after the first.
        if (chipParams == null) {
            chipParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            chipParams.leftMargin = 0;
            chipParams.rightMargin = DisplayUtil.dip2px(12);
            chipParams.topMargin = DisplayUtil.dip2px(10);
            chipParams.bottomMargin = 0;
        }
        return chipParams;
    }

    /**
     * A word chip (history or hot keyword) that searches its word when tapped.
     */
    private View newChip(final String word) {
        // Inflated without a parent; the layout params come from addView in the caller.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_gift_center_search_history, null);
        TextView tv = v.findViewById(R.id.tv_content);
        tv.setText(word);
        v.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                search(word, true);
            }
        });
        return v;
    }

    private boolean isHomeShown() {
        // There is no panel flag: the start page counts as shown when none of the other four
        // containers is visible.
        return suggestion_words.getVisibility() != View.VISIBLE
                && refreshLayout.getVisibility() != View.VISIBLE
                && mSrl.getVisibility() != View.VISIBLE
                && no_data_layout.getVisibility() != View.VISIBLE;
    }

    // ------------------------------------------------------------------ contract

    @Override
    public void getNewRecommendGameSuccess(GameInfo gameInfo) {
        // The old games are cleared first, so a null answer leaves the section empty and hidden.
        hotGameAdapter.clearData();
        if (gameInfo != null && gameInfo.getGame_list() != null) {
            hotGameAdapter.addData(gameInfo.getGame_list());
        }
        // The callback may arrive after the user has moved to another panel; only the start page
        // is redrawn, so nothing else is disturbed.
        if (isHomeShown()) {
            showHomePanel();
        }
    }

    @Override
    public void getNewRecommendGameFail() {
    }

    @Override
    public void getNewWordsRecommendGamesAndClassifySuccess(SuggestionsRecommandBean info) {
        if (info == null) {
            return;
        }
        suggestGamesAdapter.setList(info.getRecommendGames() == null
                ? new ArrayList<SuggestionsRecommandBean.RecommendGamesDTO>() : info.getRecommendGames());
        suggestClassifyAdapter.setList(info.getGameCategories() == null
                ? new ArrayList<SuggestionsRecommandBean.GameCategoriesDTO>() : info.getGameCategories());
    }

    @Override
    public void getNewWordsRecommendGamesAndClassifyFail() {
    }

    @Override
    public void getNewRecommendGameListSuccess(NewGameSearchInfo gameSearchInfo) {
        List<NewGameSearchInfo.ListDTO> list = gameSearchInfo == null || gameSearchInfo.getList() == null
                ? new ArrayList<NewGameSearchInfo.ListDTO>() : gameSearchInfo.getList();
        // Page 1 replaces the list and later pages are appended.
        if (suggestPagination.page == 1) {
            suggestWordsAdapter.setList(list);
        } else {
            suggestWordsAdapter.addData(list);
        }
        // A short page ends the list: with a count of 20, 13 rows end paging, while 20 rows allow
        // one more load, which may return none.
        if (list.size() < suggestPagination.count) {
            suggestWordsAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            suggestWordsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getNewRecommendGameListFail() {
        // The failed page is handed back to the pagination and the load-more row shows a failure,
        // so a retry can follow.
        suggestPagination.stepBack();
        suggestWordsAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Hot keywords: chips under "热门搜索" and the rotating hint of the search box.
     */
    @Override
    public void getRecommendGameListSuccess(SearchGameInfo homeInfo) {
        recommend_flowlayout.removeAllViews();
        hotKeywords.clear();
        if (homeInfo != null && homeInfo.getSearch_keyword() != null) {
            for (String word : homeInfo.getSearch_keyword()) {
                if (!TextUtils.isEmpty(word)) {
                    hotKeywords.add(word);
                    recommend_flowlayout.addView(newChip(word), getChipParams());
                }
            }
        }
        // Any pending rotation is removed before a new one is posted, so repeated answers do not
        // start two chains.
        hintHandler.removeCallbacks(hintRunnable);
        if (!hotKeywords.isEmpty()) {
            hintIndex = 0;
            hintLayout.setHint(hotKeywords.get(0), true);
            // Rotation starts from the first keyword, which is shown at once; the runnable takes
            // over after three seconds.
            hintHandler.postDelayed(hintRunnable, HINT_INTERVAL);
        }
        if (isHomeShown()) {
            showHomePanel();
        }
    }

    @Override
    public void getRecommendGameListFail() {
        if (isHomeShown()) {
            showHomePanel();
        }
    }

    /**
     * Five recommended games of the no-data page.
     *
     * @param refresh whether the result list stays shown above them
     */
    @Override
    public void getNoDataGameListSuccess(GameInfo homeInfo, boolean refresh) {
        List<GameInfo.GameListBean> list = homeInfo == null || homeInfo.getGame_list() == null
                ? new ArrayList<GameInfo.GameListBean>() : homeInfo.getGame_list();
        // Replaces the adapter on each answer; the inner block stays hidden when the list is
        // empty.
        recomment_five.setAdapter(new NoDataRecommedAdapter(list, this));
        no_data_layout_child.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // showNoData passes false, so the result list stays hidden under the no-data page.
        refreshLayout.setVisibility(refresh ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getNoDataGameListFail() {
        no_data_layout_child.setVisibility(View.GONE);
    }

    /**
     * @param gameType the game type the search was made with (the presenter echoes it)
     */
    @Override
    public void getGameListSuccess(int gameType, NewGameSearchInfo gameSearchInfo) {
        // An answer that arrives after the user left the result panel is dropped; only the
        // load-more spinner is stopped.
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.finishLoadMore();
            return;
        }
        loading.showContent();
        List<NewGameSearchInfo.ListDTO> list = gameSearchInfo == null || gameSearchInfo.getList() == null
                ? new ArrayList<NewGameSearchInfo.ListDTO>() : gameSearchInfo.getList();
        // An empty first page shows the no-data page; an empty later page only ends paging below.
        if (searchPagination.page == 1) {
            if (list.isEmpty()) {
                showNoData();
                return;
            }
            searchAdapter.setList(list);
        } else {
            searchAdapter.addData(list);
        }
        // With a count of 20, a page of 5 rows ends paging and shows the bottom "no more" row.
        if (list.size() < searchPagination.count) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            bottom_no_data.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void getGameListFail(String message) {
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.finishLoadMore();
            return;
        }
        loading.showContent();
        if (searchPagination.page == 1) {
            showNoData();
        } else {
            // The page raised by the load-more listener is taken back, so the next scroll asks for
            // the same page again.
            searchPagination.page--;
            refreshLayout.finishLoadMore(false);
        }
    }

    private void showNoData() {
        refreshLayout.setVisibility(View.GONE);
        no_data_layout.setVisibility(View.VISIBLE);
        no_data_layout_child.setVisibility(View.GONE);
        // searchWord names what was searched; for a category it holds the category title.
        secrch_reslut_expalin.setText("没有找到“" + searchWord + "”相关游戏，为你推荐以下游戏");
        mPresenter.getNoDataGameList(false);
    }

    @Override
    public void repleySuccess() {
        ToastUtil.showToast("提交成功，游戏上线后会第一时间通知您");
    }

    @Override
    public void repleyFail() {
        ToastUtil.showToast("提交失败，请稍后重试");
    }

    @Override
    public void getAppCategorizeDataSuccess(ClassifyGameInfo homeInfo) {
        loading.showContent();
        List<GameInfoBean> games = new ArrayList<>();
        if (homeInfo != null) {
            // The three groups are merged in the order one, two, three to form one page.
            addGames(games, homeInfo.getOne());
            addGames(games, homeInfo.getTwo());
            addGames(games, homeInfo.getThree());
        }
        if (categoryPage == 1) {
            if (games.isEmpty()) {
                mSrl.setVisibility(View.GONE);
                // The no-data text uses searchWord, so the category title is put there before
                // showNoData.
                searchWord = categoryTitle;
                showNoData();
                return;
            }
            classifyGamesAdapter.setList(games);
        } else {
            classifyGamesAdapter.addData(games);
        }
        // The category list ends on the first empty page rather than on a short one.
        if (games.isEmpty()) {
            mSrl.finishLoadMoreWithNoMoreData();
        } else {
            mSrl.finishLoadMore(true);
        }
    }

    private void addGames(List<GameInfoBean> games, ClassifyGameInfo.DataBean dataBean) {
        if (dataBean != null && dataBean.getGame() != null) {
            games.addAll(dataBean.getGame());
        }
    }

    @Override
    public void getAppCategorizeDataFail() {
        loading.showContent();
        if (categoryPage == 1) {
            mSrl.setVisibility(View.GONE);
            searchWord = categoryTitle;
            showNoData();
        } else {
            // The page raised by the load-more listener is taken back, so the next scroll repeats
            // the failed page.
            categoryPage--;
            mSrl.finishLoadMore(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from results or suggestions returns to the start page first.
        if (!isHomeShown()) {
            // setBoxText clears the box without starting suggestions, and suggestWord is emptied.
            // This also leaves the category and no-data panels.
            setBoxText("");
            suggestWord = "";
            showHomePanel();
            getLocalSearchData();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending hint rotation, so the runnable does not run on the hint view after
        // the screen is gone.
        hintHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
