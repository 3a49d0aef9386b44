/*
 * Binds game video entries to RecyclerView items that show only the cover, the comment count and
 * the like count, plus a comment click and a like toggle. Binding queues a preload of the item's
 * video by URL and position. Detaching cancels that preload using the URL saved on the holder.
 * setlike() makes the next bind send a like request for that item instead of a full bind. Liking
 * needs a login; without one, the login screen opens.
 */
package com.cyberia.game.ui.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.main.videogame.like.ShineButton;
import com.cyberia.game.ui.main.videogame.newvideo.PreloadManager;
import com.cyberia.game.ui.main.videogame.newvideo.VideoTikTokView;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

@Deprecated
public class TikToksAdapter extends RecyclerView.Adapter<TikToksAdapter.VideoHolder> {

    /**
     * Held by reference; addAllData() grows the caller's list object.
     */
    private List<GameInfo.GameListBean> videos;
    Context mContext;
    private static final String TAG = "TikTokAdapter";
    private setOnItemClickListener mOnItemClickListener = null;

    /**
     * One-shot flag raised by setlike() and cleared by the first bind that reads it.
     */
    boolean islike = false;
    /**
     * When true, each completed like toggle posts "zujiLike" on the default EventBus.
     */
    boolean iszuji = false;
    public TikToksAdapter(Context context , List<GameInfo.GameListBean> video, boolean isZuji) {
        videos = video;
        mContext = context;
        iszuji = isZuji;

    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public void addAllData(List<GameInfo.GameListBean> video) {
        videos.addAll(video);
        notifyDataSetChanged();
    }

    public interface setOnItemClickListener {
        void onItemClick();
    }

    /**
     * The rebind of all items lets the first position bound send the like; every later bind runs
     * normally.
     */
    public void setlike() {
        islike = true;
        notifyDataSetChanged();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: ");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tik_toks, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {

        Log.d(TAG, "onBindViewHolder: " + position);
        final GameInfo.GameListBean item = videos.get(position);
        // Only the like request runs here; the cover, counts and handlers keep the holder's
        // earlier values.
        if (islike) {
            DataRequestUtil.getInstance(mContext).likeVideo(item.getMaiyou_gameid(), new CommonCallBack() {
                @Override
                public void getCallBack() {
                    String n = item.getVideoLikeNum();
                    holder.shineButton.showAnim();
                    holder.shineButton.setChecked(true);
                    // Shows the server count plus one, with an empty count read as 0; "0" becomes
                    // "1".
                    holder.tv_dianzanshu.setText(String.valueOf((StringUtil.isEmpty(n) ? 0 : Integer.parseInt(n)) + 1));

                }
            });
            islike = false;
        } else {
            ImageLoaderUtils.displayCornersnos(mContext, holder.thumb, item.getVideo_img_url());

            // Kept so the detach callback removes the same preload task.
            holder.mVideoUrl = item.getVideo_url();

            // 预加载逻辑
            PreloadManager.getInstance(holder.itemView.getContext())
                    .addPreloadTask(item.getVideo_url(), position);


            // A parse failure on the comment count skips the like count too, leaving its old
            // recycled text.
            try {
                String g_comment = item.getGame_comment_num();
                String g_share = item.getVideoShareNum();
                String g_like = item.getVideoLikeNum();
                if (StringUtil.isEmpty(g_comment) || "0".equals(g_comment)) {
                    holder.tv_pinlun.setText("0");
                } else {
                    // Formatted by toNumber, for example 25000 becomes "2.5w".
                    holder.tv_pinlun.setText(toNumber(Integer.parseInt(g_comment)));
                }

                if (StringUtil.isEmpty(g_like) || "0".equals(g_like)) {
                    holder.tv_dianzanshu.setText("0");
                } else {
                    holder.tv_dianzanshu.setText(toNumber(Integer.parseInt(g_like)));
                }
            }catch (Exception e) {

            }


            // Click Event
            holder.ll_pinglun.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Calls the listener directly, so setOnItemClickLitener must have been called
                    // first.
                    mOnItemClickListener.onItemClick();
                }
            });
            if (holder.shineButton != null) {
                holder.shineButton.init(mContext);
            }


            // Reset on each bind so a recycled button reflects this item, not the last one.
            boolean yizhiliked = item.isVideoIsLiked();
            if (yizhiliked) {
                holder.shineButton.setChecked(true);
            } else {
                holder.shineButton.setChecked(false);
            }

            //点赞
            holder.shineButton.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    if (DataUtil.isLogin(mContext)) {
                        try {
                            DataRequestUtil.getInstance(mContext).likeVideo(item.getMaiyou_gameid(), new CommonCallBack() {

                                @Override
                                public void getCallBack() {
                                    // n and the liked flag come from the list item, which this
                                    // callback leaves unchanged, so each branch works out the
                                    // count from those original values.
                                    String n = item.getVideoLikeNum();
                                    boolean yizhiliked = item.isVideoIsLiked();
                                    if (yizhiliked) {
                                        // For an item liked in the list with n = 5, un-liking
                                        // shows 4 and liking again shows 5.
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
                                        // For an item not liked in the list with n = 5,
                                        // un-checking shows 5 and checking shows 6.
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
                        // Without a login, the tap opens the login screen instead of sending a
                        // request.
                        LoginDialogActivity.startAction(mContext);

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

    public static class VideoHolder extends RecyclerView.ViewHolder {
        /**
         * Set on normal binds and read on detach; it is null until the first normal bind.
         */
        String mVideoUrl;
        public VideoTikTokView mTikTokView;
        private ImageView thumb;
        public FrameLayout mPlayerContainer;
        LinearLayout ll_pinglun;
        ShineButton shineButton;
        TextView tv_dianzanshu;
        TextView tv_pinlun;
        VideoHolder(View itemView) {
            super(itemView);


            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            // The cover is searched inside the video view only, so the layout must nest it there.
            thumb = mTikTokView.findViewById(R.id.thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            ll_pinglun = itemView.findViewById(R.id.ll_pinglun);
            shineButton = itemView.findViewById(R.id.po_image0);
            tv_dianzanshu = itemView.findViewById(R.id.tv_dianzanshu);
            tv_pinlun = itemView.findViewById(R.id.tv_pinlun);
            // Lets code holding only the item view get back this holder.
            itemView.setTag(this);
        }
    }

    /**
     * Counts below 10000 show as is; from 10000 on, they show in "w" units to one decimal, rounded
     * half-up. For example 10000 gives "1.0w", 12345 gives "1.2w", and values ≤ 0 give "0".
     */
    private String toNumber(int n) {
        if (n <= 0) {
            return "0";
        } else if (n < 10000) {
            return n+"";
        } else {
            double f = (double) n / 10000;
            BigDecimal bd = new BigDecimal(f);
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            return bd.doubleValue() + "w";
        }
    }
}
