/*
 * Hosts two fragment pages in a ViewPager under two tab headers: the recharge_parent header goes
 * with page 0 and the consume_parent header with page 1. Tapping a header moves the pager and
 * restyles both headers. A swipe reaches onPageSelected, which applies the same styling, so either
 * path keeps the highlighted header in step with the page. showSelectView styles each header on
 * its own flag.
 */
package com.cyberia.game.ui.manager.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.ChongzhiFragment;
import com.cyberia.game.ui.fragment.XiaoFeiFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值与消费记录页
 *
 */
public class CurrencyDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    /**
     * Label of the page-0 header (recharge_text), restyled by showSelectView.
     */
    @BindView(R.id.recharge_text)
    TextView gameTypeText;
    /**
     * Indicator under the page-0 header: orange when selected, transparent otherwise.
     */
    @BindView(R.id.act_recommend_view)
    ImageFilterView gameTypeView;
    @BindView(R.id.recharge_parent)
    RelativeLayout rechargeParent;

    /**
     * Label of the page-1 header (consume_text).
     */
    @BindView(R.id.consume_text)
    TextView gameRankText;
    /**
     * Indicator under the page-1 header, styled the same way as the page-0 indicator.
     */
    @BindView(R.id.act_sign_view)
    ImageFilterView gameRankView;
    @BindView(R.id.consume_parent)
    RelativeLayout consumeParent;

    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    @Override
    public int getLayoutId() {
        return R.layout.act_currency_detail;
    }

    @Override
    public void initView() {

        // 标题栏
        showTitle(getString(R.string.yyhbjl), new OnNoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        initViewPage();
    }


    /**
     * Tap handler for both headers, attached by the binding class. It restyles directly, and
     * onPageSelected repeats the same styling when the page actually changes.
     */
    @OnClick({R.id.recharge_parent, R.id.consume_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.recharge_parent:
                viewPage.setCurrentItem(0);
                showSelectView(true, false);
                break;
            case R.id.consume_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true);
                break;
        }
    }

    /**
     * Each flag styles one header. True gives color_3d3d3d, 17sp bold text and an orange6
     * indicator; false gives color_99, 14sp normal text and a transparent indicator. For example,
     * (true, false) highlights the first header and dims the second.
     */
    private void showSelectView(boolean recharge, boolean consume) {
        if (recharge) {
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

        if (consume) {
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

    /**
     * Page order follows list order: the fragment added first becomes page 0 and the second
     * becomes page 1, matching the indices used by onViewClicked and onPageSelected.
     */
    private void initViewPage() {

        List<Fragment> fragmentList = new ArrayList<>();

        ChongzhiFragment chongzhiFragment = new ChongzhiFragment();
        XiaoFeiFragment xiaoFeiFragment = new XiaoFeiFragment();

        fragmentList.add(chongzhiFragment);
        fragmentList.add(xiaoFeiFragment);

        FragmentAdapter pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPage.setAdapter(pagerAdapter);
        viewPage.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the headers in step after a swipe; any position other than 0 or 1 changes nothing.
        if (position == 0) {
            showSelectView(true, false);
        } else if (position == 1) {
            showSelectView(false, true);
        }
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
