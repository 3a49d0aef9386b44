/*
 * Shows a game's media strip: position 0 is a player card built from the whole game info, and
 * every later position is a screenshot. getItemViewType returns 0 for the first slot and 1 for the
 * rest. onCreateViewHolder picks PlayerHolder or ImageHolder from that type, which lets bind cast
 * every later holder to ImageHolder. The constructor reads getGame_info().getGame_ur_list() right
 * away, so the info and its list must be non-null.
 */
package com.cyberia.game.ui.game.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.holder.ImageHolder;
import com.cyberia.game.ui.game.holder.PlayerHolder;

import java.util.ArrayList;
import java.util.List;

public class SlideAdapter extends RecyclerView.Adapter<ReyBaseHolder> {

    private List<String> mlist;
    private Activity activity;
    private GameDetailInfo gameDetailInfo;


    public SlideAdapter(GameDetailInfo gameDetailInfo, Activity activity) {
        this.gameDetailInfo = gameDetailInfo;
        this.activity = activity;
        this.mlist = gameDetailInfo.getGame_info().getGame_ur_list();
    }

    @Override
    public ReyBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new PlayerHolder(View.inflate(activity, R.layout.game_detail_player_holder, null));
        } else {
            return new ImageHolder(View.inflate(activity, R.layout.game_detail_images_item, null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ReyBaseHolder holder, int position) {
        if (position == 0) {
            holder.setData(gameDetailInfo.getGame_info(), activity);
            holder.refreshView();
        } else {
            ((ImageHolder) holder).setImgList((ArrayList<String>) mlist, position - 1);
            holder.setData(gameDetailInfo.getGame_info().getGame_ur_list().get(position - 1), activity);
            holder.refreshView();

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the player card, so five URLs give six items.
        return gameDetailInfo.getGame_info().getGame_ur_list().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
