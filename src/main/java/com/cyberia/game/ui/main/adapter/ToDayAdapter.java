/*
 * Binds a growing list of game-opening entries to RecyclerView rows inflated from item_today, each
 * showing an icon, the main game name, a category and a start time formatted as hours and minutes.
 * Callers fill the list through addData or addAllData and empty it with clearData, and each of
 * these redraws every row. Tapping a row's news_look area logs an analytics event through
 * MobclickAgent with the user fields from Constants, the game and the title last given to addData,
 * then opens the game detail screen.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//今日开服
public class ToDayAdapter extends RecyclerView.Adapter<ToDayAdapter.TypeHolder> {

    /**
     * Rows in display order; every mutation either appends to the end or clears the whole list.
     */
    private List<HomeListBean.ListBeanX.StartingGameslistBean> modelList = new ArrayList<>();
    private Context context;

    public ToDayAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Title from the latest addData call, read when a row is clicked rather than when it is bound,
     * so a later addData changes it for rows already on screen.
     */
    String tetles;
    /**
     * 在原有的数据之上增加新数据
     */
    public void addData(List<HomeListBean.ListBeanX.StartingGameslistBean> monomerModels,String tetle) {
        // Appends rather than replaces, so calling addData twice with the same list shows its
        // items twice.
        modelList.addAll(monomerModels);
        tetles=tetle;
        notifyDataSetChanged();
    }

    /**
     * 加载更多时将数据插入到原有数据中
     */
    public void addAllData(List<HomeListBean.ListBeanX.StartingGameslistBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * 清除原先的数据
     */
    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();

    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_today, parent, false);

        return new TypeHolder(view);
    }


    @Override
    public void onBindViewHolder(TypeHolder storeHolder, int position) {
        final HomeListBean.ListBeanX.StartingGameslistBean itemModel = modelList.get(position);
        try {
            // The first entry of the image list is used as the icon; an empty or null list throws
            // inside this try and the catch shows the placeholder instead.
            ImageLoaderUtils.displayFITXY(context, storeHolder.game_icon, itemModel.getGame_ur_list().get(0),
                    R.mipmap.game_photo);
        } catch (Exception e) {
            e.getStackTrace();
            storeHolder.game_icon.setImageResource(R.mipmap.game_photo);
        }

        // Set after either branch so every icon is cropped to fill its view, whether the loaded
        // image or the placeholder is shown.
        storeHolder.game_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        storeHolder.tv_gamename.setText(itemModel.getGame_name_main());
        storeHolder.tv_gametype.setText(itemModel.getGame_classify_type());
        // starting_time is in seconds and is multiplied into milliseconds, so "90" becomes 90000;
        // text that Long.decode cannot parse throws here, outside the try.
        storeHolder.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatHM, Long.decode(itemModel.getStarting_time()) * 1000));

        //游戏详情页
        storeHolder.news_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("game_species_type1", "1");
                map.put("game_classify_names", itemModel.getGame_classify_type());
                map.put("gameName", itemModel.getGame_name());
                map.put("tetle", tetles);
                map.put("NandY","Y");
                // The event is sent before the detail screen starts, using the itemModel captured
                // at this bind, so a recycled row reports the item it shows now.
                MobclickAgent.onEventObject(context, "ClickTheGameInTheTopic", map);

                GameDetailActivityNew.startAction(context, itemModel.getGame_id(), itemModel.getGame_name());


            }
        });

    }


    @Override
    public long getItemId(final int i) {
        // Ids equal positions, so an item's id changes once items ahead of it are removed or
        // inserted.
        return i;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView tv_gamename;
        private TextView tv_gametype;
        private TextView tv_time;
        private ImageView game_icon;
        private RelativeLayout news_look;

        public TypeHolder(View itemView) {
            super(itemView);

            tv_gamename = itemView.findViewById(R.id.tv_gamename);
            tv_gametype = itemView.findViewById(R.id.tv_gametype);
            tv_time = itemView.findViewById(R.id.tv_time);
            game_icon = itemView.findViewById(R.id.game_icon);
            news_look = itemView.findViewById(R.id.news_look);

        }
    }

}
