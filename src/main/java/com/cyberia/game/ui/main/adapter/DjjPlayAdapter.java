/*
 * Binds a RecyclerView of voucher entries for recently played games. Each row shows the main game
 * name, a subtitle built from the classify type and branch name, the rounded total amount, a
 * thumbnail and the voucher count. Rows live in modelList; addData and addAllData append to it and
 * clearData empties it, each followed by a full refresh. A tap logs an analytics event built from
 * the Constants profile fields and the game info, then opens the game detail screen.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.cyberia.game.bean.NewVoucherList;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DjjPlayAdapter extends RecyclerView.Adapter<DjjPlayAdapter.TypeHolder> {

    /**
     * Owned by the adapter; callers change it only through addData, addAllData and clearData.
     */
    private List<NewVoucherList.ListBean> modelList = new ArrayList<>();
    private Context context;

    public DjjPlayAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<NewVoucherList.ListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Appends exactly as addData does and never clears first, so replacing the rows requires
     * clearData beforehand.
     */
    public void addAllData(List<NewVoucherList.ListBean> monomerModels) {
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
    public DjjPlayAdapter.TypeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false, so the layout params apply but
        // RecyclerView attaches the view itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.offselection_item, viewGroup,false);
        return new DjjPlayAdapter.TypeHolder(convertView);
    }

    @Override
    public void onBindViewHolder(DjjPlayAdapter.TypeHolder storeHolder, int i) {
        NewVoucherList.ListBean itemModel = modelList.get(i);
        storeHolder.news_title.setText(itemModel.getGame_name_main());

        // The subtitle is only set when the classify type is non-empty. Otherwise it is cleared so
        // a reused holder does not keep the text it showed before.
        if(!TextUtils.isEmpty(itemModel.getGame_info().getGame_classify_type())) {
            // Only the first two space-separated words are kept, e.g. "A B C" with branch "X"
            // gives "A B · X", and a single word "A" with an empty branch gives "A". Consecutive
            // spaces produce empty words, so "A  B" shows "A ".
            String[] strings = itemModel.getGame_info().getGame_classify_type().trim().split(" ");

            if(strings.length>=2){
                storeHolder.news_time.setText(strings[0]+" "+strings[1]+(TextUtils.isEmpty(itemModel.getGame_info().getGame_name_branch())?"":" · "+itemModel.getGame_info().getGame_name_branch()));
            }else if (strings.length==1){
                storeHolder.news_time.setText(strings[0] + (TextUtils.isEmpty(itemModel.getGame_info().getGame_name_branch())?"":" · "+itemModel.getGame_info().getGame_name_branch()));
            }else {
                storeHolder.news_time.setText(itemModel.getGame_info().getGame_name_branch());
            }
        } else {
            storeHolder.news_time.setText("");
        }
        // Parses total_amount as a float and rounds half up, e.g. "12.5" shows 13 and "9.49" shows
        // 9; a null or non-numeric value throws out of onBindViewHolder.
        storeHolder.tv_qian.setText(Math.round(Float.parseFloat(itemModel.getTotal_amount()))+"");
        ImageLoaderUtils.displayCorners(context,storeHolder.news_icon,itemModel.getGame_info().getGame_image().getThumb(),R.mipmap.game_icon);
        // Made visible on every bind, so a recycled row always shows the voucher count.
        storeHolder.tv_toz.setVisibility(View.VISIBLE);
        storeHolder.tv_toz.setText("共"+itemModel.getCount_amount()+"张劵");
        // Each bind replaces the previous listener; the new one captures this bind's itemModel, so
        // a recycled row opens its current game.
        storeHolder.ll_quan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "最近在玩");
                // The Constants profile values are read when the row is clicked, not when it is
                // bound.
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("game_species_type1", itemModel.getGame_info().getGame_species_type() + "");
                map.put("game_classify_names", itemModel.getGame_info().getGame_classify_type());
                map.put("gameName", itemModel.getGame_info().getGame_name());
                String eventId = "ClickTheRecommendationOfCouponCenter";
                MobclickAgent.onEventObject(context, eventId, map);
                // game_id is passed for both id parameters, with "12" as the last argument.
                GameDetailActivityNew.startAction(context, itemModel.getGame_id(), itemModel.getGame_id(),itemModel.getGame_name(), "12");

            }
        });
    }

    @Override
    public long getItemId(int i) {
        // The adapter position serves as the id.
        return (long) i;
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets values.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {

        private ImageView news_icon;
        private TextView news_title;
        private TextView tv_qian;
        private TextView news_time;
        private TextView tv_toz;
        private TextView tv_game_name_fu;

        private LinearLayout ll_quan;
        public TypeHolder(View view) {
            super(view);
            news_icon = view.findViewById(R.id.news_icon);
            news_title = view.findViewById(R.id.news_title);
            tv_qian = view.findViewById(R.id.tv_qian);
            news_time = view.findViewById(R.id.news_time);
            tv_toz = view.findViewById(R.id.tv_toz);
            tv_game_name_fu = view.findViewById(R.id.tv_game_name_fu);
            ll_quan = view.findViewById(R.id.ll_quan);
        }
    }

}
