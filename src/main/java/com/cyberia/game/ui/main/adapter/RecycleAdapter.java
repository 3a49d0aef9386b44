/*
 * Shows recycled or redeemable alternate game accounts as list rows with the game name, an
 * optional branch name, an icon, the account alias, the coin amount, a money amount and a time
 * line. Which of the row's two content areas is visible, and which timestamp and label the time
 * line uses, depends on the types value. addData sets types; addAllData keeps the last one. Each
 * bind reads only modelList and types, and notifyDataSetChanged follows every change to the list.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.RecyclableAltGamesInfo;

import java.util.ArrayList;
import java.util.List;

public class RecycleAdapter extends BaseAdapter {
    /**
     * This list alone sets the row count and is the source for getItem and getView.
     */
    private List<RecyclableAltGamesInfo.ListBean> modelList = new ArrayList<>();

    public RecycleAdapter(Activity context) {
        super(context);
    }

    /**
     * 对外公开删除方法
     *
     * @param position
     */
    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // ArrayList.remove(int) moves later items down by one and throws IndexOutOfBoundsException
        // for a position out of range.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 清空内容
     */
    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    /**
     * Shared display mode for all rows, read by every getView call; it stays 0 until addData is
     * called, and addAllData never changes it.
     */
    private int types;

    public void addData(List<RecyclableAltGamesInfo.ListBean> monomerModels, int type) {
        modelList.addAll(monomerModels);
        // The mode applies to the whole list, so adding a page with another type also changes how
        // the rows already loaded are drawn.
        types = type;
        notifyDataSetChanged();
    }

    public void addAllData(List<RecyclableAltGamesInfo.ListBean> monomerModels) {
        // clearData notifies once and empties the list; types is left as it was.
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
        // The id equals the position, so ids move after removeItem.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // With no recycled view, the layout is inflated and the holder is kept in the tag so later
        // binds skip the lookups.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_recycle, null);
            holder.initView(view);
            view.setTag(holder);
        } else
            holder = (Holder) view.getTag();

        final RecyclableAltGamesInfo.ListBean itemModel = modelList.get(i);


        // If types is not 1, 2 or 3, no branch runs, so visibility and time text stay as a
        // recycled row last had them, or as the layout defines for a new one.
        switch (types) {
            // Mode 1 uses the first content area and shows the redeem end time, converted from
            // seconds to milliseconds, e.g. "1500" becomes 1500000.
            case 1:
                holder.type_1_content.setVisibility(View.VISIBLE);
                holder.type_2_content.setVisibility(View.GONE);
                // tv_time and tv_time_2 get the same text because each sits in one of the two
                // content areas, and only one area is visible.
                holder.tv_time.setText(mContext.getString(R.string.gygqsj) + TimeUtil.formatData(TimeUtil.dateFormatYMDHMSS,
                        Long.decode(itemModel.getRedeemEndTime()) * 1000));
                holder.tv_time_2.setText(mContext.getString(R.string.gygqsj) + TimeUtil.formatData(TimeUtil.dateFormatYMDHMSS,
                        Long.decode(itemModel.getRedeemEndTime()) * 1000));
                break;
            // Mode 2 uses the second area and shows when the account was redeemed, with its own
            // label.
            case 2:
                holder.type_1_content.setVisibility(View.GONE);
                holder.type_2_content.setVisibility(View.VISIBLE);
                holder.tv_time.setText(mContext.getString(R.string.gyshsj) + TimeUtil.formatData(TimeUtil.dateFormatYMDHMSS,
                        Long.decode(itemModel.getRedeemedTime()) * 1000));
                holder.tv_time_2.setText(mContext.getString(R.string.gyshsj) + TimeUtil.formatData(TimeUtil.dateFormatYMDHMSS,
                        Long.decode(itemModel.getRedeemedTime()) * 1000));
                break;
            // Mode 3 uses the second area like mode 2, but shows the redeem end time and label
            // like mode 1.
            case 3:
                holder.type_1_content.setVisibility(View.GONE);
                holder.type_2_content.setVisibility(View.VISIBLE);
                holder.tv_time.setText(mContext.getString(R.string.gygqsj) + TimeUtil.formatData(TimeUtil.dateFormatYMDHMSS,
                        Long.decode(itemModel.getRedeemEndTime()) * 1000));
                holder.tv_time_2.setText(mContext.getString(R.string.gygqsj) + TimeUtil.formatData(TimeUtil.dateFormatYMDHMSS,
                        Long.decode(itemModel.getRedeemEndTime()) * 1000));
                break;
        }


        holder.game_name.setText(itemModel.getGame().getName_main());

        // TextUtils.isEmpty is true for both null and "", and either hides the branch name; its
        // visibility is set in both branches so a recycled row does not keep the last one.
        if (TextUtils.isEmpty(itemModel.getGame().getName_branch())) {
            holder.game_name_branch.setVisibility(View.GONE);
        } else {
            holder.game_name_branch.setVisibility(View.VISIBLE);
            holder.game_name_branch.setText(itemModel.getGame().getName_branch());
        }

        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGame().getImg().getThumb(), R.mipmap.game_icon);
        // The alias comes after a fixed prefix, and the coin count comes before a fixed suffix.
        holder.game_intro.setText("小号昵称：" + itemModel.getAlt().getAlias());
        holder.intro_text.setText(itemModel.getRecycledCoin() + "福利币");


        // The amount is shown in both areas, as with the time line, so it is right whichever area
        // is visible.
        holder.tv_hskd.setText("￥" + itemModel.getRedeemdAmount());
        holder.tv_hskd_2.setText("￥" + itemModel.getRedeemdAmount());

        // Only the last row hides its divider; every other row shows it again, because a recycled
        // view may have been the last row.
        if (modelList.size() > 0 && i == modelList.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class Holder {
        private ConstraintLayout type_1_content;
        private ConstraintLayout type_2_content;
        private TextView game_name;
        private TextView game_name_branch;
        private TextView game_intro;
        private TextView intro_text;

        private TextView tv_hskd;
        private TextView tv_hskd_2;
        private TextView tv_time;
        private TextView tv_time_2;

        private ImageView game_icon;
        private View view_line;

        void initView(View v) {
            type_1_content = v.findViewById(R.id.type_1_content);
            type_2_content = v.findViewById(R.id.type_2_content);
            game_name = v.findViewById(R.id.game_name);
            game_name_branch = v.findViewById(R.id.game_name_branch);
            game_intro = v.findViewById(R.id.game_intro);
            intro_text = v.findViewById(R.id.intro_text);
            tv_hskd = v.findViewById(R.id.tv_hskd);
            tv_hskd_2 = v.findViewById(R.id.tv_hskd_2);
            tv_time = v.findViewById(R.id.tv_time);
            tv_time_2 = v.findViewById(R.id.tv_time_2);
            game_icon = v.findViewById(R.id.game_icon);
            view_line = v.findViewById(R.id.view_line);
        }
    }
}
