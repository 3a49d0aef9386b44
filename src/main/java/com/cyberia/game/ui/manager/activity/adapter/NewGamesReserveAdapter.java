/*
 * Lists the upcoming-game reservation groups, each with a date title and a nested list of games.
 * The titles for tomorrow and the day after are worked out once, when the adapter is built. When a
 * group name matches either of them, the title gets a "launching tomorrow" or "day after" suffix.
 * Each bind attaches a new NewGamesReserveItemAdapter for the group's game list.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewGameReserveBean;

import java.util.List;

public class NewGamesReserveAdapter extends BaseQuickAdapter<NewGameReserveBean.GameGroupList, NewGamesReserveAdapter.ViewHolder> {
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 milliseconds in one day.
     */
    private long day = 1000 * 60 * 60 * 24;//一天的毫秒数
    /**
     * Worked out from the clock when the adapter is created, so an adapter kept past midnight
     * still compares against the dates of that moment. The month-day format must match the group
     * names exactly.
     */
    private final String tomorrow = TimeUtil.formatData(TimeUtil.dateFormatMD, System.currentTimeMillis() + day);//明天
    /**
     * Adds two days, 172,800,000 milliseconds, to the current time.
     */
    private final String afterTomorrow = TimeUtil.formatData(TimeUtil.dateFormatMD, System.currentTimeMillis() + day * 2);//后天

    public NewGamesReserveAdapter(int layoutResId, List<NewGameReserveBean.GameGroupList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, NewGameReserveBean.GameGroupList group) {

        // An empty group name clears the title.
        if (!TextUtils.isEmpty(group.getGroupName())) {

            // Only an exact string match gets a suffix. Any other group name is shown as it is.
            if (group.getGroupName().equals(tomorrow)) {
                viewHolder.title.setText(group.getGroupName() + "明天上线");
            } else if (group.getGroupName().equals(afterTomorrow)) {
                viewHolder.title.setText(group.getGroupName() + "后天上线");
            } else {
                viewHolder.title.setText(group.getGroupName());
            }
        } else {
            viewHolder.title.setText("");
        }

        // Builds a new item adapter on every bind, so recycled rows show the bound group's games.
        viewHolder.recyclerview.setAdapter(new NewGamesReserveItemAdapter(R.layout.new_game_reserve_item, group.getGame_list()));


    }

    public class ViewHolder extends BaseViewHolder {

        /**
         * Looked up once in the holder's constructor and reused on each bind.
         */
        private TextView title;
        private RecyclerView recyclerview;

        public ViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.title);
            recyclerview = view.findViewById(R.id.recyclerview);
        }
    }
}
