/*
 * Binds a list of coin packages to list rows, each showing the coin amount with the 福利币 label, the
 * points price and a bottom divider. Entries live in modelList, which the add, replace, remove and
 * clear methods change before redrawing, and which getView reads by position. A tap on a row's
 * exchange area is filtered by OnNoDoubleClickListener. It is then passed, with the entry and its
 * position, to the listener from setStartClick, if one is set.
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
import com.cyberia.game.ui.fragment.jifen.daijin.PlatListBean;

import java.util.ArrayList;
import java.util.List;

public class PlatAdapter extends BaseAdapter {

    private List<PlatListBean.PtbListBean> modelList = new ArrayList<>();

    public PlatAdapter(Activity context) {
        super(context);
    }


    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // The base class's removeItem runs first; the same position is then removed here, and an
        // out-of-range position throws IndexOutOfBoundsException.
        modelList.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public void clearData() {
        super.clearData();
        modelList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<PlatListBean.PtbListBean> monomerModels) {
        modelList.addAll( monomerModels);
        notifyDataSetChanged();
    }

    public void addAllData(List<PlatListBean.PtbListBean> monomerModels) {
        // Clearing first makes this a full replace; addData instead appends after the current
        // entries.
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // Only a newly inflated row gets a Holder; a recycled row reuses the one in its tag.
        if (view == null) {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_act_box, null);
            holder.initView(view);
            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }
        final PlatListBean.PtbListBean itemModel = modelList.get(position);

        holder.text_plat.setText(itemModel.getFlb_num()+"福利币");
        // hide the bottom divider on the last item
        if(position < modelList.size() - 1){
            holder.vDividingLine.setVisibility(View.VISIBLE);
        }else {
            holder.vDividingLine.setVisibility(View.INVISIBLE);
        }
        holder.text_jifen.setText(itemModel.getGoods_price());

        // Rebinding replaces the row's earlier listener, so a tap reports the entry bound last.
        holder.rel_duihuan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null != startFavClick) {
                    startFavClick.onClick(itemModel, position);
                }
            }
        });

        return view;
    }

    class Holder {
        private TextView text_plat;
        private TextView text_jifen;
        private RelativeLayout rel_duihuan;
        private View vDividingLine;

        void initView(View view) {
            text_plat=view.findViewById(R.id.text_plat);
            text_jifen=view.findViewById(R.id.text_jifen);
            rel_duihuan=view.findViewById(R.id.rel_duihuan);
            vDividingLine=view.findViewById(R.id.v_bottom_dividing_line);

        }
    }

    private StartFavClick startFavClick;

    /**
     * One listener is held; a later call replaces it, and null stops tap reporting.
     */
    public void setStartClick(StartFavClick startFavClick) {
        this.startFavClick = startFavClick;
    }

    public interface StartFavClick {
        void onClick(PlatListBean.PtbListBean itemModel, int position);
    }
}
