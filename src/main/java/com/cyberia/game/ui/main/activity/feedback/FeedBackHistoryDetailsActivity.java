/*
 * Shows one feedback record passed in the Intent. initView reads the serialized entry, picks game
 * or complaint mode from its type, fills six label/value rows to match, and lists the attached
 * image URLs in a RecyclerView through ImgAdapter. Tapping an image opens PhotosShowActivity at
 * that position. The later visibility steps build on the mode branch, since the bottom block is
 * hidden only when every part the branches may show has ended up GONE.
 */
package com.cyberia.game.ui.main.activity.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.base.BaseActivity;
import com.cyberia.game.R;
import com.cyberia.game.bean.FeedBackLiseBean;
import com.cyberia.game.ui.main.activity.PhotosShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈记录列表详情
 **/
public class FeedBackHistoryDetailsActivity extends BaseActivity {

    @BindView(R.id.back_img)
    TextView back_img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line_tv1)
    TextView line_tv1;
    @BindView(R.id.line_tv1_real)
    TextView line_tv1_real;
    @BindView(R.id.line_tv2)
    TextView line_tv2;
    @BindView(R.id.line_tv2_real)
    TextView line_tv2_real;
    @BindView(R.id.line_tv3)
    TextView line_tv3;
    @BindView(R.id.line_tv3_real)
    TextView line_tv3_real;
    @BindView(R.id.line_tv4)
    TextView line_tv4;
    @BindView(R.id.line_tv4_real)
    TextView line_tv4_real;
    @BindView(R.id.line_tv5)
    TextView line_tv5;
    @BindView(R.id.line_tv5_real)
    TextView line_tv5_real;
    @BindView(R.id.line_tv6)
    TextView line_tv6;
    @BindView(R.id.line_tv6_real)
    TextView line_tv6_real;
    @BindView(R.id.other_info)
    TextView other_info;
    @BindView(R.id.question_img_title)
    TextView question_img_title;
    @BindView(R.id.question_title)
    TextView question_title;
    @BindView(R.id.feedback_images)
    RecyclerView feedback_images;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;


    @Override
    public int getLayoutId() {
        return R.layout.layout_feedback_history_details_activity;
    }

    @Override
    public void initView() {
        // The record arrives as a Serializable extra under the key "data".
        FeedBackLiseBean.ListDTO data = (FeedBackLiseBean.ListDTO) getIntent().getSerializableExtra("data");
        back_img.setOnClickListener(v -> finish());

        // Only the exact type "game" selects game mode. Any other value, including null, is
        // treated as a complaint, because the literal is the receiver of equals.
        boolean isGameFeedBack = "game".equals(data.getType());
        title.setText("反馈内容：" + (isGameFeedBack ? "游戏反馈" : "投诉反馈"));

        // 图片数据
        ImgAdapter imgAdapter = new ImgAdapter(data.getImgs());
        feedback_images.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Copies the URLs into a new ArrayList for PhotosShowActivity and passes the
                // tapped position, so the viewer opens on that image.
                ArrayList list = new ArrayList<>();
                list.addAll(data.getImgs());
                PhotosShowActivity.startAction(FeedBackHistoryDetailsActivity.this, "", list, position, "");
            }
        });

        if (isGameFeedBack) {
            // 游戏反馈
            line_tv1.setText("反馈类型");
            line_tv2.setText("手机型号");
            line_tv3.setText("游戏名称");
            line_tv4.setText("联系QQ");
            line_tv5.setText("联系电话");
            line_tv6.setText("反馈时间");
            // Strips every [, ] and double quote from the value's string form, so a value that
            // prints as ["a","b"] shows as a,b. Each row falls back to an empty string when its
            // value is null.
            line_tv1_real.setText(data.getSelected_type() == null ? "" : data.getSelected_type().toString().replace("[", "").replace("]", "").replace("\"", ""));
            line_tv2_real.setText(data.getDevice_name() == null ? "" : data.getDevice_name().toString());
            line_tv3_real.setText(data.getGame_name() == null ? "" : data.getGame_name().toString());
            line_tv4_real.setText(data.getQq() == null ? "" : data.getQq().toString());
            line_tv5_real.setText(data.getContact() == null ? "" : data.getContact().toString());
            line_tv6_real.setText(data.getTime_text() == null ? "" : data.getTime_text().toString());

            // Game mode shows the free-text content and its image heading, and question_title
            // labels the content section.
            other_info.setVisibility(View.VISIBLE);
            question_img_title.setVisibility(View.VISIBLE);
            other_info.setText(data.getContent() == null ? "" : data.getContent());
            question_title.setText("问题描述");
        } else {
            // 投诉反馈
            line_tv1.setText("投诉对象");
            line_tv2.setText("投诉对象联系方式");
            line_tv3.setText("投诉内容");
            line_tv4.setText("联系人");
            line_tv5.setText("联系人QQ");
            line_tv6.setText("反馈时间");
            line_tv1_real.setText(data.getUser_name() == null ? "" : data.getUser_name().toString());
            line_tv2_real.setText(data.getUser_connect() == null ? "" : data.getUser_connect().toString());
            line_tv3_real.setText(data.getContent() == null ? "" : data.getContent().toString());
            line_tv4_real.setText(data.getContact() == null ? "" : data.getContact().toString());
            line_tv5_real.setText(data.getQq() == null ? "" : data.getQq().toString());
            line_tv6_real.setText(data.getTime_text() == null ? "" : data.getTime_text().toString());

            // Complaint mode already shows the content in the third row, so the separate content
            // views are hidden and question_title becomes the screenshot heading.
            other_info.setVisibility(View.GONE);
            question_img_title.setVisibility(View.GONE);
            question_title.setText("问题截图");
        }

        // 隐藏图片
        if (data == null || data.getImgs() == null || data.getImgs().size() == 0) {
            if (isGameFeedBack) {
                question_img_title.setVisibility(View.GONE);
            } else {
                question_title.setVisibility(View.GONE);
            }

            feedback_images.setVisibility(View.GONE);
        } else {
            feedback_images.setVisibility(View.VISIBLE);
        }

        // The bottom block disappears only when all three parts are GONE. For example, a complaint
        // with no images hides it, while a game record always keeps it because other_info stays
        // visible.
        if (other_info.getVisibility() == View.GONE && question_img_title.getVisibility() == View.GONE && feedback_images.getVisibility() == View.GONE) {
            lin_bottom.setVisibility(View.GONE);
        } else {
            lin_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads each image URL string with Glide into the ImageView of a layout_feedback_img row.
     */
    private class ImgAdapter extends BaseQuickAdapter<String, ImgAdapter.ViewHolder> {
        public ImgAdapter(List<String> data) {
            super(R.layout.layout_feedback_img, data);
        }

        @Override
        protected void convert(ViewHolder viewHolder, String accountListBean) {
            Glide.with(getContext()).load(accountListBean).into(viewHolder.img);
        }

        /**
         * Looks up item_img once per row, so convert does not search the view tree on each bind.
         */
        public class ViewHolder extends BaseViewHolder {
            private final ImageView img;

            public ViewHolder(View view) {
                super(view);
                img = view.findViewById(R.id.item_img);
            }
        }
    }
}
