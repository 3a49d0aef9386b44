/*
 * Shows a list of games in two row layouts, chosen by species type. Each bind fills the name,
 * subtitle, a classify and size line, either the introduction or the welfare block, and the icon.
 * When the special type passed to addData is 44, a button is shown that sends the game's four ids
 * to the registered click listener. The adapter also loads a list of download tasks from
 * OkDownload by category, and unRegister removes the listeners held under each task's progress
 * tag.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo.GameListBean;
import com.cyberia.game.widget.MyGridView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GameGmHelperAdapter extends BaseAdapter {

    private List<GameListBean> modelList;
    boolean isShowBanner=false;
    boolean isNewRecommend=false;
    boolean isRank=false;
    /**
     * Read by getView for every row. Only the two-argument addData sets it, so the last such call
     * decides the button's visibility for all rows, including rows added earlier.
     */
    int GameSpecialType=0;
    /**
     * When null at bind time, getView attaches no click handler to rl_xiazai.
     */
    private setOnItemClickListener mOnItemClickListener=null;
    public GameGmHelperAdapter(Activity context) {
        super(context);
        modelList=new ArrayList<GameListBean>();
    }

    public GameGmHelperAdapter(Activity context, boolean isShowBanner) {
        super(context);
        this.isShowBanner=isShowBanner;
        modelList=new ArrayList<GameListBean>();
    }
    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * Selects which DownloadManager query updateData runs.
     */
    public static final int TYPE_ALL = 0; //下载管理
    public static final int TYPE_FINISH = 1; //下载完成
    public static final int TYPE_ING = 2; //正在下载
    private int type; //默认下载管理

    private List<DownloadTask> taskList;
    /**
     * A type other than the three constants leaves taskList as it was, but the list is still
     * refreshed.
     */
    public void updateData(int type) {
        this.type = type;
        //获取当前下载队列中的所有task
        if (type == TYPE_ALL) taskList = OkDownload.restore(DownloadManager.getInstance().getAll());
        //获取下载队列中已下载完成的task
        if (type == TYPE_FINISH) taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        //获取下载队列中正在下载的task
        if (type == TYPE_ING) taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        //刷新界面
        notifyDataSetChanged();
    }
    /** 在界面退出时，取消所有的监听，防止内存泄漏 */
    public void unRegister() {
        // Walks every task in OkDownload's task map, not only those in taskList.
        Collection<DownloadTask> tasks = OkDownload.getInstance().getTaskMap().values();
        for (DownloadTask task : tasks) {
            task.unRegister(createTag(task));
        }
    }

    /** 构建监听器的tag */
    private String createTag(DownloadTask task) {
        // A listener is removed only if it was registered under this same progress tag.
        return task.progress.tag;
    }


    public void setRank(boolean rank) {
        isRank = rank;
    }

    public void setNewRecommend(boolean newRecommend) {
        isNewRecommend = newRecommend;
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<GameListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addData(List<GameListBean> monomerModels, int gameSpecialType) {
        modelList.addAll(monomerModels);
        // The type is stored even when monomerModels is empty.
        this.GameSpecialType=gameSpecialType;
        notifyDataSetChanged();
    }


    public void addAllData(List<GameListBean> monomerModels) {
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(final int position) {
        return this.modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must return values in 0..1. Species type 2 maps to 1 (item_dis_game) and
        // any other type to 0 (item_game), which matches the inflate choice in getView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return modelList.get(position).getGame_species_type() == 2 ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //通过不同的游戏类型
     final   GameListBean  itemModel=modelList.get(position);
         // The species type picks the layout only when a row is inflated. A recycled convertView
         // comes from rows of the same view type, so its layout matches this item's type.
         int game_species_type=itemModel.getGame_species_type();
        Holder holder;
            View view;
            if (convertView == null) {
                holder = new Holder();

                if(game_species_type==2){
                    //代打
                    view = this.layoutInflater.inflate(R.layout.item_dis_game, null);
                }else{
                    view = this.layoutInflater.inflate(R.layout.item_game, null);
                }

                holder.initView(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (Holder) view.getTag();
            }

            holder.game_name.setText(itemModel.getGame_name_main());
            holder.game_name_fu.setText(itemModel.getGame_name_branch());
            // Set again on every bind, because a recycled row keeps whatever color it had before.
            holder.game_intro.setTextColor(mContext.getResources().getColor(R.color.color_8));


            String game_classify_type=itemModel.getGame_classify_type();
            // down_btn is hidden in both branches; only rl_xiazai depends on the special type.
            if(GameSpecialType==44){
                holder.rl_xiazai.setVisibility(View.VISIBLE);
                holder.down_btn.setVisibility(View.GONE);
            }else{
                holder.rl_xiazai.setVisibility(View.GONE);
                holder.down_btn.setVisibility(View.GONE);
            }


    // A new handler replaces the one left from the row's previous item, so a click reports the ids
    // of the item bound now.
    if (mOnItemClickListener != null) {
     holder.rl_xiazai.setOnClickListener(new OnNoDoubleClickListener() {
         @Override
         public void onNoDoubleClick(View v) {
             mOnItemClickListener.onItemClick(
                     itemModel.getGame_id()
                     ,itemModel.getMaiyou_gameid()
                     ,itemModel.getCp_game_id()
                     ,itemModel.getCp_channel_id());
         }
     });

    }


            // Species type 3 shows only the classify type. Other types append " · " and the
            // Android size, so "Strategy" with "1.2G" becomes "Strategy · 1.2G".
            if (itemModel.getGame_species_type() == 3) {
         holder.game_intro.setText(game_classify_type);
            } else {
                String game_size = itemModel.getGama_size().getAndroid_size();
                holder.game_intro.setText(game_classify_type+" · "+game_size);
            }


        String game_brief=itemModel.getIntroduction();//游戏简介
        // Both visibilities are set in each branch, so a recycled row cannot keep the block that
        // was shown for its previous item.
        if(!StringUtil.isEmpty(game_brief)){
              //只显示简介
                holder.intro_text.setText(game_brief);
                holder.intro_text.setVisibility(View.VISIBLE);
                //福利隐藏
                holder.welfare_parent.setVisibility(View.GONE);
            }else{
              //显示福利
                holder.welfare_parent.setVisibility(View.VISIBLE);
                //简介隐藏
                holder.intro_text.setVisibility(View.GONE);
            }


            // R.mipmap.game_icon is passed as the fallback image for the thumbnail.
            ImageLoaderUtils.displayCorners(mContext, holder.game_icon,itemModel.getGame_image().getThumb(), R.mipmap.game_icon);
            return view;
    }


    class Holder {
        private TextView game_name,game_name_fu,rank_tag_text,game_intro;//游戏名称 游戏简介
        private TextView down_text,dis_tag,intro_text;//下载文字  //代打标识 //简介文字
        private ImageView game_icon;//游戏图标
        private View divider_view;//分割线
        private LinearLayout welfare_parent;
        private ProgressBar down_progress,load_progress;
        private RelativeLayout down_btn,rl_xiazai;
        private LinearLayout game_top_parent,banner_view;
        private TextView banner_game_content;////banner轮播的文字
        private ImageView banner_game_icon;
        private MyGridView kfGridView;

        /**
         * Looks up each view once per inflated row. getView reads game_name, game_name_fu,
         * game_intro, intro_text, welfare_parent, rl_xiazai, down_btn and game_icon, so both row
         * layouts need these ids.
         */
        void initView(View view) {
            game_name=view.findViewById(R.id.game_name);
            //次名称
            game_name_fu=view.findViewById(R.id.game_name_fu);
            //排行的文字
            rank_tag_text=view.findViewById(R.id.rank_tag_text);
            //分割线
             divider_view=view.findViewById(R.id.divider_view);
             //游戏简介
             game_intro=view.findViewById(R.id.game_intro);
             //下载文字
             down_text=view.findViewById(R.id.down_text);
             game_icon=view.findViewById(R.id.game_icon);
             //福利父布局
             welfare_parent=view.findViewById(R.id.welfare_parent);
             //新游推荐是否轮播
             banner_view=view.findViewById(R.id.banner_view);
             banner_game_content=view.findViewById(R.id.banner_game_content);
             banner_game_icon=view.findViewById(R.id.banner_game_icon);
             dis_tag=view.findViewById(R.id.dis_tag);
             intro_text=view.findViewById(R.id.intro_text);
             game_top_parent=view.findViewById(R.id.game_top_parent);
             kfGridView=view.findViewById(R.id.kaifu_grid);
             down_btn=view.findViewById(R.id.down_btn);
             rl_xiazai=view.findViewById(R.id.rl_xiazai);
             down_progress=view.findViewById(R.id.down_progress);
             load_progress=view.findViewById(R.id.load_progress);

        }
    }
    /**
     * Arguments arrive in this order: game id, Maiyou game id, CP game id, CP channel id.
     */
    public  interface  setOnItemClickListener{

        public  void onItemClick(String gameid,String MAIYOU_GAMEID,String cpGameId,String cpChannelId);
    }
}
