/*
 * A RecyclerView adapter for upcoming games that can be reserved. Each row shows a banner, a small
 * icon, the name, a first-release time and a reserve button that mirrors the item's is_reserve
 * flag. A row tap sends a Umeng event and opens the detail screen. A button tap checks login, then
 * cancels or places a reservation through DataRequestUtil. On the callback it updates the flag and
 * button and removes or schedules a local push reminder 30 minutes before start. addData appends
 * rows and keeps a title for analytics.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.interfaces.HomeYyCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.JpushUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TheyyAdapter extends RecyclerView.Adapter<TheyyAdapter.TypeHolder> {

    /**
     * Backing list. addData and addAllData both append to it, and clearData empties it.
     */
    private List<HomeListBean.ListBeanX.ReserverGameslistBean> modelList = new ArrayList<HomeListBean.ListBeanX.ReserverGameslistBean>();

    private Context context;

    public TheyyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without clearing, and also records the title used in the click event map.
     */
    public void addData(List<HomeListBean.ListBeanX.ReserverGameslistBean> monomerModels,String tetle) {
        modelList.addAll(monomerModels);
        tetles=tetle;
        notifyDataSetChanged();
    }
    public void addAllData(List<HomeListBean.ListBeanX.ReserverGameslistBean> monomerModels) {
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
    public TypeHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        //这里修改布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_newgame_yy, parent, false);
        return new TypeHolder(view);
    }
   /**
    * Title from the last addData call, sent as "tetle" in the analytics map. It is null until
    * addData runs, since addAllData never sets it.
    */
   String tetles;
    @Override
    public void onBindViewHolder(final TypeHolder storeHolder, int position) {
        final HomeListBean.ListBeanX.ReserverGameslistBean itemModel = modelList.get(position);
        // One try covers both loads. If either throws, only the small icon is reset to its
        // placeholder, and the banner keeps whatever its own call left.
        try {
            ImageLoaderUtils.displayCor(context,storeHolder.game_icon,itemModel.getVideo_img_url(),R.mipmap.banner_photo);
            ImageLoaderUtils.displayCorners(context,storeHolder.game_icon_somle,itemModel.getGame_image().getThumb(),R.mipmap.game_photo);
        }catch (Exception e){
            Log.e("TheyyAdapter", "image load failed", e);
            storeHolder.game_icon_somle.setImageResource(R.mipmap.game_photo);
        }

        storeHolder.tv_gamename.setText(itemModel.getGame_name_main());
        // starting_time is a string of seconds. Long.decode parses it and ×1000 turns it into
        // milliseconds: "90" becomes 90000 ms, which is formatted with the month-day-hour-minute
        // pattern before the suffix.
        storeHolder.tv_time.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM,Long.decode(itemModel.getStarting_time())*1000) + "首发");
        // 0 means not reserved, and any other value shows the reserved state. The selected flag
        // set here is what the button's click handler reads to pick cancel or reserve.
        if(itemModel.isIs_reserve()==0){
            storeHolder.receive_bar.setSelected(false);
            storeHolder.receive_bar.setText("预约");
        }else {
            storeHolder.receive_bar.setSelected(true);
            storeHolder.receive_bar.setText("已预约");
        }
        storeHolder.ll_quan.setOnClickListener(new OnNoDoubleClickListener() {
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
                // Uses the context field directly, since this class has no base adapter supplying
                // one.
                MobclickAgent.onEventObject(context, "ClickTheGameInTheTopic", map);
                GameDetailActivityNew.startAction(context,itemModel.getGame_id(),itemModel.getGame_name(),"1");
            }
        });
        storeHolder.receive_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without login nothing is requested and the login screen opens instead.
                if(DataUtil.isLogin(context)){
                    // The direction comes from the button's selected state, which the bind sets
                    // from is_reserve and each callback updates.
                    if(storeHolder.receive_bar.isSelected()){
                        //  取消预约
                        DataRequestUtil.getInstance(context).getcancelReserveGame(itemModel.getMaiyou_gameid(), "", new HomeYyCallBack() {
                            @Override
                            public void getCallBack() {
                                // The button changes in the request callback, not on tap. The flag
                                // changes too, and the rows are bound again from it, as the holder
                                // may show another row by now.
                                storeHolder.receive_bar.setSelected(false);
                                storeHolder.receive_bar.setText("预约");
                                itemModel.setIs_reserve(0);
                                notifyDataSetChanged();
                                Toast.makeText(context, "已取消预约", Toast.LENGTH_SHORT).show();
                                // Removes the reminder under the same game_id the reserve branch
                                // registers it with.
                                JpushUtil.removeLocalJush(context, itemModel.getGame_id());
                            }
                        });
                    }else {
                        //  进行预约
                        DataRequestUtil.getInstance(context).getreserveGame(itemModel.getMaiyou_gameid(), "", new HomeYyCallBack() {
                            @Override
                            public void getCallBack() {
                                storeHolder.receive_bar.setSelected(true);
                                storeHolder.receive_bar.setText("已预约");
                                itemModel.setIs_reserve(1);
                                notifyDataSetChanged();
                                Toast.makeText(context, "预约成功", Toast.LENGTH_SHORT).show();
                                //  添加本地推送
                                Long remindTime = Long.decode(itemModel.getStarting_time())*1000-1000*60*30;
                                // game_id fills both of the first two id arguments. The message
                                // embeds the game name, and the thumbnail URL is passed as the
                                // last argument.
                                JpushUtil.addLocalJush(context, itemModel.getGame_id(),itemModel.getGame_id(), itemModel.getGame_name(), "尊敬的用户，您预约的新游：" + itemModel.getGame_name() + "即将开服，请及时下载，祝您玩的开心！", remindTime, itemModel.getGame_image().getThumb());
                            }
                        });

                    }
                }else {
                    context.startActivity(new Intent(context, LoginDialogActivity.class));
                }

            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the six row views, including the reserve button whose selected state carries
     * reservation status between bind and click.
     */
    public class TypeHolder extends RecyclerView.ViewHolder {
        private ImageView game_icon;
        private TextView tv_gamename;
        private TextView tv_time,receive_bar;
        private ImageView game_icon_somle;
        private LinearLayout ll_quan;
        public TypeHolder(View view) {
            super(view);
            tv_gamename = view.findViewById(R.id.tv_gamename);
            tv_time =  view.findViewById(R.id.tv_time);
            game_icon_somle =  view.findViewById(R.id.game_icon_somle);
            game_icon =  view.findViewById(R.id.game_icon);
            ll_quan =  view.findViewById(R.id.ll_quan);
            receive_bar= view.findViewById(R.id.receive_bar);
        }
    }
}
