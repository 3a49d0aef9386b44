/*
 * Lists the signed-in member's submitted feedback entries and marks them as read on the server.
 * initView asks the presenter for the list, and the presenter answers through
 * getFeedBackListSuccess, which fills MyFeedBackListAdapter. Tapping a row opens a details screen
 * and passes that row's entry as a Serializable extra. Each row shows a title chosen by feedback
 * type, the content with any selected categories in front, the submit time, the reply or a
 * placeholder, the reply time, and up to three thumbnails through ImgAdapter. Tapping a thumbnail
 * opens a photo viewer over all of the entry's images.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.FeedBackLiseBean;
import com.cyberia.game.ui.main.activity.feedback.FeedBackHistoryDetailsActivity;
import com.cyberia.game.ui.main.presenter.FeedbackHistoryPresenter;
import com.cyberia.game.ui.manager.contract.FeedBackHistoryContract;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.widget.ExpandableTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackHistoryActivity extends BaseActivity<FeedbackHistoryPresenter> implements FeedBackHistoryContract.View {
    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.recy_feedback)
    RecyclerView recy_feedback;

    private MyFeedBackListAdapter myFeedBackListAdapter;


    @Override
    public void initView() {
        backImg.setOnClickListener(view -> finish());
        mPresenter.getFeedBackList();
        myFeedBackListAdapter = new MyFeedBackListAdapter();
        recy_feedback.setAdapter(myFeedBackListAdapter);
        myFeedBackListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row item is cast to Serializable for the extra, so FeedBackLiseBean.ListDTO
                // has to implement it, or this cast throws when the row is tapped.
                startActivity(new Intent(FeedbackHistoryActivity.this, FeedBackHistoryDetailsActivity.class)
                        .putExtra("data", (Serializable) myFeedBackListAdapter.getItem(position)));
            }
        });
        // The empty layout is shown while the adapter holds no items, which covers the time before
        // the list arrives and any empty result.
        myFeedBackListAdapter.setEmptyView(R.layout.layout_empty_view);
        myFeedBackListAdapter.setUseEmpty(true);
        markFeedbackRead();
    }

    @Override
    public void getFeedBackListSuccess(FeedBackLiseBean result) {
        // A null or empty list leaves the adapter unchanged, so the empty view, or any earlier
        // items, stays on screen.
        if (result.getList() != null && result.getList().size() > 0) {
            myFeedBackListAdapter.setList(result.getList());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_comfeedback_history;
    }

    /**
     * Thumbnail adapter whose items are strings handed straight to Glide as the image source.
     */
    private class ImgAdapter extends BaseQuickAdapter<String, ImgAdapter.ViewHolder> {

        public ImgAdapter(List<String> data) {
            super(R.layout.layout_feedback_img, data);
        }

        @Override
        protected void convert(ViewHolder viewHolder, String accountListBean) {
            Glide.with(getContext()).load(accountListBean).into(viewHolder.img);
        }

        public class ViewHolder extends BaseViewHolder {
            private final ImageView img;

            public ViewHolder(View view) {
                super(view);
                img = view.findViewById(R.id.item_img);
            }
        }
    }

    public class MyFeedBackListAdapter extends BaseQuickAdapter<FeedBackLiseBean.ListDTO, MyFeedBackListAdapter.ViewHolder> {
        public MyFeedBackListAdapter() {
            super(R.layout.list_feedback_item);
        }

        @Override
        protected void convert(ViewHolder viewHolder, FeedBackLiseBean.ListDTO listDTO) {
            // The whole binding is deferred through the content view's post, so it runs later on
            // the UI thread rather than inside convert.
            viewHolder.content.post(new Runnable() {
                @Override
                public void run() {
                    // Only the exact type "game" gets the game-feedback title; any other value,
                    // including null, gets the complaint title.
                    viewHolder.title.setText("game".equals(listDTO.getType()) ? "游戏反馈" : "投诉反馈");
                    // Brackets and double quotes are stripped from the selected-type text; for
                    // example, text ["bug","lag"] becomes bug,lag and is followed by "+" and then
                    // the content. If nothing is left after stripping, no prefix and no "+" are
                    // added.
                    viewHolder.content.setText("反馈内容：" +
                            (listDTO.getSelected_type() != null && !TextUtils.isEmpty(listDTO.getSelected_type().toString().replace("[", "").replace("]", "").replace("\"", "")) ?
                                    (listDTO.getSelected_type().toString().replace("[", "").replace("]", "").replace("\"", "") + "+") : "") + listDTO.getContent());
                    viewHolder.otherInfo.setText("提交时间：" + listDTO.getTime_text());
                    // An empty or null reply shows the no-reply placeholder text instead.
                    if (TextUtils.isEmpty(listDTO.getReply_content())) {
                        viewHolder.reply_content.setText("暂无回复");
                    } else {
                        viewHolder.reply_content.setText(listDTO.getReply_content());
                    }
                    // The reply time is hidden when it is empty or "0"; otherwise it is formatted
                    // with TimeUtil's year-month-day hour-minute-second pattern.
                    viewHolder.reply_time.setVisibility((TextUtils.isEmpty(listDTO.getReply_time()) || "0".equals(listDTO.getReply_time())) ? View.GONE : View.VISIBLE);
                    viewHolder.reply_time.setText((TextUtils.isEmpty(listDTO.getReply_time()) || "0".equals(listDTO.getReply_time())) ? "" :
                            ("回复时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, listDTO.getReply_time())));
                    if (listDTO != null && listDTO.getImgs() != null && listDTO.getImgs().size() > 0) {
                        viewHolder.feedBackImages.setVisibility(View.VISIBLE);
                        // At most three thumbnails are shown. For example, five images give
                        // subList(0, 3), which holds the first three, and a new ImgAdapter is
                        // created on every bind.
                        ImgAdapter imgAdapter = new ImgAdapter(listDTO.getImgs().size() > 3 ? listDTO.getImgs().subList(0, 3) : listDTO.getImgs());
                        viewHolder.feedBackImages.setAdapter(imgAdapter);
                        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // The viewer receives the full image list rather than only the
                                // three shown, and since the thumbnails are its first three
                                // entries, the tapped position points at the same image.
                                ArrayList<String> imgs = new ArrayList<>();
                                imgs.addAll(listDTO.getImgs());
                                PhotosShowActivity.startAction(getContext(), "", imgs, position, "");
                            }
                        });
                    } else {
                        viewHolder.feedBackImages.setVisibility(View.GONE);
                    }
                }
            });

        }

        public class ViewHolder extends BaseViewHolder {
            /**
             * These initializers run after super(view) has set the item view, so findView can look
             * up the row's children here.
             */
            private final TextView title = findView(R.id.title);
            private final TextView content = findView(R.id.content);
            private final TextView otherInfo = findView(R.id.other_info);
            private final RecyclerView feedBackImages = findView(R.id.feedback_images);
            private final ExpandableTextView reply_content = findView(R.id.reply_content);
            private final TextView reply_time = findView(R.id.reply_time);

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Sends the member id to the server to mark feedback as read. The subscription is registered
     * with the presenter's mRxManage, and both callbacks are empty, so success and failure are
     * both ignored.
     */
    private void markFeedbackRead() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", DataUtil.getMemberInfo(this).getMember_id());
        mPresenter.mRxManage.addSubscription(Api.getDefault().markFeedbackRead(map), new RxSubscriber<BaseResponse<Object>>(mContext, false) {
            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onNext(BaseResponse<Object> o) {
            }
        });
    }
}
