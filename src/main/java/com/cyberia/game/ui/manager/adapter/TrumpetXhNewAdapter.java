/*
 * Binds recyclable alternate-account game rows for a RecyclerView through BaseQuickAdapter, which
 * inflates item_trumpet_xh_new and makes one ViewHolder per row view. convert fills each row from
 * a RecyclableAltGamesInfo.ListBean: main and branch names, rounded icon, recyclable count,
 * recharged amount and coin value, and it hides the divider on the last row.
 */
package com.cyberia.game.ui.manager.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.game.R;
import com.cyberia.game.bean.RecyclableAltGamesInfo;

import java.util.List;

public class TrumpetXhNewAdapter extends BaseQuickAdapter<RecyclableAltGamesInfo.ListBean, TrumpetXhNewAdapter.ViewHolder> {


    /**
     * The given list becomes the adapter's data.
     */
    public TrumpetXhNewAdapter(List<RecyclableAltGamesInfo.ListBean> data) {
        super(R.layout.item_trumpet_xh_new, data);
    }

    @Override
    protected void convert(TrumpetXhNewAdapter.ViewHolder storeHolder, RecyclableAltGamesInfo.ListBean itemModel) {

        storeHolder.game_name.setText(itemModel.getName_main());
        // Both branches set visibility, so a recycled row that hid the branch name shows it again
        // when the next item has one.
        if (TextUtils.isEmpty(itemModel.getName_branch())){
            //为空，则隐藏
            storeHolder.game_name_branch.setVisibility(View.GONE);
        }else {
            storeHolder.game_name_branch.setVisibility(View.VISIBLE);
            storeHolder.game_name_branch.setText(itemModel.getName_branch());
        }
        ImageLoaderUtils.displayCorners(getContext(), storeHolder.game_icon, itemModel.getImg().getThumb(), R.mipmap.game_icon);
        // Values are wrapped in fixed text, so a recyclable count of 3 reads 可回收小号：3个 and a
        // recharged amount of 100 reads 累计充值：100元.
        storeHolder.game_intro.setText("可回收小号：".concat(itemModel.getRecyclable()+"个"));
        storeHolder.intro_text.setText("累计充值：" + itemModel.getRechargedAmount()+"元");
        storeHolder.tv_hskd.setText(itemModel.getRecyclableCoin() + "福利币");
        // The row's position is looked up from the item; with 5 items, the one at position 4
        // equals getItemCount() - 1 and hides its divider, while every other row shows it.
        int position = getItemPosition(itemModel);
        if (getItemCount() > 0 && position == getItemCount() - 1) {
            storeHolder.line.setVisibility(View.GONE);
        } else {
            storeHolder.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds each child view once when the holder is created, so convert only sets values.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView game_name;
        private TextView game_name_branch;
        private TextView game_intro;
        private TextView intro_text;
        private TextView tv_hskd;
        private ImageView game_icon;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            game_name = itemView.findViewById(R.id.game_name);
            game_name_branch = itemView.findViewById(R.id.game_name_branch);
            game_intro = itemView.findViewById(R.id.game_intro);
            intro_text = itemView.findViewById(R.id.intro_text);
            tv_hskd = itemView.findViewById(R.id.tv_hskd);
            game_icon = itemView.findViewById(R.id.game_icon);
            line = itemView.findViewById(R.id.line);
        }
    }
}
