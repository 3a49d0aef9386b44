/*
 * Lists rebate applications, one recycled row per entry. Each row shows the game name and icon,
 * the recharge amount with a currency suffix, and a status label, colour and timestamp chosen from
 * the entry's status code. Rejected entries also reveal the rejection remark. Two controls on each
 * row, tv_ddxq and ll_flxq, open the same rebate detail screen for that entry's rebate_id.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.RebatedInfo;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利
 */
public class RebatedAdapter extends BaseAdapter {


    /**
     * Backs getCount, getItem and getView; each change goes through a method that ends with
     * notifyDataSetChanged.
     */
    private List<RebatedInfo.RebateListBean> modelList = new ArrayList<>();

    public RebatedAdapter(Activity context) {
        super(context);
    }

    @Override
    public void removeItem(int location) {
        super.removeItem(location);
        modelList.remove(location);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<RebatedInfo.RebateListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<RebatedInfo.RebateListBean> monomerModels) {
        // clearData runs first, so after this call only monomerModels are shown.
        clearData();
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        View rowView;
        // Rows are reused: a null view gets a newly inflated layout with its Holder stored as the
        // tag, otherwise the Holder is read back from the tag. Everything set below therefore has
        // to be set on every bind.
        if (view == null) {
            holder = new Holder();
            rowView = layoutInflater.inflate(R.layout.item_sqmx, null);
            holder.initView(rowView);
            rowView.setTag(holder); // 2、通过setTag将ViewHolder与itemView绑定
        } else {
            rowView = view;
            holder = (Holder) rowView.getTag(); // 3、通过getTag找到绑定的ViewHolder
        }
        RebatedInfo.RebateListBean itemModel = modelList.get(i);

        holder.game_name.setText(itemModel.getGame_name());
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGame_img(), R.mipmap.game_icon);
        // The amount text is the raw recharge_amount string with the R.string.yyyuan text
        // appended.
        holder.money_text.setText(itemModel.getRecharge_amount() + mContext.getString(R.string.yyyuan));

        // Matches status as a string; a null status throws NullPointerException. A code other than
        // "0", "1", "2" or "-1" matches no case, so the label, colour, time and remark keep
        // whatever a previous bind or the layout left.
        switch (itemModel.getStatus()) {
            // "0" and "1" are not yet processed, so they show add_time as the submit time; "2" and
            // "-1" show handle_time instead.
            case "0":// 待处理
                holder.apply_status.setText("正在审核");
                holder.deal_content_text.setVisibility(View.GONE);
                holder.apply_status.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                // Times are seconds scaled to milliseconds, e.g. 1600000000 becomes 1600000000000;
                // a null or unparseable time throws out of getView, since nothing here catches it.
                holder.time_content.setText("提交时间："+TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getAdd_time())
                        * 1000));

                break;
            case "1": // 通过申请
                holder.apply_status.setText(mContext.getString(R.string.yyffz));
                holder.deal_content_text.setVisibility(View.GONE);
                holder.apply_status.setTextColor(mContext.getResources().getColor(R.color.color_ff5));
                holder.time_content.setText("提交时间："+TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getAdd_time())
                        * 1000));

                break;
            case "2":// 返利完成
                holder.apply_status.setText("已完成");
                holder.deal_content_text.setVisibility(View.GONE);
                holder.apply_status.setTextColor(mContext.getResources().getColor(R.color.color_66));
                holder.time_content.setText("处理时间："+TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getHandle_time())
                        * 1000));

                break;
            case "-1": // 审核驳回
                holder.apply_status.setText(mContext.getString(R.string.yybh));
                // Only the rejected case makes the remark visible, and every other case hides it
                // again, which matters because rows are recycled.
                holder.deal_content_text.setVisibility(View.VISIBLE);
                holder.deal_content_text.setText(mContext.getString(R.string.gybhyy) + itemModel.getHandle_remark());
                // Rejection is the only status coloured red; "2" uses color_66 and the two pending
                // states use color_ff5.
                holder.apply_status.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.time_content.setText("处理时间："+TimeUtil.formatData(TimeUtil.dateFormat, Long.decode(itemModel.getHandle_time())
                        * 1000));
                break;
        }
        // Both listeners are rebound on each call, so a recycled row opens the entry it now shows.
        holder.tv_ddxq.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                FlsqDetailActivity.startAction(mContext,itemModel.getRebate_id());
            }
        });
        holder.ll_flxq.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                FlsqDetailActivity.startAction(mContext,itemModel.getRebate_id());
            }
        });
        return rowView;
    }

    /**
     * 将所有的findViewById放在ViewHolder中
     */
    class Holder {
        private TextView game_name, apply_status, time_content, deal_content_text, money_text,
                tv_ddxq;
        private ImageView game_icon;
        private LinearLayout ll_flxq;

        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            apply_status = view.findViewById(R.id.apply_status);
            time_content = view.findViewById(R.id.time_content);
            money_text = view.findViewById(R.id.money_text);
            deal_content_text = view.findViewById(R.id.deal_content_text);
            game_icon = view.findViewById(R.id.game_icon);
            tv_ddxq = view.findViewById(R.id.tv_ddxq);
            ll_flxq = view.findViewById(R.id.ll_flxq);
        }
    }
}
