/*
 * Binds one home-list section as a titled grid of games: initView looks up the grid, title and
 * card and sets the card width to the screen width minus 24dp. refreshView then gives the grid a
 * new adapter over the section's details and title and shows the title. refreshView uses the views
 * found in initView, so initView must run first.
 */
package com.cyberia.game.ui.home.holder;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.home.adapter.FirstRemItemOneAdapter;
import com.cyberia.game.ui.home.bean.HomeListTypeBean;
import com.cyberia.game.util.ScreenUtils;

public class FirstRemHolderOne extends ReyBaseHolder<HomeListTypeBean> {
    private GridView holderOneGridview;
    private LinearLayout card_view;

    public FirstRemHolderOne(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        // A fresh adapter is built on every refresh, so a reused holder does not keep the previous
        // section's items.
        holderOneGridview.setAdapter(new FirstRemItemOneAdapter(mActivity, mData.getDetails(), mData.getTitle()));
        holderOneTitle.setText(mData.getTitle());

    }

    private TextView holderOneTitle;

    @Override
    public void initView() {
        holderOneGridview = convertView.findViewById(R.id.holder_one_gridview);
        card_view = convertView.findViewById(R.id.card_view);
        holderOneTitle = convertView.findViewById(R.id.holder_one_title);

        int width = ScreenUtils.getPhoneWidth(mActivity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) card_view.getLayoutParams();
        // Example: a 1080px screen at density 3 gives 1080 - 72 = 1008px. The cast needs the
        // card's parent to be a LinearLayout.
        layoutParams.width = width - (int) ScreenUtils.dpToPx(mActivity, 24);
        card_view.setLayoutParams(layoutParams);
    }
}
