/*
 * Lists sub-accounts that can be recycled, each with its alias, recharged amount and recycled
 * coin, plus a check icon the user toggles. Row data sits in modelList and the matching selection
 * flags in isClicks, indexed the same way. addData grows both lists, removeItem removes from both,
 * and addAllData rebuilds both. A tap on a row's check area flips its flag, refreshes the list,
 * and passes the item id, position and flag list to the registered listener.
 */
package com.cyberia.game.ui.manager.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberia.common.base.BaseAdapter;
import com.cyberia.game.R;
import com.cyberia.game.bean.RecyclableAltGamesInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectXhAdapter extends BaseAdapter {
    /**
     * One selection flag per row, read by row index in getView and in the click handler. It stays
     * null until addData or addAllData runs, and its size must cover every shown row.
     */
    private List<Boolean> isClicks;
    private setOnItemClickListener mOnItemClickListener = null;
    //创建一个数据源对象
    private List<RecyclableAltGamesInfo.ListBean> modelList = new ArrayList<>();

    public SelectXhAdapter(Activity activity) {
        super(activity);
    }

    public void setOnItemClickLitener(setOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        modelList.remove(position);
        // The bounds check lets removal go ahead when flags were never built or are shorter than
        // the rows; otherwise it keeps the two lists aligned.
        if (isClicks != null && position < isClicks.size()) {
            isClicks.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        super.clearData();
        // isClicks is left as it is here. The next addData finds the row list was empty and starts
        // a new flag list.
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<RecyclableAltGamesInfo.ListBean> modelList) {
        this.modelList.addAll(modelList);
        // A call on an empty adapter builds a new flag list; later pages append one false per
        // item in this call, so the flags cover every row and earlier selections are kept.
        if (isClicks == null || this.modelList.size() == modelList.size()) {
            isClicks = new ArrayList<Boolean>();
        }
        for (int i = 0; i < modelList.size(); i++) {
            isClicks.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces rows and rebuilds isClicks with one false flag per new row.
     */
    public void addAllData(List<RecyclableAltGamesInfo.ListBean> modelList) {
        clearData();
        addData(modelList);
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }


    @Override
    public long getItemId(int itemId) {
        return itemId;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (null == convertView) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_select_xh, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final RecyclableAltGamesInfo.ListBean itemModel = modelList.get(i);

        holder.tv_xhname.setText(itemModel.getAlias());
        // The amount is followed by the yyyuan string resource, and the coin line appends a fixed
        // unit label.
        holder.tv_xhczje.setText(itemModel.getRechargedAmount() + mContext.getString(R.string.yyyuan));
        holder.tv_xhhsje.setText(itemModel.getRecycledCoin() + "福利币");


        // With no flags the icon is not set, so a recycled view keeps whichever icon it last
        // showed.
        if (isClicks.size() > 0) {
            if (isClicks.get(i)) {
                holder.checkbox_img.setImageResource(R.mipmap.agree_icon);
            } else {
                holder.checkbox_img.setImageResource(R.mipmap.no_agree_icon);

            }
        }

        // Re-attached on every bind, so the handler uses this row's index and item.
        holder.rl_checkbox_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换选中状态
                if (isClicks.get(i)) {
                    isClicks.set(i, false);
                } else {
                    isClicks.set(i, true);
                }
                // Refreshing redraws every row, so the toggled icon updates before the listener
                // runs.
                notifyDataSetChanged();
                // The listener receives the adapter's own isClicks list, not a copy, so any change
                // it makes to that list affects what the rows show.
                mOnItemClickListener.onItemClick(itemModel.getId(), i, isClicks);
            }
        });


        return convertView;
    }

    /**
     * 缓存条目布局中的控件
     */
    class Holder {
        private TextView tv_xhname;//小号名称
        private TextView tv_xhczje;//充值金额
        private TextView tv_xhhsje;//回收福利币
        private RelativeLayout rl_checkbox_img;
        private ImageView checkbox_img;


        void initView(View convertView) {
            tv_xhname = convertView.findViewById(R.id.tv_xhname);
            tv_xhczje = convertView.findViewById(R.id.tv_xhczje);
            tv_xhhsje = convertView.findViewById(R.id.tv_xhhsje);
            rl_checkbox_img = convertView.findViewById(R.id.rl_checkbox_img);
            checkbox_img = convertView.findViewById(R.id.checkbox_img);
        }
    }

    /**
     * Callback with the toggled item's id, its row index and the full flag list.
     */
    public interface setOnItemClickListener {
        void onItemClick(String id, int posi, List<Boolean> isClick);
    }
}
