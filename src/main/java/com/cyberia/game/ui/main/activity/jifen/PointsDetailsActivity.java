/*
 * Two-tab screen: a ViewPager holds two fragments, and two header labels, each with an underline
 * view, act as its tabs. A tap on a label moves the pager to that page and restyles the labels. A
 * swipe reaches the same styling through onPageSelected. The list order in initViewPage sets the
 * index mapping: 0 is PlatshouruFragment under game_type_text, and 1 is PlatzhichuFragment under
 * game_rank_text. showSelectView is the only place the tab styling is set.
 */
package com.cyberia.game.ui.main.activity.jifen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.cyberia.game.ui.fragment.jifen.PlatshouruFragment;
import com.cyberia.game.ui.fragment.jifen.PlatzhichuFragment;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.back_img)
    TextView back_img;

    FragmentAdapter fragmentAdapter;
    public static void startAction(Context mContext, GameDetailInfo gameDetailInfo) {
        Intent intent = new Intent(mContext, PointsDetailsActivity.class);
        intent.putExtra("gameDetailInfo", gameDetailInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        // White status bar for this screen, applied while the layout id is fetched.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.point_detail_activity;
    }

    @Override
    public void initView() {
        initViewPage();
    }


    private void initViewPage() {
        List<Fragment> list = new ArrayList<>();
        PlatshouruFragment platShouRuFragment = new PlatshouruFragment();
        PlatzhichuFragment platZhiChuFragment = new PlatzhichuFragment();
        // Add order fixes page indexes; onViewClicked and onPageSelected depend on index 0 and
        // index 1 keeping this order.
        list.add(platShouRuFragment);
        list.add(platZhiChuFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);
        // Registers this activity so that swipes between pages also update the label styling.
        viewPage.setOnPageChangeListener(this);
    }


    @OnClick({R.id.game_rank_text,  R.id.game_type_text,R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A switch picks its branch by label, not by position, so this default runs only for
            // ids that match none of the listed cases.
            default:
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                // When the page actually changes, setCurrentItem also fires onPageSelected, so the
                // styling may be applied twice; both calls set the same state.
                viewPage.setCurrentItem(0);
                showSelectView(true,false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false,true);
                break;
        }
    }

    /**
     * Each flag styles one tab on its own. A selected tab gets orange6 bold text and an orange6
     * underline; an unselected tab gets color_99 normal text and a transparent underline. Both
     * stay at 16sp, so the text size does not change when the selection switches.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame) {

        if (isBtGame) {
            gameTypeText.setTextColor(getResources().getColor(R.color.orange6));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.orange6));
            gameTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            gameTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            gameTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            gameTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gameTypeText.setTextColor(getResources().getColor(R.color.color_99));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isDisGame) {
            gameRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            gameRankText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gameRankText.setTextColor(getResources().getColor(R.color.orange6));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.orange6));
        } else {
            gameRankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            gameRankText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gameRankText.setTextColor(getResources().getColor(R.color.color_99));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    /**
     * Left empty; this callback is only present to satisfy the listener interface.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the two pages added in initViewPage exist; any other position leaves the styling as
        // it was.
        if (position == 0) {
            showSelectView(true, false);
        } else if (position == 1) {

            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
