/*
 * Shows accounts offered for trade as item_home_trade rows with game name, account icon and price,
 * and opens the trade detail screen when a row is tapped. addAllData replaces the list, addData
 * appends, and removeItem and clearData update the base adapter before the local list that
 * getCount, getItem and getView read.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.ui.main.activity.TradeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeTradeGameAdapter extends BaseAdapter {

    private List<TradeInfo.AccountListBean> modelList = new ArrayList<>();

    public HomeTradeGameAdapter(Activity context) {
        super(context);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Removal follows the base adapter's own, and the position must be valid in the local list
        // or remove throws.
        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<TradeInfo.AccountListBean> monomerModels) {
        modelList.addAll(monomerModels);
        notifyDataSetChanged();
    }

    /**
     * clearData empties both the base adapter and the local list before the new accounts are
     * added.
     */
    public void addAllData(List<TradeInfo.AccountListBean> monomerModels) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // A row is inflated only when no view is handed back for reuse; its holder is kept in the
        // view's tag for later calls.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_home_trade, null);
            holder.initView(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final TradeInfo.AccountListBean itemModel = modelList.get(position);
        holder.game_name.setText(itemModel.getGame_name());
        ImageLoaderUtils.displayCorners(
                mContext, holder.game_icon, itemModel.getAccount_icon(), R.mipmap.game_icon);
        // The price is shown as returned, with only a yuan sign in front; no rounding or
        // formatting is applied.
        holder.game_price.setText("¥" + itemModel.getTrade_price());

        // The listener is replaced on every bind so a reused row opens the account it now shows,
        // passing that account's trade id and game name.
        holder.trade_parent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TradeDetailActivity.startAction(mContext, itemModel.getTrade_id(), itemModel.getGame_name());
            }
        });
        return view;
    }

    /**
     * Looks up the row's views once; dis_tag and dis_parent are found but not set in getView.
     */
    class Holder {
        private TextView dis_tag;
        private TextView game_name;
        private TextView game_price;
        private ImageView game_icon;
        private LinearLayout trade_parent;
        private RelativeLayout dis_parent;

        void initView(View view) {
            trade_parent = view.findViewById(R.id.trade_parent);
            dis_tag = view.findViewById(R.id.dis_tag);
            game_name = view.findViewById(R.id.game_name);
            game_price = view.findViewById(R.id.game_price);
            game_icon = view.findViewById(R.id.game_icon);
            dis_parent = view.findViewById(R.id.dis_parent);
        }
    }
}
