/*
 * Hosts two game-list pages in a ViewPagerFixed: page 0 is a GameRankFragment set to type 2, page
 * 1 one set to type 3, and both receive the launch position from the intent. A slide-out panel
 * lists game classifies from the presenter; tapping one closes the panel and sets or clears the
 * filter of whichever page is showing. Each page keeps its own classify id in a field. Header
 * clicks and swipes both end in showSelectView, which highlights the active header and shows that
 * page's stored id in the list.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.interfaces.ClassifyIdCallBack;
import com.cyberia.game.ui.fragment.GameRankFragment;
import com.cyberia.game.ui.main.adapter.ClassifyGameAdapter;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.ui.main.contract.GameCenterContract;
import com.cyberia.game.ui.main.presenter.GameCenterPresenter;
import com.cyberia.game.util.DataRequestUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ViewPager page listener and as the presenter's view; of the presenter callbacks
 * shown, only getClassifyGameListSuccess does any work.
 */
public class HomeRankActivity extends BaseActivity<GameCenterPresenter> implements ViewPager.OnPageChangeListener, GameCenterContract.View {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.select_img)
    ImageView selectImg;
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
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.slid_view)
    RelativeLayout slidView;
    /**
     * Both pages are GameRankFragment instances that differ in the type passed to setType; their
     * order in initViewPage fixes which is page 0 and which is page 1.
     */
    GameRankFragment gameRankFragment, gameNewFragment;

    ClassifyGameAdapter typeAdapter;

    /**
     * Filter last applied to each page, kept apart so that switching pages can restore that page's
     * selection in the shared list through showSelectView.
     */
    String gameRankClassifyID = "", gameNewClassifyID = "";


    /**
     * isRank chooses the opening page in initView, and currentPosition is forwarded to both
     * fragments in initViewPage.
     */
    public static void startAction(Context mContext, boolean isRank, int currentPosition) {
        Intent intent = new Intent(mContext, HomeRankActivity.class);
        intent.putExtra("isRank", isRank);
        intent.putExtra("currentPosition", currentPosition);
        mContext.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_home_rank;
    }

    @Override
    public void initView() {
        SetStatusBarColor(getResources().getColor(R.color.white));
        // Must run before the adapter callback and setCurrentItem below, since both use the
        // fragments and the adapter this call creates.
        initViewPage();

        // Drawable alpha runs from 0 to 255, so 100 leaves the panel backdrop partly see-through.
        leftParent.getBackground().setAlpha(100);
        // The callback closes the panel and toggles the filter of the visible page only. For
        // example, with page 0 on filter "5", tapping "5" again sets it to "0" and tapping "7"
        // sets it to "7"; the fragment is then told to apply the new id.
        typeAdapter = new ClassifyGameAdapter(mContext, new ClassifyIdCallBack() {
            @Override
            public void getCallBack(String classifyIds) {
                rightLayout.setVisibility(View.GONE);
                if (viewPage.getCurrentItem() == 0) {
                    if (classifyIds.equals(gameRankClassifyID)) {
                        gameRankClassifyID = "0";
                    } else {
                        gameRankClassifyID = classifyIds;
                    }
                    gameRankFragment.setClassifyID(gameRankClassifyID, true);

                } else {
                    if (classifyIds.equals(gameNewClassifyID)) {
                        gameNewClassifyID = "0";
                    } else {
                        gameNewClassifyID = classifyIds;
                    }
                    gameNewFragment.setClassifyID(gameNewClassifyID, true);
                }
            }
        });
        typeListView.setAdapter(typeAdapter);

        // The result arrives in getClassifyGameListSuccess, which fills typeAdapter; the adapter
        // must already exist at this point.
        mPresenter.getClassifyGameList();



        // The ranking opening shows page 0 and the other shows page 1, and each logs the matching
        // task name through DataRequestUtil.
        if (getIntent().getBooleanExtra("isRank", false)) {
            DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "ranking");
            viewPage.setCurrentItem(0);
        } else {
            viewPage.setCurrentItem(1);
            DataRequestUtil.getInstance(mContext).recordTask("browseDesignationUI", "new");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Clicks on the back, header, filter-icon and backdrop views each have a case below.
     */
    @OnClick({R.id.back_img, R.id.game_type_text, R.id.game_rank_text, R.id.select_img, R.id.left_parent, R.id.reset_text, R.id.ensure_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                // Header taps change the page and also call showSelectView directly rather than
                // leaving the highlight to onPageSelected alone.
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
            case R.id.select_img:
                // The filter icon toggles the panel between shown and hidden.
                if (rightLayout.getVisibility() == View.GONE) {
                    rightLayout.setVisibility(View.VISIBLE);
                } else {
                    rightLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.left_parent:
                // Tapping the translucent backdrop only ever closes the panel.
                if (rightLayout.getVisibility() == View.VISIBLE) {
                    rightLayout.setVisibility(View.GONE);
                }
                break;


        }
    }


    private void initViewPage() {
        List<Fragment> mFragments = new ArrayList<>();
        gameRankFragment = new GameRankFragment();
        gameRankFragment.setType(2);
        gameNewFragment = new GameRankFragment();

        gameNewFragment.setType(3);

        // Values 0 to 3 are passed to both fragments. Any other value, such as 5, matches no case,
        // so neither fragment receives setCurrentPosition.
        int currentPage = getIntent().getIntExtra("currentPosition", 0);
        switch (currentPage) {
            case 3:
                gameRankFragment.setCurrentPosition(3);
                gameNewFragment.setCurrentPosition(3);
                break;
            case 2:
                gameRankFragment.setCurrentPosition(2);
                gameNewFragment.setCurrentPosition(2);
                break;
            case 1:
                gameRankFragment.setCurrentPosition(1);
                gameNewFragment.setCurrentPosition(1);
                break;
            case 0:
                gameRankFragment.setCurrentPosition(0);
                gameNewFragment.setCurrentPosition(0);

                break;
        }


        // List order sets page indices: gameRankFragment is page 0 and gameNewFragment is page 1,
        // which the callback and onPageSelected rely on.
        mFragments.add(gameRankFragment);
        mFragments.add(gameNewFragment);
        viewPage.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        viewPage.setOnPageChangeListener(this);
    }

    /**
     * isBtGame highlights the page-0 header, and isDisGame highlights the page-1 header. isBtGame
     * alone decides which stored classify id the list marks.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame) {
        if (isBtGame) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_5));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
            // Marks this page's stored filter in the list so the panel reflects what page 0
            // currently shows.
            typeAdapter.setCurrentClassifyId1(gameRankClassifyID);
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_11));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
            typeAdapter.setCurrentClassifyId1(gameNewClassifyID);
        }

        if (isDisGame) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_5));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.color_11));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    @Override
    public void getGameListFail() {

    }

    @Override
    public void getGameListSuccess(int pageNo, GameInfo gameInfo) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipes reach here as well, so the header highlight follows the page whether it was changed
     * by swiping or by tapping.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showSelectView(true, false);
        } else if (position == 1) {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getClassifyGameListSuccess(ClassifyInfo gameClassifyInfo) {
        // Appends the server's classify list, then recomputes the ListView height. The order
        // matters, because the height step must see the rows just added.
        typeAdapter.addAllData(gameClassifyInfo.getGame_classify_list());
        StringUtil.setListViewHeightBasedOnChildren(typeListView);
    }

    @Override
    public void getClassifyGameListFail() {

    }
}
