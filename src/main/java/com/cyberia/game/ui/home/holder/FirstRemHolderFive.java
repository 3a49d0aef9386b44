/*
 * Shows the popular-category grid on the home page with a fixed "更多游戏" label, and turns a tap on
 * the more button into two EventBus posts that ask for the featured category. The grid's tiles are
 * drawn by FirstRemItemFiveAdapter from the bound tag list.
 */
package com.cyberia.game.ui.home.holder;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.game.R;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.home.adapter.FirstRemItemFiveAdapter;
import com.cyberia.game.ui.home.bean.HomeItemizeBean;
import com.cyberia.game.util.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FirstRemHolderFive extends ReyBaseHolder<List<HomeItemizeBean>> implements View.OnClickListener {
    private TextView holder_two_more;
    private TextView tvRmName;
    private GridView gridview1;
    private LinearLayout card_view;

    public FirstRemHolderFive(View inflate) {
        super(inflate);

    }

    public void refreshView() {
        // Builds a new adapter on every refresh so the grid always reflects the current mData
        // list.
        gridview1.setAdapter(new FirstRemItemFiveAdapter(mData, mActivity));
        tvRmName.setText("更多游戏");
        holder_two_more.setOnClickListener(this::onClick);
    }


    public void initView() {
        holder_two_more = convertView.findViewById(R.id.holder_two_more);
        tvRmName = convertView.findViewById(R.id.tv_rm_name);
        gridview1 = convertView.findViewById(R.id.gridview1);
        card_view = convertView.findViewById(R.id.card_view);

        int phoneWidth = ScreenUtils.getPhoneWidth(mActivity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) card_view.getLayoutParams();
        // Card width is the screen width minus 24dp of side margin, e.g. 1080px at density 3 gives
        // 1080 - 72 = 1008px.
        layoutParams.width = phoneWidth - (int) ScreenUtils.dpToPx(mActivity, 12 + 12);
        card_view.setLayoutParams(layoutParams);
    }


    @Override
    public void onClick(View v) {

        // The integer 14 is posted before the category bean, so subscribers see that event first.
        EventBus.getDefault().post(14);
        Log.e("lazy","home fragment 精选分类");
        ClassifyInfo.GameClassifyListBean.SubClassifyListBean subClassifyListBean = new ClassifyInfo.GameClassifyListBean.SubClassifyListBean();
        subClassifyListBean.setGame_classify_id("0"); //精选分类的id为0
        subClassifyListBean.setGame_classify_name("");
        EventBus.getDefault().post(subClassifyListBean);
    }
}
