/*
 * Hosts a single GameRankFragment in a ViewPager, a side panel of game categories, and a search
 * box whose results appear in an overlay pull-to-refresh list. getLayoutId reads the launch extras
 * and registers with EventBus. initView builds the pager and fragment, wires the search list and
 * the category adapter, and asks the presenter for categories. Picking, toggling or resetting a
 * category passes classifyID to the fragment, and String events from EventBus move the category
 * highlight. Typing, or the keyboard's search key, requests page 1 of matching games; pulling down
 * reloads and pulling up moves searchPagination forward, with results arriving in
 * getGameListSuccess or getGameListFail.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.KeyBordUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.ui.fragment.GameRankFragment;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.adapter.ClassifyGameAdapter;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.main.adapter.SearchGameAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.ui.search.NewSearchGameActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.widget.FullListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GameCenterActivity extends BaseActivity<GameCenterPresenter> implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, TextWatcher, ViewPager.OnPageChangeListener, GameCenterContract.View {


    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.left_parent)
    LinearLayout leftParent;
    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;
    @BindView(R.id.type_list_view)
    ListView typeListView;
    @BindView(R.id.reset_text)
    TextView resetText;
    @BindView(R.id.ensure_text)
    TextView ensureText;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.search_list_parent)
    LinearLayout searchListParent;
    @BindView(R.id.select_img)
    ImageView selectImg;
    @BindView(R.id.search_list_view)
    FullListView searchFullListView;
    GameRankFragment gameRankFragment;
    ClassifyGameAdapter typeAdapter;
    ListView searchListView;
    SearchGameAdapter searchGameAdapter;
    /**
     * Set again in getLayoutId from the intent. It becomes null when the screen is opened through
     * an overload without a classifyID extra. Otherwise it holds the selected category, with "0"
     * meaning none.
     */
    String classifyID = "";
    boolean isShowSearch = false;
    Pagination searchPagination;
    String searchContent = "";
    /**
     * True only when the search came from the keyboard's search key. It decides whether an empty
     * first page shows a toast.
     */
    boolean isTouchSearch = false;

    /**
     * Each overload sets only some extras. The readers fall back to false for isShowSearch, null
     * for classifyID and 0 for currentPosition and type.
     */
    public static void startAction(Context mContext, boolean isShowSearch) {
        Intent intent = new Intent(mContext, GameCenterActivity.class);
        intent.putExtra("isShowSearch", isShowSearch);
        mContext.startActivity(intent);
    }

    public static void startAction(Context mContext, String classifyID) {
        Intent intent = new Intent(mContext, GameCenterActivity.class);
        intent.putExtra("classifyID", classifyID);
        mContext.startActivity(intent);
    }

    public static void startAction(Context mContext,
                                   boolean isShowSearch, int currentPosition) {
        Intent intent = new Intent(mContext, GameCenterActivity.class);
        intent.putExtra("isShowSearch", isShowSearch);
        intent.putExtra("currentPosition", currentPosition);
        mContext.startActivity(intent);
    }

    public static void startAction(Context mContext,
                                   boolean isShowSearch, int currentPosition, int type) {
        Intent intent = new Intent(mContext, GameCenterActivity.class);
        intent.putExtra("isShowSearch", isShowSearch);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The launch extras and the search page counter are prepared here, beside returning the
        // layout.
        searchPagination = new Pagination(1, 10);
        isShowSearch = getIntent().getBooleanExtra("isShowSearch", false);
        classifyID = getIntent().getStringExtra("classifyID");
        // Registering makes onEventMainThread receive String events posted to the default bus,
        // delivered on the main thread. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        SetStatusBarColor(getResources().getColor(R.color.white));
        return R.layout.act_game_center;
    }

    public void onEventMainThread(String currentClassifyId) {
        // Only the category highlight changes here; the fragment's filter is left as it is.
        typeAdapter.setCurrentClassifyId(currentClassifyId);
    }

    @Override
    public void initView() {
        // Records a browse of this screen through DataRequestUtil before the views are set up.
        DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "game");
        initViewPage();
        searchListView = searchFullListView.getPullListView().getRefreshableView();
        searchFullListView.setRefreshMode(PullToRefreshBase.Mode.BOTH);
        searchFullListView.setDividerColor(getResources().getDrawable(R.drawable.listview_divider), DisplayUtil.dip2px(1));
        searchFullListView.getPullListView().setOnRefreshListener(this);
        searchFullListView.getPullListView().setOnItemClickListener(this);
        searchGameAdapter = new SearchGameAdapter(mContext);
        // mutate gives this view its own copy of the background drawable, so an alpha of 150 out
        // of 255 does not change other views that share it.
        searchListParent.getBackground().mutate().setAlpha(150);
        searchListView.setAdapter(searchGameAdapter);
        leftParent.getBackground().setAlpha(100);
        // Picking the category that is already selected clears the choice to "0"; any other pick
        // selects it. For example, with classifyID "3", tapping "3" gives "0" and tapping "5"
        // gives "5". The panel is hidden either way and the fragment is told to use the new value.
        typeAdapter = new ClassifyGameAdapter(mContext, new ClassifyIdCallBack() {
            @Override
            public void getCallBack(String classifyid) {
                rightLayout.setVisibility(View.GONE);
                // equals is called on the picked id, so a null classifyID still compares without
                // error and counts as a new selection.
                if (classifyid.equals(classifyID)) {
                    classifyID = "0";
                } else {
                    classifyID = classifyid;
                }
                gameRankFragment.setClassifyID(classifyID, true);
            }
        });
        typeListView.setAdapter(typeAdapter);
        //获取游戏分类列表
        mPresenter.getClassifyGameList();
        search_edit.addTextChangedListener(this);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//软键盘的搜索键
                    // A blank query is ignored, but true is still returned, so the search action
                    // is consumed either way.
                    searchContent = search_edit.getText().toString().trim();
                    if (!StringUtil.isEmpty(searchContent)) {
                        KeyBordUtil.hideSoftKeyboard(search_edit);
                        searchPagination.page = 1;
                        // Marks this as a keyboard search, so getGameListSuccess can warn when
                        // page 1 comes back empty.
                        isTouchSearch = true;
                        mPresenter.getGameList(0, "0", 0, searchContent, "", searchPagination, false);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.back_img, R.id.select_img, R.id.left_parent, R.id.ensure_text, R.id.reset_text, R.id.search_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Toggles the category panel and closes the search overlay and the keyboard, so the
            // two never cover each other.
            case R.id.select_img:
                searchListParent.setVisibility(View.GONE);
                KeyBordUtil.hideSoftKeyboard(search_edit);
                if (rightLayout.getVisibility() == View.GONE) {
                    rightLayout.setVisibility(View.VISIBLE);
                } else {
                    rightLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.left_parent:
                if (rightLayout.getVisibility() == View.VISIBLE) {
                    rightLayout.setVisibility(View.GONE);
                }
                break;
            // Reset uses "0", the same value as toggling off a category, and updates both the
            // highlight and the fragment.
            case R.id.reset_text:
                rightLayout.setVisibility(View.GONE);
                classifyID = "0";
                typeAdapter.setCurrentClassifyId(classifyID);
                gameRankFragment.setClassifyID(classifyID, true);
                break;
            case R.id.ensure_text:
                rightLayout.setVisibility(View.GONE);
                break;
            // Tapping the search field opens the separate search screen with argument 1, even
            // though text typed here also triggers afterTextChanged.
            case R.id.search_edit:
                NewSearchGameActivity.startAction(mContext, 1);
                break;
        }
    }

    private void initViewPage() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The pager holds only this fragment, so the page-change callbacks further down never see
        // a second page.
        gameRankFragment = new GameRankFragment();
        gameRankFragment.setShowClassifyView(true);
        // type and currentPosition come from the intent and default to 0 when absent.
        gameRankFragment.setType(getIntent().getIntExtra("type", 0));
        gameRankFragment.setCurrentPosition(getIntent().getIntExtra("currentPosition", 0));
        fragmentList.add(gameRankFragment);
        viewPage.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPage.setOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getGameListSuccess(int issearch, GameInfo gameList) {
        searchFullListView.getPullListView().onRefreshComplete();
        // Any non-empty page shows the overlay and passes its rows to the adapter.
        if (gameList.getGame_list() != null && gameList.getGame_list().size() > 0) {
            searchListParent.setVisibility(View.VISIBLE);
            searchGameAdapter.addAllData(gameList.getGame_list());
        } else {
            // An empty result only acts on page 1. There it hides the overlay and shows a toast
            // only for a keyboard search; an empty later page leaves the loaded rows alone.
            if (searchPagination.page == 1) {
                if (isTouchSearch) {
                    showShortToast(getString(R.string.yyhmzdyx));
                }
                searchListParent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getGameListFail() {
        searchFullListView.getPullListView().onRefreshComplete();
        // Reverses the page advance from onPullUpToRefresh, so the next pull-up asks for the same
        // page again.
        searchPagination.stepBack();
    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo typeinfo) {
        typeAdapter.addAllData(typeinfo.getGame_classify_list());
        // A category passed in the intent is applied only after the categories arrive, so that the
        // adapter has the row to highlight.
        if (!StringUtil.isEmpty(classifyID)) {
            typeAdapter.setCurrentClassifyId(classifyID);
            gameRankFragment.setClassifyID(classifyID, true);
        }
        // typeListView is sized again through StringUtil after its rows change.
        StringUtil.setListViewHeightBasedOnChildren(typeListView);
    }

    @Override
    public void getClassifyGameListFail() {
        // The category request has failed; only the search list's refresh indicator is ended here.
        searchFullListView.getPullListView().onRefreshComplete();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every edit, including edits the code makes. A non-empty query restarts at page 1
        // with no toast when nothing matches, and an empty query just hides the overlay.
        searchContent = editable.toString().trim();
        if (!StringUtil.isEmpty(searchContent)) {
            searchPagination.page = 1;
            isTouchSearch = false;
            mPresenter.getGameList(0, "0", 0, searchContent, "", searchPagination, false);
        } else {
            searchListParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is offset by one against the adapter, as in the question list of the
        // answer screen.
        GameInfo.GameListBean gameListBean = (GameInfo.GameListBean) searchGameAdapter.getItem(position - 1);
        GameDetailActivityNew.startAction(mContext, gameListBean.getGame_id(), gameListBean.getGame_name());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reloads the last query from page 1. searchContent keeps whatever afterTextChanged or the
        // search key stored there last.
        searchPagination.page = 1;
        isTouchSearch = false;
        mPresenter.getGameList(0, "0", 0, searchContent, "", searchPagination, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page advances before the request, and getGameListFail moves it back if the request
        // fails.
        searchPagination.page++;
        isTouchSearch = false;
        mPresenter.getGameList(0, "0", 0, searchContent, "", searchPagination, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
