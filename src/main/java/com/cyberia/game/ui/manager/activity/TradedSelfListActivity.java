/*
 * Presents four trade-record tabs (all, bought, selling, sold) over a ViewPager holding one
 * fragment per tab. Tab clicks and page selections both go through showSelectView, which
 * highlights the chosen tab and, for the all, bought and sold tabs, gives that fragment a type
 * string of "1", "2" or "4". Page order is fixed by initViewPage as all, bought, selling, sold, so
 * the sold tab maps to index 3 and the selling tab to index 2. The activity listens to its own
 * pager, and tab clicks move the pager with setCurrentItem.
 */
package com.cyberia.game.ui.manager.activity;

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
import com.cyberia.game.ui.fragment.TradingRecordAllFragment;
import com.cyberia.game.ui.fragment.TradingRecordSubmitFragment;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradedSelfListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.trade_all_text)
    TextView tradeAllText;
    @BindView(R.id.trade_all_view)
    ImageFilterView tradeAllView;
    @BindView(R.id.trade_all_parent)
    RelativeLayout tradeAllParent;
    @BindView(R.id.trade_buyed_text)
    TextView tradeBuyedText;
    @BindView(R.id.trade_buyed_view)
    ImageFilterView tradeBuyedView;
    @BindView(R.id.trade_buyed_parent)
    RelativeLayout tradeBuyedParent;
    @BindView(R.id.trade_selled_text)
    TextView tradeSelledText;
    @BindView(R.id.trade_selled_view)
    ImageFilterView tradeSelledView;
    @BindView(R.id.trade_selling_text)
    TextView tradeSellingText;
    @BindView(R.id.trade_selling_view)
    ImageFilterView tradeSellingView;
    @BindView(R.id.trade_selling_parent)
    RelativeLayout tradeSellingParent;
    @BindView(R.id.trade_selled_parent)
    RelativeLayout tradeSelledParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;
    /**
     * Three of these fields share one fragment class and differ only by the type string that
     * showSelectView sets on them; the selling fragment is a different class and is never given a
     * type here.
     */
    TradingRecordAllFragment tradeAllFragment;
    TradingRecordAllFragment tradeBuyedFragment;
    TradingRecordSubmitFragment tradeSellingFragment;
    TradingRecordAllFragment tradeSelledFragment;

    @Override
    public int getLayoutId() {
        return R.layout.act_traded_self_list;
    }

    @Override
    public void initView() {
        showTitle(getString(R.string.yyjyjl), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // The pager is built before setCurrentItem(0) is called, because viewPage needs an adapter
        // first.
        initViewPage();
        viewPage.setCurrentItem(0);
    }

    private void initViewPage() {
        List<Fragment> fragments = new ArrayList<>();
        tradeAllFragment = new TradingRecordAllFragment();
        tradeBuyedFragment = new TradingRecordAllFragment();
        tradeSellingFragment = new TradingRecordSubmitFragment();
        tradeSelledFragment = new TradingRecordAllFragment();
        // The order of these adds fixes the page indices 0 to 3 that onViewClicked and
        // onPageSelected rely on.
        fragments.add(tradeAllFragment);
        fragments.add(tradeBuyedFragment);
        fragments.add(tradeSellingFragment);
        fragments.add(tradeSelledFragment);
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(mAdapter);
        // Registering this activity as the listener makes every page change refresh the tab
        // highlight through onPageSelected.
        viewPage.setOnPageChangeListener(this);
        // setSlide(false) is applied to the pager; tab clicks then drive page changes through
        // setCurrentItem.
        viewPage.setSlide(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @OnClick({R.id.trade_all_parent, R.id.trade_buyed_parent, R.id.trade_selled_parent, R.id.trade_selling_parent})
    public void onViewClicked(View view) {
        // Each branch also calls showSelectView directly. When the page actually changes,
        // onPageSelected runs it a second time with the same flags; clicking the current tab runs
        // it only once.
        switch (view.getId()) {
            case R.id.trade_all_parent:

                viewPage.setCurrentItem(0);
                showSelectView(true, false, false, false);
                break;
            case R.id.trade_buyed_parent:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false, false);


                break;
            case R.id.trade_selled_parent:
                // Sold goes to page 3 and selling to page 2, matching the fragment order. The flag
                // order of showSelectView is (all, bought, selling, sold).
                viewPage.setCurrentItem(3);
                showSelectView(false, false, false, true);
                break;
            case R.id.trade_selling_parent:
                viewPage.setCurrentItem(2);
                showSelectView(false, false, true, false);
                break;
        }
    }


    private void showSelectView(boolean isALL, boolean isBuyed, boolean isSelling, boolean isSelled) {
        // Only the selected tab's fragment receives its type, and this happens before the colours
        // are updated.
        if (isALL) {
            tradeAllFragment.settype("1");
        }
        if (isBuyed) {
            tradeBuyedFragment.settype("2");
        }
        if (isSelled) {
            tradeSelledFragment.settype("4");
        }


        // The selected tab uses color_3d3d3d with a visible indicator, and the others use
        // color_21. INVISIBLE rather than GONE keeps each tab's layout size unchanged when it is
        // deselected.
        tradeAllText.setTextColor(isALL ? getResources().getColor(R.color.color_3d3d3d) : getResources().getColor(R.color.color_21));

        tradeAllView.setVisibility(isALL ? View.VISIBLE : View.INVISIBLE);
        tradeBuyedText.setTextColor(isBuyed ? getResources().getColor(R.color.color_3d3d3d) : getResources().getColor(R.color.color_21));
        tradeBuyedView.setVisibility(isBuyed ? View.VISIBLE : View.INVISIBLE);
        tradeSellingText.setTextColor(isSelling ? getResources().getColor(R.color.color_3d3d3d) : getResources().getColor(R.color.color_21));
        tradeSellingView.setVisibility(isSelling ? View.VISIBLE : View.INVISIBLE);

        tradeSelledText.setTextColor(isSelled ? getResources().getColor(R.color.color_3d3d3d) : getResources().getColor(R.color.color_21));
        tradeSelledView.setVisibility(isSelled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Indices outside 0 to 3 fall through without changing any tab.
        if (i == 0) {
            showSelectView(true, false, false, false);
        } else if (i == 1) {
            showSelectView(false, true, false, false);
        } else if (i == 2) {
            showSelectView(false, false, true, false);
        } else if (i == 3) {
            showSelectView(false, false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
