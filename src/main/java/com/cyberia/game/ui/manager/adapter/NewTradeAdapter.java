/*
 * Binds traded or listed game-account entries into BaseQuickAdapter rows, with one row per
 * TradeInfo.AccountListBean. The constructor sets the row layout and a type code for the whole
 * list. It also registers the xiajia view as a child click target, so taps on it reach the
 * adapter's child click listener and not the row click. convert then fills each ViewHolder from
 * its bean and decides which optional views are shown.
 */
package com.cyberia.game.ui.manager.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeInfo;

import java.util.List;

public class NewTradeAdapter extends BaseQuickAdapter<TradeInfo.AccountListBean, NewTradeAdapter.ViewHolder> {

    /**
     * Mode code fixed at construction. convert shows the xiajia view only when it is 2 or 3, so
     * every row in one adapter shares that visibility.
     */
    int type;


    public NewTradeAdapter(List<TradeInfo.AccountListBean> list, int type) {
        super(R.layout.item_trade_new, list);
        this.type = type;
        // Without this registration, taps on xiajia would not be delivered as child clicks.
        addChildClickViewIds(R.id.xiajia);
    }

    @Override
    protected void convert(ViewHolder storeHolder, TradeInfo.AccountListBean item) {

        if (type == 3 || type == 2) {
            storeHolder.xiajia.setVisibility(View.VISIBLE);
        } else {
            storeHolder.xiajia.setVisibility(View.GONE);
        }

        Glide.with(getContext()).load(item.getGame_icon()).into(storeHolder.game_icon);

        storeHolder.game_name.setText(item.getGame_name_main());
        // An empty or null branch name hides the second name line, so a recycled row never keeps
        // an earlier row's text visible.
        if (!TextUtils.isEmpty(item.getGame_name_branch())) {
            storeHolder.game_name_second.setVisibility(View.VISIBLE);
            storeHolder.game_name_second.setText(item.getGame_name_branch());
        } else {
            storeHolder.game_name_second.setVisibility(View.GONE);
        }
        storeHolder.game_name_fu1.setText(item.getTitle());

        storeHolder.trade_price.setText("￥" + item.getTrade_price());
        storeHolder.tv_leichong.setText("实际充值：" + item.getTotal_amount());
        // Trade type 1 shows the completed-trade time with its label; any other value shows the
        // listing time instead.
        if (item.getTrade_type() == 1) {
            storeHolder.trade_time.setText("成交时间：" + item.getTrade_time());
        } else {
            storeHolder.trade_time.setText("上架时间：" + item.getSell_time());
        }

        // Hides the divider only on the row whose item is at the last index of the data list, e.g.
        // index 4 when there are 5 items. The count check stops an empty list from comparing
        // against -1.
        if (getItemCount() > 0 && getItemPosition(item) == getItemCount() - 1) {
            storeHolder.view_line.setVisibility(View.GONE);
        } else {
            storeHolder.view_line.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Looks up each child view once when the row view is created, so convert only sets content.
     * The field game_name_second is bound to R.id.game_name_branch.
     */
    public class ViewHolder extends BaseViewHolder {
        private TextView game_name;//游戏名称
        private TextView game_name_second;
        private TextView game_name_fu1;
        private TextView trade_time;//成交或上架时间
        private TextView trade_price;
        private ImageView game_icon;
        private TextView xiajia;
        private TextView tv_leichong;
        private View view_line;

        public ViewHolder(View convertView) {
            super(convertView);
            xiajia = convertView.findViewById(R.id.xiajia);
            game_name = convertView.findViewById(R.id.game_name);
            game_name_second = convertView.findViewById(R.id.game_name_branch);
            game_name_fu1 = convertView.findViewById(R.id.game_name_fu1);
            trade_time = convertView.findViewById(R.id.trade_time);
            trade_price = convertView.findViewById(R.id.trade_price);
            tv_leichong = convertView.findViewById(R.id.tv_leichong);
            game_icon = convertView.findViewById(R.id.game_icon);
            view_line = convertView.findViewById(R.id.view_line);
        }
    }

}
