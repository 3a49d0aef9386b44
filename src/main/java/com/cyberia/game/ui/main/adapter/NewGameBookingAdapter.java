/*
 * Lists games with their label, name and thumbnail, and opens a game's detail page when a row's
 * news_look area is tapped. Rows only grow, through addData or addAllData, until clearData empties
 * them.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;

import java.util.ArrayList;
import java.util.List;

public class NewGameBookingAdapter extends RecyclerView.Adapter<NewGameBookingAdapter.TypeHolder> {



    private Context context;
    private List<GameInfo.GameListBean> modelList = new ArrayList<>();

    public NewGameBookingAdapter(Context context) {
        this.context = context;
    }
    public void addData(List<GameInfo.GameListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Appends exactly as addData does and keeps existing rows; replacing the list needs clearData
     * first.
     */
    public void addAllData(List<GameInfo.GameListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return modelList.size();
    }
    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }
    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_newgame, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder storeHolder, int position) {
        final GameInfo.GameListBean itemModel = modelList.get(position);
        // news_title shows the label and news_time the game name; the thumbnail comes from
        // game_image, which has to be non-null here.
        storeHolder.news_title.setText(itemModel.getLabel());
        storeHolder.news_time.setText(itemModel.getGame_name());
        ImageLoaderUtils.displayCorners(context, storeHolder.news_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);
        storeHolder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Opens the detail page with an extra "1" argument after the id and name.
                GameDetailActivityNew.startAction(context,itemModel.getGame_id(),itemModel.getGame_name(),"1");

            }
        });

    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    public class TypeHolder extends RecyclerView.ViewHolder {
        private ImageView news_icon;
        private TextView news_title;
        private TextView news_time;
        private LinearLayout news_look;
        public TypeHolder(View view) {
            super(view);
            news_icon = view.findViewById(R.id.news_icon);
            news_title = view.findViewById(R.id.news_title);
            news_time = view.findViewById(R.id.news_time);
            news_look = view.findViewById(R.id.news_look);
        }
    }
}
