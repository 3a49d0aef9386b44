/*
 * Hosts a two-tab pager under a header of two text labels, each with an underline view, plus a
 * back control. A tab can be chosen two ways: tapping a label sets the pager item and restyles the
 * header directly, while swiping reaches onPageSelected, which restyles it for positions 0 and 1.
 * showSelectView is where all header styling happens: selected is 16sp bold color_28 with a
 * color_5 underline, unselected is 14sp normal gray2 with a transparent underline. The pager
 * adapter is built from the fragment list created in initViewPage.
 */
package com.cyberia.game.ui.main.activity;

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
import com.cyberia.game.ui.fragment.articlesFragment;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticlesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    FragmentAdapter fragmentAdapter;

    /**
     * The putExtra overload that accepts a GameDetailInfo requires it to be Serializable or
     * Parcelable.
     */
    public static void startAction(Context mContext, GameDetailInfo gameDetailInfo) {
        Intent intent = new Intent(mContext, ArticlesActivity.class);
        intent.putExtra("gameDetailInfo", gameDetailInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        return R.layout.act_activity;
    }

    @Override
    public void initView() {
        initViewPage();
    }

    private void initViewPage() {
        //定义显示的界面
        List<Fragment> list = new ArrayList<>();
        articlesFragment gameGiftFragment = new articlesFragment();
        articlesFragment fuliFragment = new articlesFragment();
        // The adapter uses the activity's fragment manager, so its fragments live as long as this
        // activity.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);
        // Registers this activity so swipes, not only label taps, restyle the header.
        viewPage.setOnPageChangeListener(this);
    }

    @OnClick({R.id.game_rank_text, R.id.game_type_text,R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_rank_text:
                // Index 1 belongs to the rank label and 0 to the type label. When the page
                // actually changes, onPageSelected styles the header again with the same result.
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.back_img:
                finish();
            break;
        }
    }

    /**
     * 是否显示下划线
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame) {
        // The two flags are independent. Callers here always pass opposite values, so exactly one
        // label is highlighted at a time.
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
        //排行榜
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
    public void onPageSelected(int i) {
        // Positions other than 0 and 1 leave the header styles unchanged.
        if (i == 0) {
            showSelectView(true, false);
        } else if (i == 1) {
            showSelectView(false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
