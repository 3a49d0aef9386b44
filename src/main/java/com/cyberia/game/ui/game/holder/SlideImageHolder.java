/*
 * Shows a game's screenshots in a horizontal RecyclerView and moves a progress marker as the list
 * scrolls. refreshView estimates how far the list can scroll from the screen width and the image
 * count. A scroll listener then turns the accumulated offset into a left margin on the marker.
 */
package com.cyberia.game.ui.game.holder;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.BaseHolder;
import com.cyberia.game.ui.game.adapter.SlideAdapter;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.util.ScreenUtils;
import com.cyberia.game.xutils.x;

public class SlideImageHolder extends BaseHolder<GameDetailInfo> {

    private static final String TAG = "SlideImageHolder";
    private RecyclerView picsListView;
    private View progressView;
    /**
     * Running sum of horizontal scroll in pixels, kept across scroll events and across refreshes.
     */
    int layoutX = 0;

    @Override
    public View initView() {
        View view = View.inflate(x.app(), R.layout.holder_game_detail_slideimg, null);
        picsListView = view.findViewById(R.id.picsListView);
        progressView = view.findViewById(R.id.progress_view);
        return view;
    }

    @Override
    public void refreshView() {

        int playerWidth = ScreenUtils.getPhoneWidth(mActivity) - ScreenUtils.dpToPxInt(mActivity, 44);

        // Example: a 948px player width gives a height of 478*948/848 = 534 and an image width of
        // 534*3/5 = 320.
        int imageHeight = 478 * playerWidth / 848;
        int imageWidth = imageHeight * 3 / 5;


        int screenWidth = ScreenUtils.getPhoneWidth(mActivity);
        int v = ScreenUtils.dpToPxInt(mActivity, 11);
        // Content width is each screenshot's width plus 7dp per image, plus playerWidth;
        // subtracting the screen width from that sum plus 11dp gives slideLength, the expected
        // maximum scroll.
        int contentWidth = imageWidth * (mData.getGame_info().getGame_ur_list().size()) + ScreenUtils.dpToPxInt(mActivity, (7 * mData.getGame_info().getGame_ur_list().size())) + playerWidth;
        int slideLength = contentWidth + v - screenWidth;
        Log.d(TAG, "refreshView() called  slideLength=" + slideLength + "  phoneWidth=" + screenWidth+"  imageWidth="+contentWidth+"  v="+v);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressView.getLayoutParams();

        picsListView.setAdapter(new SlideAdapter(mData,mActivity));

        picsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, "onScrolled() dx = [" + dx + "]");
                layoutX +=dx;

                // As layoutX goes from 0 to slideLength, the margin goes from 0 to 20dp (40/2);
                // halfway gives 10. Integer division drops fractions at each step.
                int dz = layoutX*40/slideLength/2;

                Log.d(TAG, "onScrolled() layoutX = [" + layoutX + "]");

                Log.d(TAG, "onScrolled() dz = [" + dz + "]");

                layoutParams.setMargins(ScreenUtils.dpToPxInt(mActivity,dz),0,0,0);

                progressView.setLayoutParams(layoutParams);

            }
        });

    }


}
