/*
 * Shows collected games and collected trades as two ViewPager pages under a two-tab header, with
 * GameCollectFragment at index 0 and DealCollectFragment at index 1. Tapping a header tab sets the
 * page and restyles both tabs. Swiping restyles them through onPageSelected, and back finishes the
 * activity. initView applies no tab styling, so the header keeps its layout appearance until the
 * first selection.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.DealCollectFragment;
import com.cyberia.game.ui.fragment.GameCollectFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealCollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_view)
    ImageFilterView gameTypeView;
    @BindView(R.id.game_rank_view)
    ImageFilterView gameRankView;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;

    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, DealCollectActivity.class);
        // NEW_TASK allows starting from a non-activity Context; CLEAR_TOP reuses an existing
        // instance by closing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_dealcollect;
    }

    @Override
    public void initView() {
        List<Fragment> list = new ArrayList<>();
        GameCollectFragment gameCollectFragment = new GameCollectFragment();
        DealCollectFragment dealCollectFragment = new DealCollectFragment();
        list.add(gameCollectFragment);
        list.add(dealCollectFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPage.setAdapter(fragmentAdapter);
        // Registering here routes swipes to onPageSelected, which keeps the header in step with
        // the page.
        viewPage.setOnPageChangeListener(this);
    }

    /**
     * ButterKnife binds these three ids to this method; each click arrives with the tapped view.
     */
    @OnClick({R.id.back_img, R.id.game_type_text, R.id.game_rank_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_type_text:
                // setCurrentItem triggers onPageSelected only when the page changes, so the header
                // is also restyled directly.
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
     * Not needed here, but the listener interface requires it.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The first flag styles the left tab and the second the right one. The selected tab gets
     * color_3d3d3d text at 17sp bold with an orange6 indicator; the other gets color_99 at 14sp
     * normal with a transparent indicator. For example, (false, true, false) emphasises the rank
     * tab and resets the type tab, since each call sets both tabs.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame, boolean isH5Game) {
        if (isBtGame) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_3d3d3d));
            gameTypeText.setTextSize(17);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.orange6));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_99));
            gameTypeText.setTextSize(14);
            gameTypeText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isDisGame) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_3d3d3d));
            gameRankText.setTextSize(17);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.orange6));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.color_99));
            gameRankText.setTextSize(14);
            gameRankText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Index 0 selects the left tab; the only other page, index 1, selects the right one.
        if (i == 0) {
            showSelectView(true, false, false);
        } else {
            showSelectView(false, true, false);
        }
    }
}
