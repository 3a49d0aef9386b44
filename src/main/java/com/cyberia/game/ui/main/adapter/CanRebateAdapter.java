/*
 * Lists rebate-eligible game entries in a plain list adapter backed by a local list next to the
 * base adapter's state. addData appends, while addAllData clears both states and then fills the
 * list again. getView shows the game name, the amount followed by a currency string, the icon, and
 * the last recharge time from a seconds value. Tapping either the row or its button opens
 * FLSQSubmitActivity for that entry.
 */
package com.cyberia.game.ui.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.ui.manager.activity.FLSQSubmitActivity;

import java.util.ArrayList;
import java.util.List;

public class CanRebateAdapter extends BaseAdapter {
    /**
     * This is the list that getCount, getItem and getView read; the base class's own data is not
     * used for display.
     */
    private List<CanRebateInfo.CanRebateListBean> modelList;

    /**
     * The parameter shadows the field, so this.modelList is needed to reach the adapter's list;
     * items are appended and duplicates are kept.
     */
    public void  addData(List<CanRebateInfo.CanRebateListBean> modelList) {
        this.modelList.addAll(modelList);
        notifyDataSetChanged();
    }

    public CanRebateAdapter(Activity context) {
        super(context);
        modelList = new ArrayList<>();
    }

    @Override
    public void removeItem(int position) {
        // The local list must be trimmed too, since the displayed rows come only from modelList.
        super.removeItem(position);

        modelList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }
/**
 * clearData already empties both states and notifies once, so replacing the data triggers two
 * refreshes, the first with an empty list.
 */
public void addAllData(List<CanRebateInfo.CanRebateListBean> data){
        clearData();
        modelList.addAll(data);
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
        // The id is the position, so it changes after a removal.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // A null parent means the root layout parameters in the XML are dropped; the holder is
            // stored as the view tag for reuse.
            view = layoutInflater.inflate(R.layout.item_flsq, null);
            holder.initView(view);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        final CanRebateInfo.CanRebateListBean itemModel = modelList.get(i);

        holder.game_name.setText(itemModel.getGame_name());
        // The amount is shown as the raw string from the bean with the currency string resource
        // appended, with no number formatting.
        holder.money_text.setText(itemModel.getCan_rebate_amount() + mContext.getString(R.string.yyyuan));
        // Loads the icon with rounded corners, using R.mipmap.game_icon as the fallback image.
        ImageLoaderUtils.displayCorners(mContext, holder.game_icon, itemModel.getGame_icon(), R.mipmap.game_icon);

        try {
            // The value is in seconds and is multiplied by 1000 for milliseconds, for example 1500
            // becomes 1500000. Long.decode also accepts hex with "0x" or "#" and reads a leading 0
            // as octal. On null or unparseable input the exception is swallowed and the time text
            // is cleared.
            long timestamp = Long.decode(itemModel.getLast_recharge_time()) * 1000;
            holder.time_content.setText(TimeUtil.formatData(TimeUtil.dateFormat, timestamp));
        } catch (Exception ex) {
            holder.time_content.setText("");
        }
        // The button and the whole row start the same screen with the same arguments, so either
        // tap target works alike.
        holder.receive_bar.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FLSQSubmitActivity.startAction(mContext, itemModel,false,1000);
            }
        });
        holder.ll_item.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FLSQSubmitActivity.startAction(mContext, itemModel,false,1000);
            }
        });

        return view;
    }

    /**
     * Caches the row's child views once per inflated row, so reuse skips the findViewById lookups.
     */
    class Holder {

        private TextView game_name;
        private TextView time_content;
        private TextView money_text;

        private ImageView game_icon;
        private Button receive_bar;
         private LinearLayout ll_item;

        void initView(View view) {
            game_name = view.findViewById(R.id.game_name);
            time_content = view.findViewById(R.id.time_content);
            money_text = view.findViewById(R.id.money_text);
            game_icon = view.findViewById(R.id.game_icon);
            receive_bar = view.findViewById(R.id.receive_bar);
            ll_item = view.findViewById(R.id.ll_item);


        }

    }
}
