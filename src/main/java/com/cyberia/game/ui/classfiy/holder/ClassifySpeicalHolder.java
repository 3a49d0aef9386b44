/*
 * Shows one special as a card: a title, a grid of its game list and a "more" button. initView
 * sizes the card from the size of mData's list, so the data must already be set when initView
 * runs. refreshView then fills the grid with a new ClassifySpeicalGameAdapter. Tapping "more"
 * opens SpecailListsActivity for this special.
 */
package com.cyberia.game.ui.classfiy.holder;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.classfiy.adapter.ClassifySpeicalGameAdapter;
import com.cyberia.game.ui.classfiy.bean.GameSpecialBean;
import com.cyberia.game.ui.home.SpecailListsActivity;
import com.cyberia.game.util.IntentUtils;
import com.cyberia.game.util.ScreenUtils;

public class ClassifySpeicalHolder extends ReyBaseHolder<GameSpecialBean> implements View.OnClickListener {

    private GridView holderOneGridview;
    private TextView holderOneTitle;
    private CardView card_view;

    public ClassifySpeicalHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        // A new grid adapter is built on every refresh, so a recycled holder shows the current
        // special's games and title.
        holderOneGridview.setAdapter(new ClassifySpeicalGameAdapter(mActivity, mData.getList(), mData.getTitle()));
        holderOneTitle.setText(mData.getTitle());
    }

    @Override
    public void initView() {
        holderOneGridview = convertView.findViewById(R.id.holder_one_gridview);
        card_view = convertView.findViewById(R.id.card_view);
        holderOneTitle = convertView.findViewById(R.id.title);

        final int width = ScreenUtils.getPhoneWidth(mActivity);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) card_view.getLayoutParams(); //取card_view当前的布局参数

        // The card is the screen width less 95 dp.
        linearParams.width = width - (int) (ScreenUtils.dpToPx(mActivity, 95));

        // 每行3个游戏，每行高110dp
        linearParams.height = (int) (ScreenUtils.dpToPx(mActivity, ((mData.getList().size() + 2) / 3) * 110 + 10));
        // The height above uses (n + 2) / 3, integer division that rounds the row count up. For
        // example, 7 games give 3 rows and 3 × 110 + 10 = 340 dp, while an empty list gives 10 dp.
        card_view.setLayoutParams(linearParams);

        convertView.findViewById(R.id.more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.more) {
            // Passes the special's id under "activeId", plus a "classify" extra whose value is the
            // same text.
            IntentUtils.startAty(mActivity, SpecailListsActivity.class, "activeId", mData.getId(), "classify", "classify");
        }
    }
}
