/*
 * Groups server-opening entries by start time formatted with TimeUtil.dateFormatHM, giving one row
 * per time, and each row holds a grid of that time's games. addData passes entries through
 * sortByTime, which merges them into kaifuByTime, a TreeMap kept across calls. sortByTime then
 * rebuilds timeList from the map's keys and records the position of the first not-yet-open time.
 * clearData resets the map, list, flag and position together, so a fresh load starts with it.
 * Tapping a game posts the Integer 2000 on EventBus, sends an analytics event and opens the game
 * detail screen.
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
import java.util.TreeMap;

public class KFTodayAdapter extends RecyclerView.Adapter<KFTodayAdapter.TypeHolder> {
    private List<KFTodayInfo> modelList = null;
    Activity mContext = null;

    private List<KFInfo.KaifuListBean> startList;
    /**
     * The keys of kaifuByTime in map order, rebuilt by each sortByTime call that receives entries;
     * getTimeList returns this same list, not a copy.
     */
    private List<String> timeList;

    public KFTodayAdapter(Activity mContext) {
        this.mContext = mContext;
        this.modelList = new ArrayList<KFTodayInfo>();
        this.startList = new ArrayList<KFInfo.KaifuListBean>();
        this.timeList = new ArrayList<String>();
    }

    public List<String> getTimeList() {
        return timeList;
    }


    public void removeItem(int position) {
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 按开服时间（时:分）分组的开服列表
     */
    TreeMap kaifuByTime = new TreeMap();

    /**
     * 清除数据
     */
    public void clearData() {
        // kaifuByTime and timeList collect entries from every addData call, so both must be emptied
        // here along with the rows.
        kaifuByTime.clear();
        timeList.clear();
        isFirstCurrentTime = true;
        currentPosition = 0;
        startList.clear();
        modelList.clear();
        notifyDataSetChanged();
    }


    /**
     * 增量新加数据
     *
     * @param monomerModels
     */
    public void addData(List<KFInfo.KaifuListBean> monomerModels) {
        // Empty or null input leaves the rows unchanged. Otherwise the rows are rebuilt from every
        // group in kaifuByTime, including entries added by earlier calls.
        List<KFTodayInfo> newList = sortByTime(monomerModels);
        // The rows are replaced by the rebuilt groups, not appended, so each group appears once
        // even after several calls.
        if (monomerModels != null && monomerModels.size() > 0) {
            modelList.clear();
            modelList.addAll(newList);
            notifyDataSetChanged();
        }
    }

    /**
     * This is cleared once and reset only by clearData. Only the first call after that which meets a
     * future entry sets the current key.
     */
    private boolean isFirstCurrentTime = true;
    /**
     * The index in timeList of the first future time key found; it stays 0 until one is found, and
     * it keeps its value on calls that set no key.
     */
    private int currentPosition;

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Keys are formatted time strings, so the TreeMap orders them as strings. Entries whose times
     * format to the same key share one list.
     */
    public List<KFTodayInfo> sortByTime(List inputlist) {

        List<KFTodayInfo> todayInfos = new ArrayList<>();

        Long now = System.currentTimeMillis();

        String currentKey = "";

        if (inputlist != null && inputlist.size() > 0) {
            for (int i = 0; i < inputlist.size(); i++) {
                KFInfo.KaifuListBean kaifuListBean = (KFInfo.KaifuListBean) inputlist.get(i);
                // An unparsable start date throws out of this method, and kaifuByTime keeps the
                // entries merged before it.
                String timeKey = TimeUtil.formatData(TimeUtil.dateFormatHM, Long.decode(kaifuListBean.getKaifu_start_date()) * 1000);

                // The first future entry in input order sets currentKey, which is not necessarily
                // the earliest one. If one call holds only past entries, the flag stays set and a
                // later call can still set the key.
                if (now < Long.decode(kaifuListBean.getKaifu_start_date()) * 1000) {
                    if (isFirstCurrentTime) {
                        isFirstCurrentTime = false;
                        currentKey = timeKey;
                    }
                }

                if (kaifuByTime.containsKey(timeKey)) {// 存在关键字
                    ArrayList<KFInfo.KaifuListBean> nextList = (ArrayList<KFInfo.KaifuListBean>) kaifuByTime.get(timeKey);
                    nextList.add(kaifuListBean);
                    kaifuByTime.put(timeKey, nextList);
                } else {
                    List<KFInfo.KaifuListBean> pohuaiList = new ArrayList<KFInfo.KaifuListBean>();
                    pohuaiList.add(kaifuListBean);
                    kaifuByTime.put(timeKey, pohuaiList);
                }
            }

            // Rows follow the map's sorted key order, and currentPosition is matched by key; for
            // example, with keys A, B and C and currentKey B, it becomes 1.
            List keyList = new ArrayList(kaifuByTime.keySet());
            timeList.clear();

            for (int i = 0; i < keyList.size(); i++) {
                KFTodayInfo todayInfo = new KFTodayInfo();
                String key = (String) keyList.get(i);
                if(currentKey.equals(key)){//记录第一个未开服时间所在的位置
                    currentPosition = i;
                }
                List<KFInfo.KaifuListBean> listBeans = (List<KFInfo.KaifuListBean>) kaifuByTime.get(key);
                timeList.add(key);
                todayInfo.setTime(key);
                todayInfo.setKaifu_list(listBeans);
                todayInfos.add(todayInfo);
            }
        }
        return todayInfos;
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_today_kf, parent, false);
        return new TypeHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        final KFTodayInfo itemModel = modelList.get(position);

        final TypeHolder pHolder = holder;

        try {
            pHolder.time_text.setText(itemModel.getTime());
        } catch (Exception e) {
        }

        // A new inner adapter is built on every bind from this time's entries.
        final TodayItemKFAdapter todayItemKFAdapter = new TodayItemKFAdapter(mContext);
        todayItemKFAdapter.addAllData(itemModel.getKaifu_list());
        todayItemKFAdapter.updateData();
        pHolder.game_grid.setAdapter(todayItemKFAdapter);

        pHolder.game_grid.setOnItemClickListener(new OnNoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used as an index into this time's entry list.
                KFInfo.KaifuListBean monomerModel = itemModel.getKaifu_list().get(position);
                EventBus.getDefault().post(2000);

                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("game_species_type1", String.valueOf(monomerModel.getGame_species_type()));
                map.put("game_classify_names", monomerModel.getGame_classify_type());
                map.put("gameName", monomerModel.getGame_name());
                MobclickAgent.onEventObject(mContext, "ClickGameInTheList", map);

                GameDetailActivityNew.startAction(mContext, monomerModel.getGame_id(), monomerModel.getGame_name());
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

        public TypeHolder(View view) {
            super(view);
            time_text = view.findViewById(R.id.time_text);
            game_grid = view.findViewById(R.id.game_grid);
            parent_view = view.findViewById(R.id.parent_view);
            content_parent = view.findViewById(R.id.content_parent);
        }
    }


}
