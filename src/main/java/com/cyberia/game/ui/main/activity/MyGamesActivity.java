/*
 * Shows a downloads page and a reserves page in a swipeable pager, with two text tabs above it.
 * initView builds the fragment list and adapter and registers the activity as the pager's page
 * listener. Tab taps and swipes both end in showSelectView, which restyles both tabs. The tab for
 * the current page becomes bold, 16sp and colored, with its indicator view filled. The other tab
 * drops to 14sp, normal weight and gray, with a transparent indicator.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.MyDownloadsGameFragment;
import com.cyberia.game.ui.fragment.MyReservesGameFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyGamesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    /**
     * Starts this screen from any Context. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * launch it. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance in the
     * task instead of stacking another copy on top.
     */
    public static void startAction(Context mContext){
        Intent intent=new Intent(mContext, MyGamesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_games;
    }
    @Override
    public void initView() {
        // The list order fixes the page indices. Index 0 is the downloads fragment, reached from
        // game_type_text, and index 1 is the reserves fragment, reached from game_rank_text;
        // onViewClicked and onPageSelected both depend on this order.
        List<Fragment> list = new ArrayList<>();
        MyDownloadsGameFragment bFragment=new MyDownloadsGameFragment();
        MyReservesGameFragment dFragment=new MyReservesGameFragment();
        list.add(bFragment);
        list.add(dFragment);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(adapter);
        viewPage.setOnPageChangeListener(this);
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
     * A tab tap moves the pager and styles the tabs directly. When the page actually changes,
     * ViewPager also calls onPageSelected, which applies the same styling again with the same
     * result.
     */
    @OnClick({R.id.back_img, R.id.game_rank_text, R.id.game_type_text})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false);
                break;
        }
    }
    /**
     * Each tab's look is set independently from its own flag, so callers must pass true for
     * exactly one of the first two flags. Two trues would highlight both tabs, and two falses
     * would grey out both.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame, boolean isH5Game) {
        if (isBtGame) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_28));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_5));
            gameTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            gameTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            gameTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gameTypeText.setTextColor(getResources().getColor(R.color.gray2));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (isDisGame) {
            gameRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            gameRankText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gameRankText.setTextColor(getResources().getColor(R.color.color_28));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_5));
        } else {
            gameRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameRankText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gameRankText.setTextColor(getResources().getColor(R.color.gray2));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Any position other than 0, for example 1, highlights the rank tab.
        if(position==0){
            showSelectView(true,false,false);
        }else{

            showSelectView(false,true,false);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
