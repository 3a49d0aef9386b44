/*
 * Binds a list of voucher entries to list rows, each showing the validity days, the amount, the
 * spending threshold, the points price and the stock. Entries live in modelList: the add, replace,
 * remove and clear methods change it and then ask the list to redraw, while getCount, getItem and
 * getView read it, so row positions match list positions. A tap on a row's exchange area first
 * passes through OnNoDoubleClickListener. It then goes, with the entry and its position, to the
 * listener given to setStartClick, if one is set.
 */
package com.cyberia.game.ui.main.adapter.integral;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.ui.fragment.jifen.daijin.VoucherList;

import java.util.ArrayList;
import java.util.List;

public class LimitedAdapter extends BaseAdapter {

    /**
     * Backing list for getCount, getItem and getView; it starts empty, so no rows show until
     * addData or addAllData is called.
     */
    private List<VoucherList.VoucherListBean> modelList = new ArrayList<>();

    public LimitedAdapter(Activity context) {
        super(context);
    }


    @Override
    public void removeItem(int position) {
        // The base class's removeItem runs first, then the entry at the same position leaves
        // modelList; a position outside 0..size-1 makes List.remove throw
        // IndexOutOfBoundsException.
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

    public void addData(List<VoucherList.VoucherListBean> monomerModels) {
        // Appends after the existing entries rather than replacing them; a null argument makes
        // addAll throw NullPointerException.
        modelList.addAll( monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<VoucherList.VoucherListBean> monomerModels) {
        // Emptying modelList first makes this a replace rather than an append; clearData already
        // redraws once, and the call below redraws again with the new entries.
        clearData();
        modelList.addAll( monomerModels);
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
        // The id is just the position, so ids shift down by one for every entry after a removed
        // one.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A null view means no recycled row is available, so a row is inflated and its Holder is
        // stored as the tag; a recycled row reuses its Holder, so findViewById runs once per row
        // view, not once per bind.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_act_limmit, null);
            holder.initView(view);
            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }
        // Every shown field is set again on each call because a recycled row still shows the
        // previous entry's values.
        final VoucherList.VoucherListBean itemModel = modelList.get(i);

        holder.text_limit.setText("有效期:"+itemModel.getValid_day()+"天");
        // Shows only the text before the first '.', e.g. "10.00" gives "10". An amount without
        // a '.' is shown whole.
        String amount = itemModel.getVoucher_amount();
        int dot = amount.indexOf(".");
        holder.text_price.setText(dot >= 0 ? amount.substring(0, dot) : amount);
        holder.text_accept.setText("满"+itemModel.getVoucher_meet_amount()+"元可用");
        holder.text_number.setText("价格:"+itemModel.getGoods_price()+"积分");
        holder.text_kucun.setText("库存:"+itemModel.getSurplus_num());
        // A remaining exchange count of 1 or more picks the normal background, 0 or less the other
        // one; e.g. 3 gives item_duihuan_bg, 0 gives item_duihuan_bg_jieshu. The click listener
        // below is set in both cases.
        if (itemModel.getSurplus_converted_num()>=1){
            holder.rel_duihuan.setBackground(mContext.getResources().getDrawable(R.drawable.item_duihuan_bg));
        }else {
            holder.rel_duihuan.setBackground(mContext.getResources().getDrawable(R.drawable.item_duihuan_bg_jieshu));
        }

        // A new listener is set on each bind and replaces the one from the row's earlier entry, so
        // a tap always reports the entry and position bound last.
        holder.rel_duihuan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a listener from setStartClick, taps are ignored.
                if (null != startFavClick) {
                    startFavClick.onClick(itemModel, i);
                }
            }
        });

        return view;
    }

    class Holder {
        private TextView text_accept;
        private TextView text_jifen;
        private RelativeLayout rel_duihuan;
        private TextView text_limit_title;
        private TextView text_limit_des;
        private TextView text_limit;
        private TextView text_price;
        private TextView text_number;
        private TextView text_kucun;

        void initView(View view) {
            text_accept=view.findViewById(R.id.text_accept);
            text_jifen=view.findViewById(R.id.text_jifen);
            rel_duihuan=view.findViewById(R.id.rel_duihuan);
            text_limit_title=view.findViewById(R.id.text_limit_title);
            text_limit_des=view.findViewById(R.id.text_limit_des);
            text_limit=view.findViewById(R.id.text_limit);
            text_price=view.findViewById(R.id.text_price);
            text_number=view.findViewById(R.id.text_number);
            text_kucun=view.findViewById(R.id.text_kucun);

        }
    }

    private StartFavClick startFavClick;

    /**
     * Only one listener is kept; a later call replaces it, and passing null stops tap reporting.
     */
    public void setStartClick(StartFavClick startFavClick) {
        this.startFavClick = startFavClick;
    }

    public interface StartFavClick {
        void onClick(VoucherList.VoucherListBean itemModel, int position);
    }
}
