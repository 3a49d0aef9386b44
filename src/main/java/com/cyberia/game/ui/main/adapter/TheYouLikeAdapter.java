/*
 * A list adapter for "you may like" games on item_youlike rows. Each row shows the first picture
 * from the item's URL list and the main name. Its click area sends the same Umeng event as the
 * topic list and then opens the game detail screen. addData replaces the rows and keeps a title
 * for the analytics map, and addAllData appends. Row views are reused through a ViewHolder stored
 * in the view tag.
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

public class TheYouLikeAdapter extends BaseAdapter {
    /**
     * Rows shown by getView. addData and clearData reset them, and addAllData extends them.
     */
    private List<HomeListBean.ListBeanX.YouLikeGameslistBean> modelList = new ArrayList<HomeListBean.ListBeanX.YouLikeGameslistBean>();

    private Context context;
    /**
     * Title from the last addData call, put in the analytics map under "tetle". It is null before
     * addData runs.
     */
    private String tetles;

    public TheYouLikeAdapter(Activity context) {
        super(context);
        this.context = context;
    }
    /**
     * Clears first, so the result is exactly the given list. clearData notifies once, and the
     * final call notifies again after the add.
     */
    public void addData(List<HomeListBean.ListBeanX.YouLikeGameslistBean> monomerModels,String tetle) {
        clearData();
        modelList.addAll(monomerModels);
        tetles=tetle;
        notifyDataSetChanged();
    }
    public void addAllData(List<HomeListBean.ListBeanX.YouLikeGameslistBean> monomerModels) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view is inflated and gets a holder. A reused view already carries its
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            //关联布局文件
            convertView = View.inflate(context, R.layout.item_youlike, null);
            holder.initView(convertView);
            //将ViewHolder存储在View中
            convertView.setTag(holder);
        } else {
            //重获取ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeListBean.ListBeanX.YouLikeGameslistBean itemModel = modelList.get(position);
        // If the URL list is empty, get(0) throws, and a null list throws too. The catch turns
        // either case, or a throw from the loader, into the game_photo placeholder.
        try {
            ImageLoaderUtils.displayFITXY(context,holder.game_icon,itemModel.getGame_ur_list().get(0),R.mipmap.game_photo);
        }catch (Exception e){
            e.printStackTrace();
            holder.game_icon.setImageResource(R.mipmap.game_photo);
        }

        // Runs on every bind, after the load call, so the placeholder and loaded images alike are
        // given CENTER_CROP.
        holder.game_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.tv_gamename.setText(itemModel.getGame_name_main());
        // Set anew on each bind so a recycled row reports and opens its current item.
        holder.ll_quan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //配合友盟统计
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("age1", String.valueOf(Constants.age)); //用户年龄
                map.put("sex", Constants.sex); //用户性别
                map.put("level", Constants.level); //等级
                map.put("username", Constants.username);  //用户名称
                // The same fixed value for every row in this list.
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
     * Caches the three row views found at inflate time.
     */
    class ViewHolder {
        private ImageView game_icon;
        private LinearLayout ll_quan;
        private TextView tv_gamename;
        void initView(View view) {
            tv_gamename = view.findViewById(R.id.tv_gamename);
            game_icon =  view.findViewById(R.id.game_icon);
            ll_quan =  view.findViewById(R.id.ll_quan);
        }
    }
}
