/*
 * Shows a game's vouchers in a RecyclerView, one item_vouchergd_recycle card each with the amount,
 * the spending threshold and a received or unreceived style. The list is replaced by reference
 * through setData, setAvaterData or setReportData rather than appended to. Tapping a card walks a
 * gate: without login it opens the login dialog, and logged in without a mobile number it opens
 * phone binding. Only an unreceived voucher sends the receiveVoucher request. On that request's
 * callback the adapter logs an analytics event, marks the model received and restyles the tapped
 * card in place without a notify call.
 */
package com.cyberia.game.ui.main.adapter.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberia.common.commonutils.LogUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.interfaces.ReceiveVoucherCallBack;
import com.cyberia.game.ui.dialog.logindialog.LoginDialogActivity;
import com.cyberia.game.ui.game.bean.GameDetailInfo;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetailDaijInAdapter extends RecyclerView.Adapter {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 布局填充器
     */
    private LayoutInflater mLayoutInflater;
    private LayoutInflater inflater;


    /**
     * Holds the caller's list object itself, not a copy, so later edits by the caller show up here
     * on the next bind.
     */
    private List<GameDetailInfo.VoucherslistBean> list = new ArrayList<>();


    public GameDetailDaijInAdapter(Context mContext) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<GameDetailInfo.VoucherslistBean> datas) {
        this.list = datas;
        this.notifyDataSetChanged();
    }

    /**
     * Same effect as setData: replaces the reference and redraws every item.
     */
    public void setAvaterData(List<GameDetailInfo.VoucherslistBean> datas) {
        this.list = datas;
        this.notifyDataSetChanged();
    }

    /**
     * Only a removal at pos is announced, so datas must equal the previous list minus the item at
     * pos; any other difference leaves RecyclerView's idea of the item count out of step with
     * getItemCount.
     */
    public void setReportData(List<GameDetailInfo.VoucherslistBean> datas, int pos) {
        this.list = datas;
        this.notifyItemRemoved(pos);
    }

    /**
     * 记载布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_vouchergd_recycle, parent, false);
        return new StoryHotHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StoryHotHolder myHolder = (StoryHotHolder) holder;
        final GameDetailInfo.VoucherslistBean itemModel = list.get(position);
        LogUtils.loge("itemModel.getAmount()" + itemModel.getAmount());
        myHolder.text_jiage.setText(itemModel.getAmount());
        // Three spellings of zero mean no minimum and show 任意金额; any other value must parse as a
        // float or parseFloat throws.
        if (itemModel.getMeet_amount().equals("0") || itemModel.getMeet_amount().equals("0.0") || itemModel.getMeet_amount().equals("0.00")) {
            myHolder.text_jiage_des.setText("任意金额");

        } else {
            // The threshold is rounded to a whole number, e.g. "99.5" shows 满100元可用 and "50.00"
            // shows 满50元可用.
            myHolder.text_jiage_des.setText("满" + Math.round(Float.parseFloat(itemModel.getMeet_amount())) + "元可用");
        }
        // Both branches set the label, every text colour and the background, because holders are
        // recycled and a half-styled row would keep another voucher's look.
        if (itemModel.getIs_received().equals("0")) {
            // acceptDefault is the label the layout gave text_accept, captured when the holder was
            // built, so it restores the unreceived label after the row showed 已领取.
            myHolder.text_accept.setText(myHolder.acceptDefault);
            myHolder.image_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.game_djj_bg));
            myHolder.text_jiage.setTextColor(mContext.getResources().getColor(R.color.mFFF0D5));
            myHolder.text_jiage_des.setTextColor(mContext.getResources().getColor(R.color.mFFF0D5));
            myHolder.text_accept.setTextColor(mContext.getResources().getColor(R.color.mFFF0D5));
            myHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.mFFF0D5));
        } else {
            myHolder.text_accept.setText("已领取");
            myHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.white));
            myHolder.text_jiage.setTextColor(mContext.getResources().getColor(R.color.white));
            myHolder.text_jiage_des.setTextColor(mContext.getResources().getColor(R.color.white));
            myHolder.text_accept.setTextColor(mContext.getResources().getColor(R.color.white));
            myHolder.image_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.daijinjuan_accept));

        }
        myHolder.image_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isLogin(mContext)) {
                    if (!StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                        // A voucher already marked received passes the login and phone checks and
                        // then nothing happens.
                        if (itemModel.getIs_received().equals("0")) {
                            // The callback takes no arguments and is the only place this adapter
                            // reacts to the request.
                            DataRequestUtil.getInstance(mContext).receiveVoucher(mContext, itemModel.getId(), itemModel.getGame_id(), new ReceiveVoucherCallBack() {
                                @Override
                                public void getCallBack() {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("age1", String.valueOf(Constants.age));
                                    map.put("sex", Constants.sex);
                                    map.put("level", Constants.level);
                                    map.put("username", Constants.username);
                                    map.put("gameName", itemModel.getGame_name());
                                    MobclickAgent.onEventObject(mContext, "ClickToViewGameCoupon", map);

                                    // Updating the model keeps the card in received style when it
                                    // is rebound later, since the direct view changes below only
                                    // touch the current holder.
                                    itemModel.setIs_received("1");
                                    Toast.makeText(mContext, "领取成功", Toast.LENGTH_SHORT).show();
                                    // Repeats the received branch of onBindViewHolder on the
                                    // captured holder instead of calling notifyItemChanged.
                                    myHolder.text_accept.setText("已领取");
                                    myHolder.text_title.setTextColor(mContext.getResources().getColor(R.color.white));
                                    myHolder.text_jiage.setTextColor(mContext.getResources().getColor(R.color.white));
                                    myHolder.text_jiage_des.setTextColor(mContext.getResources().getColor(R.color.white));
                                    myHolder.text_accept.setTextColor(mContext.getResources().getColor(R.color.white));
                                    myHolder.image_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.daijinjuan_accept));
                                }
                            });
                        }
                    } else {
                        BindPhoneActivity.startAction(mContext, false, "", 0);
                    }
                } else {
                    LoginDialogActivity.startAction(mContext);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private StartFavClick startFavClick;


    public interface StartFavClick {
        void onClickReceive(GameDetailInfo.VoucherslistBean voucher, int pos);
    }


    public void setStartClick(StartFavClick startFavClick) {
        this.startFavClick = startFavClick;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * itemView中的控件
     */
    static final class StoryHotHolder extends RecyclerView.ViewHolder {
        AppCompatTextView text_jiage;
        AppCompatTextView text_jiage_des;
        AppCompatTextView text_title;
        AppCompatTextView text_accept;
        RelativeLayout image_bg;
        /**
         * Read in the constructor, before any bind has changed text_accept.
         */
        CharSequence acceptDefault;


        /**
         * 构造方法
         */
        public StoryHotHolder(View itemView) {
            super(itemView);
            text_jiage = itemView.findViewById(R.id.text_jiage);
            text_jiage_des = itemView.findViewById(R.id.text_jiage_des);
            text_title = itemView.findViewById(R.id.text_title);
            text_accept = itemView.findViewById(R.id.text_accept);
            acceptDefault = text_accept.getText();
            image_bg = itemView.findViewById(R.id.image_bg);
        }
    }


}
