/*
 * Hosts a ViewPager whose adapter holds the vertical video fragment, with two header texts that
 * act as tabs. Swipes and header taps go through the same steps. Each one records in isbofang
 * whether the first tab is active, passes that choice to the fragment through actqh, and recolors
 * the headers with showSelectView. initView uses viewPage, so it needs the views already bound.
 */
package com.cyberia.game.ui.main.videogame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.FootprintFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideosActivity extends BasefActivity implements ViewPager.OnPageChangeListener{


    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    VerticalVideoFragment verticalVideoFragment;
    FootprintFragment footprintFragment;
    /**
     * True while the first tab is active and false otherwise; it is the flag passed to actqh.
     */
    boolean isbofang=true;

    /**
     * Starts the activity from any Context. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * launch it, and CLEAR_TOP brings back an existing instance by finishing activities above it.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, VideosActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The status bar is colored black here, as part of supplying the layout.
        SetStatusBarColor(Color.parseColor("#000000"));
        return R.layout.act_videos;
    }

    @Override
    public void initView() {
        List<Fragment> pagelist = new ArrayList<>();
        verticalVideoFragment = new VerticalVideoFragment();
        footprintFragment = new FootprintFragment();

        pagelist.add(verticalVideoFragment);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), pagelist);
        viewPage.setAdapter(adapter);
        // The activity listens to the pager itself, so swipes update the header colors and the
        // fragment the same way taps do.
        viewPage.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the first tab, and any other position counts as the second.
        if (position==0){
            isbofang=true;
            verticalVideoFragment.actqh(isbofang,2);
            showSelectView(true,false);
        }else {
            isbofang=false;
            verticalVideoFragment.actqh(isbofang,1);
            showSelectView(false,true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.game_type_text, R.id.game_rank_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.game_rank_text:
                isbofang=false;
                    // If the page actually changes, setCurrentItem also triggers onPageSelected,
                    // so the same state can be set twice with identical values.
                    viewPage.setCurrentItem(1);
                showSelectView(false, true);
                verticalVideoFragment.actqh(isbofang,1);
                break;
            case R.id.game_type_text:
                isbofang=true;
                    viewPage.setCurrentItem(0);
                showSelectView(true, false);
                verticalVideoFragment.actqh(isbofang,2);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Paints the selected header white and the other gray2. Every caller passes opposite flags, so
     * exactly one header is highlighted.
     */
    private void showSelectView(boolean isBtGame, boolean isDisGame) {
        if (isBtGame) {
            gameTypeText.setTextColor(getResources().getColor(R.color.white));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.gray2));
        }
        if (isDisGame) {
            gameRankText.setTextColor(getResources().getColor(R.color.white));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.gray2));
        }
    }


}
