/*
 * Shows upcoming server openings as a list of time slots, each with a grid of the games opening at
 * that time. Beans passed to addData go through sortByTime, which groups them in the sorted map
 * kaifuByTime and rebuilds modelList from it. onBindViewHolder then gives each slot's bean list to
 * a new TodayItemKFAdapter. kaifuByTime, isFirstCurrentTime and currentPosition persist across
 * addData calls, so clearData must run before an unrelated data set is loaded.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleItemClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.KFTodayInfo;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class KFWillAdapter extends RecyclerView.Adapter<KFWillAdapter.TypeHolder> {
    Activity mContext;
    /**
     * Maps each formatted start-time label to an ArrayList of beans with that label. As a TreeMap
     * its keys iterate in String order, and that order sets the slot order. sortByTime fills it
     * and only clearData empties it.
     */
    TreeMap kaifuByTime = new TreeMap();
    private List<KFInfo.KaifuListBean> startList;
    private List<KFTodayInfo> modelList;
    /**
     * Index, in the sorted slot list, of the slot holding the upcoming opening chosen by
     * sortByTime. It is 0 after clearData until a label matches.
     */
    private int currentPosition;

    public KFWillAdapter(Activity mContext) {
        this.mContext = mContext;
        modelList = new ArrayList<>();
        startList = new ArrayList<>();
    }

    /**
     * Removes the row from modelList only. The group stays in kaifuByTime, so the next addData
     * brings it back.
     */
    public void removeItem(int position) {
        modelList.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        kaifuByTime.clear();
        isFirstCurrentTime = true;
        currentPosition = 0;
        startList.clear();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * sortByTime runs before the check and returns an empty list for null or empty input, and then
     * modelList is left as it was. Otherwise modelList is replaced by every group gathered since
     * the last clearData, not only the new beans.
     */
    public void addData(List<KFInfo.KaifuListBean> monomerModels) {
        List<KFTodayInfo> list = sortByTime(monomerModels);
        if (monomerModels != null && monomerModels.size() > 0) {
            modelList.clear();
            modelList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Stays true until sortByTime meets a bean starting after the current time. Only clearData
     * sets it back, so later calls keep the earlier choice.
     */
    private boolean isFirstCurrentTime = true;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<KFTodayInfo> sortByTime(List kaifuList) {
        List<KFTodayInfo> list = new ArrayList<>();//时间排序成功
        Long time = System.currentTimeMillis();
        if (null != kaifuList && kaifuList.size() > 0) {
            String timeNow = "";
            for (int i = 0; i < kaifuList.size(); i++) {
                KFInfo.KaifuListBean kaifuBean = (KFInfo.KaifuListBean) kaifuList.get(i);
                // Start dates are decoded as seconds and multiplied by 1000 to get milliseconds. A
                // non-numeric value makes Long.decode throw NumberFormatException, which ends the
                // whole call.
                String daytime = TimeUtil.formatData(TimeUtil.dateFormatHM, Long.decode(kaifuBean.getKaifu_start_date()) * 1000);
                if (time < Long.decode(kaifuBean.getKaifu_start_date()) * 1000) {
                    // Only the first bean in input order that starts after now sets timeNow; later
                    // upcoming beans do not change it.
                    if (isFirstCurrentTime) {
                        isFirstCurrentTime = false;
                        timeNow = daytime;
                    }
                }
                if (kaifuByTime.containsKey(daytime)) {
                    ((ArrayList) kaifuByTime.get(daytime)).add(kaifuBean);
                } else {
                    ArrayList newlist = new ArrayList();
                    newlist.add(kaifuBean);
                    kaifuByTime.put(daytime, newlist);
                }

            }

            // Copying the sorted keys to a list gives each label an index.
            Set set = kaifuByTime.keySet();
            List<String> tlist = new ArrayList<>(set);
            for (int j = 0; j < tlist.size(); j++) {
                KFTodayInfo todayInfo = new KFTodayInfo();
                String timeLabel = tlist.get(j);
                // For keys [k0, k1, k2] with timeNow equal to k1, currentPosition becomes 1. If no
                // key matches, currentPosition keeps its previous value.
                if (timeNow.equals(timeLabel)) {
                    currentPosition = j;
                }
                List<KFInfo.KaifuListBean> detailList = (List<KFInfo.KaifuListBean>) kaifuByTime.get(timeLabel);
                todayInfo.setTime(timeLabel);
                todayInfo.setKaifu_list(detailList);
                list.add(todayInfo);
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public KFWillAdapter.TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_today_kf, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(KFWillAdapter.TypeHolder holder, final int position) {
        final KFTodayInfo itemModel = modelList.get(position);
        try {
            holder.time_text.setText(itemModel.getTime());
        } catch (Exception e) {
        }
        // A new inner adapter is built on every bind, so a recycled row's grid shows this slot's
        // list.
        TodayItemKFAdapter itemGameAdapter = new TodayItemKFAdapter(mContext);
        itemGameAdapter.addAllData(itemModel.getKaifu_list());
        itemGameAdapter.updateData();
        holder.game_grid.setAdapter(itemGameAdapter);
        holder.game_grid.setOnItemClickListener(new OnNoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // pos indexes the same list given to the inner adapter, so it maps straight to the
                // tapped bean.
                KFInfo.KaifuListBean habbyGameBean = itemModel.getKaifu_list().get(pos);
                // Posts the integer 2000 on the default EventBus. It then records a
                // ClickGameInTheList analytics event with the profile fields from Constants and
                // the game's type, classify and name, and finally opens the game's detail screen.
                EventBus.getDefault().post(2000);
                Map<String, Object> alldata = new HashMap<String, Object>();
                alldata.put("age1", String.valueOf(Constants.age));
                alldata.put("sex", Constants.sex);
                alldata.put("level", Constants.level);
                alldata.put("username", Constants.username);
                alldata.put("game_species_type1", String.valueOf(habbyGameBean.getGame_species_type()));
                alldata.put("game_classify_names", habbyGameBean.getGame_classify_type());
                alldata.put("gameName", habbyGameBean.getGame_name());
                MobclickAgent.onEventObject(mContext, "ClickGameInTheList", alldata);

                GameDetailActivityNew.startAction(mContext, habbyGameBean.getGame_id(), habbyGameBean.getGame_name());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {

        private TextView time_text;
        private GridView game_grid;
        private LinearLayout parent_view;
        private LinearLayout content_parent;

        public TypeHolder(View itemView) {
            super(itemView);
            time_text = itemView.findViewById(R.id.time_text);
            game_grid = itemView.findViewById(R.id.game_grid);
            parent_view = itemView.findViewById(R.id.parent_view);
            content_parent = itemView.findViewById(R.id.content_parent);
        }
    }
}
