/*
 * Hosts up to four TopBtFragment pages in a ViewPager behind a row of tab labels, and shows or
 * hides each optional tab from DataUtil switches. Because hidden tabs are left out of the page
 * list, a page index does not map to a fixed tab: onViewClicked turns a tab into an index, and
 * showSelectView turns a requested tab back into the one really present at that index before
 * highlighting it. zjgm tells one showSelectView call that the new tab was tapped rather than
 * reached by paging.
 */
package com.cyberia.game.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseNewFragment;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.ui.main.adapter.FragmentAdapter;
import com.cyberia.game.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseNewFragment implements ViewPager.OnPageChangeListener {


    @BindView(R.id.game_type_text)
    TextView gameTypeText;
    @BindView(R.id.game_type_view)
    View gameTypeView;
    @BindView(R.id.game_type_parent)
    RelativeLayout gameTypeParent;
    @BindView(R.id.game_rank_text)
    TextView gameRankText;
    @BindView(R.id.game_rank_view)
    View gameRankView;
    @BindView(R.id.game_rank_parent)
    RelativeLayout gameRankParent;
    @BindView(R.id.game_new_text)
    TextView gameNewText;
    @BindView(R.id.game_new_view)
    View gameNewView;
    @BindView(R.id.game_new_vgm)
    View game_new_vgm;
    @BindView(R.id.game_new_parent)
    RelativeLayout gameNewParent;
    @BindView(R.id.game_new_tvgm)
    TextView game_new_tvgm;
    @BindView(R.id.game_new_rlgm)
    RelativeLayout game_new_rlgm;
    @BindView(R.id.top_parent)
    RelativeLayout topParent;
    @BindView(R.id.viewPage)
    ViewPagerFixed viewPage;

    int type = 0;

    /**
     * Set by a tap on the new tab and cleared at the end of every showSelectView call.
     */
    boolean zjgm=false;

    public void setGameClassifyType(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView() {

        initViewPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViewPage() {

        // The first page is always present; the rank, new and GM pages follow in that fixed order
        // only when their switches are on, so each hidden tab moves every later page down one
        // index.
        List<Fragment> list = new ArrayList<>();
        TopBtFragment btFragment = new TopBtFragment();
        TopBtFragment rankFragment = new TopBtFragment();
        TopBtFragment newFragment = new TopBtFragment();
        TopBtFragment gmFragment = new TopBtFragment();

        list.add(btFragment);
        if(DataUtil.getIsOpenDis(mContext)){
            gameRankParent.setVisibility(View.VISIBLE);
            list.add(rankFragment);
        }else{
            gameRankParent.setVisibility(View.GONE);
        }

        if(DataUtil.getIsOpenH5(mContext)){
            gameNewParent.setVisibility(View.VISIBLE);
            list.add(newFragment);
        }else{
            gameNewParent.setVisibility(View.GONE);
        }


        if(DataUtil.getIsOpenGm(mContext)){
            game_new_rlgm.setVisibility(View.VISIBLE);
            list.add(gmFragment);
        }else{
            game_new_rlgm.setVisibility(View.GONE);
        }

        // The child fragment manager ties the pages to this fragment's lifecycle.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), list);
        viewPage.setAdapter(adapter);
        // Page changes, whether by swipe or by setCurrentItem, reach onPageSelected, which keeps
        // the highlight in step with the shown page.
        viewPage.setOnPageChangeListener(this);
    }

    @OnClick({R.id.game_type_text, R.id.game_rank_text, R.id.game_new_text,R.id.game_new_tvgm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_type_text:
                viewPage.setCurrentItem(0);
                showSelectView(true, false, false,false);
                break;
            case R.id.game_rank_text:
                viewPage.setCurrentItem(1);
                showSelectView(false, true, false,false);
                break;
            case R.id.game_new_text:
                // Only the rank page can sit between the first page and the new page, so its
                // switch alone decides the index.
                if(DataUtil.getIsOpenDis(mContext)){
                    viewPage.setCurrentItem(2);
                }else{
                    viewPage.setCurrentItem(1);
                }
                // Marks the coming showSelectView call as a tap on the new tab, so an index of 2
                // without a rank page is not read as the GM tab.
                zjgm=true;
                showSelectView(false, false, true,false);
                break;
            case R.id.game_new_tvgm:
                if(DataUtil.getIsOpenDis(mContext)){
                    viewPage.setCurrentItem(3);
                }else{
                    viewPage.setCurrentItem(2);
                }
                showSelectView(false, false, false,true);
                break;
            default:
                break;
        }
    }

    // Maps the requested tab onto the tabs that are actually shown and highlights it
    private void showSelectView(boolean type, boolean rank, boolean news,boolean isGm) {
        boolean isSeleceGM = isGm;
        // Without a rank page, a request for index 2 is really the third page in the list.
        // Example: rank off, new and GM on gives pages [first, new, GM]; a swipe to index 2
        // arrives here with zjgm false and lights GM, while a tap on the new tab has set zjgm and
        // keeps new lit.
        if (news) {
            if (!DataUtil.getIsOpenDis(mContext)) {
                if (zjgm) {
                    rank = false;
                    news = true;
                    isSeleceGM=false;
                }else{
                    rank = false;
                    news = false;
                    isSeleceGM=true;
                }
            }
        }

        // With both rank and new pages absent, index 1 is the GM page, as in pages [first, GM].
        if (rank) {
            if (!DataUtil.getIsOpenDis(mContext) && !DataUtil.getIsOpenH5(mContext)) {
                rank = false;
                news = false;
                isSeleceGM=true;
            }
        }

        // With only the rank page absent, index 1 is the new page.
        if (rank) {
            if (!DataUtil.getIsOpenDis(mContext)) {
                rank = false;
                news = true;
                isSeleceGM=false;
            }
        }

        // A request for new with no new page falls through to GM; with the page present GM is
        // cleared so only one tab lights.
        if (news) {
            if (!DataUtil.getIsOpenH5(mContext)) {
                news = false;
                rank = false;
                isSeleceGM=true;
            }else{
                isSeleceGM=false;
            }
        }

        // Cleared so a later swipe is not taken for a stale tap.
        zjgm = false;

        // The selected tab gets color_13 text and underline; the others get color_14 text and a
        // transparent underline.
        if (type) {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_13));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.color_13));
        } else {
            gameTypeText.setTextColor(getResources().getColor(R.color.color_14));
            gameTypeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (rank) {
            gameRankText.setTextColor(getResources().getColor(R.color.color_13));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.color_13));
        } else {
            gameRankText.setTextColor(getResources().getColor(R.color.color_14));
            gameRankView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if (news) {
            gameNewText.setTextColor(getResources().getColor(R.color.color_13));
            gameNewView.setBackgroundColor(getResources().getColor(R.color.color_13));
        } else {
            gameNewText.setTextColor(getResources().getColor(R.color.color_14));
            gameNewView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (isSeleceGM) {
            game_new_tvgm.setTextColor(getResources().getColor(R.color.color_13));
            game_new_vgm.setBackgroundColor(getResources().getColor(R.color.color_13));
        } else {
            game_new_tvgm.setTextColor(getResources().getColor(R.color.color_14));
            game_new_vgm.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each position is passed as a tab guess and corrected in showSelectView; any position
        // past 2 asks for GM.
        if (position == 0) {
            showSelectView(true, false, false,false);
        } else if (position == 1) {
            showSelectView(false, true, false,false);
        } else if(position ==2) {
            showSelectView(false, false, true,false);
        }else{
            showSelectView(false, false, false,true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
