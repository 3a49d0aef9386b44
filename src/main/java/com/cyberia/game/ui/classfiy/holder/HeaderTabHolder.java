/*
 * Sizes the header row's tab strip once, when the view is set up. The bound GameInfoBean list is
 * not read, because refreshView does nothing.
 */
package com.cyberia.game.ui.classfiy.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.classfiy.bean.GameInfoBean;
import com.cyberia.game.util.ScreenUtils;
import com.cyberia.game.xutils.x;

import java.util.List;

public class HeaderTabHolder extends ReyBaseHolder<List<GameInfoBean>> {

    public HeaderTabHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {
        LinearLayout tab_layout = convertView.findViewById(R.id.tab_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab_layout.getLayoutParams();
        // Width is the screen width minus 71 dp. For example, on a 1080 px screen at density 3
        // this is 1080 − 213 = 867 px. Height is a fixed 36 dp.
        layoutParams.width = ScreenUtils.getPhoneWidth(x.app()) - (int) ScreenUtils.dpToPx(x.app(), 71);
        layoutParams.height = (int) ScreenUtils.dpToPx(x.app(), 36);
        tab_layout.setLayoutParams(layoutParams);
    }

    @Override
    public void refreshView() {

    }
}
