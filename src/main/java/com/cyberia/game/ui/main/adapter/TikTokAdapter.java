/*
 * Binds each game video entry in a RecyclerView to one item that shows the cover, the game icon,
 * counts for comments, shares and likes, a genre and size line, and description tags. Each item
 * also gets click handlers for comments, like, game detail and share. Binding queues a preload of
 * the item's video, keyed by its URL and position. Detaching cancels that preload using the URL
 * remembered on the holder. After setlike(), the next bind only sends a like request for its item.
 * Liking and sharing need a login; without one, the login screen opens.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.GameDetailActivityNew;
import com.cyberia.game.ui.main.videogame.like.ShineButton;
import com.cyberia.game.ui.main.videogame.newvideo.PreloadManager;
import com.cyberia.game.ui.main.videogame.newvideo.VideoTikTokView;
import com.cyberia.game.ui.manager.activity.WebViewActivity;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

/**
 * 抖音版本
 */
@Deprecated
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {

    /**
     * Backing list held by reference, so addAllData() appends to the caller's own list object.
     */
    private List<GameInfo.GameListBean> videos;
    Context mContext;
    private static final String TAG = "TikTokAdapter";
    private setOnItemClickListener mOnItemClickListener = null;

    /**
     * One-shot flag set by setlike() and cleared by the first bind that sees it.
     */
    boolean islike = false;
    /**
     * When true, every completed like toggle posts "zujiLike" on the default EventBus.
     */
    boolean iszuji = false;
    public TikTokAdapter(Context context , List<GameInfo.GameListBean> video,boolean iszujis) {
        videos = video;
        mContext = context;
        iszuji = iszujis;
    }

    /**
     * The listener must be set before a comment area is clicked, since the click handler calls it
     * directly.
     */
    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Appends and then redraws every item, not just the new range.
     */
    public void addAllData(List<GameInfo.GameListBean> video) {
        videos.addAll(video);
        notifyDataSetChanged();
    }

    public interface setOnItemClickListener {
        void onItemClick();
    }

    /**
     * Raises the flag and rebinds everything, so whichever position binds first sends the like
     * request and clears the flag.
     */
    public void setlike() {
        islike = true;
        notifyDataSetChanged();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: ");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tik_tok, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {

        Log.d(TAG, "onBindViewHolder: " + position);
        final GameInfo.GameListBean item = videos.get(position);
        // This branch only sends the like request and updates the like views in its callback; the
        // cover, counts and click handlers are not rebound on this pass.
        if (islike) {
            DataRequestUtil.getInstance(mContext).likeVideo(item.getMaiyou_gameid(), new CommonCallBack() {
                @Override
                public void getCallBack() {
                    String n = item.getVideoLikeNum();
                    holder.shineButton.showAnim();
                    holder.shineButton.setChecked(true);
                    // Shows the raw server count plus one, with an empty count read as 0; for
                    // example "7" becomes "8", with no "w" formatting.
                    holder.tv_dianzanshu.setText(String.valueOf((StringUtil.isEmpty(n) ? 0 : Integer.parseInt(n)) + 1));

                }
            });
            islike = false;
        } else {
            ImageLoaderUtils.displayCornersnos(mContext, holder.thumb, item.getVideo_img_url());
            ImageLoaderUtils.displayCorners(mContext, holder.iv_game_img, item.getGame_image().getThumb(), R.color.black);

            // Remembered so onViewDetachedFromWindow can cancel the same preload later.
            holder.mVideoUrl = item.getVideo_url();

            // 预加载逻辑
            PreloadManager.getInstance(holder.itemView.getContext())
                    .addPreloadTask(item.getVideo_url(), position);


            // A count that fails to parse ends the block early, so any later count views keep the
            // text the recycled holder had before.
            try {
                String g_comment = item.getGame_comment_num();
                String g_share = item.getVideoShareNum();
                String g_like = item.getVideoLikeNum();
                if (StringUtil.isEmpty(g_comment) || "0".equals(g_comment)) {
                    holder.tv_pinlun.setText("0");
                } else {
                    // Counts go through toNumber, so 12345 shows as "1.2w" while 9999 stays
                    // "9999".
                    holder.tv_pinlun.setText(toNumber(Integer.parseInt(g_comment)));
                }

                if (StringUtil.isEmpty(g_share) || "0".equals(g_share)) {
                    holder.tv_fenxaingnum.setText("0");

                } else {
                    holder.tv_fenxaingnum.setText(toNumber(Integer.parseInt(g_share)));
                }

                if (StringUtil.isEmpty(g_like) || "0".equals(g_like)) {
                    holder.tv_dianzanshu.setText("0");

                } else {
                    holder.tv_dianzanshu.setText(toNumber(Integer.parseInt(g_like)));
                }
            }catch (Exception e) {

            }

            if (!StringUtil.isEmpty(item.getLabel())){
                holder.label_text.setText(item.getLabel());
                holder.label_text.setVisibility(View.GONE);
            }else {
                holder.label_text.setVisibility(View.GONE);
            }

            //福利布局
            holder.welfare_parent.setVisibility(View.VISIBLE);
            //游戏类型
            StringBuffer sb = new StringBuffer();
            // Builds "<type>  · <size>" with a double space before the dot, because the type
            // already ends with a space.
            sb
                    .append(item.getGame_classify_type()+" ")
                    .append(" · ")
                    .append(item.getGama_size() != null ? item.getGama_size().getAndroid_size() : "");
            holder.tv_game_js.setText(sb.toString());
            //游戏描述
            String desc = item.getGame_desc();
            // A description such as "A+B+C" splits into three tags; text with no "+" gives one
            // piece and falls to the single-tag branch.
            String[] descs = desc != null ? desc.split("\\+") : null;
            // Every branch below clears welfare_parent first, so a recycled holder never keeps the
            // previous item's tags.
            if (descs != null && descs.length > 1) {
                holder.welfare_parent.removeAllViews();
                for (int i = 0; i < descs.length; i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Padding, margin and text size are converted from dp to pixels, so the size
                    // is passed with COMPLEX_UNIT_PX.
                    textView.setPadding(DisplayUtil.dip2px(3), DisplayUtil.dip2px(1), DisplayUtil.dip2px(3), DisplayUtil.dip2px(1));
                    layout.setMargins(0, 0, DisplayUtil.dip2px(2), 0);
                    textView.setLayoutParams(layout);
                    textView.setSingleLine(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                    textView.setText(descs[i]);

                    // Tag colour follows position: the first three pieces each get their own
                    // colour, and any later piece shares the fourth.
                    if (i == 0) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                    } else if (i == 1) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_ffa));
                    } else if (i == 2) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_00a));
                    } else {
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_10));
                    }

                    holder.welfare_parent.addView(textView);

                }
            } else if (!StringUtil.isEmpty(desc)) {
                // A single description becomes one padded tag on a rounded background, drawn at
                // alpha 40 out of 255.
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(3), DisplayUtil.dip2px(5), DisplayUtil.dip2px(3));
                textView.setLayoutParams(layout);
                textView.setSingleLine(true);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(12));
                textView.setText(desc);
                textView.setBackgroundResource(R.drawable.text_yuan_lv);
                textView.getBackground().setAlpha(40);
                holder.welfare_parent.removeAllViews();
                holder.welfare_parent.addView(textView);
            } else {
                holder.welfare_parent.removeAllViews();
            }
            // Shows the same Android size that was appended to the genre line, or an empty string
            // when there is no size data.
            holder.tv_xiazainum.setText(item.getGama_size() != null ? item.getGama_size().getAndroid_size() : "");

            // Click Event
            holder.ll_pinglun.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mOnItemClickListener.onItemClick();
                }
            });
            if (holder.shineButton != null) {
                holder.shineButton.init(mContext);
            }


            // Set on every bind because a recycled button would otherwise keep the previous item's
            // checked state.
            boolean yizhiliked = item.isVideoIsLiked();
            if (yizhiliked) {
                holder.shineButton.setChecked(true);
            } else {
                holder.shineButton.setChecked(false);
            }


            holder.tv_game_name.setText(item.getGame_name());

            //点赞
            holder.shineButton.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    if (DataUtil.isLogin(mContext)) {
                        try {
                            // The callback compares the item's liked flag from the list with the
                            // button's current state; the count shown comes from the unchanged
                            // list count n.
                            DataRequestUtil.getInstance(mContext).likeVideo(item.getMaiyou_gameid(), new CommonCallBack() {

                                @Override
                                public void getCallBack() {
                                    String n = item.getVideoLikeNum();
                                    boolean yizhiliked = item.isVideoIsLiked();
                                    if (yizhiliked) {
                                        // Liked in the list and now un-liked: for n = 5 the count
                                        // shows 4. In the opposite case it shows n again, since n
                                        // already includes this user's like.
                                        if (holder.shineButton.isChecked()) {
                                            holder.shineButton.setCancel();
                                            holder.shineButton.setChecked(false);


                                            holder.tv_dianzanshu.setText(String.valueOf((StringUtil.isEmpty(n) ? 0 : Integer.parseInt(n)) - 1));

                                        } else {
                                            holder.shineButton.showAnim();
                                            holder.shineButton.setChecked(true);

                                            holder.tv_dianzanshu.setText(n);

                                        }

                                    } else {
                                        // Not liked in the list: un-checking restores n, and
                                        // checking shows n + 1, so for n = 5 it shows 6.
                                        if (holder.shineButton.isChecked()) {
                                            holder.shineButton.setCancel();
                                            holder.shineButton.setChecked(false);
                                            holder.tv_dianzanshu.setText(n);

                                        } else {
                                            holder.shineButton.showAnim();
                                            holder.shineButton.setChecked(true);

                                            holder.tv_dianzanshu.setText(String.valueOf((StringUtil.isEmpty(n) ? 0 : Integer.parseInt(n)) + 1));

                                        }

                                    }
                                    if (iszuji) {
                                        EventBus.getDefault().post("zujiLike");
                                    }

                                }
                            });
                        } catch (Exception e) {

                        }

                    } else {
                        // Without a login, the tap opens the login screen and no request is sent.
                        LoginDialogActivity.startAction(mContext);
                    }


                }

            });
            holder.ll_game.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Opens the game page using the id and name of the item captured at bind time.
                    GameDetailActivityNew.startAction(mContext, item.getGame_id(), item.getGame_name());

                }
            });
            holder.ll_fenxaing.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Share needs a login; without one, only the login activity is started.
                    if (DataUtil.isLogin(mContext)) {
                        WebViewActivity.startAction(mContext, 2);

                        // The share count is raised locally from the displayed text; this handler
                        // sends no count to the server. An empty text counts as 0, and a count
                        // shown shortened, such as "1.2w", stays as it is.
                        String fenxiangnum = holder.tv_fenxaingnum.getText().toString().trim();
                        if (TextUtils.isDigitsOnly(fenxiangnum)) {
                            int l = StringUtil.isEmpty(fenxiangnum) ? 0 : Integer.parseInt(fenxiangnum);
                            l++;
                            holder.tv_fenxaingnum.setText("" + l);
                        }

                    } else {
                        mContext.startActivity(new Intent(mContext, LoginDialogActivity.class));
                    }
                }
            });
        }
    }

    /**
     * Cancels the preload for the video URL stored at bind time.
     */
    @Override
    public void onViewDetachedFromWindow(VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // 取消当前视频的预加载任务
        PreloadManager.getInstance(holder.itemView.getContext())
                .removePreloadTask(holder.mVideoUrl);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Caches the item's child views once per inflated view, so binding does not search the view
     * tree again.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        /**
         * Written on bind and read on detach; it stays null until the first normal bind.
         */
        String mVideoUrl;
        public VideoTikTokView mTikTokView;
        private ImageView thumb;
        public FrameLayout mPlayerContainer;
        LinearLayout ll_pinglun;
        LinearLayout ll_game;
        ShineButton shineButton;
        TextView tv_dianzanshu;
        TextView tv_pinlun;
        TextView tv_fenxaingnum;
        private ImageView iv_game_img;
        TextView tv_game_name;
        public TextView tv_game_js;
        public TextView tv_game_nr;
        TextView tv_xiazainum;
        public LinearLayout welfare_parent;
        public LinearLayout ll_fenxaing;

        public TextView label_text;
        VideoHolder(View itemView) {
            super(itemView);


            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The cover is looked up inside the video view, not the whole item, so it must be a
            // child of tiktok_View in the layout.
            thumb = mTikTokView.findViewById(R.id.thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            ll_pinglun = itemView.findViewById(R.id.ll_pinglun);
            ll_game = itemView.findViewById(R.id.ll_game);
            shineButton = itemView.findViewById(R.id.po_image0);
            tv_dianzanshu = itemView.findViewById(R.id.tv_dianzanshu);
            tv_pinlun = itemView.findViewById(R.id.tv_pinlun);
            tv_fenxaingnum = itemView.findViewById(R.id.tv_fenxaingnum);
            iv_game_img = itemView.findViewById(R.id.iv_game_img);
            tv_game_name = itemView.findViewById(R.id.tv_game_name);
            tv_game_js = itemView.findViewById(R.id.tv_game_js);
            tv_game_nr = itemView.findViewById(R.id.tv_game_nr);
            tv_xiazainum = itemView.findViewById(R.id.tv_xiazainum);
            welfare_parent = itemView.findViewById(R.id.welfare_parent);
            ll_fenxaing = itemView.findViewById(R.id.ll_fenxaing);
            label_text = itemView.findViewById(R.id.label_text);
            // Stores the holder on its view, so code that has only the view can get the holder
            // back.
            itemView.setTag(this);
        }
    }

    /**
     * Shortens counts in units of 10000 marked "w", rounded half-up to one decimal. For example
     * 10000 gives "1.0w", 12345 gives "1.2w", and any value ≤ 0 gives "0".
     */
    private String toNumber(int n) {
        if (n <= 0) {
            return "0";
        }else if (n < 10000) {
            return n+"";
        } else {
            // Dividing as a double keeps the fraction, which integer division would drop.
            double f = (double) n / 10000;
            BigDecimal bd = new BigDecimal(f);
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            return bd.doubleValue() + "w";
        }
    }

}
