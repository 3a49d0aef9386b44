/*
 * Fills a classic list with recommended games. Each row shows an icon, a discount badge, a main
 * name, a branch name and a dot-joined classify line. A tap on the row's clickable area sends a
 * Umeng event and opens the game detail screen. Callers load rows with addData, which replaces the
 * rows and keeps a title used only in the analytics map, or with addAllData, which appends. Both
 * notify the view. getView reuses row views through a ViewHolder kept in each view's tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.NumberUitils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TheTopAdapter extends BaseAdapter {
    /**
     * Backing rows for getCount, getItem and getView. clearData and addData reset them; addAllData
     * adds to them.
     */
    private List<HomeListBean.ListBeanX.RecommendGameslistBean> modelList = new ArrayList<HomeListBean.ListBeanX.RecommendGameslistBean>();

    private Context context;
    /**
     * Title from the latest addData call, sent under the "tetle" key. It stays null until addData
     * runs, and addAllData leaves it unchanged.
     */
    private String tetles;

    public TheTopAdapter(Activity context) {
        super(context);
        this.context = context;
    }
    /**
     * Replaces rather than appends: clearData empties the list and notifies, then the new rows are
     * added and the view is notified again.
     */
    public void addData(List<HomeListBean.ListBeanX.RecommendGameslistBean> monomerModels,String tetle) {
        clearData();
        modelList.addAll(monomerModels);
        tetles=tetle;
        notifyDataSetChanged();
    }

    public void addAllData(List<HomeListBean.ListBeanX.RecommendGameslistBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        modelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id belongs to a slot, not to a game, and changes whenever
        // the list is reloaded.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh inflate. Otherwise the view came from this method
        // earlier and its tag already holds the ViewHolder set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_thetop, null);
            holder.initView(convertView);
            //将ViewHolder存储在View中
            convertView.setTag(holder);
        } else {
            //重获取ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }

        final HomeListBean.ListBeanX.RecommendGameslistBean itemModel = modelList.get(position);
        ImageLoaderUtils.displayCorners(context,holder.game_icon,itemModel.getGame_image().getThumb(),R.mipmap.game_icon);
        // The discount is a string read as a fraction. "0.8" is below 1 and shows the badge; "1"
        // or "1.0" hides it. The else branch is needed because a recycled row may still show the
        // previous item's badge.
        if(Double.parseDouble(itemModel.getDiscount())<1){
            holder.dis_count.setVisibility(View.VISIBLE);
            holder.dis_count.setText(NumberUitils.getDoubleOne(itemModel.getDiscount()));
        }else {
            holder.dis_count.setVisibility(View.GONE);
        }
        holder.tv_gamename.setText(itemModel.getGame_name_main());
        holder.tv_game_name_fu.setText(itemModel.getGame_name_branch().trim());
        // A blank branch name uses INVISIBLE, not GONE, so the view keeps its space and the row
        // layout does not shift between items.
        holder.tv_game_name_fu.setVisibility(StringUtil.isEmpty(itemModel.getGame_name_branch().trim())?View.INVISIBLE:View.VISIBLE);
        // The string is trimmed first so no leading or trailing dot appears. Each inner space then
        // becomes a middle dot, so "RPG Card" becomes "RPG·Card". replaceAll takes a regex, but a
        // single space matches literally.
        String replaceAll = itemModel.getGame_classify_type().trim().replaceAll(" ", "·");
        holder.tv_gametype.setText(replaceAll);
        // A new listener is set on every bind. This way a recycled row acts on the item now shown,
        // captured through the final itemModel.
        holder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //配合友盟统计
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("age1", String.valueOf(Constants.age)); //用户年龄
                map.put("sex", Constants.sex); //用户性别
                map.put("level", Constants.level); //等级
                map.put("username", Constants.username);  //用户名称
                map.put("game_species_type1", "1"); //游戏类型
                map.put("game_classify_names", itemModel.getGame_classify_type());  //游戏分类类型名

                map.put("gameName", itemModel.getGame_name()); //游戏名字
                map.put("tetle", tetles); //标题
                map.put("NandY", "Y"); //新老用户（Y、N）
                MobclickAgent.onEventObject(mContext, "ClickTheGameInTheTopic", map);
                GameDetailActivityNew.startAction(context,itemModel.getGame_id(),itemModel.getGame_name());
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, looked up once per inflate, so that rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        private ImageView game_icon;
        private TextView tv_gamename,dis_count;
        private TextView tv_gametype, tv_game_name_fu;
        private LinearLayout news_look;
        void initView(View view) {
            tv_gamename = view.findViewById(R.id.tv_gamename);
            tv_gametype =  view.findViewById(R.id.tv_gametype);
            tv_game_name_fu =  view.findViewById(R.id.tv_game_name_fu);
            dis_count =  view.findViewById(R.id.dis_count);
            game_icon =  view.findViewById(R.id.game_icon);
            news_look =  view.findViewById(R.id.news_look);
        }
    }
}
