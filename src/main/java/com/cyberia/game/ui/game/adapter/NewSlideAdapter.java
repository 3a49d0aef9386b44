/*
 * Shows a game's screenshot URLs as NewImageHolder cards, each sized to two thirds of the screen
 * width. mlist falls back to an empty list when the info or its list is null, so the adapter then
 * shows no items. Each bind gives the holder the whole list with its index, then the URL at that
 * index when one exists, and then calls refreshView.
 */
package com.cyberia.game.ui.game.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.game.R;
import com.cyberia.game.ui.base.ReyBaseHolder;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.game.holder.NewImageHolder;
import com.cyberia.game.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NewSlideAdapter extends RecyclerView.Adapter<ReyBaseHolder> {

    private List<String> mlist;
    private Activity activity;
    private GameDetailInfo.GameInfoBean gameDetailInfo;


    public NewSlideAdapter(GameDetailInfo.GameInfoBean gameDetailInfo, Activity activity) {
        this.gameDetailInfo = gameDetailInfo;
        this.activity = activity;
        if (gameDetailInfo != null && gameDetailInfo.getGame_ur_list() != null) {
            mlist = gameDetailInfo.getGame_ur_list();
        } else {
            mlist = new ArrayList<>();
        }

    }

    @Override
    public ReyBaseHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_detail_images_item_new, parent, false);
        // Example: if ScreenUtils reports a width of 1080 pixels, each card is 1080 / 1.5 = 720
        // pixels wide; the int cast drops any fraction.
        int width = (int) (ScreenUtils.getPhoneWidth(parent.getContext()) / 1.5f);
        // Inflating with the parent and attachToRoot false gives the view
        // RecyclerView.LayoutParams, which is why this cast and the width override work before the
        // holder is built.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
        layoutParams.width = width;
        v.setLayoutParams(layoutParams);
        return new NewImageHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull  ReyBaseHolder holder, int position) {
        ((NewImageHolder) holder).setImgList((ArrayList<String>) mlist, position);
        if (gameDetailInfo != null && gameDetailInfo.getGame_ur_list() != null && gameDetailInfo.getGame_ur_list().size() >= 0 && position < gameDetailInfo.getGame_ur_list().size()){
            holder.setData(gameDetailInfo.getGame_ur_list().get(position), activity);
        }

        holder.refreshView();

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }
}
