/*
 * Binds a list of game entries into item_youlike rows, each showing the first game image and the
 * branch name, with the row container forced to the width passed at construction. Callers fill the
 * list with addData, which also stores the tetles value, or with addAllData, which only appends.
 * They empty it with clearData, and each of these triggers a full notifyDataSetChanged. Tapping a
 * row sends a ClickTheGameInTheTopic analytics event built from the shared Constants user fields
 * and the item, then opens the game detail screen for that game id.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouLikeAdapter extends RecyclerView.Adapter<YouLikeAdapter.TypeHolder> {
    /**
     * Grows only through addData and addAllData and shrinks only through clearData; the field is
     * never reassigned, so the caller's list elements are added into this one.
     */
    private List<HomeListBean.ListBeanX.YouLikeGameslistBean> modelList = new ArrayList<>();
    private Context context;
    /**
     * One value shared by all rows: the latest addData call overwrites it, and every click reports
     * it, so rows added earlier also report the newest value.
     */
    String tetles;
    /**
     * Width in pixels written into each row container's layout params on every bind.
     */
    int kuans;
    public YouLikeAdapter(Context context,int kuan) {
        this.kuans = kuan;
        this.context = context;
    }

    /**
     * 添加数据到集合
     *
     * @param monomerModels
     */
    public void addData(List<HomeListBean.ListBeanX.YouLikeGameslistBean> monomerModels, String tetle) {
        this.modelList.addAll(monomerModels);
        this.tetles = tetle;
        this.notifyDataSetChanged();
    }
    /**
     * 添加数据到集合
     *
     * @param monomerModels
     */
    public void addAllData(List<HomeListBean.ListBeanX.YouLikeGameslistBean> monomerModels) {
        this.modelList.addAll(monomerModels);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void clearData(){
        modelList.clear();
        this.notifyDataSetChanged();
    }
    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_youlike, parent,false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {

        TypeHolder viewHolder = holder;

        // Set on every bind, so each row's container ends up with width kuans whatever the layout
        // file declares.
        ViewGroup.LayoutParams layoutParams = holder.ll_quan.getLayoutParams();
        layoutParams.width = kuans;
        holder.ll_quan.setLayoutParams(layoutParams);


        HomeListBean.ListBeanX.YouLikeGameslistBean itemModel = modelList.get(position);
        // Any failure while loading, such as an empty or null image list making get(0) throw,
        // falls back to the game_photo placeholder instead of breaking the bind.
        try {
            ImageLoaderUtils.displayFITXY(context ,viewHolder.game_icon , itemModel.getGame_ur_list().get(0), R.mipmap.game_photo) ;
        } catch (Exception e) {
            viewHolder.game_icon.setImageResource(R.mipmap.game_photo);
            e.printStackTrace();
        }
        // Applied after the load attempt, on both the success and the fallback path.
        viewHolder.game_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        viewHolder.tv_gamename.setText(itemModel.getGame_name_branch());

        // A new listener is attached on each bind and captures this position's itemModel, so a
        // recycled row reports the game it currently shows.
        viewHolder.ll_quan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username",Constants.username);
                map.put("game_species_type1","1");
                map.put("game_classify_names", itemModel.getGame_classify_type());
                map.put("gameName", itemModel.getGame_name());
                map.put("tetle", tetles);
                map.put("NandY", "Y");
                //总事件数：游戏专题页面-点击专题中的游戏的次数
                MobclickAgent.onEventObject(context, "ClickTheGameInTheTopic", map);
                GameDetailActivityNew.startAction(context,itemModel.getGame_id(), itemModel.getGame_name());
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {

        private TextView tv_gamename;

        private LinearLayout ll_quan;

        private ImageView game_icon;
        public TypeHolder(@NonNull View itemView) {
            super(itemView);
            tv_gamename = itemView.findViewById(R.id.tv_gamename);
            game_icon = itemView.findViewById(R.id.game_icon);
            ll_quan = itemView.findViewById(R.id.ll_quan);

        }
    }
}
