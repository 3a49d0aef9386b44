/*
 * Binds one home-list section as a titled vertical list of games. initView looks up the title,
 * list and card and sets the card width to the screen width minus 24dp. refreshView attaches a new
 * list adapter over the section's details and title and shows the title. The views come from
 * initView, so it must run before refreshView.
 */
package com.cyberia.game.ui.home.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.home.adapter.FirstRemItemThreeAdapter;
import com.cyberia.game.ui.home.bean.HomeListTypeBean;
import com.cyberia.game.util.ScreenUtils;

public class FirstRemHolderThree extends ReyBaseHolder<HomeListTypeBean> {
    private ListView holderThreeList;
    private LinearLayout card_view;

    public FirstRemHolderThree(View itemView) {
        super(itemView);
    }


    @Override
    public void refreshView() {
        holderThreeList.setAdapter(new FirstRemItemThreeAdapter(mActivity, mData.getDetails(), mData.getTitle()));
        holderThreeTitle.setText(mData.getTitle());

    }

    private TextView holderThreeTitle;

    @Override
    public void initView() {
        holderThreeTitle = convertView.findViewById(R.id.holder_three_title);
        holderThreeList = convertView.findViewById(R.id.holder_three_list);
        card_view = convertView.findViewById(R.id.card_view);
        int width = ScreenUtils.getPhoneWidth(mActivity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) card_view.getLayoutParams();
        // The cast requires the card's parent to be a LinearLayout. For example, 1080px at density
        // 3 gives 1008px.
        layoutParams.width = width - (int) ScreenUtils.dpToPx(mActivity, 24);
        card_view.setLayoutParams(layoutParams);
    }
}
