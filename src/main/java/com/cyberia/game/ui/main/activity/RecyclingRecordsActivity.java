/*
 * Shows three pages of RecycleFragment in a ViewPager, each configured with setDjjType 1, 2 or 3,
 * below a row of three tab labels with underline views. Tapping a label moves the pager and
 * restyles the tabs. Swiping fires onPageSelected, which restyles them the same way, so
 * showSelectView is the single place that keeps label and underline styling in step with the
 * current page. The views and the click handler are bound through ButterKnife annotations.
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
import com.cyberia.game.ui.fragment.RecycleFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收记录页面
 */

public class RecyclingRecordsActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this page. FLAG_ACTIVITY_CLEAR_TOP
     * reuses an existing instance in the task, removing the activities above it, rather than
     * stacking a second copy.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, RecyclingRecordsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }


    @Override
    public void initView() {
        initViewPage();
    }

    /**
     * The order in which fragments are added fixes the tab order: index 0 has type 1, index 1 type
     * 2 and index 2 type 3. These indexes must match the positions used in onViewClicked and
     * onPageSelected.
     */
    private void initViewPage() {
        List<Fragment> fragments = new ArrayList<>();
        RecycleFragment betaFragment = new RecycleFragment();
        betaFragment.setDjjType(1);
        RecycleFragment top20Fragment = new RecycleFragment();
        top20Fragment.setDjjType(2);
        RecycleFragment newFragment = new RecycleFragment();
        newFragment.setDjjType(3);

        fragments.add(betaFragment);
        fragments.add(top20Fragment);
        fragments.add(newFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);//需要一个适配器
        viewPage.setAdapter(fragmentAdapter);
        // Registering this activity as the listener is what lets swipes, and not only taps, update
        // the tab styling.
        viewPage.setOnPageChangeListener(this);
    }


    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                // Styling is also applied directly here. Selecting the page that is already shown
                // does not change the page, so this call keeps the tabs correct in that case too.
                showSelectView(true,false,false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false,true,false);
                break;
            case R.id.game_new_text:
                viewPage.setCurrentItem(2);
                showSelectView(false,false,true);
                break;
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Exactly one flag is true in every call in this class, and the parameters map in order to the
     * type, rank and new tab pairs. The selected tab gets 16sp bold text in color_28 with a
     * color_f34902 underline. Every other tab goes back to 14sp normal text in gray2 with a
     * transparent underline.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame,boolean isH5Game) {
        if (isBtGame) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_28));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_f34902));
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
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_f34902));
        } else {
            gameRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameRankText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gameRankText.setTextColor(getResources().getColor(R.color.gray2));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isH5Game) {
            gameNewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            gameNewText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gameNewText.setTextColor(getResources().getColor(R.color.color_28));
            gameNewView.setBackgroundColor(getResources().getColor(R.color.color_f34902));
        } else {
            gameNewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameNewText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gameNewText.setTextColor(getResources().getColor(R.color.gray2));
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_recycling_records;
    }


    /**
     * Scroll progress is not used; only the page the pager settles on matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 or 1 falls into the last branch, which matches while the pager
        // holds exactly three fragments. Adding a page means adding a branch here and another tab
        // in showSelectView.
        if (position == 0) {
            showSelectView(true,false,false);
        }else if (position == 1) {
            showSelectView(false,true,false);
        }else {
            showSelectView(false,false,true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
