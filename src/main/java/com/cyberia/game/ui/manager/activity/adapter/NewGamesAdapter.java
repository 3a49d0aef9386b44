/*
 * Lists new-game groups, where each row shows a group title above its own nested RecyclerView.
 * Each bind creates a fresh NewGamesItemAdapter for the group's games and passes it the group's
 * isToday value, which controls how those game cards show their start time.
 */
package com.cyberia.game.ui.manager.activity.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewGameStarterBean;

import java.util.List;

public class NewGamesAdapter extends BaseQuickAdapter<NewGameStarterBean.ListFirstDTO, NewGamesAdapter.ViewHolder> {

    public NewGamesAdapter(int layoutResId, List<NewGameStarterBean.ListFirstDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, NewGameStarterBean.ListFirstDTO listFirstDTO) {

        // Sets the group label from getGroup on the bound entry.
        viewHolder.title.setText(listFirstDTO.getGroup());


        // A new child adapter is built on every bind, so a recycled row does not reuse the
        // previous group's adapter.
        viewHolder.recyclerview.setAdapter(new NewGamesItemAdapter(R.layout.new_game_starter_item, listFirstDTO.getList(), listFirstDTO.getIsToday()));


    }

    public class ViewHolder extends BaseViewHolder {

        /**
         * Both views are looked up once in the constructor and reused on each bind.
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
