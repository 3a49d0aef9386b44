/*
 * Binds game video entries to rows inflated from item_the_video, each with a game icon, a video
 * cover thumbnail, the game name and a category-plus-Android-size line. Data arrives through
 * addData, which also stores a video index and a title, or through addAllData; setPosition
 * replaces the index and clearData empties the list, and every change redraws all rows. Each bind
 * stores the row's video URL in its holder so that when the row leaves the window the matching
 * preload task in PreloadManager is removed. Taps on ll_quan or tv_dianji log an analytics event
 * and open the game detail screen, while news_look opens it without logging.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.videogame.gamedetailvideo.StandardVideoController;
import com.cyberia.game.ui.main.videogame.newvideo.PreloadManager;
import com.cyberia.game.ui.main.videogame.newvideo.VideoTikTokViews;
import com.cyberia.game.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//视频
public class ToVideoAdapter extends RecyclerView.Adapter<ToVideoAdapter.TypeHolder> {

    /**
     * Rows in display order; appends go to the end and clearData removes everything at once.
     */
    private List<HomeListBean.ListBeanX.VideoListlistBean> modelList = new ArrayList<>();
    private Context context;

    public ToVideoAdapter(Context context) {
        super();
        this.context = context;
    }

    StandardVideoController controller;
    String tetles;
    /**
     * Index supplied by addData or setPosition; each time it is written the whole list is redrawn.
     */
    int videonum = 0;

    /**
     * 在原有的数据之上增加新数据
     */
    public void addData(List<HomeListBean.ListBeanX.VideoListlistBean> monomerModels, int videonu, String tetle) {
        // Index and title are stored before the items are appended so the redraw that follows sees
        // them together.
        videonum = videonu;
        tetles = tetle;
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * 加载更多时将数据插入到原有数据中
     */
    public void addAllData(List<HomeListBean.ListBeanX.VideoListlistBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * Replaces the stored index and rebinds every row, even when the value is unchanged.
     */
    public void setPosition(int videonu) {
        videonum = videonu;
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

        View view = LayoutInflater.from(context).inflate(R.layout.item_the_video, parent, false);

        return new TypeHolder(view);
    }


    @Override
    public void onBindViewHolder(final TypeHolder storeHolder, final int position) {

        final HomeListBean.ListBeanX.VideoListlistBean itemModel = modelList.get(position);

        // getGame_image() and getGama_size() below are dereferenced without checks, so an item
        // lacking either throws during binding rather than showing a placeholder.
        ImageLoaderUtils.displayCorners(context, storeHolder.game_icon, itemModel.getGame_image().getThumb(),
                R.mipmap.game_icon);
        // The cover frame goes into the thumb view found inside tiktok_View, not into the player.
        ImageLoaderUtils.displayCornersnos(context, storeHolder.thumb, itemModel.getVideo_img_url());

        storeHolder.tv_gamename.setText(itemModel.getGame_name());
        // For a category "RPG" and a size "1.2G" the line reads "RPG · 1.2G".
        storeHolder.tv_gametype.setText(itemModel.getGame_classify_type() + " · " + itemModel.getGama_size().getAndroid_size());


        // news_look opens the detail screen directly and sends no analytics event, unlike the two
        // listeners that follow.
        storeHolder.news_look.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                GameDetailActivityNew.startAction(context, itemModel.getGame_id(), itemModel.getGame_name());

            }
        });

        // ll_quan and tv_dianji send the same event with the same fields, so a change to one
        // usually needs matching in the other.
        storeHolder.ll_quan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("game_species_type1", "1");
                map.put("game_classify_names", itemModel.getGame_classify_type());
                map.put("gameName", itemModel.getGame_name());
                // tetles is read at click time, so it is the title of the latest addData call, not
                // the one current when this row was bound.
                map.put("tetle", tetles);
                map.put("NandY","Y");
                MobclickAgent.onEventObject(context, "ClickTheGameInTheTopic", map);

                GameDetailActivityNew.startAction(context, itemModel.getGame_id(), itemModel.getGame_name());

            }
        });

        storeHolder.tv_dianji.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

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
                MobclickAgent.onEventObject(context, "ClickTheGameInTheTopic", map);

                GameDetailActivityNew.startAction(context, itemModel.getGame_id(), itemModel.getGame_name());

            }
        });


        // onViewDetachedFromWindow uses the video URL kept here, so it does not depend on the
        // list still holding this row when the view detaches.
        storeHolder.mVideoUrl = itemModel.getVideo_url();

    }

    @Override
    public void onViewDetachedFromWindow(TypeHolder holder) {
        // The adapter's default handling runs first; the preload task is then removed by the URL
        // stored at the most recent bind of this holder.
        super.onViewDetachedFromWindow(holder);
        //根据视频的网址取消预加载任务
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(holder.mVideoUrl);
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    public class TypeHolder extends RecyclerView.ViewHolder {
        private TextView tv_gamename;
        private TextView tv_gametype;
        private VideoView player;
        private LinearLayout news_look;
        private ImageView game_icon;
        private TextView tv_dianji;
        public VideoTikTokViews mTikTokView;
        /**
         * Field initializers run after super(itemView) returns, so itemView is already set here;
         * this also assigns mTikTokView, and thumb is searched for inside that view rather than
         * the whole row.
         */
        private ImageView thumb = (mTikTokView = itemView.findViewById(R.id.tiktok_View)).findViewById(R.id.thumb);
        public FrameLayout mPlayerContainer;
        private String mVideoUrl;
        public FrameLayout ll_quan;


        public TypeHolder(View itemView) {
            super(itemView);
            // mPlayerContainer, mTikTokView and ll_quan are public, so code outside this adapter
            // can reach them through the holder.
            mPlayerContainer = itemView.findViewById(R.id.layout_top);
            tv_gamename = itemView.findViewById(R.id.tv_gamename);
            tv_gametype = itemView.findViewById(R.id.tv_gametype);
            // player is looked up by id but is not used by anything in this adapter.
            player = itemView.findViewById(R.id.player);
            news_look = itemView.findViewById(R.id.news_look);
            game_icon = itemView.findViewById(R.id.game_icon);
            ll_quan = itemView.findViewById(R.id.ll_quan);
            tv_dianji = itemView.findViewById(R.id.tv_dianji);

            // Tagging the row with its holder lets code that holds only the item view get the
            // holder back through getTag.
            itemView.setTag(this);
        }
    }

}
