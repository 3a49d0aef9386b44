/*
 * Shows a list of games in a RecyclerView, one item_rmhh row per game, and opens the game's detail
 * screen when the row's news_look area is tapped. Callers fill the backing list with addData or
 * addAllData, which append, or empty it with clearData; each of these triggers a full refresh
 * through notifyDataSetChanged. onBindViewHolder then reads the game at the bound position and
 * fills the row's icon, titles and tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;

import java.util.ArrayList;
import java.util.List;

public class HandPickAdapter extends RecyclerView.Adapter<HandPickAdapter.TypeHolder> {

    /**
     * Used both to inflate rows and as the context passed when opening the detail screen.
     */
    private Context context;

    public HandPickAdapter(Context context) {
        this.context = context;
    }

    /**
     * Backing list for every row; getItemCount and onBindViewHolder read it by position, so it
     * must be changed only through the methods below, which notify the view.
     */
    private List<GameInfo.GameCateBean.GameListBean> modelList = new ArrayList<>();

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each game twice;
     * it also stores the given title in tetles.
     */
    public void addData(List<GameInfo.GameCateBean.GameListBean> monomerModels, String tetle) {
        modelList.addAll(monomerModels);
        tetles = tetle;
        notifyDataSetChanged();
    }

    public void addAllData(List<GameInfo.GameCateBean.GameListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    String tetles;

    @Override
    public int getItemCount() {
        return modelList.size();
    }


    /**
     * Returns the position itself, so an item's id changes whenever earlier items are added or
     * removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row's layout params come from
        // the RecyclerView while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rmhh, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder viewHolder, final int position) {
        // Every view below is set on each bind, in both branches where there is a choice, because
        // holders are reused and would otherwise keep another game's values.
        final GameInfo.GameCateBean.GameListBean itemModel = modelList.get(position);
        ImageLoaderUtils.displayCorners(
                context, viewHolder.game_icon, itemModel.getGame_image().getThumb(), R.mipmap.game_icon);


        viewHolder.tv_gamename.setText(itemModel.getGame_name_main());//游戏标题
        viewHolder.tv_gamename_fu.setText(itemModel.getGame_name_branch().trim());//副标题
        // INVISIBLE keeps the subtitle's space in the layout, so rows with and without a subtitle
        // line up; a subtitle made only of spaces is trimmed first and counts as empty.
        viewHolder.tv_gamename_fu.setVisibility(StringUtil.isEmpty(itemModel.getGame_name_branch().trim()) ? View.INVISIBLE : View.VISIBLE);
        viewHolder.tv_gametype.setVisibility(View.GONE);
        viewHolder.tv_gamename.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The description is split on a literal plus sign and only the second part is shown as the
        // tag: "A+B+C" shows "B", while "A" or "A+" gives one part and hides the tag, since split
        // drops trailing empty strings.
        String[] split = itemModel.getGame_desc().split("\\+");
        if (split.length > 1) {
            viewHolder.tv_bq.setVisibility(View.VISIBLE);
            viewHolder.tv_bq.setText(split[1]);//游戏标签
        } else {
            viewHolder.tv_bq.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so a reused row opens the game it now shows; it
        // captures that game's id and full name.
        viewHolder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GameDetailActivityNew.startAction(context, itemModel.getGame_id(), itemModel.getGame_name());
            }
        });
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding does not search
     * the layout again.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        protected ImageView game_icon;
        private TextView tv_gamename;
        private LinearLayout news_look;
        private TextView tv_bq;
        private TextView tv_gamename_fu;
        private TextView tv_gametype;


        public TypeHolder(View view) {
            super(view);
            game_icon = view.findViewById(R.id.game_icon);
            tv_gamename = view.findViewById(R.id.tv_gamename);
            news_look = view.findViewById(R.id.news_look);
            tv_bq = view.findViewById(R.id.tv_bq);
            tv_gamename_fu = view.findViewById(R.id.tv_gamename_fu);
            tv_gametype = view.findViewById(R.id.tv_gametype);

        }
    }
}
